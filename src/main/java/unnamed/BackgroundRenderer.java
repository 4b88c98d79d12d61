/*
 * Renders full-screen background bitmaps for a progress value and drives a refresh animation made
 * of a growing ring, looping box frames, sparkles and falling objects. BackgroundRenderer picks a
 * BackgroundStyle by stepping through the BACKGROUND_STYLES thresholds. It paints either a flat
 * color or a bottom-to-top gradient into a new ARGB_8888 bitmap of the size given to
 * setDimensions, then scatters 4 to 7 random images over it, keeping loaded images in per-mode
 * weak caches that recycleAll frees. RefreshAnimator and RefreshAnimatorAlt record the container's
 * measured size in start and post delayed runnables to a main-looper handler; their static
 * accessors let those runnable and listener classes reach the private steps (openBox, playFrames,
 * addSparkle, addFallingObject, scheduleFinish). setDimensions must run with positive sizes before
 * any render call, since the bitmap size comes from width and height.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.fentalix.vitalcapacity.R;

import java.util.Collection;
import java.util.Random;
import java.util.WeakHashMap;

/**
 * Reads RANDOM, ROCKET_Y_FRACTIONS, BACKGROUND_STYLES and ROCKET_FRAMES from the RedPacketConfig
 * interface it implements, so all random picks here share one generator.
 */
public class BackgroundRenderer implements RedPacketConfig {

    /**
     * Size of every bitmap the render methods create; both stay 0 until setDimensions runs, and
     * Bitmap.createBitmap rejects a zero size.
     */
    public int width,height;
    /**
     * Used only by getCachedBitmap, which hands them to loadCroppedBitmap; the background images
     * are loaded without them.
     */
    public float scaleX,scaleY;

    /**
     * One weak cache per style mode, keyed by asset path and created on first use by renderStyle
     * or renderGradientStyle. A WeakHashMap may drop entries on its own, so every lookup treats a
     * miss as a reload.
     */
    public SparseArray<WeakHashMap<String, Bitmap>> cachesByKey = new SparseArray<WeakHashMap<String, Bitmap>>();
    /**
     * Holds the frames returned by getCachedBitmap, keyed by the ROCKET_FRAMES name, apart from
     * the per-mode background caches.
     */
    public WeakHashMap<String, Bitmap> bitmapCache = new WeakHashMap<String, Bitmap>();
    public final Paint paint;
    public BackgroundRenderer() {
        cachesByKey.clear();
        bitmapCache.clear();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 设置画笔风格
        paint.setAntiAlias(true);
        // A stroke width of 0 makes Android draw strokes as one-pixel hairlines whatever the
        // canvas scale.
        paint.setStrokeWidth(0.f);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * Returns a value in [min, max): nextInt(max - min) gives 0 to max - min - 1 before min is
     * added. max must exceed min, because nextInt throws IllegalArgumentException for a bound of
     * zero or less. Example: randomInt(4, 8) is nextInt(4) + 4, so 4, 5, 6 or 7.
     */
    public static int randomInt(int min,  int max){
        return RedPacketConfig.RANDOM.nextInt(max - min) + min;
    }

    /**
     * Step lookup: SparseArray keeps keys in ascending order, so the loop overwrites result with
     * each value whose key progress has reached and ends holding the one with the largest such
     * key. Example with keys 0, 50, 80 and progress 60: keys 0 and 50 pass, 80 fails, and the
     * value stored at 50 is returned. A progress below the lowest key keeps the first value, so
     * the table needs at least one entry.
     */
    public static float floatForProgress(float progress) {
        float result = ROCKET_Y_FRACTIONS.valueAt(0);
        int size = ROCKET_Y_FRACTIONS.size();
        for (int i = 0; i < size; i++) {
            if (progress >= ROCKET_Y_FRACTIONS.keyAt(i)) {
                result = ROCKET_Y_FRACTIONS.valueAt(i);
            }
        }
        return result;
    }

    /**
     * Same step lookup as floatForProgress, over BACKGROUND_STYLES. It returns the style whose
     * threshold progress reached last.
     */
    public static BackgroundStyle styleForProgress(float progress) {
        // A progress below the lowest key falls back to the first style instead of failing.
        BackgroundStyle result = BACKGROUND_STYLES.valueAt(0);
        int size = BACKGROUND_STYLES.size();
        for (int i = 0; i < size; i++) {
            if (progress >= BACKGROUND_STYLES.keyAt(i)) {
                result = BACKGROUND_STYLES.valueAt(i);
            }
        }
        return result;
    }

    /**
     * Number of images scattered per rendered background, 4 to 7, since randomInt excludes its
     * upper bound.
     */
    private int randomCount(){
        int min = 4;
        int max = 8;
        return randomInt(min,max);
    }

    /**
     * x and y become scaleX and scaleY for rocket frame loading only; width and height set the
     * size of every later rendered bitmap.
     */
    public void setDimensions(int width,int height,float x,float y){
        this.width = width;
        this.height = height;
        this.scaleX = x;
        this.scaleY = y;
    }

    /**
     * roundIndex wraps onto ROCKET_FRAMES by remainder, e.g. with 3 frames index 4 picks frame 1.
     * A negative roundIndex gives a negative remainder in Java and an out-of-range index, so
     * callers pass zero or more.
     */
    public Bitmap getCachedBitmap(int roundIndex){
        String assetName = ROCKET_FRAMES[roundIndex%ROCKET_FRAMES.length];
        Bitmap bitmap = bitmapCache.get(assetName);
        // The isRecycled test matters because recycleAll recycles cached bitmaps but leaves them
        // in the map; without it a recycled bitmap would be handed out and fail when drawn.
        if (null == bitmap||bitmap.isRecycled()){
            bitmap = RefreshBitmapHelper.loadCroppedBitmap(scaleX,scaleY,assetName);
            bitmapCache.put(assetName,bitmap);
        }
        return bitmap;
    }

    /**
     * This overload always takes the flat-color path, whatever the style color; use the
     * three-argument overload to get a gradient.
     */
    public Bitmap renderForProgress(@NonNull BgBitmapMode out, float progress){
        return renderStyle(out, styleForProgress(progress));
    }

    /**
     * Records the style mode in out and recycles out.bitmap before drawing, so no view may still
     * be showing that bitmap when this runs. The new bitmap is only returned and is not stored
     * into out.bitmap here.
     */
    private Bitmap renderStyle(@NonNull BgBitmapMode out, @NonNull BackgroundStyle style){
        out.setBgId(style.mode);
        if (null != out.bitmap){
            out.bitmap.recycle();
        }
        // A fresh ARGB_8888 bitmap starts fully transparent and uses four bytes per pixel, e.g.
        // 1080 by 1920 takes about 8 MB.
        Bitmap bitmap = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
        int canvasWidth = bitmap.getWidth();
        int canvasHeight = bitmap.getHeight();
        Canvas canvas = new Canvas(bitmap);
        // Images are cached per mode, so switching styles fills a separate map and never reuses
        // another mode's entries.
        WeakHashMap<String, Bitmap> bitmapCache = cachesByKey.get(style.mode);
        if (null == bitmapCache) {
            bitmapCache = new WeakHashMap<String, Bitmap>();
            cachesByKey.put(style.mode, bitmapCache);
        }
        // The fill must come first; drawColor covers the whole canvas and would hide any image
        // drawn before it.
        fillBackground(canvas, bitmapCache, canvasWidth, canvasHeight, style);
        drawRandomImages(canvas, bitmapCache, canvasWidth, canvasHeight, style);
        return bitmap;
    }


    /**
     * A fully transparent style color (0x00000000) goes to renderStyle, which leaves the bitmap
     * clear under the images; any other color is drawn as a gradient from the style stored under
     * key from up to this style's color.
     */
    public Bitmap renderForProgress(@NonNull  BgBitmapMode out, float progress,int from){
        BackgroundStyle style = styleForProgress(progress);
        if (style.color == 0x00000000) {
            return renderStyle(out,style);
        } else {
            return renderGradientStyle(out,style,from);
        }
    }

    /**
     * Images are picked with replacement, so the same one can appear several times.
     * style.imageUrls must not be empty, since nextInt throws for a bound of zero.
     */
    private void drawRandomImages(Canvas canvas, WeakHashMap<String, Bitmap> bitmapCache, int canvasWidth, int canvasHeight, BackgroundStyle style) {
        int number = randomCount();
        int count = style.imageUrls.length;
        for (int i = 0; i < number; i++) {
            int idx = RedPacketConfig.RANDOM.nextInt(count);
            String imageUrl = style.imageUrls[idx];
            drawBitmapAt(canvas, imageUrl, bitmapCache, canvasWidth, canvasHeight);
        }
    }

    /**
     * drawColor fills the whole clip with the style color using the default SRC_OVER blend, so a
     * partly transparent color keeps the bitmap partly transparent.
     */
    private void fillBackground(Canvas canvas, WeakHashMap<String, Bitmap> bitmapCache, int canvasWidth, int canvasHeight, BackgroundStyle style) {
        int background = style.color;
        canvas.drawColor(background);
    }

    /**
     * from is a key of BACKGROUND_STYLES, not an index, and get returns null for an absent key, so
     * from must be a present key. The from color sits at the bottom and the current style color at
     * the top.
     */
    private void drawGradient(Canvas canvas, WeakHashMap<String, Bitmap> bitmapCache, int canvasWidth, int canvasHeight, BackgroundStyle style, int from) {
        int background = style.color;
        BackgroundStyle config = BACKGROUND_STYLES.get(from);
        int fromColor = config.color;

        int[] colors = new int[]{fromColor,background};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,colors);
        // A GradientDrawable has empty bounds by default and draws nothing until setBounds
        // stretches it over the canvas.
        gradientDrawable.setBounds(0,0,canvasWidth,canvasHeight);
        gradientDrawable.draw(canvas);
    }

