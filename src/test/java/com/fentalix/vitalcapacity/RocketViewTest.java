/*
 * Robolectric tests of the rocket view in legacy graphics mode, where a bitmap's description
 * records each draw, so the tests can count the images drawn on a layer and see whether it got a
 * flat colour fill. The first and last tests open the real measurement screen and create its
 * surface by hand; the middle two check the progress lookup tables on their own. Three background
 * layers stand one surface height apart and scroll down; when the lowest reaches the bottom, they
 * rotate and a new top is rendered.
 */
package com.fentalix.vitalcapacity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.fentalix.vitalcapacity.view.RocketView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Map;

import unnamed.AdManager;
import unnamed.BackgroundRenderer;
import unnamed.BgBitmapMode;
import unnamed.RedPacketConfig;
import unnamed.BackgroundStyle;

/**
 * The rocket view on the measurement screen: the layers and the rocket placed once the surface
 * exists, the ticks that move them until stop; then the lookups from progress to height and style,
 * and the rotation of the layers. Legacy graphics (the same on Arm and x86): a bitmap's
 * description lists what was drawn on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class RocketViewTest {

    private RocketView view;

    @After
    public void clear() {
        // Clears the shared ad manager's listener so it does not carry over to the next test.
        AdManager.getInstance().clearListener();
    }

    /** Opens the measurement screen and lets the host create the rocket's surface. */
    private RocketView openScreen() {
        CapacityRocketActivity activity = Robolectric.buildActivity(CapacityRocketActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        view = activity.rocketView;
        // Calls every callback registered on the fake holder; this is what builds the layers and
        // the rocket the tests inspect.
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(view.getHolder());
        }
        return view;
    }

    /**
     * In legacy mode the description lists each draw made on the bitmap, one per line.
     */
    private static String drawn(Bitmap bitmap) {
        return shadowOf(bitmap).getDescription();
    }

    /** The layer is a full-surface bitmap of the style's colour with its asset images on it. */
    private void assertRendered(BgBitmapMode layer, BackgroundStyle style) {
        // A layer covers the whole surface and carries its style's mode as bgId.
        assertEquals(view.width, layer.bitmap.getWidth());
        assertEquals(view.height, layer.bitmap.getHeight());
        assertEquals(style.mode, layer.bgId);
        // Splitting on the draw marker gives one more piece than there are images, so between 4
        // and 7 images must have been drawn.
        int images = drawn(layer.bitmap).split("Bitmap at").length - 1;
        assertTrue("images drawn: " + images, images >= 4 && images <= 7);
        // The images drawn come from the style's asset frames, each decoded.
        Map<String, Bitmap> loaded = view.frameLoader.cachesByKey.get(style.mode);
        assertFalse(loaded.isEmpty());
        for (Map.Entry<String, Bitmap> asset : loaded.entrySet()) {
            assertTrue(asset.getKey(), Arrays.asList(style.imageUrls).contains(asset.getKey()));
            assertNotNull(asset.getKey(), asset.getValue());
        }
    }

    @Test
    public void surfaceShowsTheClimbAndTicksMoveItUntilStop() throws Exception {
        openScreen();
        int h = view.getHeight();
        assertTrue(view.getWidth() > 0 && h > 0);
        BackgroundStyle style = BackgroundRenderer.styleForProgress(0);
        assertRendered(view.layerFirst, style);
        assertRendered(view.layerSecond, style);
        assertRendered(view.layerThird, style);
        // Stacked one height apart: the first at 0, the second just above the surface, the third
        // above that.
        assertEquals(0, view.layerFirst.y);
        assertEquals(-h, view.layerSecond.y);
        assertEquals(-2 * h, view.layerThird.y);
        // The rocket, a frame of its own assets, centred at the height for the progress.
        int startY = (int) ((h - view.rocketHeight) * BackgroundRenderer.floatForProgress(0));
        // x centres the rocket; y scales the free height by the fraction for progress 0, where a
        // smaller fraction sits higher.
        assertEquals((int) ((view.getWidth() - view.rocketWidth) / 2), view.rocketSprite.x);
        assertEquals(startY, view.rocketSprite.y);
        assertEquals((int) view.rocketHeight, view.rocketSprite.bitmap.getHeight());

        // A loud reading, as the measurement sets it: the rocket has a higher target.
        view.setProgress(1500).setSpeed(6);
        int target = (int) ((h - view.rocketHeight) * BackgroundRenderer.floatForProgress(1500));
        // Ticks come from a timer thread in real time; 300 ms should give at least three before
        // stop.
        view.startTimer();
        Thread.sleep(300);
        view.stop();
        Thread.sleep(60); // lets a tick in flight end
        // frameIndex counts ticks, one rocket frame each.
        int ticks = view.rocketSprite.frameIndex;
        assertTrue("ticks: " + ticks, ticks >= 3);
        // Each tick moved the layers by 12 px and the rocket 5 px up toward its target.
        assertEquals(ticks * 12 % h, view.layerFirst.y);
        assertEquals(view.layerFirst.y - h, view.layerSecond.y);
        assertEquals(view.layerSecond.y - h, view.layerThird.y);
        // The rocket stops at its target: with startY 400, target 380 and 6 ticks, max(370, 380) =
        // 380.
        assertEquals(Math.max(startY - 5 * ticks, target), view.rocketSprite.y);

        // 150 ms more with no new frame, and an empty subscription list, show that stop ended the
        // ticks.
        Thread.sleep(150);
        assertEquals(ticks, view.rocketSprite.frameIndex);
        assertTrue(view.ticker.subscriptions.isEmpty());
    }

    @Test
    public void floatForProgressStepsToTheHeightOfTheLastThresholdReached() {
        // Keys are progress thresholds in ascending order, as in any SparseArray; values are the
        // rocket's height fractions.
        android.util.SparseArray<Float> table = RedPacketConfig.ROCKET_Y_FRACTIONS;
        // Below the first key the first value still applies.
        assertEquals(table.valueAt(0), BackgroundRenderer.floatForProgress(-1), 0);
        for (int i = 0; i < table.size(); i++) {
            assertEquals(table.valueAt(i), BackgroundRenderer.floatForProgress(table.keyAt(i)), 0);
            if (i > 0) {
                // Half a unit below a key still gives the previous value, so each step happens
                // exactly at its key.
                assertEquals(table.valueAt(i - 1), BackgroundRenderer.floatForProgress(table.keyAt(i) - 0.5f), 0);
                // The rocket only ever moves up, so each threshold must put it higher.
                assertTrue(table.valueAt(i) < table.valueAt(i - 1));
            }
        }
        int last = table.size() - 1;
        // Far beyond the last key the last value holds.
        assertEquals(table.valueAt(last), BackgroundRenderer.floatForProgress(table.keyAt(last) * 10f), 0);
    }

    @Test
    public void styleForProgressStepsToTheStyleOfTheLastThresholdReached() {
        // The same stepping applies to the style table.
        android.util.SparseArray<BackgroundStyle> table = RedPacketConfig.BACKGROUND_STYLES;
        assertSame(table.valueAt(0), BackgroundRenderer.styleForProgress(-1));
        for (int i = 0; i < table.size(); i++) {
            BackgroundStyle style = table.valueAt(i);
            assertSame(style, BackgroundRenderer.styleForProgress(table.keyAt(i)));
            if (i > 0) {
                assertSame(table.valueAt(i - 1), BackgroundRenderer.styleForProgress(table.keyAt(i) - 0.5f));
            }
            // A layer's bgId is its style's mode, and the gradient looks the style up by it.
            assertSame(style, table.get(style.mode));
            assertTrue(style.imageUrls.length > 0);
        }
        int last = table.size() - 1;
        assertSame(table.valueAt(last), BackgroundRenderer.styleForProgress(table.keyAt(last) * 10f));
    }

    @Test
    public void passingTheHeightRotatesTheLayersAndRendersANewTop() {
        openScreen();
        int h = view.height;
        Bitmap first = view.layerFirst.bitmap;
        Bitmap second = view.layerSecond.bitmap;
        Bitmap third = view.layerThird.bitmap;
        // The first layer is put speed pixels short of the height, so one frame carries it to the
        // bottom and starts the rotation.
        view.layerFirst.setY(h - view.speed);
        RocketView.advanceFrameOf(view);
        // The passed layer's bitmap is recycled, the other two move down one place, and a freshly
        // rendered bitmap becomes the top.
        assertTrue(first.isRecycled());
        assertSame(second, view.layerFirst.bitmap);
        assertSame(third, view.layerSecond.bitmap);
        assertEquals(0, view.layerFirst.y);
        assertEquals(-h, view.layerSecond.y);
        assertEquals(-2 * h, view.layerThird.y);
        Bitmap top = view.layerThird.bitmap;
        assertFalse(top == first || top == second || top == third);
        assertRendered(view.layerThird, BackgroundRenderer.styleForProgress(0));

        // The progress reaches the next style: the new top is a gradient from the style below it,
        // with no flat fill.
        BackgroundStyle next = BackgroundRenderer.styleForProgress(1500);
        view.setProgress(1500);
        view.layerFirst.setY(h - view.speed);
        RocketView.advanceFrameOf(view);
        assertRendered(view.layerThird, next);
        assertFalse(drawn(view.layerThird.bitmap).contains("draw color"));
        // The layer below still has the first style's mode, which is why the new top was drawn as
        // a gradient from it.
        assertEquals(BackgroundRenderer.styleForProgress(0).mode, view.layerSecond.bgId);

        // Once the layer below is of that style too, the next top is a flat fill of its colour.
        view.layerFirst.setY(h - view.speed);
        RocketView.advanceFrameOf(view);
        assertRendered(view.layerThird, next);
        // The trailing newline makes the match cover the whole colour value, not a prefix of a
        // longer one.
        assertTrue(drawn(view.layerThird.bitmap).contains("draw color " + next.color + "\n"));
    }
}
