/*
 * Draws a vertically scrolling background of three stacked bitmap layers with a rocket sprite on a
 * SurfaceView, and provides two nested animators that play a reward sequence in a ViewGroup: a
 * scaling box, falling icons, and icons bursting from the centre. The surface callbacks record
 * readiness and size. start() or surfaceCreated() then places the layers and the rocket once a
 * start request and a ready surface both exist. startTimer() subscribes a periodic RefreshTask
 * that reaches advanceFrame and drawFrame through static entry points. Each animator keeps
 * running/active flags and timing values that separate task and listener classes read through
 * static accessors, with delayed work posted to a main-looper Handler.
 */
package com.fentalix.vitalcapacity.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.fentalix.vitalcapacity.R;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import unnamed.RocketSprite;
import unnamed.RefreshTask;
import unnamed.StartTask;
import unnamed.ScaleEndListener;
import unnamed.ShowBoxTask;
import unnamed.HideIfStoppedTask;
import unnamed.SpawnTask;
import unnamed.FinishTask;
import unnamed.IconAnimationListener;
import unnamed.RocketViewEndListener;
import unnamed.Source;
import unnamed.RemoveTask;
import unnamed.StartDelayTask;
import unnamed.BackgroundRenderer;
import unnamed.BoxRewardScaleEndListener;
import unnamed.BoxShowTask;
import unnamed.BoxOpenEndTask;
import unnamed.LayoutTask;
import unnamed.TimeoutTask;
import unnamed.IconEndListener;
import unnamed.FlyEndListener;
import unnamed.ViewRemoveTask;
import unnamed.BgBitmapMode;
import unnamed.RedPacketConfig;
import unnamed.BackgroundStyle;
import unnamed.CompositeCancellable;

/**
 * Size-dependent work waits for surfaceCreated, because width and height are read there from
 * getWidth/getHeight. Until then drawFrame returns at once, since surfaceReady is still false.
 */
public class RocketView extends SurfaceView implements SurfaceHolder.Callback, RedPacketConfig {

    /**
     * The three layers stack upward, each one's y being the layer below minus the view height.
     * With height 2000 and layerFirst.y at 0, they sit at 0, -2000 and -4000, so only the first is
     * on screen right after a reset.
     */
    public BgBitmapMode layerFirst;
    public BgBitmapMode layerSecond;
    public BgBitmapMode layerThird;
    public RocketSprite rocketSprite;
    /**
     * Supplies every bitmap drawn here: layer images for a given progress and rocket frames by
     * index. It also receives the view and rocket sizes from computeSizes.
     */
    public BackgroundRenderer frameLoader;
    public int width;
    public int height;
    /**
     * Pixels added to layerFirst.y on each advanceFrame call. setSpeed stores twice its argument
     * here.
     */
    public int speed;
    public int defaultSpeed;
    /**
     * Most pixels the rocket may rise in one advanceSprite call while moving toward its
     * progress-based target Y.
     */
    public int maxOffset;
    public SurfaceHolder surfaceHolder;
    public float rocketWidth;
    public float rocketHeight;
    /**
     * Set true in surfaceCreated and false in surfaceDestroyed. drawFrame draws only while it is
     * true.
     */
    public boolean surfaceReady;
    /**
     * Milliseconds used by startTimer as both the first delay and the period of the refresh ticks.
     */
    public int refreshInterval;
    /**
     * Passed to BackgroundRenderer to pick the rocket's target Y and the layer bitmaps.
     * setProgress only stores it, and restart sets it back to 0.
     */
    public float progress = 0;
    /**
     * Remembers a start() made before the surface existed, so surfaceCreated can finish it.
     * resetLayers clears it.
     */
    public boolean pendingStart;
    /**
     * Handed to each RefreshTask created by startTimer. stop, restart and release all cancel this
     * same object.
     */
    public CompositeCancellable ticker;
    public final Context context;

    public RocketView(Context context) {
        this(context, null);
    }

    public RocketView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here. initViews registers this view as the surface callback, so
     * surfaceCreated cannot run before construction finishes.
     */
    public RocketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    // Entry points used by the refresh task.
    public static void drawFrameOf(RocketView view, long renderTime) {
        view.drawFrame(renderTime);
    }

    public static void advanceFrameOf(RocketView view) {
        view.advanceFrame();
    }

    /**
     * Layers move before the sprite advances. Neither step draws, so drawFrame must follow for the
     * change to appear.
     */
    private void advanceFrame() {
        moveLayers();
        advanceSprite();
    }

    /**
     * Each bitmap is recycled and then set to null. With the reference cleared, drawLayer and
     * drawRocket fetch a fresh bitmap from frameLoader on the next draw instead of drawing a
     * recycled one.
     */
    private void recycleBitmaps() {
        if (rocketSprite.bitmap != null) {
            rocketSprite.bitmap.recycle();
        }

        rocketSprite.bitmap = null;
        if (layerFirst.bitmap != null) {
            layerFirst.bitmap.recycle();
        }

        layerFirst.bitmap = null;
        if (layerSecond.bitmap != null) {
            layerSecond.bitmap.recycle();
        }

        layerSecond.bitmap = null;
        if (layerThird.bitmap != null) {
            layerThird.bitmap.recycle();
        }

        layerThird.bitmap = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Size is read here because the view's dimensions are settled once the surface exists.
        // computeSizes must pass them to frameLoader before resetLayers renders anything.
        surfaceReady = true;
        width = getWidth();
        height = getHeight();
        
        computeSizes();
        
        // Only a start() that arrived while the surface was missing triggers the reset here.
        if (pendingStart) {
            resetLayers();
        }
        
        // Draws whatever bitmaps exist. drawLayer and drawRocket load any that are missing or
        // recycled.
        drawFrame(0);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // From now on drawFrame returns early, so a running timer keeps ticking without locking a
        // destroyed surface.
        surfaceReady = false;
    }

