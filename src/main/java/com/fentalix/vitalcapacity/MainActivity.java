/*
 * Runs the app's start screen: the start button opens CapacityRocketActivity for a result, banner
 * and interstitial ads load on creation and again on resume, and back presses open either a score
 * dialog or a back dialog. A result code of RESULT_CODE reloads the ads. When the score dialog is
 * dismissed, a native ad slot is revealed and a five-step countdown starts. The nested
 * RefreshController builds a layered container animation (growing ring, frame-animated box,
 * drifting bubbles, falling items). It schedules later steps on a main-thread Handler through
 * helper runnables and listeners, which read and change its state through the static accessors.
 */
package com.fentalix.vitalcapacity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fentalix.vitalcapacity.base.BackDialog;
import com.fentalix.vitalcapacity.base.BaseActivity;
import com.fentalix.vitalcapacity.score.ScoreRocketDialog;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import unnamed.ActivityDialogListener;
import unnamed.AdManager;
import unnamed.BubbleAnimListener;
import unnamed.BubbleRunnable;
import unnamed.CountdownConsumer;
import unnamed.FlyAnimListener;
import unnamed.LayoutPostRunnable;
import unnamed.OpenBoxRunnable;
import unnamed.RingAnimListener;
import unnamed.RingRunnable;
import unnamed.ScoreGate;
import unnamed.SchedulerProvider;
import unnamed.Source;
import unnamed.StartRunnable;
import unnamed.ViewPostRunnable;

public class MainActivity extends BaseActivity {

    /**
     * Only the request is tagged with this code; onActivityResult checks just the result code.
     */
    private static final int REQUEST_CODE = 10001;
    public static final int RESULT_CODE = 20001;

    public TextView startButton;
    public RelativeLayout nativeLayout;
    public RelativeLayout bannerLayout;
    public TextView timeCountText;

    public BackDialog backDialog;
    public ScoreRocketDialog scoreDialog;

    /**
     * Set by helpers through setScoreClosed and cleared in resetView. While true, showScoreDialog
     * returns without showing anything.
     */
    public boolean scoreClosed = false;

    // ── 访问方法（供辅助类调用）────────────────────────────

    public static TextView getTimeCountText(MainActivity activity) {
        return activity.timeCountText;
    }

    public static void callResetView(MainActivity activity) {
        activity.resetView();
    }

    public static void callShowNativeAd(MainActivity activity) {
        activity.showNativeAd();
    }

    public static void callLoadInterstitialAd(MainActivity activity) {
        activity.loadInterstitialAd();
    }

    /**
     * Returns the value it stores, so a caller can assign and test in one expression.
     */
    public static boolean setScoreClosed(MainActivity activity, boolean closed) {
        activity.scoreClosed = closed;
        return closed;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bindViews();
        setStartClickListener();
        loadAds();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadBannerAd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any returning activity that answers with RESULT_CODE triggers the refresh, whatever
        // request started it.
        if (RESULT_CODE == resultCode) {
            refreshAdsAfterScore();
        }
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back never finishes the activity here. It only opens one of
        // the two dialogs, or nothing if the chosen dialog is already up or the score was closed.
        if (ScoreGate.shouldShowScore()) {
            showScoreDialog();
        } else {
            showBackDialog();
        }
    }

    // ── 内部类：刷新动画控制器 ────────────────────────────────

    public static class RefreshController {

        public final Context context;
        public final Handler handler;
        public final Random random;

        public final int[] flyingImages = {};

        public final int[] boxImages = {R.mipmap.img_box_1, R.mipmap.img_box_2, R.mipmap.img_box_3};

        public final int[] spareImages = {};

        public final int[] ringBackgrounds = {};

        public final int[] bubbleImages = {};

        /**
         * Counts, delays and durations below are in milliseconds, except the count fields. They
         * are read by helper runnables through the accessors.
         */
        public final int bubbleCount = 5;
        public final int ringCount = 5;
        public final int minFlyDuration = 300;
        public final int flyDurationRange = 1500;
        public final int flyDelay = 200;

