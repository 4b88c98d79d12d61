/*
 * Holds a background style's mode, image URLs, title and colour, and nests RefreshAnimator, which
 * stages a layered refresh effect inside a container. start() records the container size and sets
 * both flags, adds the ring layer at once and begins confetti after ringDelay. The ring's scale-in
 * ends by opening the box, and the drop frames begin ringLeadTime before ringDelay. All timing
 * goes through the main-looper handler or a view's post queue, and the refreshing and running
 * flags shared by those callbacks decide whether pieces respawn and whether the pad hides. The two
 * Animation subclasses move a view along a Path that is measured once, at construction.
 */
package unnamed;

import android.animation.Animator;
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

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.fentalix.vitalcapacity.R;

import java.util.Random;

/**
 * Plain holder for one background style; every field is public and mutable, so callers can
 * change them after construction.
 */
public class BackgroundStyle extends ViewAnimatorBase {

	/**
	 * Also the key under which BackgroundStyles stores this style.
	 */
	public int mode;
	public String[] imageUrls;
	public String title;
	@ColorInt
	public int color;


	/**
	 * The imageUrls array is stored by reference, not copied.
	 */
	public BackgroundStyle(int mode, String[] imageUrls, String title, @ColorInt int color) {
		this.mode = mode;
		this.imageUrls = imageUrls;
		this.title = title;
		this.color = color;
	}


	/**
	 * Drives the refresh effect: a ring scales in, confetti flies out along random curves and
	 * balls drop. It touches views and posts to the main looper, so call it on the UI thread.
	 */
	public static class RefreshAnimator {

		public final Context context;

		/**
		 * Durations are in milliseconds and sizes in pixels; all are fixed in the constructor.
		 */
		public final int
			ringCount, boxCount,
			minFallDuration, fallDurationRange, openDelay,
			minBallSize, ballSizeRange,
			confettiSize, minConfettiSize,
			frameDuration, boxDuration;

		/**
		 * Bound to the main looper, so every runnable posted through it runs on the UI thread,
		 * whatever thread posts it.
		 */
		@SuppressWarnings("FieldCanBeLocal")
		public final Handler handler;
		public final Random random;
		public final int scaleDuration, ringDelay, ringLeadTime;

		/**
		 * Drawable resource ids; openBox plays boxImages[0] to boxImages[2] in order as the box
		 * frames.
		 */
		public final int[]
			ballImages, boxImages, shellImages,
			dropImages, confettiImages;

		/**
		 * Set from the container's measured size in start(). createPath and addFallingBall scale
		 * random coordinates by these, and nextInt(groupWidth) needs a positive width.
		 */
		public int groupWidth, groupHeight;
		/**
		 * Milliseconds. Unlike the other timings these are not final, so they can be changed after
		 * construction; animationDuration is the flight time of each confetti piece.
		 */
		public long fallDuration, animationDuration, pauseDuration;
		/**
		 * While refreshing, finished confetti respawns and landed balls play drop frames. running
		 * decides whether openBox hides the pad. postAnimation clears both.
		 */
		public boolean refreshing, running;

		/**
		 * ringDelay is the time in ms from start() until confetti begins. The drop frames start
		 * ringLeadTime (1000 ms) earlier, so a ringDelay below 1000 gives a negative delay, and
		 * the frames then run as soon as the group's queue reaches them.
		 */
		public RefreshAnimator(Context context, int ringDelay) {
			// Set first because dpToPx below reads this context's display density.
			this.context = context;

			this.ringDelay = ringDelay;

			handler = new Handler(Looper.getMainLooper());

			random = new Random();

			ballImages = new int[]{};
			boxImages = new int[]{R.mipmap.img_box_1, R.mipmap.img_box_2, R.mipmap.img_box_3};
			shellImages = new int[]{};
			dropImages = new int[]{};
			confettiImages = new int[]{};

			ringCount = 5;
			boxCount = 5;

			minFallDuration = 300;
			fallDurationRange = 1500;
			openDelay = 200;
			// Pixel sizes follow display density; 10dp at density 2.0 gives 20px.
			minBallSize = dpToPx(10f);
			ballSizeRange = dpToPx(35f);

			confettiSize = dpToPx(8f);
			minConfettiSize = dpToPx(15f);

			// Spreads 600 ms over the box frames; with 3 frames each shows 200 ms.
			frameDuration = 600 / boxImages.length;
			boxDuration = 500;
			fallDuration = 2000;
			animationDuration = 1200;
			pauseDuration = 2000;

			// How long the ring takes to scale in. openBox runs when that ends, so the box opens
			// about 1000 ms after start().
			scaleDuration = 1000;

			// How much earlier than the confetti the drop frames begin in addRingBackground.
			ringLeadTime = 1000;
		}