    /**
     * A null result from loadScaledBitmap is still put in the cache, but the null test above
     * treats it as a miss, so the load is retried on every call and nothing is drawn meanwhile.
     */
    private void drawBitmapAt(Canvas canvas, String assetPath, WeakHashMap<String, Bitmap> bitmapCache, int canvasWidth, int canvasHeight) {
        Bitmap bitmap = bitmapCache.get(assetPath);
        if (null == bitmap || bitmap.isRecycled()) {
            bitmap = RefreshBitmapHelper.loadScaledBitmap(0,0,assetPath);
            bitmapCache.put(assetPath, bitmap);
        }
        if (null == bitmap) {
            return;
        }
        int bitmapHeight = bitmap.getHeight();
        int bitmapWidth = bitmap.getWidth();
        // x lies in [-bitmapWidth, canvasWidth), so an image can hang off either side edge; e.g.
        // on a 1080-wide canvas with a 100-wide image x runs from -100 to 1079.
        int x = randomInt(-bitmapWidth,canvasWidth);
        // y keeps the whole image inside the canvas vertically and needs the canvas taller than
        // the image, because randomInt needs max above min.
        int y = randomInt(0,canvasHeight - bitmapHeight);
        // A null Paint draws the bitmap with default settings, without filtering or alpha change.
        canvas.drawBitmap(bitmap,x,y, null);
    }

    /**
     * Same steps and recycle rule as renderStyle, but paints the gradient from the from style
     * instead of a flat color before the images.
     */
    private Bitmap renderGradientStyle(@NonNull BgBitmapMode out, BackgroundStyle style, int from) {
        out.setBgId(style.mode);
        if (null != out.bitmap){
            out.bitmap.recycle();
        }
        Bitmap bitmap = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
        int canvasWidth = bitmap.getWidth();
        int canvasHeight = bitmap.getHeight();
        Canvas canvas = new Canvas(bitmap);

        WeakHashMap<String, Bitmap> bitmapCache = cachesByKey.get(style.mode);
        if (null == bitmapCache) {
            bitmapCache = new WeakHashMap<String, Bitmap>();
            cachesByKey.put(style.mode, bitmapCache);
        }
        drawGradient(canvas, bitmapCache, canvasWidth, canvasHeight,style,from);
        drawRandomImages(canvas, bitmapCache, canvasWidth, canvasHeight,style);
        return bitmap;
    }


    /**
     * Recycles every bitmap in each per-mode cache and in the rocket frame cache but leaves the
     * entries in place; the isRecycled checks in getCachedBitmap and drawBitmapAt then reload on
     * next use. Bitmaps handed out earlier become unusable after this call.
     */
    public void recycleAll(){
        int length = cachesByKey.size();
        for (int i=0 ; i < length ; i ++){
            WeakHashMap<String, Bitmap> hashMap = cachesByKey.valueAt(i);
            recycleMap(hashMap);
        }

        recycleMap(bitmapCache);
    }