    /**
     * Centres the rocket horizontally and sets its start Y from the free vertical space scaled by
     * floatForProgress. With width 1080, height 2000, a 290×590 rocket and a factor of 0.5: x =
     * (1080-290)/2 = 395 and y = (2000-590)*0.5 = 705. The rocket frame is reset to 0, and each
     * layer is re-rendered at its stacked position.
     */
    private void resetLayers() {
        pendingStart = false;
        float zoneIndex = BackgroundRenderer.floatForProgress(progress);

        int rocketX = (int) ((width - rocketWidth) / 2);
        int rocketStartY = (int) ((height - rocketHeight) * zoneIndex);
        
        rocketSprite.setOffsetX(rocketX)
                .setStartY(rocketStartY)
                .setX(rocketX)
                .setY(rocketStartY)
                .setFrameIndex(0)
                .setBitmap(frameLoader.getCachedBitmap(rocketSprite.frameIndex));

        layerFirst.setY(0)
                .setBitmap(frameLoader.renderForProgress(layerFirst, progress));

        layerSecond.setY(layerFirst.y - height)
                .setBitmap(frameLoader.renderForProgress(layerSecond, progress));

        layerThird.setY(layerSecond.y - height)
                .setBitmap(frameLoader.renderForProgress(layerThird, progress));

        drawFrame(0);
    }

    /**
     * Layers are drawn bottom to top and the rocket last, so it overlays them. When lockCanvas
     * returns null the frame is skipped, and nothing is unlocked because nothing was locked.
     */
    private void drawFrame(long renderTime) {
        if (!surfaceReady) {
            return;
        }

        Canvas canvas = surfaceHolder.lockCanvas();
        if (canvas == null) {
            return;
        }

        try {
            // CLEAR erases the previous frame's pixels, so the shifted layers do not smear over
            // their old positions.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            drawLayers(canvas);
            drawRocket(canvas);
        } catch (Exception ex) {
            // An exception while drawing is logged and the refresh loop keeps running. The canvas
            // is still unlocked below, so later frames can lock the surface.
            ex.printStackTrace();
        } finally {
            surfaceHolder.unlockCanvasAndPost(canvas);
        }
    }

    private void drawLayers(Canvas canvas) {
        drawLayer(canvas, layerFirst);
        drawLayer(canvas, layerSecond);
        drawLayer(canvas, layerThird);
    }

    /**
     * A missing or recycled bitmap is rendered again for the current progress. If the renderer
     * still returns null, the layer is skipped this frame and retried on the next draw. The bitmap
     * is drawn at x 0 and the layer's y, so a layer at -height or above shows nothing.
     */
    private void drawLayer(Canvas canvas, BgBitmapMode mode) {
        if (mode.bitmap == null || mode.bitmap.isRecycled()) {
            mode.setBitmap(frameLoader.renderForProgress(mode, progress));
            Log.i("refresh", "mode="+mode.toString());
        }
        if (mode.bitmap == null) {
            return;
        }

        canvas.drawBitmap(mode.bitmap, 0, mode.y, null);
    }

    /**
     * The rocket climbs toward the target Y from progress by at most maxOffset pixels per call and
     * never moves down. With y 705, target 600 and maxOffset 5: max(700, 600) = 700. With target
     * 703 it lands on 703. With a target at or below y, y stays. frameIndex grows by one on every
     * call, and getCachedBitmap receives that raw value.
     */
    private void advanceSprite() {
        ++rocketSprite.frameIndex;
        Bitmap bitmap = frameLoader.getCachedBitmap(rocketSprite.frameIndex);
        float zoneIndex = BackgroundRenderer.floatForProgress(progress);
        int rocketStartY = (int) ((height - rocketHeight) * zoneIndex);
        int rocketNextY = rocketStartY < rocketSprite.y ?
                Math.max(rocketSprite.y - maxOffset, rocketStartY) : rocketSprite.y;
        // X is reset to offsetX each frame, so the rocket stays at the column chosen in
        // resetLayers.
        int rocketNextX = rocketSprite.offsetX;

        rocketSprite.setX(rocketNextX)
                .setY(rocketNextY)
                .setFrameIndex(rocketSprite.frameIndex)
                .setBitmap(bitmap);
    }

    /**
     * Scrolls all layers down by speed, rebuilding the second and third from the first so their
     * gaps stay exactly one height. Once the first layer's top reaches the bottom edge, the slots
     * shift down and a new top layer is rendered. With height 2000 and speed 20, this happens on
     * the 100th call. Note that `layerFirst.y += speed` both updates the field and passes the new
     * value to setY.
     */
    private void moveLayers() {
        layerFirst.setY(layerFirst.y += speed);
        // At this point the second layer's y is layerFirst.y - height. With a speed that does not
        // divide the height, e.g. first at 2010, the second is at 10, so the overshoot carries
        // into the shifted slots.
        layerSecond.setY(layerFirst.y - height);
        layerThird.setY(layerSecond.y - height);
        // The first layer scrolled off screen: rotate the layers and render a new top one.
        if (layerFirst.y >= height) {
            // The departing first layer's bitmap is recycled before copyFrom replaces the first
            // slot's state.
            Bitmap bitmap = layerFirst.bitmap;
            if (bitmap != null) {
                bitmap.recycle();
            }

            layerFirst.copyFrom(layerSecond);
            layerSecond.copyFrom(layerThird);
            // When the style for the current progress differs from the bgId now in the second
            // slot, the new top layer is rendered with that bgId as an extra argument. When they
            // match, the plain overload is used.
            BackgroundStyle bgMode = BackgroundRenderer.styleForProgress(progress);
            int bgId = bgMode.mode;
            if (bgId != layerSecond.bgId) {
                layerThird.setY(layerSecond.y - height).setBitmap(frameLoader.renderForProgress(layerThird, progress, layerSecond.bgId));
            } else {
                layerThird.setY(layerSecond.y - height).setBitmap(frameLoader.renderForProgress(layerThird, progress));
            }
        }
    }

    /**
     * The rocket width is view width × 290/1080, and the height keeps a 590:290 ratio. A 1080-wide
     * view gives 290×590; a 720-wide view gives about 193.3×393.3. This must run after width is
     * set and before any frame is fetched.
     */
    private void computeSizes() {
        rocketWidth = (width / 1080.0F) * 290.0F;
        rocketHeight = (590.0F * rocketWidth) / 290.0F;

        frameLoader.setDimensions(width, height, rocketWidth, rocketHeight);
    }

    /**
     * Defaults: 30 ms ticks, 10 px per frame of scroll, and a rise of up to 5 px per frame. The
     * layers and the sprite start without bitmaps; resetLayers or the lazy loads in the draw
     * methods fill them.
     */
    private void initViews() {
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        frameLoader = new BackgroundRenderer();
        refreshInterval = 30;
        ticker = new CompositeCancellable();
        defaultSpeed = 10;
        speed = defaultSpeed;
        maxOffset = 5;

        layerFirst = new BgBitmapMode();
        layerSecond = new BgBitmapMode();
        layerThird = new BgBitmapMode();
        rocketSprite = new RocketSprite();
    }

