/*
 * Couples a network name with an adapter that can be replaced. The static helpers take the host as
 * an argument: log tags debug output with the host's name, and setAdapter swaps the adapter in
 * place, so later getAdapter calls return the new one.
 */
package unnamed;

import android.util.Log;

import com.applovin.mediation.adapter.MaxAdapter;

/**
 * Holds one mediation adapter under its network name.
 */
public class AdapterHost {
    public final String name;
    public MaxAdapter adapter;

    public AdapterHost(String name, MaxAdapter adapter) {
        this.name = name;
        this.adapter = adapter;
    }

    public static void log(AdapterHost host, String message) {
        Log.d("AdapterHost", host.name + ": " + message);
    }

    public static MaxAdapter getAdapter(AdapterHost host) {
        return host.adapter;
    }

    public static void setAdapter(AdapterHost host, MaxAdapter adapter) {
        host.adapter = adapter;
    }
}
