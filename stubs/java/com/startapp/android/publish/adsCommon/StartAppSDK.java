// Stand-in for the interstitial ad service's SDK, not the real one: there is no ad service here.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAds) {
    }
}
