/*
 * Passes the comment dialog's dismissal, with its DialogInterface, to the score dialog's
 * onDialogDismiss. It keeps only the score dialog reference.
 */
package unnamed;

import android.content.DialogInterface;

import com.fentalix.vitalcapacity.score.ScoreRocketDialog;

/**
 * Closes the score dialog once the comment dialog it opened has closed.
 */
public class CommentDismissListener implements DialogInterface.OnDismissListener {
    public final ScoreRocketDialog dialog;

    public CommentDismissListener(ScoreRocketDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dialog.onDialogDismiss(dialogInterface);
    }
}
