/*
 * Serves four owners with one Runnable: each constructor sets exactly one owner field and leaves
 * the other three null. run takes the first non-null branch. Three branches hand the box plus a
 * frame list and a duration, read from that owner when the task runs, to the owner's frame player.
 * The RedPacketConfig branch instead clears a flag and fades two images.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.fentalix.vitalcapacity.Welcome;
import com.fentalix.vitalcapacity.base.BackDialog;
import com.fentalix.vitalcapacity.score.ScoreRocketDialog;

/**
 * Welcome's animator, BackDialog's animator, ScoreRocketDialog's effects: runs once the box's
 * opening frames have had their time, and the box then loops its open frames. RedPacketConfig's
 * animator: clears the started flag and fades both ring images out over the finish offset it was
 * posted ahead with.
 */
public class BoxOpenTask implements Runnable {
    /**
     * The four owner fields are checked in this order in run; since only one is ever set per
     * instance, the order decides nothing in practice.
     */
    public final Welcome.RefreshAnimator welcomeAnimator;
    public final BackDialog.RefreshAnimator backAnimator;
    public final ScoreRocketDialog.RocketEffects scoreEffects;
    public final RedPacketConfig.RedPacketAnimator packetAnimator;
    public final View box;
    /**
     * Set only by the RedPacketConfig constructor; the other constructors leave it null, and only
     * the RedPacketConfig branch reads it.
     */
    public final ImageView backgroundImage;

    public BoxOpenTask(Welcome.RefreshAnimator animator, View box) {
        this.welcomeAnimator = animator;
        this.backAnimator = null;
        this.scoreEffects = null;
        this.packetAnimator = null;
        this.box = box;
        this.backgroundImage = null;
    }

    public BoxOpenTask(BackDialog.RefreshAnimator animator, View box) {
        this.welcomeAnimator = null;
        this.backAnimator = animator;
        this.scoreEffects = null;
        this.packetAnimator = null;
        this.box = box;
        this.backgroundImage = null;
    }

    public BoxOpenTask(ScoreRocketDialog.RocketEffects effects, View box) {
        this.welcomeAnimator = null;
        this.backAnimator = null;
        this.scoreEffects = effects;
        this.packetAnimator = null;
        this.box = box;
        this.backgroundImage = null;
    }

    /**
     * The box image goes into the shared box field, typed as View, which is enough for animate();
     * the second image is kept beside it for the second fade.
     */
    public BoxOpenTask(RedPacketConfig.RedPacketAnimator animator, ImageView boxImage, ImageView backgroundImage) {
        this.welcomeAnimator = null;
        this.backAnimator = null;
        this.scoreEffects = null;
        this.packetAnimator = animator;
        this.box = boxImage;
        this.backgroundImage = backgroundImage;
    }

    @Override
    public void run() {
        if (welcomeAnimator != null) {
            // Welcome branch: the frames are getCloudRes and the duration is getScaleDuration.
            Welcome.RefreshAnimator.callPlayFrames(welcomeAnimator, box,
                    Welcome.RefreshAnimator.getCloudRes(welcomeAnimator),
                    Welcome.RefreshAnimator.getScaleDuration(welcomeAnimator));
        } else if (backAnimator != null) {
            // BackDialog branch: the frames are getExtraResIds and the duration is getBoxDuration.
            BackDialog.RefreshAnimator.callAnimateFrames(backAnimator, box,
                    BackDialog.RefreshAnimator.getExtraResIds(backAnimator),
                    BackDialog.RefreshAnimator.getBoxDuration(backAnimator));
        } else if (scoreEffects != null) {
            // ScoreRocketDialog branch: the frames are getRingFrames and the duration is
            // getBoxDelay.
            ScoreRocketDialog.RocketEffects.animateFramesFor(scoreEffects, box,
                    ScoreRocketDialog.RocketEffects.getRingFrames(scoreEffects),
                    ScoreRocketDialog.RocketEffects.getBoxDelay(scoreEffects));
        } else if (packetAnimator != null) {
            // The started flag is cleared before the fades begin; the fades then finish on their
            // own without further calls.
            RedPacketConfig.RedPacketAnimator.setStarted(packetAnimator, false);
            // A ViewPropertyAnimator starts by itself on the next frame, so no start() is needed.
            // Both fades use getFinishOffset as their duration and end together.
            box.animate().alpha(0f).setDuration(RedPacketConfig.RedPacketAnimator.getFinishOffset(packetAnimator));
            backgroundImage.animate().alpha(0f).setDuration(RedPacketConfig.RedPacketAnimator.getFinishOffset(packetAnimator));
        }
    }
}
