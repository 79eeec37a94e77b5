/*
 * Static checks around setting a wallpaper. isChooserForced is fixed to false, and the fallback is
 * the system ACTION_SET_WALLPAPER picker, which is probed through the package manager before it is
 * started.
 */
package com.mivorio.dev337735.app651942;

import android.app.Activity;
import android.content.Intent;

/**
 * The wallpaper routes beside the ATTACH_DATA chooser.
 */
final class WallpaperCompat {
    private WallpaperCompat() {
    }

    /**
     * Whether old devices take the chooser route too instead of writing the wallpaper directly.
     */
    static boolean isChooserForced() {
        return false;
    }

    /**
     * Whether a system wallpaper picker can be opened.
     */
    static boolean hasFallbackHandler() {
        MivorioApplication app = MivorioApplication.getInstance();
        // resolveActivity returns null when no installed app handles the intent, which makes this
        // false.
        return new Intent(Intent.ACTION_SET_WALLPAPER).resolveActivity(app.getPackageManager()) != null;
    }

    static void openFallback(Activity activity) {
        // startActivity throws ActivityNotFoundException when no handler exists, so call
        // hasFallbackHandler first.
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
