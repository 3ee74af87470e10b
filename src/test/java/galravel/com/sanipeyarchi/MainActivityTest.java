/*
 * Checks that the package's launch intent resolves to MainActivity and that, once the pager has
 * shown its last page, the three spinners hold the expected items in order.
 */
package galravel.com.sanipeyarchi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsTheThreePickersAsPages() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("galravel.com.sanipeyarchi");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Moon Sign", pager.getAdapter().getPageTitle(0));
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();

        Spinner moon = activity.findViewById(R.id.moonsign);
        Spinner rashi = activity.findViewById(R.id.rashisign);
        Spinner year = activity.findViewById(R.id.yearofsani);
        // 13 is the prompt at position 0 plus the twelve signs from Aries to Pisces; nothing is
        // selected until the user chooses.
        assertEquals(13, moon.getCount());
        assertNull(moon.getSelectedItem());
        assertEquals("Aries", moon.getItemAtPosition(1));
        assertEquals("Pisces", moon.getItemAtPosition(12));
        assertEquals(13, rashi.getCount());
        assertEquals("Mesha", rashi.getItemAtPosition(1));
        // The year spinner has its own placeholder at position 1, and years start at 2000 on
        // position 2.
        assertEquals("-- Select Year --", year.getItemAtPosition(1));
        assertEquals("2000", year.getItemAtPosition(2));
    }
}
