/*
 * Deferred box step shared by five owner types. Each constructor sets exactly one owner field and
 * nulls the other four, so the constructor chosen decides which branch of run acts. Four owners
 * replay frames through their own static play method, reading frame ids and a delay from the owner
 * at run time. The BackgroundRenderer owner plays nothing; it only hides the box if that owner has
 * stopped.
 */
package unnamed;

import android.view.View;

import com.fentalix.vitalcapacity.MainActivity;
import com.fentalix.vitalcapacity.base.MyApp;

/**
 * Runs once the box's opening frames have had their time: the box then loops its open frames.
 */
public class OpenBoxRunnable implements Runnable {
    /**
     * Exactly one of the five owner fields is non-null, namely the one whose constructor was used.
     */
    public final AbstractChainedSubscriber.RefreshAnimator subscriberAnimator;
    public final ToastUtil.RefreshAnimator toastAnimator;
    public final BackgroundRenderer.RefreshAnimator rendererAnimator;
    public final MyApp.RefreshAnimator appAnimator;
    public final MainActivity.RefreshController mainController;
    public final View boxImage;

    /**
     * Each constructor takes a different owner type, so overload resolution on the argument's
     * static type picks the branch in run.
     */
    public OpenBoxRunnable(AbstractChainedSubscriber.RefreshAnimator animator, View boxImage) {
        this.toastAnimator = null;
        this.subscriberAnimator = animator;
        this.rendererAnimator = null;
        this.appAnimator = null;
        this.mainController = null;
        this.boxImage = boxImage;
    }

    public OpenBoxRunnable(BackgroundRenderer.RefreshAnimator animator, View boxImage) {
        this.toastAnimator = null;
        this.subscriberAnimator = null;
        this.rendererAnimator = animator;
        this.appAnimator = null;
        this.mainController = null;
        this.boxImage = boxImage;
    }

    public OpenBoxRunnable(MyApp.RefreshAnimator animator, View boxImage) {
        this.toastAnimator = null;
        this.subscriberAnimator = null;
        this.rendererAnimator = null;
        this.appAnimator = animator;
        this.mainController = null;
        this.boxImage = boxImage;
    }

    public OpenBoxRunnable(MainActivity.RefreshController controller, View boxImage) {
        this.toastAnimator = null;
        this.subscriberAnimator = null;
        this.rendererAnimator = null;
        this.appAnimator = null;
        this.mainController = controller;
        this.boxImage = boxImage;
    }

    /**
     * Assigns fields in a different order from the other constructors, with the same result: only
     * toastAnimator is non-null.
     */
    public OpenBoxRunnable(ToastUtil.RefreshAnimator toastAnimator, View boxImage) {
        this.subscriberAnimator = null;
        this.rendererAnimator = null;
        this.appAnimator = null;
        this.mainController = null;
        this.toastAnimator = toastAnimator;
        this.boxImage = boxImage;
    }

    @Override
    public void run() {
        // These are independent if-checks, not else-ifs; they act as alternatives only because
        // each constructor sets a single owner.
        if (toastAnimator != null) {
            // Open frame ids and duration come from the toast animator at the moment run executes.
            ToastUtil.RefreshAnimator.runPlayFrames(toastAnimator, boxImage,
                    ToastUtil.RefreshAnimator.getOpenFrameIds(toastAnimator),
                    ToastUtil.RefreshAnimator.getOpenFrameDuration(toastAnimator));
        }
        if (subscriberAnimator != null) {
            AbstractChainedSubscriber.RefreshAnimator.runPlayFrames(subscriberAnimator, boxImage,
                    AbstractChainedSubscriber.RefreshAnimator.getFrameIds(subscriberAnimator),
                    AbstractChainedSubscriber.RefreshAnimator.getBoxDuration(subscriberAnimator));
        }
        // The renderer's animator hides the view if it stopped while the box was opening.
        if (rendererAnimator != null && !BackgroundRenderer.RefreshAnimator.isRunning(rendererAnimator)) {
            // Reached only when the renderer owner has stopped; while it is still running this
            // branch leaves the view as it is.
            boxImage.setVisibility(View.GONE);
        }
        if (appAnimator != null) {
            MyApp.RefreshAnimator.playFrames(appAnimator, boxImage,
                    MyApp.RefreshAnimator.getBagIcons(appAnimator),
                    MyApp.RefreshAnimator.getOpenDelay(appAnimator));
        }
        if (mainController != null) {
            // The ring backgrounds serve as the frames and the ring delay as the timing argument.
            MainActivity.RefreshController.callPlayFrames(mainController, boxImage,
                    MainActivity.RefreshController.getRingBackgrounds(mainController),
                    MainActivity.RefreshController.getRingDelay(mainController));
        }
    }
}