        public final int minBubbleSize;
        public final int bubbleSizeRange;
        public final int bubbleSize;
        public final int spareSize;

        /**
         * With three box frames this is 600 / 3 = 200 ms per frame. Adding a frame to boxImages
         * shortens each frame, and openBox would also need another addFrame call.
         */
        public final int frameDuration = 600 / boxImages.length;

        public final int ringDelay = 500;
        /**
         * The delay passed to the constructor. It schedules StartRunnable in start and, minus
         * ringAnimOffset, RingRunnable in addRingBackground.
         */
        public final int ringDelayBase;
        public final int ringAnimOffset = 1000;
        public final int openBoxDuration = 1000;

        /**
         * These three durations are not final, unlike the settings above, so they can be changed
         * after construction.
         */
        public long bubbleDelay = 2000L;
        public long bubbleAnimDuration = 1200L;
        public long spareDuration = 2000L;

        /**
         * running and active are both set in start and otherwise changed only through setRunning
         * and setActive by the helper classes.
         */
        public boolean running = false;
        public boolean active = false;
        /**
         * Captured from the container's measured size in start. Every random path and position is
         * scaled by these, so they must be set before bubbles or flying items are added.
         */
        public int groupWidth = 0;
        public int groupHeight = 0;

        public RefreshController(Context context, int startDelay) {
            this.context = context;
            this.ringDelayBase = startDelay;
            // Bound to the main looper, so every delayed step runs on the UI thread and may touch
            // views.
            this.handler = new Handler(Looper.getMainLooper());
            this.random = new Random();
            // 尺寸依赖 context，需在其赋值之后计算
            this.minBubbleSize = dpToPx(10.0f);
            this.bubbleSizeRange = dpToPx(35.0f);
            this.bubbleSize = dpToPx(8.0f);
            this.spareSize = dpToPx(15.0f);
        }

        // ── 访问方法（供辅助类调用）────────────────────────

        public static int getBubbleCount(RefreshController controller) {
            return controller.bubbleCount;
        }

        public static int getRingDelay(RefreshController controller) {
            return controller.ringDelay;
        }

        public static boolean isActive(RefreshController controller) {
            return controller.active;
        }

        public static int getRingAnimOffset(RefreshController controller) {
            return controller.ringAnimOffset;
        }

        public static void callPlayFrames(RefreshController controller, View target, int[] imageIds, int duration) {
            controller.playFrames(target, imageIds, duration);
        }

        public static boolean isRunning(RefreshController controller) {
            return controller.running;
        }

        public static int getFlyDelay(RefreshController controller) {
            return controller.flyDelay;
        }

        public static int[] getRingBackgrounds(RefreshController controller) {
            return controller.ringBackgrounds;
        }

        public static Handler getHandler(RefreshController controller) {
            return controller.handler;
        }

        public static long getBubbleDelay(RefreshController controller) {
            return controller.bubbleDelay;
        }

        public static Random getRandom(RefreshController controller) {
            return controller.random;
        }

        public static int getRingCount(RefreshController controller) {
            return controller.ringCount;
        }

        public static boolean setRunning(RefreshController controller, boolean running) {
            controller.running = running;
            return running;
        }

        public static boolean setActive(RefreshController controller, boolean active) {
            controller.active = active;
            return active;
        }

        public static void callAddBubble(RefreshController controller, ViewGroup parent) {
            controller.addBubble(parent);
        }

        public static void callAddFlyingItem(RefreshController controller, RelativeLayout layer) {
            controller.addFlyingItem(layer);
        }

        public static void callPostViewAfterLayout(RefreshController controller, ViewGroup container, View boxImage) {
            controller.postViewAfterLayout(container, boxImage);
        }

        public static void callOpenBox(RefreshController controller, ViewGroup container, View ringLight, ViewGroup ringLayer, View box) {
            controller.openBox(container, ringLight, ringLayer, box);
        }

