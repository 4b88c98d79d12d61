/*
 * Shows a five-star rating dialog. Tapping a star fills that many stars and records the score.
 * Submitting opens the Play Store listing for a score of five, or a follow-up comment dialog for
 * anything lower. The nested RocketEffects class builds a timed particle show inside a parent view
 * group: a ring layout scales in, rocket images travel along straight vertical paths, float images
 * drift on random cubic curves while growing and fading, and a box plays a frame animation. Its
 * steps are chained through a main-looper Handler and view posts to task and listener objects that
 * receive the instance, and static accessors give those objects its fields, flags and private
 * steps.
 */
package com.fentalix.vitalcapacity.score;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fentalix.vitalcapacity.R;
import com.fentalix.vitalcapacity.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import unnamed.CloseClickListener;
import unnamed.CommentDismissListener;
import unnamed.ScoreClickListener;
import unnamed.RingStartTask2;
import unnamed.RingFadeListener;
import unnamed.RingEndTask;
import unnamed.BoxOpenTask;
import unnamed.LayoutReadyTask;
import unnamed.RingTimeoutTask;
import unnamed.FloatImageEndListener;
import unnamed.RocketAnimationListener;
import unnamed.BurstTask;

public class ScoreRocketDialog extends BaseDialogFragment {

    public View closeImage;
    public ImageView score1Image;
    public ImageView score2Image;
    public ImageView score3Image;
    public ImageView score4Image;
    public ImageView score5Image;
    /**
     * Holds the five star images in order, so list position i stands for score i + 1; both
     * setListeners and setScore depend on this order.
     */
    public List<ImageView> scoreImages = new ArrayList<>();
    public View submitText;

    /**
     * Stays 0 until a star is tapped; afterwards it holds 1 to 5, the index given to that star's
     * listener.
     */
    public int selectedScore = 0;

    public static ScoreRocketDialog newInstance(Bundle args) {
        ScoreRocketDialog dialog = new ScoreRocketDialog();
        dialog.setArguments(args);
        // With cancel disabled, back presses and outside touches do not close the dialog, so the
        // explicit dismiss calls in this class are the way out.
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_score, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        setListeners();
    }

    private void initViews(View root) {

        closeImage = root.findViewById(R.id.img_close);
        score1Image = root.findViewById(R.id.img_score_1);
        score2Image = root.findViewById(R.id.img_score_2);
        score3Image = root.findViewById(R.id.img_score_3);
        score4Image = root.findViewById(R.id.img_score_4);
        score5Image = root.findViewById(R.id.img_score_5);
        submitText = root.findViewById(R.id.txt_submit);
        // Clearing first keeps the list at exactly five entries when the view is created again,
        // instead of keeping image views from the old layout.
        scoreImages.clear();
        Collections.addAll(scoreImages, score1Image, score2Image, score3Image, score4Image, score5Image);
    }


    private void setListeners() {
        submitText.setOnClickListener(v -> onSubmitClick());
        closeImage.setOnClickListener(new CloseClickListener(this));
        // The pre-increment gives the first star index 1 and the fifth index 5, matching the
        // scores setScore expects.
        int i = 0;
        for (ImageView imageView : scoreImages) {
            imageView.setOnClickListener(new ScoreClickListener(this, ++i));
        }
    }

    public void onCloseClick(View v) {
        // Allowing state loss avoids the IllegalStateException a plain dismiss throws after the
        // host has saved its state.
        this.dismissAllowingStateLoss();
    }

    public void onScoreClick(int index,View v) {
        setScore(index);
    }

    private void onSubmitClick() {
        // Only a full five-star score goes to the store; 0 (nothing picked) through 4 open the
        // comment dialog instead.
        if (selectedScore >= 5) {
            openStore();
        } else {
            showCommentDialog();
        }
    }

    public void onDialogDismiss(DialogInterface dialog) {
        this.dismissAllowingStateLoss();
    }