    /**
     * A null map is ignored, and null values are skipped because a failed load stores null in the
     * cache.
     */
    private void recycleMap(WeakHashMap<String, Bitmap> bitmapMap){
        if (null == bitmapMap){
            return;
        }
        Collection<Bitmap> bitmapCollection = bitmapMap.values();
        for (Bitmap bitmap : bitmapCollection){
            if (null != bitmap){
                bitmap.recycle();
            }
        }
    }


    /**
     * 整体动画控制类
     *
     */
    public static class RefreshAnimator {
        /**
         * 入场开始后到消失前 总共持续的时间
         */
        public long startDelay;
        /**
         * 星星爆炸动画持续的时间
         */
        public long sparkleDuration;

        /**
         * 其他物品消失动画持续的时间
         */
        public long finishDelay;

        /**
         * 星星个数
         */
        public final int sparkleCount = 4 + 1;

        /**
         * 生成箱子个数
         */
        public final int boxCount = sparkleCount;

        /**
         * 下落物体的基本下落的时间
         */
        public final int fallBaseDuration = 300;

        /**
         * 下落物体的下落时间的随机数范围，用于生成雨点下落的感觉
         */
        public final int fallDurationJitter = 300 * 5;

        /**
         * 序列帧动画的帧间隔
         */
        public final int frameDuration = 200;

        /**
         * 下落物体的最小长度
         */
        public final int minWidthPx;

        /**
         * 下落物体的最大长度
         */
        public final int widthRangePx;

        /**
         * 星星直径
         */
        public final int sparkleSizePx;

        /**
         * 光环直径
         */
        public final int ringSizePx;

        //动画结束时间！
        public final int ringAnimDuration = 1000;
        //光环提前结束时间
        public final int ringLeadTime = 1000;

        /**
         * 箱子序列帧的持续时间
         */
        public final int openFrameDuration;

        /**
         * 箱子晃动的持续时间
         */
        public final int shakeDuration = frameDuration * 5 / 2;

        /**
         * Used to inflate layouts, build ImageViews, fetch drawables and read the display density.
         */
        public final Context context;
        /**
         * Milliseconds after start before DelayedStartRunnable runs; the ring runnable fires
         * ringLeadTime (1000 ms) earlier than that.
         */
        public final int totalDelay;
        /**
         * start sets running and active to true; the listener and runnable classes read and change
         * them through isRunning, isActive and setActive, and nothing in this class sets them back
         * to false.
         */
        public boolean running;
        public boolean active;
        /**
         * Container size captured in start; buildPath and addFallingObject read these, and nextInt
         * in addFallingObject needs measuredWidth above 0.
         */
        public int measuredWidth;
        public int measuredHeight;

        /**
         * Bound to the main looper, so everything posted through it runs on the UI thread where
         * views may be changed.
         */
        public final Handler handler;
        public final Random random;

        /**
         * 下落物体
         */
        public final int[] fallingIds = new int[0];

        /**
         * 箱子序列帧
         */
        public final int[] boxFrameIds = new int[]{R.mipmap.img_box_1, R.mipmap.img_box_2, R.mipmap.img_box_3};

        /**
         * 箱子摇晃闪烁
         */
        public final int[] spareIds = new int[0];

        /**
         * 光环序列帧
         */
        public final int[] backgroundFrameIds = new int[0];

        /**
         * 星星
         */
        public final int[] sparkleIds = new int[0];

        /**
         * The pixel sizes come from dpToPx, so they depend on this context's display density.
         * openFrameDuration is 200 * 3 / 3 = 200 ms, and shakeDuration above is 200 * 5 / 2 = 500
         * ms.
         */
        public RefreshAnimator(Context context, int totalDelay) {
            this.context = context;
            this.totalDelay = totalDelay;
            this.handler = new Handler(Looper.getMainLooper());
            this.random = new Random();
            this.minWidthPx = dpToPx(10);
            this.widthRangePx = dpToPx(35);
            this.sparkleSizePx = dpToPx(8);
            this.ringSizePx = dpToPx(15);
            this.openFrameDuration = frameDuration * 3 / boxFrameIds.length;
            this.startDelay = 2000L;
            this.sparkleDuration = 1200L;
            this.finishDelay = 2000L;
        }

        // Accessors and entry points used by the task and listener classes.
        public static Handler getHandler(RefreshAnimator animator) {
            return animator.handler;
        }

        public static Random getRandom(RefreshAnimator animator) {
            return animator.random;
        }

        public static boolean isRunning(RefreshAnimator animator) {
            return animator.running;
        }

        public static boolean isActive(RefreshAnimator animator) {
            return animator.active;
        }

        public static boolean setActive(RefreshAnimator animator, boolean active) {
            // Returns the value just stored, so a caller can set and test the flag in one
            // expression.
            animator.active = active;
            return active;
        }

        public static long getStartDelay(RefreshAnimator animator) {
            return animator.startDelay;
        }

        public static int getSparkleCount(RefreshAnimator animator) {
            return animator.sparkleCount;
        }

        public static int getBoxCount(RefreshAnimator animator) {
            return animator.boxCount;
        }

        public static int getFrameDuration(RefreshAnimator animator) {
            return animator.frameDuration;
        }

        public static int getShakeDuration(RefreshAnimator animator) {
            return animator.shakeDuration;
        }

        public static int[] getBackgroundFrameIds(RefreshAnimator animator) {
            return animator.backgroundFrameIds;
        }

        public static void callOpenBox(RefreshAnimator animator, ViewGroup container, View box1, ViewGroup rlBox, View refreshFlashBack) {
            animator.openBox(container, box1, rlBox, refreshFlashBack);
        }

        public static void callPlayFrames(RefreshAnimator animator, View view, int[] frames, int delay) {
            animator.playFrames(view, frames, delay);
        }

        public static void callAddSparkle(RefreshAnimator animator, ViewGroup container) {
            animator.addSparkle(container);
        }

        public static void callAddFallingObject(RefreshAnimator animator, RelativeLayout run) {
            animator.addFallingObject(run);
        }

        public static void callScheduleFinish(RefreshAnimator animator, ViewGroup container, View contentView) {
            animator.scheduleFinish(container, contentView);
        }