        public static void callStartBubbles(RefreshController controller, ViewGroup container) {
            controller.startBubbles(container);
        }

        // ── 核心入口 ──────────────────────────────────────────

        public void start(ViewGroup container) {
            Log.i("refresh", "start");
            running = true;
            active = true;
            // The container must already be measured, for example when called from a post or after
            // layout. Before its first layout pass both sizes are still 0.
            groupWidth = container.getMeasuredWidth();
            groupHeight = container.getMeasuredHeight();
            // The flags above are already true when this returns, so a zero-size container leaves
            // running and active set without starting anything.
            if (groupWidth == 0 || groupHeight == 0) return;
            addRingBackground(container);
            // The ring is built at once. The next stage waits ringDelayBase ms on the shared
            // handler.
            handler.postDelayed(new StartRunnable(this, container), ringDelayBase);
        }

        // ── 动画编排 ──────────────────────────────────────────

        private void startBubbles(final ViewGroup container) {
            RelativeLayout layer = container.findViewById(R.id.rel_bubble);
            layer.post(new LayoutPostRunnable(this, layer));
            // The start time is handed to BubbleRunnable, which first runs bubbleDelay (2000 ms)
            // later.
            long bubbleStartTime = System.currentTimeMillis();
            handler.postDelayed(new BubbleRunnable(this, bubbleStartTime), bubbleDelay);
        }

        private void addRingBackground(final ViewGroup container) {
            Log.i("refresh", "addRingBackground");
            // Inflated without a parent, so the layout params are replaced right after addView.
            RelativeLayout layer = (RelativeLayout) RelativeLayout.inflate(context, R.layout.item_ring_bg, null);
            container.addView(layer);
            // MATCH_PARENT both ways, so the ring layer covers the whole container.
            layer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            ImageView ring = layer.findViewById(R.id.img_ring);
            ImageView ringLight = layer.findViewById(R.id.img_ring_light);
            // The ring animation runs for openBoxDuration (1000 ms). Its listener gets the
            // container, the layer and the light view for the next stage.
            ring.setScaleX(0.1f);
            ring.setScaleY(0.1f);
            // The ring starts at 0.1 and grows to exactly 1.0 on both axes.
            ring.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setInterpolator(new LinearInterpolator())
                .setDuration(openBoxDuration)
                .setListener(new RingAnimListener(this, container, ring, layer, ringLight));
            // Runs ringAnimOffset ms before StartRunnable. For example, a startDelay of 3000 posts
            // it at 2000 ms. A startDelay below 1000 makes the delay negative, and the post then
            // runs as soon as possible.
            layer.postDelayed(new RingRunnable(this, ring, ringLight), ringDelayBase - ringAnimOffset);
        }

        private void openBox(ViewGroup container, View ringLight, final ViewGroup ringLayer, View box) {
            Log.i("refresh", "openBox");
            // Three frames at frameDuration each, so the box opening plays 600 ms in total. The
            // drawable repeats, because setOneShot is never called.
            AnimationDrawable animation = new AnimationDrawable();
            animation.addFrame(ContextCompat.getDrawable(context, boxImages[0]), frameDuration);
            animation.addFrame(ContextCompat.getDrawable(context, boxImages[1]), frameDuration);
            animation.addFrame(ContextCompat.getDrawable(context, boxImages[2]), frameDuration);
            box.setBackgroundDrawable(animation);
            animation.start();
            // OpenBoxRunnable fires 210 ms later, just after the first 200 ms frame.
            handler.postDelayed(new OpenBoxRunnable(this, box), frameDuration + 10);
        }

        private void playFrames(View target, int[] imageIds, int duration) {
            AnimationDrawable anim = new AnimationDrawable();
            for (int imgId : imageIds) {
                anim.addFrame(ContextCompat.getDrawable(context, imgId), duration);
            }
            // Loops the frames until the background is replaced. Each frame lasts the given
            // duration.
            anim.setOneShot(false);
            target.setBackgroundDrawable(anim);
            anim.start();
        }