		/**
		 * Moves the view along a path, grows it, and fades it out over the last 30% of the run.
		 */
		static class PathScaleAnimation extends Animation {

			public final float scaleDelta;

			/**
			 * The path is measured once here, and applyTransformation only indexes into that
			 * length. The hardware layer set on the parent stays after the animation, since
			 * nothing here resets it.
			 */
			public PathScaleAnimation(Path path, View parent, View view, float scaleDelta, float leadTime) {
				pathMeasure = new PathMeasure(path, false);
				pathLength = pathMeasure.getLength();
				this.view = view;
				parent.setLayerType(View.LAYER_TYPE_HARDWARE, null);

				this.scaleDelta = scaleDelta;
			}

			public PathMeasure pathMeasure;
			public float pathLength;
			public View view;
			@Override
			public void applyTransformation(float interpolatedTime, Transformation transformation) {
				// The position goes into the transformation's matrix and lasts only while the
				// animation applies it, but scale is written straight to the view's properties and
				// stays after the animation ends.
				Matrix matrix = transformation.getMatrix();
				// POSITION_MATRIX_FLAG takes only the position, so the view never rotates with the
				// curve.
				pathMeasure.getMatrix(pathLength * interpolatedTime, matrix, PathMeasure.POSITION_MATRIX_FLAG);
				// Scale grows linearly from 1 to 1 + scaleDelta; a delta of 2 ends at 3x.
				view.setScaleX(1 + scaleDelta * interpolatedTime);
				view.setScaleY(1 + scaleDelta * interpolatedTime);
				// Before 0.7, alpha is left at the transformation's default of fully opaque.
				if(interpolatedTime >= 0.7) {
					// Alpha falls linearly: 1 at 0.7, 0.5 at 0.85, 0 at 1.0.
					transformation.setAlpha(1f - (interpolatedTime - 0.7f) / 0.3f);
				}
			}
		}


		/**
		 * Same path following as PathScaleAnimation, without scale or fade.
		 */
		static class PathMoveAnimation extends Animation {

			/**
			 * Measures the path and sets the parent's hardware layer the same way
			 * PathScaleAnimation does.
			 */
			public PathMoveAnimation(Path path, View parent, View view) {
				pathMeasure = new PathMeasure(path, false);
				pathLength = pathMeasure.getLength();
				this.view = view;
				parent.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			}

			public PathMeasure pathMeasure;
			public float pathLength;
			public View view;
			@Override
			public void applyTransformation(float interpolatedTime, Transformation transformation) {
				Matrix matrix = transformation.getMatrix();
				// Distance along the path grows in step with interpolated time, so under a linear
				// interpolator the view moves at constant speed along the curve.
				pathMeasure.getMatrix(pathLength * interpolatedTime, matrix, PathMeasure.POSITION_MATRIX_FLAG);
			}
		}

