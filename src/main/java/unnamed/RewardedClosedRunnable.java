/*
 * Tells the listener that RewardedAdManager.getListener returns for the stored manager that the
 * rewarded video ad has closed.
 */
package unnamed;

public class RewardedClosedRunnable implements Runnable {
	public final RewardedAdManager owner;

	public RewardedClosedRunnable(RewardedAdManager adManager) {
		owner = adManager;
	}

	@Override
	public void run() {
		RewardedAdManager.getListener(this.owner).onRewardedVideoAdClosed();
	}
}
