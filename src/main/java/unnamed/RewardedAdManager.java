/*
 * Stores one listener at construction; the static getter lets tasks reach it through their manager
 * for handleEvent and onRewardedVideoAdClosed.
 */
package unnamed;

/**
 * Holds the listener of a rewarded video; its tasks look the listener up when they run.
 */
public class RewardedAdManager {
    public interface Listener {
        void handleEvent(AdEvent event);

        void onRewardedVideoAdClosed();
    }

    public final Listener listener;

    public RewardedAdManager(Listener listener) {
        this.listener = listener;
    }

    public static Listener getListener(RewardedAdManager manager) {
        return manager.listener;
    }
}