        public void start(final ViewGroup container) {
            Log.i("refresh","start");
            // The flags are set before the size check, so they stay true even when start returns
            // early and nothing is scheduled.
            running = true;
            active = true;
            measuredWidth = container.getMeasuredWidth();
            measuredHeight = container.getMeasuredHeight();
            // A container that has not been measured yet reports 0; nothing is scheduled then,
            // which keeps nextInt(measuredWidth) and the path math away from a zero size.
            if (measuredWidth == 0 || measuredHeight == 0) {
                return;
            }
            addRingBackground(container);
            // DelayedStartRunnable gets this animator and the container and runs totalDelay ms
            // later on the main thread.
            handler.postDelayed(new DelayedStartRunnable(this, container), totalDelay);
        }

        private void addRingBackground(final ViewGroup container) {
            Log.i("refresh", "addRingBackground");
            final RelativeLayout flashBox = (RelativeLayout) RelativeLayout.inflate(context, 0, null);
            container.addView(flashBox);
            // Layout params are set after addView so the inflated box fills the container.
            flashBox.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            final ImageView refreshFlashBack = flashBox.findViewById(0);
            final ImageView refreshFlashFg = flashBox.findViewById(0);

            // Scale is preset to 10% so the animation below grows the ring from 0.1 to 1 in a
            // straight line over ringAnimDuration (1000 ms); RingAnimationListener2 receives both
            // ring views and the box when it ends.
            refreshFlashBack.setScaleX(0.1f);
            refreshFlashBack.setScaleY(0.1f);

            refreshFlashBack.animate()
                    .scaleX(1)
                    .scaleY(1)
                    .setInterpolator(new LinearInterpolator())
                    .setDuration(ringAnimDuration)
                    .setListener(new RingAnimationListener2(this,container,refreshFlashBack,flashBox,refreshFlashFg));

            // Posted on flashBox's queue totalDelay - ringLeadTime ms ahead, e.g. 3000 - 1000 =
            // 2000 ms; a totalDelay below 1000 gives a negative delay, which the handler treats as
            // zero and runs at once.
            flashBox.postDelayed(new RingBackgroundRunnable(this,refreshFlashBack,refreshFlashFg),totalDelay - ringLeadTime);
        }

        /**
         * Shows the three box frames at openFrameDuration (200 ms) each; an AnimationDrawable
         * loops unless set to one-shot, so the frames keep cycling while shown. OpenBoxRunnable is
         * posted at 200 + 10 = 210 ms, just after the first frame has been shown.
         */
        private void openBox(final ViewGroup container, final View box1, final ViewGroup rlBox, final View refreshFlashBack) {
            Log.i("refresh","openBox");
            AnimationDrawable drawable = new AnimationDrawable();
            drawable.addFrame(ContextCompat.getDrawable(context, boxFrameIds[0]), openFrameDuration);
            drawable.addFrame(ContextCompat.getDrawable(context, boxFrameIds[1]), openFrameDuration);
            drawable.addFrame(ContextCompat.getDrawable(context, boxFrameIds[2]), openFrameDuration);
            refreshFlashBack.setBackgroundDrawable(drawable);
            drawable.start();

            handler.postDelayed(new OpenBoxRunnable(this,refreshFlashBack), openFrameDuration + 10);
        }

        /**
         * Every frame gets the same delay and setOneShot(false) makes the sequence loop; the
         * view's old background is replaced by this drawable.
         */
        private void playFrames(View view,int[] frames, int delay){
            AnimationDrawable drawable = new AnimationDrawable();
            int length = frames.length;
            for (int i = 0; i < length; i++) {
                drawable.addFrame(ContextCompat.getDrawable(context,frames[i]),delay);
            }
            drawable.setOneShot(false);
            view.setBackgroundDrawable(drawable);
            drawable.start();
        }


        /**
         * The first falling object is posted on the run layout's own queue, so it is added after
         * pending work on that view. RunTimeoutRunnable gets the wall-clock start time and runs
         * startDelay (2000 ms) later.
         */
        private void startTimedRun(final ViewGroup container) {
            final RelativeLayout run = container.findViewById(0);
            run.post(new FallingObjectRunnable(this,run));
            final long startTime = System.currentTimeMillis();
            handler.postDelayed(new RunTimeoutRunnable(this,startTime), startDelay);
        }

        /**
         * 添加星星
         */
        private void addSparkle(final ViewGroup container) {
            // The same random index picks the image and, through scaleForType, its aspect ratio;
            // sparkleIds must not be empty, since nextInt throws for a bound of zero.
            final ImageView imageView = new ImageView(context);
            int x = random.nextInt(sparkleIds.length);
            imageView.setImageResource(sparkleIds[x]);
            container.addView(imageView);
            int width = sparkleSizePx;
            int height = scaleForType(x,width);
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
            // The cast holds because the params set on the line above are
            // RelativeLayout.LayoutParams; CENTER_IN_PARENT has effect only when the container
            // lays children out as a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            // scaleAmount is in [0, 4), so the sparkle ends at 1 to just under 5 times its size.
            float scaleAmount = random.nextFloat() * 4;
            float alphaStart = random.nextFloat() * 7 / 3;
            Path path = buildPath();
            Animation animation = new RefreshAnimator.PathScaleFadeAnimation(path,container,imageView,scaleAmount,alphaStart);
            // Runs for sparkleDuration (1200 ms) with a linear interpolator, so time maps straight
            // to distance along the path; SparkleEndListener receives the container and the view
            // when it ends.
            animation.setDuration(sparkleDuration);
            animation.setInterpolator(new LinearInterpolator());
            animation.setAnimationListener(new SparkleEndListener(this,container,imageView));
            imageView.startAnimation(animation);
        }

        /**
         * The path is in offsets from the sparkle's centered spot and starts at (0, 0). The first
         * control point falls anywhere in a box the container's size around that spot; with 1000
         * by 2000 px, x is in [-500, 500) and y in [-1000, 1000). Each next point is pushed
         * further out by nextControlPoint, so the curve drifts away from the center.
         */
        private Path buildPath(){
            Path path = new Path();
            path.moveTo(0.f, 0.f);
            float x = -measuredWidth/2 + measuredWidth * random.nextFloat();
            float y = -measuredHeight/2 + measuredHeight * random.nextFloat();
            PointF control1 = new PointF(x,y);
            PointF control2 = nextControlPoint(control1);
            PointF end = nextControlPoint(control2);
            path.cubicTo(control1.x,control1.y,control2.x,control2.y,end.x,end.y);
            return path;
        }

