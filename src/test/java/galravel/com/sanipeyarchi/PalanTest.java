/*
 * Exercises the two palan activities in PAGES, which share one options menu, plus the palan links
 * on the pickers and the sanicontent screen. Started intents are read from Robolectric's shadow
 * activity; dialogs are taken as the latest shown and their buttons clicked, after which the main
 * looper is drained. Menu items that open a palan page start it later, so those intents are polled
 * for rather than read at once.
 */
package galravel.com.sanipeyarchi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PalanTest {
    /**
     * Both classes go through each loop below, so every assertion must hold for either page.
     */
    private static final List<Class<? extends AppCompatActivity>> PAGES = List.of(sanipalan17.class, sanipalan.class);

    @Test
    public void palanLinkOfEachPickerOpensSanipalan17() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        for (int frame : new int[] { R.id.frame1, R.id.frame2, R.id.frame3 }) {
            // Each picker frame has its own palan17 link; every tap must start sanipalan17 with
            // CLEAR_TOP.
            main.findViewById(frame).findViewById(R.id.palan17).performClick();
            assertStarted(main, sanipalan17.class);
        }
    }

    /** Robolectric's screen is 160 dpi, where the ladder gives size 2. */
    @Test
    public void pagesShowTheTwelveRasisAtTheDensitysSize() {
        for (Class<? extends AppCompatActivity> page : PAGES) {
            Activity activity = Robolectric.buildActivity(page).setup().get();
            String html = shadowOf(findWebView(activity.getWindow().getDecorView())).getLastLoadDataWithBaseURL().data;
            // Each heading is a size attribute followed by a bold rasi name; every size must be 2
            // and the twelve names must appear in this order.
            Matcher m = Pattern.compile("<font color=\"#fec200\" size=\"(\\d)\" ><b>(\\w+)").matcher(html);
            StringBuilder headings = new StringBuilder();
            while (m.find()) {
                assertEquals(page.getName(), "2", m.group(1));
                headings.append(m.group(2)).append(' ');
            }
            assertEquals("Mesha Rishabha Mithuna Kataka Simha Kanni Tula Vrischkha Dhanus Makara Kumbha Meena ",
                    headings.toString());
        }
    }

    @Test
    public void menuItemsDoWhatTheySay() throws Exception {
        for (Class<? extends AppCompatActivity> page : PAGES) {
            AppCompatActivity activity = Robolectric.buildActivity(page).setup().get();
            RoboMenu menu = new RoboMenu(activity);
            activity.onCreateOptionsMenu(menu);
            // onCreateOptionsMenu is called by hand on a RoboMenu so the test can fetch items by
            // id and pass them to onOptionsItemSelected.
            assertTrue(menu.findItem(R.id.icon_rasi).isVisible());

            // The home button and icon_rasi both return to MainActivity, and sani opens
            // sanicontent, all with CLEAR_TOP.
            activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
            assertStarted(activity, MainActivity.class);
            activity.onOptionsItemSelected(menu.findItem(R.id.icon_rasi));
            assertStarted(activity, MainActivity.class);
            activity.onOptionsItemSelected(menu.findItem(R.id.sani));
            assertStarted(activity, sanicontent.class);

            activity.onOptionsItemSelected(menu.findItem(R.id.palan));
            // palan shows a progress dialog first; its started intent arrives later and is polled
            // for.
            assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
            assertEquals(sanipalan.class.getName(), awaitStarted(activity).getComponent().getClassName());
            activity.onOptionsItemSelected(menu.findItem(R.id.palangal17));
            assertEquals(sanipalan17.class.getName(), awaitStarted(activity).getComponent().getClassName());

            for (int store : new int[] { R.id.guru, R.id.rahu }) {
                activity.onOptionsItemSelected(menu.findItem(store));
                // The neutral button of each store dialog opens a market link whose id query ends
                // with the other app's package suffix.
                clickLatestDialog(AlertDialog.BUTTON_NEUTRAL);
                Intent open = shadowOf(activity).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, open.getAction());
                assertEquals("market", open.getData().getScheme());
                assertTrue(open.getData().getQueryParameter("id").endsWith(store == R.id.guru ? ".gurupeyarchi" : ".rahuketupeyarchi"));
            }

            activity.onOptionsItemSelected(menu.findItem(R.id.icon_exit));
            assertEquals("Are you sure you want to leave this App.",
                    shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
            // Confirming exit starts the home screen through ACTION_MAIN with CATEGORY_HOME.
            clickLatestDialog(AlertDialog.BUTTON_POSITIVE);
            Intent home = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_MAIN, home.getAction());
            assertTrue(home.hasCategory(Intent.CATEGORY_HOME));

            activity.onOptionsItemSelected(menu.findItem(R.id.share));
            // share wraps an ACTION_SEND intent in a chooser; its text must name the app.
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Sani Peyarchi App"));

            // Back finishes the palan page rather than starting another one.
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void storeLinkWithNoStoreAppClosesTheDialog() {
        for (Class<? extends AppCompatActivity> page : PAGES) {
            AppCompatActivity activity = Robolectric.buildActivity(page).setup().get();
            // With checkActivities on, startActivity throws ActivityNotFoundException for an
            // intent nothing resolves, as on a device without a store app; the dialog must still
            // be closed after the click.
            shadowOf(activity.getApplication()).checkActivities(true);
            RoboMenu menu = new RoboMenu(activity);
            activity.onCreateOptionsMenu(menu);
            for (int store : new int[] { R.id.guru, R.id.rahu }) {
                activity.onOptionsItemSelected(menu.findItem(store));
                clickLatestDialog(AlertDialog.BUTTON_NEUTRAL);
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
            }
        }
    }

    @Test
    public void sanicontentShowsItsTitleAndText() {
        sanicontent activity = Robolectric.buildActivity(sanicontent.class).setup().get();
        assertEquals("Sani Peyarchi", ((TextView) activity.findViewById(R.id.textView2)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.textView3)).getText().toString().contains("Saturn"));
    }

    private static void assertStarted(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Masking keeps the check to the CLEAR_TOP bit, whatever other flags are set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /** Waits for the intent that the menu's worker thread starts. */
    private static Intent awaitStarted(Activity activity) throws InterruptedException {
        // 50 polls of 100 ms give the start about five seconds before the test fails.
        for (int i = 0; i < 50; i++) {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("nothing started");
    }

    /**
     * The latest dialog must be an AlertDialog; the looper is drained so work posted by the click
     * runs.
     */
    private static void clickLatestDialog(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static WebView findWebView(View view) {
        // Depth-first search from the decor view; returns the first WebView found, or null when
        // there is none.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView web = findWebView(((ViewGroup) view).getChildAt(i));
                if (web != null) {
                    return web;
                }
            }
        }
        return null;
    }
}
