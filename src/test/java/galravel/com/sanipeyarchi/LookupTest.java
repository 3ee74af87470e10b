/*
 * Drives the three pickers of MainActivity end to end under Robolectric: a value is chosen, Go is
 * tapped, and the test sleeps and drains the main looper until that picker's result frame appears.
 * Results are read back by parsing the HTML last loaded into the result WebView into
 * date|rashi|sign rows. Other tests cover the lifecycle around a running lookup, the alerts for
 * missing choices, the empty-result page, back-key navigation from each fragment and the database
 * copy made by DatabaseHandler. Each test starts from launch, which leaves the pager on its last
 * page.
 */
package galravel.com.sanipeyarchi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LookupTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void moonSignShowsItsEntriesAndBackBringsThePicker() throws Exception {
        View result = choose(R.id.frame1, R.id.moonsign, "Aries", R.id.framesign);
        // Three rows for Aries, each joining the date, rashi and sign cells of one table row.
        assertEquals(List.of("03 Jun 2027|Mesha|Aries", "23 Feb 2028|Mesha|Aries", "05 Oct 2029|Mesha|Aries"),
                rows(result, R.id.content));
        assertBackBringsPicker(result, R.id.moonsign);
    }

    @Test
    public void rashiShowsItsEntriesAndBackBringsThePicker() throws Exception {
        View result = choose(R.id.frame2, R.id.rashisign, "Dhanus", R.id.framerasi);
        assertEquals(List.of("26 Jan 2017|Dhanus|Sagittarius", "26 Oct 2017|Dhanus|Sagittarius"),
                rows(result, R.id.content1));
        assertBackBringsPicker(result, R.id.rashisign);
    }

    @Test
    public void yearOpensOnThisYearShowsItsEntriesAndBackBringsThePicker() throws Exception {
        Spinner year = activity.findViewById(R.id.yearofsani);
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), year.getSelectedItem());
        View result = choose(R.id.frame3, R.id.yearofsani, "2017", R.id.frameyear);
        assertEquals(List.of("26 Jan 2017|Dhanus|Sagittarius", "21 Jun 2017|Vrischika|Scorpio",
                "26 Oct 2017|Dhanus|Sagittarius"), rows(result, R.id.content2));
        assertBackBringsPicker(result, R.id.yearofsani);
    }

    @Test
    public void lookupThatEndsWhileTheAppIsAwayShowsOnReturn() throws Exception {
        // All three lookups start, then the activity is stopped before they can finish.
        tapGoOnEachPicker();
        controller.pause().stop();
        // The five-second sleep lets the lookups end while the activity is stopped; the result
        // frames must still be present after restart and resume.
        Thread.sleep(5000);
        ShadowLooper.idleMainLooper();
        controller.restart().resume();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.findViewById(R.id.framesign) != null && activity.findViewById(R.id.framerasi) != null
                && activity.findViewById(R.id.frameyear) != null);
    }

    /** The pickers that a rotation replaced have no manager to switch; the new ones stay. */
    @Test
    public void lookupThatEndsAfterARotationLeavesTheNewPickers() throws Exception {
        tapGoOnEachPicker();
        // recreate replaces the activity and its pickers while the three lookups are still
        // running, so the test keeps the new instance for its checks.
        activity = controller.recreate().get();
        Thread.sleep(5000);
        ShadowLooper.idleMainLooper();
        // A Go button from the new pickers is present and the moon-sign result frame is absent, so
        // the late lookups switched nothing in the new activity.
        assertTrue(activity.findViewById(R.id.go) != null && activity.findViewById(R.id.framesign) == null);
    }

    private void tapGoOnEachPicker() {
        tapGo(R.id.frame1, R.id.moonsign, "Aries");
        tapGo(R.id.frame2, R.id.rashisign, "Dhanus");
        tapGo(R.id.frame3, R.id.yearofsani, "2017");
    }

    /** The cancelled lookup switches nothing; the one that Go starts again switches once. */
    @Test
    public void cancelThenGoAgainShowsTheResultOnce() throws Exception {
        // cancel is called on the ProgressDialog that tapGo returns.
        tapGo(R.id.frame3, R.id.yearofsani, "2017").cancel();
        ShadowLooper.idleMainLooper();
        View result = choose(R.id.frame3, R.id.yearofsani, "2017", R.id.frameyear);
        // After the second result appears, 25 more rounds of 100 ms give any duplicate switch 2.5
        // seconds to happen; the frame must still be the same view object and the progress dialog
        // closed.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(result != null && result == activity.findViewById(R.id.frameyear));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void goWithNothingChosenAlertsAndShowsNoResult() {
        String[] alerts = { "Please Select Your Moon Sign ", "Please Select Your Rashi ", "Please Select Year" };
        int[] frames = { R.id.frame1, R.id.frame2, R.id.frame3 };
        int[] spinners = { R.id.moonsign, R.id.rashisign, R.id.yearofsani };
        for (int i = 0; i < 3; i++) {
            View page = activity.findViewById(frames[i]);
            // The year picker's own first item stands for no year.
            ((Spinner) page.findViewById(spinners[i])).setSelection(i == 2 ? 1 : 0);
            page.findViewById(R.id.go).performClick();
            ShadowLooper.idleMainLooper();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // ProgressDialog extends AlertDialog, so the second check rules out the progress
            // dialog that a started lookup would show.
            assertTrue(dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog));
            assertEquals(alerts[i], shadowOf((AlertDialog) dialog).getMessage().toString());
            dialog.dismiss();
        }
        // No content WebView of any result frame exists after the three alerts.
        assertNull(activity.findViewById(R.id.content));
        assertNull(activity.findViewById(R.id.content1));
        assertNull(activity.findViewById(R.id.content2));
    }

    /** At 160 dpi the table text takes size 2, one step below 240 dpi's 3. */
    @Test
    @Config(qualifiers = "mdpi")
    public void choiceWithoutEntriesShowsNoRecordsFound() {
        // Each result fragment is hosted directly with a value no entry matches, under that
        // fragment's own argument key.
        Fragment[] views = { new viewsanipeyarchi(), new viewsanipeyarchirashi(), new viewsanipeyarchiyear() };
        String[] keys = { "sign", "sanirashi", "saniyear" };
        String[] values = { "Ophiuchus", "Nakshatra", "2001" };
        int[] contents = { R.id.content, R.id.content1, R.id.content2 };
        for (int i = 0; i < 3; i++) {
            View page = host(views[i], keys[i], values[i]);
            String html = shadowOf((WebView) page.findViewById(contents[i])).getLastLoadDataWithBaseURL().data;
            assertTrue(html.contains("No Records Found"));
            assertTrue(html.contains("<font color=\"#ebe1b2\" size=\"2\" >"));
        }
    }

    @Test
    public void keysGoBackToMainActivity() throws Exception {
        // The pager's own fragments come first, then the three result fragments, each hosted with
        // a valid argument before its key handler runs; six in all.
        List<Fragment> fragments = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        fragments.add(new viewsanipeyarchi());
        fragments.add(new viewsanipeyarchirashi());
        fragments.add(new viewsanipeyarchiyear());
        host(fragments.get(3), "sign", "Leo");
        host(fragments.get(4), "sanirashi", "Simha");
        host(fragments.get(5), "saniyear", "2020");
        assertEquals(6, fragments.size());
        for (Fragment fragment : fragments) {
            // onKeyDown is looked up by reflection on each fragment's own class, since Fragment
            // declares no such method.
            Method onKeyDown = fragment.getClass().getMethod("onKeyDown", int.class, KeyEvent.class);
            assertTrue((Boolean) onKeyDown.invoke(fragment, KeyEvent.KEYCODE_BACK,
                    new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
            assertFalse((Boolean) onKeyDown.invoke(fragment, KeyEvent.KEYCODE_A,
                    new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
            // A non-back key must return false and start nothing, leaving no pending started
            // intent.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void newHandlerCopiesTheAssetOverAChangedDatabase() {
        // Deleting every row changes the database file that the handler created.
        SQLiteDatabase db = new DatabaseHandler(activity).getWritableDatabase();
        db.delete("saniper", null, null);
        db.close();
        // A fresh handler's openDatabase returns a read-only database holding all 38 rows again,
        // so the asset copy has replaced the emptied file.
        SQLiteDatabase copy = new DatabaseHandler(activity).openDatabase();
        assertTrue(copy.isReadOnly());
        Cursor cursor = copy.rawQuery("SELECT COUNT(*) FROM saniper", null);
        cursor.moveToFirst();
        assertEquals(38, cursor.getInt(0));
        cursor.close();
        copy.close();
    }

    /** Chooses value on the picker in frame, taps Go and waits for the result view. */
    private View choose(int frame, int spinner, String value, int resultFrame) throws InterruptedException {
        tapGo(frame, spinner, value);
        // Polls up to 100 times at 100 ms, about ten seconds, draining the main looper each time
        // so the posted switch can run; returns null when the frame never appears.
        for (int i = 0; i < 100 && activity.findViewById(resultFrame) == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        return activity.findViewById(resultFrame);
    }

    /** Chooses value on the picker in frame and taps Go; returns the progress dialog it shows. */
    private Dialog tapGo(int frame, int spinner, String value) {
        View page = activity.findViewById(frame);
        Spinner picker = page.findViewById(spinner);
        // Position 0 is skipped as the no-choice prompt; the loop does not stop on a match, so the
        // last equal item wins and an absent value leaves the selection unchanged.
        for (int i = 1; i < picker.getCount(); i++) {
            if (value.equals(picker.getItemAtPosition(i))) {
                picker.setSelection(i);
            }
        }
        page.findViewById(R.id.go).performClick();
        // A Go with a valid choice must show a progress dialog at once, before any looper idling.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        return ShadowDialog.getLatestDialog();
    }

    /** Back on a result view puts a fresh picker in its frame, covering the result. */
    private static void assertBackBringsPicker(View result, int spinner) {
        result.findViewById(R.id.back).performClick();
        ShadowLooper.idleMainLooper();
        // The spinner's grandparent is taken as the picker's root; it must be clickable and have
        // an opaque background.
        View picker = (View) result.findViewById(spinner).getParent().getParent();
        assertTrue(picker.isClickable());
        assertEquals(PixelFormat.OPAQUE, picker.getBackground().getOpacity());
    }

    private View host(Fragment fragment, String key, String value) {
        Bundle args = new Bundle();
        args.putString(key, value);
        fragment.setArguments(args);
        // commitNow adds the fragment over android.R.id.content synchronously, so its view already
        // exists when getView is called.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    /** The table rows of the page that the result view loaded, as date|rashi|sign. */
    private static List<String> rows(View result, int content) {
        String html = shadowOf((WebView) result.findViewById(content)).getLastLoadDataWithBaseURL().data;
        // Captures the text of every cell ending in </font></td>; cells are grouped by three, so 7
        // cells give 2 rows and the last cell is dropped.
        Matcher m = Pattern.compile(">([^<>]+)</font></td>").matcher(html);
        List<String> cells = new ArrayList<>();
        while (m.find()) {
            cells.add(m.group(1));
        }
        List<String> rows = new ArrayList<>();
        for (int i = 0; i + 2 < cells.size(); i += 3) {
            rows.add(cells.get(i) + "|" + cells.get(i + 1) + "|" + cells.get(i + 2));
        }
        return rows;
    }
}
