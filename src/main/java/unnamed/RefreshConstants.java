/*
 * Holds shared constants and a nested RefreshAnimator that plays a timed animation inside a
 * ViewGroup. The constants are a bundle key, two request codes, a shared Random and interpolator,
 * and two resource maps. start records the parent's measured size and adds a ring layout whose
 * ring image scales up. It then posts a RingStartTask on a main-looper Handler after delay ms.
 * Helper tasks and listeners receive the animator and reach its private steps and state through
 * the static invoke, get and set methods. Images move along Paths read by PathMeasure, either
 * along random cubic curves from the centre or falling straight down.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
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

import androidx.core.content.ContextCompat;

import com.fentalix.vitalcapacity.R;

import java.util.Random;

/*
 * 只播放动画
 * */
public interface RefreshConstants {
	
	// bundle 
	static final String capacityKey = "bundle_key_capacity";
	
	// requestcode
	public final static int firstRequestCode = 0x2711;
	public final static int secondRequestCode = 0x4E21;

	/**
	 * As an interface field this is implicitly public static final, so one Random instance is
	 * shared; inside RefreshAnimator its own random field hides it.
	 */
	public static final Random random = new Random();
	/**
	 * addFloatingImage and addRingBackground each build a new LinearInterpolator instead of
	 * reading this shared one.
	 */
	static final LinearInterpolator linearInterpolator = new LinearInterpolator();


	/**
	 * Interface fields are implicitly final, so these references can't be reassigned, though the
	 * maps' contents can still change.
	 */
	static SparseArray<Integer> resourceMapA = new ResourceMapA();
	static SparseArray<Integer> resourceMapB = new ResourceMapB();



/**
 * 播放动画
 *
 *
 */
static class RefreshAnimator {
    /**
     * Used to create image views, inflate the ring layout, load frame drawables and read display
     * density for dp.
     */
    public final Context context;

    /**
     * start waits this long before posting RingStartTask, and addRingBackground posts ViewFadeTask
     * at delay minus bgOffset; with delay 3000 the fade task runs at 2000 ms.
     */
    public final int delay;// 总延时

    /**
     * start sets both flags to true before its size check; setStarted and setRunning change them
     * afterwards.
     */
    public boolean started;
    public boolean running;

    /**
     * Bound to the main looper, so every posted task runs on the UI thread whichever thread built
     * the animator.
     */
    public final Handler handler;
    public final Random random;

    /**
     * addFlyingImage picks an index with random.nextInt(length) and passes that same index to
     * scaleForImage, so entry order must match the aspect-ratio cases there.
     */
    public final int[] flyingImageIds = {};// 纸新
    /**
     * openBox reads indices 0 to 2 directly, and frameDuration divides by this length.
     */
    public final int[] boxFrameIds = {R.mipmap.img_box_1, R.mipmap.img_box_2, R.mipmap.img_box_3};// 锦盒
    public final int[] extraIds = {};
    public final int[] bgIds = {};// 背景

    public final int[] fallingImageIds = {};// 纸新

    /**
     * Read in this class only through getRingCount; boxCount likewise only through getBoxCount.
     */
    public final int ringCount = 5;
    public final int boxCount = 5;

    /**
     * Fall duration is 300 + nextInt(1500), so between 300 and 1799 ms.
     */
    public final int minFlyDuration = 300;// 纸新飞行的最小值
    public final int flyDurationJitter = 1500;// 纸新飞行最小值增加的区间


    /**
     * openDelay derives from this: 200 * 5 / 2 = 500 ms in integer math.
     */
    public final int stepDelay = 200;


    /**
     * Width is minIconSize + nextInt(iconSizeRange); at density 2 that is 20 + 0..69, so 20 to 89
     * px.
     */
    public final int minIconSize;          // 纸新最小尺寸
    public final int iconSizeRange;        // 纸新可扩大的最大尺寸


    /**
     * Used as the width of each floating image; dp(8) is 16 px at density 2.
     */
    public final int ringWidth;

    public final int spacing;

    /**
     * Field initializers run in declaration order, so boxFrameIds is already set here: 600 / 3 =
     * 200 ms per frame.
     */
    public final int frameDuration = 600 / this.boxFrameIds.length;// 开盖动画每帧的时长，分母是开盖动画的帧数

    public final int openDelay = stepDelay * 5 / 2;

    /**
     * scheduleStop posts RefreshTimingTask after this many ms; getStopDelay exposes it.
     */
    public long stopDelay = 2000;

