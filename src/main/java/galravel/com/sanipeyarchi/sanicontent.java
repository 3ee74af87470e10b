package galravel.com.sanipeyarchi;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen that the "sani" item of the options menu opens.
 */
public class sanicontent extends AppCompatActivity {
}
