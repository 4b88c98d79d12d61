package unnamed;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.fentalix.vitalcapacity.score.ScoreRocketDialog;

public class AnimationStartListener implements Animation.AnimationListener {

    public final ScoreRocketDialog.RocketEffects owner;
    public final ViewGroup container;
    public final ImageView imageView;

    public AnimationStartListener(ScoreRocketDialog.RocketEffects owner, ViewGroup container, ImageView imageView) {
        this.owner = owner;
        this.container = container;
        this.imageView = imageView;
    }

    /**
     * The work is posted to the owner's handler, so it runs after this animation callback
     * returns rather than inside it.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        // 投递到主线程的消息队列中执行
        ScoreRocketDialog.RocketEffects.getHandler(owner).post(new RemoveViewRunnable2(this));
    }

    /**
     * Only the start event is acted on.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
