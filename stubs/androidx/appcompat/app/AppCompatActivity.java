// Stand-in for androidx.appcompat.app.AppCompatActivity (Google's repository only): the platform
// Activity, its fragment manager handed on as the support one.
package androidx.appcompat.app;

import android.app.Activity;
import android.app.FragmentManager;

public class AppCompatActivity extends Activity {
    public FragmentManager getSupportFragmentManager() {
        // Platform FragmentManager here; AppCompat returns androidx's FragmentManager.
        return getFragmentManager();
    }
}
