/*
 * Loads asset images scaled to cover a target size, optionally cut to that size from the centre,
 * and runs a timed animation set on a main-thread Handler. RefreshAnimator.start reads the
 * measured size of a root ViewGroup, adds a ring background that grows from 10% scale, and
 * schedules end runnables after totalDuration. Separate methods play box frames, drop icons along
 * straight paths and send bubbles from the centre along random cubic curves. Static accessors and
 * forwarders let the named runnable and listener classes reach private state and steps, so they
 * can continue the sequence.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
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
import com.fentalix.vitalcapacity.base.MyApp;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class RefreshBitmapHelper {

    /**
     * Decodes at ARGB_4444, which uses 2 bytes per pixel instead of 4, then scales uniformly by
     * the larger of width/sourceWidth and height/sourceHeight. For example, a 200x100 source with
     * a 100x100 target gives ratios 0.5 and 1.0, so the output stays 200x100. Returns null if the
     * asset cannot be opened or read.
     */
    public static Bitmap loadScaledBitmap(@NonNull Context context, float width, float height, String assetPath) {
        AssetManager assets = context.getResources().getAssets();
        InputStream stream = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_4444;
            stream = assets.open(assetPath);
            Bitmap source = BitmapFactory.decodeStream(stream, null, options);
            int sourceWidth = source.getWidth();
            int sourceHeight = source.getHeight();
            float scaleX = width / sourceWidth;
            float scaleY = height / sourceHeight;
            Matrix matrix = new Matrix();
            //按较大的比例缩放，保证图片覆盖目标尺寸
            if (scaleX <= 0 && scaleY <= 0) {
                matrix.postScale(1, 1);
            } else if (scaleX != 0 && scaleY != 0) {
                float scale = Math.max(scaleX, scaleY);
                matrix.postScale(scale, scale);
            } else {
                float scale = Math.max(scaleX, scaleY);
                matrix.postScale(scale, scale);
            }
            // The matrix sets the output size, e.g. a 200x100 source at scale 1.5 becomes 300x150,
            // and filter=true smooths the resampled pixels.
            return Bitmap.createBitmap(source, 0, 0, sourceWidth, sourceHeight, matrix, true);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing in finally releases the asset stream after a successful decode and after an
            // IOException.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //从缩放后的图片中心裁出目标尺寸
    public static Bitmap loadCroppedBitmap(float width, float height, String assetPath) {
        // The crop offsets are half the overflow on each axis. For example, a 300x150 scaled
        // bitmap cut to 100x150 starts at x=100, y=0. A null from loading is returned as is.
        Bitmap bitmap = loadScaledBitmap(width, height, assetPath);
        return bitmap != null
                ? Bitmap.createBitmap(bitmap, (int) ((bitmap.getWidth() - width) / 2f),
                (int) ((bitmap.getHeight() - height) / 2f), (int) width, (int) height) : bitmap;
    }

    /**
     * Uses the application instance from MyApp.getInstance() as the Context.
     */
    public static Bitmap loadScaledBitmap(float width, float height, String assetPath) {
        return loadScaledBitmap(MyApp.getInstance(), width, height, assetPath);
    }

    /**
     * Holds the timing, size and resource tables for one animation run. start must see a measured
     * root, because groupWidth and groupHeight bound the icon positions and bubble paths.
     */
    public static class RefreshAnimator {
        /**
         * Resource id tables. A random index into iconIds or bubbleIds also selects that image's
         * height factor in scaleIconSize.
         */
        public final int[] iconIds;
        public final int[] ballIds;
        public final int[] bubbleIds;
        public final int[] boxFrameIds;
        public final int[] animationFrameIds;
        /**
         * Measured root size captured in start. Icons get an x in [0, groupWidth), and bubble
         * paths span roughly this box around the centre.
         */
        public int groupWidth;
        public int groupHeight;
        public final Random random;
        /**
         * Bound to the main looper, so every delayed step posted through it runs on the UI thread
         * where views can be changed.
         */
        public final Handler handler;
        public final int rows;
        public final int columns;
        /**
         * Shared bubble width in pixels. Each bubble's height comes from scaleIconSize for the
         * chosen image.
         */
        public final int bubbleSize;
        public final int boxPadding;
        /**
         * Set true by start and changed through setRunning. Other classes read it via isRunning.
         */
        public boolean running;
        public final Context context;
        //下落图标动画的最短时长
        public final int minDuration;
        /**
         * A fall lasts minDuration plus nextInt(durationRange), so between 300 and 1799 ms.
         */
        public final int durationRange;
        public final int stepDelay;
        //小气泡动画时长
        public long animDuration = 1200;
        public boolean refreshing;
        /**
         * Icon width is minIconSize plus nextInt(iconSizeRange), so from 10dp up to one pixel
         * under 10dp+35dp.
         */
        public final int minIconSize;
        public final int iconSizeRange;
        //开箱动画每帧时长
        public final int frameDuration;
        public long stopDelay;
        /**
         * Wait before TimedRunnable is posted in scheduleRingAnimation. Also readable through
         * getRingDelay.
         */
        public long ringDelay = 2000;
        public final int shortDelay;
        //环形背景动画时长
        public final int fadeDuration;
        //控制动画结束时机，总时长剩余多少毫秒时处理环形背景
        public final int gapDuration;
        /**
         * Length of a whole run in ms. RefreshEndRunnable fires this long after start, and
         * RingEndRunnable fires gapDuration earlier.
         */
        public final int totalDuration;

        /**
         * Pixel sizes are converted from dp once, using this context's display density.
         */
        public RefreshAnimator(Context context, int duration) {
            this.context = context;
            this.totalDuration = duration;
            this.handler = new Handler(Looper.getMainLooper());
            this.random = new Random();
            this.iconIds = new int[0];
            this.ballIds = new int[0];
            this.bubbleIds = new int[0];
            this.boxFrameIds = new int[]{R.mipmap.img_box_1, R.mipmap.img_box_2, R.mipmap.img_box_3};
            this.animationFrameIds = new int[0];
            this.rows = 5;
            this.columns = 5;
            this.minDuration = 300;
            this.durationRange = 1500;
            this.stepDelay = 200;
            this.minIconSize = dpToPx(10);
            this.iconSizeRange = dpToPx(35);
            this.bubbleSize = dpToPx(8);
            this.boxPadding = dpToPx(15);
            // Must follow the boxFrameIds assignment because it divides by that array's length:
            // 600 / 3 = 200 ms per box frame.
            this.frameDuration = 600 / boxFrameIds.length;
            this.shortDelay = 500;
            this.stopDelay = 2000;
            this.fadeDuration = 1000;
            this.gapDuration = 1000;
        }

        /**
         * Static accessors expose private fields to helper runnables and listeners. The two
         * setters return the value they store.
         */
        public static long getRingDelay(RefreshAnimator animator) {
            return animator.ringDelay;
        }

        public static boolean isRefreshing(RefreshAnimator animator) {
            return animator.refreshing;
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

        public static int getColumns(RefreshAnimator animator) {
            return animator.columns;
        }

        public static int getGapDuration(RefreshAnimator animator) {
            return animator.gapDuration;
        }

        public static int getRows(RefreshAnimator animator) {
            return animator.rows;
        }

        public static int getShortDelay(RefreshAnimator animator) {
            return animator.shortDelay;
        }

        public static int[] getAnimationFrameIds(RefreshAnimator animator) {
            return animator.animationFrameIds;
        }

        public static int getStepDelay(RefreshAnimator animator) {
            return animator.stepDelay;
        }

        public static boolean setRunning(RefreshAnimator animator, boolean running) {
            animator.running = running;
            return running;
        }

        public static boolean setRefreshing(RefreshAnimator animator, boolean refreshing) {
            animator.refreshing = refreshing;
            return refreshing;
        }

        /**
         * These forwarders let callbacks outside this class run the private animation steps.
         */
        public static void runOpenBox(RefreshAnimator animator, ViewGroup root, View boxContainer, ViewGroup parent, View boxView) {
            animator.openBox(root, boxContainer, parent, boxView);
        }

        public static void runAddFloatingBubble(RefreshAnimator animator, ViewGroup parent) {
            animator.addFloatingBubbleFor(parent);
        }

        public static void runAddFallingIcon(RefreshAnimator animator, RelativeLayout parent) {
            animator.addFallingIconFor(parent);
        }

        public static void runPostBubble(RefreshAnimator animator, ViewGroup animatorGroup, View ringView) {
            animator.postBubbleFor(animatorGroup, ringView);
        }

        public static void runPlayFrames(RefreshAnimator animator, View view, int[] ints, int duration) {
            animator.playFrames(view, ints, duration);
        }

        /**
         * Adds 0.5 before truncating to round positive values to the nearest pixel. For example,
         * 15dp at density 2.75 gives 41.25 + 0.5, which truncates to 41.
         */
        public int dpToPx(float dp) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            return (int) (dp * metrics.density + 0.5f);
        }

        /**
         * Starts at the view's own position (0,0). The first control point lies anywhere in a
         * group-sized box centred there, and each following point is pushed further out along the
         * previous point's dominant axis, so bubbles drift away from the centre.
         */
        private Path buildRandomPath() {
            Path path = new Path();
            path.moveTo(0, 0);
            PointF point1 = new PointF(-groupWidth / 2 + random.nextFloat() * groupWidth, -groupHeight / 2 + random.nextFloat() * groupHeight);
            PointF point2 = nextPathPoint(point1);
            PointF point3 = nextPathPoint(point2);
            path.cubicTo(point1.x, point1.y, point2.x, point2.y, point3.x, point3.y);
            return path;
        }

        /**
         * The branch depends on which axis dominates and its sign. For example, (40, -10) takes
         * the first branch: x grows by up to groupWidth/8 and y moves within ±groupHeight/4.
         * Points on a boundary take the first condition that matches.
         */
        private PointF nextPathPoint(PointF point) {
            if (point.x >= 0 && Math.abs(point.x) >= Math.abs(point.y)) {
                return new PointF(point.x + random.nextFloat() * groupWidth / 8, point.y - groupHeight / 4 + random.nextFloat() * groupHeight / 2);
            } else if (point.x <= 0 && Math.abs(point.x) >= Math.abs(point.y)) {
                return new PointF(point.x - random.nextFloat() * groupWidth / 8, point.y - groupHeight / 4 + random.nextFloat() * groupHeight / 2);
            } else if (point.y >= 0 && Math.abs(point.x) <= Math.abs(point.y)) {
                return new PointF(point.x - groupWidth / 4 + random.nextFloat() * groupWidth / 2, point.y + random.nextFloat() * groupHeight / 8);
            } else if (point.y <= 0 && Math.abs(point.x) <= Math.abs(point.y)) {
                return new PointF(point.x - groupWidth / 4 + random.nextFloat() * groupWidth / 2, point.y - random.nextFloat() * groupHeight / 8);
            } else {
                return new PointF(point.x, point.y);
            }
        }

        /**
         * Moves the view along the path while growing it linearly to 1 + scaleGrowth, and fades it
         * out over the last 30% of the run.
         */
        static class PathScaleAnimation extends Animation {

            public PathMeasure pathMeasure;
            public View target;
            public float pathLength;
            public final float scaleGrowth;

            public PathScaleAnimation(Path path, View root, View target, float scaleGrowth, float alpha) {
                pathMeasure = new PathMeasure(path, false);
                pathLength = pathMeasure.getLength();
                this.target = target;
                root.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                this.scaleGrowth = scaleGrowth;
            }

            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                Matrix matrix = t.getMatrix();
                // POSITION_MATRIX_FLAG writes only translation, so the view slides along the path
                // without rotating. The distance travelled is the time fraction times the path
                // length.
                pathMeasure.getMatrix(interpolatedTime * pathLength, matrix, PathMeasure.POSITION_MATRIX_FLAG);
                // Scale is set on the view itself, not through the Transformation, so it stays on
                // the view after the animation. For example, scaleGrowth 2 at time 0.5 gives scale
                // 2.
                float scale = scaleGrowth * interpolatedTime;
                target.setScaleX(1 + scale);
                target.setScaleY(1 + scale);
                if (interpolatedTime >= 0.7) {
                    // Alpha falls linearly from 1 at 0.7 to 0 at 1.0; time 0.85 gives 0.5.
                    float alpha = 1 - (interpolatedTime - 0.7f) / 0.3f;
                    t.setAlpha(alpha);
                }
            }
        }

        /**
         * Translation-only variant, used for falling icons.
         */
        static class PathMoveAnimation extends Animation {

            public PathMeasure pathMeasure;
            public View target;
            public float pathLength;

            public PathMoveAnimation(Path path, View root, View target) {
                pathMeasure = new PathMeasure(path, false);
                pathLength = pathMeasure.getLength();
                this.target = target;
                root.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                Matrix matrix = t.getMatrix();
                pathMeasure.getMatrix(interpolatedTime * pathLength, matrix, PathMeasure.POSITION_MATRIX_FLAG);
            }
        }

        public void start(ViewGroup root) {
            Log.i("refresh", "start");
            running = true;
            refreshing = true;
            groupWidth = root.getMeasuredWidth();
            groupHeight = root.getMeasuredHeight();
            // With a zero measured width or height, start returns after setting both flags and
            // schedules nothing.
            if (groupWidth == 0 || groupHeight == 0) return;
            addRingBackgroundFor(root);
            // RefreshEndRunnable runs on the main thread totalDuration ms after this call.
            handler.postDelayed(new RefreshEndRunnable(this, root), totalDuration);
        }

        private void addRingBackgroundFor(ViewGroup root) {
            Log.i("refresh", "addRingBackground");
            // Inflated without a parent, so the XML layout params are not applied. That is why
            // MATCH_PARENT params are set after adding the group to root.
            final RelativeLayout ringBgGroup = (RelativeLayout) RelativeLayout.inflate(context, R.layout.ring_background, null);
            root.addView(ringBgGroup);
            ringBgGroup.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The names cross the ids: bg1 holds ring_bg_2 and bg2 holds ring_bg_1.
            final ImageView bg1 = ringBgGroup.findViewById(R.id.ring_bg_2);
            final ImageView bg2 = ringBgGroup.findViewById(R.id.ring_bg_1);
            bg1.setScaleX(0.1f);
            bg1.setScaleY(0.1f);
            // bg1 grows linearly from 10% to full size over fadeDuration. RingScaleListener is
            // given root, both images and the group so it can take the next step.
            bg1.animate().scaleX(1).scaleY(1).setInterpolator(new LinearInterpolator()).setDuration(fadeDuration)
                    .setListener(new RingScaleListener(this, root, bg1, ringBgGroup, bg2));
            // Posted on the ring group, so it fires gapDuration before the end. With totalDuration
            // 5000 it fires at 4000 ms, ahead of RefreshEndRunnable.
            ringBgGroup.postDelayed(new RingEndRunnable(this, bg1, bg2), totalDuration - gapDuration);
        }

        private void openBox(ViewGroup root, View boxContainer, ViewGroup parent, View boxView) {
            Log.i("refresh", "openBox");
            final AnimationDrawable anim = new AnimationDrawable();
            // Builds a three-frame drawable at 200 ms per frame and leaves oneShot at its default
            // false, so the frames loop until stopped.
            anim.addFrame(ContextCompat.getDrawable(context, boxFrameIds[0]), frameDuration);
            anim.addFrame(ContextCompat.getDrawable(context, boxFrameIds[1]), frameDuration);
            anim.addFrame(ContextCompat.getDrawable(context, boxFrameIds[2]), frameDuration);
            boxView.setBackgroundDrawable(anim);
            anim.start();
            // Fires 210 ms later, just after the first frame's time has elapsed.
            handler.postDelayed(new BoxOpenedRunnable(this, boxView), frameDuration + 10);
        }

        private void playFrames(View view, int[] ints, int duration) {
            final AnimationDrawable animDrawable = new AnimationDrawable();
            // Frames are added in array order, each shown for duration ms. An empty array gives a
            // drawable with no frames.
            for (int id : ints) {
                animDrawable.addFrame(ContextCompat.getDrawable(context, id), duration);
            }
            animDrawable.setOneShot(false);
            view.setBackgroundDrawable(animDrawable);
            animDrawable.start();
        }

        private void addFallingIconFor(final RelativeLayout parent) {
            final ImageView iconView = new ImageView(context);
            parent.addView(iconView);
            final int index = random.nextInt(iconIds.length);
            // The same random size is used as the width and as the input for the height.
            final int size = minIconSize + random.nextInt(iconSizeRange);
            //缩放图标时需要变化高度
            final int iconHeight = scaleIconSize(index, size);
            iconView.setImageResource(iconIds[index]);
            iconView.setLayoutParams(new RelativeLayout.LayoutParams(size, iconHeight));
            //起始与终点坐标
            Point start = new Point(random.nextInt(groupWidth), 0 - iconHeight);
            Point end = new Point(start.x, groupHeight - iconHeight);
            Path path = new Path();
            path.moveTo(start.x, start.y);
            path.lineTo(end.x, end.y);
            int duration = minDuration + random.nextInt(durationRange);
            Animation anim = new PathMoveAnimation(path, parent, iconView);
            anim.setDuration(duration);
            // The path is in absolute parent coordinates from the view's top-left layout position.
            // fillAfter keeps the final translation instead of snapping the icon back to the
            // top-left corner.
            anim.setFillAfter(true);
            anim.setAnimationListener(new AnimationEndHandler(this, parent, iconView));
            iconView.startAnimation(anim);
        }

        /**
         * Multiplies by a fixed fraction for each image index, then divides with integer
         * truncation. For example, index 0 with size 70 gives 47, and index 3 with size 62 gives
         * 70. Indexes with no case (5, 13 and 15 upward) keep the size unchanged. Bubbles reuse
         * this same table with their own indexes.
         */
        private int scaleIconSize(int id, int size) {
            int newSize = size;
            switch (id) {
                case 0:
                    newSize = size * 47 / 70;
                    break;
                case 1:
                    newSize = size * 65 / 70;
                    break;
                case 2:
                    newSize = size * 69 / 70;
                    break;
                case 3:
                    newSize = size * 70 / 62;
                    break;
                case 4:
                    newSize = size * 55 / 70;
                    break;
                case 6:
                    newSize = size * 69 / 70;
                    break;
                case 7:
                    newSize = size * 62 / 70;
                    break;
                case 8:
                    newSize = size * 34 / 40;
                    break;
                case 9:
                    newSize = size * 40 / 37;
                    break;
                case 10:
                    newSize = size * 24 / 40;
                    break;
                case 11:
                    newSize = size * 39 / 40;
                    break;
                case 12:
                    newSize = size * 37 / 40;
                    break;
                case 14:
                    newSize = size * 38 / 40;
                    break;
            }
            return newSize;
        }

        private void addFloatingBubbleFor(final ViewGroup parent) {
            final ImageView bubbleView = new ImageView(context);
            //随机出获取气泡图的id
            int index = random.nextInt(bubbleIds.length);
            bubbleView.setImageResource(bubbleIds[index]);
            parent.addView(bubbleView);
            //修改气泡宽度（统一），高度变化
            int iconHeight = scaleIconSize(index, bubbleSize);
            bubbleView.setLayoutParams(new RelativeLayout.LayoutParams(bubbleSize, iconHeight));
            ((RelativeLayout.LayoutParams) bubbleView.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
            //每个气泡模拟散射的缩放级别
            float scale2 = random.nextFloat() * 4;
            float alpha = random.nextFloat() * 7 / 3;
            Animation anim = new PathScaleAnimation(buildRandomPath(), parent, bubbleView, scale2, alpha);
            //气泡动画时长
            anim.setDuration(animDuration);
            anim.setInterpolator(new LinearInterpolator());
            // The listener receives the parent and the bubble so it can act on them when the
            // animation reports.
            anim.setAnimationListener(new BubbleAnimationListener(this, parent, bubbleView));
            bubbleView.startAnimation(anim);
        }

        private void scheduleRingAnimation(ViewGroup groupWrapper) {
            final RelativeLayout ringContainerLayout = groupWrapper.findViewById(R.id.ring_container_layout);
            ringContainerLayout.post(new RingLayoutRunnable(this, ringContainerLayout));
            long startTime = System.currentTimeMillis();
            handler.postDelayed(new TimedRunnable(this, startTime), ringDelay);
        }

        private void postBubbleFor(ViewGroup animatorGroup, View ringView) {
            // Queued on ringView's message queue, so BubblePostRunnable runs later on the UI
            // thread rather than inside this call.
            ringView.post(new BubblePostRunnable(this, ringView));
        }
    }
}
