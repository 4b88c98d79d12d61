/*
 * AdManager is a lazily created singleton that sends banner, splash and interstitial requests to
 * AdSdk under fixed placement ids, and keeps the current ad object and one interstitial listener.
 * The interstitial path works like this: it stores the listener and passes the eventListener built
 * in the constructor to AdSdk. It then shows the stored ad only when one is present and the
 * manager is enabled. Otherwise it reports onAdFinished with notShown true and drops the listener.
 * Static accessors let callback classes read and replace the ad and listener. Two nested animator
 * classes run a box-opening effect on a measured layout: they schedule runnables on a main-thread
 * Handler and spawn image views that follow random paths.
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

import androidx.core.content.ContextCompat;

import com.fentalix.vitalcapacity.R;
import com.fentalix.vitalcapacity.base.MyApp;

import java.util.Random;

/**
 * Holds the state shared between the show methods and the SDK callbacks. Use getInstance so that
 * the callbacks and the callers see the same ad and listener fields.
 */
public class AdManager {

    /**
     * Simple class name of AdManager, exposed to the callback classes through getTag.
     */
    public final String tag = AdManager.class.getSimpleName();

    /**
     * The volatile field lets the double-checked locking in getInstance hand other threads a fully
     * built manager, not a partly built one.
     */
    public volatile static AdManager instance;

    /**
     * Placement id passed to AdSdk.showBanner and also handed to BannerAdCallback.
     */
    public String bannerAdId = "730001";

    /**
     * Placement id used for the interstitial request and reported back in every onAdFinished call
     * made by showInterstitial.
     */
    public String interstitialAdId = "710001";

    /**
     * Placement id passed to AdSdk.showSplash and also handed to SplashAdCallback.
     */
    public String splashAdId = "720001";

    /**
     * Ad waiting to be shown, or null. showInterstitial casts it to InterstitialAd, so only such
     * an object should be stored here through setAd. After a successful showAdvertise it is set
     * back to null, so each stored ad is shown at most once.
     */
    public Object ad;
    /**
     * Gate read by isReady. Setting it false makes showInterstitial report notShown even while an
     * ad is stored.
     */
    public boolean enabled = true;
    /**
     * Listener for the interstitial flow only. showInterstitial sets it; it is cleared after a
     * not-shown report, by clearListener, or by setListener with null.
     */
    public AdListener listener;

    /**
     * Detaches the interstitial listener so that later callbacks delivered through getListener
     * find null.
     */
    public void clearListener() {
        listener = null;
    }

    /**
     * Callback object handed to AdSdk on every interstitial request. It is created once in the
     * constructor and reused.
     */
    public AdEventListener eventListener;

    public void setEnabled(boolean en) {
        enabled = en;
    }

    /**
     * Wraps this manager in an AdEventHandler so SDK events can reach the manager's ad and
     * listener fields through the static accessors.
     */
    private void initAdListener() {
        eventListener = new AdEventHandler(this);
    }

    /**
     * Static accessors for classes that hold an AdManager reference, so they can reach its fields.
     */
    public static String getTag(AdManager manager) {
        return manager.tag;
    }

    public static AdListener getListener(AdManager manager) {
        return manager.listener;
    }

    /**
     * Stores the ad and returns the same reference, so a caller can assign it and use it in one
     * expression.
     */
    public static Object setAd(AdManager manager, Object ad) {
        manager.ad = ad;
        return ad;
    }

    /**
     * Replaces the interstitial listener and returns it. Passing null has the same effect as
     * clearListener.
     */
    public static AdListener setListener(AdManager manager, AdListener listener) {
        manager.listener = listener;
        return listener;
    }

    /**
     * The container is made visible before the request starts. The callback receives the
     * container, id and listener directly, so the manager's own listener field is left unchanged.
     */
    public void showSplash(ViewGroup adViewContainer, AdListener<Object> listener) {
        adViewContainer.setVisibility(View.VISIBLE);
        AdSdk.getInstance().showSplash(MyApp.getInstance(), splashAdId, new SplashAdCallback(this, adViewContainer, splashAdId, listener));
    }

    /**
     * True only when an ad is stored and the manager is enabled. A stored ad with enabled false
     * still gives false.
     */
    public boolean isReady() {
        return ad != null && enabled;
    }

    /**
     * The first null check avoids taking the lock once the instance exists. The second check, made
     * inside the lock, stops two threads that passed the first check from each creating a manager.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Same pattern as showSplash: the container is shown first, and the callback carries the
     * container, banner id and listener.
     */
    public void showBanner(ViewGroup adViewContainer, AdListener<Object> listener) {
        adViewContainer.setVisibility(View.VISIBLE);
        AdSdk.getInstance().showBanner(MyApp.getInstance(), bannerAdId, new BannerAdCallback(this, adViewContainer, bannerAdId, listener));
    }