        /**
         * 以control作为中心，选择1个点
         * @param control  控制点所在
         * @return  下一个点的坐标
         */
        private PointF nextControlPoint(PointF control){
            // The axis with the larger absolute value decides the step: that coordinate moves up
            // to an eighth of the container further from the center in its own sign, while the
            // other gets up to a quarter either way. Example with 1000 by 2000 px and control
            // (300, 100): the first branch holds, x lands in [300, 425) and y in [-400, 600). When
            // no test holds, as for NaN coordinates, the point is returned unchanged.
            float x;
            float y;
            if (control.x >=0 && Math.abs(control.x) >= Math.abs(control.y)){//在第一象限或者右侧水平线
                x = control.x + measuredWidth * random.nextFloat()/8;
                y = control.y - measuredHeight/4 + measuredHeight * random.nextFloat()/2;
            } else if (control.x <=0 && Math.abs(control.x) >= Math.abs(control.y)){//第三象限或者左侧水平线
                x = control.x - measuredWidth * random.nextFloat()/8;
                y = control.y - measuredHeight/4 + measuredHeight * random.nextFloat()/2;
            } else if (control.y >= 0 && Math.abs(control.x) <= Math.abs(control.y)){//第二象限或者垂直线
                x = control.x - measuredWidth/4 + measuredWidth * random.nextFloat()/2;
                y = control.y + measuredHeight * random.nextFloat()/8;
            } else if (control.y <= 0 && Math.abs(control.x) <= Math.abs(control.y)){//第四象限或者垂直线
                x = control.x - measuredWidth/4 + measuredWidth * random.nextFloat()/2;
                y = control.y - measuredHeight * random.nextFloat()/8;
            } else {
                x = control.x;
                y = control.y;
            }
            return new PointF(x,y);
        }

        /**
         * 添加下落物体
         */
        private void addFallingObject(final RelativeLayout run) {
            // The index picks the image and its aspect ratio; width is minWidthPx plus up to
            // widthRangePx - 1, e.g. at density 3 that is 30 to 134 px. fallingIds must not be
            // empty, since nextInt throws for a bound of zero.
            ImageView fall = new ImageView(context);
            run.addView(fall);
            int rain = random.nextInt(fallingIds.length);
            int w = minWidthPx + random.nextInt(widthRangePx);
            int h = scaleForType(rain,w);
            fall.setImageResource(fallingIds[rain]);
            fall.setLayoutParams(new RelativeLayout.LayoutParams(w, h));

            // The path starts h px above the top so the object slides in from out of view, and
            // ends with its bottom edge on the container's bottom edge; x is the same at both
            // ends, so the fall is straight down.
            Point start = new Point(random.nextInt(measuredWidth), 0 - h);
            Point end = new Point(start.x, measuredHeight - h);
            Path path = new Path();
            path.moveTo(start.x, start.y);
            path.lineTo(end.x, end.y);
            // Duration is 300 plus 0 to 1499 ms, i.e. 300 to 1799 ms, so objects added together
            // land at different times.
            int d = fallBaseDuration + random.nextInt(fallDurationJitter);

            Animation animation = new PathMoveAnimation(path,run,fall);
            animation.setDuration(d);
            // fillAfter keeps the last transform after the animation ends; without it the view
            // would snap back to its laid-out spot at the top-left.
            animation.setFillAfter(true);
            animation.setAnimationListener(new FallingEndListener(this,run,fall));
            fall.startAnimation(animation);
        }

        //小技巧：自动缩放资源图片，无需重复的图片大小
        private int scaleForType(int rain, int w) {
            // Maps an image index to a height from width with integer math that truncates.
            // Example: index 0 with w 70 gives 70 * 47 / 70 = 47, and index 3 with w 100 gives
            // 7000 / 62 = 112. Indices 5, 13 and any index not listed keep h equal to w;
            // addSparkle uses the same table for its own images.
            int h;
            switch (rain) {
                case 0:
                    h = w * 47 / 70;
                    break;
                case 1:
                    h = w * 65 / 70;
                    break;
                case 2:
                    h = w * 69 / 70;
                    break;
                case 3:
                    h = w * 70 / 62;
                    break;
                case 4:
                    h = w * 55 / 70;
                    break;
                case 6:
                    h = w * 69 / 70;
                    break;
                case 7:
                    h = w * 62 / 70;
                    break;
                case 8:
                    h = w * 34 / 40;
                    break;
                case 9:
                    h = w * 40 / 37;
                    break;
                case 10:
                    h = w * 24 / 40;
                    break;
                case 11:
                    h = w * 39 / 40;
                    break;
                case 12:
                    h = w * 37 / 40;
                    break;
                case 14:
                    h = w * 38 / 40;
                    break;
                case 5:
                case 13:
                default:
                    h = w;
                    break;
            }
            return h;
        }

        /**
         * 监听流程完成
         */
        private void scheduleFinish(final ViewGroup container, final View contentView) {
            // Posting defers ScheduleFinishRunnable until contentView's queue reaches it, after
            // work already waiting there.
            contentView.post(new ScheduleFinishRunnable(this,contentView));
        }

        /**
         * 沿路径移动，同时放大，并在末尾淡出
         */
        static class PathScaleFadeAnimation extends Animation {
            /**
             * Built once in the constructor; forceClosed is false, so the length covers the open
             * curve only.
             */
            public PathMeasure pathMeasure;
            public float pathLength;
            public View target;
            /**
             * Added to 1 as the scale grows with time; the view reaches 1 + scaleAmount at the
             * end.
             */
            public final float scaleAmount;

            /**
             * The hardware layer is set on the parent layout, not on the animated view, so the
             * whole container is drawn through a layer while this runs.
             */
            public PathScaleFadeAnimation(Path path, View layout, View target, float scaleAmount,
                                          float alphaAmount) {
                pathMeasure = new PathMeasure(path, false);
                pathLength = pathMeasure.getLength();
                this.target = target;
                layout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                this.scaleAmount = scaleAmount;
            }