    /**
     * Length of each floating image's curve animation.
     */
    public long ringDuration = 1200L;

    public long cycleDuration = 2000L;

    /**
     * Time for the ring image to scale from 0.1 to 1; getFadeDuration returns this value.
     */
    public final int bgDuration = 1000;// 背景缩放动画的时长
    public final int bgOffset = 1000;

    /**
     * Captured in start; createPath, nextControlPoint and addFlyingImage scale their coordinates
     * by these, so they only make sense after start measured a non-zero parent.
     */
    public int measuredWidth;
    public int measuredHeight;

    /**
     * Queues LayoutAddRunnable on the layout's own message queue, then hands RefreshTimingTask the
     * wall-clock time at scheduling and runs it stopDelay ms later.
     */
    private void scheduleStop(ViewGroup par) {
        // 延迟2000ms
        RelativeLayout rlt = par.findViewById(0);
        rlt.post(new LayoutAddRunnable(this, rlt));
        final long startTime = System.currentTimeMillis();
        handler.postDelayed(new RefreshTimingTask(this, startTime), stopDelay);
    }

    private void addFloatingImage(final ViewGroup par) {
        // 从中心沿随机曲线飞出的纸新

        final ImageView imageView = new ImageView(context);
        // The same index picks the image and its height ratio in scaleForImage.
        int floatingImageId = random.nextInt(fallingImageIds.length);// 随机选一张纸新图片
        imageView.setImageResource(fallingImageIds[floatingImageId]);
        par.addView(imageView);

        // Example: at width 16 with index 0, scaleForImage gives 16 * 47 / 70 = 10 px height after
        // integer truncation.
        final int floatingImageViewSize = ringWidth;

        int height = scaleForImage(floatingImageId, floatingImageViewSize);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(floatingImageViewSize, height);
        imageView.setLayoutParams(params);

        // params2 is the same object just set, so adding CENTER_IN_PARENT still applies; centring
        // makes the path's (0,0) origin the middle of the parent.
        RelativeLayout.LayoutParams params2 = ((RelativeLayout.LayoutParams) imageView.getLayoutParams());
        params2.addRule(RelativeLayout.CENTER_IN_PARENT);// 纸新居中显示

        // factor falls in [0, 4), so the image grows from scale 1 to at most just under 5.
        float offset = 1 * 4.0f;
        final float factor = random.nextFloat() * offset;
        final float initialScale = random.nextFloat() * 7.0f / 3.0f;
        Path path = createPath();
        final PathScaleFadeAnimation moveAnimation = new PathScaleFadeAnimation(path, par, imageView, factor, initialScale);
        moveAnimation.setDuration(ringDuration);// 纸新飞行时间
        moveAnimation.setInterpolator(new LinearInterpolator());
        moveAnimation.setAnimationListener(new ViewAnimationListener(this, par, imageView));
        imageView.startAnimation(moveAnimation);
    }

    /**
     * Builds one cubic Bézier from the origin. The first control point is uniform within half the
     * parent's width and height each way, and the second point and end point each push further
     * outward via nextControlPoint.
     */
    private Path createPath() {
        /*
        三阶贝塞尔曲线，加中间控制点参数
         */
        Path path = new Path();
        PointF startPos = new PointF(0.0f, 0.0f);
        path.moveTo(startPos.x, startPos.y);

        // Example with width 1000, height 600 and draws 0.25 and 0.5: (-500 + 250, -300 + 300) =
        // (-250, 0).
        PointF middleFirstPoint = new PointF(-measuredWidth / 2 + random.nextFloat() * measuredWidth, -measuredHeight / 2 + random.nextFloat() * measuredHeight);
        PointF middleSecondPoint = nextControlPoint(middleFirstPoint);
        PointF endPoint = nextControlPoint(middleSecondPoint);

        path.cubicTo(middleFirstPoint.x, middleFirstPoint.y, middleSecondPoint.x, middleSecondPoint.y, endPoint.x, endPoint.y);
        return path;

    }

