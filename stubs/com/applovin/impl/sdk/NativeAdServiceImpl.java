// Stand-in for com.applovin.impl.sdk.NativeAdServiceImpl (AppLovin ad SDK, not served here): only the type, which a load
// listener wrapper keeps.
package com.applovin.impl.sdk;

public class NativeAdServiceImpl {
}
