/*
 * Holds the constants for a red-packet animation and RedPacketAnimator, which plays it. start
 * measures the layout, adds a ring group whose box grows from a tenth of its size to full size,
 * and then schedules StartRunnable after delay. The box is opened with a three-frame
 * AnimationDrawable, rockets fly out from the centre along random cubic curves while they grow and
 * fade, and floating items fall straight down at random speeds. Static accessors let the separate
 * runnable and listener classes read and set the animator's fields and reach its private methods.
 * Scheduling goes through a main-looper Handler or View.post.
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

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Random;

public interface RedPacketConfig {
    //宽度
    float MIN_WIDTH = 290;
    float MAX_WIDTH = 1080;
    float WIDTH_RANGE = 590;
    int ROCKET_COUNT = 4;
    int BG_COUNT = 8;
    /**
     * Interface fields are implicitly public static final, so this one Random is shared by every
     * user of the interface.
     */
    Random RANDOM = new Random();
    /**
     * Asset paths of animation frames, one array per background. Only the array reference is
     * final, so the contents can still be changed.
     */
    String[] BG_FRAMES_1 = {"bg_1/p_1.png","bg_1/p_2.png","bg_1/p_3.png","bg_1/p_4.png","bg_1/p_5.png"};
    String[] BG_FRAMES_2 = {"bg_2/p_1.png","bg_2/p_2.png","bg_2/p_3.png","bg_2/p_4.png","bg_2/p_5.png","bg_2/p_6.png"};
    String[] BG_FRAMES_3 = {"bg_3/p_1.png","bg_3/p_2.png","bg_3/p_3.png","bg_3/p_4.png","bg_3/p_5.png"};
    String[] BG_FRAMES_4 = {"bg_4/p_1.png","bg_4/p_2.png","bg_4/p_3.png","bg_4/p_4.png","bg_4/p_5.png"};


    SparseArray<BackgroundStyle> BACKGROUND_STYLES = new BackgroundStyles();


    SparseArray<Float> ROCKET_Y_FRACTIONS = new RocketYFractions();

    String[] ROCKET_FRAMES = {"rocket/r_1.png","rocket/r_2.png","rocket/r_3.png","rocket/r_4.png","rocket/r_5.png"};

    /**
     * A class nested in an interface is implicitly static, so RedPacketAnimator needs no outer
     * instance.
     */
    class RedPacketAnimator {
        public final Context context;
        /**
         * Number of milliseconds between start and StartRunnable. addRingBackground also uses it
         * to time BoxOpenTask, finishOffset earlier.
         */
        public final int delay;
        /**
         * Bound to the main looper, so every postDelayed callback runs on the UI thread whatever
         * thread schedules it.
         */
        public final Handler handler;
        public final Random random;
        public final int[] boxFrameIds;
        public final int[] ringImageIds;
        /**
         * 飞翔的资源（全屏飞）
         */
        public final int[] flyingImageIds;

        /**
         * openBox reads indices 0, 1 and 2, so this array needs at least three ids. Its length
         * also divides the 600 ms that sets frameDuration.
         */
        public final int[] boxImageIds;
        public final int[] extraIds;

        /**
         * addFloatingItem picks a width in pixels from minWidth up to minWidth + widthRange,
         * exclusive.
         */
        public final int minWidth;
        public final int widthRange;
        /**
         * Rocket width in pixels; the rocket's height comes from scaleForIndex.
         */
        public final int ringSize;
        public final int maxBoxSize;
        public final int frameDuration;
        public final int stepDelay;

        /**
         * Lead time before delay at which BoxOpenTask runs. With a delay of 3000 ms, the task runs
         * 2000 ms after the ring is added.
         */
        public final int finishOffset;

        /**
         * Both flags are set by start and can be changed through setStarted and setActive.
         */
        public boolean started;
        public boolean active;
        /**
         * Layout size measured in start. createPath, nextControlPoint and addFloatingItem scale
         * all their coordinates by it.
         */
        public int width, height;
        /**
         * The ring group and the box in it from the last addRingBackground, for ReopenBoxRunnable.
         */
        public ViewGroup boxGroup;
        public View boxView;

        public final int ringCount;
        public final int flyingCount;
        public final int boxAnimDuration;
        /**
         * A fall takes flyMinDuration + nextInt(flyDurationRange) ms, which is 300 to 1799 ms with
         * these values.
         */
        public final int flyMinDuration;
        public final int flyDurationRange;
        public final int rocketDelay;

        /**
         * finishRing waits ringDelay ms (2000 by default) before RingTimerRunnable runs. This
         * field isn't final, unlike the sizes.
         */
        public long ringDelay;
        /**
         * Length of each rocket's flight in milliseconds.
         */
        public long rocketDuration;
        public long boxDelay;


        public RedPacketAnimator(Context context, int delay) {
            this.context = context;
            this.delay = delay;
            this.handler = new Handler(Looper.getMainLooper());
            this.random = new Random();
            boxFrameIds = new int[]{};
            ringImageIds = new int[]{};
            flyingImageIds = new int[]{};
            boxImageIds = new int[]{R.mipmap.img_box_1, R.mipmap.img_box_2, R.mipmap.img_box_3};
            extraIds = new int[]{};

            ringCount = 5;
            flyingCount = 5;
            flyMinDuration = 300;
            flyDurationRange = 1500;
            rocketDelay = 200;

            // Sizes are converted from dp once, with the density at construction time. At density
            // 3, 10 dp becomes 30 px.
            minWidth = dpToPx(10);
            widthRange = dpToPx(35);
            ringSize = dpToPx(8);
            maxBoxSize = dpToPx(15);
            // Integer division: 600 / 3 gives 200 ms for each box frame.
            frameDuration = 600 / boxImageIds.length;
            stepDelay = 500;

            ringDelay = 2000;
            rocketDuration = 1200;
            boxDelay = 2000;
            boxAnimDuration = 1000;
            finishOffset = 1000;
        }

        // 供外部任务使用的访问方法
        public static long getRingDelay(RedPacketAnimator animator) {
            return animator.ringDelay;
        }

        public static boolean isActive(RedPacketAnimator animator) {
            return animator.active;
        }

        public static Handler getHandler(RedPacketAnimator animator) {
            return animator.handler;
        }

        public static Random getRandom(RedPacketAnimator animator) {
            return animator.random;
        }

        public static boolean isStarted(RedPacketAnimator animator) {
            return animator.started;
        }

        public static int getFlyingCount(RedPacketAnimator animator) {
            return animator.flyingCount;
        }

        public static int getFinishOffset(RedPacketAnimator animator) {
            return animator.finishOffset;
        }

        public static int getRingCount(RedPacketAnimator animator) {
            return animator.ringCount;
        }

        public static int getStepDelay(RedPacketAnimator animator) {
            return animator.stepDelay;
        }

        public static int[] getExtraIds(RedPacketAnimator animator) {
            return animator.extraIds;
        }

        public static int getRocketDelay(RedPacketAnimator animator) {
            return animator.rocketDelay;
        }

        public static ViewGroup getBoxGroup(RedPacketAnimator animator) {
            return animator.boxGroup;
        }

        public static View getBoxView(RedPacketAnimator animator) {
            return animator.boxView;
        }

        /**
         * Returns the value it just stored, so a caller can assign and test in one expression.
         */
        public static boolean setStarted(RedPacketAnimator animator, boolean started) {
            animator.started = started;
            return started;
        }

        public static boolean setActive(RedPacketAnimator animator, boolean active) {
            animator.active = active;
            return active;
        }

        /**
         * These forwarders let other classes in the package call the private methods openBox,
         * addRocket, addFloatingItem, postView and playFrames.
         */
        public static void openBox(RedPacketAnimator animator, ViewGroup layout, View boxView, ViewGroup listener, View finalBoxImage) {
            animator.openBox(layout, boxView, listener, finalBoxImage);
        }

        public static void addRocket(RedPacketAnimator animator, ViewGroup layout) {
            animator.addRocket(layout);
        }

        public static void addFloatingItem(RedPacketAnimator animator, RelativeLayout layout) {
            animator.addFloatingItem(layout);
        }

        public static void postView(RedPacketAnimator animator, ViewGroup layout, View boxImage) {
            animator.postView(layout, boxImage);
        }

        public static void playFrames(RedPacketAnimator animator, View view, int[] frames, int duration) {
            animator.playFrames(view, frames, duration);
        }

        /**
         * 开始
         */
        public void start(ViewGroup layout) {
            Log.i("refresh","start");
            // The flags are set before the size check, so a start on an unmeasured layout still
            // leaves started and active true.
            started = true;
            active = true;

            width = layout.getMeasuredWidth();
            height = layout.getMeasuredHeight();
            // A layout that hasn't been measured has zero size. In that case nothing is added and
            // nothing is scheduled.
            if (width == 0 || height == 0) {
                return;
            }
            addRingBackground(layout);

            // The ring is added at once, and StartRunnable follows delay ms later on the main
            // handler.
            handler.postDelayed(new StartRunnable(this, layout), delay);
        }

        /**
         * 完成圆环
         */
        private void finishRing(final ViewGroup layout) {
            RelativeLayout relativeLayout = layout.findViewById(0);
            relativeLayout.post(new ViewSpawnTask(this, relativeLayout));
            // The time of this call goes to RingTimerRunnable, which runs ringDelay ms later.
            final long runTime = System.currentTimeMillis();
            handler.postDelayed(new RingTimerRunnable(this, runTime), ringDelay);
        }

        /**
         * 打开盒子
         */
        private void openBox(ViewGroup layout, View boxView, ViewGroup listener, View finalBoxImage) {
            Log.i("refresh","openBox");
            // Builds three frames from boxImageIds, each shown for frameDuration ms. setOneShot
            // isn't called, so the animation repeats by default.
            AnimationDrawable boxAnimation = new AnimationDrawable();
            boxAnimation.addFrame(ContextCompat.getDrawable(context, boxImageIds[0]), frameDuration);
            boxAnimation.addFrame(ContextCompat.getDrawable(context, boxImageIds[1]), frameDuration);
            boxAnimation.addFrame(ContextCompat.getDrawable(context, boxImageIds[2]), frameDuration);
            finalBoxImage.setBackgroundDrawable(boxAnimation);
            boxAnimation.start();
            // ReopenBoxRunnable runs frameDuration + 10 ms later, which is 210 ms with the
            // defaults, just after the first frame ends.
            handler.postDelayed(
                    new ReopenBoxRunnable(this, finalBoxImage),
                    frameDuration + 10);
        }


        /**
         * 添加带有背景的圆环
         */
        private void addRingBackground(ViewGroup layout) {
            Log.i("refresh","addRingBackground");
            RelativeLayout contentView = (RelativeLayout) RelativeLayout.inflate(context, 0, null);
            layout.addView(contentView);

            //将contentView的宽高设置为match_parent
            contentView.setLayoutParams(
                    new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            final ImageView boxImage = contentView.findViewById(0);
            final ImageView backgroundImage = contentView.findViewById(0);
            // Kept so that ReopenBoxRunnable can reach the latest group and box through
            // getBoxGroup and getBoxView. A later call overwrites both.
            boxGroup = contentView;
            boxView = boxImage;
            // The box starts at a tenth of its size and grows linearly to full size over
            // boxAnimDuration, 1000 ms. BoxAnimationListener receives the layout, the box, the
            // group and the background image.
            boxImage.setScaleX(0.1f);
            boxImage.setScaleY(0.1f);
            boxImage
                    .animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setInterpolator(new LinearInterpolator())
                    .setDuration(boxAnimDuration)
                    .setListener(
                            new BoxAnimationListener(
                                    RedPacketAnimator.this,
                                    layout,
                                    boxImage,
                                    contentView,
                                    backgroundImage));
            // Posted on the group itself, delay - finishOffset ms after the group is added.
            contentView.postDelayed(
                    new BoxOpenTask(RedPacketAnimator.this, boxImage, backgroundImage),
                    delay - finishOffset);
        }

        /**
         * 添加一个沿随机曲线飞出并放大的元素
         */
        private void addRocket(final ViewGroup layout) {
            ImageView rocketImageView = new ImageView(context);
            // The same random index picks the image and the height ratio in scaleForIndex, so each
            // image keeps its own proportions.
            int rnd = random.nextInt(ringImageIds.length);
            rocketImageView.setImageResource(ringImageIds[rnd]);
            layout.addView(rocketImageView);

            // The width is ringSize and the height is derived from it. For a ringSize of 24 px and
            // index 0, the height is 24*47/70 = 16.
            rocketImageView.setLayoutParams(
                    new RelativeLayout.LayoutParams(ringSize, scaleForIndex(rnd, ringSize)));
            RelativeLayout.LayoutParams rocketLayoutParams =
                    (RelativeLayout.LayoutParams) rocketImageView.getLayoutParams();
            // The rocket is centred in its parent, and the path from createPath starts at (0,0),
            // so each flight begins at the centre.
            rocketLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

            // scale falls in [0, 4), so the rocket ends between 1x and 5x its size.
            float scale = random.nextFloat() * 4;
            float opacity = random.nextFloat() * 7 / 3;

            Animation animation = new ScalePathAnimation(createPath(), layout, rocketImageView, scale, opacity);
            animation.setDuration(rocketDuration);
            animation.setInterpolator(new LinearInterpolator());
            // The listener gets the layout and this rocket's view, to act on when the rocket's
            // animation ends.
            animation.setAnimationListener(new RocketAnimationListener(this, layout, rocketImageView));
            rocketImageView.startAnimation(animation);

        }

        /**
         * Moves the target along a path by arc length while it grows, and fades it out over the
         * last 30% of the time.
         */
        static class ScalePathAnimation extends Animation {


            public final float scale;
            public View view;
            public PathMeasure pathMeasure;
            public float pathLength;

            public ScalePathAnimation(Path path, View view, View target, float scale, float opacity) {
                pathMeasure = new PathMeasure(path, false);
                pathLength = pathMeasure.getLength();

                this.view = target;
                // The hardware layer is set on the container passed as view, while the field
                // this.view holds the target.
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                this.scale = scale;


            }


            @Override
            public void applyTransformation(float interpolatedTime, Transformation transformation) {
                Matrix matrix = transformation.getMatrix();
                // POSITION_MATRIX_FLAG yields only a translation to the point at that distance
                // along the path, so the view moves but doesn't turn with the curve.
                pathMeasure.getMatrix(interpolatedTime * pathLength, matrix, PathMeasure.POSITION_MATRIX_FLAG);
                // Scale is set on the view itself, not through the transformation. At time 0.5
                // with a scale of 2, the view's scale is 1 + 2*0.5 = 2.
                view.setScaleX(1 + scale * interpolatedTime);
                view.setScaleY(1 + scale * interpolatedTime);
                // From time 0.7 on, alpha falls linearly from 1 to 0. At 0.85 it is 1 - 0.15/0.3 =
                // 0.5.
                if (interpolatedTime >= 0.7){
                    transformation.setAlpha(1 - (interpolatedTime - 0.7f) / 0.3f);
                }
            }
        }

        /**
         * The same path motion as ScalePathAnimation, without scaling or fading.
         */
        static class PathAnimation extends Animation {

            public View view;
            public PathMeasure pathMeasure;
            public float pathLength;

            public PathAnimation(Path path, View view, View target) {
                pathMeasure = new PathMeasure(path, false);
                pathLength = pathMeasure.getLength();
                this.view = target;
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            @Override
            public void applyTransformation(float interpolatedTime, Transformation transformation) {
                Matrix matrix = transformation.getMatrix();
                pathMeasure.getMatrix(interpolatedTime * pathLength, matrix, PathMeasure.POSITION_MATRIX_FLAG);
            }
        }

        /**
         * Builds one cubic curve from the origin. The first control point lies anywhere within one
         * layout size centred on the origin, and each later point moves further out along its
         * dominant axis.
         */
        private Path createPath() {
            Path path = new Path();
            PointF point1 = new PointF(0, 0);

            // -width / 2 is integer division. For a width of 1081 it gives -540, so x spans [-540,
            // 541).
            PointF point2 = new PointF(-width / 2 + random.nextFloat() * width, -height / 2 + random.nextFloat() * height);
            PointF point3 = nextControlPoint(point2);
            PointF point4 = nextControlPoint(point3);
            path.moveTo(point1.x, point1.y);
            path.cubicTo(point2.x, point2.y, point3.x, point3.y, point4.x, point4.y);
            return path;
        }

        /**
         * If |x| >= |y|, x moves away from zero by up to width/8 and y shifts by up to height/4
         * either way. Otherwise y moves away by up to height/8 and x shifts by up to width/4. The
         * origin takes the first branch. Example with width 1080: the point (300, 100) gets an x
         * in [300, 435).
         */
        private PointF nextControlPoint(PointF point) {
            PointF newPoint = new PointF(point.x, point.y);
            if (point.x >= 0 && Math.abs(point.x) >= Math.abs(point.y)) {
                newPoint = new PointF(point.x + random.nextFloat() * width / 8f, point.y - height/4 + random.nextFloat() * height / 2f);
            } else if (point.x <= 0 && Math.abs(point.x) >= Math.abs(point.y)) {
                newPoint = new PointF(point.x - random.nextFloat() * width / 8f, point.y - height/4 + random.nextFloat() * height / 2f);
            } else if (point.y >= 0 && Math.abs(point.x) <= Math.abs(point.y)) {
                newPoint = new PointF(point.x - width/4 + random.nextFloat() * width / 2f, point.y + random.nextFloat() * height / 8f);
            } else if (point.y <= 0 && Math.abs(point.x) <= Math.abs(point.y)) {
                newPoint = new PointF(point.x - width/4 + random.nextFloat() * width / 2f, point.y - random.nextFloat() * height / 8f);
            }
            return newPoint;
        }

        /**
         * 添加满屏飞元件
         *
         * @param layout
         */
        private void addFloatingItem(RelativeLayout layout) {
            ImageView itemImageView = new ImageView(context);
            layout.addView(itemImageView);
            // One random index picks both the image and the height ratio.
            int rnd = random.nextInt(flyingImageIds.length);
            // With minWidth 30 px and widthRange 105 px, nextInt gives 0 to 104, so the width is
            // 30 to 134 px.
            int layoutParamWidth = minWidth + random.nextInt(widthRange);
            int layoutParamHeight = scaleForIndex(rnd, layoutParamWidth);
            itemImageView.setImageResource(flyingImageIds[rnd]);
            RelativeLayout.LayoutParams itemLayoutParams =
                    new RelativeLayout.LayoutParams(layoutParamWidth, layoutParamHeight);
            itemImageView.setLayoutParams(itemLayoutParams);

            //开始的xy坐标
            Point fromPoint = new Point(random.nextInt(width), 0 - layoutParamHeight);
            //因为是要下落,所以x相同
            Point toPoint = new Point(fromPoint.x, height - layoutParamHeight);

            // The item starts fully hidden just above the top edge and ends with its bottom on the
            // bottom edge, at a random x in [0, width).
            Path path = new Path();
            path.moveTo(fromPoint.x, fromPoint.y);
            path.lineTo(toPoint.x, toPoint.y);

            int duration = flyMinDuration + random.nextInt(flyDurationRange);
            Animation animation = new PathAnimation(path, layout, itemImageView);
            animation.setDuration(duration);
            // fillAfter keeps the item at the end point after the animation finishes, so it
            // doesn't jump back to its layout position.
            animation.setFillAfter(true);
            animation.setAnimationListener(new FloatingItemAnimationListener(this, layout, itemImageView));
            itemImageView.startAnimation(animation);
        }

        private void postView(final ViewGroup layout, final View boxImage) {
            // Defers the work to the box view's message queue. The layout argument isn't passed
            // on.
            boxImage.post(new PostViewRunnable(this, boxImage));
        }

        private void playFrames(View view, int[] frames, int duration) {
            AnimationDrawable animation = new AnimationDrawable();
            for (int i : frames) {
                animation.addFrame(ContextCompat.getDrawable(context, i), duration);
            }
            // Loops until stopped, with each frame shown for duration ms.
            animation.setOneShot(false);
            view.setBackgroundDrawable(animation);
            animation.start();
        }

        public int dpToPx(float dp) {
            // Adding 0.5 before truncating rounds to the nearest pixel. At density 2.75, 10 dp
            // gives 27.5 + 0.5, which truncates to 28.
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        }

        /**
         * Derives a height from a width by a ratio per index, using integer division that
         * truncates. For size 70, index 0 gives 47; indices without a case return the size unchanged.
         */
        private int scaleForIndex(int index, int size) {
            int newHeight = size;

            switch (index) {
                case 0:
                    newHeight = newHeight * 47 / 70;
                    break;
                case 1:
                    newHeight = newHeight * 65 / 70;
                    break;
                case 2:
                    newHeight = newHeight * 69 / 70;
                    break;
                case 3:
                    // Indices 3 and 9 divide by a smaller number than they multiply by, so the
                    // height exceeds the size. A size of 70 gives 79 and 75.
                    newHeight = newHeight * 70 / 62;
                    break;
                case 4:
                    newHeight = newHeight * 55 / 70;
                    break;
                case 6:
                    newHeight = newHeight * 69 / 70;
                    break;
                case 7:
                    newHeight = newHeight * 62 / 70;
                    break;
                case 8:
                    newHeight = newHeight * 34 / 40;
                    break;
                case 9:
                    newHeight = newHeight * 40 / 37;
                    break;
                case 10:
                    newHeight = newHeight * 24 / 40;
                    break;
                case 11:
                    newHeight = newHeight * 39 / 40;
                    break;
                case 12:
                    newHeight = newHeight * 37 / 40;
                    break;
                case 14:
                    newHeight = newHeight * 38 / 40;
                    break;
            }
            return newHeight;
        }
    }


    /**
     * Source-retention annotation whose delays step by 3000 ms from 0 to 9000. Annotation members
     * are implicitly public static final.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface TimingDelays {
        int NO_DELAY = 0;
        int SHORT_DELAY = 3000;
        int MEDIUM_DELAY = 6000;
        int LONG_DELAY = 9000;

    }
}
