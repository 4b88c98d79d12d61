/*
 * A comment dialog fragment inflates a form with a text field, a submit view and a close view.
 * Close dismisses the dialog at once. Each submit tap starts a 1000 ms timer that is delivered on
 * the main-thread scheduler to a CountdownSubscriber, which also receives the shared subscriptions
 * container; onSubmitSuccess shows a toast and dismisses. The nested RocketAnimator measures a
 * container and then stacks timed animations on it: a ring that scales up, a looping box frame
 * animation, falling images and bubbles drifting along random curves. Its static accessor and
 * dispatch methods expose its fields and private methods to code outside the class.
 */
package com.fentalix.vitalcapacity.score;

import android.content.Context;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fentalix.vitalcapacity.R;
import com.fentalix.vitalcapacity.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import unnamed.BubbleAnimationListener;
import unnamed.BubblePhaseEndTask;
import unnamed.CompositeCancellable;
import unnamed.CommentRocketEndListener;
import unnamed.CountdownSubscriber;
import unnamed.LayoutPostTask;
import unnamed.OpenBoxTask;
import unnamed.RingAnimationListener;
import unnamed.RingBackgroundTask;
import unnamed.RingStartTask;
import unnamed.SchedulerProvider;
import unnamed.Source;
import unnamed.SubmitClickListener;
import unnamed.ToastUtil;
import unnamed.ViewPostTask;

/**
 * The view fields stay null until onViewCreated calls bindViews, so nothing may touch them
 * earlier.
 */
public class CommentRocketDialog extends BaseDialogFragment {

    public View closeView;
    public EditText commentEdit;
    public View submitView;
    /**
     * Created in onCreate, passed to every CountdownSubscriber and detached in onDestroy, so one
     * container spans the fragment's whole life.
     */
    public CompositeCancellable subscriptions;
    public List<ImageView> imageViews = new ArrayList<>();
    public int index = 0;

    /**
     * Arguments go through setArguments rather than a constructor, so the framework can restore
     * them when it re-creates the fragment.
     */
    public static CommentRocketDialog newInstance(Bundle args) {
        CommentRocketDialog dialog = new CommentRocketDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself;
        // container only supplies layout parameters.
        return inflater.inflate(R.layout.dialog_comments, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onViewCreated, so subscriptions exists by the time the submit
        // listener can start the countdown.
        subscriptions = new CompositeCancellable();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews must run first: bindListeners calls setOnClickListener on submitView and
        // closeView, which would throw NullPointerException while they are still null.
        bindViews(view);
        bindListeners();
    }

    private void bindViews(View view) {
        closeView = view.findViewById(R.id.img_close);
        commentEdit = view.findViewById(R.id.et_comment);
        submitView = view.findViewById(R.id.txt_submit);
    }

    private void bindListeners() {
        // Submit is handled by a separate listener object that receives this dialog. Close
        // dismisses with state loss allowed, so it does not throw if the instance state was
        // already saved.
        submitView.setOnClickListener(new SubmitClickListener(this));
        closeView.setOnClickListener(v -> dismissAllowingStateLoss());
    }

    /**
     * The clicked view is ignored. Every call starts a new countdown, so quick repeated taps start
     * several timers.
     */
    public void onSubmitClick(View view) {
        startCountdown();
    }

    private void startCountdown() {
        // The 1000 ms timer is observed on SchedulerProvider.mainThread(), so the subscriber's
        // work reaches the UI on that scheduler.
        Source.timer(1000L, TimeUnit.MILLISECONDS)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new CountdownSubscriber(this, subscriptions));
    }

    private void clearState() {
    }

    /**
     * Reached through the static onSubmitSuccess. The toast shows first, then the dialog dismisses
     * without throwing if its state was already saved.
     */
    private void showSuccessAndDismiss() {
        ToastUtil.showToast(R.string.comment_summit_success);
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        // Detaches subscriptions before the fragment is torn down.
        subscriptions.detach();
        super.onDestroy();
    }

