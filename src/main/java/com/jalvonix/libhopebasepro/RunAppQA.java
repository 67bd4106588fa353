/*
 * Static entry points that reach the single StartappManager through getStartappAds, always passing
 * the application context rather than the activity.
 */
package com.jalvonix.libhopebasepro;

import android.app.Activity;

import com.jalvonix.libhopebasepro.utilAds.StartappManager;

/**
 * The app's entry to the ads: RunAdsMode once in onCreate, startADSMode in every onResume.
 */
public class RunAppQA {

    /**
     * Creates the shared StartappManager with the application context, which it keeps for good.
     */
    public static void RunAdsMode(Activity activity) {
        // The returned manager is discarded; the call only makes sure the instance exists before
        // the first resume asks for an ad.
        StartappManager.getStartappAds(activity.getApplicationContext());
    }

    /**
     * Asks for an interstitial; StartappManager shows one at a time.
     */
    public static void startADSMode(Activity activity) {
        StartappManager.getStartappAds(activity.getApplicationContext()).createStartapp();
    }
}
