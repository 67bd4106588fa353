package com.evmevan.animehd.top100animewallpaper.methor;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.evmevan.animehd.top100animewallpaper.R;

public class CheckNetWork {

    public static boolean networkconection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Sets the device wallpaper from the image file at path and tells the user how it went.
     */
    public static void setbackground(Context context, String path) {
        try {
            WallpaperManager.getInstance(context).setBitmap(BitmapFactory.decodeFile(path));
            Toast.makeText(context, R.string.wallpaper_set, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, R.string.error_wallpaper, Toast.LENGTH_SHORT).show();
        }
    }
}
