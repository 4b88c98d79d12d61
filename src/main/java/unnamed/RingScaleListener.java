/*
 * One animator listener is shared by six animator kinds: each constructor stores one animator and
 * nulls the other five. When the animation ends, the listener forwards the root view, ring image,
 * layer and box image to that animator's open-box method, but only while that animator still
 * reports running. The four views mean the same for every kind, so callers only choose which
 * constructor to use.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;
import android.animation.Animator;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fentalix.vitalcapacity.Welcome;
import com.fentalix.vitalcapacity.ResultRocketDialog;

/**
 * When the ring has grown, opens the box while its animator still runs.
 */
public class RingScaleListener extends AnimatorListenerAdapter {
    /**
     * Of the six owner fields at most one is non-null, and which one is set is all that makes
     * instances behave differently.
     */
    public final AbstractChainedSubscriber.RefreshAnimator subscriberAnimator;
    public final ResultRocketDialog.ResultAnimator resultAnimator;
    public final RefreshConstants.RefreshAnimator constantsAnimator;
    public final BgBitmapMode.BgRefreshAnimator bgAnimator;
    public final RefreshBitmapHelper.RefreshAnimator bitmapAnimator;
    public final Welcome.RefreshAnimator welcomeAnimator;
    /**
     * These views are only passed through to the open-box call; the listener itself never changes
     * them.
     */
    public final ViewGroup rootView;
    public final ImageView ringImage;
    public final RelativeLayout layer;
    public final ImageView boxImage;

    /**
     * Binds to an AbstractChainedSubscriber animator, whose open-box step is runOpenBox.
     */
    public RingScaleListener(AbstractChainedSubscriber.RefreshAnimator animator, ViewGroup rootView, ImageView ringImage,
            RelativeLayout layer, ImageView boxImage) {
        this.resultAnimator = null;
        this.constantsAnimator = null;
        this.subscriberAnimator = animator;
        this.bgAnimator = null;
        this.bitmapAnimator = null;
        this.welcomeAnimator = null;
        this.rootView = rootView;
        this.ringImage = ringImage;
        this.layer = layer;
        this.boxImage = boxImage;
    }

    /**
     * Binds to a BgBitmapMode animator, whose open-box step is callOpenBox.
     */
    public RingScaleListener(BgBitmapMode.BgRefreshAnimator animator, ViewGroup rootView, ImageView ringImage,
            RelativeLayout layer, ImageView boxImage) {
        this.resultAnimator = null;
        this.constantsAnimator = null;
        this.subscriberAnimator = null;
        this.bgAnimator = animator;
        this.bitmapAnimator = null;
        this.welcomeAnimator = null;
        this.rootView = rootView;
        this.ringImage = ringImage;
        this.layer = layer;
        this.boxImage = boxImage;
    }

    /**
     * Binds to a RefreshBitmapHelper animator, opened through runOpenBox.
     */
    public RingScaleListener(RefreshBitmapHelper.RefreshAnimator animator, ViewGroup rootView, ImageView ringImage,
            RelativeLayout layer, ImageView boxImage) {
        this.resultAnimator = null;
        this.constantsAnimator = null;
        this.subscriberAnimator = null;
        this.bgAnimator = null;
        this.bitmapAnimator = animator;
        this.welcomeAnimator = null;
        this.rootView = rootView;
        this.ringImage = ringImage;
        this.layer = layer;
        this.boxImage = boxImage;
    }

    /**
     * Binds to a Welcome animator, opened through callOpenBox.
     */
    public RingScaleListener(Welcome.RefreshAnimator animator, ViewGroup rootView, ImageView ringImage,
            RelativeLayout layer, ImageView boxImage) {
        this.resultAnimator = null;
        this.constantsAnimator = null;
        this.subscriberAnimator = null;
        this.bgAnimator = null;
        this.bitmapAnimator = null;
        this.welcomeAnimator = animator;
        this.rootView = rootView;
        this.ringImage = ringImage;
        this.layer = layer;
        this.boxImage = boxImage;
    }

    /**
     * Binds to a ResultRocketDialog animator, opened through accessOpenBox.
     */
    public RingScaleListener(ResultRocketDialog.ResultAnimator resultAnimator, ViewGroup rootView, ImageView ringImage,
            RelativeLayout layer, ImageView boxImage) {
        this.subscriberAnimator = null;
        this.bgAnimator = null;
        this.bitmapAnimator = null;
        this.welcomeAnimator = null;
        this.resultAnimator = resultAnimator;
        this.constantsAnimator = null;
        this.rootView = rootView;
        this.ringImage = ringImage;
        this.layer = layer;
        this.boxImage = boxImage;
    }

    /**
     * Binds to a RefreshConstants animator, opened through invokeOpenBox.
     */
    public RingScaleListener(RefreshConstants.RefreshAnimator constantsAnimator, ViewGroup rootView, ImageView ringImage,
            RelativeLayout layer, ImageView boxImage) {
        this.subscriberAnimator = null;
        this.bgAnimator = null;
        this.bitmapAnimator = null;
        this.welcomeAnimator = null;
        this.resultAnimator = null;
        this.constantsAnimator = constantsAnimator;
        this.rootView = rootView;
        this.ringImage = ringImage;
        this.layer = layer;
        this.boxImage = boxImage;
    }

    /**
     * onAnimationEnd fires on cancel too, so whether the box opens depends on the owner's running
     * flag, not on how the animation ended.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // Each branch tests for null before isRunning, so the static accessors are only ever given
        // a non-null owner. With one owner set, at most one open-box call happens per end.
        if (resultAnimator != null && ResultRocketDialog.ResultAnimator.isRunning(resultAnimator)) {
            ResultRocketDialog.ResultAnimator.accessOpenBox(resultAnimator, rootView, ringImage, layer, boxImage);
        }
        if (constantsAnimator != null && RefreshConstants.RefreshAnimator.isRunning(constantsAnimator)) {
            RefreshConstants.RefreshAnimator.invokeOpenBox(constantsAnimator, rootView, ringImage, layer, boxImage);
        }
        if (welcomeAnimator != null && Welcome.RefreshAnimator.isRunning(welcomeAnimator)) {
            Welcome.RefreshAnimator.callOpenBox(welcomeAnimator, rootView, ringImage, layer, boxImage);
        }
        if (subscriberAnimator != null && AbstractChainedSubscriber.RefreshAnimator.isRunning(subscriberAnimator)) {
            AbstractChainedSubscriber.RefreshAnimator.runOpenBox(subscriberAnimator, rootView, ringImage, layer, boxImage);
        }
        if (bgAnimator != null && BgBitmapMode.BgRefreshAnimator.isRunning(bgAnimator)) {
            BgBitmapMode.BgRefreshAnimator.callOpenBox(bgAnimator, rootView, ringImage, layer, boxImage);
        }
        // The bitmap-helper branch comes last, but while a single owner is set the order of the
        // six branches has no effect.
        if (bitmapAnimator != null && RefreshBitmapHelper.RefreshAnimator.isRunning(bitmapAnimator)) {
            RefreshBitmapHelper.RefreshAnimator.runOpenBox(bitmapAnimator, rootView, ringImage, layer, boxImage);
        }
    }
}
