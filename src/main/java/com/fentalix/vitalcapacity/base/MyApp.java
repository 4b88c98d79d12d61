/*
 * Sets up the application at startup and drives a layered refresh animation of rings, falling
 * icons, sparks and a box opening. The application object stores itself in a static field and,
 * before that, builds a notification configuration from the app name, launcher icon, the Welcome
 * screen and a key chosen by package name. The nested animator class holds the measured layout
 * size, a main-looper Handler and one Random, and exposes its flags and private steps through
 * static methods that the runnables and listeners it creates call back into. start reads the
 * layout size, adds the growing ring and schedules the next stages after interval milliseconds;
 * finishRefresh schedules the end after rainDelay.
 */
package com.fentalix.vitalcapacity.base;

import android.app.Application;
import android.content.Context;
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

import androidx.core.content.ContextCompat;

import com.fentalix.vitalcapacity.R;
import com.fentalix.vitalcapacity.Welcome;

import java.util.Random;

import unnamed.AnimateViewRunnable;
import unnamed.AnimationEndListener;
import unnamed.AppInitializer;
import unnamed.FinishRunnable;
import unnamed.FlyingIconListener;
import unnamed.NotificationConfig;
import unnamed.OpenBoxRunnable;
import unnamed.RandomViewSpawnTask;
import unnamed.RingDelayRunnable;
import unnamed.RingRunnable;
import unnamed.SparkEndListener;

/**
 * The static field is null until onCreate runs, so anything reading getInstance earlier, such as
 * code reached from attachBaseContext, sees null.
 */
public class MyApp extends Application {
  public static MyApp instance;

  public static MyApp getInstance() {
    return instance;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Assigned before initLibrary so that anything the initializer reaches through getInstance
    // already finds this object.
    instance = this;
    initLibrary();
  }

  private void initLibrary() {
    AppInitializer.init(this);
  }

  @Override
  public void attachBaseContext(Context base) {
    // super must run first: getString and getPackageName in initNotification go through the base
    // context, which this call attaches; attachBaseContext also runs before onCreate, so
    // notification setup precedes initLibrary.
    super.attachBaseContext(base);
    initNotification(base);
  }

  private void initNotification(Context context) {
    String name = getString(R.string.app_name);
    // Any package name other than the one compared here gets the second key.
    String key = getPackageName().equals("com.fake.caller.plus") ? "YOUR_APP_KEY_PLUS":"YOUR_APP_KEY";
    AppInitializer.init(context,
        new NotificationConfig.Builder()
            .setTitle(name)
            .setContentText("click to go " + name)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setTarget(Welcome.class)
            .setLargeIcon(R.mipmap.ic_launcher)
            .setTicker(name)
            .setAppKey(key)
            .build());
  }




  /**
   * Each instance keeps its own measured size, flags and timing; the static methods below let
   * helper runnables and listeners, which receive the animator as their first argument, read those
   * fields and run the private steps.
   */
  public static class RefreshAnimator {
    public int measuredHeight, measuredWidth;
    public final Context context;
    public final Handler handler;
    public final Random random;

    public final int[] flyIcons = {};
    public final int[] boxFrames = {R.mipmap.img_box_1, R.mipmap.img_box_2, R.mipmap.img_box_3};
    public final int[] ringIcons = {};
    public final int[] bagIcons = {};
    public final int[] sparkIcons = {};
    public final int flyCount = 5;     // 飞行图标数
    public final int boxCount = 5;     // 宝箱数

    public final int minFlyDuration = 300;     // 图标动画时长（最小值）
    public final int flyDurationRange = 1500;  // 图标动画时长（变化范围）
    public final int stepDelay = 200;          // 图标生成时间间隔

    public final int minIconSize;     // 图标尺寸（最小值）
    public final int iconSizeRange;   // 图标尺寸（变化范围）

    public final int bagWidth;       // 红包尺寸（固定值）

    public final int spareSize;      // 圆环碎片尺寸

    public final int frameDuration;                            // 宝箱开启动画帧时间
    public final int openDelay = 500;                          // 开宝箱动画延迟