    /**
     * Not tied to the dialog's fields. Its state is the measured container size, the running and
     * active flags, a main-looper Handler and one shared Random that picks every image, size,
     * duration and path.
     */
    public static class RocketAnimator {

        private static final int RING_COUNT = 5;
        private static final int BOX_COUNT = 5;
        private static final int MIN_FLY_DURATION = 300;
        private static final int FLY_DURATION_RANGE = 1500;
        private static final int BUBBLE_INTERVAL = 200;

        /**
         * Captured in start from the container's measured size; createPath, nextControlPoint and
         * addFlyingRocket read them, and they stay 0 until start runs.
         */
        public int viewHeight;
        public boolean running;
        public int viewWidth;
        public boolean active;
        public final Context context;
        public final int interval;
        /**
         * Bound to the main looper, so every task posted through it runs on the UI thread,
         * whatever thread built the animator.
         */
        public final Handler handler;
        public final Random random;
        public final int[] rocketFrames;
        public final int[] boxFrames;
        public final int[] trailFrames;
        public final int[] ringFrames;
        public final int[] bubbleImages;
        public final int ringCount;
        public final int boxCount;
        public final int minFlyDuration;
        public final int flyDurationRange;
        public final int bubbleInterval;
        public final int minBubbleWidth;
        public final int bubbleWidthRange;
        public final int bubbleSize;
        public final int margin;
        public final int boxFrameDuration;
        public final int fadeDuration;
        public long bubbleLifetime;
        public long bubbleDuration;
        public long rocketDuration;
        public final int scaleDuration;
        public final int ringOffset;

        /**
         * Adding 0.5 before the int cast rounds positive values to the nearest pixel: at density
         * 2.75, 15 dp gives 41.25 + 0.5 = 41.75, which becomes 41.
         */
        public int dpToPx(float dp) {
            return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
        }

        /**
         * Maps an image index to a height as a fixed fraction of width, using integer division
         * that truncates. Index 0 at width 70 gives 47; index 3 at width 22 gives 1540 / 62 = 24.
         * Indices 5 and 13 and any index outside 0–14 return the width unchanged.
         */
        private int scaleFrameHeight(int index, int width) {
            switch (index) {
                case 0:
                    return (width * 47) / 70;
                case 1:
                    return (width * 65) / 70;
                case 2:
                    return (width * 69) / 70;
                case 3:
                    return (width * 70) / 62;
                case 4:
                    return (width * 55) / 70;
                case 5:
                default:
                    return width;
                case 6:
                    return (width * 69) / 70;
                case 7:
                    return (width * 62) / 70;
                case 8:
                    return (width * 34) / 40;
                case 9:
                    return (width * 40) / 37;
                case 10:
                    return (width * 24) / 40;
                case 11:
                    return (width * 39) / 40;
                case 12:
                    return (width * 37) / 40;
                case 13:
                    return width;
                case 14:
                    return (width * 38) / 40;
            }
        }

        /**
         * Builds a cubic curve from the view's own position. The first control point is random
         * inside a box one view wide and one view high centered on the origin: with a 1000×600
         * view and random values 0.8 and 0.5 it is (-500 + 800, -300 + 300) = (300, 0). Each later
         * point is pushed further out from the one before it.
         */
        private Path createPath() {
            Path path = new Path();
            path.moveTo(0.0f, 0.0f);
            PointF pointF = new PointF((-viewWidth) / 2, (-viewHeight) / 2);
            pointF.x += (viewWidth * random.nextFloat());
            pointF.y += (viewHeight * random.nextFloat());
            PointF controlPoint = nextControlPoint(pointF);
            PointF controlPoint2 = nextControlPoint(controlPoint);
            path.cubicTo(pointF.x, pointF.y, controlPoint.x, controlPoint.y, controlPoint2.x, controlPoint2.y);
            return path;
        }