    /*
         根据前一个点计算贝塞尔曲线的下一个点
    */
    private PointF nextControlPoint(PointF prePoint) {

        PointF nextPoint = null;
        // The axis with the larger magnitude steps further from the centre by up to one eighth of
        // that dimension, while the other axis jitters within a quarter each way. From (-250, 0)
        // with draws of 0.5 the second branch gives (-312.5, 0). From the exact origin the first
        // branch applies.
        if (prePoint.x >= 0 && Math.abs(prePoint.x) >= Math.abs(prePoint.y)) {
            nextPoint = new PointF(prePoint.x + random.nextFloat() * measuredWidth / 8, prePoint.y - measuredHeight / 4 + random.nextFloat() * measuredHeight / 2);
        } else if (prePoint.x <= 0 && Math.abs(prePoint.x) >= Math.abs(prePoint.y)) {
            nextPoint = new PointF(prePoint.x - random.nextFloat() * measuredWidth / 8, prePoint.y - measuredHeight / 4 + random.nextFloat() * measuredHeight / 2);
        } else if (prePoint.y >= 0 && Math.abs(prePoint.x) <= Math.abs(prePoint.y)) {
            nextPoint = new PointF(prePoint.x - measuredWidth / 4 + random.nextFloat() * measuredWidth / 2, prePoint.y + random.nextFloat() * measuredHeight / 8);
        } else if (prePoint.y <= 0 && Math.abs(prePoint.x) <= Math.abs(prePoint.y)) {
            nextPoint = new PointF(prePoint.x - measuredWidth / 4 + random.nextFloat() * measuredWidth / 2, prePoint.y - random.nextFloat() * measuredHeight / 8);
        } else {
            nextPoint = new PointF(prePoint.x, prePoint.y);
        }
        return nextPoint;
    }

    /*
        利用path对象创建动画，并设定缩放因子带alpha值
         */
    static class PathScaleFadeAnimation extends Animation {


        /**
         * Scale rises linearly from 1 at the start to 1 + scaleDelta at the end.
         */
        public final float scaleDelta;

        /**
         * Scaled directly through setScaleX and setScaleY, while translation and alpha go through
         * the Transformation.
         */
        public View target;
        public float pathLength;
        public PathMeasure pathMeasure;

        public PathScaleFadeAnimation(final Path path, final View view, final View target, final float scaleDelta,
                                      final float initialScale) {

            pathMeasure = new PathMeasure(path, false);
            pathLength = pathMeasure.getLength();

            this.target = target;

            // The hardware layer is set on the parent passed as view, not on the animated target.
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            this.scaleDelta = scaleDelta;
        }

        @Override
        public void applyTransformation(final float interpolatedTime, final Transformation t) {
            final Matrix matrix = t.getMatrix();
            // POSITION_MATRIX_FLAG yields only a translation to the point at that fraction of the
            // path length.
            pathMeasure.getMatrix(interpolatedTime * pathLength, matrix, PathMeasure.POSITION_MATRIX_FLAG);

            // Example: scaleDelta 2 at time 0.5 gives scale 2.0.
            final float scale = 1 + interpolatedTime * scaleDelta;
            target.setScaleX(scale);
            target.setScaleY(scale);

            // Alpha is left alone until 70% of the run, then drops linearly to 0; at 0.85 it is 1
            // - 0.15 / 0.3 = 0.5.
            if (interpolatedTime >= 0.7) {
                final float alpha = 1 - (interpolatedTime - 0.7f) / (1 - 0.7f);
                t.setAlpha(alpha);
            }
        }

    }

    /**
     * Drops one randomly chosen, randomly sized image straight down the parent on a random column.
     */
    private void addFlyingImage(final RelativeLayout parent) {
        // 纸新飞行
        final ImageView imageView = new ImageView(context);
        parent.addView(imageView);

        final int randomIndex = random.nextInt(flyingImageIds.length);
        final int size = minIconSize + random.nextInt(iconSizeRange);
        final int height = scaleForImage(randomIndex, size);// 每个纸新图片原始宽度和高度不同，所以需实际计算
        imageView.setImageResource(flyingImageIds[randomIndex]);

        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, height); // 随机宽度及对应高度
        imageView.setLayoutParams(params);

        // Starts one image height above the top edge at a random x in [0, width) and ends with its
        // bottom at the parent's bottom; with height 600 and image height 40, y runs from -40 to
        // 560.
        Point p1 = new Point(random.nextInt(measuredWidth), 0 - height);
        Point p2 = new Point(p1.x, measuredHeight - height);

        Path path = new Path();
        path.moveTo(p1.x, p1.y);
        path.lineTo(p2.x, p2.y);

        final int duration = minFlyDuration + random.nextInt(flyDurationJitter);// 纸新飞行的时间
        final PathMoveAnimation imageViewAnimation = new PathMoveAnimation(path, parent, imageView);
        imageViewAnimation.setDuration(duration);
        // Keeps the final translation after the run ends, so the image stays at the bottom.
        imageViewAnimation.setFillAfter(true);
        imageViewAnimation.setAnimationListener(new FlyingImageListener(this, parent, imageView));
        imageView.startAnimation(imageViewAnimation);// 纸新飞行动画
    }

