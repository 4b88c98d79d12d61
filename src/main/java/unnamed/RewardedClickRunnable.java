/*
 * Reports a click for the stored instance id to the adapter's listener and then logs it through
 * RewardedAdapter.log, holding this runnable's own monitor for both calls.
 */
package unnamed;

public class RewardedClickRunnable implements Runnable {
	public final RewardedAdapter adapter;
	public final String instanceId;

	public RewardedClickRunnable(RewardedAdapter adapter, String instanceId) {
		this.adapter = adapter;
		this.instanceId = instanceId;
	}

	@Override
	public void run() {
		synchronized (this) {
			RewardedAdapter.getListener(this.adapter).onRewardedVideoAdClicked(this.instanceId);
			RewardedAdapter.log(this.adapter, "onRewardedVideoAdClicked() instanceId=" + this.instanceId);
		}
	}
}
