package unnamed;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class RandomViewSpawner implements Runnable {
   public final RefreshBoxEffects.RefreshBoxAnimatorAlt animator;
   public final RelativeLayout layout;

   public RandomViewSpawner(RefreshBoxEffects.RefreshBoxAnimatorAlt refreshboxanimatoralt, RelativeLayout relativelayout) {
      animator = refreshboxanimatoralt;
      layout = relativelayout;
   }

   @Override
   public void run() {
      int count;
      int i = 0;
      // Count lies in [minCount, minCount + countRange - 1]. For example, min 3 and range 4 give 3
      // to 6. nextInt throws unless countRange is positive.
      count = RefreshBoxEffects.RefreshBoxAnimatorAlt.getRandom(animator).nextInt(RefreshBoxEffects.RefreshBoxAnimatorAlt.getCountRange(animator))
            + RefreshBoxEffects.RefreshBoxAnimatorAlt.getMinCount(animator);
      // The spawn method is chosen once for the whole batch.
      if (RefreshBoxEffects.RefreshBoxAnimatorAlt.useViewGroup(animator)) {
         while (i < count) {
            RefreshBoxEffects.RefreshBoxAnimatorAlt.spawnInGroup(animator, (ViewGroup) layout);
            i++;
         }
      } else {
         while (i < count) {
            RefreshBoxEffects.RefreshBoxAnimatorAlt.spawnInLayout(animator, layout);
            i++;
         }
      }
      // Reschedules itself while the animation is running.
      if (RefreshBoxEffects.RefreshBoxAnimatorAlt.isRunning(animator)) {
         // Once isRunning is false, no further batch is posted and the cycle ends.
         layout.postDelayed(this, RefreshBoxEffects.RefreshBoxAnimatorAlt.getDelay(animator));
      }
   }
}
