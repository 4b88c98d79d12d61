/*
 * Holds a small record of a vertical position, a bitmap and a background id, with chaining setters
 * and a copy that takes the bitmap away from its source. Its nested animator plays a refresh
 * effect inside a ViewGroup, scheduling every step on a main-looper Handler so the views are
 * touched on the UI thread. start reads the parent's measured size into width and height, adds a
 * ring layer that grows from 10% to full size, and schedules follow-up runnables around
 * totalDuration. Particles and flyers are ImageViews moved along generated Paths by the two
 * Animation subclasses, and the path generators read the stored width and height. The public
 * static accessors and call* wrappers expose private state and methods to the separate callback
 * classes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.fentalix.vitalcapacity.R;

import java.util.Random;

    /**
     * Each setter returns this, so values can be chained, for example new
     * BgBitmapMode().setY(10).setBgId(3).
     */
    public class BgBitmapMode {
        public int bgId;
        public int y;
        public Bitmap bitmap;

        @Override
        public String
        toString() {
            return "BgBitmapMode{" +
                    "y=" + y +
                    ", bitmap=" + bitmap +
                    ", bgId=" + bgId +
                    '}';
        }

        public BgBitmapMode setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public BgBitmapMode setY(int y) {
            this.y = y;
            return this;
        }

        public BgBitmapMode setBgId(int bgId) {
            this.bgId = bgId;
            return this;
        }

        /**
         * Moves rather than shares the bitmap: y and bgId are copied, and the source's bitmap
         * reference is cleared afterwards, so only this instance keeps it. If m is this same
         * instance, the last assignment leaves bitmap null.
         */
        public BgBitmapMode copyFrom(@NonNull BgBitmapMode m) {
            this.y = m.y;
            this.bitmap = m.bitmap;
            this.bgId = m.bgId;
            m.bitmap =null;
            return this;
        }

        /**
         * Every delayed step goes through handler, which is bound to the main looper, or through
         * View.post/postDelayed, so all callbacks run on the UI thread.
         */
        public static class BgRefreshAnimator {
            public final Context context;
            public final int totalDuration;

            public final Handler handler;
            public final Random random;

            /**
             * start sets both flags to true, and the static setters change them, so callbacks can
             * check whether the effect should continue.
             */
            public boolean active;
            public boolean running;

            /**
             * Captured from the parent's measured size in start; both stay 0 until then, and the
             * path builders and addFlyer scale their random ranges by them.
             */
            public int width;
            public int height;

            /**
             * openBox reads openFrames[0] to [2] directly, so that array must hold at least three
             * resource ids; the particle and flyer arrays are indexed with random.nextInt over
             * their length.
             */
            public final int[] openFrames;
            public final int[] particleImages;
            public final int[] ringImages;
            public final int[] spareImages;
            public final int[] flyImages;

            public final int ringLayers = 5;
            public final int ringCount = 5;

            /**
             * A flyer's duration is minFlyDuration + nextInt(flyDurationRange), which gives 300 to
             * 1799 ms.
             */
            public final int minFlyDuration = 300;
            public final int flyDurationRange = 1500;
            public final int shortDelay = 200;

            /**
             * Set in pixels by the constructor; a flyer's width falls in [minFlySize, minFlySize +
             * flySizeRange).
             */
            public final int minFlySize;
            public final int flySizeRange;

            public final int imageWidth;
            public final int spacing;

            /**
             * Time per box frame, set so the three frames add up to about 600 ms.
             */
            public final int frameDuration;

            public final int animDelay = 500;

            /**
             * loopDelay delays the burst-end runnable in restartLoop, and flyDuration is the
             * length of each particle flight.
             */
            public long loopDelay = 2000;
            public long flyDuration = 1200;
            public long idleDelay = 2000;

            public final int ringDuration = 1000; // Duration of animating from small to big for each ring.
            public final int ringDelay = 1000; // Lead time before the end of totalDuration.

            /**
             * The density-dependent sizes are fixed here from the context's display metrics, so
             * they don't follow later density changes.
             */
            public BgRefreshAnimator(Context context, int totalDuration) {
                this.context = context;
                this.totalDuration = totalDuration;
                handler = new Handler(Looper.getMainLooper());
                random = new Random();
                flyImages = new int[]{};
                openFrames = new int[]{R.mipmap.img_box_1, R.mipmap.img_box_2, R.mipmap.img_box_3};
                spareImages = new int[]{};
                ringImages = new int[]{};
                particleImages = new int[]{};
                minFlySize = dpToPx(10);
                flySizeRange = dpToPx(35);
                imageWidth = dpToPx(8);
                spacing = dpToPx(15);
                // With three frames, 600 / 3 gives 200 ms per frame.
                frameDuration = 600 / openFrames.length;
            }

            // Accessors used by the helper callbacks of this animator.
            public static long getLoopDelay(BgRefreshAnimator animator) {
                return animator.loopDelay;
            }

            public static boolean isActive(BgRefreshAnimator animator) {
                return animator.active;
            }

            public static Handler getHandler(BgRefreshAnimator animator) {
                return animator.handler;
            }

            public static Random getRandom(BgRefreshAnimator animator) {
                return animator.random;
            }

            public static boolean isRunning(BgRefreshAnimator animator) {
                return animator.running;
            }

            public static int getRingCount(BgRefreshAnimator animator) {
                return animator.ringCount;
            }

            public static int getRingDelay(BgRefreshAnimator animator) {
                return animator.ringDelay;
            }

            public static int getRingLayers(BgRefreshAnimator animator) {
                return animator.ringLayers;
            }

            public static int getAnimDelay(BgRefreshAnimator animator) {
                return animator.animDelay;
            }

            public static int[] getRingImages(BgRefreshAnimator animator) {
                return animator.ringImages;
            }

            public static int getShortDelay(BgRefreshAnimator animator) {
                return animator.shortDelay;
            }

            /**
             * Returns the value just assigned, so a callback can set a flag and test it in one
             * expression.
             */
            public static boolean setRunning(BgRefreshAnimator animator, boolean running) {
                animator.running = running;
                return running;
            }

            public static boolean setActive(BgRefreshAnimator animator, boolean active) {
                animator.active = active;
                return active;
            }

            /**
             * These wrappers only forward to the private methods of the same name.
             */
            public static void callOpenBox(BgRefreshAnimator animator, ViewGroup parent, View ring, ViewGroup ringContainer, View innerRing) {
                animator.openBox(parent, ring, ringContainer, innerRing);
            }

            public static void callAddParticle(BgRefreshAnimator animator, ViewGroup parent) {
                animator.addParticle(parent);
            }

            public static void callAddFlyer(BgRefreshAnimator animator, RelativeLayout container) {
                animator.addFlyer(container);
            }

            public static void callPostAfterLayout(BgRefreshAnimator animator, ViewGroup parent, View view) {
                animator.postAfterLayout(parent, view);
            }

            public static void callPlayFrames(BgRefreshAnimator animator, View view, int[] frames, int totalDuration) {
                animator.playFrames(view, frames, totalDuration);
            }

            /**
             * Runs the runnable from the view's own message queue, so it executes after the view
             * has been attached and laid out.
             */
            private void postAfterLayout(final ViewGroup parent, final View view) {
                view.post(new PostLayoutRunnable(this, view));
            }

            // Adds a particle in the center of the parent that flies along a random curve.
            private void addParticle(ViewGroup parent) {
                ImageView view = new ImageView(context);
                // The same random index selects the image and its height ratio in scaleForIndex,
                // so the drawn size matches the picked image's proportions.
                int index = random.nextInt(particleImages.length);
                view.setImageResource(particleImages[index]);
                parent.addView(view);
                int particleWidth = this.imageWidth;
                // For example, with imageWidth 16 px and index 0 the height is 16 * 47 / 70 = 10
                // px.
                int particleHeight = scaleForIndex(index, particleWidth);
                view.setLayoutParams(new RelativeLayout.LayoutParams(particleWidth, particleHeight));
                ((RelativeLayout.LayoutParams) view.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
                // The view grows from scale 1 up to 1 + scale, so its final size is between 1x and
                // 5x.
                float scale = random.nextFloat() * 4.0F;
                float secondaryScale = random.nextFloat() * 7.0F / 3.0F;
                Animation animation = new PathScaleAnimation(randomCurvePath(), parent, view, scale, secondaryScale);
                // All particles share flyDuration (1200 ms by default) and a linear interpolator,
                // so they move at constant speed along the path length.
                animation.setDuration(flyDuration);
                animation.setInterpolator(new LinearInterpolator());
                animation.setAnimationListener(new ParticleAnimationListener(this, parent, view));
                view.startAnimation(animation);
            }

            /**
             * Posts work to the container and schedules the burst-end step loopDelay milliseconds
             * later.
             */
            private void restartLoop(final ViewGroup parent) {
                final RelativeLayout container = parent.findViewById(0);

                container.post(new LoopLayoutRunnable(this, container));

                // The wall-clock start time is handed to the delayed runnable together with the
                // animator.
                final long start = System.currentTimeMillis();
                handler.postDelayed(new BurstEndRunnable(this, start), loopDelay);

            }

            /**
             * Must run after the parent has been measured: both flags are set first, so if the
             * measured size is still 0 the method returns with the flags true and nothing added.
             */
            public void start(final ViewGroup parent) {
                Log.i("refresh", "start");

                running = true;
                active = true;
                width = parent.getMeasuredWidth();
                height = parent.getMeasuredHeight();
                if (width == 0 || height == 0) return;

                addRingBackground(parent);

                // Show the ring animation for a period of time.
                handler.postDelayed(new AfterRingRunnable(this, parent), totalDuration);
            }

            private void addRingBackground(final ViewGroup parent) {
                Log.i("refresh", "addRingBackground");

                // Inflated with a null root, so the layout params are set explicitly after adding
                // it to the parent.
                final RelativeLayout relativeLayout = (RelativeLayout) RelativeLayout.inflate(context, 0, null);
                parent.addView(relativeLayout);
                relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

                final ImageView outerRing = relativeLayout.findViewById(0);
                final ImageView innerRing = relativeLayout.findViewById(0);

                // The ring starts at 10% scale and the animation below takes it to full size in
                // ringDuration, 1000 ms, at constant speed.
                outerRing.setScaleX(0.1F);
                outerRing.setScaleY(0.1F);

                // That is how the ring grows.
                outerRing.animate().scaleX(1F).scaleY(1F).setInterpolator(new LinearInterpolator()).setDuration(ringDuration)
                        .setListener(new RingScaleListener(this, parent, outerRing, relativeLayout, innerRing));

                // Fires at totalDuration - ringDelay; with totalDuration 3000 that is 2000 ms
                // after the ring was added.
                relativeLayout.postDelayed(new RingDelayedRunnable(this, outerRing, innerRing), totalDuration - ringDelay);
            }

            /**
             * Plays the three box frames as the inner ring's background, each shown for
             * frameDuration.
             */
            private void openBox(final ViewGroup parent, final View ring, final ViewGroup ringContainer, final View innerRing) {
                Log.i("refresh", "openBox");
                final AnimationDrawable anim = new AnimationDrawable();
                anim.addFrame(ContextCompat.getDrawable(context, openFrames[0]), frameDuration);
                anim.addFrame(ContextCompat.getDrawable(context, openFrames[1]), frameDuration);
                anim.addFrame(ContextCompat.getDrawable(context, openFrames[2]), frameDuration);
                innerRing.setBackgroundDrawable(anim);
                anim.start();

                // Fires frameDuration + 10 ms after start, which is 210 ms with the default three
                // frames.
                handler.postDelayed(new OpenBoxEndRunnable(this, innerRing), frameDuration + 10);

            }

            /**
             * The totalDuration parameter hides the field and is the time for each frame; because
             * oneShot is false the frames loop, so 3 frames at 100 ms repeat every 300 ms.
             */
            private void playFrames(View view, int[] frames, int totalDuration) {
                AnimationDrawable anim = new AnimationDrawable();
                for (int i : frames) {
                    anim.addFrame(ContextCompat.getDrawable(context, i), totalDuration);
                }
                anim.setOneShot(false);
                view.setBackgroundDrawable(anim);
                anim.start();
            }

            // Cubic curve from the origin through random points within the measured area.
            private Path randomCurvePath() {
                Path path = new Path();
                path.moveTo(0.0F, 0.0F);
                // The first point is uniform over a rectangle the size of the measured area
                // centered on the origin, roughly [-width/2, width/2) by [-height/2, height/2).
                PointF first = new PointF(-width / 2 + random.nextFloat() * width, -height / 2 + random.nextFloat() * height);
                // Each later point is pushed further from the origin than the one before it, so
                // the curve tends to head outward from the start.
                PointF second = nextControlPoint(first);
                PointF end = nextControlPoint(second);
                // first and second act as control points and end is where the curve finishes, so
                // the particle passes near, not through, the first two.
                path.cubicTo(first.x, first.y, second.x, second.y, end.x, end.y);
                return path;
            }

            // Moves the point further outwards along its dominant axis, with some random spread on the other axis.
            private PointF nextControlPoint(PointF point) {
                PointF next;
                // When |x| equals |y| the first branch whose sign test matches is used. For
                // example, (100, 20) with width 800 and height 1600 gives x in [100, 200) and y in
                // [-380, 420).
                if (point.x >= 0.0F && Math.abs(point.x) >= Math.abs(point.y)) {
                    next = new PointF(point.x + random.nextFloat() * width / 8.0F, point.y - height / 4 + random.nextFloat() * height / 2.0F);
                } else {
                    next = point.x <= 0.0F && Math.abs(point.x) >= Math.abs(point.y)
                            ? new PointF(point.x - random.nextFloat() * width / 8.0F, point.y - height / 4 + random.nextFloat() * height / 2.0F)
                            : point.y >= 0.0F && Math.abs(point.x) <= Math.abs(point.y)
                            ? new PointF(point.x - width / 4 + random.nextFloat() * width / 2.0F, point.y + random.nextFloat() * height / 8.0F)
                            : point.y <= 0.0F && Math.abs(point.x) <= Math.abs(point.y)
                            ? new PointF(point.x - width / 4 + random.nextFloat() * width / 2.0F, point.y - random.nextFloat() * height / 8.0F)
                            : new PointF(point.x, point.y);
                }
                return next;
            }

            public int dpToPx(float dp) {
                // Adding 0.5 before the int cast rounds to the nearest pixel, for example 10 dp at
                // density 2.75 gives 27.5 + 0.5 = 28 px.
                return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
            }

            private void addFlyer(RelativeLayout container) {
                ImageView view = new ImageView(context);
                container.addView(view);

                int randomIndex = random.nextInt(flyImages.length);
                // nextInt needs flySizeRange greater than 0, and the width spans minFlySize to
                // minFlySize + flySizeRange - 1.
                int flyerWidth = minFlySize + random.nextInt(flySizeRange);
                int flyerHeight = scaleForIndex(randomIndex, flyerWidth);
                view.setImageResource(flyImages[randomIndex]);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(flyerWidth, flyerHeight);
                view.setLayoutParams(params);

                // Starts at a random x with the flyer just above the top edge, and falls straight
                // down to the same x with its bottom on the container's bottom.
                Point start = new Point(random.nextInt(width), 0 - flyerHeight);
                Point end = new Point(start.x, height - flyerHeight);
                Path path = new Path();
                path.moveTo(start.x, start.y);
                path.lineTo(end.x, end.y);

                int duration = minFlyDuration + random.nextInt(flyDurationRange);
                Animation animator = new PathMoveAnimation(path, container, view);
                animator.setDuration(duration);
                // fillAfter keeps the last transformation, so the flyer stays at the bottom after
                // the animation until its listener acts.
                animator.setFillAfter(true);
                animator.setAnimationListener(new FlyerAnimationListener(this, container, view));
                view.startAnimation(animator);
            }

            /**
             * Multiplies before dividing so integer division loses less, for example index 3 with
             * 62 gives 62 * 70 / 62 = 70. Indexes 5, 13 and any outside 0 to 14 return number
             * unchanged.
             */
            private int scaleForIndex(int index, int number) {
                switch(index) {
                    case 0: {
                        number = number * 47 / 70;
                        break;
                    }
                    case 1: {
                        number = number * 65 / 70;
                        break;
                    }
                    case 2: {
                        number = number * 69 / 70;
                        break;
                    }
                    case 3: {
                        number = number * 70 / 62;
                        break;
                    }
                    case 4: {
                        number = number * 55 / 70;
                        break;
                    }
                    case 5: {
                        break;
                    }
                    case 6: {
                        number = number * 69 / 70;
                        break;
                    }
                    case 7: {
                        number = number * 62 / 70;
                        break;
                    }
                    case 8: {
                        number = number * 34 / 40;
                        break;
                    }
                    case 9: {
                        number = number * 40 / 37;
                        break;
                    }
                    case 10: {
                        number = number * 24 / 40;
                        break;
                    }
                    case 11: {
                        number = number * 39 / 40;
                        break;
                    }
                    case 12: {
                        number = number * 37 / 40;
                        break;
                    }
                    case 13: {
                        break;
                    }
                    case 14: {
                        number = number * 38 / 40;
                        break;
                    }
                    default: {
                        break;
                    }
                }
                return number;
            }

            /**
             * Moves the view only through the animation's transformation matrix, so its layout
             * position and touch area stay where it was placed.
             */
            static class PathMoveAnimation extends Animation {
                public PathMeasure pathMeasure;
                public float length;
                public View view;

                public PathMoveAnimation(Path path, View parent, View target) {
                    this.pathMeasure = new PathMeasure(path, false);
                    this.length = pathMeasure.getLength();
                    this.view = target;
                    // Switches the parent to a hardware layer while the animation runs.
                    parent.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                }

                @Override
                public void applyTransformation(float interpolatedTime, Transformation t) {
                    Matrix matrix = t.getMatrix();
                    // POSITION_MATRIX_FLAG gives translation only, so the view moves without
                    // turning along the path, and the distance covered is proportional to the
                    // interpolated time.
                    pathMeasure.getMatrix(length * interpolatedTime, matrix, PathMeasure.POSITION_MATRIX_FLAG);
                }
            }

            /**
             * Like PathMoveAnimation, but it also enlarges the view and fades it out near the end.
             */
            static class PathScaleAnimation extends Animation {
                public PathMeasure pathMeasure;
                public float length;
                public View view;
                public final float scale;

                public PathScaleAnimation(Path path, View parent, View target, float scale, float secondaryScale) {
                    this.pathMeasure = new PathMeasure(path, false);
                    this.length = pathMeasure.getLength();
                    this.view = target;
                    parent.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    this.scale = scale;
                }

                @Override
                public void applyTransformation(float interpolatedTime, Transformation t) {
                    Matrix matrix = t.getMatrix();
                    pathMeasure.getMatrix(length * interpolatedTime, matrix, PathMeasure.POSITION_MATRIX_FLAG);
                    // The scale is written to the view's own properties, not the Transformation,
                    // so it remains after the animation ends.
                    view.setScaleX(1F + scale * interpolatedTime);
                    view.setScaleY(1F + scale * interpolatedTime);
                    // Fades linearly over the last 30% of the run: at 0.85 alpha is 1 - 0.15 / 0.3
                    // = 0.5, and it reaches 0 at the end.
                    if (interpolatedTime >= 0.7) {
                        t.setAlpha(1F - (interpolatedTime - 0.7F) / 0.3F);
                    }
                }
            }
        }
    }