    /**
     * Same lazy reload as drawLayer: a missing or recycled frame is fetched by the current
     * frameIndex, and the rocket is skipped if none comes back.
     */
    private void drawRocket(Canvas canvas) {
        Bitmap loadedBitmap = rocketSprite.bitmap;
        if (loadedBitmap == null || loadedBitmap.isRecycled()) {
            loadedBitmap = frameLoader.getCachedBitmap(rocketSprite.frameIndex);
            rocketSprite.setBitmap(loadedBitmap);
        }

        if (rocketSprite.bitmap == null) {
            return;
        }

        canvas.drawBitmap(rocketSprite.bitmap, rocketSprite.x, rocketSprite.y, null);
    }

    /**
     * Returns this so calls chain, e.g. start().startTimer(). Without a ready surface, the reset
     * is deferred through pendingStart.
     */
    public RocketView start() {
        pendingStart = true;
        if (surfaceReady) {
            resetLayers();
        }
        
        return this;
    }

    /**
     * The timer is cancelled first, so no tick advances or draws during the reset. Progress is
     * zeroed before resetLayers so the first zone is rendered. The timer is not started again;
     * startTimer must be called once more.
     */
    public void restart() {
        ticker.cancel();
        progress = 0.0f;
        recycleBitmaps();
        resetLayers();
        drawFrame(0);
    }

    /**
     * Ticks are cancelled before recycling, so no later tick from this ticker draws the bitmaps
     * being freed.
     */
    public void release() {
        ticker.cancel();
        recycleBitmaps();
        frameLoader.recycleAll();
    }

    /**
     * Ticks begin after refreshInterval ms and repeat every refreshInterval ms, 30 by default.
     * Each call subscribes a new RefreshTask.
     */
    public RocketView startTimer() {
        Source.interval(refreshInterval, refreshInterval, TimeUnit.MILLISECONDS)
                .subscribe(new RefreshTask(this, ticker));
        return this;
    }

    public void stop() {
        ticker.cancel();
    }

    /**
     * Only stores the value. The next advanceSprite, moveLayers or layer render uses it, and no
     * frame is drawn here.
     */
    public RocketView setProgress(float progress) {
        this.progress = progress;
        return this;
    }

    /**
     * The argument is doubled, e.g. 5 gives 10 px per frame.
     */
    public RocketView setSpeed(int speedInDips) {
        speed = speedInDips * 2;
        return this;
    }
    
    /**
     * start measures the group, adds a ring/box background that scales in, and posts
     * StartDelayTask after startDelay. spawnIcon bursts icons from the centre along random curves,
     * addFlyingIcon drops icons from the top, and openBox plays the box frames. The handler runs
     * on the main looper, so posted tasks touch views on the UI thread.
     */
    public static class BoxRewardAnimator {
        public final int startDelay;
        public final Context context;
        /**
         * running and active are both set true in start. Outside the constructor, only setRunning
         * and setActive change them.
         */
        public boolean running;
        public final Handler handler;
        public final Random random;
        /**
         * Resource ids chosen at random by addFlyingIcon. The chosen index also picks the icon's
         * height ratio in scaleForIcon.
         */
        public final int[] rocketImages;
        public final int boxDelay;
        public final int[] iconImages;
        public boolean active;
        public int measuredWidth;
        public int measuredHeight;
        public final int minCount;
        public final int maxCount;
        /**
         * A falling icon lasts minDuration + nextInt(maxDuration) ms, so 300 to 1799 ms with these
         * values.
         */
        public final int minDuration;
        public final int maxDuration;
        public final int stepDelay;
        /**
         * Falling-icon widths are minSize + nextInt(sizeRange): 10 dp up to just under 45 dp, in
         * pixels.
         */
        public final int minSize;
        public final int sizeRange;
        public final int iconSize;
        public final int margin;
        public final int frameDuration;
        /**
         * Delay after which scheduleFinish posts TimeoutTask.
         */
        public long openDelay;
        public long iconDuration;
        public long totalDuration;
        /**
         * Duration of the background box's scale from 0.1 to 1.
         */
        public final int fadeDuration;
        /**
         * Subtracted from startDelay to time BoxShowTask, so the box is shown endDelay ms before
         * StartDelayTask runs.
         */
        public final int endDelay;
        public final int[] extraImages;
        public final int[] frameIds;
        public final int[] boxImages;
        
        public BoxRewardAnimator(Context context, int startDelay) {
            this.context = context;
            this.startDelay = startDelay;
            this.handler = new Handler(Looper.getMainLooper());
            this.random = new Random();
            this.rocketImages = new int[0];
            this.boxImages = new int[]{R.mipmap.img_box_1, R.mipmap.img_box_2, R.mipmap.img_box_3};
            this.extraImages = new int[0];
            this.frameIds = new int[0];
            this.iconImages = new int[0];
            this.minCount = 5;
            this.maxCount = 5;
            this.minDuration = 300;
            this.maxDuration = 1500;
            this.stepDelay = 200;
            // dpToPx reads context, which is assigned on the first line, so these calls must stay
            // after it.
            this.minSize = dpToPx(10);
            this.sizeRange = dpToPx(35);
            this.iconSize = dpToPx(8);
            this.margin = dpToPx(15);
            // 600 ms split over three box images gives 200 ms per frame.
            this.frameDuration = 600 / boxImages.length;
            this.boxDelay = 500;
            this.openDelay = 2000L;
            this.iconDuration = 1200L;
            this.totalDuration = 2000L;
            this.fadeDuration = 1000;
            this.endDelay = 1000;
        }

        // Accessors and entry points used by the task and listener classes.
        public static int[] getFrameIds(BoxRewardAnimator animator) {
            return animator.frameIds;
        }

        public static Handler getHandler(BoxRewardAnimator animator) {
            return animator.handler;
        }

        public static int getBoxDelay(BoxRewardAnimator animator) {
            return animator.boxDelay;
        }

        public static int getStepDelay(BoxRewardAnimator animator) {
            return animator.stepDelay;
        }

        public static boolean isRunning(BoxRewardAnimator animator) {
            return animator.running;
        }

        public static boolean isActive(BoxRewardAnimator animator) {
            return animator.active;
        }

        public static int getMaxCount(BoxRewardAnimator animator) {
            return animator.maxCount;
        }

