/*
 * Callback for the RiData send: a response only writes a debug log line under RiSender's tag, and
 * a failure does nothing.
 */
package unnamed;

import android.util.Log;

public class RiSendCallback implements ApiCallback<RiData> {

    public final RiSender owner;

    public RiSendCallback(RiSender owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(ApiCall<RiData> call, ApiResponse<RiData> response) {
        Log.d(RiSender.getTag(), "send RI success");
    }

    @Override
    public void onFailure(ApiCall<RiData> call, Throwable t) {
    }
}