        private PointF nextControlPoint(PointF pointF) {
            // Picks the axis with the larger magnitude and its sign, steps outward along it by up
            // to 1/8 of that view dimension, and jitters the other axis by up to ±1/4. From (300,
            // 0) in a 1000×600 view, the result has x in [300, 425) and y in [-150, 150). Ties and
            // the origin take the first branch.
            if (pointF.x >= 0.0f && Math.abs(pointF.x) >= Math.abs(pointF.y)) {
                return new PointF(pointF.x + ((random.nextFloat() * viewWidth) / 8.0f), (pointF.y - (viewHeight / 4)) + ((random.nextFloat() * viewHeight) / 2.0f));
            }
            if (pointF.x <= 0.0f && Math.abs(pointF.x) >= Math.abs(pointF.y)) {
                return new PointF(pointF.x - ((random.nextFloat() * viewWidth) / 8.0f), (pointF.y - (viewHeight / 4)) + ((random.nextFloat() * viewHeight) / 2.0f));
            }
            if (pointF.y >= 0.0f && Math.abs(pointF.x) <= Math.abs(pointF.y)) {
                return new PointF((pointF.x - (viewWidth / 4)) + ((random.nextFloat() * viewWidth) / 2.0f), pointF.y + ((random.nextFloat() * viewHeight) / 8.0f));
            }
            if (pointF.y <= 0.0f && Math.abs(pointF.x) <= Math.abs(pointF.y)) {
                return new PointF((pointF.x - (viewWidth / 4)) + ((random.nextFloat() * viewWidth) / 2.0f), pointF.y - ((random.nextFloat() * viewHeight) / 8.0f));
            }
            return new PointF(pointF.x, pointF.y);
        }

        /**
         * Computes the path length once at construction, measuring the path open (forceClosed
         * false). Each frame then only looks up the point at the current fraction of that length.
         */
        static class PathMoveAnimation extends Animation {
            public PathMeasure pathMeasure;
            public float pathLength;
            public View view;

            public PathMoveAnimation(Path path, View parent, View view) {
                this.pathMeasure = new PathMeasure(path, false);
                this.pathLength = this.pathMeasure.getLength();
                this.view = view;
                parent.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                Matrix matrix = t.getMatrix();
                // POSITION_MATRIX_FLAG: translation only, with no rotation
                // along the tangent. The offset is relative to the view's layout position.
                pathMeasure.getMatrix(pathLength * interpolatedTime, matrix, PathMeasure.POSITION_MATRIX_FLAG);
            }
        }

        /**
         * Adds an image that falls vertically. Its width is minBubbleWidth plus a random value in
         * [0, bubbleWidthRange), and its height follows the image index's ratio.
         */
        private void addFlyingRocket(RelativeLayout relativeLayout) {
            ImageView imageView = new ImageView(context);
            relativeLayout.addView(imageView);
            int rocketIndex = random.nextInt(rocketFrames.length);
            int width = minBubbleWidth + random.nextInt(bubbleWidthRange);
            int height = scaleFrameHeight(rocketIndex, width);
            imageView.setImageResource(rocketFrames[rocketIndex]);
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
            // Falls straight down from a random x above the top edge
            Point startPoint = new Point(random.nextInt(viewWidth), -height);
            Point endPoint = new Point(startPoint.x, viewHeight - height);
            Path path = new Path();
            path.moveTo(startPoint.x, startPoint.y);
            path.lineTo(endPoint.x, endPoint.y);
            // The range is 300 + [0, 1500), giving 300 to 1799 ms per image.
            int duration = minFlyDuration + random.nextInt(flyDurationRange);
            PathMoveAnimation pathMoveAnimation = new PathMoveAnimation(path, relativeLayout, imageView);
            pathMoveAnimation.setDuration(duration);
            // fillAfter keeps the view at its final translated position after the animation ends,
            // instead of snapping back to its layout position.
            pathMoveAnimation.setFillAfter(true);
            pathMoveAnimation.setAnimationListener(new CommentRocketEndListener(this, relativeLayout, imageView));
            imageView.startAnimation(pathMoveAnimation);
        }