    /**
     * Flow: the listener is stored, AdSdk is asked for an interstitial, and then readiness decides
     * the outcome. With no ready ad, the listener hears onAdFinished(id, true) and is cleared.
     * With a ready ad and no force flag, the ad is shown and then discarded. With a ready ad and
     * the flag true, nothing is shown here and the listener stays set. Readiness is checked after
     * the AdSdk call returns, so an ad stored before that return counts.
     */
    public void showInterstitial(AdListener listener, boolean... forceLoadAd) {
        this.listener = listener;
        AdSdk.getInstance().showInterstitial(MyApp.getInstance(), interstitialAdId, eventListener);

        // Only the first vararg element is read. showInterstitial(l) or showInterstitial(l, false)
        // gives false. showInterstitial(l, true, false) gives true.
        boolean forceObtain = forceLoadAd != null && forceLoadAd.length > 0 && forceLoadAd[0];
        boolean isReady = isReady();

        // No ad, or disabled: the caller is told at once that nothing was shown, so it does not
        // wait for a close event.
        if (!isReady) {
            if (listener != null) {
                listener.onAdFinished(interstitialAdId, true);
                // Clearing the field here means a later SDK callback will not find this listener
                // through getListener.
                this.listener = null;
            }
            return;
        }
        // isReady is already true on this path, so forceObtain alone decides whether the stored ad
        // is shown now.
        if (isReady && !forceObtain) {
            try {
                ((InterstitialAd) ad).showAdvertise();
                // Reached only when showAdvertise returns normally. A later showInterstitial call
                // then needs a new ad stored via setAd.
                ad = null;
            } catch (Exception e) {
                // On an exception the assignment to null above is skipped, so the ad stays stored.
                // The listener still gets a not-shown finish and is cleared.
                e.printStackTrace();
                // 广告展示失败，触发关闭事件
                if (listener != null) {
                    listener.onAdFinished(interstitialAdId, true);
                    this.listener = null;
                }
            }
        }
    }

    /**
     * Callback contract for ad requests, where T is the type of ad delivered to onAdLoaded. In
     * showInterstitial, onAdFinished is called with notShown true whenever no ad was displayed.
     */
    public interface AdListener<T> {
        void onAdLoaded(String adId, T ad);

        void onAdError(String adId, String error);

        void onAdClosed(String adId);

        void onAdFinished(String adId, boolean notShown);
    }

    /**
     * Empty implementations of all four callbacks, so a caller overrides only the events it needs.
     */
    public static abstract class AdListenerAdapter<T> implements AdListener<T> {

        @Override
        public void onAdClosed(String adId) {

        }

        @Override
        public void onAdLoaded(String adId, T ad) {

        }

        @Override
        public void onAdError(String adId, String error) {

        }

        @Override
        public void onAdFinished(String adId, boolean notShown) {

        }
    }

    private void initState() {

    }

    /**
     * initAdListener runs here, so eventListener is non-null before any call to showInterstitial
     * can pass it to AdSdk.
     */
    public AdManager() {
        initState();
        initAdListener();
    }

    /**
     * Drives the box-refresh effect inside a measured layout. Call start once the layout has a
     * size. start adds a ring that scales up and posts timed runnables on the main-thread handler.
     * Those runnables call back through the static do* and get/set methods to open the box, play
     * frames, spawn falling and flying images, and fade views out.
     */
    public static class RefreshBoxAnimatorAlt {

        /**
         * Exposed through getFlyingCount to the runnables that spawn flying images.
         */
        public final int flyingCount = 5;

        /**
         * 飞出复苏液
         */
        public final int[] flyingImages = {};

        /**
         * 掉落物
         */
        public final int[] fallImages = {};
        /**
         * Three drawables played by openBox. Their count also sets frameDuration.
         */
        public final int[] openFrames = {R.mipmap.img_box_1, R.mipmap.img_box_2, R.mipmap.img_box_3};
        public final int[] spareImages = {};
        public final int[] frames = {};
        //上飞动画个数
        public final int ringCount = 5;
        //环形动画开始y坐标间距
        public final int ringSpacing = 200;
        /**
         * Per-frame time for openBox, set in the constructor as 600 divided by the openFrames
         * length: 600 / 3 = 200 ms.
         */
        public final int frameDuration;
        public final Context context;
        /**
         * Milliseconds before RefreshStartRunnableAlt runs. The ring close is posted boxOffset
         * earlier, at delay - boxOffset; for example, delay 3000 gives 2000 ms.
         */
        public final int delay;
        /**
         * Fall time is minFallDuration + nextInt(fallDurationRange), so it ranges from 300 to 1799
         * ms.
         */
        public final int minFallDuration = 300;
        public final int fallDurationRange = 1500;
        /**
         * Falling width is minFallSize + nextInt(fallSizeRange). At density 2 that is 20 + [0,
         * 70), giving 20 to 89 px.
         */
        public final int minFallSize;
        public final int fallSizeRange;
        /**
         * Fixed width of every flying image before ScaleFadeAnimationAlt enlarges it.
         */
        public final int flyingSize;
        public final int spareSize;
        /**
         * Bound to the main looper, so every runnable posted here touches views on the UI thread,
         * whichever thread called start.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());
        public final Random random = new Random();
        public final int startDelay = 500;
        /**
         * Duration of the ring's scale-up from 0.1 to full size in addRingBackground.
         */
        public final int scaleDuration = 1000;
        /**
         * Subtracted from delay to time the ring close ahead of the start runnable.
         */
        public final int boxOffset = 1000;
        /**
         * Delay before RefreshTimeoutRunnableAlt runs after scheduleRefresh.
         */
        public long boxDelay = 2000;
        /**
         * Duration of each flying image's path animation. Because the interpolator is linear, the
         * fade begins at 70% of it, which is 840 ms.
         */
        public long flyDuration = 1200;
        public long spareDuration = 2000;
        /**
         * Measured size captured by start, in px. The path builders and falling positions read it,
         * and it is zero until start runs.
         */
        public int width;
        public int height;
        /**
         * Both flags become true in start. The runnables read and change them through
         * isRunning/setRunning and isActive/setActive.
         */
        public boolean running;
        public boolean active;