        public static long getOpenDelay(BoxRewardAnimator animator) {
            return animator.openDelay;
        }

        public static int getMinCount(BoxRewardAnimator animator) {
            return animator.minCount;
        }

        public static Random getRandom(BoxRewardAnimator animator) {
            return animator.random;
        }

        public static int getEndDelay(BoxRewardAnimator animator) {
            return animator.endDelay;
        }

        /**
         * Returns the value it stored, so a task can set the flag and test it in one expression.
         */
        public static boolean setRunning(BoxRewardAnimator animator, boolean running) {
            animator.running = running;
            return running;
        }

        public static boolean setActive(BoxRewardAnimator animator, boolean active) {
            animator.active = active;
            return active;
        }

        public static void runOpenBox(BoxRewardAnimator animator, ViewGroup viewGroup, View iconView, ViewGroup flyingContainer, View effectView) {
            animator.openBox(viewGroup, iconView, flyingContainer, effectView);
        }

        public static void runAnimateFrames(BoxRewardAnimator animator, View frameView, int[] frames, int duration) {
            animator.animateFrames(frameView, frames, duration);
        }

        public static void runSpawnIcon(BoxRewardAnimator animator, ViewGroup viewGroup) {
            animator.spawnIcon(viewGroup);
        }

        public static void runAddFlyingIcon(BoxRewardAnimator animator, RelativeLayout flyingContainer) {
            animator.addFlyingIcon(flyingContainer);
        }

        public static void runScheduleRemove(BoxRewardAnimator animator, ViewGroup flyingContainer, View iconView) {
            animator.scheduleRemove(flyingContainer, iconView);
        }

        /**
         * LayoutTask is posted to the flying container's queue and runs after the current message.
         * TimeoutTask receives the time taken here and runs openDelay ms later, 2000 by default.
         */
        private void scheduleFinish(ViewGroup viewGroup) {
            RelativeLayout flyingContainer = viewGroup.findViewById(0);
            flyingContainer.post(new LayoutTask(this, flyingContainer));
            long startTime = System.currentTimeMillis();
            handler.postDelayed(new TimeoutTask(this, startTime), openDelay);
        }

