/*
 * Pairs an adapter name with its listener. log writes debug lines tagged "RewardedAdapter" in the
 * form "name: message", so the name "x" and the message "loaded" give "x: loaded".
 */
package unnamed;

import android.util.Log;

/**
 * A rewarded-video adapter of one ad network: its name and the listener it reports to.
 */
public class RewardedAdapter {
    public interface Listener {
        void onRewardedVideoAdClicked(String instanceId);
    }

    public final String name;
    public final Listener listener;

    public RewardedAdapter(String name, Listener listener) {
        this.name = name;
        this.listener = listener;
    }

    public static Listener getListener(RewardedAdapter adapter) {
        return adapter.listener;
    }

    public static void log(RewardedAdapter adapter, String message) {
        Log.d("RewardedAdapter", adapter.name + ": " + message);
    }
}
