/*
 * Animator listener that chains the next refresh step: when the animator ends it logs under the
 * "refresh" tag and, if the owning MainActivity.RefreshController still reports running, calls
 * callOpenBox with the four views captured at construction. Start, cancel and repeat do nothing.
 */
package unnamed;

import android.animation.Animator;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fentalix.vitalcapacity.MainActivity;

public class AnimatorEndHandler implements Animator.AnimatorListener {
    public final MainActivity.RefreshController owner;
    public final ViewGroup group;
    public final ImageView image;
    public final RelativeLayout layout;
    public final ImageView overlayImage;

    public AnimatorEndHandler(MainActivity.RefreshController owner, ViewGroup group, ImageView image,
        RelativeLayout layout, ImageView overlayImage) {
        this.owner = owner;
        this.group = group;
        this.image = image;
        this.layout = layout;
        this.overlayImage = overlayImage;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Log.i("refresh", "onAnimationEnd");
        // The running check lets a stopped controller end the chain; an Animator cancel also calls
        // onAnimationEnd, so it reaches this check too.
        if (MainActivity.RefreshController.isRunning(this.owner)) {
            MainActivity.RefreshController.callOpenBox(this.owner, this.group, image, layout, overlayImage);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
