/*
 * Shared constants: pieces of a wallpaper site's query URLs, a 480 by 800 crop size, an
 * external-storage folder path, and a key name passed between components.
 */
package com.evmevan.animehd.top100animewallpaper.methor;

import android.os.Environment;

public class CommonVL {
    public static final String HTTP_CROP = "https://wall.alphacoders.com/crop.php?id=";
    public static final String HTTP_LINK_A="/by_sub_category.php?id=173025&name=Fairy+Tail+Wallpapers&page=";
    public static final String WH_CROP = "&w=480&h=800&type=stretch";
    public static final String FILE_NAME = Environment.getExternalStorageDirectory()+"/DRAW_IMG";
    public static final String LINK_IMG = "LINK_IMG";
    public static final String PAGER = "&page=";
}
