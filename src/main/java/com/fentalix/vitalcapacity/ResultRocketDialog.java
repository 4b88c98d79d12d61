/*
 * Shows a full-screen result that cannot be cancelled: a capacity figure, a title and subtitle
 * chosen by capacity thresholds from two resource maps, two banner slots and a retry text. The
 * lifecycle sets the order of work. newInstance stores the arguments, onCreate reads the capacity,
 * onViewCreated binds the views, wires the retry click and fills the texts, and onActivityCreated
 * fills the banners. A retry tap calls the optional listener and then dismisses. The nested
 * ResultAnimator schedules ring, box, flying-item and bubble animations on a main-looper Handler,
 * and shares its sizes, timings, flags and random generator with separate callback classes through
 * static accessors. Its two Animation subclasses move a view along a measured path; the bubble one
 * also grows and fades it.
 */
package com.fentalix.vitalcapacity;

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
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fentalix.vitalcapacity.base.BaseDialogFragment;

import java.util.Random;

import unnamed.AdManager;
import unnamed.BoxFrameTask;
import unnamed.BubbleAnimationListener;
import unnamed.DetachViewTask;
import unnamed.FlyingItemAnimationListener;
import unnamed.RefreshConstants;
import unnamed.RingCloseTask;
import unnamed.RingLoopTask;
import unnamed.RingScaleListener;
import unnamed.RingStartTask;
import unnamed.RocketSpawner;

/**
 * Implements RefreshConstants so that capacityKey and both resource maps can be used unqualified.
 * The base class sizes the window from the two match flags that newInstance writes.
 */
public class ResultRocketDialog extends BaseDialogFragment implements RefreshConstants {
    /**
     * Set once in onCreate. showResultText uses it both as the displayed number and as the
     * threshold lookup key.
     */
    public int capacity;
    public TextView capacityText;
    public TextView titleText;
    public TextView subtitleText;
    public TextView tryAgainText;
    public ImageView       illustration;
    /**
     * May stay null. The retry click checks for null before calling it.
     */
    public OnRetryListener retryListener;
    /**
     * Both banner containers are null until bindViews runs.
     */
    public RelativeLayout  banner1;
    public RelativeLayout  banner2;

    /**
     * getArguments is used without a null check, so the dialog must get its arguments, as
     * newInstance gives them, before onCreate runs.
     */
    private void loadCapacityArg() {
        Bundle arguments = getArguments();
        // The arguments bundle comes from newInstance. A missing capacityKey reads as 0.
        this.capacity = arguments.getInt(capacityKey);
    }

    /**
     * Needs bindViews to have run first. Both maps must be non-empty, because the fallback reads
     * the entry at size minus one.
     */
    private void showResultText() {
        // Shows the raw capacity with an "M" suffix, e.g. 3200 becomes "3200M".
        this.capacityText.setText(this.capacity + "M");
        // Keys are capacity thresholds and values are string resource ids, since the values go to
        // setText(int).
        SparseArray<Integer> textAMap = RefreshConstants.resourceMapA;
        SparseArray<Integer> textBMap = RefreshConstants.resourceMapB;
        // Starting from the entry with the largest key means a capacity below every key still gets
        // a text. With keys 1000 and 2000, a capacity of 500 shows the 2000 texts.
        int textAResId = textAMap.valueAt(textAMap.size() - 1);
        int textBResId = textBMap.valueAt(textBMap.size() - 1);
        for (int i = 0; i < textAMap.size(); i++) {
            // SparseArray keys are kept in ascending order, so the last key not above capacity
            // wins. With keys 1000 and 2000, a capacity of 2500 ends on the 2000 entries. A
            // capacity below every key keeps the fallback picked above. Both maps are read at the
            // same index i, so they must have the same size and order.
            if (this.capacity >= textAMap.keyAt(i)) {
                textAResId = textAMap.valueAt(i);
                textBResId = textBMap.valueAt(i);
            }
        }
        // setText(int) resolves a resource, so a map value that is not a string id throws here.
        this.titleText.setText(textAResId);
        this.subtitleText.setText(textBResId);
    }