    /**
     * Inflates a layout that fills the parent and grows its ring image. It also schedules the fade
     * task relative to the total delay.
     */
    private void addRingBackground(final ViewGroup par) {
        Log.i("refresh", "addRingBackground");
        final RelativeLayout relativeLayout = (RelativeLayout) RelativeLayout.inflate(context, 0, null);
        par.addView(relativeLayout);

        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        final ImageView ringImage = relativeLayout.findViewById(0);
        final ImageView boxImage = relativeLayout.findViewById(0);

        ringImage.setScaleX(0.1f);
        ringImage.setScaleY(0.1f);

        // X and Y are both animated from 0.1 to exactly 1, over bgDuration.
        ringImage.animate().scaleX(1).scaleY(1).setInterpolator(new LinearInterpolator()).setDuration(bgDuration).setListener(new RingScaleListener(this, par, ringImage, relativeLayout, boxImage));
        // If delay is below bgOffset the value is negative, and Handler treats a negative delay as
        // zero.
        relativeLayout.postDelayed(new ViewFadeTask(this, ringImage, boxImage), delay - bgOffset);
    }

    /**
     * Runs RemoveFinishedViewTask on the view's next message-queue pass.
     */
    private void showRing(final ViewGroup par, final View view) {

        view.post(new RemoveFinishedViewTask(this, view));
    }

    /**
     * Builds a looping frame animation with an equal duration per frame, installs it as the view's
     * background and starts it.
     */
    private void playFrames(final View view, final int[] resourceIds, final int durationPerFrame) {
        final AnimationDrawable animationDrawable = new AnimationDrawable();
        for (int resourceId : resourceIds) {
            final Drawable drawable = ContextCompat.getDrawable(context, resourceId);
            animationDrawable.addFrame(drawable, durationPerFrame);
        }
        animationDrawable.setOneShot(false);// 循环播放
        view.setBackgroundDrawable(animationDrawable);
        animationDrawable.start();
    }

    /**
     * Plays the three lid frames on rawView, 200 ms each.
     */
    private void openBox(final ViewGroup par, final View view, final ViewGroup imgFloating, final View rawView) {
        Log.i("refresh", "openBox");

        // 开盖动画的三帧
        AnimationDrawable boxOpenAnimationDrawable = new AnimationDrawable();
        boxOpenAnimationDrawable.addFrame(ContextCompat.getDrawable(context, boxFrameIds[0]), frameDuration);
        boxOpenAnimationDrawable.addFrame(ContextCompat.getDrawable(context, boxFrameIds[1]), frameDuration);
        boxOpenAnimationDrawable.addFrame(ContextCompat.getDrawable(context, boxFrameIds[2]), frameDuration);
        rawView.setBackgroundDrawable(boxOpenAnimationDrawable);
        boxOpenAnimationDrawable.start();

        // Fires at 200 + 10 = 210 ms, just after the first frame ends rather than after the full
        // 600 ms sequence.
        handler.postDelayed(new OpenBoxTask(this, rawView), frameDuration  + 10);


    }

    /**
     * Maps an image index to a height from its width using fixed per-image ratios. Indices with no
     * case, such as 0x05, 0x0d or above 0x0e, keep height equal to width. Integer division
     * truncates, e.g. index 3 with width 62 gives 70, index 0 with width 30 gives 20.
     */
    private int scaleForImage(final int floatingImageId, final int size) {
        int newHeight = size;

        switch (floatingImageId) {
            case 0x00:
                newHeight = size * 47 / 70;
                break;
            case 0x01:
                newHeight = size * (70 - 5) / 70;
                break;
            case 0x02:
                newHeight = size * (69) / 70;
                break;
            case 0x03:
                newHeight = size * (70) / 62;
                break;
            case 0x04:
                newHeight = size * (70 - 15) / 70;
                break;
            case 0x06:
                newHeight = size * (69) / 70;
                break;
            case 0x07:
                newHeight = size * (70 - 8) / 70;
                break;
            case 0x08:
                newHeight = size * (40 - 6) / 40;
                break;
            case 0x09:
                newHeight = size * (40) / 37;
                break;
            case 0x0a:
                newHeight = size * (40 - 16) / 40;
                break;
            case 0x0b:
                newHeight = size * (40 - 1) / 40;
                break;
            case 0x0c:
                newHeight = size * (40 - 3) / 40;
                break;
            case 0x0e:
                newHeight = size * (40 - 2) / 40;
                break;
        }
        return newHeight;
    }


