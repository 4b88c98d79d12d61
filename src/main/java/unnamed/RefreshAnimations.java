/*
 * Resolves string resources through the application instance and plays a layered refresh animation
 * inside a root ViewGroup. RefreshAnimator.start reads the root's measured size, adds a ring layer
 * that grows from 10% to full size, and posts a StartTask after `duration` ms. Stones fall in
 * straight lines, bubbles fly from the centre along random cubic curves, and a box plays three
 * open frames. Runnables and listeners built with `this` read the flags, the Random and the tuning
 * values through the static getters, and reach private steps through the access* methods. Every
 * path is sized from width and height, which start sets.
 */
package unnamed;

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

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.fentalix.vitalcapacity.R;
import com.fentalix.vitalcapacity.base.MyApp;

import java.util.Random;

public class RefreshAnimations {

    /**
     * Looks the resource up on the application-wide instance, so callers need no Context of their
     * own.
     */
    public static String getString(@StringRes int i) {
        return MyApp.getInstance().getString(i);
    }

    @NonNull
    public static String getFormattedString(@StringRes int i, Object... objArr) {
        // Substitutes objArr into the resource's format specifiers in order, as Context.getString
        // with format arguments does.
        return MyApp.getInstance().getString(i, objArr);
    }

    /**
     * Holds the state shared by one refresh animation and its posted steps; pixel sizes are fixed
     * at construction from the display density.
     */
    public static class RefreshAnimator {
        /**
         * Root size in px, captured by start; every random position and path is drawn from these
         * two values.
         */
        public int height;
        /**
         * start sets both flags true; setRunning and setActive change them for the helpers, which
         * read them via isRunning and isActive.
         */
        public boolean running;
        public int width;
        public boolean active;
        public final Context context;
        /**
         * Milliseconds the ring layer is shown before StartTask runs; RingRunnable is scheduled
         * boxDelay ms earlier than that.
         */
        public final int duration;
        public final Handler handler;
        public final Random random;
        public final int[] fallingImages;
        public final int[] openFrames;
        public final int[] pieceImages;
        public final int[] boxImages;
        public final int[] bubbleImages;
        public final int bubbleCount;
        public final int stoneCount;
        /**
         * Each stone falls for minFallDuration + nextInt(fallDurationRange), i.e. 300 to 1799 ms.
         */
        public final int minFallDuration;
        public final int fallDurationRange;
        public final int pauseDuration;
        /**
         * Stone width in px is minStoneWidth + nextInt(stoneWidthRange), so from 10 dp up to just
         * under 45 dp.
         */
        public final int minStoneWidth;
        public final int stoneWidthRange;
        public final int bubbleSize;
        public final int bubbleSizeRange;
        /**
         * Time per box-open frame: integer division of 600 by 3 frames gives 200 ms each, with any
         * remainder dropped.
         */
        public final int frameDuration;
        public final int openDuration;
        public long cycleDuration;
        public long bubbleDuration;
        public long startDelay;
        public final int ringDuration;
        public final int boxDelay;

        public RefreshAnimator(Context context, int duration) {
            this.context = context;
            this.duration = duration;
            handler = new Handler(Looper.getMainLooper());
            random = new Random();
            fallingImages = new int[0];
            openFrames = new int[]{R.mipmap.img_box_1, R.mipmap.img_box_2, R.mipmap.img_box_3};
            pieceImages = new int[0];
            boxImages = new int[0];
            bubbleImages = new int[0];
            bubbleCount = 5;
            stoneCount = 5;
            minFallDuration = 300;
            fallDurationRange = 1500;
            pauseDuration = 200;
            minStoneWidth = dpToPx(10.0f);
            stoneWidthRange = dpToPx(35.0f);
            bubbleSize = dpToPx(8.0f);
            bubbleSizeRange = dpToPx(15.0f);
            frameDuration = 600 / openFrames.length;
            openDuration = 500;
            cycleDuration = 2000L;
            bubbleDuration = 1200L;
            startDelay = 2000L;
            ringDuration = 1000;
            boxDelay = 1000;
        }

