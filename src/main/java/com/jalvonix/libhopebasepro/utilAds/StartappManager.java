/*
 * Keeps one shared StartApp ad helper per process. createStartapp initializes the SDK and loads
 * and shows an ad, but only when the device is online and no ad is active. The display listener
 * closes and clears the ad when it is hidden, clicked or not displayed, so isStartappAds turns
 * false and a later call can show another.
 */
package com.jalvonix.libhopebasepro.utilAds;

import android.content.Context;

import com.jalvonix.libhopebasepro.utilmethor.CommonVLAds;
import com.jalvonix.libhopebasepro.utilmethor.Util;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartappManager {
    /**
     * Created on the first getStartappAds call; the context from that first call is kept for every
     * later use.
     */
    private static StartappManager startappManager;
    private Context context;
    private StartAppAd startAppAd;

    public StartappManager(Context context) {
        this.context = context;
    }

    public static synchronized StartappManager getStartappAds(Context context) {
        if (startappManager == null) {
            startappManager = new StartappManager(context);
        }
        return startappManager;
    }

    public void createStartapp() {
        // The null check on startAppAd stops a second ad from being created while one is still
        // active.
        if (Util.networkconection(context) && !isStartappAds()) {
            startAppAd = new StartAppAd(context);
            StartAppSDK.init(context, CommonVLAds.STARTAPP_ID, true);
            startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC);
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {
                    removeStartapp();
                }

                @Override
                public void adDisplayed(Ad ad) {

                }

                @Override
                public void adClicked(Ad ad) {
                    removeStartapp();
                }

                @Override
                public void adNotDisplayed(Ad ad) {
                    removeStartapp();
                }
            });
        }
    }

    public boolean isStartappAds() {
        return startAppAd != null;
    }

    /**
     * The field is cleared even when it was already null, and close is skipped in that case.
     */
    public void removeStartapp() {
        try {
            if (startAppAd != null) startAppAd.close();
            startAppAd = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
