/*
 * Runs a layered refresh animation from a base activity: RefreshAnimator keeps a main-thread
 * Handler, a Random, dp-derived sizes and the shared running/active flags and measured group size.
 * start records the group's measured size, adds a ring background layer and schedules a
 * RefreshRunnable after refreshInterval. The other steps (box opening, bubbles, falling items,
 * looping frames, layout preparation) are private and reached through the static run* wrappers.
 * The runnables and listeners built here receive the animator and read or write its state through
 * the static accessors. start must run after the group has been measured, because a zero width or
 * height stops it before anything is scheduled.
 */
package com.fentalix.vitalcapacity.base;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.fentalix.vitalcapacity.R;

import java.util.Random;

import unnamed.AnimateFadeRunnable;
import unnamed.BubbleEndListener;
import unnamed.FloatEndListener;
import unnamed.LayoutReadyRunnable;
import unnamed.RefreshConstants;
import unnamed.RefreshRunnable;
import unnamed.RefreshTimeLogger;
import unnamed.RingEndListener;
import unnamed.ShowViewRunnable;
import unnamed.ViewReadyRunnable;

public class BaseActivity extends AppCompatActivity implements RefreshConstants {
    /**
     * Set from the runtime class, so every subclass logs under its own simple name.
     */
    public String TAG = getClass().getSimpleName();

    /**
     * Holds the timing, sizing and random state for one refresh cycle; every view it adds goes
     * into a caller-supplied group, and every delay is posted on the main looper.
     */
    public static class RefreshAnimator {

        /**
         * Milliseconds until RefreshRunnable fires after start; the ring fade is also posted
         * relative to it.
         */
        public final int refreshInterval;
        public final Context context;
        /**
         * Bound to the main looper so posted runnables can touch views on the UI thread.
         */
        public final Handler handler;
        public final Random random;

        /**
         * 是否处于播放中的标志位
         */
        public boolean running;
        /**
         * ViewGroup的尺寸
         */
        public int groupWidth, groupHeight;
        /**
         * Raised together with running in start; the rest of the cycle reads and clears it through
         * isActive/setActive.
         */
        public boolean active;

        /**
         * 同屏气泡数量
         */
        public final int bubbleMaxCount = 5;
        /**
         * 同屏漂浮物数量
         */
        public final int flyingMaxCount = 5;
        /**
         * 同屏漂浮物存活时间
         */
        public final int flyingMinDuration = 300;
        /**
         * Falling duration is flyingMinDuration plus nextInt(flyingDurationRange), so it spans 300
         * to 1799 ms.
         */
        public final int flyingDurationRange = 1500;

        /*
         * 气泡漂浮时间
         */
        public long bubbleDuration = 1200;

        public final int shortDelay = 200;

        /**
         * 漂浮物宽度就范围
         */
        public final int flyingMinWidth;
        /**
         * Falling width is flyingMinWidth plus nextInt(flyingWidthRange); at density 2 that is 20
         * px plus 0 to 69 px.
         */
        public final int flyingWidthRange;
        public final int bubbleSize;
        public final int spaceMargin;

        /**
         * 开箱动画每帧时长
         */
        public final int frameDuration;

        public final int stepDelay = 500;

        /**
         * Delay before RefreshTimeLogger runs in prepareLayout.
         */
        public long timeoutMillis = 2000;

        public long idleMillis = 2000;

        /**
         * ringDuration is the white ring's scale-up time; ringFinishDelay is how long before
         * refreshInterval the ring fade is posted, e.g. interval 3000 gives a fade at 2000 ms.
         */
        public final int ringDuration = 1000;
        public final int ringFinishDelay = 1000;


        /**
         * Pixel sizes need the context's display density, so they are computed here. Field
         * initializers run before this body, so boxFrameIds is already filled at the frameDuration
         * line even though it is declared lower down: 600 / 3 gives 200 ms per frame.
         */
        public RefreshAnimator(Context context, int refreshInterval) {
            this.context = context;
            this.refreshInterval = refreshInterval;
            this.handler = new Handler(Looper.getMainLooper());
            this.random = new Random();
            this.flyingMinWidth = dpToPx(10);
            this.flyingWidthRange = dpToPx(35);
            this.bubbleSize = dpToPx(8);
            this.spaceMargin = dpToPx(15);
            this.frameDuration = 600 / boxFrameIds.length;
        }

