/*
 * Forwards a click on its view, with the clicked view, to the dialog's onCloseClick. It keeps no
 * state beyond the dialog.
 */
package unnamed;

import android.view.View;

import com.fentalix.vitalcapacity.score.ScoreRocketDialog;

/**
 * The score dialog's close image: closes the dialog.
 */
public class CloseClickListener implements View.OnClickListener {
    public final ScoreRocketDialog dialog;

    public CloseClickListener(ScoreRocketDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onCloseClick(v);
    }
}
