/*
 * Clears the effect builder's animating flag, then logs the time elapsed since the stored start
 * along with the builder's fall timeout.
 */
package unnamed;

import android.util.Log;

import com.fentalix.vitalcapacity.CapacityRocketActivity;

public class RefreshLogTask
    implements Runnable
{

    public void run()
    {
        CapacityRocketActivity.EffectBuilder.setAnimating(effectBuilder, false);
        // Measured when run executes: a start time 1500 ms earlier logs t2=1500.
        Log.i("refresh", "t2=" + (System.currentTimeMillis() - time) + ",flowHeartDuration=" + CapacityRocketActivity.EffectBuilder.getFallTimeout(effectBuilder));
    }

    public final CapacityRocketActivity.EffectBuilder effectBuilder;
    public final long time;

    public RefreshLogTask(CapacityRocketActivity.EffectBuilder effectBuilder, long time)
    {
        this.effectBuilder = effectBuilder;
        this.time = time;
    }
}