        /**
         * Combines translation along a path, a scale that is written straight onto the view, and a
         * fade applied through the Transformation's alpha.
         */
        static class PathScaleFadeAnimation extends Animation {
            public PathMeasure pathMeasure;
            public float pathLength;
            public View view;

            public final float scaleStep;

            public PathScaleFadeAnimation(Path path, View parent, View view, float scaleStep, float ratio) {
                this.pathMeasure = new PathMeasure(path, false);
                this.pathLength = this.pathMeasure.getLength();
                this.view = view;
                parent.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                this.scaleStep = scaleStep;
            }

            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                Matrix matrix = t.getMatrix();
                pathMeasure.getMatrix(pathLength * interpolatedTime, matrix, PathMeasure.POSITION_MATRIX_FLAG);
                // The scale grows linearly from 1 to 1 + scaleStep. It is set as a view property
                // rather than on the Transformation, so it stays on the view after the animation
                // ends.
                view.setScaleX((interpolatedTime * scaleStep) + 1.0f);
                view.setScaleY((interpolatedTime * scaleStep) + 1.0f);
                // Fade out over the last 30% of the animation
                if (interpolatedTime >= 0.7d) {
                    // At interpolatedTime 0.85 the alpha is 1 - 0.15 / 0.3 = 0.5, and it reaches 0
                    // at 1.0.
                    t.setAlpha(1.0f - ((interpolatedTime - 0.7f) / 0.3f));
                }
            }
        }

        /**
         * Adds a full-size ring layout. The ring grows linearly from 10% to full scale over
         * scaleDuration (1000 ms), and RingAnimationListener receives the group, the ring, the
         * layout and the box.
         */
        private void addRingBackground(ViewGroup viewGroup) {
            Log.i("refresh", "addRingBackground");
            RelativeLayout ringLayout = (RelativeLayout) RelativeLayout.inflate(context, 0, null);
            viewGroup.addView(ringLayout);
            // MATCH_PARENT for both dimensions.
            ringLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            ImageView imageRing = ringLayout.findViewById(0);
            ImageView imageBox = ringLayout.findViewById(0);
            imageRing.setScaleX(0.1f);
            imageRing.setScaleY(0.1f);
            // scaleX and scaleY set absolute targets, so X and Y both grow from 0.1 to 1.0.
            imageRing.animate().scaleX(1.0f).scaleY(1.0f).setInterpolator(new LinearInterpolator()).setDuration(scaleDuration).setListener(new RingAnimationListener(this, viewGroup, imageRing, ringLayout, imageBox));
            // The delay is interval - ringOffset, so with interval 3000 this runs after 2000 ms,
            // 1000 ms before start's RingStartTask. An interval below 1000 gives a negative delay,
            // which Android's Handler treats as zero.
            ringLayout.postDelayed(new RingBackgroundTask(this, imageRing, imageBox), interval - ringOffset);
        }

        /**
         * Bubbles are centered in the parent, so each random path starts at the center. scaleStep
         * lies in [0, 4), so a bubble can grow to nearly 5× its size. The linear interpolator
         * makes position, scale and fade advance at a constant rate over bubbleDuration (1200 ms).
         */
        private void addBubbleView(ViewGroup viewGroup) {
            ImageView imageView = new ImageView(context);
            int index = random.nextInt(bubbleImages.length);
            imageView.setImageResource(bubbleImages[index]);
            viewGroup.addView(imageView);
            // Reuses the same per-index height ratios that the rocket images use, keyed by the
            // bubble image's index.
            int height = scaleFrameHeight(index, bubbleSize);
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(bubbleSize, height));
            ((RelativeLayout.LayoutParams) imageView.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
            float scaleStep = random.nextFloat() * 4.0f;
            float offset = random.nextFloat() * 7.0f;
            PathScaleFadeAnimation pathScaleFadeAnimation = new PathScaleFadeAnimation(createPath(), viewGroup, imageView, scaleStep, offset / 3.0f);
            pathScaleFadeAnimation.setDuration(bubbleDuration);
            pathScaleFadeAnimation.setInterpolator(new LinearInterpolator());
            pathScaleFadeAnimation.setAnimationListener(new BubbleAnimationListener(this, viewGroup, imageView));
            imageView.startAnimation(pathScaleFadeAnimation);
        }