    /**
     * 沿path移动view的动画
     *
     *
     */

    static class PathMoveAnimation extends Animation {

        public PathMeasure pathMeasure;
        public float pathLength;
        public View target;


        /**
         * Only translates along the path; there is no scale or alpha, unlike
         * PathScaleFadeAnimation.
         */
        public PathMoveAnimation(final Path path, final View view, final View target) {

            pathMeasure = new PathMeasure(path, false);
            pathLength = pathMeasure.getLength();

            this.target = target;

            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        @Override
        public void applyTransformation(final float interpolatedTime, final Transformation t) {
            final Matrix matrix = t.getMatrix();

            pathMeasure.getMatrix(interpolatedTime * pathLength, matrix, PathMeasure.POSITION_MATRIX_FLAG);
        }
    }

    /**
     * Needs a Context with resources, because dp reads display density during construction.
     */
    public RefreshAnimator(final Context context, final int delay) {
        this.context = context;
        this.delay = delay;

        handler = new Handler(Looper.getMainLooper());

        random = new Random();

        minIconSize = dp(10);
        iconSizeRange = dp(35);
        ringWidth = dp(8);
        spacing = dp(15);
    }

    /**
     * Helper tasks and listeners built with this animator read its state through these static
     * accessors; the setters return the value they store.
     */
    public static long getStopDelay(RefreshAnimator animator) {
        return animator.stopDelay;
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

    public static int getBoxCount(RefreshAnimator animator) {
        return animator.boxCount;
    }

    public static int getBgOffset(RefreshAnimator animator) {
        return animator.bgOffset;
    }

    public static int getFadeDuration(RefreshAnimator animator) {
        return animator.bgDuration;
    }

    public static int getRingCount(RefreshAnimator animator) {
        return animator.ringCount;
    }

    public static int getOpenDelay(RefreshAnimator animator) {
        return animator.openDelay;
    }

    public static int[] getBgIds(RefreshAnimator animator) {
        return animator.bgIds;
    }

    public static int getStepDelay(RefreshAnimator animator) {
        return animator.stepDelay;
    }

    public static boolean setRunning(RefreshAnimator animator, boolean running) {
        animator.running = running;
        return running;
    }

    public static boolean setStarted(RefreshAnimator animator, boolean started) {
        animator.started = started;
        return started;
    }

    /**
     * Forwarders that let those helpers trigger the private animation steps.
     */
    public static void invokeOpenBox(RefreshAnimator animator, ViewGroup par, View view, ViewGroup imgFloating, View rawView) {
        animator.openBox(par, view, imgFloating, rawView);
    }

    public static void invokeAddFloatingImage(RefreshAnimator animator, ViewGroup par) {
        animator.addFloatingImage(par);
    }

    public static void invokeAddFlyingImage(RefreshAnimator animator, RelativeLayout parent) {
        animator.addFlyingImage(parent);
    }

    public static void invokeShowRing(RefreshAnimator animator, ViewGroup par, View view) {
        animator.showRing(par, view);
    }

    public static void invokePlayFrames(RefreshAnimator animator, View view, int[] resourceIds, int durationPerFrame) {
        animator.playFrames(view, resourceIds, durationPerFrame);
    }

    public static void invokeScheduleStop(RefreshAnimator animator, ViewGroup par) {
        animator.scheduleStop(par);
    }



    /**
     * Rounds to nearest by adding 0.5 before truncating; 10 dp at density 2.625 gives 26.75, so 26
     * px.
     */
    public int dp(final float value) {
        final float scale = context.getResources().getDisplayMetrics().density;      // 精度因子
        return (int) ((value * scale) + 0.5f);
    }


    public void start(final ViewGroup par) {
        Log.i("refresh", "start");
        this.running = true;
        this.started = true;

        measuredWidth = par.getMeasuredWidth();
        measuredHeight = par.getMeasuredHeight();
        // A zero-sized parent leaves both flags true with nothing added or scheduled.
        if (measuredWidth == 0 || measuredHeight == 0)
            return;

        addRingBackground(par);
        // The ring layout added above begins growing now, and RingStartTask takes over once the
        // full delay has passed.
        handler.postDelayed(new RingStartTask(this, par), delay);
    }
}


}