        private void postViewAfterLayout(ViewGroup container, View boxImage) {
            // Deferred with post, so the runnable runs after the current layout pass, when the box
            // view has its size.
            boxImage.post(new ViewPostRunnable(this, boxImage));
        }

        private void addBubble(ViewGroup parent) {
            ImageView bubble = new ImageView(context);
            int imageIndex = random.nextInt(bubbleImages.length);
            bubble.setImageResource(bubbleImages[imageIndex]);
            parent.addView(bubble);
            // Every bubble starts at the same bubbleSize width. Only the height varies with the
            // image through scaleImageHeight.
            int size = bubbleSize;
            int height = scaleImageHeight(imageIndex, size);
            bubble.setLayoutParams(new RelativeLayout.LayoutParams(size, height));
            ((RelativeLayout.LayoutParams) bubble.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
            // Gives a growth factor in [0, 4), so a bubble ends at 1x to under 5x its size.
            float scale = random.nextFloat() * 4.0f;
            float alpha = (random.nextFloat() * 7.0f) / 3.0f;
            Path path = buildRandomPath();
            Animation anim = new PathScaleAnimation(path, parent, bubble, scale, alpha);
            anim.setDuration(bubbleAnimDuration);
            anim.setInterpolator(new LinearInterpolator());
            anim.setAnimationListener(new BubbleAnimListener(this, parent, bubble));
            bubble.startAnimation(anim);
        }

        private void addFlyingItem(RelativeLayout layer) {
            ImageView flyingItem = new ImageView(context);
            layer.addView(flyingItem);
            int imageIndex = random.nextInt(flyingImages.length);
            // The width is random in [10 dp, 45 dp). For example, at density 2 that is 20 +
            // nextInt(70) px.
            int size = minBubbleSize + random.nextInt(bubbleSizeRange);
            int height = scaleImageHeight(imageIndex, size);
            flyingItem.setImageResource(flyingImages[imageIndex]);
            flyingItem.setLayoutParams(new RelativeLayout.LayoutParams(size, height));
            // Starts one item-height above the top edge at a random x in [0, groupWidth), so the
            // item enters from out of view.
            Point startPoint = new Point(random.nextInt(groupWidth), 0 - height);
            // Same x, so the path is a straight vertical fall that stops with the item's bottom at
            // the container's bottom edge.
            Point endPoint = new Point(startPoint.x, groupHeight - height);
            Path path = new Path();
            path.moveTo(startPoint.x, startPoint.y);
            path.lineTo(endPoint.x, endPoint.y);
            // Between 300 and 1799 ms, so the falling items move at different speeds.
            int duration = minFlyDuration + random.nextInt(flyDurationRange);
            Animation anim = new PathMoveAnimation(path, layer, flyingItem);
            anim.setDuration(duration);
            // Keeps the last translation, so the item stays at the bottom until FlyAnimListener
            // handles the end.
            anim.setFillAfter(true);
            anim.setAnimationListener(new FlyAnimListener(this, layer, flyingItem));
            flyingItem.startAnimation(anim);
        }

        // ── 工具方法 ──────────────────────────────────────────

        private int scaleImageHeight(int imageIndex, int size) {
            // Turns a width into a height with each image's aspect ratio. For example, image 0 at
            // size 70 gives 70 * 47 / 70 = 47, and image 3 at size 62 gives 70. Any index not
            // listed stays square.
            switch (imageIndex) {
                case 0: return (size * 47) / 70;
                case 1: return (size * 65) / 70;
                case 2: return (size * 69) / 70;
                case 3: return (size * 70) / 62;
                case 4: return (size * 55) / 70;
                case 6: return (size * 69) / 70;
                case 7: return (size * 62) / 70;
                case 8: return (size * 34) / 40;
                case 9: return (size * 40) / 37;
                case 10: return (size * 24) / 40;
                case 11: return (size * 39) / 40;
                case 12: return size * 37 / 40;
                case 14: return size * 38 / 40;
                default: return size;
            }
        }

        private Path buildRandomPath() {
            Path path = new Path();
            path.moveTo(0.0f, 0.0f);
            // The first control point falls anywhere in a container-sized box centred on the start
            // point (0, 0). For example, width 800 gives x in [-400, 400).
            PointF p1 = new PointF((-groupWidth / 2) + (random.nextFloat() * groupWidth), (-groupHeight / 2) + (random.nextFloat() * groupHeight));
            PointF p2 = nextControlPoint(p1);
            PointF p3 = nextControlPoint(p2);
            // The path is relative: PathMeasure only translates the view from where it was laid
            // out, here the parent's centre.
            path.cubicTo(p1.x, p1.y, p2.x, p2.y, p3.x, p3.y);
            return path;
        }

        private PointF nextControlPoint(PointF prev) {
            //右侧区域
            if (prev.x >= 0.0f && Math.abs(prev.x) >= Math.abs(prev.y)) {
                return new PointF(
                    prev.x + (((random.nextFloat() * groupWidth) / 8.0f)),
                    (prev.y - (groupHeight / 4)) + ((random.nextFloat() * groupHeight) / 2.0f));
            }
            //左侧区域
            if (prev.x <= 0.0f && Math.abs(prev.x) >= Math.abs(prev.y)) {
                return new PointF(
                    prev.x - (((random.nextFloat() * groupWidth) / 8.0f)),
                    (prev.y - (groupHeight / 4)) + ((random.nextFloat() * groupHeight) / 2.0f));
            }
            //下方区域
            if (prev.y >= 0.0f && Math.abs(prev.x) <= Math.abs(prev.y)) {
                return new PointF(
                    (prev.x - (groupWidth / 4)) + ((random.nextFloat() * groupWidth) / 2.0f),
                    prev.y + (((random.nextFloat() * groupHeight) / 8.0f)));
            }
            //上方区域
            if (prev.y <= 0.0f && Math.abs(prev.x) <= Math.abs(prev.y)) {
                return new PointF(
                    (prev.x - (groupWidth / 4)) + (((random.nextFloat() * groupWidth) / 2.0f)),
                    prev.y - (((random.nextFloat() * groupHeight) / 8.0f)));
            }
            return new PointF(prev.x, prev.y);
        }

        public int dpToPx(float dp) {
            // Adding 0.5 before the cast rounds to the nearest pixel. For example, 10 dp at
            // density 2.75 is 27.5 + 0.5, which gives 28.
            return (int) ((context.getResources().getDisplayMetrics().density * dp) + 0.5f);
        }

        // ── 内部动画类 ─────────────────────────────────────────

        static class PathScaleAnimation extends Animation {
            public View target;
            public float length;
            public PathMeasure pm;
            public final float scale;

            /**
             * The last argument is stored nowhere, so the bubble's opacity comes only from the
             * fade in applyTransformation.
             */
            public PathScaleAnimation(Path path, View layer, View detail, float scale, float time) {
                pm = new PathMeasure(path, false);
                length = pm.getLength();
                target = detail;
                // A hardware layer is set on the parent so that the many animated children
                // composite cheaply.
                layer.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                this.scale = scale;
            }

            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                Matrix matrix = t.getMatrix();
                // With POSITION_MATRIX_FLAG the item is only translated along
                // the path and never rotated to follow its tangent.
                pm.getMatrix(length * interpolatedTime, matrix, PathMeasure.POSITION_MATRIX_FLAG);
                // Scale is set on the view itself, not in the Transformation, so it grows from 1
                // to 1 + scale and keeps its final value after the animation.
                target.setScaleX((scale * interpolatedTime) + 1.0f);
                target.setScaleY((scale * interpolatedTime) + 1.0f);
                // Fades over the last 30 % of the run. For example, at 0.85 the alpha is 1 - 0.15
                // / 0.3 = 0.5, and at 1.0 it is 0.
                if (interpolatedTime >= 0.7d) {
                    t.setAlpha(1.0f - (interpolatedTime - 0.7f) / 0.3f);
                }
            }
        }

