/*
 * Defers the owner's layout-preparation step: run forwards the owner and the layout, both fixed
 * when the runnable is built, to runPrepareLayout.
 */
package unnamed;

import android.view.ViewGroup;

import com.fentalix.vitalcapacity.base.BaseActivity;

/**
 * Starts the refresh step once the ring has had its time.
 */
public class RefreshRunnable implements Runnable {
    public final BaseActivity.RefreshAnimator owner;
    public final ViewGroup layout;

    public RefreshRunnable(BaseActivity.RefreshAnimator owner, ViewGroup layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void run() {
        BaseActivity.RefreshAnimator.runPrepareLayout(owner, layout);
    }
}