        /**
         * Adds an icon iconSize wide, centred in the group, with its height scaled by the chosen
         * index. The icon follows a random curve outward from the centre for iconDuration ms.
         * scaleDelta is in [0, 4), so the icon ends between 1× and just under 5× its size.
         */
        private void spawnIcon(ViewGroup viewGroup) {
            ImageView iconView = new ImageView(context);
            int index = random.nextInt(iconImages.length);
            iconView.setImageResource(iconImages[index]);
            viewGroup.addView(iconView);
            int iconHeight = scaleForIcon(index, iconSize);
            iconView.setLayoutParams(new RelativeLayout.LayoutParams(iconSize, iconHeight));
            ((RelativeLayout.LayoutParams) iconView.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
            float scaleDelta = random.nextFloat() * 4;
            float scaleY = random.nextFloat() * 7 / 3;
            PathScaleAnimation animation = new PathScaleAnimation(createRandomPath(),
                    viewGroup, iconView, scaleDelta, scaleY);
            animation.setDuration(iconDuration);
            animation.setInterpolator(new LinearInterpolator());
            animation.setAnimationListener(new IconEndListener(this, viewGroup, iconView));
            iconView.startAnimation(animation);
        }

        /**
         * Builds a looping animation with every frame shown for the same duration and sets it as
         * the view's background, replacing any earlier one.
         */
        private void animateFrames(View frameView, int[] frames, int duration) {
            AnimationDrawable animationDrawable = new AnimationDrawable();
            for (int frame : frames) {
                animationDrawable.addFrame(ContextCompat.getDrawable(context, frame), duration);
            }

            animationDrawable.setOneShot(false);
            frameView.setBackgroundDrawable(animationDrawable);
            animationDrawable.start();
        }

        /**
         * Returns the height for an icon of the given width, using a per-index ratio in integer
         * arithmetic. Width 80 at index 0 gives 80*47/70 = 53. Indices 5, 13 and any above 14
         * match no case and keep the height equal to the width.
         */
        private int scaleForIcon(int index, int iconSize) {
            int newSize = iconSize;

            switch (index) {
                case 0:
                    newSize = iconSize * 47 / 70;
                    break;
                case 1:
                    newSize = iconSize * 65 / 70;
                    break;
                case 2:
                    newSize = iconSize * 69 / 70;
                    break;
                case 3:
                    newSize = iconSize * 70 / 62;
                    break;
                case 4:
                    newSize = iconSize * 55 / 70;
                    break;
                case 6:
                    newSize = iconSize * 69 / 70;
                    break;
                case 7:
                    newSize = iconSize * 62 / 70;
                    break;
                case 8:
                    newSize = iconSize * 34 / 40;
                    break;
                case 9:
                    newSize = iconSize * 40 / 37;
                    break;
                case 10:
                    newSize = iconSize * 24 / 40;
                    break;
                case 11:
                    newSize = iconSize * 39 / 40;
                    break;
                case 12:
                    newSize = iconSize * 37 / 40;
                    break;
                case 14:
                    newSize = iconSize * 38 / 40;
                    break;
            }

            return newSize;
        }

        /**
         * The path starts at the origin. Its first control point is uniform in a box the size of
         * the group centred there; for 1000×600 that is x in [-500, 500) and y in [-300, 300). Two
         * more points, each pushed outward by nextControlPoint, end the cubic curve away from the
         * centre.
         */
        private Path createRandomPath() {
            Path path = new Path();
            path.moveTo(0, 0);
            PointF midControl = new PointF(-measuredWidth / 2 + random.nextFloat() * measuredWidth, (-measuredHeight / 2 + random.nextFloat() * measuredHeight));
            PointF nextControl = nextControlPoint(midControl);
            PointF nextControl2 = nextControlPoint(nextControl);
            path.cubicTo(midControl.x, midControl.y, nextControl.x, nextControl.y, nextControl2.x, nextControl2.y);
            return path;
        }

        /**
         * Chooses the axis where prev lies farther from the origin, moves outward along it by up
         * to 1/8 of that dimension, and jitters the other axis by up to a quarter either way.
         * Example in 1000×600 with prev (300, 100): x becomes [300, 425) and y becomes [-50, 250).
         * The four conditions cover every pair of numbers, so the last branch is reached only when
         * a coordinate is NaN.
         */
        private PointF nextControlPoint(PointF prev) {
            PointF point;
            if (prev.x >= 0 && Math.abs(prev.x) >= Math.abs(prev.y)) {
                point = new PointF(prev.x + random.nextFloat() * measuredWidth / 8, prev.y - measuredHeight / 4 + random.nextFloat() * measuredHeight / 2);
            } else if (prev.x <= 0 && Math.abs(prev.x) >= Math.abs(prev.y)) {
                point = new PointF(prev.x - random.nextFloat() * measuredWidth / 8, prev.y - measuredHeight / 4 + random.nextFloat() * measuredHeight / 2);
            } else if (prev.y >= 0 && Math.abs(prev.x) <= Math.abs(prev.y)) {
                point = new PointF(prev.x - measuredWidth / 4 + random.nextFloat() * measuredWidth / 2, prev.y + random.nextFloat() * measuredHeight / 8);
            } else if (prev.y <= 0 && Math.abs(prev.x) <= Math.abs(prev.y)) {
                point = new PointF(prev.x - measuredWidth / 4 + random.nextFloat() * measuredWidth / 2, prev.y - random.nextFloat() * measuredHeight / 8);
            } else {
                point = new PointF(prev.x, prev.y);
            }

            return point;
        }

        /**
         * The flags are set before the size check. With a zero size they stay true and nothing is
         * added or scheduled, so this must be called after the group has been measured. The stored
         * size feeds the path and position maths.
         */
        public void start(ViewGroup viewGroup) {
            Log.i("refresh", "start");
            running = true;
            active = true;

            measuredWidth = viewGroup.getMeasuredWidth();
            measuredHeight = viewGroup.getMeasuredHeight();
            if (measuredWidth == 0 || measuredHeight == 0) {
                return;
            }

            addRingBackground(viewGroup);
            handler.postDelayed(new StartDelayTask(this, viewGroup), startDelay);
        }

        /**
         * Inflates a container that fills the group, and scales its background box from 10% to
         * full size linearly over fadeDuration. The end listener receives the group, both box
         * views and the container.
         */
        private void addRingBackground(ViewGroup viewGroup) {
            Log.i("refresh", "addRingBackground");
            RelativeLayout scaleContainer = (RelativeLayout) RelativeLayout.inflate(context, 0, null);
            viewGroup.addView(scaleContainer);
            scaleContainer.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, 
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            
            ImageView backgroundBox = scaleContainer.findViewById(0);
            ImageView backgroundBoxTop = scaleContainer.findViewById(0);
            backgroundBox.setScaleX(0.1f);
            backgroundBox.setScaleY(0.1f);
            backgroundBox.animate().scaleX(1).scaleY(1).setInterpolator(new LinearInterpolator())
                    .setDuration(fadeDuration)
                    .setListener(new BoxRewardScaleEndListener(this, viewGroup, backgroundBox,
                            scaleContainer, backgroundBoxTop));
            
            // With startDelay 3000 and endDelay 1000, BoxShowTask runs 2000 ms after this call.
            scaleContainer.postDelayed(new BoxShowTask(this, backgroundBox, backgroundBoxTop),
                    startDelay - endDelay);
        }

        /**
         * Adds an icon of random size at a random x just above the top edge and drops it straight
         * to the bottom edge. For a 1000×1500 group and a 100×67 icon, it moves from (x, -67) to
         * (x, 1433). The icon has no layout rules, so it sits at the top-left and the path's
         * coordinates act as container coordinates.
         */
        private void addFlyingIcon(RelativeLayout flyingContainer) {
            ImageView iconView = new ImageView(context);
            flyingContainer.addView(iconView);
            
            int index = random.nextInt(rocketImages.length);
            int iconSize = minSize + random.nextInt(sizeRange);
            int iconHeight = scaleForIcon(index, iconSize);
            iconView.setImageResource(rocketImages[index]);
            ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(iconSize, iconHeight);
            iconView.setLayoutParams(params);

            Point startPoint = new Point(random.nextInt(measuredWidth), 0 - iconHeight);
            Point endPoint = new Point(startPoint.x, measuredHeight - iconHeight);
            Path path = new Path();
            path.moveTo(startPoint.x, startPoint.y);
            path.lineTo(endPoint.x, endPoint.y);
            int duration = minDuration + random.nextInt(maxDuration);
            PathMoveAnimation moveAnimator = new PathMoveAnimation(path,
                    flyingContainer, iconView);
            moveAnimator.setDuration(duration);
            // fillAfter keeps the icon at the bottom after the move, until FlyEndListener handles
            // it.
            moveAnimator.setFillAfter(true);
            moveAnimator.setAnimationListener(new FlyEndListener(this,
                    flyingContainer, iconView));
            iconView.startAnimation(moveAnimator);
        }

        /**
         * Shows the three box images in turn at frameDuration each as the effect view's
         * background. BoxOpenEndTask is posted frameDuration + 10 ms later, which is 210 ms with
         * the defaults.
         */
        private void openBox(ViewGroup viewGroup, View iconView, ViewGroup flyingContainer, View effectView) {
            Log.i("refresh", "openBox");
            AnimationDrawable boxAnimation = new AnimationDrawable();
            boxAnimation.addFrame(ContextCompat.getDrawable(context, boxImages[0]), frameDuration);
            boxAnimation.addFrame(ContextCompat.getDrawable(context, boxImages[1]), frameDuration);
            boxAnimation.addFrame(ContextCompat.getDrawable(context, boxImages[2]), frameDuration);
            effectView.setBackgroundDrawable(boxAnimation);
            boxAnimation.start();

            handler.postDelayed(new BoxOpenEndTask(this, effectView), frameDuration + 10);
        }

        /**
         * Posting defers ViewRemoveTask until the current call, such as an animation listener
         * callback, has returned.
         */
        private void scheduleRemove(ViewGroup flyingContainer, View iconView) {
            iconView.post(new ViewRemoveTask(this, iconView));
        }

        /**
         * Moves a view along a path by writing the PathMeasure position into the transformation
         * matrix. The distance is interpolatedTime × path length, so at 0.5 the view is halfway
         * along the path by length. POSITION_MATRIX_FLAG applies translation only, never rotation.
         */
        static class PathMoveAnimation extends Animation {

            public PathMeasure pathMeasure;
            public float pathLength;
            public View view;
            
            public PathMoveAnimation(Path path, View rootView, View view) {
                pathMeasure = new PathMeasure(path, false);
                pathLength = pathMeasure.getLength();
                this.view = view;

                // Switches the whole container, not just the moving view, to a hardware layer, and
                // it stays that way after the animation.
                rootView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            @Override
            public void applyTransformation(float interpolatedTime, Transformation transformation) {
                Matrix matrix = transformation.getMatrix();
                pathMeasure.getMatrix(interpolatedTime * pathLength, matrix, PathMeasure.POSITION_MATRIX_FLAG);
            }
        }

        /**
         * Moves a view along a path like PathMoveAnimation. It also sets the view's scale to 1 +
         * scaleDelta × time, and over the last 30% it fades out: alpha at 0.85 is 1 - 0.15/0.3 =
         * 0.5, and at 1 it is 0.
         */
        static class PathScaleAnimation extends Animation {

            public PathMeasure pathMeasure;
            public float pathLength;
            public View view;
            public final float scaleDelta;

            public PathScaleAnimation(Path path, View rootView, View dest, float sX, float sY) {
                pathMeasure = new PathMeasure(path, false);
                pathLength = pathMeasure.getLength();
                this.view = dest;
                rootView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                scaleDelta = sX;
            }

            @Override
            public void applyTransformation(float interpolatedTime, Transformation transformation) {
                Matrix matrix = transformation.getMatrix();
                pathMeasure.getMatrix(interpolatedTime * pathLength, matrix, PathMeasure.POSITION_MATRIX_FLAG);

                // Scale is set on the view itself rather than on the transformation, so it remains
                // after the animation ends.
                view.setScaleX(scaleDelta * interpolatedTime + 1);
                view.setScaleY(scaleDelta * interpolatedTime + 1);
                if (interpolatedTime >= 0.7) {
                    transformation.setAlpha(1 - (interpolatedTime - 0.7f) / 0.3f);
                }
            }
        }

        /**
         * Rounds to the nearest pixel. 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75, which
         * becomes 26; 35 dp gives 92.
         */
        public int dpToPx(float dips) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            return (int) (dips * displayMetrics.density + 0.5f);
        }
    }