        /**
         * Sizes are converted once, with the density of the given context, and never recomputed if
         * the display changes.
         */
        public RefreshBoxAnimatorAlt(Context context, int delay) {
            this.context = context;
            this.delay = delay;
            // sizes depend on the context, so they are computed once it is set
            minFallSize = dpToPx(10F);
            fallSizeRange = dpToPx(35F);
            flyingSize = dpToPx(8F);
            spareSize = dpToPx(15F);
            // With three open frames: 600 / 3 = 200 ms per frame, so one full pass takes 600 ms.
            frameDuration = 600 / openFrames.length;
        }

        /**
         * Static getters and setters that give the helper runnables and listeners access to this
         * animator's fields.
         */
        public static int[] getFrames(RefreshBoxAnimatorAlt animator) {
            return animator.frames;
        }

        public static Handler getHandler(RefreshBoxAnimatorAlt animator) {
            return animator.handler;
        }

        public static int getStartDelay(RefreshBoxAnimatorAlt animator) {
            return animator.startDelay;
        }

        public static int getRingSpacing(RefreshBoxAnimatorAlt animator) {
            return animator.ringSpacing;
        }

        public static boolean isRunning(RefreshBoxAnimatorAlt animator) {
            return animator.running;
        }

        public static boolean isActive(RefreshBoxAnimatorAlt animator) {
            return animator.active;
        }

        public static int getRingCount(RefreshBoxAnimatorAlt animator) {
            return animator.ringCount;
        }

        public static long getBoxDelay(RefreshBoxAnimatorAlt animator) {
            return animator.boxDelay;
        }

        public static int getFlyingCount(RefreshBoxAnimatorAlt animator) {
            return animator.flyingCount;
        }

        public static Random getRandom(RefreshBoxAnimatorAlt animator) {
            return animator.random;
        }

        public static int getBoxOffset(RefreshBoxAnimatorAlt animator) {
            return animator.boxOffset;
        }

        public static boolean setRunning(RefreshBoxAnimatorAlt animator, boolean running) {
            animator.running = running;
            return running;
        }

        public static boolean setActive(RefreshBoxAnimatorAlt animator, boolean active) {
            animator.active = active;
            return active;
        }

        /**
         * Static trampolines into the private animation steps. The helper classes sequence the
         * effect through these calls.
         */
        public static void doOpenBox(RefreshBoxAnimatorAlt animator, ViewGroup animatorLayout, View box, ViewGroup rootLayout, View boxImage) {
            animator.openBox(animatorLayout, box, rootLayout, boxImage);
        }

        public static void doPlayFrames(RefreshBoxAnimatorAlt animator, View boxImage, int[] images, int duration) {
            animator.playFrames(boxImage, images, duration);
        }

        public static void doAddFlyingImage(RefreshBoxAnimatorAlt animator, ViewGroup animatorLayout) {
            animator.addFlyingImage(animatorLayout);
        }

        public static void doAddFallingItem(RefreshBoxAnimatorAlt animator, RelativeLayout animatorLayout) {
            animator.addFallingItem(animatorLayout);
        }

        public static void doFadeOut(RefreshBoxAnimatorAlt animator, ViewGroup animatorLayout, View view) {
            animator.fadeOut(animatorLayout, view);
        }

        public static void doScheduleRefresh(RefreshBoxAnimatorAlt animator, ViewGroup animatorLayout) {
            animator.scheduleRefresh(animatorLayout);
        }

        /**
         * Moves the target along a path by translation, enlarges it linearly from 1 to 1 +
         * scaleRate, and fades it out over the last 30% of the run.
         */
        static class ScaleFadeAnimationAlt extends Animation {

            /**
             * Extra scale gained by the end: for example, 2.5 means the view grows from 1x to
             * 3.5x.
             */
            public final float scaleRate;
            public float pathLength;
            public View target;
            public PathMeasure pathMeasure;

            public ScaleFadeAnimationAlt(Path path, View parent, View target, float scale, float v2) {
                // The path is measured open, so pathLength covers only the drawn curve, with no
                // closing segment back to the start.
                pathMeasure = new PathMeasure(path, false);
                pathLength = pathMeasure.getLength();
                this.target = target;
                // Puts the parent on a hardware layer while its children animate.
                parent.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                this.scaleRate = scale;
            }

            @Override
            public void applyTransformation(float t, Transformation transformation) {
                Matrix matrix = transformation.getMatrix();
                // POSITION_MATRIX_FLAG gives translation only: the view moves to the point
                // pathLength * t along the curve, without rotating to follow the tangent.
                pathMeasure.getMatrix(pathLength * t, matrix, PathMeasure.POSITION_MATRIX_FLAG);

                // The scale is set on the view itself, not on the Transformation, so it stays in
                // place after the animation ends. For example, with scaleRate 2 at t = 0.5, scale
                // = 1 + 0.5 * 2 = 2.
                target.setScaleX(1 + t * scaleRate);
                target.setScaleY(1 + t * scaleRate);

                // Alpha is 1 until t = 0.7, then falls linearly: at t = 0.85, 1 - 0.15 / 0.3 =
                // 0.5, and at t = 1 it is 0.
                if (t >= 0.7) {
                    transformation.setAlpha(1 - (t - 0.7f) / (1.0f - 0.7f));
                }
            }
        }

        /**
         * Moves the target along a path by translation only, with no scale or alpha change.
         */
        static class PathMoveAnimationAlt extends Animation {

            public float pathLength;
            public View target;
            public PathMeasure pathMeasure;

            public PathMoveAnimationAlt(Path path, View parent, View target) {
                pathMeasure = new PathMeasure(path, false);
                pathLength = pathMeasure.getLength();
                this.target = target;
                parent.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            @Override
            public void applyTransformation(float t, Transformation transformation) {
                Matrix matrix = transformation.getMatrix();
                // The translation is relative to the view's laid-out position, so path coordinates
                // are offsets from where the layout placed it.
                pathMeasure.getMatrix(pathLength * t, matrix, PathMeasure.POSITION_MATRIX_FLAG);
            }
        }