        /**
         * These static accessors take the animator explicitly, so helper runnables and listeners
         * can read its state without holding private access.
         */
        public static long getTimeoutMillis(RefreshAnimator animator) {
            return animator.timeoutMillis;
        }

        public static boolean isActive(RefreshAnimator animator) {
            return animator.active;
        }

        public static Handler getHandler(RefreshAnimator animator) {
            return animator.handler;
        }

        public static Random getRandom(RefreshAnimator animator) {
            return animator.random;
        }

        public static boolean isRunning(RefreshAnimator animator) {
            return animator.running;
        }

        public static int getFlyingMaxCount(RefreshAnimator animator) {
            return animator.flyingMaxCount;
        }

        public static int getRingFinishDelay(RefreshAnimator animator) {
            return animator.ringFinishDelay;
        }

        public static int getBubbleMaxCount(RefreshAnimator animator) {
            return animator.bubbleMaxCount;
        }

        public static int getStepDelay(RefreshAnimator animator) {
            return animator.stepDelay;
        }

        public static int[] getFrameIds(RefreshAnimator animator) {
            return animator.frameIds;
        }

        public static int getShortDelay(RefreshAnimator animator) {
            return animator.shortDelay;
        }

        /**
         * Both setters return the value just stored, so a caller can assign and test in one
         * expression.
         */
        public static boolean setRunning(RefreshAnimator animator, boolean running) {
            animator.running = running;
            return running;
        }

        public static boolean setActive(RefreshAnimator animator, boolean active) {
            animator.active = active;
            return active;
        }

        /**
         * The run* wrappers only forward to the matching private method on the given animator.
         */
        public static void runOpenBox(RefreshAnimator animator, ViewGroup group, View bottomView, ViewGroup container, View bottom) {
            animator.openBox(group, bottomView, container, bottom);
        }

        public static void runAddBubble(RefreshAnimator animator, ViewGroup group) {
            animator.addBubble(group);
        }

        public static void runAddFallingItem(RefreshAnimator animator, RelativeLayout container) {
            animator.addFallingItem(container);
        }

        public static void runPostViewReady(RefreshAnimator animator, ViewGroup group, View view) {
            animator.postViewReady(group, view);
        }

        public static void runPlayFrames(RefreshAnimator animator, View target, int[] res, int duration) {
            animator.playFrames(target, res, duration);
        }

        public static void runPrepareLayout(RefreshAnimator animator, ViewGroup group) {
            animator.prepareLayout(group);
        }

        /**
         * The flags are set before the size check, so on an unmeasured group the animator is
         * marked running and active, but nothing is added or scheduled.
         */
        public void start(ViewGroup group) {
            Log.i("refresh", "start");
            running = true;
            active = true;
            groupWidth = group.getMeasuredWidth();
            groupHeight = group.getMeasuredHeight();
            // A measured size of zero means the group has not been laid out yet; the bubble and
            // falling paths need real dimensions.
            if (groupWidth == 0 || groupHeight == 0) {
                return;
            }
            addRingBackground(group);
            handler.postDelayed(new RefreshRunnable(this, group), refreshInterval);
        }

        /**
         * The view with id v_refresh must be a RelativeLayout inside group. post defers
         * LayoutReadyRunnable until after its next layout pass, and the logger gets the start time
         * so it can compare it once timeoutMillis has passed.
         */
        private void prepareLayout(ViewGroup group) {
            RelativeLayout bottomView;
            bottomView = group.findViewById(R.id.v_refresh);
            bottomView.post(new LayoutReadyRunnable(this, bottomView));

            final long startTime = System.currentTimeMillis();
            handler.postDelayed(new RefreshTimeLogger(this, startTime), timeoutMillis);
        }

