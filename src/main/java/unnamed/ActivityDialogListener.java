/*
 * Bridges a BackDialog's two buttons to the MainActivity it was built with: cancelling calls
 * MainActivity.callLoadInterstitialAd and going back calls MainActivity.callShowNativeAd, each
 * with the stored activity.
 */
package unnamed;

import android.view.View;

import com.fentalix.vitalcapacity.MainActivity;
import com.fentalix.vitalcapacity.base.BackDialog;

public class ActivityDialogListener implements BackDialog.BackDialogListener {

    public final MainActivity activity;

    public ActivityDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(View view) {
        MainActivity.callLoadInterstitialAd(activity);
    }

    @Override
    public void onBack(View view) {
        MainActivity.callShowNativeAd(activity);
    }
}
