/*
 * Shows the welcome layout and, after a 2.5-second timer delivered on the main thread, moves to
 * the main screen and finishes itself, swallowing back presses in the meantime. The nested
 * RefreshAnimator keeps the timings, sizes, random source and flags for a layered animation on a
 * ViewGroup it is handed. startRefresh records that view's measured size, adds an inflated ring
 * whose background scales up, and posts follow-up tasks on a main-looper Handler. Those tasks and
 * listeners are separate classes that reach the animator's private state and methods through its
 * static accessors and call-throughs, so the sequence of steps after the first post is driven from
 * them. Clouds drift from the centre along random cubic curves while growing and fading, and
 * flying items fall straight down.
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

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fentalix.vitalcapacity.base.BaseActivity;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import unnamed.Source;
import unnamed.SchedulerProvider;
import unnamed.BoxOpenTask;
import unnamed.BounceTimerTask;
import unnamed.RingLayoutTask;
import unnamed.RingScaleListener;
import unnamed.FlyingItemListener;
import unnamed.DelayedRefreshTask;
import unnamed.RingDelayedTask;
import unnamed.FloatingViewTask;
import unnamed.WelcomeTimerObserver;
import unnamed.FloatingCloudListener;

public class Welcome extends BaseActivity {

    /**
     * Bound from img_bg in bindViews; nothing in this class reads it afterwards.
     */
    public ImageView backgroundImage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews, because findViewById searches the inflated
        // content and finds nothing before it exists.
        setContentView(R.layout.activity_welcome);
        bindViews();
        scheduleEnter();
    }

    private void bindViews() {
        backgroundImage = findViewById(R.id.img_bg);
    }

    // Opens the main screen after a short delay.
    private void scheduleEnter() {
        // Observing on the main thread keeps the callback of the observer, which is handed this
        // activity, on the UI thread where activity and view calls must run.
        Source.timer(2500L, TimeUnit.MILLISECONDS)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(new WelcomeTimerObserver(this));
    }

    /**
     * Static entry point so code outside this class that holds a Welcome can reach the private
     * openMainActivity.
     */
    public static void jumpToMain(Welcome welcome) {
        welcome.openMainActivity();
    }

    private void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the welcome screen from the back stack, so pressing back in
        // MainActivity does not return here.
        finish();
    }

    // Back is ignored while the welcome screen is shown.
    @Override
    public void onBackPressed() {
    }

    /**
     * Static nested class with no link to a Welcome instance; it needs only a Context, and every
     * view it changes is passed in by the caller.
     */
    public static class RefreshAnimator {

        public final Context context;
        /**
         * Milliseconds before DelayedRefreshTask runs; the ring task is also timed from it, at
         * delay - ringDelay.
         */
        public final int delay;
        public final Handler handler;
        public final Random random;
        /**
         * Both flags are set in startRefresh and otherwise read and written only through the
         * static helpers below.
         */
        public boolean started;
        public boolean running;
        public final int[] flyingRes;
        public final int[] boxFrames;
        public final int[] spareRes;
        public final int[] cloudRes;
        public final int[] floatingRes;
        public final int cloudCount;
        public final int ballCount;
        public final int minFlyTime;
        public final int flyTimeRange;
        public final int boxDelay;
        public final int minCloudSize;
        public final int cloudSizeRange;
        public final int cloudWidth;
        public final int cloudHeight;
        /**
         * Snapshot of the host view's size taken in startRefresh; buildPath, nextControlPoint and
         * addFlyingItem read it, so they give degenerate positions if called before startRefresh.
         */
        public int measuredWidth;
        public int measuredHeight;
        public final int frameDuration;
        public final int scaleDuration;
        public long bounceDelay;
        public long floatDuration;
        public long finishDelay;
        public final int ringDuration;
        public final int ringDelay;

        public RefreshAnimator(Context context, int delay) {
            this.context = context;
            this.delay = delay;
            // Bound to the main looper, so every task posted here runs on the UI thread whichever
            // thread calls startRefresh.
            handler = new Handler(Looper.getMainLooper());
            random = new Random();
            flyingRes = new int[0];
            boxFrames = new int[]{R.mipmap.img_box_1, R.mipmap.img_box_2, R.mipmap.img_box_3};
            spareRes = new int[0];
            cloudRes = new int[0];
            floatingRes = new int[0];
            cloudCount = 5;
            ballCount = 5;
            minFlyTime = 300;
            flyTimeRange = 1500;
            boxDelay = 200;
            // dpToPx reads the context, which is why context is assigned first in this
            // constructor.
            minCloudSize = dpToPx(10.0F);
            cloudSizeRange = dpToPx(35.0F);
            cloudWidth = dpToPx(8.0F);
            cloudHeight = dpToPx(15.0F);
            // 600 ms split over the three box frames gives 200 ms per frame.
            frameDuration = 600 / boxFrames.length;
            scaleDuration = 500;
            bounceDelay = 2000L;
            floatDuration = 1200L;
            finishDelay = 2000L;
            ringDuration = 1000;
            ringDelay = 1000;
        }

        // Accessors used by the helper tasks and listeners.
        public static int getBoxDelay(Welcome.RefreshAnimator animator) {
            return animator.boxDelay;
        }

        public static int getCloudCount(Welcome.RefreshAnimator animator) {
            return animator.cloudCount;
        }

        public static long getBounceDelay(Welcome.RefreshAnimator animator) {
            return animator.bounceDelay;
        }

        public static int getBallCount(Welcome.RefreshAnimator animator) {
            return animator.ballCount;
        }

        public static boolean isRunning(Welcome.RefreshAnimator animator) {
            return animator.running;
        }

        public static int getScaleDuration(Welcome.RefreshAnimator animator) {
            return animator.scaleDuration;
        }

        public static Handler getHandler(Welcome.RefreshAnimator animator) {
            return animator.handler;
        }

        public static Random getRandom(Welcome.RefreshAnimator animator) {
            return animator.random;
        }

        public static int[] getCloudRes(Welcome.RefreshAnimator animator) {
            return animator.cloudRes;
        }

        public static int getRingDelay(Welcome.RefreshAnimator animator) {
            return animator.ringDelay;
        }

        public static boolean isStarted(Welcome.RefreshAnimator animator) {
            return animator.started;
        }

        /**
         * Returns the value it stored so a caller can assign and test it in one expression.
         */
        public static boolean setStarted(Welcome.RefreshAnimator animator, boolean started) {
            animator.started = started;
            return started;
        }

        public static boolean setRunning(Welcome.RefreshAnimator animator, boolean running) {
            animator.running = running;
            return running;
        }

        /**
         * Call-through methods let the external tasks and listeners invoke this class's private
         * methods.
         */
        public static void callAddFloatingCloud(Welcome.RefreshAnimator animator, ViewGroup ring) {
            animator.addFloatingCloud(ring);
        }

        public static void callAddFlyingItem(Welcome.RefreshAnimator animator, RelativeLayout ringHolder) {
            animator.addFlyingItem(ringHolder);
        }

        public static void callPostAfterLayout(Welcome.RefreshAnimator animator, ViewGroup view, View floatingView) {
            animator.postAfterLayout(view, floatingView);
        }

        public static void callOpenBox(Welcome.RefreshAnimator animator, ViewGroup view, View ringBg,
                                       ViewGroup ringHolder, View ringBtn) {
            animator.openBox(view, ringBg, ringHolder, ringBtn);
        }

        public static void callPlayFrames(Welcome.RefreshAnimator animator, View v, int[] res, int duration) {
            animator.playFrames(v, res, duration);
        }

        public static void callStartRingAnimation(Welcome.RefreshAnimator animator, ViewGroup view) {
            animator.startRingAnimation(view);
        }

        public void startRefresh(ViewGroup view) {
            Log.i("refresh", "start");

            // The flags are set before the size check, so a view that has not been measured yet
            // leaves both true while nothing is added or scheduled; call this after layout.
            running = true;
            started = true;

            measuredWidth = view.getMeasuredWidth();
            measuredHeight = view.getMeasuredHeight();

            if (measuredWidth == 0 || measuredHeight == 0) {
                return;
            }
            addRingBackground(view);
            // The first follow-up step runs delay ms after the ring is added.
            handler.postDelayed(new DelayedRefreshTask(this, view), delay);
        }

        private void addRingBackground(ViewGroup view) {
            Log.i("refresh", "addRingBackground");
            // add ring view
            RelativeLayout ringHolder = (RelativeLayout) RelativeLayout.inflate(context, R.layout.stub_ring, null);
            view.addView(ringHolder);
            ringHolder.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            ImageView ringBg = ringHolder.findViewById(R.id.iv_ring_bg);
            ImageView ringBtn = ringHolder.findViewById(R.id.iv_ring_btn);

            // The ring background starts at 10% size and grows linearly to full size over
            // ringDuration (1000 ms); the property animator starts by itself on the next frame,
            // without a start call.
            ringBg.setScaleX(0.1f);
            ringBg.setScaleY(0.1f);

            ringBg.animate().scaleX(1f).scaleY(1f)
                    .setInterpolator(new LinearInterpolator())
                    .setDuration(ringDuration)
                    .setListener(new RingScaleListener(this, view, ringBg, ringHolder, ringBtn));

            // Timed from the same moment as DelayedRefreshTask, so with delay 3000 it runs at 2000
            // ms; a delay below ringDelay gives a negative wait, which makes the task run at once.
            ringHolder.postDelayed(new RingDelayedTask(this, ringBg, ringBtn), delay - ringDelay);
        }

        private void openBox(final ViewGroup view, View ringBg, ViewGroup ringHolder, View ringBtn) {
            Log.i("refresh", "openBox");
            AnimationDrawable backgroundAnim = new AnimationDrawable();
            // AnimationDrawable loops by default, so the three box frames repeat every 600 ms
            // until the background is replaced.
            backgroundAnim.addFrame(ContextCompat.getDrawable(context, boxFrames[0]), frameDuration);
            backgroundAnim.addFrame(ContextCompat.getDrawable(context, boxFrames[1]), frameDuration);
            backgroundAnim.addFrame(ContextCompat.getDrawable(context, boxFrames[2]), frameDuration);
            ringBtn.setBackgroundDrawable(backgroundAnim);
            backgroundAnim.start();

            // Fires at 210 ms, just after the second box frame appears at 200 ms.
            handler.postDelayed(new BoxOpenTask(this, ringBtn), frameDuration + 10);
        }

        /**
         * Every frame gets the same duration and the sequence loops; an empty res array gives a
         * drawable with no frames.
         */
        private void playFrames(View v, int[] res, int duration) {
            AnimationDrawable animationDrawable
                    = new AnimationDrawable();
            for (int r : res) {
                animationDrawable.addFrame(ContextCompat.getDrawable(context, r), duration);
            }
            animationDrawable.setOneShot(false);
            v.setBackgroundDrawable(animationDrawable);
            animationDrawable.start();
        }

        private void addFloatingCloud(ViewGroup ring) {
            ImageView ivCloud = new ImageView(context);
            // The one random index picks both the image and its aspect ratio in scaleForIndex, so
            // they stay matched.
            int index = random.nextInt(floatingRes.length);
            ivCloud.setImageResource(floatingRes[index]);
            ring.addView(ivCloud);
            int cloudSize = cloudWidth;
            cloudSize = scaleForIndex(index, cloudSize);
            // Width is fixed at cloudWidth, and only the height follows the image's ratio.
            ivCloud
                    .setLayoutParams(new RelativeLayout.LayoutParams(cloudWidth, cloudSize));
            ((RelativeLayout.LayoutParams) ivCloud
                    .getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);

            // Values in [0, 4), so a cloud ends between 1x and 5x its laid-out size.
            float scaleRange = random.nextFloat() * 4;
            float scalePosition = random.nextFloat() * 7f / 3f;
            // A fresh random path for each cloud, starting from the cloud's centred layout
            // position.
            Path path = buildPath();
            ScalePathAnimation animation = new ScalePathAnimation(path, ring, ivCloud, scaleRange, scalePosition);
            animation.setDuration(floatDuration);
            animation.setInterpolator(new LinearInterpolator());
            animation.setAnimationListener(new FloatingCloudListener(this, ring, ivCloud));
            ivCloud.startAnimation(animation);
        }

        /**
         * Builds the path relative to the view's own position, because the POSITION_MATRIX_FLAG
         * matrix yields a translation offset. With a 1000x800 host, the start falls in x [-500,
         * 500) and y [-400, 400).
         */
        private Path buildPath() {
            Path path = new Path();
            path.moveTo(0, 0);

            float startX = -measuredWidth / 2 + random.nextFloat() * measuredWidth;
            float startY = -measuredHeight / 2 + random.nextFloat() * measuredHeight;
            PointF start = new PointF(startX, startY);
            PointF control1 = nextControlPoint(start);
            PointF control2 = nextControlPoint(control1);

            // start and control1 act as the two Bezier control points and control2 as the end
            // point, so the curve bends toward start and ends further out than control1.
            path.cubicTo(start.x, start.y, control1.x, control1.y, control2.x, control2.y);
            return path;
        }

        /**
         * Steps outward along whichever axis dominates the point's offset from the centre. For
         * (300, 100) in a 1000x800 host, the first branch adds up to 125 to x and shifts y by -200
         * to +200. On a diagonal, the earlier branch wins, and (0, 0) takes the first branch.
         */
        private PointF nextControlPoint(PointF startingPoint) {
            if (startingPoint.x >= 0 && Math.abs(startingPoint.x) >= Math.abs(startingPoint.y)) {
                return new PointF(startingPoint.x + random.nextFloat() * measuredWidth / 8,
                        startingPoint.y - measuredHeight / 4 + random.nextFloat() * measuredHeight / 2);
            } else if (startingPoint.x <= 0 && Math.abs(startingPoint.x) >= Math.abs(startingPoint.y)) {
                return new PointF(startingPoint.x - random.nextFloat() * measuredWidth / 8,
                        startingPoint.y - measuredHeight / 4 + random.nextFloat() * measuredHeight / 2);
            } else if (startingPoint.y >= 0 && Math.abs(startingPoint.x) <= Math.abs(startingPoint.y)) {
                return new PointF(startingPoint.x - measuredWidth / 4 + random.nextFloat() * measuredWidth / 2,
                        startingPoint.y + random.nextFloat() * measuredHeight / 8);
            } else if (startingPoint.y <= 0 && Math.abs(startingPoint.x) <= Math.abs(startingPoint.y)) {
                return new PointF(startingPoint.x - measuredWidth / 4 + random.nextFloat() * measuredWidth / 2,
                        startingPoint.y - random.nextFloat() * measuredHeight / 8);
            }
            return new PointF(startingPoint.x, startingPoint.y);
        }

        private void startRingAnimation(final ViewGroup view) {
            RelativeLayout ring = view.findViewById(R.id.rl_frist_box_parent);
            // Posting to the ring defers RingLayoutTask until after pending layout, so the ring's
            // size is known when it runs.
            ring.post(new RingLayoutTask(this, ring));

            long currentTimeMillis = System.currentTimeMillis();
            // BounceTimerTask gets the time at which this call started and runs bounceDelay (2000
            // ms) later.
            handler.postDelayed(new BounceTimerTask(this, currentTimeMillis), bounceDelay);
        }

        private void addFlyingItem(final RelativeLayout ringHolder) {
            ImageView ivItem = new ImageView(context);
            // Added without rules, so the item sits at the holder's top-left, and the path's
            // absolute coordinates become offsets from that corner.
            ringHolder.addView(ivItem);

            int index = random.nextInt(flyingRes.length);
            // Width is in [minCloudSize, minCloudSize + cloudSizeRange); at density 2 that is 20
            // to 89 px, and the height then follows the image's ratio.
            int width = minCloudSize + random.nextInt(cloudSizeRange);
            int height = scaleForIndex(index, width);
            ivItem.setImageResource(flyingRes[index]);
            ivItem.setLayoutParams(new RelativeLayout.LayoutParams(width, height));

            // Falls straight down from above the top edge.
            Point start = new Point(random.nextInt(measuredWidth), 0 - height);
            // Starting at y = -height puts the item just out of view above the top edge, and the
            // fall ends with its bottom edge at the host's bottom.
            Point end = new Point(start.x, measuredHeight - height);

            Path p = new Path();
            p.moveTo(start.x, start.y);
            p.lineTo(end.x, end.y);

            // Duration is between 300 and 1799 ms, so items fall at different speeds.
            int duration = minFlyTime + random.nextInt(flyTimeRange);
            PathMoveAnimation animation = new PathMoveAnimation(p, ringHolder, ivItem);
            animation.setDuration(duration);
            // fillAfter holds the item at its end point once the fall completes, instead of
            // snapping back to the top-left.
            animation.setFillAfter(true);
            animation.setAnimationListener(new FlyingItemListener(this, ringHolder, ivItem));
            ivItem.startAnimation(animation);
        }

        private void postAfterLayout(final ViewGroup view, final View floatingView) {
            // Posting to floatingView runs FloatingViewTask on the UI thread after the view's
            // pending work in the queue.
            floatingView.post(new FloatingViewTask(this, floatingView));
        }

        // Scales a size by the aspect ratio assigned to the given key.
        private int scaleForIndex(int index, int raw) {
            // The multiplication runs before the integer division to keep precision: raw 70 gives
            // 47 for key 0 and 79 for key 3 (4900 / 62 truncated). Keys 5 and 13, and any key
            // outside 0 to 14, fall to the default and return raw unchanged.
            int change;
            switch (index) {
                case 0:
                    change = raw * 47 / 70;
                    break;
                case 1:
                    change = raw * 65 / 70;
                    break;
                case 2:
                    change = raw * 69 / 70;
                    break;
                case 3:
                    change = raw * 70 / 62;
                    break;
                case 4:
                    change = raw * 55 / 70;
                    break;
                case 6:
                    change = raw * 69 / 70;
                    break;
                case 7:
                    change = raw * 62 / 70;
                    break;
                case 8:
                    change = raw * 34 / 40;
                    break;
                case 9:
                    change = raw * 40 / 37;
                    break;
                case 10:
                    change = raw * 24 / 40;
                    break;
                case 11:
                    change = raw * 39 / 40;
                    break;
                case 12:
                    change = raw * 37 / 40;
                    break;
                case 14:
                    change = raw * 38 / 40;
                    break;
                default:
                    change = raw;
                    break;
            }
            return change;
        }

        public int dpToPx(float dp) {
            // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 35 dp
            // at density 3 gives 105.5, which becomes 105.
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        }

        /**
         * Moves the target along the path and grows it. The scale is set directly on the view
         * rather than on the Transformation, so it stays on the view after the animation ends.
         */
        static class ScalePathAnimation extends Animation {

            public PathMeasure pathMeasure;
            public float pathLength;
            public View target;
            public final float scaleRange;

            public ScalePathAnimation(Path path, View floatingHolder, View target, float scaleRange, float scaleXPosition) {
                // forceClosed is false, so the length covers only the drawn curve and does not add
                // a closing segment back to the start.
                pathMeasure = new PathMeasure(path, false);
                pathLength = pathMeasure.getLength();
                this.target = target;
                // Hardware layering is requested on the holder that contains the animated child.
                floatingHolder.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                this.scaleRange = scaleRange;
            }

            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                Matrix matrix = t.getMatrix();
                // Replaces the transformation matrix with a pure translation to the point at this
                // fraction of the length; with only the position flag, the view does not rotate
                // with the curve.
                pathMeasure.getMatrix(pathLength * interpolatedTime, matrix,
                        PathMeasure.POSITION_MATRIX_FLAG);

                target.setScaleX(1 + scaleRange * interpolatedTime);
                target.setScaleY(1 + scaleRange * interpolatedTime);

                // Fades out over the last 30% of the animation.
                if (interpolatedTime >= 0.7) {
                    // At 0.85 the alpha is 1 - 0.15 / 0.3 = 0.5, and it reaches 0 at the end.
                    t.setAlpha(1 - (interpolatedTime - 0.7f) / 0.3f);
                }
            }
        }

        /**
         * Translation-only counterpart of ScalePathAnimation, used for the falling items, with no
         * scaling or fading.
         */
        static class PathMoveAnimation extends Animation {

            public PathMeasure pathMeasure;
            public float pathLength;
            public View view;

            public PathMoveAnimation(Path path, View floatingHolder, View view) {
                pathMeasure = new PathMeasure(path, false);
                pathLength = pathMeasure.getLength();
                this.view = view;
                floatingHolder.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                Matrix matrix = t.getMatrix();
                pathMeasure.getMatrix(pathLength * interpolatedTime, matrix,
                        PathMeasure.POSITION_MATRIX_FLAG);
            }
        }
    }
}