        /**
         * 添加圆环背景层
         */
        private void addRingBackground(ViewGroup group) {
            Log.i("refresh", "addRingBackground");
            ImageView whiteRing;
            final ImageView black;
            // Inflated with a null root, so no layout params come from the XML root; they are set
            // right after addView to fill the group.
            RelativeLayout layout = (RelativeLayout) RelativeLayout.inflate(context, R.layout.view_ring, null);
            group.addView(layout);
            RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layout.setLayoutParams(lparams);

            whiteRing = layout.findViewById(R.id.iv_ring_white);
            black = layout.findViewById(R.id.iv_ring_black);
            // The white ring starts at 10% size and grows linearly to full size over ringDuration;
            // RingEndListener receives both rings and the layer to continue from there.
            whiteRing.setScaleX(0.1f);
            whiteRing.setScaleY(0.1f);

            whiteRing.animate().scaleX(1.0f).scaleY(1.0f).setInterpolator(new LinearInterpolator()).setDuration(ringDuration).setListener(new RingEndListener(this, group, whiteRing, layout, black));

            // Posted on the ring layer rather than the handler, so it runs on that view's queue at
            // refreshInterval minus ringFinishDelay.
            layout.postDelayed(new AnimateFadeRunnable(this, whiteRing, black), refreshInterval - ringFinishDelay);
        }

        public final int[] flyingIds = new int[0];
        /**
         * openBox reads indexes 0 to 2 directly, so this array must keep at least three entries;
         * frameDuration also divides by its length.
         */
        public final int[] boxFrameIds = new int[]{R.mipmap.img_box_1, R.mipmap.img_box_2, R.mipmap.img_box_3};
        public final int[] spareIds = new int[0];
        public final int[] frameIds = new int[0];
        public final int[] bubbleIds = new int[0];

        /**
         * Adds one image that drops straight down at a random x. With groupHeight 1000 and an item
         * height of 30, it moves from y -30 (just above the top) to y 970 (resting on the bottom
         * edge). fillAfter keeps it at the end point until FloatEndListener runs.
         */
        private void addFallingItem(RelativeLayout container) {
            final ImageView imageView = new ImageView(context);
            container.addView(imageView);

            // The same random index picks both the image and its height ratio in scaleByIndex.
            int index = random.nextInt(flyingIds.length);
            int width = flyingMinWidth + random.nextInt(flyingWidthRange);
            int h = scaleByIndex(index, width);
            imageView.setImageResource(flyingIds[index]);
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(width, h));

            Point start = new Point(random.nextInt(groupWidth), 0 - h);
            Point end = new Point(start.x, groupHeight - h);
            Path path = new Path();
            path.moveTo(start.x, start.y);
            path.lineTo(end.x, end.y);

            int duration = flyingMinDuration + random.nextInt(flyingDurationRange);
            PathMoveAnimation animation = new PathMoveAnimation(path, container, imageView);
            animation.setDuration(duration);
            animation.setFillAfter(true);
            animation.setAnimationListener(new FloatEndListener(this, container, imageView));
            imageView.startAnimation(animation);
        }

        /**
         * Adds one bubble centred in the group. Its path starts at the origin, so every path point
         * is an offset from that centre.
         */
        private void addBubble(ViewGroup group) {
            final ImageView imageView = new ImageView(context);
            int index = random.nextInt(bubbleIds.length);
            imageView.setImageResource(bubbleIds[index]);
            group.addView(imageView);
            int size = bubbleSize;
            int h = scaleByIndex(index, size);
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(size, h));

            // getLayoutParams returns the params object set just above, so the added rule takes
            // effect on the next layout.
            RelativeLayout.LayoutParams lparams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            lparams.addRule(RelativeLayout.CENTER_IN_PARENT);

