/*
 * Broadcast receiver that answers every delivered intent, whatever its action or extras, by
 * running NetworkStateChecker.check with the receiving context.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ConnectivityReceiver extends BroadcastReceiver {
    public final ReceiverOwner owner;

    public ConnectivityReceiver(ReceiverOwner owner) {
        this.owner = owner;
    }

    @Override public void onReceive(Context context, Intent intent) {
        NetworkStateChecker.check(context);
    }
}
