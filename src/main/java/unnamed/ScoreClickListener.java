/*
 * Each score image gets its own listener, fixed to one score. A click passes that score and the
 * clicked view to ScoreRocketDialog.onScoreClick.
 */
package unnamed;

import android.view.View;

import com.fentalix.vitalcapacity.score.ScoreRocketDialog;

/**
 * One score image of the score dialog: picks its score (1 to 5), which lights the images up to it.
 */
public class ScoreClickListener implements View.OnClickListener {
    public final ScoreRocketDialog dialog;
    public final int score;

    public ScoreClickListener(ScoreRocketDialog dialog, int score) {
        this.dialog = dialog;
        this.score = score;
    }

    @Override
    public void onClick(View v) {
        dialog.onScoreClick(score, v);
    }
}
