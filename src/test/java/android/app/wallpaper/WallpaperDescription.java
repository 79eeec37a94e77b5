package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class in its method
 * signatures, which android-all 15 lacks; without it WallpaperManager can't load under SDK 35.
 */
public final class WallpaperDescription {
}
