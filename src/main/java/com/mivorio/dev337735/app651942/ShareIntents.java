/*
 * The installer checks read the installer package name through the application singleton, so
 * MivorioApplication.onCreate must have run first. The link helpers turn a Play sublink of the
 * form "details?id=pkg" into other store formats. openUrl tries a primary URL and then a fallback,
 * and createShareIntent builds the text share chooser that the dashboard's Share item starts.
 */
package com.mivorio.dev337735.app651942;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Store detection, store links and the intents the app shares with.
 */
final class ShareIntents {
    private static final String PLAY_DETAILS = "details?id=";

    private ShareIntents() {
    }

    private static String installerPackage() {
        MivorioApplication app = MivorioApplication.getInstance();
        return app.getPackageManager().getInstallerPackageName(app.getPackageName());
    }

    /**
     * equals is called on the constant, so a null installer name, as for an app not installed from
     * a store, gives false instead of throwing.
     */
    static boolean isAmazonStore() {
        return "com.amazon.venezia".equals(installerPackage());
    }

    static boolean isSamsungStore() {
        return "com.sec.android.app.samsungapps".equals(installerPackage());
    }

    /**
     * The Amazon query for a Play "details?id=" sublink, or "" for any other sublink.
     */
    static String getAmazonAppId(String link) {
        // For example "details?id=com.example.app" gives "android?p=com.example.app"; a sublink of
        // any other shape gives no id.
        return link.startsWith(PLAY_DETAILS) ? "android?p=" + link.substring(PLAY_DETAILS.length()) : "";
    }

    /**
     * The Samsung Apps page for a Play "details?id=" sublink, or null for any other sublink.
     */
    static String getSamsungLink(Context ctx, String link) {
        // Uses the same id extraction as getAmazonAppId, but a miss gives null rather than an
        // empty string, so callers must check for null.
        return link.startsWith(PLAY_DETAILS)
                ? "http://apps.samsung.com/appquery/appDetail.as?appId=" + link.substring(PLAY_DETAILS.length())
                : null;
    }

    /**
     * Views url, or fallbackUrl when no app takes url. When neither opens, nothing happens.
     */
    static void openUrl(Context ctx, String url, String fallbackUrl) {
        // ActivityNotFoundException means no installed app handles the view intent; only in that
        // case is the fallback tried.
        try {
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            try {
                ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl)));
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    /**
     * Whether this device can't take a wallpaper from the app.
     */
    static boolean isWallpaperDisabled() {
        WallpaperManager manager = WallpaperManager.getInstance(MivorioApplication.getInstance());
        // True when the device has no wallpaper support or when setting a wallpaper isn't allowed.
        return !manager.isWallpaperSupported() || !manager.isSetWallpaperAllowed();
    }

    /**
     * A chooser for sending the app's share text with its store link.
     */
    static Intent createShareIntent(Context ctx) {
        // The link is always the Play web address built from the sublink resource, whichever store
        // installed the app; it fills share_app_text's format argument.
        String link = "http://play.google.com/store/apps/" + ctx.getString(R.string.Market125268_sublink);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, ctx.getString(R.string.share_app_text, link));
        return Intent.createChooser(intent, ctx.getString(R.string.share_using));
    }
}
