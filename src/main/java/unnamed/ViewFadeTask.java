/*
 * Marks the animator as not running, then fades both image views to fully transparent over the
 * animator's fade duration. ViewPropertyAnimator starts these animations by itself.
 */
package unnamed;

import android.widget.ImageView;

public class ViewFadeTask implements Runnable {
   public final RefreshConstants.RefreshAnimator animator;
   public final ImageView firstView;
   public final ImageView secondView;

   public ViewFadeTask(RefreshConstants.RefreshAnimator animator, ImageView firstView, ImageView secondView) {
      this.animator = animator;
      this.firstView = firstView;
      this.secondView = secondView;
   }

   @Override
   public void run() {
      RefreshConstants.RefreshAnimator.setRunning(animator, false);
      firstView.animate().alpha(0f).setDuration(RefreshConstants.RefreshAnimator.getFadeDuration(animator));
      secondView.animate().alpha(0f).setDuration(RefreshConstants.RefreshAnimator.getFadeDuration(animator));
   }
}