    /**
     * Wait between finishRefresh and FinishRunnable; flyDuration is also the length of every spark
     * animation.
     */
    public long rainDelay = 2000;
    public long flyDuration = 1200;
    public long ringDuration = 2000;
    public final int scaleDuration = 1000;
    /**
     * How much earlier RingDelayRunnable fires than RingRunnable, both counted from start.
     */
    public final int scaleLeadTime = 1000;
    /**
     * Delay in milliseconds from start until RingRunnable runs.
     */
    public final int interval;
    /**
     * start sets both to true; afterwards only the static setters change them.
     */
    public boolean active, running;

    /**
     * The Handler is bound to the main looper, so every runnable posted through it touches views
     * on the UI thread.
     */
    public RefreshAnimator(Context context, int interval) {
      this.context = context;
      this.interval = interval;
      handler = new Handler(Looper.getMainLooper());
      random = new Random();
      // 依赖 context，须在其赋值之后计算
      minIconSize = dpToPx(10);
      iconSizeRange = dpToPx(35);
      bagWidth = dpToPx(8);
      spareSize = dpToPx(15);
      // With three box frames this gives 600 / 3 = 200 ms per frame, so one pass of the box
      // animation lasts 600 ms.
      frameDuration = 600 / boxFrames.length;
    }

    public static long getRainDelay(RefreshAnimator animator) {
      return animator.rainDelay;
    }

