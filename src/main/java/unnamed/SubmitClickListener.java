package unnamed;

import android.view.View;

import com.fentalix.vitalcapacity.score.CommentRocketDialog;

/**
 * The comment dialog's submit button: starts the dialog's submit countdown.
 */
public class SubmitClickListener implements View.OnClickListener {
    public final CommentRocketDialog dialog;

    public SubmitClickListener(CommentRocketDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onSubmitClick(v);
    }
}