            /**
             * Moves the view by the point at the same fraction of the path length;
             * POSITION_MATRIX_FLAG gives translation only, so the view is never rotated. Scale is
             * set on the view itself rather than in the Transformation, so it stays after the
             * animation ends. Alpha stays full until 0.7, then falls linearly to 0, e.g. at 0.85
             * it is 1 - 0.15 / 0.3 = 0.5.
             */
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                Matrix matrix = t.getMatrix();
                pathMeasure.getMatrix(pathLength * interpolatedTime, matrix, PathMeasure.POSITION_MATRIX_FLAG);
                target.setScaleX(1 + scaleAmount * interpolatedTime);
                target.setScaleY(1 + scaleAmount * interpolatedTime);
                if (interpolatedTime >= 0.7) {
                    t.setAlpha(1 - (interpolatedTime - 0.7f) / 0.3f);
                }
            }
        }

        /**
         * Translates the view along the path by fraction of length with no scale or alpha change;
         * the falling objects use it with a two-point straight line.
         */
        static class PathMoveAnimation extends Animation {
            public PathMeasure pathMeasure;
            public float pathLength;
            public View target;

            public PathMoveAnimation(Path path, View layout, View target) {
                pathMeasure = new PathMeasure(path, false);
                pathLength = pathMeasure.getLength();
                this.target = target;
                layout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                Matrix matrix = t.getMatrix();
                pathMeasure.getMatrix(pathLength * interpolatedTime, matrix, PathMeasure.POSITION_MATRIX_FLAG);
            }
        }

