/*
 * Shows short toasts on the application instance and, in RefreshAnimator, builds a timed refresh
 * effect from Views added to a given root. start records the root's measured size, then adds an
 * inflated ring background whose image scales up over boxAnimDuration. It also schedules
 * RefreshDelayRunnable after duration milliseconds on a main-looper Handler. Further steps play
 * three box frames, send ring images along random curves from the centre, and drop images from
 * random x positions. The animator creates runnable and listener objects with itself as owner;
 * these reach its private state and steps through the static accessors and run* methods. Random
 * picks resources, sizes, paths and timings for each image.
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
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.fentalix.vitalcapacity.R;
import com.fentalix.vitalcapacity.base.MyApp;

import java.util.Random;

public class ToastUtil {
    public static void showToast(String msg) {
        // Uses the application instance as context, so no Activity is needed; as with any Toast,
        // the caller must be on a thread with a Looper, normally the main thread.
        Toast.makeText(MyApp.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }


    public static void showToast( @StringRes int resId) {
        // Resolves the string resource first, then delegates to the String overload.
        showToast(MyApp.getInstance().getString(resId));
    }


    public static class RefreshAnimator {
        public final int[] openFrameIds;
        public final Context context;
        public final Handler handler;
        public final Random random;
        public final int minCount = 5;
        public final int countRange = 5;
        /**
         * A falling image's duration in addFlyingImage is minFlyDuration plus a random value below
         * flyDurationRange, giving 300 to 1799 ms.
         */
        public final int minFlyDuration = 300;
        public final int flyDurationRange = 1500;
        public final int delayStep = 200;
        public final int openFrameDuration = 500;
        public final int[] boxFrameIds = new int[0];
        /**
         * Falling image width is minImageWidth plus a random value below imageWidthRange, that is
         * from 10 dp up to just under 45 dp in pixels.
         */
        public final int minImageWidth;
        public final int imageWidthRange;
        /**
         * Per-frame time of the box animation, derived from boxImageIds: 600 / 3 = 200 ms.
         */
        public final int frameDuration;
        /**
         * Both flags are set true by start, even when it returns early, and can be changed through
         * setStarted and setRunning.
         */
        public boolean started;
        public boolean running;
        public final int ringImageIds[] = new int[0];
        /**
         * Captured from the root in start; they bound the random x in addFlyingImage and the curve
         * points in createPath and nextControlPoint.
         */
        public int measuredWidth;
        public int height;
        public final int flyingImageIds[] = new int[0];
        /**
         * Width in pixels of each ring image; addImage derives its height through scaleByIndex.
         */
        public final int ringSize;
        public final int boxImageIds[] = new int[]{R.mipmap.img_box_1, R.mipmap.img_box_2, R.mipmap.img_box_3};
        public final int maxBoxSize;
        public long loopDuration = 2000;
        /**
         * 400 + 300 + 500 = 1200 ms for each ring image's curve animation.
         */
        public long ringAnimDuration = (400+300+500);
        public long finishDelay = 2000;
        /**
         * 1000 ms for the ring background to grow; boxDelay reuses it as the lead time before
         * duration in addRingBackground.
         */
        public final int boxAnimDuration = 500 * 2;
        /**
         * Delay from start to RefreshDelayRunnable; addRingBackground also posts
         * RingBackgroundRunnable at duration - boxDelay.
         */
        public final int duration;
        public final int boxDelay = boxAnimDuration;
        public RefreshAnimator(Context context, int duration) {
            this.context = context;
            this.duration = duration;
            // Binding the Handler to the main looper makes posted runnables run on the UI thread,
            // whichever thread built the animator.
            this.handler = new Handler(Looper.getMainLooper());
            this.random = new Random();
            openFrameIds = new int[0];
            minImageWidth = dpToPx(10);
            imageWidthRange = dpToPx(45 - 10);
            ringSize = dpToPx(8);
            maxBoxSize = dpToPx(15);
            frameDuration = 600 / boxImageIds.length;
        }

        /**
         * The static accessors and forwarders below open private fields and methods to the helper
         * runnables and listeners; the setters return the value written, so they can be used
         * inside expressions.
         */
        public static long getLoopDuration(RefreshAnimator animator) {
            return animator.loopDuration;
        }

        public static boolean isStarted(RefreshAnimator animator) {
            return animator.started;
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

        public static int getCountRange(RefreshAnimator animator) {
            return animator.countRange;
        }

        public static int getBoxDelay(RefreshAnimator animator) {
            return animator.boxDelay;
        }

        public static int getMinCount(RefreshAnimator animator) {
            return animator.minCount;
        }

        public static int getOpenFrameDuration(RefreshAnimator animator) {
            return animator.openFrameDuration;
        }

        public static int[] getOpenFrameIds(RefreshAnimator animator) {
            return animator.openFrameIds;
        }

        public static int getDelayStep(RefreshAnimator animator) {
            return animator.delayStep;
        }

        public static boolean setRunning(RefreshAnimator animator, boolean running) {
            animator.running = running;
            return running;
        }

        public static boolean setStarted(RefreshAnimator animator, boolean started) {
            animator.started = started;
            return started;
        }

        public static void runOpenBox(RefreshAnimator animator, ViewGroup boxGroup, View boxBg, ViewGroup root, View rootBg) {
            animator.openBox(boxGroup, boxBg, root, rootBg);
        }

        public static void runAddImage(RefreshAnimator animator, ViewGroup root) {
            animator.addImage(root);
        }

        public static void runAddFlyingImage(RefreshAnimator animator, RelativeLayout rl) {
            animator.addFlyingImage(rl);
        }

        public static void runPostToView(RefreshAnimator animator, ViewGroup group, View view) {
            animator.postToView(group, view);
        }

        public static void runPlayFrames(RefreshAnimator animator, View view, int[] frameIds, int duration) {
            animator.playFrames(view, frameIds, duration);
        }

        public static void runScheduleFinish(RefreshAnimator animator, ViewGroup root) {
            animator.scheduleFinish(root);
        }

        /**
         * Rounds to the nearest pixel: at density 2.75, 10 dp gives 27.5 + 0.5 = 28.0, cast to 28.
         */
        public int dpToPx( float dp) {
            return (int)(dp * context.getResources().getDisplayMetrics().density + 0.5f);
        }

        /**
         * Adds one ring image centred in root and animates it along a random cubic curve while it
         * grows and fades; RingImageListener is told when it ends.
         */
        private void addImage(final ViewGroup root) {
            ImageView imageView = new ImageView(context);
            int index = random.nextInt(ringImageIds.length);
            imageView.setImageResource(ringImageIds[index]);
            root.addView(imageView);
            int width = ringSize;
            int height = scaleByIndex(index, width);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            imageView.setLayoutParams(params);
            ((RelativeLayout.LayoutParams) imageView.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
            // A value in [0, 4), so the image scales from 1 up to under 5 times its size.
            float maxScale = random.nextFloat()*4;
            float alpha = random.nextFloat()*7/3;
            Animation animation = new PathScaleAnimation(createPath(), root, imageView, maxScale, alpha);
            animation.setDuration(ringAnimDuration);
            animation.setInterpolator(new LinearInterpolator());
            animation.setAnimationListener(new RingImageListener(this,root,imageView));
            imageView.startAnimation(animation);
        }

        private void scheduleFinish(final ViewGroup root) {
            // Posts a FlyingImageRunnable to the found layout. Then, loopDuration (2000 ms) later,
            // it posts BurstEndRunnable with the time this call began.
            RelativeLayout rootBg = root.findViewById(0);

            rootBg.post(new FlyingImageRunnable(this, rootBg));

            final long startTime = System.currentTimeMillis();
            handler.postDelayed(new BurstEndRunnable(this, startTime), loopDuration);
        }


        public void start(final ViewGroup root) {
            Log.i("refresh", "start");
            running = true;
            started = true;
            // The root must already be measured: if either size is 0, nothing is added or
            // scheduled, although running and started stay true.
            measuredWidth = root.getMeasuredWidth();
            height = root.getMeasuredHeight();
            if (measuredWidth == 0 || height == 0) {
                return;
            }

            addRingBackground(root);

            // Scheduled after addRingBackground so the background's growth starts first; with
            // duration 3000 this fires 3 s after start.
            handler.postDelayed(new RefreshDelayRunnable(this, root), duration);
        }

        /**
         * Plays the three box frames, 200 ms each, as rootBg's background. OpenBoxRunnable is
         * posted at frameDuration + 10 = 210 ms, just after the first frame has shown.
         */
        private void openBox(final ViewGroup boxGroup, final View boxBg, final ViewGroup root, final View rootBg) {
            Log.i("refresh", "openBox");
            AnimationDrawable drawable = new AnimationDrawable();
            drawable.addFrame(ContextCompat.getDrawable(context, boxImageIds[0]), frameDuration);
            drawable.addFrame(ContextCompat.getDrawable(context, boxImageIds[1]), frameDuration);
            drawable.addFrame(ContextCompat.getDrawable(context, boxImageIds[2]), frameDuration);
            rootBg.setBackgroundDrawable(drawable);
            drawable.start();

            handler.postDelayed(new OpenBoxRunnable(this,rootBg), frameDuration+10);
        }

        private void playFrames(final View view,  final int[] frameIds, final int duration) {
            AnimationDrawable drawable = new AnimationDrawable();
            for(int frameId:frameIds) {
                drawable.addFrame(ContextCompat.getDrawable(context, frameId), duration);

            }
            // A non-one-shot drawable loops until stopped or replaced; four frames at 500 ms, for
            // example, repeat every 2 s.
            drawable.setOneShot(false);
            view.setBackgroundDrawable(drawable);
            drawable.start();
        }

        private void addRingBackground(final ViewGroup root) {
            Log.i("refresh", "addRingBackground");
            RelativeLayout rl = (RelativeLayout) RelativeLayout.inflate(context,0, null);
            root.addView(rl);
            rl.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            ImageView bgView = rl.findViewById(0);
            ImageView lightView = rl.findViewById(0);

            // The background image starts at 10% scale and grows linearly to full size over
            // boxAnimDuration; RingBackgroundListener receives the animation's events.
            bgView.setScaleX(0.1f);
            bgView.setScaleY(0.1f);
            bgView.animate().scaleX(1f).scaleY(1f).setInterpolator(new LinearInterpolator()).setDuration(boxAnimDuration).setListener(new RingBackgroundListener(this,  root, bgView, rl, lightView));

            // With duration 3000 this runs at 2000 ms, 1000 ms before RefreshDelayRunnable. A
            // duration under 1000 gives a negative delay, which Handler clamps to zero, so it runs
            // as soon as possible.
            rl.postDelayed(new RingBackgroundRunnable(this, bgView, lightView), duration - boxDelay);
        }

        /**
         * Returns a height for the given width from a fixed per-index ratio in integer math. For
         * example, width 100 at index 0 gives 4700 / 70 = 67 after truncation. Indices with no
         * case (5, 13, 15, above 15 or negative) keep the height equal to the width.
         */
        private int scaleByIndex(int index, int width) {
            int height = width;
            switch (index) {
                case 0:
                    height = width * 47 / 70;
                    break;
                case 1:
                    height = width * 65 / 70;
                    break;
                case 2:
                    height = width * 69 / 70;
                    break;
                case 3:
                    height = width * 70 / 62;
                    break;
                case 4:
                    height = width * 55 / 70;
                    break;
                case 6:
                    height = width * 69 / 70;
                    break;
                case 7:
                    height = width * 62 / 70;
                    break;
                case 8:
                    height = width * 34 / 40;
                    break;
                case 9:
                    height = width * 40 / 37;
                    break;
                case 10:
                    height = width * 24 / 40;
                    break;
                case 11:
                    height = width * 39 / 40;
                    break;
                case 12:
                    height = width * 37 / 40;
                    break;
                case 14:
                    height = width * 38 / 40;
                    break;
                case 15:
                    break;
            }
            return height;
        }


        private void addFlyingImage(RelativeLayout rl) {
            ImageView imageView = new ImageView(context);
            rl.addView(imageView);
            int resIndex = random.nextInt(flyingImageIds.length);
            // nextInt needs imageWidthRange above 0, which holds while dpToPx(35) rounds to at
            // least 1 pixel.
            int w = minImageWidth + random.nextInt(imageWidthRange);
            int h = scaleByIndex(resIndex, w);
            imageView.setImageResource(flyingImageIds[resIndex]);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
            imageView.setLayoutParams(params);

            // Starts at a random x in [0, measuredWidth), one image height above the top edge, and
            // falls straight down to height - h, so its bottom ends at the measured bottom.
            // nextInt is valid here because start returns before scheduling anything when
            // measuredWidth is 0.
            Point p1 = new Point(random.nextInt(measuredWidth), 0 - h);
            Point p2 = new Point(p1.x, height - h);
            Path path = new Path();
            path.moveTo(p1.x, p1.y);
            path.lineTo(p2.x, p2.y);
            // Example: a random value of 700 gives 300 + 700 = 1000 ms for this fall.
            int animDuration = minFlyDuration + random.nextInt(flyDurationRange);
            Animation animation = new PathMoveAnimation(path, rl, imageView);
            animation.setDuration(animDuration);
            // Keeping the final transformation leaves the image at the path's end after the
            // animation, instead of jumping back to its layout position.
            animation.setFillAfter(true);
            animation.setAnimationListener(new FlyingImageListener(this, rl,imageView));
            imageView.startAnimation(animation);
        }

        private void postToView(ViewGroup group, View view) {
            // The view's own queue runs ViewPostRunnable on the UI thread; group is not read.
            view.post(new ViewPostRunnable(this, view));
        }


        /**
         * Builds a cubic curve from the origin, which is the image's centred position. cubicTo
         * takes p4 and p2 as control points and p3 as the end, each point chained outward from the
         * one before.
         */
        private Path createPath() {
            Path path = new Path();
            PointF p1 = new PointF(0, 0);
            // Integer halves of the measured size: for 1080 by 600, x falls in [-540, 540) and y
            // in [-300, 300).
            PointF p4 = new PointF(-measuredWidth/2 + random.nextFloat() * measuredWidth, -height/2 + random.nextFloat() * height);
            PointF p2 = nextControlPoint(p4);
            PointF p3 = nextControlPoint(p2);
            path.moveTo(p1.x, p1.y);
            path.cubicTo(p4.x, p4.y, p2.x, p2.y, p3.x, p3.y);
            return path;
        }

        /**
         * Steps outward along the dominant axis of start. If |x| is at least |y|, x moves up to
         * width/8 further in its sign's direction and y is jittered by up to height/4 either way.
         * Otherwise y moves up to height/8 along its sign and x is jittered by up to width/4. Ties
         * go to the x branch. Example: start (300, 100), size 1080 by 600, gives x in [300, 435)
         * and y in [-50, 250).
         */
        private PointF nextControlPoint(PointF start) {
            PointF p = null;

            if (start.x >= 0 && Math.abs(start.x) >= Math.abs(start.y)) {
                p = new PointF(start.x + random.nextFloat()*measuredWidth/8, start.y - height/4 + random.nextFloat() * height/2);
            } else if (start.x <= 0 && Math.abs(start.x) >= Math.abs(start.y)) {
                p = new PointF(start.x - random.nextFloat()*measuredWidth/8, start.y - height/4 + random.nextFloat() * height/2);
            } else if (start.y >= 0 && Math.abs(start.x) <= Math.abs(start.y)) {
                p = new PointF(start.x - measuredWidth/4 + random.nextFloat() * measuredWidth/2, start.y + random.nextFloat()*height/8);
            } else if (start.y <= 0 && Math.abs(start.x) <= Math.abs(start.y)) {
                p = new PointF(start.x- measuredWidth/4 + random.nextFloat() * measuredWidth/2, start.y - random.nextFloat()*height/8);
            } else {
                p = new PointF(start.x, start.y);
            }
            return p;
        }


        /**
         * Each frame translates the view to the point at the elapsed fraction of the path length.
         * Scale is set on the view itself, not on the Transformation, so it persists after the
         * animation.
         */
        static class PathScaleAnimation extends Animation {
            public PathMeasure pathMeasure;
            public float pathLength;
            public View view;
            public final float scaleDelta;

            public PathScaleAnimation(Path path, View parent, View view, float maxScale, float alpha) {
                pathMeasure = new PathMeasure(path, false);
                pathLength = pathMeasure.getLength();
                this.view = view;
                parent.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                scaleDelta = maxScale;
            }

            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                Matrix matrix = t.getMatrix();
                pathMeasure.getMatrix(pathLength * interpolatedTime, matrix, PathMeasure.POSITION_MATRIX_FLAG);
                view.setScaleX(1.0f + scaleDelta * interpolatedTime);
                view.setScaleY(1.0f + scaleDelta * interpolatedTime);

                // Alpha falls linearly over the last 30% of the time: at 0.85 it is 1 - 0.15 / 0.3
                // = 0.5, reaching 0 at the end.
                if (interpolatedTime >= 0.7) {
                    t.setAlpha(1.0f - (interpolatedTime - 0.7f) / 0.3f);
                }
            }
        }

        /**
         * Translation only, relative to the view's laid-out position. addFlyingImage adds no
         * layout rules, so that position is the parent's top-left and path coordinates act as
         * parent coordinates.
         */
        static class PathMoveAnimation extends Animation {
            public PathMeasure pathMeasure;
            public float pathLength;
            public View view;

            public PathMoveAnimation(Path path, View parent, View view) {
                pathMeasure = new PathMeasure(path, false);
                pathLength = pathMeasure.getLength();
                this.view = view;
                parent.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                Matrix matrix = t.getMatrix();
                pathMeasure.getMatrix(pathLength * interpolatedTime, matrix, PathMeasure.POSITION_MATRIX_FLAG);
            }
        }

    }
}