        // Static accessors used by the helper runnables and listeners
        public static long getCycleDuration(RefreshAnimator animator) {
            return animator.cycleDuration;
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

        public static int getStoneCount(RefreshAnimator animator) {
            return animator.stoneCount;
        }

        public static int getBoxDelay(RefreshAnimator animator) {
            return animator.boxDelay;
        }

        public static int getBubbleCount(RefreshAnimator animator) {
            return animator.bubbleCount;
        }

        public static int getOpenDuration(RefreshAnimator animator) {
            return animator.openDuration;
        }

        public static int[] getBoxImages(RefreshAnimator animator) {
            return animator.boxImages;
        }

        public static int getPauseDuration(RefreshAnimator animator) {
            return animator.pauseDuration;
        }

        /**
         * Adds one bubble centred in the group with a random image and growth factor, and flies it
         * along createRandomPath for bubbleDuration ms at a linear pace; a BubbleListener holding
         * the group and view receives its animation events.
         */
        private void addBubble(ViewGroup group) {
            ImageView view = new ImageView(context);
            int index = random.nextInt(bubbleImages.length);
            view.setImageResource(bubbleImages[index]);
            group.addView(view);
            int imageHeight = scaleHeight(index, bubbleSize);
            view.setLayoutParams(new RelativeLayout.LayoutParams(bubbleSize, imageHeight));
            ((RelativeLayout.LayoutParams) view.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
            // Growth factor in [0, 4), so the bubble ends at between 1 and 5 times its size.
            float scale = random.nextFloat() * 4.0f;
            float extra = random.nextFloat() * 7.0f / 3.0f;
            Animation animation = new BubblePathAnimation(createRandomPath(), group, view, scale, extra);
            animation.setDuration(bubbleDuration);
            animation.setInterpolator(new LinearInterpolator());
            animation.setAnimationListener(new BubbleListener(this, group, view));
            view.startAnimation(animation);
        }

        /**
         * Posts a StoneSpawner on the stone layer right away and a StoneTimer after cycleDuration
         * ms, giving the timer the wall-clock time at scheduling.
         */
        private void startStoneAnimation(ViewGroup group) {
            RelativeLayout layout = group.findViewById(0);
            layout.post(new StoneSpawner(this, layout));
            long currentTimeMillis = System.currentTimeMillis();
            handler.postDelayed(new StoneTimer(this, currentTimeMillis), cycleDuration);
        }

        /**
         * Returns the value just stored so callers can set and test the flag in one expression.
         */
        public static boolean setRunning(RefreshAnimator animator, boolean running) {
            animator.running = running;
            return running;
        }

        public static boolean setActive(RefreshAnimator animator, boolean active) {
            animator.active = active;
            return active;
        }

        public static void accessOpenBox(RefreshAnimator animator, ViewGroup stoneLayer, View stone, ViewGroup bubbleLayer, View box) {
            animator.openBox(stoneLayer, stone, bubbleLayer, box);
        }

        /**
         * Inflates a full-size ring layer over addTo, grows the ring from 10% to full size in
         * ringDuration ms with a RingAnimatorListener attached, and schedules RingRunnable at
         * duration - boxDelay ms. With duration 3000 that is 2000 ms, one second before StartTask;
         * a duration below boxDelay gives a negative delay, which Handler treats as zero.
         */
        private void addRingBackground(ViewGroup addTo) {
            Log.i("refresh", "addRingBackground");
            RelativeLayout view = (RelativeLayout) RelativeLayout.inflate(context, 0, null);
            addTo.addView(view);
            RelativeLayout.LayoutParams layParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(layParams);
            final ImageView ring = view.findViewById(0);
            final ImageView innerRing = view.findViewById(0);
            ring.setScaleX(0.1f);
            ring.setScaleY(0.1f);
            ring.animate().scaleX(1.0f).scaleY(1.0f).setInterpolator(new LinearInterpolator()).setDuration(ringDuration)
                    .setListener(new RingAnimatorListener(this, addTo, ring, view, innerRing));
            view.postDelayed(new RingRunnable(this, ring, innerRing), duration - boxDelay);
        }

        public static void accessAddBubble(RefreshAnimator animator, ViewGroup group) {
            animator.addBubble(group);
        }

        public static void accessAddStone(RefreshAnimator animator, RelativeLayout layout) {
            animator.addStone(layout);
        }

        public static void accessStartBoxAnimation(RefreshAnimator animator, ViewGroup rootView, View box) {
            animator.startBoxAnimation(rootView, box);
        }

        public static void accessPlayFrames(RefreshAnimator animator, View view, int[] frames, int frameTime) {
            animator.playFrames(view, frames, frameTime);
        }

        public static void accessStartStoneAnimation(RefreshAnimator animator, ViewGroup group) {
            animator.startStoneAnimation(group);
        }

        /**
         * width and height come from the last measure pass, so start only works after layout; if
         * either is zero nothing is added or scheduled, yet both flags are left true.
         */
        public void start(final ViewGroup rootView) {
            Log.i("refresh", "start");
            running = true;
            active = true;
            width = rootView.getMeasuredWidth();
            height = rootView.getMeasuredHeight();

            if (width != 0 && height != 0) {
                addRingBackground(rootView);
                handler.postDelayed(new StartTask(this, rootView), duration);
            }
        }

        /**
         * Starts a three-frame AnimationDrawable as the box background and posts BoxRunnable after
         * one frame time plus 10 ms, 210 ms with 200 ms frames, before all three frames have
         * shown.
         */
        private void openBox(ViewGroup stoneLayer, View stone, ViewGroup bubbleLayer, View box) {
            Log.i("refresh", "openBox");
            AnimationDrawable boxFrameList = new AnimationDrawable();
            boxFrameList.addFrame(ContextCompat.getDrawable(context, openFrames[0]), frameDuration);
            boxFrameList.addFrame(ContextCompat.getDrawable(context, openFrames[1]), frameDuration);
            boxFrameList.addFrame(ContextCompat.getDrawable(context, openFrames[2]), frameDuration);
            box.setBackgroundDrawable(boxFrameList);
            boxFrameList.start();
            handler.postDelayed(new BoxRunnable(this, box), frameDuration + 10);
        }

        /**
         * Builds a looping AnimationDrawable of the given frames, frameTime ms each, and starts it
         * as the view's background; an empty array gives a drawable with no frames.
         */
        private void playFrames(View view, int[] frames, int frameTime) {
            AnimationDrawable drawable = new AnimationDrawable();
            int length = frames.length;
            for (int i = 0; i < length; i++) {
                drawable.addFrame(ContextCompat.getDrawable(context, frames[i]), frameTime);
            }
            drawable.setOneShot(false);
            view.setBackgroundDrawable(drawable);
            drawable.start();
        }

        // Random cubic curve starting at the origin, heading outward
        private Path createRandomPath() {
            Path path = new Path();
            path.moveTo(0.0f, 0.0f);
            // First control point is uniform over a box of the root's size centred on the origin:
            // with width 1080, x lies in [-540, 540).
            PointF first = new PointF(-width / 2 + random.nextFloat() * width, -height / 2 + random.nextFloat() * height);
            // Each further point is pushed away from the origin along its main axis, so the curve
            // tends outward.
            PointF second = nextControlPoint(first);
            PointF third = nextControlPoint(second);
            path.cubicTo(first.x, first.y, second.x, second.y, third.x, third.y);
            return path;
        }

        // Moves the point further in the direction it mainly lies in
        private PointF nextControlPoint(PointF point) {
            PointF next;
            // Steps away from zero along the axis the point mostly lies on, by up to an eighth of
            // that dimension, and jitters the other coordinate within a quarter either way. With
            // width 800 and height 1600, (300, 100) leans right, so next x is in [300, 400) and y
            // in [-300, 500); (0, 0) takes this branch.
            if (point.x >= 0.0f && Math.abs(point.x) >= Math.abs(point.y)) {
                next = new PointF(point.x + random.nextFloat() * width / 8.0f, point.y - height / 4 + random.nextFloat() * height / 2.0f);
            } else {
                next = point.x <= 0.0f && Math.abs(point.x) >= Math.abs(point.y)
                        ? new PointF(point.x - random.nextFloat() * width / 8.0f, point.y - height / 4 + random.nextFloat() * height / 2.0f)
                        : point.y >= 0.0f && Math.abs(point.x) <= Math.abs(point.y)
                        ? new PointF(point.x - width / 4 + random.nextFloat() * width / 2.0f, point.y + random.nextFloat() * height / 8.0f)
                        : point.y <= 0.0f && Math.abs(point.x) <= Math.abs(point.y)
                        ? new PointF(point.x - width / 4 + random.nextFloat() * width / 2.0f, point.y - random.nextFloat() * height / 8.0f)
                        : new PointF(point.x, point.y);
            }
            return next;
        }

        /**
         * Adds one stone with a random image and width and moves it straight down at a random x,
         * from y = -stoneHeight, fully above the top, to where its lower edge meets the layout's
         * bottom.
         */
        private void addStone(RelativeLayout layout) {
            ImageView view = new ImageView(context);
            layout.addView(view);
            int index = random.nextInt(fallingImages.length);
            // At density 2 this is 20 + nextInt(70), giving 20 to 89 px.
            int stoneWidth = minStoneWidth + random.nextInt(stoneWidthRange);
            int stoneHeight = scaleHeight(index, stoneWidth);
            view.setImageResource(fallingImages[index]);
            view.setLayoutParams(new RelativeLayout.LayoutParams(stoneWidth, stoneHeight));
            Point from = new Point(random.nextInt(width), 0 - stoneHeight);
            Point to = new Point(from.x, height - stoneHeight);
            Path path = new Path();
            path.moveTo(from.x, from.y);
            path.lineTo(to.x, to.y);
            int fallDuration = minFallDuration + random.nextInt(fallDurationRange);
            Animation animation = new StonePathAnimation(path, layout, view);
            animation.setDuration(fallDuration);
            // Fill-after holds the stone at its landing spot when the fall ends instead of
            // snapping back to its layout position.
            animation.setFillAfter(true);
            animation.setAnimationListener(new ReleaseAnimationListener(this, layout, view));
            view.startAnimation(animation);
        }

        private void startBoxAnimation(ViewGroup rootView, View box) {
            // Posting to the box's queue runs ItemRemovalRunnable on the UI thread after the
            // current message, not inside the caller.
            box.post(new ItemRemovalRunnable(this, box));
        }

        public int dpToPx(float dp) {
            // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 is
            // 27.5 + 0.5, cast to 28.
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        }

        // Height for the given width, by the aspect ratio of the image at that index
        private int scaleHeight(int index, int size) {
            // Multiplies before dividing to keep integer precision: index 0 at width 70 gives 47,
            // index 3 at width 62 gives 70. Indexes without a case, such as 5 and 13, return the
            // width unchanged.
            switch (index) {
                case 0:
                    size = size * 47 / 70;
                    break;
                case 1:
                    size = size * 65 / 70;
                    break;
                case 2:
                    size = size * 69 / 70;
                    break;
                case 3:
                    size = size * 70 / 62;
                    break;
                case 4:
                    size = size * 55 / 70;
                    break;
                case 6:
                    size = size * 69 / 70;
                    break;
                case 7:
                    size = size * 62 / 70;
                    break;
                case 8:
                    size = size * 34 / 40;
                    break;
                case 9:
                    size = size * 40 / 37;
                    break;
                case 10:
                    size = size * 24 / 40;
                    break;
                case 11:
                    size = size * 39 / 40;
                    break;
                case 12:
                    size = size * 37 / 40;
                    break;
                case 14:
                    size = size * 38 / 40;
                    break;
                default:
                    break;
            }
            return size;
        }

        /**
         * Translates the view along a path by the fraction of its length reached, grows the view
         * in step, and fades it over the last 30% of the run; the hardware layer goes on the
         * enclosing group.
         */
        static class BubblePathAnimation extends Animation {
            public PathMeasure pathMeasure;
            public float pathLength;
            public View target;
            public final float scale;

            public BubblePathAnimation(Path path, View view, View target, float scale, float extra) {
                pathMeasure = new PathMeasure(path, false);
                pathLength = pathMeasure.getLength();
                this.target = target;
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                this.scale = scale;
            }

            @Override
            public void applyTransformation(float interpolatedTime, Transformation transformation) {
                Matrix matrix = transformation.getMatrix();
                // Flag 1 is PathMeasure.POSITION_MATRIX_FLAG: the matrix gets only the translation
                // to that point, without turning along the tangent.
                pathMeasure.getMatrix(pathLength * interpolatedTime, matrix, 1);
                // Scale is set on the view directly rather than through the matrix, rising
                // linearly from 1 to 1 + scale.
                target.setScaleX(scale * interpolatedTime + 1.0f);
                target.setScaleY(scale * interpolatedTime + 1.0f);
                if (interpolatedTime >= 0.7) {
                    // Alpha falls from 1 at 0.7 to 0.5 at 0.85 and 0 at the end.
                    transformation.setAlpha(1.0f - (interpolatedTime - 0.7f) / 0.3f);
                }
            }
        }

        /**
         * Same path following without scaling or fading; addStone sets no interpolator, so
         * Animation's default easing paces the fall.
         */
        static class StonePathAnimation extends Animation {
            public PathMeasure pathMeasure;
            public float pathLength;
            public View target;

            public StonePathAnimation(Path path, View view, View target) {
                pathMeasure = new PathMeasure(path, false);
                pathLength = pathMeasure.getLength();
                this.target = target;
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            @Override
            public void applyTransformation(float interpolatedTime, Transformation transformation) {
                Matrix matrix = transformation.getMatrix();
                pathMeasure.getMatrix(pathLength * interpolatedTime, matrix, 1);
            }
        }
    }
}