        /**
         * Adding 0.5 before the cast rounds to the nearest pixel, e.g. 10 dp at density 2.75 is
         * 27.5 + 0.5 = 28 px.
         */
        public int dpToPx(float dp) {
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        }


    }

    /**
     * Same fields, timings and drawing steps as RefreshAnimator; the differences are the helper
     * types it posts: DelayedStartRunnableAlt, RingAnimationListenerAlt,
     * RingBackgroundRunnableAlt, HideIfStoppedRunnable after the box frames, RocketStartListener
     * when a sparkle ends, FallingObjectRunnableAlt, RunTimeoutRunnableAlt, FallingEndListenerAlt
     * and ScheduleFinishRunnableAlt.
     */
    public static class RefreshAnimatorAlt {
        /**
         * 入场开始后到消失前 总共持续的时间
         */
        public long startDelay;
        /**
         * 星星爆炸动画持续的时间
         */
        public long sparkleDuration;

        /**
         * 其他物品消失动画持续的时间
         */
        public long finishDelay;

        /**
         * 星星个数
         */
        public final int sparkleCount = 4 + 1;

        /**
         * 生成箱子个数
         */
        public final int boxCount = sparkleCount;

        /**
         * 下落物体的基本下落的时间
         */
        public final int fallBaseDuration = 300;

        /**
         * 下落物体的下落时间的随机数范围，用于生成雨点下落的感觉
         */
        public final int fallDurationJitter = 300 * 5;

        /**
         * 序列帧动画的帧间隔
         */
        public final int frameDuration = 200;

        /**
         * 下落物体的最小长度
         */
        public final int minWidthPx;

        /**
         * 下落物体的最大长度
         */
        public final int widthRangePx;

        /**
         * 星星直径
         */
        public final int sparkleSizePx;

        /**
         * 光环直径
         */
        public final int ringSizePx;

        //动画结束时间！
        public final int ringAnimDuration = 1000;
        //光环提前结束时间
        public final int ringLeadTime = 1000;

        /**
         * 箱子序列帧的持续时间
         */
        public final int openFrameDuration;

        /**
         * 箱子晃动的持续时间
         */
        public final int shakeDuration = frameDuration * 5 / 2;

        public final Context context;
        /**
         * As in RefreshAnimator, this delay spaces the delayed start and, minus ringLeadTime, the
         * ring runnable.
         */
        public final int totalDelay;
        /**
         * Set true by start and changed only from outside through the static accessors.
         */
        public boolean running;
        public boolean active;
        public int measuredWidth;
        public int measuredHeight;

        /**
         * Main-looper handler, so delayed steps touch views on the UI thread.
         */
        public final Handler handler;
        public final Random random;

        /**
         * 下落物体
         */
        public final int[] fallingIds = new int[0];

        /**
         * 箱子序列帧
         */
        public final int[] boxFrameIds = new int[]{R.mipmap.img_box_1, R.mipmap.img_box_2, R.mipmap.img_box_3};

        /**
         * 箱子摇晃闪烁
         */
        public final int[] spareIds = new int[0];

        /**
         * 光环序列帧
         */
        public final int[] backgroundFrameIds = new int[0];

        /**
         * 星星
         */
        public final int[] sparkleIds = new int[0];

        /**
         * Same derived values as RefreshAnimator: openFrameDuration 200 ms and shakeDuration 500
         * ms, with pixel sizes from the display density.
         */
        public RefreshAnimatorAlt(Context context, int totalDelay) {
            this.context = context;
            this.totalDelay = totalDelay;
            this.handler = new Handler(Looper.getMainLooper());
            this.random = new Random();
            this.minWidthPx = dpToPx(10);
            this.widthRangePx = dpToPx(35);
            this.sparkleSizePx = dpToPx(8);
            this.ringSizePx = dpToPx(15);
            this.openFrameDuration = frameDuration * 3 / boxFrameIds.length;
            this.startDelay = 2000L;
            this.sparkleDuration = 1200L;
            this.finishDelay = 2000L;
        }

        // Accessors and entry points used by the task and listener classes.
        public static Handler getHandler(RefreshAnimatorAlt animator) {
            return animator.handler;
        }

        public static Random getRandom(RefreshAnimatorAlt animator) {
            return animator.random;
        }

        public static boolean isRunning(RefreshAnimatorAlt animator) {
            return animator.running;
        }

        public static boolean isActive(RefreshAnimatorAlt animator) {
            return animator.active;
        }

        public static boolean setActive(RefreshAnimatorAlt animator, boolean active) {
            animator.active = active;
            return active;
        }

        public static long getStartDelay(RefreshAnimatorAlt animator) {
            return animator.startDelay;
        }

        public static int getSparkleCount(RefreshAnimatorAlt animator) {
            return animator.sparkleCount;
        }

        public static int getBoxCount(RefreshAnimatorAlt animator) {
            return animator.boxCount;
        }

        public static int getFrameDuration(RefreshAnimatorAlt animator) {
            return animator.frameDuration;
        }

        public static int getShakeDuration(RefreshAnimatorAlt animator) {
            return animator.shakeDuration;
        }

        public static int[] getBackgroundFrameIds(RefreshAnimatorAlt animator) {
            return animator.backgroundFrameIds;
        }

        public static void callOpenBox(RefreshAnimatorAlt animator, ViewGroup container, View box1, ViewGroup rlBox, View refreshFlashBack) {
            animator.openBox(container, box1, rlBox, refreshFlashBack);
        }

        public static void callPlayFrames(RefreshAnimatorAlt animator, View view, int[] frames, int delay) {
            animator.playFrames(view, frames, delay);
        }

        public static void callAddSparkle(RefreshAnimatorAlt animator, ViewGroup container) {
            animator.addSparkle(container);
        }

        public static void callAddFallingObject(RefreshAnimatorAlt animator, RelativeLayout run) {
            animator.addFallingObject(run);
        }

        public static void callScheduleFinish(RefreshAnimatorAlt animator, ViewGroup container, View contentView) {
            animator.scheduleFinish(container, contentView);
        }

        public void start(final ViewGroup container) {
            Log.i("refresh","start");
            running = true;
            active = true;
            // The size is stored before the zero check, and the flags stay true even when nothing
            // gets scheduled.
            measuredWidth = container.getMeasuredWidth();
            measuredHeight = container.getMeasuredHeight();
            if (measuredWidth == 0 || measuredHeight == 0) {
                return;
            }
            addRingBackground(container);
            // DelayedStartRunnableAlt takes the container and runs totalDelay ms after start.
            handler.postDelayed(new DelayedStartRunnableAlt(this, container), totalDelay);
        }

        private void addRingBackground(final ViewGroup container) {
            Log.i("refresh", "addRingBackground");
            final RelativeLayout flashBox = (RelativeLayout) RelativeLayout.inflate(context, 0, null);
            container.addView(flashBox);
            flashBox.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            final ImageView refreshFlashBack = flashBox.findViewById(0);
            final ImageView refreshFlashFg = flashBox.findViewById(0);

            refreshFlashBack.setScaleX(0.1f);
            refreshFlashBack.setScaleY(0.1f);

            // The ring grows from 10% to full size over 1000 ms; RingAnimationListenerAlt receives
            // the ring views and the box when it ends.
            refreshFlashBack.animate()
                    .scaleX(1)
                    .scaleY(1)
                    .setInterpolator(new LinearInterpolator())
                    .setDuration(ringAnimDuration)
                    .setListener(new RingAnimationListenerAlt(this,container,refreshFlashBack,flashBox,refreshFlashFg));

            // Fires 1000 ms before the delayed start, or at once when totalDelay is under 1000.
            flashBox.postDelayed(new RingBackgroundRunnableAlt(this,refreshFlashBack,refreshFlashFg),totalDelay - ringLeadTime);
        }

        private void openBox(final ViewGroup container, final View box1, final ViewGroup rlBox, final View refreshFlashBack) {
            Log.i("refresh","openBox");
            AnimationDrawable drawable = new AnimationDrawable();
            drawable.addFrame(ContextCompat.getDrawable(context, boxFrameIds[0]), openFrameDuration);
            drawable.addFrame(ContextCompat.getDrawable(context, boxFrameIds[1]), openFrameDuration);
            drawable.addFrame(ContextCompat.getDrawable(context, boxFrameIds[2]), openFrameDuration);
            refreshFlashBack.setBackgroundDrawable(drawable);
            drawable.start();

            // HideIfStoppedRunnable replaces OpenBoxRunnable here and still runs 210 ms after the
            // frames start.
            handler.postDelayed(new HideIfStoppedRunnable(this,refreshFlashBack), openFrameDuration + 10);
        }

        private void playFrames(View view,int[] frames, int delay){
            AnimationDrawable drawable = new AnimationDrawable();
            int length = frames.length;
            for (int i = 0; i < length; i++) {
                drawable.addFrame(ContextCompat.getDrawable(context,frames[i]),delay);
            }
            // Looping is explicit, so the frames repeat until the background is replaced.
            drawable.setOneShot(false);
            view.setBackgroundDrawable(drawable);
            drawable.start();
        }


        private void startTimedRun(final ViewGroup container) {
            final RelativeLayout run = container.findViewById(0);
            // FallingObjectRunnableAlt and RunTimeoutRunnableAlt take the places of the plain
            // runnables, with the timeout startDelay (2000 ms) later.
            run.post(new FallingObjectRunnableAlt(this,run));
            final long startTime = System.currentTimeMillis();
            handler.postDelayed(new RunTimeoutRunnableAlt(this,startTime), startDelay);
        }

        /**
         * 添加星星
         */
        private void addSparkle(final ViewGroup container) {
            // sparkleIds must not be empty; the index again chooses both image and aspect ratio.
            final ImageView imageView = new ImageView(context);
            int x = random.nextInt(sparkleIds.length);
            imageView.setImageResource(sparkleIds[x]);
            container.addView(imageView);
            int width = sparkleSizePx;
            int height = scaleForType(x,width);
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            float scaleAmount = random.nextFloat() * 4;
            float alphaStart = random.nextFloat() * 7 / 3;
            Path path = buildPath();
            Animation animation = new RefreshAnimatorAlt.PathScaleFadeAnimationAlt(path,container,imageView,scaleAmount,alphaStart);
            animation.setDuration(sparkleDuration);
            animation.setInterpolator(new LinearInterpolator());
            // When a sparkle ends, RocketStartListener is notified in place of SparkleEndListener.
            animation.setAnimationListener(new RocketStartListener(this,container,imageView));
            imageView.startAnimation(animation);
        }

        /**
         * Same random cubic path as RefreshAnimator: first control point within the
         * container-sized box around the origin, then two outward steps.
         */
        private Path buildPath(){
            Path path = new Path();
            path.moveTo(0.f, 0.f);
            float x = -measuredWidth/2 + measuredWidth * random.nextFloat();
            float y = -measuredHeight/2 + measuredHeight * random.nextFloat();
            PointF control1 = new PointF(x,y);
            PointF control2 = nextControlPoint(control1);
            PointF end = nextControlPoint(control2);
            path.cubicTo(control1.x,control1.y,control2.x,control2.y,end.x,end.y);
            return path;
        }

        /**
         * 以control作为中心，选择1个点
         * @param control  控制点所在
         * @return  下一个点的坐标
         */
        private PointF nextControlPoint(PointF control){
            // Same outward step rule: the dominant axis moves up to an eighth of the container
            // further out while the other jitters up to a quarter either way.
            float x;
            float y;
            if (control.x >=0 && Math.abs(control.x) >= Math.abs(control.y)){//在第一象限或者右侧水平线
                x = control.x + measuredWidth * random.nextFloat()/8;
                y = control.y - measuredHeight/4 + measuredHeight * random.nextFloat()/2;
            } else if (control.x <=0 && Math.abs(control.x) >= Math.abs(control.y)){//第三象限或者左侧水平线
                x = control.x - measuredWidth * random.nextFloat()/8;
                y = control.y - measuredHeight/4 + measuredHeight * random.nextFloat()/2;
            } else if (control.y >= 0 && Math.abs(control.x) <= Math.abs(control.y)){//第二象限或者垂直线
                x = control.x - measuredWidth/4 + measuredWidth * random.nextFloat()/2;
                y = control.y + measuredHeight * random.nextFloat()/8;
            } else if (control.y <= 0 && Math.abs(control.x) <= Math.abs(control.y)){//第四象限或者垂直线
                x = control.x - measuredWidth/4 + measuredWidth * random.nextFloat()/2;
                y = control.y - measuredHeight * random.nextFloat()/8;
            } else {
                x = control.x;
                y = control.y;
            }
            return new PointF(x,y);
        }

        /**
         * 添加下落物体
         */
        private void addFallingObject(final RelativeLayout run) {
            ImageView fall = new ImageView(context);
            run.addView(fall);
            // fallingIds must not be empty; width is 10 dp plus up to 35 dp less one pixel, and
            // height follows from scaleForType.
            int rain = random.nextInt(fallingIds.length);
            int w = minWidthPx + random.nextInt(widthRangePx);
            int h = scaleForType(rain,w);
            fall.setImageResource(fallingIds[rain]);
            fall.setLayoutParams(new RelativeLayout.LayoutParams(w, h));

            // Starts h px above the top and stops with its bottom edge on the container's bottom
            // edge.
            Point start = new Point(random.nextInt(measuredWidth), 0 - h);
            Point end = new Point(start.x, measuredHeight - h);
            Path path = new Path();
            path.moveTo(start.x, start.y);
            path.lineTo(end.x, end.y);
            // 300 to 1799 ms, so falls finish at staggered times.
            int d = fallBaseDuration + random.nextInt(fallDurationJitter);

            Animation animation = new PathMoveAnimationAlt(path,run,fall);
            animation.setDuration(d);
            // Keeps the object at its landing spot after the animation; FallingEndListenerAlt
            // handles the end.
            animation.setFillAfter(true);
            animation.setAnimationListener(new FallingEndListenerAlt(this,run,fall));
            fall.startAnimation(animation);
        }

        //小技巧：自动缩放资源图片，无需重复的图片大小
        private int scaleForType(int rain, int w) {
            // Same truncating ratio table as RefreshAnimator, e.g. index 10 with w 40 gives 24;
            // unlisted indices stay square.
            int h;
            switch (rain) {
                case 0:
                    h = w * 47 / 70;
                    break;
                case 1:
                    h = w * 65 / 70;
                    break;
                case 2:
                    h = w * 69 / 70;
                    break;
                case 3:
                    h = w * 70 / 62;
                    break;
                case 4:
                    h = w * 55 / 70;
                    break;
                case 6:
                    h = w * 69 / 70;
                    break;
                case 7:
                    h = w * 62 / 70;
                    break;
                case 8:
                    h = w * 34 / 40;
                    break;
                case 9:
                    h = w * 40 / 37;
                    break;
                case 10:
                    h = w * 24 / 40;
                    break;
                case 11:
                    h = w * 39 / 40;
                    break;
                case 12:
                    h = w * 37 / 40;
                    break;
                case 14:
                    h = w * 38 / 40;
                    break;
                case 5:
                case 13:
                default:
                    h = w;
                    break;
            }
            return h;
        }

        /**
         * 监听流程完成
         */
        private void scheduleFinish(final ViewGroup container, final View contentView) {
            // ScheduleFinishRunnableAlt runs after work already queued on contentView.
            contentView.post(new ScheduleFinishRunnableAlt(this,contentView));
        }

        /**
         * 沿路径移动，同时放大，并在末尾淡出
         */
        static class PathScaleFadeAnimationAlt extends Animation {
            public PathMeasure pathMeasure;
            public float pathLength;
            public View target;
            public final float scaleAmount;

            /**
             * Measures the path once and puts the parent layout on a hardware layer for the run;
             * scaleAmount sets the final scale of 1 + scaleAmount.
             */
            public PathScaleFadeAnimationAlt(Path path, View layout, View target, float scaleAmount,
                                          float alphaAmount) {
                pathMeasure = new PathMeasure(path, false);
                pathLength = pathMeasure.getLength();
                this.target = target;
                layout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                this.scaleAmount = scaleAmount;
            }

            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // Translation comes from the path point at the elapsed fraction; scale is written
                // on the view, and alpha fades from full at 0.7 to 0 at 1.0.
                Matrix matrix = t.getMatrix();
                pathMeasure.getMatrix(pathLength * interpolatedTime, matrix, PathMeasure.POSITION_MATRIX_FLAG);
                target.setScaleX(1 + scaleAmount * interpolatedTime);
                target.setScaleY(1 + scaleAmount * interpolatedTime);
                if (interpolatedTime >= 0.7) {
                    t.setAlpha(1 - (interpolatedTime - 0.7f) / 0.3f);
                }
            }
        }

        static class PathMoveAnimationAlt extends Animation {
            public PathMeasure pathMeasure;
            public float pathLength;
            public View target;

            /**
             * Straight translation along the path, with the parent layout on a hardware layer.
             */
            public PathMoveAnimationAlt(Path path, View layout, View target) {
                pathMeasure = new PathMeasure(path, false);
                pathLength = pathMeasure.getLength();
                this.target = target;
                layout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                Matrix matrix = t.getMatrix();
                pathMeasure.getMatrix(pathLength * interpolatedTime, matrix, PathMeasure.POSITION_MATRIX_FLAG);
            }
        }

        /**
         * Rounds dp times density to the nearest pixel, e.g. 8 dp at density 2 is 16.5 before the
         * cast, so 16 px.
         */
        public int dpToPx(float dp) {
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