        /**
         * Entry point. The measured size must already be known: with width or height at 0 it
         * returns before adding the ring or posting the start runnable. running and active are set
         * before that check.
         */
        public void start(final ViewGroup animatorLayout) {
            Log.i("refresh", "start");
            running = true;
            active = true;
            width = animatorLayout.getMeasuredWidth();
            height = animatorLayout.getMeasuredHeight();

            if (width == 0 || height == 0) {
                return;
            }

            addRingBackground(animatorLayout);
            // Posted on the main-thread handler after delay ms. It receives the layout so it can
            // begin the later stages.
            handler.postDelayed(new RefreshStartRunnableAlt(this, animatorLayout), delay);
        }

        /**
         * 添加复苏液循环飞出动画
         */
        private void addRingBackground(final ViewGroup animatorLayout) {
            Log.i("refresh", "addRingBackground");
            // Inflated with a null root, so the layout's root params are not applied. That is why
            // match-parent params are set explicitly right after addView.
            RelativeLayout view = (RelativeLayout) RelativeLayout.inflate(context, R.layout.dlg_refresh_back_ring, null);
            animatorLayout.addView(view);
            view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView backgroundImage = view.findViewById(R.id.iv_refresh_ring1);
            ImageView image = view.findViewById(R.id.iv_refresh_ring1);
            // The ring starts at 10% size and grows linearly to full size over scaleDuration (1000
            // ms). RingAnimatorListenerAlt receives the layout and views for the end of that
            // scale-up.
            backgroundImage.setScaleX(0.1F);
            backgroundImage.setScaleY(0.1F);
            backgroundImage.animate().scaleX(1).scaleY(1).setInterpolator(new LinearInterpolator())
                    .setDuration(scaleDuration).setListener(new RingAnimatorListenerAlt(this, animatorLayout, backgroundImage, view, image));
            // Posted on the ring view's own queue, so it depends on the view being attached. A
            // delay under 1000 gives a negative value, which means the runnable is already due.
            view.postDelayed(new RingCloseRunnableAlt(this, backgroundImage, image), delay - boxOffset);
        }

        /**
         * Needs a child with id wrapper inside animatorLayout. It starts the random spawner on
         * that view's queue, then arms the timeout.
         */
        private void scheduleRefresh(ViewGroup animatorLayout) {
            RelativeLayout viewGroup = animatorLayout.findViewById(R.id.wrapper);
            viewGroup.post(new RandomViewSpawnerAlt(this, viewGroup));
            // Wall-clock time taken just before arming the timeout and passed to
            // RefreshTimeoutRunnableAlt together with the animator.
            long startTime = System.currentTimeMillis();
            handler.postDelayed(new RefreshTimeoutRunnableAlt(this, startTime), boxDelay);
        }

        /**
         * 开启复苏仓
         *
         * @param animatorLayout
         * @param box
         */
        private void openBox(final ViewGroup animatorLayout, final View box, ViewGroup rootLayout, View boxImage) {
            Log.i("refresh", "openBox");
            // Frames are added in order from openFrames, each shown for frameDuration (200 ms). An
            // AnimationDrawable is not one-shot by default, so it loops until replaced.
            AnimationDrawable boxDrawable = new AnimationDrawable();
            boxDrawable.addFrame(ContextCompat.getDrawable(context, openFrames[0]), frameDuration);
            boxDrawable.addFrame(ContextCompat.getDrawable(context, openFrames[1]), frameDuration);
            boxDrawable.addFrame(ContextCompat.getDrawable(context, openFrames[2]), frameDuration);
            boxImage.setBackgroundDrawable(boxDrawable);
            boxDrawable.start();
            // Runs frameDuration + 10 = 210 ms after starting, which is before the 600 ms cycle of
            // three frames completes.
            handler.postDelayed(new OpenBoxDoneRunnable(this, boxImage), frameDuration + 10);
        }

        /**
         * Replaces the view's background with a looping animation of the given drawables, each
         * held for duration ms.
         */
        private void playFrames(final View boxImage, final int[] images, final int duration) {
            AnimationDrawable drawable = new AnimationDrawable();
            for (int frame : images) {
                drawable.addFrame(ContextCompat.getDrawable(context, frame), duration);
            }
            drawable.setOneShot(false);
            boxImage.setBackgroundDrawable(drawable);
            drawable.start();
        }

        /**
         * Defers the fade to the view's own message queue, so it runs after any layout pass
         * already pending for that view.
         */
        private void fadeOut(final ViewGroup animatorLayout, final View view) {
            view.post(new FadeOutRunnable(this, view));
        }

