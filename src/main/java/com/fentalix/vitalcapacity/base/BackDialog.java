/*
 * BackDialog is a dialog fragment that inflates a back-confirmation layout and binds its cancel
 * and back texts so that each dismisses the dialog and then notifies an optional listener; once
 * the activity is created it asks the AdManager singleton to show content in a container. The
 * nested RefreshAnimator runs a timed animation sequence on a main-looper Handler. start reads the
 * parent's measured size, adds a scaling ring and schedules a CycleTask. The task and listener
 * objects it creates receive the animator itself, and its public static get, set and call helpers
 * expose its fields and private steps (box opening, confetti, bubbles, finish) to code outside the
 * class. Its running and ready flags, group size and Random are the state these steps share.
 */
package com.fentalix.vitalcapacity.base;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fentalix.vitalcapacity.R;

import java.util.Random;

import unnamed.AdManager;
import unnamed.BoxOpenTask;
import unnamed.BubbleAnimListener;
import unnamed.ConfettiAnimListener;
import unnamed.CycleTask;
import unnamed.FinishTask;
import unnamed.ItemRemoveTask;
import unnamed.RingAnimListener;
import unnamed.RingEndTask;
import unnamed.SpawnBubblesTask;

/**
 * The public view fields are null until onViewCreated has run findViews.
 */
public class BackDialog extends BaseDialogFragment {
    public TextView backText, cancelText;
    public RelativeLayout nativeContainer;
    /**
     * Optional; when null, a click still dismisses the dialog but nothing else happens.
     */
    public BackDialogListener listener;

    /**
     * Called from onActivityCreated, which the fragment lifecycle runs after onViewCreated, so
     * nativeContainer has already been looked up.
     */
    private void loadNativeAd() {
        AdManager.getInstance().showSplash(nativeContainer, null);
    }

