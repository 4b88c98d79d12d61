/*
 * Robolectric tests of AdManager's singleton, reached only through getInstance, showInterstitial,
 * showBanner and showSplash. Answers posted to the main looper run only when idle drains it. Each
 * test compares the callbacks in heard before idling, to find what the manager sends at once, and
 * after idling, to find what waits for the looper. The manager's ad and listener are read directly
 * to check what it keeps between calls.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * AdManager's rules as its comments state them: what showInterstitial tells its listener when the
 * ad is not ready, disabled, forced or shown, and the banner and splash ads put in their container
 * and told to the caller's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private AdManager manager;
    /**
     * Every callback the shared listener gets, in arrival order, as "loaded <id>", "closed <id>"
     * or "finished <id> <notShown>", so a whole sequence can be checked with one assertEquals.
     */
    private final List<String> heard = new ArrayList<>();
    private final AdManager.AdListener<Object> listener = new AdManager.AdListenerAdapter<Object>() {
        @Override
        public void onAdLoaded(String adId, Object ad) {
            heard.add("loaded " + adId);
        }

        @Override
        public void onAdClosed(String adId) {
            heard.add("closed " + adId);
        }

        @Override
        public void onAdFinished(String adId, boolean notShown) {
            heard.add("finished " + adId + " " + notShown);
        }
    };

    @Before
    public void freshManager() {
        // Clears the static singleton so getInstance builds a new manager and no loaded ad or
        // listener carries over from an earlier test.
        AdManager.instance = null;
        manager = AdManager.getInstance();
    }

    private static void idle() {
        // Runs the tasks posted to the main looper; until this is called no posted answer reaches
        // the manager or its listeners.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Preloads an interstitial as the home screen does: a call without a listener. */
    private Object preload() {
        // A null listener only asks for a load; after the idle isReady must hold, and the returned
        // ad object lets later tests check identity with assertSame.
        manager.showInterstitial(null);
        idle();
        assertTrue(manager.isReady());
        return manager.ad;
    }

    @Test
    public void notReadyOrDisabledFinishesAtOnceAndClearsListener() {
        manager.showInterstitial(listener);
        // With no ad loaded, the finish with notShown true comes before any idle, and the manager
        // then drops the listener.
        assertEquals(Collections.singletonList("finished 710001 true"), heard);
        assertNull(AdManager.getListener(manager));

        heard.clear();
        Object loaded = preload();
        manager.setEnabled(false);
        manager.showInterstitial(listener);
        assertEquals(Collections.singletonList("finished 710001 true"), heard);
        assertNull(AdManager.getListener(manager));
        // Disabling refuses the request but keeps the loaded ad.
        assertSame(loaded, manager.ad);
        idle();
        // Idling adds no second callback, so the refusal sent exactly one.
        assertEquals(1, heard.size());
    }

    @Test
    public void forcedWithReadyAdShowsNothingAndKeepsAd() {
        Object loaded = preload();
        // The true argument forces the call; with an ad ready, the test expects no callback, even
        // after idling, and the same ad still held and ready.
        manager.showInterstitial(listener, true);
        assertSame(loaded, manager.ad);
        idle();
        assertTrue(heard.isEmpty());
        assertTrue(manager.isReady());
    }

    @Test
    public void shownAdIsDroppedAndListenerToldWhenItCloses() {
        preload();
        manager.showInterstitial(listener);
        // The ad is dropped as soon as it is shown, but the listener hears nothing until the close
        // arrives on the looper.
        assertNull(manager.ad);
        assertTrue(heard.isEmpty());
        idle();
        // Close comes before finish, and finish carries notShown false because the ad was shown;
        // the listener is then cleared.
        assertEquals(Arrays.asList("closed 710001", "finished 710001 false"), heard);
        assertNull(AdManager.getListener(manager));
    }

    @Test
    public void bannerAndSplashPutTheirAdInTheContainer() {
        FrameLayout banner = new FrameLayout(RuntimeEnvironment.getApplication());
        FrameLayout splash = new FrameLayout(RuntimeEnvironment.getApplication());
        banner.setVisibility(View.GONE);
        splash.setVisibility(View.GONE);
        manager.showBanner(banner, null);
        manager.showSplash(splash, listener);
        // Both containers are made visible at request time, before any ad view arrives.
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.VISIBLE, splash.getVisibility());
        idle();
        // Each ad view is added only after the idle, one per container.
        assertEquals(1, banner.getChildCount());
        assertEquals(1, splash.getChildCount());
        // The splash caller's listener hears of its ad.
        assertEquals(Collections.singletonList("loaded 720001"), heard);

        // A second request replaces the ad rather than adding one.
        View first = banner.getChildAt(0);
        manager.showBanner(banner, null);
        idle();
        assertEquals(1, banner.getChildCount());
        assertNotSame(first, banner.getChildAt(0));
    }
}
