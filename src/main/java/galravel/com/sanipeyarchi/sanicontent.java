package galravel.com.sanipeyarchi;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen that the "sani" item of the options menu opens: what Sani Peyarchi is and what the
 * app shows.
 */
public class sanicontent extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homemain);
    }
}
