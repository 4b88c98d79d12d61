package unnamed;

import com.google.android.exoplayer2.ui.PlayerControlView;

/**
 * Runnable that hides the given control view when run.
 */
public class ControlsHideTask implements Runnable {
   public final PlayerControlView view;

   public ControlsHideTask(PlayerControlView playercontrolview) {
      this.view = playercontrolview;
   }

   @Override
   public void run() {
      this.view.hide();
   }
}