    /**
     * Same fields, timing values and drawing steps as BoxRewardAnimator. It differs in the task
     * and listener classes it posts: StartTask, ScaleEndListener, ShowBoxTask, HideIfStoppedTask,
     * RocketViewEndListener, RemoveTask, SpawnTask, FinishTask and IconAnimationListener.
     */
    public static class IconRewardAnimator {

        public final int startDelay;
        public final Context context;
        public boolean running;
        public final Handler handler;
        public final Random random;
        public final int[] rocketImages;
        public final int boxDelay;
        public final int[] iconImages;
        public boolean active;
        public int measuredWidth;
        public int measuredHeight;
        public final int minCount;
        public final int maxCount;
        public final int minDuration;
        public final int maxDuration;
        public final int stepDelay;
        public final int minSize;
        public final int sizeRange;
        public final int iconSize;
        public final int margin;
        public final int frameDuration;
        public long openDelay;
        public long iconDuration;
        public long totalDuration;
        public final int fadeDuration;
        public final int endDelay;
        public final int[] extraImages;
        public final int[] frameIds;
        public final int[] boxImages;

        /**
         * As in BoxRewardAnimator, context must be assigned before the dpToPx calls. The frame
         * time is 600 / 3 = 200 ms.
         */
        public IconRewardAnimator(Context context, int startDelay) {
            this.context = context;
            this.startDelay = startDelay;
            this.handler = new Handler(Looper.getMainLooper());
            this.random = new Random();
            this.rocketImages = new int[0];
            this.boxImages = new int[]{R.mipmap.img_box_1, R.mipmap.img_box_2, R.mipmap.img_box_3};
            this.extraImages = new int[0];
            this.frameIds = new int[0];
            this.iconImages = new int[0];
            this.minCount = 5;
            this.maxCount = 5;
            this.minDuration = 300;
            this.maxDuration = 1500;
            this.stepDelay = 200;
            this.minSize = dpToPx(10);
            this.sizeRange = dpToPx(35);
            this.iconSize = dpToPx(8);
            this.margin = dpToPx(15);
            this.frameDuration = 600 / boxImages.length;
            this.boxDelay = 500;
            this.openDelay = 2000L;
            this.iconDuration = 1200L;
            this.totalDuration = 2000L;
            this.fadeDuration = 1000;
            this.endDelay = 1000;
        }

        // Accessors and entry points used by the task and listener classes.
        public static int getStepDelay(IconRewardAnimator animator) {
            return animator.stepDelay;
        }

        public static Random getRandom(IconRewardAnimator animator) {
            return animator.random;
        }

        public static long getOpenDelay(IconRewardAnimator animator) {
            return animator.openDelay;
        }

        public static int getBoxDelay(IconRewardAnimator animator) {
            return animator.boxDelay;
        }

        public static int getMinCount(IconRewardAnimator animator) {
            return animator.minCount;
        }

        public static int[] getFrameIds(IconRewardAnimator animator) {
            return animator.frameIds;
        }

        public static Handler getHandler(IconRewardAnimator animator) {
            return animator.handler;
        }

        public static int getMaxCount(IconRewardAnimator animator) {
            return animator.maxCount;
        }

        public static int getEndDelay(IconRewardAnimator animator) {
            return animator.endDelay;
        }

        public static boolean isRunning(IconRewardAnimator animator) {
            return animator.running;
        }

        public static boolean isActive(IconRewardAnimator animator) {
            return animator.active;
        }

        public static boolean setActive(IconRewardAnimator animator, boolean active) {
            animator.active = active;
            return active;
        }

        public static boolean setRunning(IconRewardAnimator animator, boolean running) {
            animator.running = running;
            return running;
        }

        public static void runSpawnIcon(IconRewardAnimator animator, ViewGroup viewGroup) {
            animator.spawnIcon(viewGroup);
        }

        public static void runAddFlyingIcon(IconRewardAnimator animator, RelativeLayout flyingContainer) {
            animator.addFlyingIcon(flyingContainer);
        }

        public static void runScheduleRemove(IconRewardAnimator animator, ViewGroup flyingContainer, View iconView) {
            animator.scheduleRemove(flyingContainer, iconView);
        }

        public static void runOpenBox(IconRewardAnimator animator, ViewGroup viewGroup, View iconView, ViewGroup flyingContainer, View effectView) {
            animator.openBox(viewGroup, iconView, flyingContainer, effectView);
        }

