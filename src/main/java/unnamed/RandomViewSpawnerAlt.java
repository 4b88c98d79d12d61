/*
 * Spawns one batch of views of random size into the layout, then reposts itself after the
 * animator's start delay for as long as the animator reports running. The random source, the
 * counts, the flags and the delay are read from the animator on every run, so changes between
 * batches take effect on the next batch. Whether a batch is made of flying images or falling items
 * is decided by isActive at the start of each run.
 */
package unnamed;

import android.widget.RelativeLayout;

public class RandomViewSpawnerAlt implements Runnable {
   public final AdManager.RefreshBoxAnimatorAlt animator;
   public final RelativeLayout layout;

   public RandomViewSpawnerAlt(AdManager.RefreshBoxAnimatorAlt animator, RelativeLayout layout) {
      this.animator = animator;
      this.layout = layout;
   }

   @Override
   public void run() {
      int count;
      int i = 0;
      // Count lies in [minCount, minCount + countRange - 1]. For example, min 3 and range 4 give 3
      // to 6. nextInt throws unless countRange is positive.
      count = AdManager.RefreshBoxAnimatorAlt.getRandom(animator).nextInt(AdManager.RefreshBoxAnimatorAlt.getFlyingCount(animator))
            + AdManager.RefreshBoxAnimatorAlt.getRingCount(animator);
      // The spawn method is chosen once for the whole batch.
      if (AdManager.RefreshBoxAnimatorAlt.isActive(animator)) {
         // With a minimum of zero the batch can be empty, but the rescheduling below still
         // happens.
         while (i < count) {
            AdManager.RefreshBoxAnimatorAlt.doAddFlyingImage(animator, layout);
            i++;
         }
      } else {
         while (i < count) {
            AdManager.RefreshBoxAnimatorAlt.doAddFallingItem(animator, layout);
            i++;
         }
      }
      // Reschedules itself while the animation is running.
      if (AdManager.RefreshBoxAnimatorAlt.isRunning(animator)) {
         // Once isRunning is false, no further batch is posted and the cycle ends.
         layout.postDelayed(this, AdManager.RefreshBoxAnimatorAlt.getStartDelay(animator));
      }
   }
}
