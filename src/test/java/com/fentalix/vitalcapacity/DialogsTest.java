/*
 * Robolectric tests that open each dialog the way the app does and press its real views, then
 * check visibility, texts, ad containers and started intents. Each step that posts work is
 * followed by idling the main looper. Work driven by RxJava timers is waited for in real time with
 * Thread.sleep and then idled. Static state, the ad manager's listener and the score gate, is
 * reset before each test, and the RxJava schedulers are restarted after it.
 */
package com.fentalix.vitalcapacity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentalix.vitalcapacity.base.BackDialog;
import com.fentalix.vitalcapacity.score.CommentRocketDialog;
import com.fentalix.vitalcapacity.score.ScoreRocketDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.rxjava3.schedulers.Schedulers;
import unnamed.AdManager;
import unnamed.ScoreGate;

/**
 * The result, back, score and comment dialogs, each opened by its own activity as the app opens
 * it and driven through its real views.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void resetStatics() {
        // These singletons outlive a single test, so their state is reset here to keep the tests
        // independent of each other's order.
        AdManager.getInstance().clearListener();
        // The score prompt is offered by default; the back-dialog test turns it off itself.
        ScoreGate.setShowScore(true);
    }

    @After
    public void stopTimers() {
        // Closing the score prompt or pressing "back" starts the home screen's five-second
        // countdown on RxJava's threads; restarting the schedulers drops its ticks so that none
        // reaches a later test.
        Schedulers.shutdown();
        Schedulers.start();
    }

    /**
     * Runs every task queued on the main looper, so work posted by a click, and timer ticks
     * already handed to the main thread, take effect before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the view with the given id inside the dialog's own content view, then idles so the
     * click's effects are visible to the caller.
     */
    private static void click(DialogFragment dialog, int id) {
        dialog.getView().findViewById(id).performClick();
        idle();
    }

    /**
     * Open only when the fragment is attached and its Dialog exists and is showing; a dismissed
     * fragment fails the first or the last check.
     */
    private static boolean isOpen(DialogFragment dialog) {
        return dialog.isAdded() && dialog.getDialog() != null && dialog.getDialog().isShowing();
    }

    /** Holds img_record for 250 ms (real time) with the capacity already at the given value. */
    private static CapacityRocketActivity measured(int capacity) throws InterruptedException {
        // RECORD_AUDIO stays ungranted, so the hold records nothing and keeps this capacity.
        CapacityRocketActivity activity = Robolectric.buildActivity(CapacityRocketActivity.class).setup().get();
        idle();
        // The host creates the rocket's surface once the view is laid out.
        for (SurfaceHolder.Callback callback : shadowOf(activity.rocketView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(activity.rocketView.getHolder());
        }
        // Set after setup and surface creation, so the hold starts from exactly this capacity.
        activity.capacity = capacity;
        touch(activity, MotionEvent.ACTION_DOWN);
        // The sleep makes the press a hold that ends in the result dialog; a down and up with no
        // wait counts as a tap and resets instead, as MeasurementTest checks.
        Thread.sleep(250);
        touch(activity, MotionEvent.ACTION_UP);
        return activity;
    }

    private static void touch(CapacityRocketActivity activity, int action) {
        // The down time and event time are both now, at point (10, 10) inside the button, with no
        // meta state.
        long now = SystemClock.uptimeMillis();
        activity.imgRecord.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
        idle();
    }

    private static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return home;
    }

    private static ScoreRocketDialog scorePrompt(MainActivity home) {
        home.onBackPressed();
        idle();
        assertTrue(isOpen(home.scoreDialog));
        return home.scoreDialog;
    }

    /**
     * Checks the result dialog for one capacity: the capacity with an M suffix (340 shows as
     * "340M"), the two title strings, and exactly one ad view in each banner container.
     */
    private void assertResult(int capacity, int titleRes, int subtitleRes) throws InterruptedException {
        ResultRocketDialog result = measured(capacity).resultDialog;
        assertTrue(isOpen(result));
        View view = result.getView();
        assertEquals(capacity + "M", ((TextView) view.findViewById(R.id.txt_capacity)).getText().toString());
        assertEquals(app.getString(titleRes), ((TextView) view.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(app.getString(subtitleRes), ((TextView) view.findViewById(R.id.txt_title_1)).getText().toString());
        assertEquals(1, ((ViewGroup) view.findViewById(R.id.rel_banner_1)).getChildCount());
        assertEquals(1, ((ViewGroup) view.findViewById(R.id.rel_banner_2)).getChildCount());
    }

    @Test
    public void resultTitlesFollowTheCapacityThresholds() throws Exception {
        // 1999 and 2000 sit on either side of the upper threshold, so the boundary is checked
        // exactly where the title changes.
        assertResult(340, R.string.result_title_a_0, R.string.result_title_b_0);
        assertResult(1999, R.string.result_title_a_1000, R.string.result_title_b_1000);
        assertResult(2000, R.string.result_title_a_2000, R.string.result_title_b_2000);
    }

    @Test
    public void tryAgainResetsRequestsAnInterstitialAndDismisses() throws Exception {
        CapacityRocketActivity activity = measured(1500);
        ResultRocketDialog result = activity.resultDialog;
        // Clearing the interstitial first means a non-null ad afterwards can only come from the
        // try-again click.
        AdManager.getInstance().ad = null;
        click(result, R.id.txt_try_again);
        assertFalse(isOpen(result));
        // Both the screen's text and its field show the measurement back at zero.
        assertEquals("0M", ((TextView) activity.findViewById(R.id.txt_capacity)).getText().toString());
        assertEquals(0, activity.capacity, 0);
        assertNotNull(AdManager.getInstance().ad);
    }

    @Test
    public void backDialogShowsItsAdAndEachButtonDismissesAndActs() {
        // With the score prompt off, the first back press goes straight to the back dialog.
        ScoreGate.setShowScore(false);
        MainActivity home = home();
        home.onBackPressed();
        idle();
        BackDialog back = home.backDialog;
        assertTrue(isOpen(back));
        // The dialog carries one native ad view in its container.
        assertEquals(1, ((ViewGroup) back.getView().findViewById(R.id.rel_native)).getChildCount());

        // Cancel: an interstitial is requested, no native ad on the home screen.
        AdManager.getInstance().ad = null;
        click(back, R.id.txt_cancel);
        assertFalse(isOpen(back));
        assertNotNull(AdManager.getInstance().ad);
        // Cancel leaves the home screen's native container hidden.
        assertEquals(View.GONE, home.nativeLayout.getVisibility());

        // Back: the home screen's native ad and its countdown.
        home.onBackPressed();
        idle();
        // Read again after the press rather than reusing the dismissed instance.
        back = home.backDialog;
        assertTrue(isOpen(back));
        click(back, R.id.txt_back);
        assertFalse(isOpen(back));
        assertEquals(View.VISIBLE, home.nativeLayout.getVisibility());
        assertEquals(1, home.nativeLayout.getChildCount());
        // Right after the click the countdown still shows its starting 5, since its first tick
        // comes a second later.
        assertEquals("5", home.timeCountText.getText().toString());
    }

    @Test
    public void thirdStarLightsThreeAndSubmitOpensTheCommentWhoseClosingClosesBoth() {
        MainActivity home = home();
        ScoreRocketDialog score = scorePrompt(home);
        // Three stars: the first three must use the selected image and the other two the
        // unselected one, compared by the resource id the drawable was created from.
        click(score, R.id.img_score_3);
        int[] stars = {R.id.img_score_1, R.id.img_score_2, R.id.img_score_3, R.id.img_score_4, R.id.img_score_5};
        for (int i = 0; i < stars.length; i++) {
            ImageView star = score.getView().findViewById(stars[i]);
            assertEquals("star " + (i + 1), i < 3 ? R.mipmap.img_score_s : R.mipmap.img_score_n,
                    shadowOf(star.getDrawable()).getCreatedFromResId());
        }

        // Below five stars, submit opens the comment dialog, found by its class's simple name as
        // tag, while the score prompt stays open beneath it.
        click(score, R.id.txt_submit);
        CommentRocketDialog comment = (CommentRocketDialog) home.getFragmentManager()
                .findFragmentByTag(CommentRocketDialog.class.getSimpleName());
        assertTrue(isOpen(comment));
        assertTrue(isOpen(score));

        // Closing the comment also dismisses the score prompt.
        click(comment, R.id.img_close);
        assertFalse(isOpen(comment));
        assertFalse(isOpen(score));
    }

    @Test
    public void fifthStarAndSubmitOpenTheStoreThenCloseDismisses() throws Exception {
        MainActivity home = home();
        ScoreRocketDialog score = scorePrompt(home);
        click(score, R.id.img_score_5);

        // No store app by default: the web page.
        click(score, R.id.txt_submit);
        // The first started intent views the store's web page for the app.
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app", web.getDataString());

        // With the store app installed: the market link, in the store.
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        // Registers a launcher activity for the store package, so the app's check finds the store
        // installed.
        ComponentName storeMain = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
        packages.addActivityIfNotPresent(storeMain);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(storeMain, launcher);
        click(score, R.id.txt_submit);
        Intent market = shadowOf(home).getNextStartedActivity();
        // Now the market scheme is used and the intent is pinned to the store package; five stars
        // open no comment dialog either way.
        assertEquals("market://details?id=com.example.app", market.getDataString());
        assertEquals("com.android.vending", market.getComponent().getPackageName());
        assertNull(home.getFragmentManager()
                .findFragmentByTag(CommentRocketDialog.class.getSimpleName()));

        // Submitting does not dismiss the prompt; only its close button does.
        assertTrue(isOpen(score));
        click(score, R.id.img_close);
        assertFalse(isOpen(score));
    }

    @Test
    public void submittedCommentToastsAfterOneSecondAndDismisses() throws Exception {
        MainActivity home = home();
        ScoreRocketDialog score = scorePrompt(home);
        // Four stars, one short of the store: submit takes the comment path too.
        click(score, R.id.img_score_4);
        click(score, R.id.txt_submit);
        // Four stars start no activity.
        assertNull(shadowOf(home).getNextStartedActivity());
        CommentRocketDialog comment = (CommentRocketDialog) home.getFragmentManager()
                .findFragmentByTag(CommentRocketDialog.class.getSimpleName());
        comment.commentEdit.setText("Fun");

        click(comment, R.id.txt_submit);
        // The toast is delayed: after 0.5 s there is none and both dialogs are open; after about
        // 1.2 s in all it is shown and both are closed, so the delay falls between those times.
        Thread.sleep(500);
        idle();
        assertNull(ShadowToast.getLatestToast());
        assertTrue(isOpen(comment));

        Thread.sleep(700);
        idle();
        assertEquals(app.getString(R.string.comment_summit_success), ShadowToast.getTextOfLatestToast());
        assertFalse(isOpen(comment));
        assertFalse(isOpen(score));
    }
}