        /**
         * interval is the delay before RingStartTask and the base for the ring
         * background timing.
         */
        public RocketAnimator(Context context, int interval) {
            // context must be assigned before the dpToPx calls below, which read its display
            // metrics.
            this.context = context;
            this.interval = interval;
            this.handler = new Handler(Looper.getMainLooper());
            this.random = new Random();
            this.rocketFrames = new int[0];
            this.boxFrames = new int[]{R.mipmap.img_box_1, R.mipmap.img_box_2, R.mipmap.img_box_3};
            this.trailFrames = new int[0];
            this.ringFrames = new int[0];
            this.bubbleImages = new int[0];
            this.ringCount = RING_COUNT;
            this.boxCount = BOX_COUNT;
            this.minFlyDuration = MIN_FLY_DURATION;
            this.flyDurationRange = FLY_DURATION_RANGE;
            this.bubbleInterval = BUBBLE_INTERVAL;
            this.minBubbleWidth = dpToPx(10.0f);
            this.bubbleWidthRange = dpToPx(35.0f);
            this.bubbleSize = dpToPx(8.0f);
            this.margin = dpToPx(15.0f);
            // With three box frames this is 600 / 3 = 200 ms per frame.
            this.boxFrameDuration = 600 / boxFrames.length;
            this.fadeDuration = 500;
            bubbleLifetime = 2000L;
            bubbleDuration = 1200L;
            rocketDuration = 2000L;
            this.scaleDuration = 1000;
            this.ringOffset = 1000;
        }

        private void postViewAnimation(ViewGroup viewGroup, View view) {
            // ViewPostTask goes to the view's message queue, so it runs on the UI thread in a
            // later message, not inside this call.
            view.post(new ViewPostTask(this, view));
        }

        /**
         * The three frames are read from fixed indices 0–2, so boxFrames needs at least three
         * entries. The drawable is not set to one-shot, so it loops.
         */
        private void openBox(ViewGroup viewGroup, View view, ViewGroup layout, View targetView) {
            Log.i("refresh", "openBox");
            AnimationDrawable animationDrawable = new AnimationDrawable();
            animationDrawable.addFrame(ContextCompat.getDrawable(context, boxFrames[0]), boxFrameDuration);
            animationDrawable.addFrame(ContextCompat.getDrawable(context, boxFrames[1]), boxFrameDuration);
            animationDrawable.addFrame(ContextCompat.getDrawable(context, boxFrames[2]), boxFrameDuration);
            targetView.setBackgroundDrawable(animationDrawable);
            animationDrawable.start();
            // The task runs after 200 + 10 = 210 ms, just past the first frame's duration and well
            // before the 600 ms cycle ends.
            handler.postDelayed(new OpenBoxTask(this, targetView), boxFrameDuration + 10);
        }

        /**
         * Replaces the view's background with a drawable that loops through all given frames, each
         * shown for frameDuration ms.
         */
        private void playFrames(View view, int[] frames, int frameDuration) {
            AnimationDrawable animationDrawable = new AnimationDrawable();
            int length = frames.length;
            for (int i = 0; i < length; i++) {
                animationDrawable.addFrame(ContextCompat.getDrawable(context, frames[i]), frameDuration);
            }
            animationDrawable.setOneShot(false);
            view.setBackgroundDrawable(animationDrawable);
            animationDrawable.start();
        }

