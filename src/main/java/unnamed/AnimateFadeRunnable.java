package unnamed;

import android.widget.ImageView;

import com.fentalix.vitalcapacity.base.BaseActivity;

public class AnimateFadeRunnable implements Runnable {
		public final BaseActivity.RefreshAnimator holder;
		public final ImageView firstView;
		public final ImageView secondView;

		public AnimateFadeRunnable(BaseActivity.RefreshAnimator holder, ImageView firstView,
				ImageView secondView) {
			this.holder = holder;
			this.firstView = firstView;
			this.secondView = secondView;
		}

		@Override
		public void run() {
			// The active flag is cleared first, then both views fade to fully transparent over the
			// ring finish delay, so the fade ends when the refresh step starts. Only alpha changes, so the views stay in the layout.
			BaseActivity.RefreshAnimator.setActive(holder, false);
			firstView.animate().alpha(0f)
					.setDuration(BaseActivity.RefreshAnimator.getRingFinishDelay(holder));
			secondView.animate().alpha(0f)
					.setDuration(BaseActivity.RefreshAnimator.getRingFinishDelay(holder));
		}
	}