    /**
     * Each click dismisses first, allowing state loss so it does not throw if the host has already
     * saved its state, and only then calls the listener.
     */
    private void bindClicks() {
        cancelText.setOnClickListener(view -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onCancel(view);
            }
        });
        backText.setOnClickListener(view -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onBack(view);
            }
        });
    }


    /**
     * The bundle is kept as fragment arguments and survives recreation; the listener is a plain
     * field and does not.
     */
    public static BackDialog newInstance(Bundle bundle) {
        BackDialog backDialog = new BackDialog();
        backDialog.setArguments(bundle);
        return backDialog;
    }


    /**
     * All three ids must exist in dialog_back, because bindClicks and loadNativeAd use these
     * fields without null checks.
     */
    private void findViews(View view) {
        cancelText = view.findViewById(R.id.txt_cancel);
        backText = view.findViewById(R.id.txt_back);
        nativeContainer = view.findViewById(R.id.rel_native);
    }


    public interface BackDialogListener {
        void onCancel(View view);

        void onBack(View view);
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public BackDialog setListener(BackDialogListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadNativeAd();
    }

    /**
     * The view is inflated with attachToRoot false; the fragment attaches it itself.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_back, container, false);
    }

    /**
     * findViews must run before bindClicks, which dereferences the text fields.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        bindClicks();
    }


    /**
     * Drives one refresh animation pass. All of its work is posted to the main looper, so its
     * fields are read and written on the UI thread.
     */
    public static class RefreshAnimator {

        // 资源ID
        public final int[] bubbleResIds;
        public final int[] boxFrameResIds;
        public final int[] frameResIds;
        public final int[] extraResIds;
        public final int[] confettiResIds;

        // 配置参数
        public final int confettiCount = 5;
        public final int bubbleCount = 5;
        public final int bubbleMinDuration = 300;
        public final int bubbleDurationRange = 1500;
        public final int delayStep = 200;
        /**
         * Pixel values derived in the constructor from dp through the display density.
         */
        public final int bubbleMinWidth;
        public final int bubbleWidthRange;
        public final int confettiSize;
        public final int maxConfettiSize;
        /**
         * Delay in ms from start to the CycleTask; the ring end task is timed against it.
         */
        public final int cycleDuration;
        /**
         * Per-frame time of the box animation: 600 ms shared across the box frames, so three
         * frames give 200 ms each.
         */
        public final int frameDuration;
        public final int boxDuration = 500;
        public final int ringAnimDuration = 1000;
        public final int ringLeadTime = 1000;
        /**
         * Bound to the main looper, so posted tasks can touch views.
         */
        public final Handler handler;
        public final Random random;
        public final Context context;
        public long confettiDuration = 2000;   //碎屑球持续时间
        public long confettiAnimDuration = 1200;   //碎屑球飞行时间
        public long openDelay = 2000;

        /**
         * Taken from the parent's measured size in start; the confetti paths and bubble positions
         * are scaled by them.
         */
        public int groupWidth, groupHeight;
        /**
         * Both flags are set in start before the size check, so they stay true even when start
         * returns early.
         */
        public boolean ready;
        public boolean running;

        /**
         * Example: at density 2.0, bubbleMinWidth is 20 px and bubbleWidthRange 70 px;
         * frameDuration is 600 / 3 = 200 ms with integer division.
         */
        public RefreshAnimator(Context ctx, int cycleDurationMs) {
            this.context = ctx;
            this.cycleDuration = cycleDurationMs;
            this.handler = new Handler(Looper.getMainLooper());
            this.random = new Random();

            // 初始化资源ID(可以根据实际情况修改为可配置的)
            this.bubbleResIds = new int[]{};
            this.boxFrameResIds = new int[]{R.mipmap.img_box_1, R.mipmap.img_box_2, R.mipmap.img_box_3};
            this.extraResIds = new int[]{};
            this.frameResIds = new int[]{};
            this.confettiResIds = new int[]{};

            // 计算一些衍生值
            bubbleMinWidth = dpToPx(10);
            bubbleWidthRange = dpToPx(35);
            confettiSize = dpToPx(8);
            maxConfettiSize = dpToPx(15);
            frameDuration = 600 / this.boxFrameResIds.length;
        }

        /**
         * These static helpers let code outside the class read fields and run private steps on a
         * given animator.
         */
        public static long getConfettiDuration(RefreshAnimator animator) {
            return animator.confettiDuration;
        }

        public static boolean isReady(RefreshAnimator animator) {
            return animator.ready;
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

        public static int getBubbleCount(RefreshAnimator animator) {
            return animator.bubbleCount;
        }

        public static int getRingLeadTime(RefreshAnimator animator) {
            return animator.ringLeadTime;
        }

        public static int getConfettiCount(RefreshAnimator animator) {
            return animator.confettiCount;
        }

        public static int getBoxDuration(RefreshAnimator animator) {
            return animator.boxDuration;
        }

        public static int[] getExtraResIds(RefreshAnimator animator) {
            return animator.extraResIds;
        }

        public static int getDelayStep(RefreshAnimator animator) {
            return animator.delayStep;
        }

        /**
         * Setters return the value they were given, not the previous one.
         */
        public static boolean setRunning(RefreshAnimator animator, boolean running) {
            animator.running = running;
            return running;
        }

        public static boolean setReady(RefreshAnimator animator, boolean ready) {
            animator.ready = ready;
            return ready;
        }

        /**
         * The call helpers forward unchanged to the private method of the same name.
         */
        public static void callOpenBox(RefreshAnimator animator, ViewGroup parent, View back, ViewGroup parentLayout, View ringView) {
            animator.openBox(parent, back, parentLayout, ringView);
        }

        public static void callSpawnConfetti(RefreshAnimator animator, ViewGroup parentLayout) {
            animator.spawnConfetti(parentLayout);
        }

        public static void callSpawnBubble(RefreshAnimator animator, RelativeLayout parentView) {
            animator.spawnBubble(parentView);
        }

        public static void callPostToView(RefreshAnimator animator, ViewGroup parentLayout, View view) {
            animator.postToView(parentLayout, view);
        }

        public static void callAnimateFrames(RefreshAnimator animator, View view, int[] array, int duration) {
            animator.animateFrames(view, array, duration);
        }

        public static void callScheduleFinish(RefreshAnimator animator, ViewGroup parent) {
            animator.scheduleFinish(parent);
        }

        /**
         * If the parent has not been measured yet (width or height 0), nothing is added or
         * scheduled, so start has to be called again after layout.
         */
        public void start(ViewGroup parent) {
            Log.i("refresh", "start");
            this.running = true;
            this.ready = true;

            // 初始化view的宽高
            groupWidth = parent.getMeasuredWidth();
            groupHeight = parent.getMeasuredHeight();

            // 如果view的宽高为0，可能需要延迟获取
            if (groupWidth == 0 || groupHeight == 0) {
                return;
            }

            // The ring is added before the CycleTask is posted, so the ring exists when the task
            // fires after cycleDuration.
            addRingBackground(parent);
            // 设置循环任务
            handler.postDelayed(new CycleTask(this, parent), cycleDuration);
        }

        // 添加为view添加旋转背景的任务
        private void addRingBackground(ViewGroup parent) {
            Log.i("refresh", "addRingBackground");
            // The container is added to parent and then made match-parent, so the ring views
            // inside it are laid out over the whole parent.
            RelativeLayout parentView = (RelativeLayout) RelativeLayout.inflate(context, 0, null);
            parent.addView(parentView);
            parentView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)); // 确保容器尺寸正确
            final ImageView ring = parentView.findViewById(0);

            final ImageView ring2 = parentView.findViewById(0);


            // The ring starts at a tenth of its size and grows linearly to full size over
            // ringAnimDuration (1000 ms); RingAnimListener receives both rings and the container.
            ring.setScaleX(0.1f);
            ring.setScaleY(0.1f);

            ring.animate().scaleX(1.0f).scaleY(1.0f).setInterpolator(new LinearInterpolator()).setDuration(ringAnimDuration)
                    .setListener(new RingAnimListener(this, parent, ring, parentView, ring2));

            // Fires ringLeadTime before the CycleTask: with cycleDuration 3000 it runs at 2000 ms.
            // If cycleDuration is below 1000 the delay is negative, and Handler treats it as zero.
            parentView.postDelayed(new RingEndTask(this, ring, ring2), cycleDuration - ringLeadTime);
        }

        /**
         * Indexes 0 to 2 are fixed, so boxFrameResIds needs at least three entries. The drawable
         * is not one-shot, so it loops until replaced.
         */
        private void openBox(ViewGroup parent, View back, ViewGroup parentLayout, View ringView) {
            Log.i("refresh", "openBox");
            AnimationDrawable backAnim = new AnimationDrawable();
            backAnim.addFrame(ContextCompat.getDrawable(context, boxFrameResIds[0]), frameDuration);
            backAnim.addFrame(ContextCompat.getDrawable(context, boxFrameResIds[1]), frameDuration);
            backAnim.addFrame(ContextCompat.getDrawable(context, boxFrameResIds[2]), frameDuration);
            ringView.setBackgroundDrawable(backAnim);
            backAnim.start();

            // With 200 ms frames the task runs at 210 ms, just after the second frame appears and
            // well before the 600 ms loop ends.
            handler.postDelayed(new BoxOpenTask(this, ringView), frameDuration + 10);
        }

        // 根据上一个点随机生成下一个控制点
        private PointF nextControlPoint(PointF previousPoint) {
            final float xOffset = groupWidth;
            final float yOffset = groupHeight;
            float x = previousPoint.x;
            float y = previousPoint.y;

            // Branches are tested in order, so ties such as |x| == |y| or the origin take the
            // first matching branch.
            if (x >= 0 && Math.abs(x) >= Math.abs(y)) {
                // 靠近X轴正方向时生成控制点
                x += random.nextFloat() * xOffset / 8;
                y -= groupHeight / 4;
                y += random.nextFloat() * yOffset / 2;
            } else if (x <= 0 && Math.abs(x) >= Math.abs(y)) {
                // 靠近X轴负方向时生成控制点
                x -= random.nextFloat() * xOffset / 8;// 向X轴负方向偏移  
                y -= groupHeight / 4;
                y += random.nextFloat() * yOffset / 2;
            } else if (y >= 0 && Math.abs(x) <= Math.abs(y)) {
                // 靠近Y轴正方向时生成控制点
                x -= groupWidth / 4;
                x += random.nextFloat() * xOffset / 2;
                y += random.nextFloat() * yOffset / 8;
            } else if (y <= 0 && Math.abs(x) <= Math.abs(y)) {
                // 靠近Y轴负方向时生成控制点
                x -= groupWidth / 4;
                x += random.nextFloat() * xOffset / 2;
                y -= random.nextFloat() * yOffset / 8;// 向Y轴负方向偏移  
            }
            return new PointF(x, y);
        }

        // 定义一个方法来随机生成路径
        private Path createRandomPath() {
            // 创建一个路径
            Path path = new Path();
            // Coordinates are offsets from the view's laid-out position, because the animation
            // applies them as a translation. The first control point is uniform within half the
            // group size each way: a width of 800 gives endX in [-400,400). Halving is integer
            // division before conversion to float.
            float xOffset = groupWidth / 2;
            float yOffset = groupHeight / 2;
            float endX = -xOffset + random.nextFloat() * (groupWidth);// 第一个控制点X坐标，基于中心点  
            float endY = -yOffset + random.nextFloat() * (groupHeight);// 第一个控制点Y坐标，基于中心点
            // 移动到路径的起点
            path.moveTo(0, 0);
            // 生成第一个控制点 
            PointF startControl = new PointF(endX, endY);
            // 生成第二个控制点  
            PointF endControl = nextControlPoint(startControl);
            // 生成第三个控制点  
            PointF lastControl = nextControlPoint(endControl);
            // 使用三阶贝塞尔曲线将三个点连接起来  
            path.cubicTo(startControl.x, startControl.y, endControl.x, endControl.y, lastControl.x, lastControl.y);
            return path;
        }

        // 方法：spawnConfetti；参数：parentLayout - 父布局
        // 描述：在父布局中心生成一个随机碎屑ImageView，并沿随机路径做缩放淡出动画
        // 返回值：void
        private void spawnConfetti(ViewGroup parentLayout) {
            // 创建碎屑ImageView并添加到父布局中
            ImageView confetti = new ImageView(context);
            // The same index picks the image and its aspect ratio in scaleFrameHeight, so the two
            // stay matched.
            int index = random.nextInt(confettiResIds.length);
            confetti.setImageResource(confettiResIds[index]);
            parentLayout.addView(confetti);

            int widthSize = confettiSize;
            int heightSize = scaleFrameHeight(index, widthSize);

            confetti.setLayoutParams(new RelativeLayout.LayoutParams(widthSize, heightSize));// 设置碎屑的大小
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) confetti.getLayoutParams();
            // Centring the view in the parent makes the path's origin the parent's centre.
            params.addRule(RelativeLayout.CENTER_IN_PARENT);// 设置碎屑为居中对齐

            // 设置碎屑动画效果
            float randomStartScale = random.nextFloat() * 4;
            float randomEndScale = random.nextFloat() * 7 / 3;
            ScaleFadeAnimation scaleFadeAnim = new ScaleFadeAnimation(createRandomPath(), parentLayout, confetti, randomStartScale, randomEndScale);
            scaleFadeAnim.setDuration(confettiAnimDuration);//动画持续时间
            scaleFadeAnim.setInterpolator(new LinearInterpolator());// 设置插值器，使动画均匀运动
            // ConfettiAnimListener gets the layout and view so it can act on them when the
            // animation ends.
            scaleFadeAnim.setAnimationListener(new ConfettiAnimListener(this, parentLayout, confetti));

            confetti.startAnimation(scaleFadeAnim);
        }

        /**
         * Bubbles are spawned through a post on the container. FinishTask runs confettiDuration
         * (2000 ms) later and receives the wall-clock time at which it was scheduled.
         */
        private void scheduleFinish(ViewGroup parent) {
            RelativeLayout parentView = parent.findViewById(0);
            parentView.post(new SpawnBubblesTask(this, parentView));

            long startTime = System.currentTimeMillis();
            handler.postDelayed(new FinishTask(this, startTime), confettiDuration);
        }

        /**
         * Width is bubbleMinWidth plus a random value below bubbleWidthRange, so at density 2.0 it
         * is 20 to 89 px. Duration is 300 to 1799 ms.
         */
        private void spawnBubble(RelativeLayout parentView) {
            ImageView bubble = new ImageView(context);
            parentView.addView(bubble);

            // The index is drawn before the height is computed, because the height depends on
            // which image is used.
            int index = random.nextInt(bubbleResIds.length);

            int widthSize = bubbleMinWidth + random.nextInt(bubbleWidthRange);
            int heightSize = scaleFrameHeight(index, widthSize);

            bubble.setImageResource(bubbleResIds[index]);

            bubble.setLayoutParams(new RelativeLayout.LayoutParams(widthSize, heightSize));// 设置气泡的大小

            // The bubble starts just above the top edge at a random x and falls straight down
            // until its bottom edge meets the parent's bottom.
            Point startPoint = new Point(random.nextInt(groupWidth), 0 - heightSize);
            Point endPoint = new Point(startPoint.x, groupHeight - heightSize);
            Path path = new Path();
            path.moveTo(startPoint.x, startPoint.y);
            path.lineTo(endPoint.x, endPoint.y);

            int duration = bubbleMinDuration + random.nextInt(bubbleDurationRange);
            PathMoveAnimation moveAnim = new PathMoveAnimation(path, parentView, bubble);
            moveAnim.setDuration(duration);//动画持续时间
            // Without fill-after the view would jump back to its layout position when the move
            // ends.
            moveAnim.setFillAfter(true);// 保持动画结束时的位置
            moveAnim.setAnimationListener(new BubbleAnimListener(this, parentView, bubble));

            bubble.startAnimation(moveAnim);
        }

        /**
         * Returns a height for the given width from a per-index aspect ratio. Indexes with no case
         * (5, 13, 15 and above) get a square. Multiplying before dividing rounds down only once:
         * index 0 with length 40 gives 40*47/70 = 26.
         */
        private int scaleFrameHeight(int index, int length) {

            int baseLength = 70;    //基准宽高
            int height = length;

            switch (index) {
                case 0:
                    height = length * 47 / baseLength; //将其高度以baseLength为基准缩小
                    break;
                case 1:
                    height = length * 65 / baseLength;
                    break;
                case 2:
                    height = length * 69 / baseLength;
                    break;
                case 3:
                    height = length * 70 / 62;
                    break;
                case 4:
                    height = length * 55 / baseLength;
                    break;
                case 6:
                    height = length * 69 / baseLength;
                    break;
                case 7:
                    height = length * 62 / baseLength;
                    break;
                case 8:
                    height = length * 34 / 40;
                    break;
                case 9:
                    height = length * 40 / 37;
                    break;
                case 10:
                    height = length * 24 / 40;
                    break;
                case 11:
                    height = length * 39 / 40;
                    break;
                case 12:
                    height = length * 37 / 40;
                    break;
                case 14:
                    height = length * 38 / 40;
                    break;
            }
            return height;
        }

        /**
         * The removal task goes on the view's own queue, so it runs on the main thread after work
         * already posted for that view.
         */
        private void postToView(ViewGroup parentLayout, View view) {
            view.post(new ItemRemoveTask(this, view));
        }

        /**
         * Replaces the view's background with a looping animation, giving every frame the same
         * duration.
         */
        private void animateFrames(View view, int[] array, int duration) {
            AnimationDrawable anim = new AnimationDrawable();
            for (int resId : array) {
                anim.addFrame(ContextCompat.getDrawable(context, resId), duration);
            }
            anim.setOneShot(false);
            view.setBackgroundDrawable(anim);
            anim.start();
        }

        /**
         * Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.625 is
         * 26.25 + 0.5, which gives 26.
         */
        public int dpToPx(float dp) {
            float density = context.getResources().getDisplayMetrics().density;
            return (int) (dp * density + 0.5f);
        }

        /**
         * Moves the target along a path by distance, using only the position flag, so the view
         * translates without rotating. The constructor switches the container to a hardware layer.
         */
        static class PathMoveAnimation extends Animation {
            public PathMeasure pathMeasure;
            public float pathLength;
            public View target;

            public PathMoveAnimation(Path path, View layerView, View target) {
                pathMeasure = new PathMeasure(path, false);// 初始化PathMeasure
                pathLength = pathMeasure.getLength();// 获取路径长度
                this.target = target;
                layerView.setLayerType(View.LAYER_TYPE_HARDWARE, null);  // 启用硬件加速

            }

            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // interpolatedTime 0 to 1 maps to distance 0 to pathLength; halfway along a 500 px
                // path the view sits at the point 250 px from the start.
                Matrix matrix = t.getMatrix();// 获取动画的当前变换矩阵
                pathMeasure.getMatrix(pathLength * interpolatedTime, matrix,  // 根据插值时间获取当前位置的变换矩阵  
                        PathMeasure.POSITION_MATRIX_FLAG);
            }
        }

        /**
         * Combines the same path movement with growth in scale and a fade over the last 30% of the
         * run.
         */
        static class ScaleFadeAnimation extends Animation {
            public final float maxScale;
            public PathMeasure pathMeasure;
            public float pathLength;
            public View target;

            public ScaleFadeAnimation(Path path, View layerView, View target, float startScale, float endScale) {
                pathMeasure = new PathMeasure(path, false);// 初始化PathMeasure
                pathLength = pathMeasure.getLength();// 获取路径长度
                this.target = target;
                layerView.setLayerType(View.LAYER_TYPE_HARDWARE, null);  // 启用硬件加速
                // Only startScale is kept; it sets how far the scale grows.
                this.maxScale = startScale;
            }

            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                Matrix matrix = t.getMatrix(); // 获取动画的当前变换矩阵  
                pathMeasure.getMatrix(pathLength * interpolatedTime, matrix,  // 根据插值时间获取当前位置的变换矩阵  
                        PathMeasure.POSITION_MATRIX_FLAG);

                // Scale runs from 1 to 1 + maxScale; with maxScale 2 it is 2 at the halfway point.
                // It is set as a view property, so it stays after the animation, while the matrix
                // and alpha do not.
                float currentScale = maxScale * interpolatedTime + 1;// 这里使用线性插值来计算当前缩放比例
                target.setScaleX(currentScale);
                target.setScaleY(currentScale);

                // Alpha falls linearly from 1 at t = 0.7 to 0 at t = 1; at t = 0.85 it is 0.5.
                if (interpolatedTime >= 0.7) {
                    t.setAlpha(1f - (interpolatedTime - 0.7f) / 0.3f); // 根据插值时间设置透明度  
                }

            }

        }

    }


}