        /**
         * Adds one image that drops straight down the layout at a random x with a random size and
         * speed. FallingAnimationListenerAlt receives the layout and view once the animation runs.
         */
        private void addFallingItem(final RelativeLayout animatorLayout) {
            ImageView imageView = new ImageView(context);
            animatorLayout.addView(imageView);
            int chooseImageIndex = random.nextInt(fallImages.length);
            int w = minFallSize + random.nextInt(fallSizeRange);
            // The same index picks both the drawable and the height ratio, so the view keeps the
            // proportion scaleHeight assigns to that index.
            int h = scaleHeight(chooseImageIndex, w);
            imageView.setImageResource(fallImages[chooseImageIndex]);
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
            // The view sits at the layout's top-left corner, so these offsets are absolute
            // positions. It starts fully above the top edge (y = -h) and stops with its bottom on
            // the layout's bottom edge (y = height - h). x is in [0, width).
            Point start = new Point(random.nextInt(width), 0 - h);
            Point end = new Point(start.x, height - h);
            Path path = new Path();
            path.moveTo(start.x, start.y);
            path.lineTo(end.x, end.y);
            int duration = minFallDuration + random.nextInt(fallDurationRange);
            Animation animation = new PathMoveAnimationAlt(path, animatorLayout, imageView);
            animation.setDuration(duration);
            // Keeps the final translation after the animation ends, so the item stays at the
            // bottom instead of jumping back to the top-left.
            animation.setFillAfter(true);
            animation.setAnimationListener(new FallingAnimationListenerAlt(this, animatorLayout, imageView));
            imageView.startAnimation(animation);
        }

        /**
         * Adds one small image at the layout's center and sends it out along a random cubic curve
         * while it grows and fades. FlyingAnimationListenerAlt receives the layout and view.
         */
        private void addFlyingImage(final ViewGroup animatorLayout) {
            ImageView imageView = new ImageView(context);
            int chooseImageIndex = random.nextInt(flyingImages.length);
            imageView.setImageResource(flyingImages[chooseImageIndex]);
            animatorLayout.addView(imageView);
            int w = flyingSize;
            int h = scaleHeight(chooseImageIndex, w);
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
            // These are the params just set, so the CENTER_IN_PARENT rule applies to the view's
            // real layout. That makes the center the origin of the path.
            RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) imageView.getLayoutParams());
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Extra scale in [0, 4), so each flying image ends between 1x and 5x its starting
            // size.
            float scale = random.nextFloat() * 4;
            float v = 7F * random.nextFloat() / 3.0f;
            ScaleFadeAnimationAlt alpha = new ScaleFadeAnimationAlt(buildPath(), animatorLayout, imageView, scale, v);
            alpha.setDuration(flyDuration);
            // A linear interpolator makes t track elapsed time evenly, so the scale grows at a
            // constant rate and the fade takes exactly the last 30% of flyDuration.
            alpha.setInterpolator(new LinearInterpolator());
            alpha.setAnimationListener(new FlyingAnimationListenerAlt(this, animatorLayout, imageView));

            imageView.startAnimation(alpha);

        }

        /**
         * Builds a cubic curve from the view's start position (0, 0). start is the first control
         * point, uniformly within half the layout size on each axis. mid is derived from start and
         * end is derived from mid, each pushed further out by nextControlPoint. For width 1080 and
         * height 1920, start.x falls in [-540, 540) and start.y in [-960, 960).
         */
        private Path buildPath() {
            Path path = new Path();
            path.moveTo(0, 0);
            PointF start = new PointF(-width / 2 + random.nextFloat() * width, -height / 2 + random.nextFloat() * height);
            PointF mid = nextControlPoint(start);
            PointF end = nextControlPoint(mid);
            path.cubicTo(start.x, start.y, mid.x, mid.y, end.x, end.y);
            return path;

        }

        /**
         * Pushes a point further out along its dominant axis. If |x| >= |y|, x moves away from 0
         * by up to width/8 and y jitters within ±height/4. Otherwise y moves away from 0 by up to
         * height/8 and x jitters within ±width/4. Example with width 1080 and height 1920: (300,
         * 100) takes the first branch, giving x in [300, 435) and y in [-380, 580). The point (0,
         * 0) also takes the first branch.
         */
        private PointF nextControlPoint(PointF point) {
            if (point.x >= 0 && Math.abs(point.x) >= Math.abs(point.y)) {
                return new PointF(point.x + random.nextFloat() * width / 8, point.y - height / 4 + random.nextFloat() * height / 2);
            } else if (point.x <= 0 && Math.abs(point.x) >= Math.abs(point.y)) {
                return new PointF(point.x - random.nextFloat() * width / 8, point.y - height / 4 + random.nextFloat() * height / 2);
            } else if (point.y >= 0 && Math.abs(point.x) <= Math.abs(point.y)) {
                return new PointF(point.x - width / 4 + random.nextFloat() * width / 2, point.y + random.nextFloat() * height / 8);
            } else if (point.y <= 0 && Math.abs(point.x) <= Math.abs(point.y)) {
                return new PointF(point.x - width / 4 + random.nextFloat() * width / 2, point.y - random.nextFloat() * height / 8);
            }
            return new PointF(point.x, point.y);
        }

        /**
         * Height for a view of width w, chosen by image index. The arithmetic is integer, with the
         * multiplication done before truncation. For example, index 0 with w = 40 gives 40 * 47 /
         * 70 = 1880 / 70 = 26. Indices 5 and 13, and indices above 14, fall to the default and
         * stay square.
         */
        private int scaleHeight(int resourceIndex, int w) {
            switch (resourceIndex) {
                case 0:
                    return w * 47 / 70;
                case 1:
                    return w * 65 / 70;
                case 2:
                    return w * 69 / 70;
                case 3:
                    return w * 70 / 62;
                case 4:
                    return w * 55 / 70;
                case 6:
                    return w * 69 / 70;
                case 7:
                    return w * 62 / 70;
                case 8:
                    return w * 34 / 40;
                case 9:
                    return w * 40 / 37;
                case 10:
                    return w * 24 / 40;
                case 11:
                    return w * 39 / 40;
                case 12:
                    return w * 37 / 40;
                case 14:
                    return w * 38 / 40;
                default:
                    return w;
            }
        }