    /**
     * The bundle must hold the capacity under capacityKey for onCreate to read.
     */
    public static ResultRocketDialog newInstance(@NonNull Bundle bundle) {
        // The dialog cannot be dismissed by back or outside taps, only through the retry text.
        ResultRocketDialog dialog = new ResultRocketDialog();
        dialog.setCancelable(false);
        // Writes the size flags into the caller's bundle before attaching it as arguments.
        bundle.putBoolean(BUNDLE_KEY_WIDTH_MATCH, true);
        bundle.putBoolean(BUNDLE_KEY_HEIGHT_MATCH, true);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * The lambda reads retryListener when the tap happens. A listener set after the view is
     * created still takes effect.
     */
    private void setClickListeners() {
        this.tryAgainText.setOnClickListener(view -> {
            // Copying the field to a local means the null check and the call see the same
            // reference.
            OnRetryListener listener = this.retryListener;
            if (listener != null) {
                listener.onRetry();
            }
            // Dismisses even when no listener is set. Allowing state loss keeps a tap after the
            // state is saved from throwing.
            dismissAllowingStateLoss();
        });
    }

    private void loadBanners() {
        // Each slot gets its own showBanner call, banner1 first, with null as the second argument.
        AdManager.getInstance().showBanner(this.banner1, null);
        AdManager.getInstance().showBanner(this.banner2, null);
    }

    /**
     * Every view field comes from the inflated dialog_result layout. An id that is missing there
     * leaves its field null, and the later setText or setOnClickListener call throws.
     */
    private void bindViews(final View rootView) {
        this.titleText = rootView.findViewById(R.id.txt_title);
        this.subtitleText = rootView.findViewById(R.id.txt_title_1);
        this.capacityText = rootView.findViewById(R.id.txt_capacity);
        this.tryAgainText = rootView.findViewById(R.id.txt_try_again);
        this.banner1 = rootView.findViewById(R.id.rel_banner_1);
        this.banner2 = rootView.findViewById(R.id.rel_banner_2);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated has bound banner1 and banner2, so the banner containers are set
        // by now.
        loadBanners();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Capacity is read here so that it is ready before showResultText runs in onViewCreated.
        loadCapacityArg();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view itself.
        return inflater.inflate(R.layout.dialog_result, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before listeners and texts use the fields.
        bindViews(view);
        setClickListeners();
        showResultText();
    }

    @Override
    public int getThemeResId(int defaultThemeId) {
        // Ignores the default it is given, so every instance uses this translucent style.
        // BaseDialogFragment.onCreate passes it to setStyle together with STYLE_NO_TITLE.
        return R.style.Dialog_Translucent_Activity;
    }

    /**
     * Returns this for chaining. The listener is a plain field, so it exists only on this
     * instance.
     */
    public ResultRocketDialog setOnRetryListener(final OnRetryListener listener) {
        this.retryListener = listener;
        return this;
    }

    /**
     * Called on the main thread from the retry click, just before the dialog dismisses itself.
     */
    public interface OnRetryListener {
        void onRetry();
    }

    /**
     * Drives the ring, flying-item and bubble animations on a main-looper handler. The static
     * accessors let the separate callback classes reach its state and private steps.
     */
    public static class ResultAnimator {
        /**
         * Bound to the main looper, so every task posted through it runs on the UI thread,
         * whichever thread built the animator.
         */
        public final Handler handler;
        /**
         * start sets this and running to true. The static setters let other classes change both
         * later.
         */
        public boolean started;
        public final int[] flyingImages = new int[0];
        /**
         * openBox reads indices 0 to 2 directly, so at least three entries are needed.
         * frameDuration divides 600 ms by the array length.
         */
        public final int[] boxFrames = new int[]{R.mipmap.img_box_1, R.mipmap.img_box_2, R.mipmap.img_box_3};
        public final int[] ringImages = new int[0];
        public final int[] frameIds = new int[0];
        public final int[] bubbleImages = new int[0];
        /**
         * Delay in ms from start to RingStartTask. RingCloseTask is posted ringInterval ms earlier
         * than that.
         */
        public final int ringDelay;
        public final int ringCount = 5;
        public final int boxCount = 5;
        public final int flyMinDuration = 300;
        public final int flyDurationRange = 1500;
        public final int bubbleDelay = 200;
        public final Context context;
        /**
         * minSize, sizeRange, bubbleWidth and bubbleRange are pixel values, converted from 10, 35,
         * 8 and 15 dp in the constructor.
         */
        public final int minSize;
        public final int sizeRange;
        public final int bubbleWidth;
        public final int bubbleRange;
        public final int frameDuration;
        public final int boxDuration;
        /**
         * Not final, but only the constructor assigns these durations here. getRingDuration
         * exposes ringDuration to the callbacks.
         */
        public long bubbleDuration;
        public long ringDuration;
        public long loopDelay;
        public final int scaleDuration = 1000;
        public final int ringInterval = 1000;
        /**
         * One generator is shared by every image, size, position, duration and curve choice, and
         * getRandom hands it to the callbacks.
         */
        public final Random random;
        /**
         * Copied in start from the group's measured size. It stays 0 until start sees a measured
         * group, and it serves both as a nextInt bound and as the extent of the bubble curves.
         */
        public int groupWidth;
        public int groupHeight;
        public boolean running;

        /**
         * The dp conversions run once here, so the pixel sizes follow the density of this
         * context's resources at construction time.
         */
        public ResultAnimator(Context context, int ringDelay) {
            this.bubbleDuration = 1200L;
            this.ringDuration = 2000L;
            this.loopDelay = 2000L;
            this.context = context;
            this.ringDelay = ringDelay;
            this.handler = new Handler(Looper.getMainLooper());
            this.random = new Random();
            // Spreads 600 ms over the box frames, e.g. three frames get 200 ms each.
            this.frameDuration = 600 / this.boxFrames.length;
            this.boxDuration = 500;
            // Pixel sizes are resolved once from the current display density.
            this.minSize = dpToPx(10);
            this.sizeRange = dpToPx(35);
            this.bubbleWidth = dpToPx(8);
            this.bubbleRange = dpToPx(15);
        }

        // Accessors used by the animation callback classes.
        public static long getRingDuration(ResultAnimator animator) {
            return animator.ringDuration;
        }

        public static boolean isRunning(ResultAnimator animator) {
            return animator.running;
        }

        public static Handler getHandler(ResultAnimator animator) {
            return animator.handler;
        }

        public static Random getRandom(ResultAnimator animator) {
            return animator.random;
        }

        public static boolean isStarted(ResultAnimator animator) {
            return animator.started;
        }

        public static int getBoxCount(ResultAnimator animator) {
            return animator.boxCount;
        }

        public static int getRingInterval(ResultAnimator animator) {
            return animator.ringInterval;
        }

        public static int getRingCount(ResultAnimator animator) {
            return animator.ringCount;
        }

        public static int getBoxDuration(ResultAnimator animator) {
            return animator.boxDuration;
        }

        public static int[] getFrameIds(ResultAnimator animator) {
            return animator.frameIds;
        }

        public static int getBubbleDelay(ResultAnimator animator) {
            return animator.bubbleDelay;
        }

        /**
         * Returns the value just assigned, so it can be used inline in a condition.
         */
        public static boolean setStarted(ResultAnimator animator, boolean started) {
            animator.started = started;
            return started;
        }

        /**
         * Same inline-return form as setStarted, so it can be used inside a condition.
         */
        public static boolean setRunning(ResultAnimator animator, boolean running) {
            animator.running = running;
            return running;
        }

        public static void accessOpenBox(ResultAnimator animator, ViewGroup group, View filledRing, ViewGroup openedRing, View boxItem) {
            animator.openBox(group, filledRing, openedRing, boxItem);
        }

        public static void accessAddBubble(ResultAnimator animator, ViewGroup parent) {
            animator.addBubble(parent);
        }

        public static void accessAddFlyingItem(ResultAnimator animator, RelativeLayout parent) {
            animator.addFlyingItem(parent);
        }

        public static void accessDetachView(ResultAnimator animator, ViewGroup parent, View view) {
            animator.detachView(parent, view);
        }

        public static void accessPlayFrames(ResultAnimator animator, View imageView, int[] frames, int duration) {
            animator.playFrames(imageView, frames, duration);
        }

        public static void accessStartRingLoop(ResultAnimator animator, ViewGroup group) {
            animator.startRingLoop(group);
        }

        public void start(final ViewGroup group) {
            Log.i("refresh", "start");
            this.started = true;
            this.running = true;
            // Random positions later use these sizes as nextInt bounds, which must be positive. An
            // unmeasured group (0 width or height) stops here, with started and running already
            // true.
            this.groupWidth = group.getMeasuredWidth();
            this.groupHeight = group.getMeasuredHeight();
            if (this.groupWidth == 0 || this.groupHeight == 0) {
                return;
            }
            // Must come before the post. addRingBackground also posts RingCloseTask, timed against
            // the same ringDelay.
            addRingBackground(group);
            // The ring sequence begins ringDelay ms after the ring background is added.
            this.handler.postDelayed(new RingStartTask(this, group), this.ringDelay);
        }

        /**
         * Looks up rel_ring_item inside group, so the ring layout added by addRingBackground must
         * already be there. RocketSpawner is posted to that child's own queue and runs in a later
         * main-thread pass.
         */
        private void startRingLoop(final ViewGroup group) {
            RelativeLayout ringElements = group.findViewById(R.id.rel_ring_item);
            ringElements.post(new RocketSpawner(this, ringElements));
            long startTime = System.currentTimeMillis();
            // The loop task gets the start time, so it can measure elapsed time once ringDuration
            // ms have passed.
            this.handler.postDelayed(new RingLoopTask(this, startTime), this.ringDuration);
        }

        /**
         * Builds a new three-frame AnimationDrawable on every call, each frame frameDuration ms
         * long (200 ms with three frames), and installs it as boxItem's background.
         */
        private void openBox(final ViewGroup group, final View filledRing, final ViewGroup openedRing, final View boxItem) {
            Log.i("refresh", "openBox");
            AnimationDrawable animationDrawable = new AnimationDrawable();
            animationDrawable.addFrame(ContextCompat.getDrawable(this.context, this.boxFrames[0]), this.frameDuration);
            animationDrawable.addFrame(ContextCompat.getDrawable(this.context, this.boxFrames[1]), this.frameDuration);
            animationDrawable.addFrame(ContextCompat.getDrawable(this.context, this.boxFrames[2]), this.frameDuration);
            boxItem.setBackgroundDrawable(animationDrawable);
            // Not set to one-shot, so, as in playFrames, it keeps cycling while it stays the
            // background.
            animationDrawable.start();
            // Fires 10 ms after one frame's duration, just past the first frame.
            this.handler.postDelayed(new BoxFrameTask(this, boxItem), this.frameDuration + 10);
        }

        /**
         * frames holds drawable resource ids, each shown for the same duration in ms.
         */
        private void playFrames(View imageView, int[] frames, int duration) {
            AnimationDrawable drawable = new AnimationDrawable();
            for (int frame : frames) {
                drawable.addFrame(ContextCompat.getDrawable(this.context, frame), duration);
            }
            // Loops until the background drawable is replaced.
            drawable.setOneShot(false);
            imageView.setBackgroundDrawable(drawable);
            drawable.start();
        }

        private void addRingBackground(final ViewGroup parent) {
            Log.i("refresh", "addRingBackground");
            // Inflated with a null root, so the layout params in the XML root are dropped. addView
            // then gives default params until the next line replaces them.
            RelativeLayout ringLayout = (RelativeLayout) RelativeLayout.inflate(this.context, R.layout.item_rings, null);
            parent.addView(ringLayout);
            // Match-parent in both directions, set after addView.
            ringLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            // img_cap and img_ring must exist in item_rings. RingScaleListener receives the
            // parent, cap, ring layout and rim for use when the scale animation reports.
            ImageView boxCap = ringLayout.findViewById(R.id.img_cap);
            ImageView ringRim = ringLayout.findViewById(R.id.img_ring);
            // The cap grows from 10% scale over scaleDuration (1000 ms).
            boxCap.setScaleX(0.1f);
            boxCap.setScaleY(0.1f);
            boxCap.animate().scaleX(1.0f).scaleY(1.0f).setInterpolator(new LinearInterpolator()).setDuration(this.scaleDuration).setListener(new RingScaleListener(this, parent, boxCap, ringLayout, ringRim));
            // Posted ringInterval ms before ringDelay, e.g. at 2000 ms for a delay of 3000. If
            // ringDelay is below ringInterval, the delay is negative and the task runs as soon as
            // possible.
            ringLayout.postDelayed(new RingCloseTask(this, boxCap, ringRim), this.ringDelay - this.ringInterval);
        }

        private void addFlyingItem(final RelativeLayout parent) {
            ImageView flyingImage = new ImageView(this.context);
            parent.addView(flyingImage);
            // nextInt needs a positive bound, so flyingImages must not be empty.
            int imageIndex = this.random.nextInt(this.flyingImages.length);
            // Width runs from minSize up to just under minSize + sizeRange (10 dp to under 45 dp).
            int width = this.minSize + this.random.nextInt(this.sizeRange);
            // Height follows the chosen image's aspect ratio. For example, width 140 with index 3
            // gives 140 * 70 / 62 = 158.
            int height = this.scaleByFrame(imageIndex, width);
            flyingImage.setImageResource(this.flyingImages[imageIndex]);
            flyingImage.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
            // Starts fully above the top edge and drops straight down until its bottom edge meets
            // the group's bottom.
            Point startPoint = new Point(this.random.nextInt(this.groupWidth), 0 - height);
            // The drop length always equals groupHeight. From y = -height down to groupHeight -
            // height, a 50 px item in a 2000 px group travels from -50 to 1950.
            Point endPoint = new Point(startPoint.x, this.groupHeight - height);
            Path path = new Path();
            path.moveTo(startPoint.x, startPoint.y);
            path.lineTo(endPoint.x, endPoint.y);
            // Between 300 ms and 1799 ms.
            int duration = this.flyMinDuration + this.random.nextInt(this.flyDurationRange);
            // The view has no position rules, so it sits at the parent's top-left. The path
            // coordinates therefore act as offsets from that corner.
            Animation flyAnimation = new PathAnimation(path, parent, flyingImage);
            flyAnimation.setDuration(duration);
            // Keeps the item at the end position until the listener handles the end.
            flyAnimation.setFillAfter(true);
            flyAnimation.setAnimationListener(new FlyingItemAnimationListener(this, parent, flyingImage));
            flyingImage.startAnimation(flyAnimation);
        }

        /**
         * Centres a bubble of fixed width bubbleWidth in parent and sends it along a random curve
         * from createPath while it grows and fades.
         */
        private void addBubble(final ViewGroup parent) {
            ImageView bubbleView = new ImageView(this.context);
            int imageIndex = this.random.nextInt(this.bubbleImages.length);
            bubbleView.setImageResource(this.bubbleImages[imageIndex]);
            parent.addView(bubbleView);
            int width = this.bubbleWidth;
            // For example, bubbleWidth 24 px (8 dp at density 3) with index 10 gives a height of
            // 24 * 24 / 40 = 14.
            int height = this.scaleByFrame(imageIndex, width);
            bubbleView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
            ((RelativeLayout.LayoutParams) bubbleView.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
            // The bubble grows to between 1x and just under 5x its size by the end.
            float sizeFactor = this.random.nextFloat() * 4.0f;
            float speedFactor = this.random.nextFloat() * 7.0f / 3.0f;
            Animation bubbleAnimation = new BubbleAnimation(this.createPath(), parent, bubbleView, sizeFactor, speedFactor);
            bubbleAnimation.setDuration(this.bubbleDuration);
            bubbleAnimation.setInterpolator(new LinearInterpolator());
            bubbleAnimation.setAnimationListener(new BubbleAnimationListener(this, parent, bubbleView));
            bubbleView.startAnimation(bubbleAnimation);
        }

        public int dpToPx(float dp) {
            float scale = this.context.getResources().getDisplayMetrics().density;
            // Rounds to the nearest pixel, e.g. 10 dp at density 2.625 gives 26.25 + 0.5, which
            // becomes 26.
            return (int) (dp * scale + 0.5f);
        }

        // Height for the given width, following the aspect ratio of the image at frameIndex.
        private int scaleByFrame(int frameIndex, int size) {
            // Integer division truncates, e.g. size 70 in case 0 gives 47. Indices 5, 13 and above
            // 14 stay square.
            switch (frameIndex) {
                case 0: return size * 47 / 70;
                case 1: return size * 65 / 70;
                case 2: return size * 69 / 70;
                // Cases 3 and 9 give a height larger than the width; for example, size 62 in case
                // 3 gives 70.
                case 3: return size * 70 / 62;
                case 4: return size * 55 / 70;
                case 6: return 69 * size / 70;
                case 7: return 62 * size / 70;
                // From case 8 on, the ratios use 40 as the base width instead of 70.
                case 8: return 34 * size / 40;
                case 9: return 40 * size / 37;
                case 10: return 24 * size / 40;
                case 11: return 39 * size / 40;
                case 12: return 37 * size / 40;
                case 14: return 38 * size / 40;
                default: return size;
            }
        }

        private void detachView(final ViewGroup parent, final View view) {
            // Posting to the view's queue defers the work until after the current callback
            // returns.
            view.post(new DetachViewTask(this, view));
        }

        private Path createPath() {
            Path path = new Path();
            path.moveTo(0.0f, 0.0f);
            // Starts anywhere within half the group size of the centre. For a 1000 x 2000 group, x
            // falls in [-500, 500) and y in [-1000, 1000).
            PointF startPoint = new PointF(-this.groupWidth / 2 + this.random.nextFloat() * this.groupWidth, -this.groupHeight / 2 + this.random.nextFloat() * this.groupHeight);
            PointF controlPoint = this.nextControlPoint(startPoint);
            PointF endPoint = this.nextControlPoint(controlPoint);
            // The curve begins at the origin and is first pulled toward the random start point,
            // used here as the first control point. It ends at endPoint, two outward steps further
            // on.
            path.cubicTo(startPoint.x, startPoint.y, controlPoint.x, controlPoint.y, endPoint.x, endPoint.y);
            return path;
        }

        // Pushes the point further out along its dominant axis, with random jitter on the other axis.
        private PointF nextControlPoint(PointF point) {
            // For a step along x, the move is up to groupWidth/8 outward, with y jittered within
            // ±groupHeight/4. Every finite point matches one of the four branches. When |x| equals
            // |y|, the x branches win.
            if (point.x >= 0.0f && Math.abs(point.x) >= Math.abs(point.y)) {
                // For a 1000 x 2000 group and the point (400, 100), this gives x in [400, 525) and
                // y in [100 - 500, 100 + 500), that is [-400, 600).
                return new PointF(point.x + this.random.nextFloat() * this.groupWidth / 8.0f, point.y - this.groupHeight / 4 + this.random.nextFloat() * this.groupHeight / 2.0f);
            }
            if (point.x <= 0.0f && Math.abs(point.x) >= Math.abs(point.y)) {
                return new PointF(point.x - this.random.nextFloat() * this.groupWidth / 8.0f, point.y - this.groupHeight / 4 + this.random.nextFloat() * this.groupHeight / 2.0f);
            }
            // Reached when |y| is larger than |x|. The outward step then goes along y, and x gets
            // the jitter of ±groupWidth/4.
            if (point.y >= 0.0f && Math.abs(point.x) <= Math.abs(point.y)) {
                return new PointF(point.x - this.groupWidth / 4 + this.random.nextFloat() * this.groupWidth / 2.0f, point.y + this.random.nextFloat() * this.groupHeight / 8.0f);
            }
            if (point.y <= 0.0f && Math.abs(point.x) <= Math.abs(point.y)) {
                return new PointF(point.x - this.groupWidth / 4 + this.random.nextFloat() * this.groupWidth / 2.0f, point.y - this.random.nextFloat() * this.groupHeight / 8.0f);
            }
            // Reached only for non-finite coordinates.
            return new PointF(point.x, point.y);
        }

        /**
         * Moves the view that runs the animation by filling the transformation matrix with a
         * translation taken from the path. The path is measured once, at construction.
         */
        static class PathAnimation extends Animation {
            public View target;
            public PathMeasure pathMeasure;
            public float pathLength;

            public PathAnimation(Path path, View layer, View target) {
                // Not force-closed, so the length covers only the drawn segments.
                this.pathMeasure = new PathMeasure(path, false);
                // For the straight drop from addFlyingItem, this length equals groupHeight.
                this.pathLength = this.pathMeasure.getLength();
                this.target = target;
                // The hardware layer is set on the parent that holds the moving views.
                layer.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            @Override
            public void applyTransformation(float progress, Transformation transformation) {
                Matrix matrix = transformation.getMatrix();
                // POSITION_MATRIX_FLAG translates without turning the view along
                // the tangent. Progress 0..1 maps linearly onto the path length.
                this.pathMeasure.getMatrix(this.pathLength * progress, matrix, PathMeasure.POSITION_MATRIX_FLAG);
            }
        }

        /**
         * Like PathAnimation, but also grows and fades the bubble. maxScale is addBubble's
         * sizeFactor, which lies in [0, 4).
         */
        static class BubbleAnimation extends Animation {
            public final float maxScale;
            public PathMeasure pathMeasure;
            public float pathLength;
            public View bubble;

            public BubbleAnimation(Path path, View layer, View bubble, float maxScale, float speedFactor) {
                this.pathMeasure = new PathMeasure(path, false);
                this.pathLength = this.pathMeasure.getLength();
                this.bubble = bubble;
                layer.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                this.maxScale = maxScale;
            }

            @Override
            public void applyTransformation(float progress, Transformation transformation) {
                Matrix matrix = transformation.getMatrix();
                // Same path-to-position mapping as PathAnimation.
                this.pathMeasure.getMatrix(this.pathLength * progress, matrix, PathMeasure.POSITION_MATRIX_FLAG);
                // Scale is set on the view itself, not through the transformation, so it stays
                // after the animation ends.
                this.bubble.setScaleX(1.0f + this.maxScale * progress);
                this.bubble.setScaleY(1.0f + this.maxScale * progress);
                // Fades out over the last 30% of progress, e.g. progress 0.85 gives alpha 0.5 and
                // 1.0 gives 0.
                if (progress >= 0.7) {
                    transformation.setAlpha(1.0f - (progress - 0.7f) / 0.3f);
                }
            }
        }
    }
}