        static class PathMoveAnimation extends Animation {
            public PathMeasure pm;
            public float length;
            public View view;

            /**
             * Same path-following setup as PathScaleAnimation but with no scaling or fading, used
             * for the straight falls built in addFlyingItem.
             */
            public PathMoveAnimation(Path path, View layer, View detail) {
                pm = new PathMeasure(path, false);
                length = pm.getLength();
                view = detail;
                layer.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                pm.getMatrix(length * interpolatedTime, t.getMatrix(), PathMeasure.POSITION_MATRIX_FLAG);
            }
        }
    }

    private void startCapacityRocket() {
        Intent intent = new Intent(MainActivity.this, CapacityRocketActivity.class);
        // The result comes back in onActivityResult, where only RESULT_CODE leads to any action.
        startActivityForResult(intent, REQUEST_CODE);
    }

    private void resetView() {
        timeCountText.setText("");
        scoreClosed = false;
        nativeLayout.setVisibility(View.GONE);

        // Sends the whole task to the background instead of finishing, so this activity and its
        // state stay alive.
        moveTaskToBack(true);
    }

    private void showScoreDialog() {
        // Guards against stacking a second score dialog when back is pressed repeatedly.
        if (scoreDialog != null && scoreDialog.isShowing()) return;
        if (scoreClosed) return;

        scoreDialog = ScoreRocketDialog.newInstance(null);
        scoreDialog.show(getSupportFragmentManager());
        // The dismiss listener is attached after show, and dismissing the dialog is what reveals
        // the native ad and its countdown.
        scoreDialog.setOnDismissListener(dialog -> showNativeAd());

        // The gate is cleared right after showing, so later back presses fall through to the back
        // dialog unless something sets it again.
        ScoreGate.setShowScore(false);
    }

