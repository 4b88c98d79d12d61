/*
 * Robolectric tests of the home screen, built fresh before each test: the ads it reloads on a
 * given result, which dialog each back press shows, and the countdown that follows closing the
 * score prompt. Timer work runs in real time, so the countdown test sleeps against a wall-clock
 * mark and then idles the main looper to deliver the ticks.
 */
package com.fentalix.vitalcapacity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentalix.vitalcapacity.base.BackDialog;
import com.fentalix.vitalcapacity.score.ScoreRocketDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AdManager;
import unnamed.ScoreGate;

/**
 * The home screen as the app joins it: the start button and the rocket screen's result, the back
 * flow (score prompt once, then the back dialog), and the native ad with its countdown after the
 * score prompt closes.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private MainActivity home;

    @Before
    public void start() {
        ScoreGate.setShowScore(true);
        // Dropping the ad manager singleton gives each test a fresh one, so any ad seen here was
        // loaded by this test's screen.
        AdManager.instance = null;
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finds a dialog fragment by tag and returns it only while its Dialog is showing, so a
     * dismissed or never-shown dialog reads as null.
     */
    private DialogFragment shownDialog(String tag) {
        DialogFragment dialog = (DialogFragment) home.getFragmentManager().findFragmentByTag(tag);
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing() ? dialog : null;
    }

    @Test
    public void startOpensRocketForResultAndResult20001ReloadsAds() {
        home.findViewById(R.id.img_start).performClick();
        idle();
        // Start must launch the rocket screen for a result, since the result code decides whether
        // the ads reload.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CapacityRocketActivity.class.getName(), started.intent.getComponent().getClassName());

        // The current banner view and interstitial are kept to compare by identity after each
        // result.
        ViewGroup banner = home.findViewById(R.id.rel_banner);
        View bannerAd = banner.getChildAt(0);
        Object interstitial = AdManager.getInstance().ad;
        assertNotNull(bannerAd);
        assertNotNull(interstitial);

        // Any other result code leaves the ads alone.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, null);
        idle();
        assertSame(bannerAd, banner.getChildAt(0));
        assertSame(interstitial, AdManager.getInstance().ad);

        // Result code 20001 replaces both: the banner container still holds one view but a
        // different one, and the interstitial is a new object.
        shadowOf(home).receiveResult(started.intent, 20001, null);
        idle();
        assertEquals(1, banner.getChildCount());
        assertNotSame(bannerAd, banner.getChildAt(0));
        assertNotNull(AdManager.getInstance().ad);
        assertNotSame(interstitial, AdManager.getInstance().ad);
    }

    @Test
    public void backShowsScorePromptOnceThenBackDialog() {
        // First back press: the score prompt only.
        home.onBackPressed();
        idle();
        assertTrue(shownDialog("ScoreRocketDialog") instanceof ScoreRocketDialog);
        assertNull(shownDialog("BackDialog"));

        // Second press: the prompt is not offered again, and the back dialog appears.
        home.onBackPressed();
        idle();
        DialogFragment back = shownDialog("BackDialog");
        assertTrue(back instanceof BackDialog);

        // The back dialog's cancel (ActivityDialogListener) closes it and reloads the interstitial.
        Object interstitial = AdManager.getInstance().ad;
        back.getDialog().findViewById(R.id.txt_cancel).performClick();
        idle();
        assertNull(shownDialog("BackDialog"));
        assertNotNull(AdManager.getInstance().ad);
        assertNotSame(interstitial, AdManager.getInstance().ad);
    }

    @Test
    public void closingScorePromptShowsNativeAdAndCountsDownToReset() throws Exception {
        ViewGroup nativeAd = home.findViewById(R.id.rel_native);
        TextView count = home.findViewById(R.id.txt_time_count);
        // The native ad stays hidden until the score prompt closes.
        assertEquals(View.GONE, nativeAd.getVisibility());

        home.onBackPressed();
        idle();
        shownDialog("ScoreRocketDialog").getDialog().findViewById(R.id.img_close).performClick();
        idle();
        // The waits below are measured from this moment, and Math.max keeps a sleep from going
        // negative when the idling has already taken that long.
        long closed = System.currentTimeMillis();
        assertNull(shownDialog("ScoreRocketDialog"));
        assertEquals(View.VISIBLE, nativeAd.getVisibility());
        assertEquals(1, nativeAd.getChildCount());
        assertEquals("5", count.getText().toString());

        // Ticks come at 1, 2, 3, 4 and 5 s of real time.
        Thread.sleep(Math.max(0, closed + 1500 - System.currentTimeMillis()));
        idle();
        // At 1.5 s one tick has passed, so 5 has become 4 and the app is still in front.
        assertEquals("4", count.getText().toString());
        assertFalse(shadowOf(home).isTaskMovedToBack());

        Thread.sleep(Math.max(0, closed + 5500 - System.currentTimeMillis()));
        idle();
        // After the fifth tick at 5 s the text is cleared, the ad hidden and the task moved to the
        // back.
        assertEquals("", count.getText().toString());
        assertEquals(View.GONE, nativeAd.getVisibility());
        assertTrue(shadowOf(home).isTaskMovedToBack());
    }
}
