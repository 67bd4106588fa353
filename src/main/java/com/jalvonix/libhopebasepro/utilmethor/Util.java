/*
 * True only when the system reports an active network that is connected; offline,
 * getActiveNetworkInfo gives null and the answer is false.
 */
package com.jalvonix.libhopebasepro.utilmethor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Util {

    public static boolean networkconection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