    private void showBackDialog() {
        // Reuses the guard pattern of showScoreDialog, so only one back dialog is shown at a time.
        if (backDialog != null && backDialog.isShowing()) return;

        backDialog = BackDialog.newInstance(null);
        backDialog.setListener(new ActivityDialogListener(MainActivity.this)).showDialog(getSupportFragmentManager());
    }

    private void refreshAdsAfterScore() {
        loadBannerAd();
        loadInterstitialAd();
    }

    // ── 初始化方法 ────────────────────────────────────────────

    private void bindViews() {
        startButton = findViewById(R.id.img_start);
        nativeLayout = findViewById(R.id.rel_native);
        bannerLayout = findViewById(R.id.rel_banner);
        timeCountText = findViewById(R.id.txt_time_count);
        // Hidden at start; only showNativeAd makes it visible and resetView hides it again.
        nativeLayout.setVisibility(View.GONE);
    }

    private void setStartClickListener() {
        startButton.setOnClickListener(v -> startCapacityRocket());
    }

    // ── 广告方法 ─────────────────────────────────────────────

    private void loadAds() {
        loadBannerAd();
        loadInterstitialAd();
    }

    private void loadBannerAd() {
        // Also called from onResume, so on first launch the banner is requested both in onCreate
        // and in the first onResume.
        AdManager.getInstance().showBanner(bannerLayout, null);
    }

    private void loadInterstitialAd() {
        AdManager.getInstance().showInterstitial(null);
    }

    private void showNativeAd() {
        nativeLayout.setVisibility(View.VISIBLE);
        AdManager.getInstance().showSplash(nativeLayout, null);

        // Subscribes a CountdownConsumer built with 5 to an interval source with a 1 s initial
        // delay and a 1 s period, limited to five items and observed on the main-thread scheduler.
        Source.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(SchedulerProvider.mainThread())
                .take(5L)
                .subscribe(new CountdownConsumer(this, 5));
    }
}
