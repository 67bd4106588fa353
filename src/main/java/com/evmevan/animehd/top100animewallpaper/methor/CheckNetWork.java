/*
 * Two static helpers. One asks UtilManager.isConnected whether the device is online. The other
 * decodes an image file, makes it the system wallpaper and tells the user by a toast.
 */
package com.evmevan.animehd.top100animewallpaper.methor;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.evmevan.animehd.top100animewallpaper.R;
import com.obvotec.moduleapi.util.UtilManager;

public class CheckNetWork {

    public static boolean networkconection(Context context) {
        return UtilManager.isConnected(context);
    }

    /**
     * Sets the device wallpaper from the image file at path and tells the user how it went.
     */
    public static void setbackground(Context context, String path) {
        try {
            // Anything thrown here, such as setBitmap's IOException, skips the success toast and
            // shows the error toast instead.
            WallpaperManager.getInstance(context).setBitmap(BitmapFactory.decodeFile(path));
            Toast.makeText(context, R.string.wallpaper_set, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, R.string.error_wallpaper, Toast.LENGTH_SHORT).show();
        }
    }
}