        /**
         * The start time is taken only after LayoutPostTask is posted, so it is the moment the
         * bubble phase is scheduled, not when that task runs.
         */
        private void startSequence(ViewGroup viewGroup) {
            RelativeLayout relativeLayout = viewGroup.findViewById(0);
            relativeLayout.post(new LayoutPostTask(this, relativeLayout));
            long currentTimeMillis = System.currentTimeMillis();
            // The start timestamp goes to the task that ends the bubble phase, which runs
            // bubbleLifetime (2000 ms) later.
            handler.postDelayed(new BubblePhaseEndTask(this, currentTimeMillis), bubbleLifetime);
        }

        /**
         * Must be called after the container has been measured. Both flags become true before the
         * size check, so a zero-size container leaves running and active true with nothing
         * scheduled.
         */
        public void start(ViewGroup viewGroup) {
            Log.i("refresh", "start");
            running = true;
            active = true;
            viewWidth = viewGroup.getMeasuredWidth();
            viewHeight = viewGroup.getMeasuredHeight();
            if (viewWidth == 0 || viewHeight == 0) {
                return;
            }
            addRingBackground(viewGroup);
            // RingStartTask fires after the full interval, ringOffset ms after the ring background
            // task posted in addRingBackground.
            handler.postDelayed(new RingStartTask(this, viewGroup), interval);
        }

        /**
         * These static accessors let code outside the class read the animator's fields without
         * holding a reference to its private members.
         */
        public static int getBubbleInterval(RocketAnimator animator) {
            return animator.bubbleInterval;
        }

        public static int getRingCount(RocketAnimator animator) {
            return animator.ringCount;
        }

        public static long getBubbleLifetime(RocketAnimator animator) {
            return animator.bubbleLifetime;
        }

        public static int getBoxCount(RocketAnimator animator) {
            return animator.boxCount;
        }

        public static boolean isRunning(RocketAnimator animator) {
            return animator.running;
        }

        public static int getFadeDuration(RocketAnimator animator) {
            return animator.fadeDuration;
        }

        public static Handler getHandler(RocketAnimator animator) {
            return animator.handler;
        }

        public static Random getRandom(RocketAnimator animator) {
            return animator.random;
        }

        public static int[] getRingFrames(RocketAnimator animator) {
            return animator.ringFrames;
        }

        public static int getRingOffset(RocketAnimator animator) {
            return animator.ringOffset;
        }

        public static boolean isActive(RocketAnimator animator) {
            return animator.active;
        }

        /**
         * Returns the value it stored, so callers can set the flag and test it in one expression.
         */
        public static boolean setActive(RocketAnimator animator, boolean active) {
            animator.active = active;
            return active;
        }

        public static boolean setRunning(RocketAnimator animator, boolean running) {
            animator.running = running;
            return running;
        }

        /**
         * These dispatch methods only forward to the private methods of the same name, so code
         * outside the class can trigger each animation step.
         */
        public static void dispatchAddBubble(RocketAnimator animator, ViewGroup viewGroup) {
            animator.addBubbleView(viewGroup);
        }

        public static void dispatchAddFlyingRocket(RocketAnimator animator, RelativeLayout relativeLayout) {
            animator.addFlyingRocket(relativeLayout);
        }

        public static void dispatchPostViewAnimation(RocketAnimator animator, ViewGroup viewGroup, View view) {
            animator.postViewAnimation(viewGroup, view);
        }

        public static void dispatchOpenBox(RocketAnimator animator, ViewGroup viewGroup, View view, ViewGroup layout, View targetView) {
            animator.openBox(viewGroup, view, layout, targetView);
        }

        public static void dispatchPlayFrames(RocketAnimator animator, View view, int[] frames, int frameDuration) {
            animator.playFrames(view, frames, frameDuration);
        }

        public static void dispatchStartSequence(RocketAnimator animator, ViewGroup viewGroup) {
            animator.startSequence(viewGroup);
        }
    }

    /**
     * A static entry point that lets code outside the class trigger the success toast and
     * dismissal on a given dialog.
     */
    public static void onSubmitSuccess(CommentRocketDialog dialog) {
        dialog.showSuccessAndDismiss();
    }
}