        /**
         * Converts dp to px with the display density, adding 0.5 before the cast to round halves
         * up. For example, 35 dp at density 1.5 gives 52.5 + 0.5 = 53.
         */
        public int dpToPx(float dps) {
            return (int) (dps * context.getResources().getDisplayMetrics().density + 0.5F);
        }
    }

    /**
     * Runs the box-refresh effect on a measured layout through main-thread runnables and spawned
     * image views. Its helpers are RefreshStartRunnable, RingAnimatorListener, RingCloseRunnable,
     * RandomViewSpawner, RefreshTimeoutRunnable, OpenBoxRunnable2, FadeOutRunnable,
     * FallingAnimationListener and FlyingAnimationListener. They drive later stages through the
     * static accessors below.
     */
    public static class RefreshBoxAnimator {

        public final int flyingCount = 5;
        /**
         * 飞出复苏液
         */
        public final int[] flyingImages = {};

        /**
         * 掉落物
         */
        public final int[] fallImages = {};
        public final int[] openFrames = {R.mipmap.img_box_1, R.mipmap.img_box_2, R.mipmap.img_box_3};
        public final int[] spareImages = {};
        public final int[] frames = {};
        //上飞动画个数
        public final int ringCount = 5;
        //环形动画开始y坐标间距
        public final int ringSpacing = 200;
        /**
         * Set in the constructor to 600 divided by the three openFrames, which is 200 ms.
         */
        public final int frameDuration;
        public final Context context;
        /**
         * Milliseconds until RefreshStartRunnable runs. The ring closes at delay - boxOffset.
         */
        public final int delay;
        public final int minFallDuration = 300;
        public final int fallDurationRange = 1500;
        public final int minFallSize;
        public final int fallSizeRange;
        public final int flyingSize;
        public final int spareSize;
        /**
         * Main-looper handler, so delayed steps run on the UI thread even when start was called
         * from elsewhere.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());
        public final Random random = new Random();
        public final int startDelay = 500;
        public final int scaleDuration = 1000;
        public final int boxOffset = 1000;
        public long boxDelay = 2000;
        public long flyDuration = 1200;
        public long spareDuration = 2000;
        /**
         * Measured layout size, in px, copied in start and read by every path and position
         * calculation.
         */
        public int width;
        public int height;
        public boolean running;
        public boolean active;

        /**
         * The dp sizes are converted once here, using the supplied context's density.
         */
        public RefreshBoxAnimator(Context context, int delay) {
            this.context = context;
            this.delay = delay;
            // sizes depend on the context, so they are computed once it is set
            minFallSize = dpToPx(10F);
            fallSizeRange = dpToPx(35F);
            flyingSize = dpToPx(8F);
            spareSize = dpToPx(15F);
            frameDuration = 600 / openFrames.length;
        }

        /**
         * Static getters and setters that give the helper classes access to this animator's
         * fields.
         */
        public static boolean isActive(RefreshBoxAnimator animator) {
            return animator.active;
        }

        public static int getRingCount(RefreshBoxAnimator animator) {
            return animator.ringCount;
        }

        public static int getRingSpacing(RefreshBoxAnimator animator) {
            return animator.ringSpacing;
        }

        public static int[] getFrames(RefreshBoxAnimator animator) {
            return animator.frames;
        }

        public static Random getRandom(RefreshBoxAnimator animator) {
            return animator.random;
        }

        public static int getBoxOffset(RefreshBoxAnimator animator) {
            return animator.boxOffset;
        }

        public static long getBoxDelay(RefreshBoxAnimator animator) {
            return animator.boxDelay;
        }

        public static int getStartDelay(RefreshBoxAnimator animator) {
            return animator.startDelay;
        }

        public static boolean isRunning(RefreshBoxAnimator animator) {
            return animator.running;
        }

        public static Handler getHandler(RefreshBoxAnimator animator) {
            return animator.handler;
        }

        public static int getFlyingCount(RefreshBoxAnimator animator) {
            return animator.flyingCount;
        }

        public static boolean setActive(RefreshBoxAnimator animator, boolean active) {
            animator.active = active;
            return active;
        }

        public static boolean setRunning(RefreshBoxAnimator animator, boolean running) {
            animator.running = running;
            return running;
        }

        /**
         * Static trampolines that let the helper classes invoke the private animation steps.
         */
        public static void doAddFlyingImage(RefreshBoxAnimator animator, ViewGroup animatorLayout) {
            animator.addFlyingImage(animatorLayout);
        }

        public static void doAddFallingItem(RefreshBoxAnimator animator, RelativeLayout animatorLayout) {
            animator.addFallingItem(animatorLayout);
        }

        public static void doFadeOut(RefreshBoxAnimator animator, ViewGroup animatorLayout, View view) {
            animator.fadeOut(animatorLayout, view);
        }

        public static void doScheduleRefresh(RefreshBoxAnimator animator, ViewGroup animatorLayout) {
            animator.scheduleRefresh(animatorLayout);
        }

        public static void doOpenBox(RefreshBoxAnimator animator, ViewGroup animatorLayout, View box, ViewGroup rootLayout, View boxImage) {
            animator.openBox(animatorLayout, box, rootLayout, boxImage);
        }

        public static void doPlayFrames(RefreshBoxAnimator animator, View boxImage, int[] images, int duration) {
            animator.playFrames(boxImage, images, duration);
        }

        /**
         * Translates the target along a path, scales it from 1 up to 1 + scaleRate, and fades it
         * over the final 30%.
         */
        static class ScaleFadeAnimation extends Animation {

            public final float scaleRate;
            public float pathLength;
            public View target;
            public PathMeasure pathMeasure;

            public ScaleFadeAnimation(Path path, View parent, View target, float scale, float v2) {
                pathMeasure = new PathMeasure(path, false);
                pathLength = pathMeasure.getLength();
                this.target = target;
                parent.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                this.scaleRate = scale;
            }

            @Override
            public void applyTransformation(float t, Transformation transformation) {
                Matrix matrix = transformation.getMatrix();
                // POSITION_MATRIX_FLAG gives translation only. The view is offset from its
                // laid-out position to the point pathLength * t along the curve.
                pathMeasure.getMatrix(pathLength * t, matrix, PathMeasure.POSITION_MATRIX_FLAG);

                target.setScaleX(1 + t * scaleRate);
                target.setScaleY(1 + t * scaleRate);

                // Alpha is linear from 1 at t = 0.7 down to 0 at t = 1. At t = 0.8 it is 1 - 0.1 /
                // 0.3, about 0.67.
                if (t >= 0.7) {
                    transformation.setAlpha(1 - (t - 0.7f) / (1.0f - 0.7f));
                }
            }
        }

        /**
         * Path-following translation with no other effect, used for falling items.
         */
        static class PathMoveAnimation extends Animation {

            public float pathLength;
            public View target;
            public PathMeasure pathMeasure;

            public PathMoveAnimation(Path path, View parent, View target) {
                pathMeasure = new PathMeasure(path, false);
                pathLength = pathMeasure.getLength();
                this.target = target;
                parent.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            @Override
            public void applyTransformation(float t, Transformation transformation) {
                Matrix matrix = transformation.getMatrix();
                pathMeasure.getMatrix(pathLength * t, matrix, PathMeasure.POSITION_MATRIX_FLAG);
            }
        }

        /**
         * Must run after layout: with a zero measured width or height it returns before the ring
         * is added or the start runnable is posted.
         */
        public void start(final ViewGroup animatorLayout) {
            Log.i("refresh", "start");
            running = true;
            active = true;
            width = animatorLayout.getMeasuredWidth();
            height = animatorLayout.getMeasuredHeight();

            if (width == 0 || height == 0) {
                return;
            }

            addRingBackground(animatorLayout);
            // The start stage runs delay ms later on the main handler.
            handler.postDelayed(new RefreshStartRunnable(this, animatorLayout), delay);
        }

        /**
         * 添加复苏液循环飞出动画
         */
        private void addRingBackground(final ViewGroup animatorLayout) {
            Log.i("refresh", "addRingBackground");
            // A null root at inflation means match-parent params must be set after adding the
            // view.
            RelativeLayout view = (RelativeLayout) RelativeLayout.inflate(context, R.layout.dlg_refresh_back_ring, null);
            animatorLayout.addView(view);
            view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView backgroundImage = view.findViewById(R.id.iv_refresh_ring1);
            ImageView image = view.findViewById(R.id.iv_refresh_ring1);
            backgroundImage.setScaleX(0.1F);
            backgroundImage.setScaleY(0.1F);
            // Linear scale-up from 0.1 to 1 over 1000 ms. RingAnimatorListener receives the layout
            // and both views.
            backgroundImage.animate().scaleX(1).scaleY(1).setInterpolator(new LinearInterpolator())
                    .setDuration(scaleDuration).setListener(new RingAnimatorListener(this, animatorLayout, backgroundImage, view, image));
            // Posted on the ring view's queue boxOffset (1000 ms) before the start runnable. For
            // example, delay 2500 gives 1500 ms.
            view.postDelayed(new RingCloseRunnable(this, backgroundImage, image), delay - boxOffset);
        }

        /**
         * Looks up the wrapper child, starts the spawner on its queue, and arms
         * RefreshTimeoutRunnable boxDelay (2000 ms) later with the current wall-clock time.
         */
        private void scheduleRefresh(ViewGroup animatorLayout) {
            RelativeLayout viewGroup = animatorLayout.findViewById(R.id.wrapper);
            viewGroup.post(new RandomViewSpawner(this, viewGroup));
            long startTime = System.currentTimeMillis();
            handler.postDelayed(new RefreshTimeoutRunnable(this, startTime), boxDelay);
        }

        /**
         * 开启复苏仓
         *
         * @param animatorLayout
         * @param box
         */
        private void openBox(final ViewGroup animatorLayout, final View box, ViewGroup rootLayout, View boxImage) {
            Log.i("refresh", "openBox");
            // Three frames of 200 ms each, looping because the drawable is not set one-shot.
            AnimationDrawable boxDrawable = new AnimationDrawable();
            boxDrawable.addFrame(ContextCompat.getDrawable(context, openFrames[0]), frameDuration);
            boxDrawable.addFrame(ContextCompat.getDrawable(context, openFrames[1]), frameDuration);
            boxDrawable.addFrame(ContextCompat.getDrawable(context, openFrames[2]), frameDuration);
            boxImage.setBackgroundDrawable(boxDrawable);
            boxDrawable.start();
            // OpenBoxRunnable2 runs 210 ms after the box animation starts.
            handler.postDelayed(new OpenBoxRunnable2(this, boxImage), frameDuration + 10);
        }

        /**
         * The loop is set explicitly, so the frames repeat until the background is replaced.
         */
        private void playFrames(final View boxImage, final int[] images, final int duration) {
            AnimationDrawable drawable = new AnimationDrawable();
            for (int frame : images) {
                drawable.addFrame(ContextCompat.getDrawable(context, frame), duration);
            }
            drawable.setOneShot(false);
            boxImage.setBackgroundDrawable(drawable);
            drawable.start();
        }

        private void fadeOut(final ViewGroup animatorLayout, final View view) {
            view.post(new FadeOutRunnable(this, view));
        }

        /**
         * Drops one random image vertically from above the top edge to the bottom edge, with width
         * in [minFallSize, minFallSize + fallSizeRange) and duration in [300, 1800) ms.
         */
        private void addFallingItem(final RelativeLayout animatorLayout) {
            ImageView imageView = new ImageView(context);
            animatorLayout.addView(imageView);
            int chooseImageIndex = random.nextInt(fallImages.length);
            int w = minFallSize + random.nextInt(fallSizeRange);
            int h = scaleHeight(chooseImageIndex, w);
            imageView.setImageResource(fallImages[chooseImageIndex]);
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
            // The view is laid out at the top-left, so the path offsets double as absolute
            // coordinates within the layout.
            Point start = new Point(random.nextInt(width), 0 - h);
            Point end = new Point(start.x, height - h);
            Path path = new Path();
            path.moveTo(start.x, start.y);
            path.lineTo(end.x, end.y);
            int duration = minFallDuration + random.nextInt(fallDurationRange);
            Animation animation = new PathMoveAnimation(path, animatorLayout, imageView);
            animation.setDuration(duration);
            // The item keeps its end position after the fall, rather than snapping back, until the
            // listener acts on it.
            animation.setFillAfter(true);
            animation.setAnimationListener(new FallingAnimationListener(this, animatorLayout, imageView));
            imageView.startAnimation(animation);
        }

        /**
         * Centers a small image and sends it out along a random cubic curve.
         * FlyingAnimationListener receives the layout and view.
         */
        private void addFlyingImage(final ViewGroup animatorLayout) {
            ImageView imageView = new ImageView(context);
            int chooseImageIndex = random.nextInt(flyingImages.length);
            imageView.setImageResource(flyingImages[chooseImageIndex]);
            animatorLayout.addView(imageView);
            int w = flyingSize;
            int h = scaleHeight(chooseImageIndex, w);
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
            RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) imageView.getLayoutParams());
            // Centering makes the path origin (0, 0) the layout's center.
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            // The view ends between 1x and 5x its size.
            float scale = random.nextFloat() * 4;
            float v = 7F * random.nextFloat() / 3.0f;
            ScaleFadeAnimation alpha = new ScaleFadeAnimation(buildPath(), animatorLayout, imageView, scale, v);
            alpha.setDuration(flyDuration);
            // With a linear interpolator, the fade starts after 70% of flyDuration: 0.7 * 1200 =
            // 840 ms.
            alpha.setInterpolator(new LinearInterpolator());
            alpha.setAnimationListener(new FlyingAnimationListener(this, animatorLayout, imageView));

            imageView.startAnimation(alpha);

        }

        /**
         * The curve starts at the view's own position. Its control and end points come from one
         * uniform random point spread by two nextControlPoint steps.
         */
        private Path buildPath() {
            Path path = new Path();
            path.moveTo(0, 0);
            PointF start = new PointF(-width / 2 + random.nextFloat() * width, -height / 2 + random.nextFloat() * height);
            PointF mid = nextControlPoint(start);
            PointF end = nextControlPoint(mid);
            path.cubicTo(start.x, start.y, mid.x, mid.y, end.x, end.y);
            return path;

        }

        /**
         * The push goes outward along whichever axis has the larger magnitude: up to width/8
         * horizontally or height/8 vertically. The other axis jitters by up to a quarter of the
         * layout size either way. Ties on magnitude take the first matching branch.
         */
        private PointF nextControlPoint(PointF point) {
            if (point.x >= 0 && Math.abs(point.x) >= Math.abs(point.y)) {
                return new PointF(point.x + random.nextFloat() * width / 8, point.y - height / 4 + random.nextFloat() * height / 2);
            } else if (point.x <= 0 && Math.abs(point.x) >= Math.abs(point.y)) {
                return new PointF(point.x - random.nextFloat() * width / 8, point.y - height / 4 + random.nextFloat() * height / 2);
            } else if (point.y >= 0 && Math.abs(point.x) <= Math.abs(point.y)) {
                return new PointF(point.x - width / 4 + random.nextFloat() * width / 2, point.y + random.nextFloat() * height / 8);
            } else if (point.y <= 0 && Math.abs(point.x) <= Math.abs(point.y)) {
                return new PointF(point.x - width / 4 + random.nextFloat() * width / 2, point.y - random.nextFloat() * height / 8);
            }
            return new PointF(point.x, point.y);
        }

        /**
         * Integer height for width w by image index, multiplying before dividing. For example,
         * index 3 with w = 31 gives 31 * 70 / 62 = 35. Unlisted indices return w unchanged.
         */
        private int scaleHeight(int resourceIndex, int w) {
            switch (resourceIndex) {
                case 0:
                    return w * 47 / 70;
                case 1:
                    return w * 65 / 70;
                case 2:
                    return w * 69 / 70;
                case 3:
                    return w * 70 / 62;
                case 4:
                    return w * 55 / 70;
                case 6:
                    return w * 69 / 70;
                case 7:
                    return w * 62 / 70;
                case 8:
                    return w * 34 / 40;
                case 9:
                    return w * 40 / 37;
                case 10:
                    return w * 24 / 40;
                case 11:
                    return w * 39 / 40;
                case 12:
                    return w * 37 / 40;
                case 14:
                    return w * 38 / 40;
                default:
                    return w;
            }
        }


        /**
         * Rounds dp times density half up to whole px. For example, 10 dp at density 3 gives 30.
         */
        public int dpToPx(float dps) {
            return (int) (dps * context.getResources().getDisplayMetrics().density + 0.5F);
        }
    }
}
