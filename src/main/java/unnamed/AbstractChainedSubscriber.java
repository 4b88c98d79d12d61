/*
 * Ends a subscription in one of two ways, and a nested class runs a timed refresh animation on
 * Android views. AbstractChainedSubscriber keeps the Cancellable it gets in onSubscribe and
 * reports it to an optional next CompositeCancellable. On completion or error it either attaches
 * the Cancellable there or disposes it. RefreshAnimator starts from start(rootView): it reads the
 * root's measured size, adds a ring layer that grows from a tenth of its size, and schedules the
 * box, flying-object and timer steps through a main-looper Handler and view posts. Rings and
 * falling images move along Paths through two Animation subclasses, and static accessors give the
 * scheduled runnables and listeners access to its fields and private steps.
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

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fentalix.vitalcapacity.R;

import java.util.Random;

/**
 * Subscriber that, when finished, passes its Cancellable on to the next CompositeCancellable
 * instead of cancelling it. With no next composite it cancels. Overrides of onComplete, onError and
 * onSubscribe must call super.
 */
public abstract class AbstractChainedSubscriber<T> implements Subscriber<T> {
    /**
     * Public and mutable. A null value makes onComplete take the dispose branch and makes
     * onSubscribe skip the update call.
     */
    public CompositeCancellable composite;
    /**
     * Stays null until onSubscribe runs; while it is null, onComplete does nothing at all.
     */
    public Cancellable subscription;

    /**
     * Leaves composite null, so this subscriber disposes its subscription on completion instead of
     * handing it on.
     */
    public AbstractChainedSubscriber() {
    }

    @Override
    @CallSuper
    public void onComplete() {
        // Hand-off takes priority over cancelling: when a next composite exists, the subscription
        // stays live and is attached there. A later onComplete finds composite null and takes
        // the cancel branch.
        if (composite != null && subscription != null) {
            composite.attach(subscription);
            composite = null;
        } else if (subscription != null && !subscription.isDisposed()) {
            // The isDisposed check stops a second dispose when onComplete runs again, for example
            // through onError after an earlier completion.
            subscription.dispose();
        }
    }

    /**
     * Items are ignored here; only the end-of-stream handling of the subscription is built in, and
     * subclasses override this to consume values.
     */
    @Override
    public void onNext(T t) {
    }

    @Override
    @CallSuper
    public void onError(Throwable throwable) {
        // An error finishes the same way as completion: the throwable is neither stored nor
        // rethrown, and only the hand-off or dispose step runs.
        onComplete();
    }

    @Override
    @CallSuper
    public void onSubscribe(Cancellable cancellable) {
        // This is stored first so that onComplete can later hand it off or cancel it. The next
        // composite is told about it at once through update.
        subscription = cancellable;
        if (composite != null) {
            composite.update(subscription);
        }
    }

    /**
     * A null composite means onComplete will cancel the subscription rather than hand it off.
     */
    public AbstractChainedSubscriber(@Nullable CompositeCancellable compositeCancellable) {
        composite = compositeCancellable;
    }

    /**
     * Returns null if onSubscribe has not been called yet; after a hand-off it still returns the
     * Cancellable now attached to the composite.
     */
    public Cancellable getSubscription() {
        return subscription;
    }

