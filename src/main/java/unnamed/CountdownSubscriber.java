/*
 * Handles each tick by first letting the chained base class process it, then calling
 * CommentRocketDialog.onSubmitSuccess. The tick value itself is not read.
 */
package unnamed;

import com.fentalix.vitalcapacity.score.CommentRocketDialog;

/**
 * Receives the comment dialog's one-second tick: then shows the success toast and closes the
 * dialog. The subscription is held by the dialog's CompositeCancellable, so closing the dialog
 * first cancels the tick.
 */
public class CountdownSubscriber extends AbstractChainedSubscriber<Long> {
    public final CommentRocketDialog dialog;

    public CountdownSubscriber(CommentRocketDialog dialog, CompositeCancellable subscriptions) {
        super(subscriptions);
        this.dialog = dialog;
    }

    @Override
    public void onNext(Long tick) {
        super.onNext(tick);
        CommentRocketDialog.onSubmitSuccess(dialog);
    }
}