        public static void runAnimateFrames(IconRewardAnimator animator, View frameView, int[] frames, int duration) {
            animator.animateFrames(frameView, frames, duration);
        }
        
        /**
         * Sets both flags, then quits without scheduling anything if the group is not yet
         * measured. Otherwise it adds the background and posts StartTask after startDelay.
         */
        public void start(ViewGroup viewGroup) {
            Log.i("refresh", "start");
            running = true;
            active = true;

            measuredWidth = viewGroup.getMeasuredWidth();
            measuredHeight = viewGroup.getMeasuredHeight();
            if (measuredWidth == 0 || measuredHeight == 0) {
                return;
            }

            addRingBackground(viewGroup);
            handler.postDelayed(new StartTask(this, viewGroup), startDelay);
        }

        /**
         * The box scales from 0.1 to 1 over fadeDuration, and ScaleEndListener receives the group
         * and the box views when the scale finishes.
         */
        private void addRingBackground(ViewGroup viewGroup) {
            Log.i("refresh", "addRingBackground");
            RelativeLayout scaleContainer = (RelativeLayout) RelativeLayout.inflate(context, 0, null);
            viewGroup.addView(scaleContainer);
            scaleContainer.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));

            ImageView backgroundBox = scaleContainer.findViewById(0);
            ImageView backgroundBoxTop = scaleContainer.findViewById(0);
            backgroundBox.setScaleX(0.1f);
            backgroundBox.setScaleY(0.1f);
            backgroundBox.animate().scaleX(1).scaleY(1).setInterpolator(new LinearInterpolator())
                    .setDuration(fadeDuration)
                    .setListener(new ScaleEndListener(this, viewGroup, backgroundBox,
                            scaleContainer, backgroundBoxTop));

            // Runs endDelay ms before StartTask: with startDelay 2500, ShowBoxTask fires after
            // 1500 ms.
            scaleContainer.postDelayed(new ShowBoxTask(this, backgroundBox, backgroundBoxTop),
                    startDelay - endDelay);
        }

        /**
         * Loops the three box images at frameDuration each on the effect view. HideIfStoppedTask
         * receives that view frameDuration + 10 ms later.
         */
        private void openBox(ViewGroup viewGroup, View iconView, ViewGroup flyingContainer, View effectView) {
            Log.i("refresh", "openBox");
            AnimationDrawable boxAnimation = new AnimationDrawable();
            boxAnimation.addFrame(ContextCompat.getDrawable(context, boxImages[0]), frameDuration);
            boxAnimation.addFrame(ContextCompat.getDrawable(context, boxImages[1]), frameDuration);
            boxAnimation.addFrame(ContextCompat.getDrawable(context, boxImages[2]), frameDuration);
            effectView.setBackgroundDrawable(boxAnimation);
            boxAnimation.start();

            handler.postDelayed(new HideIfStoppedTask(this, effectView), frameDuration + 10);
        }

        /**
         * Same falling-icon setup as in BoxRewardAnimator: random x, start one icon-height above
         * the top, end one icon-height above the bottom. A 40-px icon at index 10 is 24 px tall
         * and falls from -24 to height-24.
         */
        private void addFlyingIcon(RelativeLayout flyingContainer) {
            ImageView iconView = new ImageView(context);
            flyingContainer.addView(iconView);
            
            int index = random.nextInt(rocketImages.length);
            int iconSize = minSize + random.nextInt(sizeRange);
            int iconHeight = scaleForIcon(index, iconSize);
            iconView.setImageResource(rocketImages[index]);
            ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(iconSize, iconHeight);
            iconView.setLayoutParams(params);

            Point startPoint = new Point(random.nextInt(measuredWidth), 0 - iconHeight);
            Point endPoint = new Point(startPoint.x, measuredHeight - iconHeight);
            Path path = new Path();
            path.moveTo(startPoint.x, startPoint.y);
            path.lineTo(endPoint.x, endPoint.y);
            // nextInt(maxDuration) adds 0 to 1499 ms to the 300 ms floor.
            int duration = minDuration + random.nextInt(maxDuration);
            PathMoveAnimation moveAnimator = new PathMoveAnimation(path,
                    flyingContainer, iconView);
            moveAnimator.setDuration(duration);
            moveAnimator.setFillAfter(true);
            moveAnimator.setAnimationListener(new RocketViewEndListener(this,
                    flyingContainer, iconView));
            iconView.startAnimation(moveAnimator);
        }

        /**
         * RemoveTask is posted rather than run, so it executes after the current call, such as the
         * RocketViewEndListener callback, returns.
         */
        private void scheduleRemove(ViewGroup flyingContainer, View iconView) {
            iconView.post(new RemoveTask(this, iconView));
        }

        /**
         * SpawnTask is queued on the flying container. FinishTask receives the start time and runs
         * openDelay ms later.
         */
        private void scheduleFinish(ViewGroup viewGroup) {
            RelativeLayout flyingContainer = viewGroup.findViewById(0);
            flyingContainer.post(new SpawnTask(this, flyingContainer));
            long startTime = System.currentTimeMillis();
            handler.postDelayed(new FinishTask(this, startTime), openDelay);
        }

        /**
         * Loops the given frames with equal durations as the view's background, replacing any
         * earlier background.
         */
        private void animateFrames(View frameView, int[] frames, int duration) {
            AnimationDrawable animationDrawable = new AnimationDrawable();
            for (int frame : frames) {
                animationDrawable.addFrame(ContextCompat.getDrawable(context, frame), duration);
            }

            animationDrawable.setOneShot(false);
            frameView.setBackgroundDrawable(animationDrawable);
            animationDrawable.start();
        }