		/**
		 * Each finished piece removes itself and, while refreshing, adds exactly one replacement,
		 * so the number in flight stays what start() began.
		 */
		private void addConfetti(final ViewGroup parent) {
			final ImageView view = new ImageView(context);
			int typeIndex = random.nextInt(confettiImages.length);
			view.setImageResource(confettiImages[typeIndex]);
			parent.addView(view);
			// Width is always confettiSize; only the height follows the chosen art's ratio,
			// through the same index that picked the image.
			int height = scaleForFrame(typeIndex, confettiSize);
			view.setLayoutParams(new RelativeLayout.LayoutParams(confettiSize, height));
			((RelativeLayout.LayoutParams)view.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);

			final Path path = createPath();
			// Growth in [0, 4), so a piece ends between 1x and 5x its laid-out size.
			float scaleStart = random.nextFloat() * 4;
			float startDelay = random.nextFloat() * 7 / 3;
			PathScaleAnimation animation = new PathScaleAnimation(path, parent, view, scaleStart, startDelay);

			// Every piece flies for the same animationDuration (1200 ms); only the path and the
			// growth vary.
			animation.setDuration(animationDuration);
			animation.setInterpolator(new LinearInterpolator());
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					view.clearAnimation();
					parent.removeView(view);
					// refreshing is read when each piece ends, so clearing it lets the pieces in
					// flight finish and stops only the replacements.
					if(refreshing) {
						addConfetti(parent);
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
			view.startAnimation(animation);
		}

		private void startLoop(ViewGroup viewGroup) {

			final RelativeLayout group = viewGroup.findViewById(0);

			group.post(new Runnable() {
				@Override
				public void run() {
					addFallingBall(group);
				}
			});

			final long start = System.currentTimeMillis();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if(!refreshing) {
						Log.i("refresh", "end refreshing");
						return;
					}

					Log.i("refresh", "start refresh again " + (System.currentTimeMillis() - start));
				}
			}, fallDuration);
		}

		/**
		 * Ring layer fills the container; the ring scales up from 0.1 over scaleDuration and then
		 * opens the box.
		 */
		private void addRingBackground(final ViewGroup viewGroup) {
			Log.i("refresh", "addRingBackground");
			// The layer is inflated without a parent and added afterwards, so its layout params
			// are set here to make it fill the container.
			final RelativeLayout group = (RelativeLayout) RelativeLayout.inflate(context, 0, null);
			viewGroup.addView(group);
			group.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
			final ImageView view = group.findViewById(0);
			final ImageView pad = group.findViewById(0);

			// Starting at 0.1 means the scale-in below grows the ring tenfold to full size.
			view.setScaleX(0.1f);
			view.setScaleY(0.1f);

			// Only onAnimationEnd acts. Animator listeners also get an end call after a cancel, so
			// the box opens whether the scale finishes or is cancelled.
			view.animate().scaleX(1f).scaleY(1f).setInterpolator(new LinearInterpolator()).setDuration(scaleDuration).setListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {

				}

				@Override
				public void onAnimationEnd(Animator animation) {
					openBox(viewGroup, view, group, pad);
				}

				@Override
				public void onAnimationCancel(Animator animation) {

				}

				@Override
				public void onAnimationRepeat(Animator animation) {

				}
			});

			// Posted on the group, not the handler. The delay is ringDelay - ringLeadTime from the
			// moment the ring is added; for example, a ringDelay of 3000 starts the drop frames
			// after 2000 ms, 1000 ms before the confetti.
			group.postDelayed(new Runnable() {
				@Override
				public void run() {
					// Integer division: 500 * 2 / 3 gives 333 ms per drop frame.
					playFrames(view, dropImages, boxDuration * 2 / 3);
					playFrames(pad, dropImages, boxDuration * 2 / 3);
				}
			}, ringDelay - ringLeadTime);
		}

		/**
		 * The flags are set before the size check, so an unmeasured container leaves both true
		 * with nothing started.
		 */
		public void start(ViewGroup viewGroup) {
			Log.i("refresh", "start");
			running = true;
			refreshing = true;
			// Measured sizes stay 0 until the container's first measure pass, so calling this
			// before layout starts no animation.
			int width = viewGroup.getMeasuredWidth();
			int height = viewGroup.getMeasuredHeight();
			groupWidth = width;
			groupHeight = height;
			if (width == 0 || height == 0)
				return;

			// The ring starts now, so the confetti's ringDelay and the drop frames' ringDelay -
			// ringLeadTime both count from this moment.
			addRingBackground(viewGroup);

			final ViewGroup finalGroup = viewGroup;
			// Confetti waits ringDelay, the same moment the drop frames are timed against.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					addConfetti(finalGroup);
				}
			}, ringDelay);
		}

		/**
		 * Needs at least three ids in boxImages. Hides the pad one frame plus 10 ms later if
		 * running turned false meanwhile.
		 */
		private void openBox(final ViewGroup parent, final View box, final ViewGroup group, final View pad) {
			Log.i("refresh", "openBox");
			// Each of the three frames shows for frameDuration (200 ms). setOneShot is never
			// called, so the drawable keeps its default and loops.
			final AnimationDrawable deckFrame = new AnimationDrawable();
			deckFrame.addFrame(ContextCompat.getDrawable(context, boxImages[0]), frameDuration);
			deckFrame.addFrame(ContextCompat.getDrawable(context, boxImages[1]), frameDuration);
			deckFrame.addFrame(ContextCompat.getDrawable(context, boxImages[2]), frameDuration);
			pad.setBackgroundDrawable(deckFrame);
			deckFrame.start();

			// With three box frames this is 210 ms, while the second frame is showing.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if(!running) pad.setVisibility(View.GONE);
				}
			}, frameDuration + 10);
		}

		/**
		 * The frames loop until stopped, as postAnimation does.
		 */
		private void playFrames(final View view, int[] ids, int duration) {
			// Each id becomes one frame, in array order, and every frame gets the same duration.
			final AnimationDrawable frameImage = new AnimationDrawable();
			for(int id: ids) {
				frameImage.addFrame(ContextCompat.getDrawable(context, id), duration);
			}
			frameImage.setOneShot(false);
			// Replaces the view's background, so any drawable an earlier call set there is no
			// longer shown.
			view.setBackgroundDrawable(frameImage);
			frameImage.start();
		}

		/**
		 * The curve starts at the view's centered position. Its first control point lies within
		 * half the group size each way, and later points step further out, so pieces drift away
		 * from the center.
		 */
		private Path createPath() {
			Path path = new Path();
			// Path coordinates are offsets from the view's laid-out position, because the
			// animation's matrix translates the view by them.
			path.moveTo(0, 0);
			// Integer halving comes before the float step: with a width of 400, x falls in [-200,
			// 200), and y follows the same rule with the height.
			PointF cp1 = new PointF(-groupWidth / 2 + random.nextFloat() * groupWidth, -groupHeight / 2 + random.nextFloat() * groupHeight);
			PointF cp2 = nextControlPoint(cp1);
			PointF cp3 = nextControlPoint(cp2);
			// One cubic segment whose third point is its end, so a piece lands about two outward
			// steps beyond cp1.
			path.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, cp3.x, cp3.y);
			return path;
		}

		/**
		 * Steps outward along the dominant axis, up to 1/8 of that dimension, with up to a quarter
		 * of the other dimension of jitter either way. Origin (100, 20) in 400x800 gives x in
		 * [100, 150) and y in [-180, 220).
		 */
		private PointF nextControlPoint(PointF origin) {
			PointF np;
			// The branches are tested in order, so a point on a diagonal, where |x| equals |y|,
			// takes a horizontal branch, and (0, 0) takes the first branch and steps right.
			if(origin.x >= 0 && Math.abs(origin.x) >= Math.abs(origin.y)) {
				np = new PointF(origin.x + random.nextFloat() * groupWidth / 8, origin.y - groupHeight / 4 + random.nextFloat() * groupHeight / 2);
			} else if(origin.x <= 0 && Math.abs(origin.x) >= Math.abs(origin.y)) {
				np = new PointF(origin.x - random.nextFloat() * groupWidth / 8, origin.y - groupHeight / 4 + random.nextFloat() * groupHeight / 2);
			} else if(origin.y >= 0 && Math.abs(origin.x) <= Math.abs(origin.y)) {
				np = new PointF(origin.x - groupWidth / 4 + random.nextFloat() * groupWidth / 2, origin.y +  random.nextFloat() * groupHeight / 8);
			} else if(origin.y <= 0 && Math.abs(origin.x) <= Math.abs(origin.y)) {
				np = new PointF(origin.x - groupWidth / 4 + random.nextFloat() * groupWidth / 2, origin.y - random.nextFloat() * groupHeight / 8);
			} else {
				// Any finite point matches one of the branches above, so this keeps the point only
				// when a comparison cannot hold.
				np = new PointF(origin.x, origin.y);
			}
			return np;
		}

		private void addFallingBall(final RelativeLayout parent) {
			// falling ball
			final ImageView ball = new ImageView(context);
			parent.addView(ball);
			int typeIndex = random.nextInt(ballImages.length);
			// At density 2.0 minBallSize is 20 px and ballSizeRange is 70 px, so the width is 20
			// to 89 px.
			int width = minBallSize + random.nextInt(ballSizeRange);
			int height = scaleForFrame(typeIndex, width);
			ball.setImageResource(ballImages[typeIndex]);
			ball.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
			// Starts one ball height above the top so the ball enters from out of view.
			Point start = new Point(random.nextInt(groupWidth), 0 - height);
			// The same x as the start makes the fall straight down, and it ends with the ball's
			// bottom edge on the container's bottom.
			Point end = new Point(start.x, groupHeight - height);
			final Path path = new Path();
			path.moveTo(start.x, start.y);
			path.lineTo(end.x, end.y);
			// 300 plus [0, 1500) gives 300 to 1799 ms.
			int duration = minFallDuration + random.nextInt(fallDurationRange);
			// motion
			PathMoveAnimation animation = new PathMoveAnimation(path, parent, ball);
			animation.setDuration(duration);
			// Keeps the ball at its end position after the motion, until clearAnimation runs in
			// the listener.
			animation.setFillAfter(true);
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					ball.clearAnimation();
					if(refreshing) {
						// Assumes the 30 drop frames have consecutive resource ids starting at
						// dropImages[0].
						int[] ids = new int[30];
						for(int i1 = 0; i1 < ids.length; i1++) {
							ids[i1] = dropImages[0] + i1;
						}
						playFrames(ball, ids, 100);
						// 30 frames of 100 ms last 3000 ms, so the ball is removed after one pass.
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								parent.removeView(ball);
							}
						}, 3000);
					} else {
						// When not refreshing, the ball is removed at once with no drop frames.
						parent.removeView(ball);
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
			// start move animation
			ball.startAnimation(animation);
		}

		/**
		 * The view's background must be an AnimationDrawable. Clearing the flags stops respawning
		 * once the current runs end.
		 */
		private void postAnimation(final ViewGroup parent, final View view) {
			view.post(new Runnable() {
				@Override
				public void run() {
					((AnimationDrawable) view.getBackground()).stop();
					view.setVisibility(View.GONE);
					refreshing = false;
					running = false;
				}
			});
		}

		public int dpToPx(float dp) {
			// Adding 0.5 before truncating rounds; 15dp at density 2.625 is 39.375, giving 39px.
			return (int) (dp * (context.getResources().getDisplayMetrics().density) + 0.5F);
		}

		/**
		 * Height for a width that keeps each art type's ratio; type 0 at 70px gives 70 * 47 / 70 =
		 * 47. Unlisted types keep height equal to size.
		 */
		private int scaleForFrame(int type, int size) {
			// size keep x compared to y
			int h = size;
			// Multiplying before dividing keeps precision, and integer division truncates: type 1
			// at 40 px gives 40 * 65 / 70 = 37.
			int x, y;
			switch (type) {
				case 0: {
					y = 70;
					x = 47;
					h = h * x / y;
					break;
				}
				case 1: {
					y = 70;
					x = 65;
					h = h * x / y;
					break;
				}
				case 2: {
					h = h * 69 / 70; break;
				}
				case 3: {
					// Types 3 and 9 give a height greater than the width; type 3 at 62 px gives
					// 70.
					h = h * 70 / 62; break;
				}
				case 4: {
					h = h * 55 / 70; break;
				}
				case 6: {
					h = h * 69 / 70; break;
				}
				case 7: {
					h = h * 62 / 70; break;
				}
				case 8: {
					h = h * 34 / 40; break;
				}
				case 9: {
					h = h * 40 / 37; break;
				}
				case 10: {
					h = h * 24 / 40; break;
				}
				case 11: {
					h = h * 39 / 40; break;
				}
				case 12: {
					h = h * 37 / 40; break;
				}
				case 14: {
					h = h * 38 / 40; break;
				}
			}
			return h;
		}
	}
}
