/*
 * Hands the stored AdEvent to the listener that RewardedAdManager.getListener returns for the
 * stored manager when run executes.
 */
package unnamed;

public class AdEventRunnable implements Runnable {
	public final RewardedAdManager adManager;
	public final AdEvent event;

	public AdEventRunnable(RewardedAdManager rewardedAdManager, AdEvent adEvent) {
		adManager = rewardedAdManager;
		event = adEvent;
	}

	@Override
	public void run() {
		RewardedAdManager.getListener(this.adManager).handleEvent(event);
	}
}