        /**
         * Bursts a centred icon along a random curve for iconDuration ms, 1200 by default.
         * IconAnimationListener is told when it ends.
         */
        private void spawnIcon(ViewGroup viewGroup) {
            ImageView iconView = new ImageView(context);
            int index = random.nextInt(iconImages.length);
            iconView.setImageResource(iconImages[index]);
            viewGroup.addView(iconView);
            int iconHeight = scaleForIcon(index, iconSize);
            iconView.setLayoutParams(new RelativeLayout.LayoutParams(iconSize, iconHeight));
            ((RelativeLayout.LayoutParams) iconView.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
            // scaleDelta is drawn from [0, 4), so the final scale falls between 1× and just under
            // 5×.
            float scaleDelta = random.nextFloat() * 4;
            float scaleY = random.nextFloat() * 7 / 3;
            PathScaleAnimation animation = new PathScaleAnimation(createRandomPath(),
                    viewGroup, iconView, scaleDelta, scaleY);
            animation.setDuration(iconDuration);
            animation.setInterpolator(new LinearInterpolator());
            animation.setAnimationListener(new IconAnimationListener(this, viewGroup, iconView));
            iconView.startAnimation(animation);
        }

        /**
         * Height from width by per-index ratio with integer division. Width 62 at index 3 gives
         * 62*70/62 = 70. Unlisted indices keep the height equal to the width.
         */
        private int scaleForIcon(int index, int iconSize) {
            int newSize = iconSize;

            switch (index) {
                case 0:
                    newSize = iconSize * 47 / 70;
                    break;
                case 1:
                    newSize = iconSize * 65 / 70;
                    break;
                case 2:
                    newSize = iconSize * 69 / 70;
                    break;
                case 3:
                    newSize = iconSize * 70 / 62;
                    break;
                case 4:
                    newSize = iconSize * 55 / 70;
                    break;
                case 6:
                    newSize = iconSize * 69 / 70;
                    break;
                case 7:
                    newSize = iconSize * 62 / 70;
                    break;
                case 8:
                    newSize = iconSize * 34 / 40;
                    break;
                case 9:
                    newSize = iconSize * 40 / 37;
                    break;
                case 10:
                    newSize = iconSize * 24 / 40;
                    break;
                case 11:
                    newSize = iconSize * 39 / 40;
                    break;
                case 12:
                    newSize = iconSize * 37 / 40;
                    break;
                case 14:
                    newSize = iconSize * 38 / 40;
                    break;
            }

            return newSize;
        }

        /**
         * Start at the origin, which the centre rule places at the group's centre. The first
         * control point is anywhere within a group-sized box around it; the second and third are
         * each pushed outward by nextControlPoint.
         */
        private Path createRandomPath() {
            Path path = new Path();
            path.moveTo(0, 0);
            PointF midControl = new PointF(-measuredWidth / 2 + random.nextFloat() * measuredWidth, -measuredHeight / 2 + random.nextFloat() * measuredHeight);
            PointF nextControl = nextControlPoint(midControl);
            PointF nextControl2 = nextControlPoint(nextControl);
            path.cubicTo(midControl.x, midControl.y, nextControl.x, nextControl.y, nextControl2.x, nextControl2.y);
            return path;
        }

        /**
         * Extends along the dominant axis by up to an eighth of that dimension and shifts the
         * other axis by up to a quarter either way. For (-50, -200) in a 400×800 group, y
         * dominates and is negative, so y becomes (-300, -200] and x becomes [-150, 50).
         */
        private PointF nextControlPoint(PointF prev) {
            PointF point;
            if (prev.x >= 0 && Math.abs(prev.x) >= Math.abs(prev.y)) {
                point = new PointF(prev.x + random.nextFloat() * measuredWidth / 8, prev.y - measuredHeight / 4 + random.nextFloat() * measuredHeight / 2);
            } else if (prev.x <= 0 && Math.abs(prev.x) >= Math.abs(prev.y)) {
                point = new PointF(prev.x - random.nextFloat() * measuredWidth / 8, prev.y - measuredHeight / 4 + random.nextFloat() * measuredHeight / 2);
            } else if (prev.y >= 0 && Math.abs(prev.x) <= Math.abs(prev.y)) {
                point = new PointF(prev.x - measuredWidth / 4 + random.nextFloat() * measuredWidth / 2, prev.y + random.nextFloat() * measuredHeight / 8);
            } else if (prev.y <= 0 && Math.abs(prev.x) <= Math.abs(prev.y)) {
                point = new PointF(prev.x - measuredWidth / 4 + random.nextFloat() * measuredWidth / 2, prev.y - random.nextFloat() * measuredHeight / 8);
            } else {
                point = new PointF(prev.x, prev.y);
            }

            return point;
        }

        /**
         * This class is distinct from BoxRewardAnimator.PathMoveAnimation and behaves the same: it
         * translates by the point at interpolatedTime × path length, and turns the container into
         * a hardware layer.
         */
        static class PathMoveAnimation extends Animation {

            public PathMeasure pathMeasure;
            public float pathLength;
            public View view;

            public PathMoveAnimation(Path path, View rootView, View view) {
                pathMeasure = new PathMeasure(path, false);
                pathLength = pathMeasure.getLength();
                this.view = view;

                rootView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            @Override
            public void applyTransformation(float interpolatedTime, Transformation transformation) {
                Matrix matrix = transformation.getMatrix();
                pathMeasure.getMatrix(interpolatedTime * pathLength, matrix, PathMeasure.POSITION_MATRIX_FLAG);
            }
        }

        /**
         * Translation along the path plus a view scale growing from 1 to 1 + scaleDelta. At time
         * 0.5 with scaleDelta 2, the view is at the midpoint at scale 2.
         */
        static class PathScaleAnimation extends Animation {

            public PathMeasure pathMeasure;
            public float pathLength;
            public View view;
            public final float scaleDelta;

            public PathScaleAnimation(Path path, View rootView, View dest, float sX, float sY) {
                pathMeasure = new PathMeasure(path, false);
                pathLength = pathMeasure.getLength();
                this.view = dest;
                rootView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                scaleDelta = sX;
            }

            @Override
            public void applyTransformation(float interpolatedTime, Transformation transformation) {
                Matrix matrix = transformation.getMatrix();
                pathMeasure.getMatrix(interpolatedTime * pathLength, matrix, PathMeasure.POSITION_MATRIX_FLAG);

                view.setScaleX(scaleDelta * interpolatedTime + 1);
                view.setScaleY(scaleDelta * interpolatedTime + 1);
                // Fully opaque until 70% of the run, then linear to transparent: at time 0.9 alpha
                // is 1 - 0.2/0.3, about 0.33.
                if (interpolatedTime >= 0.7) {
                    transformation.setAlpha(1 - (interpolatedTime - 0.7f) / 0.3f);
                }

            }
        }

        /**
         * Adding 0.5 before the int cast rounds to nearest for positive values: 8 dp at density 3
         * is 24.5, which becomes 24.
         */
        public int dpToPx(float dips) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            return (int) (dips * displayMetrics.density + 0.5f);
        }
    }
}