    /**
     * Holds all timing constants and view-sizing state for one refresh animation; start must run
     * first, because it fills measuredWidth and measuredHeight, which the path and size code
     * depends on.
     */
    public static class RefreshAnimator {
        public final Context context;
        /**
         * Milliseconds, used twice: start waits this long before starting the flying objects, and
         * addRingBackground subtracts loopDelay from it for the box step.
         */
        public final int totalDelay;
        /**
         * Bound to the main looper, so every step posted through it runs on the UI thread, where
         * the views are changed.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());
        public final Random random = new Random();
        public final int[] flyingIds = new int[0];
        /**
         * openBox reads exactly indexes 0, 1 and 2 of this array, and its length also sets
         * frameDuration in the constructor.
         */
        public final int[] boxFrameIds = new int[]{R.mipmap.img_box_1, R.mipmap.img_box_2, R.mipmap.img_box_3};
        public final int[] spareIds = new int[0];
        public final int[] frameIds = new int[0];
        public final int[] ringIds = new int[0];
        public final int maxRings = 5;
        public final int maxBoxes = 5;
        /**
         * Together with flyDurationRange, gives addFlyingObject a duration of 300 plus
         * nextInt(1500), that is 300 to 1799 ms.
         */
        public final int minFlyDuration = 300;
        public final int flyDurationRange = 1500;
        public final int boxDelay = 200;
        public final int minFlySize;
        public final int flySizeRange;
        public final int ringSize;
        public final int ringSpread;
        public final int frameDuration;
        public final int boxDuration = 500;
        public final int fadeDuration = 1000;
        public final int loopDelay = 1000;
        /**
         * Delay in ms between startFlyingObjects and the RefreshTimerRunnable it schedules; 2000
         * by default.
         */
        public long refreshDelay = 2000;
        /**
         * Length of each ring's PathFadeAnimation in addRing, in ms.
         */
        public long animDuration = 1200;
        public long totalDuration = 2000;
        /**
         * Set by start from the root view; createFlyPath, nextControlPoint and addFlyingObject use
         * it, so these are 0 until start has run.
         */
        public int measuredWidth;
        public int measuredHeight;
        /**
         * Both flags are set to true by start and changed afterwards only through setRunning and
         * setStarted.
         */
        public boolean running;
        public boolean started;

        /**
         * Pixel sizes are fixed here from the display density. At density 2.0, minFlySize is 20,
         * flySizeRange 70, ringSize 16 and ringSpread 30. frameDuration is 600 / 3 = 200 ms per
         * box frame.
         */
        public RefreshAnimator(Context context, int totalDelay) {
            this.context = context;
            this.totalDelay = totalDelay;
            minFlySize = dpToPx(10);
            flySizeRange = dpToPx(35);
            ringSize = dpToPx(8);
            ringSpread = dpToPx(15);
            frameDuration = 600 / boxFrameIds.length;
        }