    public static boolean isActive(RefreshAnimator animator) {
      return animator.active;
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

    public static int getScaleLeadTime(RefreshAnimator animator) {
      return animator.scaleLeadTime;
    }

    public static int getFlyCount(RefreshAnimator animator) {
      return animator.flyCount;
    }

    public static int getOpenDelay(RefreshAnimator animator) {
      return animator.openDelay;
    }

    public static int[] getBagIcons(RefreshAnimator animator) {
      return animator.bagIcons;
    }

    public static int getStepDelay(RefreshAnimator animator) {
      return animator.stepDelay;
    }

    /**
     * Both setters hand back the value they stored, so a caller can use the assignment inside an
     * expression.
     */
    public static boolean setRunning(RefreshAnimator animator, boolean running) {
      animator.running = running;
      return running;
    }

    public static boolean setActive(RefreshAnimator animator, boolean active) {
      animator.active = active;
      return active;
    }

    public static void openBox(RefreshAnimator animator, ViewGroup layout, View boxF, ViewGroup box, View boxB) {
      animator.openBox(layout, boxF, box, boxB);
    }

    public static void addSpark(RefreshAnimator animator, ViewGroup layout) {
      animator.addSpark(layout);
    }

    public static void addFlyingIcon(RefreshAnimator animator, RelativeLayout layout) {
      animator.addFlyingIcon(layout);
    }

    public static void animateView(RefreshAnimator animator, ViewGroup layout, View v) {
      animator.animateView(layout, v);
    }

    public static void playFrames(RefreshAnimator animator, View view, int[] frameArray, int frameTime) {
      animator.playFrames(view, frameArray, frameTime);
    }

    public static void finishRefresh(RefreshAnimator animator, ViewGroup layout) {
      animator.finishRefresh(layout);
    }

    public void start(ViewGroup layout) {
      Log.i("refresh", "start");
      running = true;
      active = true;
      // These sizes bound the random start points of falling icons and the control points of spark
      // paths.
      measuredWidth = layout.getMeasuredWidth();
      measuredHeight = layout.getMeasuredHeight();
      // Returns before any view is added while the layout has not been measured; the two flags set
      // above stay true.
      if (measuredWidth == 0 || measuredHeight == 0) return;
      addRingBackground(layout);
      // Runs RingRunnable interval milliseconds later on the main thread.
      handler.postDelayed(new RingRunnable(this, layout), interval);
    }

    private void addRingBackground(ViewGroup layout) {
      Log.i("refresh", "addRingBackground");
      final RelativeLayout ring = (RelativeLayout) RelativeLayout.inflate(context, 0, null);
      layout.addView(ring);
      ring.setLayoutParams(new RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

      final ImageView bg = ring.findViewById(0);
      final ImageView fg = ring.findViewById(0);
      // The background ring starts at a tenth of its size and grows to full size over
      // scaleDuration (1000 ms).
      bg.setScaleX(0.1f);
      bg.setScaleY(0.1f);
      // X and Y start at 0.1 and both animate to exactly 1.0.
      bg.animate().scaleX(1).scaleY(1)
          .setInterpolator(new LinearInterpolator())
          .setDuration(scaleDuration)
          .setListener(new AnimationEndListener(this, layout, bg, ring, fg));
      // Posted right before RingRunnable is scheduled, so with interval 3000 this runs at about
      // 2000 ms and RingRunnable at 3000 ms.
      ring.postDelayed(new RingDelayRunnable(this, bg, fg), interval - scaleLeadTime);
    }

    /**
     * Each frame stays frameTime milliseconds; with setOneShot(false) the sequence loops until the
     * background is replaced.
     */
    private void playFrames(View view, int[] frameArray, int frameTime) {
      AnimationDrawable anim = new AnimationDrawable();
      for (int frame : frameArray) {
        anim.addFrame(ContextCompat.getDrawable(context, frame), frameTime);
      }
      anim.setOneShot(false);
      view.setBackgroundDrawable(anim);
      anim.start();
    }

    /**
     * The same random index picks both the spark image and its height ratio, while the width is
     * fixed at bagWidth.
     */
    private void addSpark(ViewGroup layout) {
      ImageView iv = new ImageView(context);
      int index = random.nextInt(sparkIcons.length);
      iv.setImageResource(sparkIcons[index]);
      layout.addView(iv);
      int width = bagWidth;
      // Height comes from scaleForIcon, e.g. index 0 and width 70 px give a height of 47 px.
      int height = scaleForIcon(index, width);
      iv.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
      ((RelativeLayout.LayoutParams) iv.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
      // range lies in [0, 4), so the spark ends between 1x and almost 5x its size.
      float range = random.nextFloat() * 4.0f;
      float ratio = random.nextFloat() * 7.0f / 3.0f;
      Animation anim = new SparkScaleAnimation(createPath(), layout, iv, range, ratio);
      anim.setDuration(flyDuration);
      anim.setInterpolator(new LinearInterpolator());
      anim.setAnimationListener(new SparkEndListener(this, layout, iv));
      iv.startAnimation(anim);
    }

    /**
     * The icon is added at the layout's top-left corner, so path coordinates act as offsets from
     * that corner.
     */
    private void addFlyingIcon(final RelativeLayout layout) {
      ImageView iv = new ImageView(context);
      layout.addView(iv);

      int key = random.nextInt(flyIcons.length);
      // Width lies between 10 dp and just under 45 dp, converted to pixels.
      int iconSize = minIconSize + random.nextInt(iconSizeRange);
      int iconHeight = scaleForIcon(key, iconSize);
      iv.setImageResource(flyIcons[key]);
      RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(iconSize, iconHeight);
      iv.setLayoutParams(lp);

      // 起始点及终点
      Point start = new Point(random.nextInt(measuredWidth), 0 - iconHeight);
      // Starts one icon height above the top and ends with the icon's bottom edge on the layout's
      // bottom edge, falling straight down at a random x.
      Point end = new Point(start.x, measuredHeight - iconHeight);

      // 竖直下落的直线路径
      Path path = new Path();
      path.moveTo(start.x, start.y);
      path.lineTo(end.x, end.y);

      // 动画
      int duration = minFlyDuration + random.nextInt(flyDurationRange);
      // Duration lies between 300 and 1799 ms.
      IconFlyAnimation anim = new IconFlyAnimation(path, layout, iv);
      anim.setDuration(duration);
      // Keeps the final translation after the animation ends, so the icon stays at the bottom
      // instead of jumping back to the top.
      anim.setFillAfter(true);
      anim.setAnimationListener(new FlyingIconListener(this, layout, iv));
      iv.startAnimation(anim);
    }

    // 打开宝箱的动画
    private void openBox(ViewGroup layout, View boxF, ViewGroup box, View boxB) {
      // Plays the three box frames at frameDuration each on the back view.
      Log.i("refresh", "openBox");
      AnimationDrawable anim = new AnimationDrawable();
      anim.addFrame(ContextCompat.getDrawable(context, boxFrames[0]), frameDuration);
      anim.addFrame(ContextCompat.getDrawable(context, boxFrames[1]), frameDuration);
      anim.addFrame(ContextCompat.getDrawable(context, boxFrames[2]), frameDuration);
      boxB.setBackgroundDrawable(anim);
      anim.start();
      // OpenBoxRunnable runs 200 + 10 = 210 ms after the frames start.
      handler.postDelayed(new OpenBoxRunnable(this, boxB), frameDuration + 10);
    }

    /**
     * openTime is taken when this runs and handed to FinishRunnable, which runs rainDelay (2000
     * ms) later on the main handler.
     */
    private void finishRefresh(ViewGroup layout) {
      RelativeLayout parent = layout.findViewById(0);
      // Posted on the parent view so the spawning runs on the UI thread.
      parent.post(new RandomViewSpawnTask(this, parent));

      long openTime = System.currentTimeMillis();    // 打开宝箱的时间
      handler.postDelayed(new FinishRunnable(this, openTime), rainDelay);      // 在 rainDelay 后结束动画
    }

    private void animateView(ViewGroup layout, View v) {
      // The work runs in AnimateViewRunnable, queued on the view's own message queue.
      v.post(new AnimateViewRunnable(this, v));
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel, e.g. 10 dp at density 2.75 gives
     * 27.5 + 0.5 = 28 px.
     */
    public int dpToPx(float dp) {
      DisplayMetrics metrics = context.getResources().getDisplayMetrics();
      return (int) (dp * metrics.density + 0.5f);
    }

    /**
     * 按图标序号调整高度比例
     */
    private int scaleForIcon(int key, int iconSize) {
      // Integer math multiplies before dividing to keep precision, e.g. key 3 with 62 px gives 70
      // px. Keys 5, 13 and any above 14 fall through unchanged, so those icons stay square.
      switch (key) {
        case 0:
          iconSize = iconSize * 47 / 70;
          break;
        case 1:
          iconSize = iconSize * 65 / 70;
          break;
        case 2:
          iconSize = iconSize * 69 / 70;
          break;
        case 3:
          iconSize = iconSize * 70 / 62;
          break;
        case 4:
          iconSize = iconSize * 55 / 70;
          break;
        case 6:
          iconSize = iconSize * 69 / 70;
          break;
        case 7:
          iconSize = iconSize * 62 / 70;
          break;
        case 8:
          iconSize = iconSize * 34 / 40;
          break;
        case 9:
          iconSize = iconSize * 40 / 37;
          break;
        case 10:
          iconSize = iconSize * 24 / 40;
          break;
        case 11:
          iconSize = iconSize * 39 / 40;
          break;
        case 12:
          iconSize = iconSize * 37 / 40;
          break;
        case 14:
          iconSize = iconSize * 38 / 40;
          break;
      }
      return iconSize;
    }

    /**
     * The path starts at (0, 0), the view's laid-out position, so the spark moves outward from
     * where it sits, here the layout's center.
     */
    private Path createPath() {
      Path path = new Path();
      path.moveTo(0, 0);
      // The first control point falls anywhere in a box the size of the layout centered on the
      // start, e.g. x in [-400, 400) for an 800 px width.
      PointF p1 = new PointF(
        -measuredWidth / 2 + random.nextFloat() * measuredWidth,
        -measuredHeight / 2 + random.nextFloat() * measuredHeight);
      PointF p2 = nextControlPoint(p1);
      PointF p3 = nextControlPoint(p2);
      path.cubicTo(p1.x, p1.y, p2.x, p2.y, p3.x, p3.y);
      return path;
    }

    /**
     * 根据上一个控制点所在区域，随机生成下一个控制点
     */
    private PointF nextControlPoint(PointF pre) {
      // When |x| equals |y|, the earlier branch wins, so (0, 0) is pushed to the right.
      PointF point = new PointF();
      // 当前点靠近x轴正方向，则下一个点继续向右偏移
      if (pre.x >= 0 && Math.abs(pre.x) >= Math.abs(pre.y)) {
        // Pushes further along the dominant axis by up to an eighth of the size and jitters the
        // other axis by up to a quarter either way, e.g. width 800, height 1200 and (300, 100)
        // give x in [300, 400) and y in [-200, 400).
        point.x = pre.x + random.nextFloat() * measuredWidth / 8;
        point.y = pre.y - measuredHeight / 4 + random.nextFloat() * measuredHeight / 2;
      }
      // 当前点靠近x轴负方向，则下一个点继续向左偏移
      else if (pre.x <= 0 && Math.abs(pre.x) >= Math.abs(pre.y)) {
        point.x = pre.x - random.nextFloat() * measuredWidth / 8;
        point.y = pre.y - measuredHeight / 4 + random.nextFloat() * measuredHeight / 2;
      }
      // 靠近y轴正方向
      else if (pre.y >= 0 && Math.abs(pre.x) <= Math.abs(pre.y)) {
        point.x = pre.x - measuredWidth / 4 + random.nextFloat() * measuredWidth / 2;
        point.y = pre.y + random.nextFloat() * measuredHeight / 8;
      }
      // 靠近y轴负方向
      else if (pre.y <= 0 && Math.abs(pre.x) <= Math.abs(pre.y)) {
        point.x = pre.x - measuredWidth / 4 + random.nextFloat() * measuredWidth / 2;
        point.y = pre.y - random.nextFloat() * measuredHeight / 8;
      } else {
        point.x = pre.x;
        point.y = pre.y;
      }
      return point;
    }

    /**
     * Moves the icon along an open path by writing only a translation into the animation's matrix;
     * rotation is not applied.
     */
    static class IconFlyAnimation extends Animation {
      public PathMeasure pathMeasure;
      public float pathLength;
      public View view;

      public IconFlyAnimation(Path path, View layout, View iconView) {
        pathMeasure = new PathMeasure(path, false);
        pathLength = pathMeasure.getLength();
        view = iconView;
        layout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
      }

      @Override
      public void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix m = t.getMatrix();
        // For the falling icon the path length equals measuredHeight, so at interpolatedTime 0.5
        // the icon is halfway down.
        float distance = interpolatedTime * pathLength;
        pathMeasure.getMatrix(distance, m, PathMeasure.POSITION_MATRIX_FLAG);
      }
    }

    /**
     * 沿路径移动，同时放大，末段淡出
     */
    static class SparkScaleAnimation extends Animation {
      public PathMeasure pathMeasure;
      public float pathLength;
      public final float scale;
      public View view;

      /**
       * The path, its length and the target view are fixed at construction; only range is kept, as
       * the growth factor.
       */
      public SparkScaleAnimation(Path path, View layout, View spark, float range, float ratio) {
        pathMeasure = new PathMeasure(path, false);
        pathLength = pathMeasure.getLength();
        this.view = spark;
        layout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        scale = range;
      }

      @Override
      public void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix m = t.getMatrix();
        float distance = interpolatedTime * pathLength;
        pathMeasure.getMatrix(distance, m, PathMeasure.POSITION_MATRIX_FLAG);
        // Scale is set on the view itself, not on the Transformation, so it persists after the
        // animation ends, e.g. scale 2 at time 0.5 gives 2x.
        view.setScaleX(1.0f + scale * interpolatedTime);
        view.setScaleY(1.0f + scale * interpolatedTime);
        // Alpha falls linearly from 1 at time 0.7 to 0 at time 1.0, e.g. 0.5 at time 0.85.
        if (interpolatedTime >= 0.7) {
          t.setAlpha(1.0f - (interpolatedTime - 0.7f) / (1.0f - 0.7f));
        }
      }
    }

  }

}