            // fromScale falls in [0, 4) and sets how much the bubble grows; toScale falls in [0,
            // 7/3).
            float fromScale = random.nextFloat() * 4;
            float toScale = random.nextFloat() * 7 / 3;
            Path path = createPath();
            ScaleFadeAnimation animation = new ScaleFadeAnimation(path, group, imageView, fromScale, toScale);
            animation.setDuration(bubbleDuration);
            animation.setInterpolator(new LinearInterpolator());
            animation.setAnimationListener(new BubbleEndListener(this, group, imageView));
            imageView.startAnimation(animation);
        }

        /**
         * Builds a cubic curve from the origin. The first control point lies anywhere in a box the
         * size of the group centred on the origin, e.g. x in [-500, 500) and y in [-400, 400) for
         * 1000 by 800. Each later point is pushed further outward by nextPoint.
         */
        private Path createPath() {
            Path path = new Path();
            path.moveTo(0, 0);

            PointF start = new PointF(-groupWidth / 2 + random.nextFloat() * groupWidth, -groupHeight / 2 + random.nextFloat() * groupHeight);
            PointF p1 = nextPoint(start);
            PointF end = nextPoint(p1);

            path.cubicTo(start.x, start.y, p1.x, p1.y, end.x, end.y);
            return path;
        }

        /**
         * Moves outward along the dominant axis of start and adds sideways jitter. For (300, 100)
         * the first branch applies: x grows by up to groupWidth/8, and y moves by up to
         * groupHeight/4 either way. A point on a diagonal or at the origin takes the earliest
         * matching branch.
         */
        private PointF nextPoint(PointF start) {
            PointF end;
            if (start.x >= 0 && Math.abs(start.x) >= Math.abs(start.y)) {
                end = new PointF(start.x + random.nextFloat() * groupWidth / 8, start.y - groupHeight / 4 + random.nextFloat() * groupHeight / 2);
            } else if (start.x <= 0 && Math.abs(start.x) >= Math.abs(start.y)) {
                end = new PointF(start.x - random.nextFloat() * groupWidth / 8, start.y - groupHeight / 4 + random.nextFloat() * groupHeight / 2);
            } else if (start.y >= 0 && Math.abs(start.x) <= Math.abs(start.y)) {
                end = new PointF(start.x - groupWidth / 4 + random.nextFloat() * groupWidth / 2, start.y + random.nextFloat() * groupHeight / 8);
            } else if (start.y <= 0 && Math.abs(start.x) <= Math.abs(start.y)) {
                end = new PointF(start.x - groupWidth / 4 + random.nextFloat() * groupWidth / 2, start.y - random.nextFloat() * groupHeight / 8);
            } else {
                end = new PointF(start.x, start.y);
            }
            return end;
        }

        /**
         * 开箱动画 openingBox
         */
        private void openBox(ViewGroup group, View bottomView, ViewGroup container, View bottom) {
            // Plays the three box frames at frameDuration each, 600 ms in total, as the background
            // of bottom.
            Log.i("refresh", "openBox");

            //帧动画
            AnimationDrawable frameAnimation = new AnimationDrawable();
            frameAnimation.addFrame(ContextCompat.getDrawable(context, boxFrameIds[0]), frameDuration);
            frameAnimation.addFrame(ContextCompat.getDrawable(context, boxFrameIds[1]), frameDuration);
            frameAnimation.addFrame(ContextCompat.getDrawable(context, boxFrameIds[2]), frameDuration);
            bottom.setBackgroundDrawable(frameAnimation);
            frameAnimation.start();

            // ShowViewRunnable fires one frame plus 10 ms after the start (210 ms with three
            // frames), while the frame sequence is still playing.
            handler.postDelayed(new ShowViewRunnable(this, bottom), frameDuration + 10);
        }

        /**
         * 循环帧动画
         */
        private void playFrames(View target, int[] res, int duration) {
            // Every frame gets the same duration, and setOneShot(false) makes the sequence repeat
            // until the background is replaced or stopped.
            AnimationDrawable frameAnimation = new AnimationDrawable();
            for (int id : res) {
                frameAnimation.addFrame(ContextCompat.getDrawable(context, id), duration);
            }
            frameAnimation.setOneShot(false);
            target.setBackgroundDrawable(frameAnimation);
            frameAnimation.start();
        }

        private void postViewReady(ViewGroup group, View view) {
            view.post(new ViewReadyRunnable(this, view));
        }

        public int dpToPx(float dp) {
            // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is
            // 27.5, which becomes 28.
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);

        }

        /**
         * Returns the height for an image index from a per-image height-to-width ratio. The
         * multiplication comes first in integer math, so a width of 30 at index 0 gives 1410 / 70
         * = 20, and at index 3 gives 2100 / 62 = 33. Indexes 5, 13 and any not listed keep the
         * input size.
         */
        private int scaleByIndex(int index, int bubbleSize) {
            int size = bubbleSize;
            switch (index) {
                case 0:
                    size = bubbleSize * 47 / 70;
                    break;
                case 1:
                    size = bubbleSize * 65 / 70;
                    break;
                case 2:
                    size = bubbleSize * 69 / 70;
                    break;
                case 3:
                    size = bubbleSize * 70 / 62;
                    break;
                case 4:
                    size = bubbleSize * 55 / 70;
                    break;
                case 6:
                    size = bubbleSize * 69 / 70;
                    break;
                case 7:
                    size = bubbleSize * 62 / 70;
                    break;
                case 8:
                    size = bubbleSize * 34 / 40;
                    break;
                case 9:
                    size = bubbleSize * 40 / 37;
                    break;
                case 10:
                    size = bubbleSize * 24 / 40;
                    break;
                case 11:
                    size = bubbleSize * 39 / 40;
                    break;
                case 12:
                    size = bubbleSize * 37 / 40;
                    break;
                case 14:
                    size = bubbleSize * 38 / 40;
                    break;
                default:
                    break;
            }
            return size;
        }
        //    - - -    内部类   - - -

        static class PathMoveAnimation extends Animation {
            public PathMeasure pathMeasure;
            public float pathLength;
            public View target;

            public PathMoveAnimation(Path path, View container, View target) {
                this.pathMeasure = new PathMeasure(path, false);
                this.pathLength = pathMeasure.getLength();
                this.target = target;
                container.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                Matrix matrix = t.getMatrix();
                // Distance along the path grows in proportion to interpolated time;
                // POSITION_MATRIX_FLAG writes only translation, so the image never rotates to
                // follow the path.
                float currentLength = pathLength * interpolatedTime;

                pathMeasure.getMatrix(currentLength, matrix, PathMeasure.POSITION_MATRIX_FLAG);
            }
        }

        /**
         * Moves the target along a path like PathMoveAnimation, and also grows it and fades it
         * out. Scale is set on the view's own properties, not on the Transformation, so the final
         * scale stays after the animation ends.
         */
        static class ScaleFadeAnimation extends Animation {
            public final float scale;
            public PathMeasure pathMeasure;
            public float pathLength;
            public View target;

            public ScaleFadeAnimation(Path path, View container, View target, float fromScale, float toScale) {
                this.pathMeasure = new PathMeasure(path, false);
                this.pathLength = pathMeasure.getLength();
                this.target = target;
                container.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                scale = fromScale;
            }

            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                Matrix matrix = t.getMatrix();
                float currentLength = pathLength * interpolatedTime;

                pathMeasure.getMatrix(currentLength, matrix, PathMeasure.POSITION_MATRIX_FLAG);

                // Scale goes from 1 at the start to 1 + scale at the end; with scale 3 the bubble
                // ends at four times its size.
                target.setScaleX(1 + scale * interpolatedTime);
                target.setScaleY(1 + scale * interpolatedTime);

                // alpha动画
                float value;
                // Alpha is touched only in the last 30% of the time. At 0.85, value is 0.5 and
                // alpha is 0.5; at 1.0, alpha reaches 0.
                if (interpolatedTime >= 0.7) {
                    value = (interpolatedTime - 0.7f) / 0.3f;
                    t.setAlpha(1 - value);
                }
            }

        }
    }


}