    private void setScore(int score) {
        this.selectedScore = score;
        int size = scoreImages.size();
        for (int i = 0; i < size; i++) {
            // Fills the first score stars and empties the rest; for score 3, positions 0 to 2 get
            // the selected image and 3 to 4 the normal one, and score 0 empties all five.
            scoreImages.get(i).setImageResource(i < score ? R.mipmap.img_score_s : R.mipmap.img_score_n);
        }


    }

    private void showCommentDialog() {
        // Passes null arguments, so the comment dialog starts without a Bundle.
        BaseDialogFragment dialogFragment = CommentRocketDialog.newInstance(null);
        dialogFragment.showDialog(getFragmentManager());
        dialogFragment.setOnDismissListener(new CommentDismissListener(this));
    }

    private void openStore() {

        try {
            // getLaunchIntentForPackage returns null when the store app is not installed; the
            // following setComponent then throws, which sends control to the web fallback below.
            Intent rateIntent = getContext().getPackageManager().getLaunchIntentForPackage("com.android.vending");
            rateIntent.setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity"));
            // NEW_TASK and NEW_DOCUMENT open the store in its own task rather than on top of this
            // app's back stack.
            rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_NEW_TASK);
            rateIntent.setData(Uri.parse("market://details?id=com.example.app"));

            getContext().startActivity(rateIntent);
        } catch (Exception e) {
            e.printStackTrace();
            try {

                // The fallback opens the same listing as an https link in whatever app handles
                // ACTION_VIEW; if this also fails, the error is only printed and the dialog stays
                // open.
                Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"));
                getContext().startActivity(rateIntent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }


    /**
     * Runs the rocket and ring effect over a parent view group; start must be called after the
     * parent has been measured, because all paths and positions come from its measured size.
     */
    public static class RocketEffects {
        public final Context context;
        /**
         * Delay in milliseconds from start to the RingStartTask2 post; it also sets when
         * RingEndTask fires, ringSpacing earlier.
         */
        public final int ringDelay;
        public final int ringSpacing;
        public final int ringDuration;
        public final int[] rocketImages = new int[]{};
        public final int[] boxFrames = new int[]{R.mipmap.img_box_1, R.mipmap.img_box_2, R.mipmap.img_box_3};
        public final int[] ringFrames = new int[]{};
        public final int[] boxImages = new int[]{};
        public final int[] floatImages = new int[]{};
        public final Handler handler;
        public final Random random;
        public final int ringRows;
        public final int ringColumns;
        public final int riseDuration;
        public final int riseJitter;
        public final int spawnDelay;
        public final int boxDelay;
        public final int minSize;
        public final int sizeRange;
        public final int floatSize;
        public final int ringPadding;
        public final int frameDuration;
        /**
         * Captured from the parent in start and used for rocket x positions, travel distance and
         * the spread of float image paths.
         */
        public int viewWidth;

        public int dpToPx(float dp) {
            // Adds 0.5 before truncating to round to the nearest pixel; at density 2.75, 15 dp
            // gives 41.25 + 0.5 = 41.75, which becomes 41 px.
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        }


        /**
         * Delay before RingTimeoutTask is posted from startRing.
         */
        public long openDelay = 2000;
        /**
         * Duration of each float image animation.
         */
        public long animDuration = 1200;
        public long timeoutDelay = 2000;
        /**
         * Both flags are set true by start and read or changed through the static accessors below.
         */
        public boolean active;
        public boolean running;
        public int viewHeight;

        public RocketEffects(Context context, int delayForRing) {
            this.context = context;
            this.ringDelay = delayForRing;
            handler = new Handler(Looper.getMainLooper());
            random = new Random();

            ringRows = 5;
            ringColumns = 5;
            riseDuration = 300;//火箭上升时间
            riseJitter = 1500;//上升随机时间
            spawnDelay = 200;

            minSize = dpToPx(10);//火箭图片随机尺寸范围
            sizeRange = dpToPx(35);
            floatSize = dpToPx(8);
            ringPadding = dpToPx(15);
            // 600 ms split across the three box frames gives 200 ms per frame; adding a frame to
            // boxFrames shortens each frame rather than the total.
            frameDuration = 600 / boxFrames.length;
            boxDelay = 500;//盒子打开开始时间
            ringDuration = 1000;
            ringSpacing = 1000;
        }

        public void start(final ViewGroup parent) {
            Log.i("refresh","start");
            // The flags are set before the size check, so they are true even when start returns
            // early for an unmeasured parent.
            running = true;
            active = true;
            viewWidth = parent.getMeasuredWidth();
            viewHeight = parent.getMeasuredHeight();

            // A parent that has not been measured yet reports 0, and nothing is added or scheduled
            // in that case.
            if (viewWidth == 0 || viewHeight == 0) {
                return;
            }
            addRingBackground(parent);
            // The ring background is added at once, while the next stage waits ringDelay
            // milliseconds on the main looper.
            handler.postDelayed(new RingStartTask2(this, parent), ringDelay);
        }

        private void addRingBackground(final ViewGroup parent) {
            Log.i("refresh","addRingBackground");
            RelativeLayout ringLayout = (RelativeLayout) RelativeLayout.inflate(context, R.layout.ring_layout_rocket, null);
            // The layout is inflated without a root and attached here, so its match-parent size
            // comes from the params set on the next step.
            parent.addView(ringLayout);

            ringLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


            final ImageView x1ImageView = ringLayout.findViewById(R.id.x1);
            final ImageView kImageView = ringLayout.findViewById(R.id.k1);

            // The ring grows linearly from 10% to full size over ringDuration (1000 ms) before its
            // listener runs.
            x1ImageView.setScaleX(0.1f);
            x1ImageView.setScaleY(0.1f);
            x1ImageView.animate().scaleX(1f).scaleY(1f).setInterpolator(new LinearInterpolator()).setDuration(ringDuration)
                    .setListener(new RingFadeListener(this, parent, x1ImageView, ringLayout, kImageView));

            // Fires ringDelay - ringSpacing ms after this call, so for ringDelay 3000 it runs at
            // 2000 ms; a ringDelay below 1000 gives a negative delay, which the view treats as
            // already due.
            ringLayout.postDelayed(new RingEndTask(this, x1ImageView, kImageView), ringDelay - ringSpacing);
        }

        /**
         * 星星飞
         *
         * @param parent
         */
        private void addFloatImage(final ViewGroup parent) {
            ImageView floatImage = new ImageView(context);
            // The random index picks both the drawable and, through scaleForIndex, the aspect
            // ratio of its height.
            int i = random.nextInt(floatImages.length);
            floatImage.setImageResource(floatImages[i]);
            parent.addView(floatImage);
            int w = floatSize;
            // Width is fixed at floatSize (8 dp) and only the height varies with the chosen image.
            int h = scaleForIndex(i, w);


            floatImage.setLayoutParams(new RelativeLayout.LayoutParams(w, h));

            ((RelativeLayout.LayoutParams)floatImage.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);

            // Scale grows from 1 toward 1 + scaleDelta, so the image ends at between 1x and under
            // 5x its size.
            float scaleDelta = random.nextFloat() * 4;
            float alphaDelta = random.nextFloat() * 7 / 3;

            // The path starts at (0, 0), which is the centered layout position, because the
            // animation matrix translates the view relative to where it is laid out.
            PathFadeAnimation animation = new PathFadeAnimation(createPath(), parent, floatImage, scaleDelta, alphaDelta);

            animation.setDuration(animDuration);
            animation.setInterpolator(new LinearInterpolator());
            animation.setAnimationListener(new FloatImageEndListener(this, parent, floatImage));

            floatImage.startAnimation(animation);
        }


        private void startRing(ViewGroup parent) {
            RelativeLayout ringLayout = parent.findViewById(R.id.ringLayout);
            // Posting to the ring layout defers LayoutReadyTask until that view's queued work has
            // run.
            ringLayout.post(new LayoutReadyTask(this, ringLayout));

            // The start time goes to the timeout task, which is posted openDelay (2000 ms) later.
            final long startTime = System.currentTimeMillis();

            handler.postDelayed(new RingTimeoutTask(this, startTime), openDelay);
        }

        private void addRocket(final RelativeLayout layout) {
            ImageView rocketView = new ImageView(context);
            layout.addView(rocketView);
            int i = random.nextInt(rocketImages.length);

            // Width falls in [minSize, minSize + sizeRange), that is from 10 dp up to just under
            // 45 dp.
            int w = minSize + random.nextInt(sizeRange);
            int h = scaleForIndex(i, w);

            rocketView.setImageResource(rocketImages[i]);
            rocketView.setLayoutParams(new RelativeLayout.LayoutParams(w, h));

            // The rocket has no layout rules, so it sits at the top-left corner and these
            // translations are its on-screen positions: it begins just above the top edge and ends
            // with its bottom on the bottom edge, at a random x in [0, viewWidth).
            Point from = new Point(random.nextInt(viewWidth), 0 - h);
            Point to = new Point(from.x, viewHeight - h);

            Path path = new Path();
            path.moveTo(from.x, from.y);
            path.lineTo(to.x, to.y);

            // Travel time is 300 ms plus up to 1499 ms of jitter, between 300 and 1799 ms.
            int duration = riseDuration + random.nextInt(riseJitter);
            PathMoveAnimation animation = new PathMoveAnimation(path, layout, rocketView);

            animation.setDuration(duration);
            // fillAfter keeps the rocket at the end of its path once the animation stops.
            animation.setFillAfter(true);
            animation.setAnimationListener(new RocketAnimationListener(this, layout, rocketView));

            rocketView.startAnimation(animation);
        }

        /**
         * @param parent 火箭飞的父布局
         * @param view   裂开的子视图
         */
        private void playBurst(final ViewGroup parent, final View view) {
            // The burst work is posted to the view's own queue rather than run at once.
            view.post(new BurstTask(this, view));
        }

        private Path createPath() {
            Path path = new Path();
            path.moveTo(0, 0);

            // The first control point lies anywhere within half the view size of the origin; for
            // 1080 x 1920 that is x in [-540, 540) and y in [-960, 960).
            PointF start = new PointF(-viewWidth / 2 + random.nextFloat() * viewWidth, -viewHeight / 2 + random.nextFloat() * viewHeight);
            // Each following point is pushed further out from the one before, so the curve tends
            // to move away from the center.
            PointF mid = nextControlPoint(start);
            PointF end = nextControlPoint(mid);

            path.cubicTo(start.x, start.y, mid.x, mid.y, end.x, end.y);

            return path;
        }

        /**
         * Chooses a branch by the dominant axis and its sign, moves the point up to 1/8 of the
         * view size further along that axis and jitters the other axis by up to a quarter either
         * way. For (300, -100) in a 1080 x 1920 view, the first branch gives x in [300, 435) and y
         * in [-580, 380). (0, 0) matches the first branch.
         */
        private PointF nextControlPoint(PointF anchorPoint) {
            PointF tp = new PointF(anchorPoint.x, anchorPoint.y);
            if (tp.x >= 0 && Math.abs(tp.x) >= Math.abs(tp.y)) {
                tp = new PointF(
                        tp.x + random.nextFloat() * viewWidth / 8,
                        (tp.y - viewHeight / 4) + random.nextFloat() * viewHeight / 2
                );
            } else if (tp.x <= 0 && Math.abs(tp.x) >= Math.abs(tp.y)) {
                tp = new PointF(
                        tp.x - random.nextFloat() * viewWidth / 8,
                        (tp.y - viewHeight / 4) + random.nextFloat() * viewHeight / 2
                );
            } else if (tp.y >= 0 && Math.abs(tp.x) <= Math.abs(tp.y)) {
                tp = new PointF(
                        (tp.x - viewWidth / 4) + random.nextFloat() * viewWidth / 2,
                        tp.y + random.nextFloat() * viewHeight / 8
                );
            } else if (tp.y <= 0 && Math.abs(tp.x) <= Math.abs(tp.y)) {
                tp = new PointF(
                        (tp.x - viewWidth / 4) + random.nextFloat() * viewWidth / 2,
                        tp.y - random.nextFloat() * viewHeight / 8
                );
            }
            return tp;
        }

        /**
         * Scales a width to the matching height by the image's aspect ratio.
         *
         * @param index 索引
         * @param w     宽度
         * @return 适配图片比例的高度
         */
        private int scaleForIndex(int index, int w) {
            // Indices without a case (5, 13 and above 14) keep a square size. Integer division
            // truncates, so for index 0 and w = 20 the height is 940 / 70 = 13, and for index 3
            // and w = 62 it is 70.
            int h = w;
            switch (index) {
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
                default:
                    break;
            }
            return h;
        }

        /**
         * Moves a view along a path by length, with no rotation.
         */
        static class PathMoveAnimation extends Animation {
            public PathMeasure pathMeasure;
            public float pathLength;
            public View rocketView;

            public PathMoveAnimation(Path path, View parent, View view) {
                pathMeasure = new PathMeasure(path, false);
                pathLength = pathMeasure.getLength();
                rocketView = view;
                // Puts the parent on a hardware layer while its children animate.
                parent.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                Matrix matrix = t.getMatrix();
                // POSITION_MATRIX_FLAG yields translation only; at interpolatedTime 0.5 the view
                // sits at the point halfway along the path's length.
                pathMeasure.getMatrix(pathLength * interpolatedTime, matrix, PathMeasure.POSITION_MATRIX_FLAG);
            }
        }

        static class PathFadeAnimation extends Animation {
            public PathMeasure pathMeasure;
            public float pathLength;
            public View rocketView;
            /**
             * Extra scale reached at the end of the animation, added to a base scale of 1.
             */
            public final float scaleStep;

            public PathFadeAnimation(Path path, View parent, View view, float scaleDelta, float alphaDelta) {
                pathMeasure = new PathMeasure(path, false);
                pathLength = pathMeasure.getLength();
                rocketView = view;
                parent.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                scaleStep = scaleDelta;// 尺寸变化
            }

            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                Matrix matrix = t.getMatrix();
                pathMeasure.getMatrix(pathLength * interpolatedTime, matrix, PathMeasure.POSITION_MATRIX_FLAG);

                // Scale is set on the view itself rather than on the Transformation, so it stays
                // on the view after the animation ends.
                rocketView.setScaleX(1 + scaleStep * interpolatedTime);
                rocketView.setScaleY(1 + scaleStep * interpolatedTime);
                // Alpha falls linearly over the last 30% of the animation; at 0.85 it is 1 - 0.15
                // / 0.3 = 0.5, and at 1 it reaches 0.
                if (interpolatedTime >= 0.7) {
                    t.setAlpha(1 - (interpolatedTime - 0.7f) / 0.3f);
                }

            }
        }

        /**
         * The static accessors hand private fields and steps to helper objects that hold a
         * RocketEffects reference.
         */
        public static boolean isActive(RocketEffects rocketEffects) {
            return rocketEffects.active;
        }

        public static Handler getHandler(RocketEffects rocketEffects) {
            return rocketEffects.handler;
        }

        public static Random getRandom(RocketEffects rocketEffects) {
            return rocketEffects.random;
        }

        public static boolean isRunning(RocketEffects rocketEffects) {
            return rocketEffects.running;
        }

        public static int getRingColumns(RocketEffects rocketEffects) {
            return rocketEffects.ringColumns;
        }

        public static int getRingSpacing(RocketEffects rocketEffects) {
            return rocketEffects.ringSpacing;
        }

        public static int getRingRows(RocketEffects rocketEffects) {
            return rocketEffects.ringRows;
        }

        public static int getBoxDelay(RocketEffects rocketEffects) {
            return rocketEffects.boxDelay;
        }

        public static int[] getRingFrames(RocketEffects rocketEffects) {
            return rocketEffects.ringFrames;
        }

        /**
         * Returns the value just stored so callers can use the assignment inline.
         */
        public static boolean setActive(RocketEffects rocketEffects, boolean active) {
            rocketEffects.active = active;
            return active;
        }


        public static boolean setRunning(RocketEffects rocketEffects, boolean running) {
            rocketEffects.running = running;
            return running;
        }

        public static void addFloatImageFor(RocketEffects rocketEffects, ViewGroup parent) {
            rocketEffects.addFloatImage(parent);
        }

        public static long getOpenDelay(RocketEffects rocketEffects) {
            return rocketEffects.openDelay;
        }

        public static void addRocketFor(RocketEffects rocketEffects, RelativeLayout layout) {
            rocketEffects.addRocket(layout);
        }

        public static void playBurstFor(RocketEffects rocketEffects, ViewGroup parent, View view) {
            rocketEffects.playBurst(parent, view);
        }

        public static void animateFramesFor(RocketEffects rocketEffects, View view, int[] frames, int duration) {
            rocketEffects.animateFrames(view, frames, duration);
        }

        public static void startRingFor(RocketEffects rocketEffects, ViewGroup parent) {
            rocketEffects.startRing(parent);
        }

        public static void openBoxFor(RocketEffects rocketEffects, ViewGroup parent, View x1ImageView, ViewGroup ringLayout1, View x2ImageView) {
            rocketEffects.openBox(parent, x1ImageView, ringLayout1, x2ImageView);
        }

        public static int getSpawnDelay(RocketEffects rocketEffects) {
            return rocketEffects.spawnDelay;
        }

        /**
         * 开启特效
         */
        private void openBox(ViewGroup parent, View x1ImageView, ViewGroup ringLayout1, View x2ImageView) {

            Log.i("refresh","openBox");
            AnimationDrawable animationDrawable = new AnimationDrawable();
            // Each of the three box frames shows for frameDuration (200 ms); oneShot is not set,
            // so the drawable keeps its default looping.
            animationDrawable.addFrame(ContextCompat.getDrawable(context, boxFrames[0]), frameDuration);

            animationDrawable.addFrame(ContextCompat.getDrawable(context, boxFrames[1]), frameDuration);

            animationDrawable.addFrame(ContextCompat.getDrawable(context, boxFrames[2]), frameDuration);
            x2ImageView.setBackgroundDrawable(animationDrawable);
            animationDrawable.start();
            // BoxOpenTask runs 210 ms later, 10 ms after the first frame has been replaced by the
            // second.
            handler.postDelayed(new BoxOpenTask(this, x2ImageView), frameDuration + 10);
        }

        /**
         * 播放动画帧
         *
         * @param baseView        视图
         * @param drawablesFrames 动画帧
         * @param delay           动画帧播放延迟
         */
        private void animateFrames(View baseView, int[] drawablesFrames, int delay) {
            AnimationDrawable animationDrawable = new AnimationDrawable();
            // Every frame gets the same delay, so the total cycle is the frame count times delay.
            for (int i : drawablesFrames) {
                animationDrawable.addFrame(ContextCompat.getDrawable(context, i), delay);
            }
            // The frames loop until the drawable is stopped or the view's background is replaced.
            animationDrawable.setOneShot(false);
            baseView.setBackgroundDrawable(animationDrawable);
            animationDrawable.start();
        }
    }
}
