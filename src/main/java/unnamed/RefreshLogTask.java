package unnamed;

import android.util.Log;

import com.fentalix.vitalcapacity.CapacityRocketActivity;

public class RefreshLogTask
    implements Runnable
{

    public void run()
    {
        // Clears the animating flag, then logs milliseconds since the supplied time. For example,
        // time 1000 and now 1450 logs t2=450.
        CapacityRocketActivity.EffectBuilder.setAnimating(effectBuilder, false);
        long l1 = System.currentTimeMillis();
        long l2 = time;
        long i = CapacityRocketActivity.EffectBuilder.getFallTimeout(effectBuilder);
        Log.i("refresh", (new StringBuilder("t2=")).append(l1 - l2).append(",flowHeartDuration=").append(i).toString());
    }

    public final CapacityRocketActivity.EffectBuilder effectBuilder;
    public final long time;

    public RefreshLogTask(CapacityRocketActivity.EffectBuilder effectbuilder, long l)
    {
        super();
        effectBuilder = effectbuilder;
        time = l;
    }
}