        // Static accessors used by the separate callback classes.
        public static long getRefreshDelay(RefreshAnimator animator) {
            // Returns the current value, which is read at call time, so a change to refreshDelay
            // before startFlyingObjects runs is seen by it.
            return animator.refreshDelay;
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

        public static int getMaxBoxes(RefreshAnimator animator) {
            return animator.maxBoxes;
        }

        public static int getLoopDelay(RefreshAnimator animator) {
            return animator.loopDelay;
        }

        public static int getMaxRings(RefreshAnimator animator) {
            return animator.maxRings;
        }

        public static int getBoxDuration(RefreshAnimator animator) {
            return animator.boxDuration;
        }

        public static int[] getFrameIds(RefreshAnimator animator) {
            return animator.frameIds;
        }

        public static int getBoxDelay(RefreshAnimator animator) {
            return animator.boxDelay;
        }

        public static boolean setRunning(RefreshAnimator animator, boolean running) {
            // The setters return the value they store, so a caller can set a flag and test it in
            // one expression.
            animator.running = running;
            return running;
        }

        public static boolean setStarted(RefreshAnimator animator, boolean started) {
            animator.started = started;
            return started;
        }

        public static void runOpenBox(RefreshAnimator animator, ViewGroup extraLayer, View ringImage, ViewGroup rootView, View boxImage) {
            // The run* forwarders pass their arguments through unchanged to the matching private
            // step, letting the scheduled callback classes call code they cannot reach directly.
            animator.openBox(extraLayer, ringImage, rootView, boxImage);
        }

        public static void runAddRing(RefreshAnimator animator, ViewGroup rootView) {
            animator.addRing(rootView);
        }

        public static void runAddFlyingObject(RefreshAnimator animator, RelativeLayout rootView) {
            animator.addFlyingObject(rootView);
        }

        public static void runRemoveFlyingObject(RefreshAnimator animator, ViewGroup rootView, View flyingImage) {
            animator.removeFlyingObject(rootView, flyingImage);
        }

        public static void runPlayFrames(RefreshAnimator animator, View imageView, int[] frameRes, int durationPerFrame) {
            animator.playFrames(imageView, frameRes, durationPerFrame);
        }

        public static void runStartFlyingObjects(RefreshAnimator animator, ViewGroup rootView) {
            animator.startFlyingObjects(rootView);
        }

        /**
         * Moves the view along a path by translation only. POSITION_MATRIX_FLAG leaves out the
         * path's tangent, so it never rotates the view.
         */
        static class PathMoveAnimation extends Animation {
            public float pathLength;
            public PathMeasure pathMeasure;
            public View view;

            /**
             * The path is measured once here with forceClosed false, so its length covers only the
             * open curve. Construction also moves rootView onto a hardware layer.
             */
            public PathMoveAnimation(Path path, final View rootView, final View view) {
                this.pathMeasure = new PathMeasure(path, false);
                this.pathLength = pathMeasure.getLength();
                this.view = view;
                rootView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            @Override
            public void applyTransformation(float interpolatedTime, Transformation transformation) {
                Matrix matrix = transformation.getMatrix();
                // Distance along the path grows in step with interpolated time. With a 400 px path
                // at time 0.5, the view is translated to the point 200 px along it.
                pathMeasure.getMatrix(pathLength * interpolatedTime, matrix, PathMeasure.POSITION_MATRIX_FLAG);
            }
        }

        /**
         * Moves a view along a path like PathMoveAnimation, and also scales the view up and fades
         * it out near the end.
         */
        static class PathFadeAnimation extends Animation {
            public PathMeasure pathMeasure;
            public float pathLength;
            public View view;
            public final float scaleDelta;

            /**
             * The scale argument is accepted but not stored; only scaleDelta affects the
             * animation.
             */
            public PathFadeAnimation(Path path, final View rootView, final View view, final float scaleDelta, final float scale) {
                this.pathMeasure = new PathMeasure(path, false);
                this.pathLength = pathMeasure.getLength();
                this.view = view;
                rootView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                this.scaleDelta = scaleDelta;
            }

            @Override
            public void applyTransformation(float interpolatedTime, Transformation transformation) {
                Matrix matrix = transformation.getMatrix();
                this.pathMeasure.getMatrix(this.pathLength * interpolatedTime, matrix, PathMeasure.POSITION_MATRIX_FLAG);
                // Scale is set on the view itself, not on the Transformation, and grows linearly
                // from 1 to 1 + scaleDelta. With scaleDelta 2 at time 0.5, both axes are at 2.0.
                this.view.setScaleX(1 + interpolatedTime * this.scaleDelta);
                this.view.setScaleY(1 + interpolatedTime * this.scaleDelta);
                // Alpha stays at 1 until 70% of the run, then falls linearly to 0 at the end. At
                // time 0.85 it is 1 - 0.15 / 0.3 = 0.5.
                if (interpolatedTime >= 0.7D) {
                    transformation.setAlpha((1.0F - (interpolatedTime - 0.7F) / 0.3F));
                }

            }
        }

        /**
         * Both flags are set before the size check, so they end up true even when the root has not
         * been measured and nothing is scheduled.
         */
        public void start(ViewGroup rootView) {
            Log.i("refresh", "start");
            running = true;
            started = true;
            measuredWidth = rootView.getMeasuredWidth();
            measuredHeight = rootView.getMeasuredHeight();
            // A zero width or height, as before the first layout pass, skips every step; calling
            // start again after layout retries with fresh sizes.
            if (measuredWidth != 0 && measuredHeight != 0) {
                // The ring layer is added at once, while the flying objects start only totalDelay
                // ms later through the handler.
                addRingBackground(rootView);
                // totalDelay is the delay in milliseconds before the box step.
                handler.postDelayed(new StartFlyingObjectsRunnable(this, rootView), totalDelay);
            }
        }

        /**
         * Runs as the scheduled step from start: it begins the flying-object loop on the layer's
         * own queue, then schedules the refresh timer.
         */
        private void startFlyingObjects(ViewGroup rootView) {
            RelativeLayout flyingLayer = rootView.findViewById(0);
            flyingLayer.post(new FlyingObjectRunnable(this, flyingLayer));
            // Wall-clock time of this call, handed to the timer runnable that is posted
            // refreshDelay ms later (2000 ms by default).
            long startTime = System.currentTimeMillis();
            handler.postDelayed(new RefreshTimerRunnable(this, startTime), refreshDelay);
        }

        /**
         * Builds a looping frame animation in which each resource is shown for durationPerFrame
         * ms, so one cycle lasts frameRes.length * durationPerFrame ms.
         */
        private void playFrames(View imageView, int[] frameRes, int durationPerFrame) {
            AnimationDrawable anim = new AnimationDrawable();

            for (int res = 0; res < frameRes.length; ++res) {
                anim.addFrame(ContextCompat.getDrawable(this.context, frameRes[res]), durationPerFrame);
            }

            // Not one-shot, so the frames repeat until the drawable is stopped or replaced as the
            // view's background.
            anim.setOneShot(false);
            imageView.setBackgroundDrawable(anim);

            anim.start();
        }

        /**
         * Builds a cubic curve from (0,0). Its first control point is uniform over the root-sized
         * box centred on the origin; with width 1080, x lies in [-540, 540). The other two points
         * are each pushed further out by nextControlPoint.
         */
        private Path createFlyPath() {
            Path path = new Path();
            path.moveTo(0.0F, 0.0F);
            PointF point1 = new PointF((float) (-this.measuredWidth / 2) + this.random.nextFloat() * (float) this.measuredWidth,
                    (float) (-this.measuredHeight / 2) + this.random.nextFloat() * (float) this.measuredHeight);
            PointF point2 = this.nextControlPoint(point1);
            PointF point3 = this.nextControlPoint(point2);
            path.cubicTo(point1.x, point1.y, point2.x, point2.y, point3.x, point3.y);
            return path;
        }

        /**
         * Pushes a point further out along its main axis by up to an eighth of that dimension, and
         * jitters the other axis by up to a quarter of the other dimension in either direction.
         * With (300, 100) on a 1080 x 1920 root, x lands in [300, 435) and y in [-380, 580).
         */
        private PointF nextControlPoint(PointF startPoint) {
            PointF controlPoint;
            // Ties where |x| equals |y| fall into the first matching branch, so (100, 100) moves
            // along x. The final else is reached only for NaN coordinates, which fail every
            // comparison.
            if (startPoint.x >= 0.0D && Math.abs(startPoint.x) >= Math.abs(startPoint.y)) {
                controlPoint = new PointF(startPoint.x + this.random.nextFloat() * (float) this.measuredWidth / 8.0F,
                        startPoint.y - (float) (this.measuredHeight / 4) + this.random.nextFloat() * (float) this.measuredHeight / 2.0F);
                return controlPoint;
            } else if (startPoint.x <= 0.0D && Math.abs(startPoint.x) >= Math.abs(startPoint.y)) {
                controlPoint = new PointF(startPoint.x - this.random.nextFloat() * (float) this.measuredWidth / 8.0F,
                        startPoint.y - (float) (this.measuredHeight / 4) + this.random.nextFloat() * (float) this.measuredHeight / 2.0F);
                return controlPoint;
            } else if (startPoint.y >= 0.0D && Math.abs(startPoint.x) <= Math.abs(startPoint.y)) {
                controlPoint = new PointF(startPoint.x - (float) (this.measuredWidth / 4) + this.random.nextFloat() * (float) this.measuredWidth / 2.0F,
                        startPoint.y + this.random.nextFloat() * (float) this.measuredHeight / 8.0F);
                return controlPoint;
            } else if (startPoint.y <= 0.0D && Math.abs(startPoint.x) <= Math.abs(startPoint.y)) {
                controlPoint = new PointF(startPoint.x - (float) (this.measuredWidth / 4) + this.random.nextFloat() * (float) this.measuredWidth / 2.0F,
                        startPoint.y - this.random.nextFloat() * (float) this.measuredHeight / 8.0F);
                return controlPoint;
            } else {
                controlPoint = new PointF(startPoint.x, startPoint.y);
                return controlPoint;
            }
        }

        /**
         * Creates one falling image that drops straight down from a random x, with its width in
         * [minFlySize, minFlySize + flySizeRange) and its height scaled by scaleForFrame.
         */
        private void addFlyingObject(RelativeLayout rootView) {
            ImageView flyingImage = new ImageView(this.context);
            rootView.addView(flyingImage);
            int randomFlyIndex = this.random.nextInt(this.flyingIds.length);
            int size = this.minFlySize + this.random.nextInt(this.flySizeRange);
            // Height comes from the chosen index. At size 50 and index 0 it is 50 * 47 / 70 = 33,
            // after integer truncation.
            int sizeAdjust = this.scaleForFrame(randomFlyIndex, size);
            flyingImage.setImageResource(this.flyingIds[randomFlyIndex]);
            flyingImage.setLayoutParams(new RelativeLayout.LayoutParams(size, sizeAdjust));
            // Starting at y = -height puts the image fully above the top edge, and it ends one
            // height above the bottom edge.
            Point startPoint = new Point(this.random.nextInt(this.measuredWidth), 0 - sizeAdjust);
            Point endPoint = new Point(startPoint.x, this.measuredHeight - sizeAdjust);
            Path flyPath = new Path();
            flyPath.moveTo(startPoint.x, startPoint.y);
            flyPath.lineTo(endPoint.x, endPoint.y);
            int flyDuration = this.minFlyDuration + this.random.nextInt(this.flyDurationRange);
            PathMoveAnimation pathAnim = new PathMoveAnimation(flyPath, rootView, flyingImage);
            pathAnim.setDuration(flyDuration);
            // Fill-after keeps the image at its end point once the animation stops, until the
            // listener removes it.
            pathAnim.setFillAfter(true);
            pathAnim.setAnimationListener(new FlyingObjectListener(this, rootView, flyingImage));
            flyingImage.startAnimation(pathAnim);
        }

        private void removeFlyingObject(final ViewGroup rootView, final View flyingImage) {
            // Removal is posted to the image's own queue, so it happens after the current
            // animation callback has returned rather than inside it.
            flyingImage.post(new FlyingObjectRemovalRunnable(this, flyingImage));
        }

        /**
         * Adds a full-size layer holding the ring and box images. It starts the ring's grow
         * animation and schedules the box step, and start calls it only after a non-zero
         * measurement.
         */
        private void addRingBackground(ViewGroup rootView) {
            Log.i("refresh", "addRingBackground");
            RelativeLayout extraLayer = (RelativeLayout) RelativeLayout.inflate(context, 0, null);
            rootView.addView(extraLayer);
            extraLayer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            ImageView ringImage = extraLayer.findViewById(0);
            ImageView boxImage = extraLayer.findViewById(0);
            // The ring starts at a tenth of its size. The property animator below grows it to full
            // size linearly over fadeDuration, 1000 ms, and starts on its own on the next frame.
            ringImage.setScaleX(0.1F);
            ringImage.setScaleY(0.1F);
            ringImage.animate().scaleX(1.0F).scaleY(1.0F).setInterpolator(new LinearInterpolator()).setDuration(fadeDuration)
                    .setListener(new RingScaleListener(this, rootView, ringImage, extraLayer, boxImage));
            // The box step runs totalDelay - loopDelay ms after the ring is added. With
            // totalDelay 3000, that is 2000 ms.
            extraLayer.postDelayed(new RingBoxRunnable(this, ringImage, boxImage), totalDelay - loopDelay);
        }

        /**
         * Adds one ring centred in rootView, so the fly path's origin at (0,0) places its start at
         * the centre of the root.
         */
        private void addRing(ViewGroup rootView) {
            ImageView ringImage = new ImageView(this.context);
            int randomRingIndex = this.random.nextInt(this.ringIds.length);
            ringImage.setImageResource(this.ringIds[randomRingIndex]);
            rootView.addView(ringImage);
            int size = this.ringSize;
            // As in addFlyingObject, the width is ringSize and the height is adjusted by the image
            // index.
            int sizeAdjust = this.scaleForFrame(randomRingIndex, size);
            ringImage.setLayoutParams(new RelativeLayout.LayoutParams(size, sizeAdjust));
            ((RelativeLayout.LayoutParams) ringImage.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
            // PathFadeAnimation grows the ring by scaleDelta, so a ring ends between 1x and 5x
            // its size.
            float scaleDelta = this.random.nextFloat() * 4.0F;
            float scale = this.random.nextFloat() * 7.0F / 3.0F;
            Path flyPath = this.createFlyPath();
            PathFadeAnimation fadeAnim = new PathFadeAnimation(flyPath, rootView, ringImage, scaleDelta, scale);
            fadeAnim.setDuration(this.animDuration);
            // A linear interpolator keeps path distance, scale and the late fade in direct
            // proportion to elapsed time.
            fadeAnim.setInterpolator(new LinearInterpolator());
            fadeAnim.setAnimationListener(new RingStartListener(this, rootView, ringImage));
            ringImage.startAnimation(fadeAnim);
        }

        /**
         * Plays the three box frames at frameDuration ms each (200 ms with three frames), then
         * schedules OpenBoxRunnable.
         */
        private void openBox(final ViewGroup extraLayer, final View ringImage, final ViewGroup rootView, final View boxImage) {
            Log.i("refresh", "openBox");
            final AnimationDrawable anim = new AnimationDrawable();
            anim.addFrame(ContextCompat.getDrawable(this.context, this.boxFrameIds[0]), this.frameDuration);
            anim.addFrame(ContextCompat.getDrawable(this.context, this.boxFrameIds[1]), this.frameDuration);
            anim.addFrame(ContextCompat.getDrawable(this.context, this.boxFrameIds[2]), this.frameDuration);
            boxImage.setBackgroundDrawable(anim);
            // The drawable is not set to one-shot, so it keeps cycling through the frames after
            // the first pass.
            anim.start();
            // Fires after frameDuration + 10 = 210 ms, which is just after the first frame has
            // been shown, not after the full 600 ms cycle.
            handler.postDelayed(new OpenBoxRunnable(this, boxImage), this.frameDuration + 10);
        }

        /**
         * Returns a height for the given image index by a fixed ratio, multiplying before dividing
         * in integer maths. Index 3 at 70 gives 4900 / 62 = 79. Indexes 5 and 13, and any index
         * outside 0..14 including negatives, return the size unchanged.
         */
        private int scaleForFrame(int frameRes, int assumeSize) {
            switch (frameRes) {
                case 0:
                    return assumeSize * 47 / 70;
                case 1:
                    return assumeSize * 65 / 70;
                case 2:
                    return assumeSize * 69 / 70;
                case 3:
                    return assumeSize * 70 / 62;
                case 4:
                    return assumeSize * 55 / 70;
                case 5:
                default:
                    return assumeSize;
                case 6:
                    return assumeSize * 69 / 70;
                case 7:
                    return assumeSize * 62 / 70;
                case 8:
                    return assumeSize * 34 / 40;
                case 9:
                    return assumeSize * 40 / 37;
                case 10:
                    return assumeSize * 24 / 40;
                case 11:
                    return assumeSize * 39 / 40;
                case 12:
                    return assumeSize * 37 / 40;
                case 13:
                    return assumeSize;
                case 14:
                    return assumeSize * 38 / 40;
            }
        }

        /**
         * Converts dp to pixels and rounds half up for positive input. 10 dp at density 2.625 is
         * 26.25 + 0.5 = 26.75, which truncates to 26.
         */
        public int dpToPx(float dp) {
            float scale = this.context.getResources().getDisplayMetrics().density;
            return (int) (dp * scale + 0.5F);
        }

    }
}
