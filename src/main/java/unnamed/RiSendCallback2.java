/*
 * Result callback for sending RI: each delivered response is logged at debug level as a success
 * under RiSender's tag, and a failure produces no action.
 */
package unnamed;

import android.util.Log;

public class RiSendCallback2 implements ApiCallback<RiResponse> {
    public final RiSender owner;

    public RiSendCallback2(RiSender owner) {
        this.owner = owner;
    }


    @Override public void onResponse(ApiCall<RiResponse> call, ApiResponse<RiResponse> response) {
        Log.d(RiSender.getTag(), "send RI success");
    }

    @Override public void onFailure(ApiCall<RiResponse> call, Throwable throwable) {
    }
}
