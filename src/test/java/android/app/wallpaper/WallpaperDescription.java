package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this Android 16 type in its methods, so on
 * SDK 35, which lacks it, WallpaperManager cannot load; this empty placeholder lets it.
 */
public final class WallpaperDescription {
}
