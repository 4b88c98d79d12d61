/*
 * Cancel calls the activity's static callShowAd and keeps the screen open. Back sets
 * MainActivity.RESULT_CODE before finish, since a result must be set before finishing for the
 * caller to receive it.
 */
package unnamed;

import android.view.View;

import com.fentalix.vitalcapacity.CapacityRocketActivity;
import com.fentalix.vitalcapacity.MainActivity;
import com.fentalix.vitalcapacity.base.BackDialog;

/**
 * The measurement screen's back dialog: cancel stays and shows an interstitial, back leaves with
 * the result code on which the home screen reloads its ads.
 */
public class BackConfirmListener implements BackDialog.BackDialogListener {
    public final CapacityRocketActivity activity;

    public BackConfirmListener(CapacityRocketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(View view) {
        CapacityRocketActivity.callShowAd(activity);
    }

    @Override
    public void onBack(View view) {
        activity.setResult(MainActivity.RESULT_CODE);
        activity.finish();
    }
}
