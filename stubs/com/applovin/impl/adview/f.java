// Stand-in for com.applovin.impl.adview.f (AppLovin ad SDK, not served here): a control view of the ad view.
package com.applovin.impl.adview;

import android.content.Context;
import android.view.View;

public class f extends View {
    public f(Context context) {
        super(context);
    }
}
