/*
 * Sets the activity_main layout and gives its ViewPager an adapter of three pages, each getItem
 * call creating a fresh fragment for its position.
 */
package galravel.com.sanipeyarchi;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Launcher screen. Its pager shows the three pickers, by moon sign, by rashi and by year, each
 * page titled in the tab strip above it.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager pager = findViewById(R.id.pager);
        // With this behaviour only the page in view has its fragment resumed; the others stay at
        // most started.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new moonsign();
                } else if (position == 1) {
                    return new rasi();
                }
                return new saniyear();
            }

            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles follow the same positions as getItem; a position outside 0 to 2 throws
                // ArrayIndexOutOfBoundsException.
                return new String[] { "Moon Sign", "Rashi", "Year" }[position];
            }
        });
    }
}
