/*
 * Repeating task that adds a random batch of views to the layout each round, as rockets once the
 * animator is started or as floating items otherwise, then reposts itself while active.
 */
package unnamed;

import android.widget.RelativeLayout;

/**
 * 视图生成任务
 */
public class ViewSpawnTask implements Runnable {

    public final RelativeLayout layout;

    public final RedPacketConfig.RedPacketAnimator spawner;

    public ViewSpawnTask(RedPacketConfig.RedPacketAnimator spawner, RelativeLayout layout) {
        this.spawner = spawner;
        this.layout = layout;
    }

    @Override
    public void run() {
        // 计算新一轮生成多少个视图
        int size = RedPacketConfig.RedPacketAnimator.getRandom(spawner).nextInt(RedPacketConfig.RedPacketAnimator.getFlyingCount(spawner)) + RedPacketConfig.RedPacketAnimator.getRingCount(spawner);

        // The batch size runs from ring count to ring count plus flying count minus one, e.g.
        // flying 3 and ring 2 give 2 to 4.
        if (RedPacketConfig.RedPacketAnimator.isStarted(spawner)) {
            for (int i = 0; i < size; i++) {
                RedPacketConfig.RedPacketAnimator.addRocket(spawner, layout);
            }
        } else {
            for (int i = 0; i < size; i++) {
                RedPacketConfig.RedPacketAnimator.addFloatingItem(spawner, layout);
            }
        }

        // 重复延迟结束后的任务
        if (RedPacketConfig.RedPacketAnimator.isActive(spawner)) {
            // Reposting this same instance keeps the cycle going; once inactive, no further round
            // is scheduled.
            layout.postDelayed(this, RedPacketConfig.RedPacketAnimator.getStepDelay(spawner));
        }
    }
}
