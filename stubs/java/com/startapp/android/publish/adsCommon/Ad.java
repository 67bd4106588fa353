// Stand-in for the interstitial ad service's SDK, not the real one: there is no ad service here.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
