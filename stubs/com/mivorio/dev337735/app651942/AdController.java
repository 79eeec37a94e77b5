// Stand-in for the ad network's controller. No ad network is reachable here: banners never fill,
// so their containers stay empty, and the calls are only logged.
package com.mivorio.dev337735.app651942;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

public final class AdController {
    private static final String TAG = "AdController";

    private AdController() {
    }

    public static void loadBanner(Activity activity, LinearLayout container, AdConfig.Slot slot) {
        Log.i(TAG, "no " + slot + " banner for " + activity.getClass().getSimpleName());
    }

    public static void onDashboardCreated() {
        Log.i(TAG, "dashboard created");
    }

    public static void onInterstitialDone() {
        Log.i(TAG, "interstitial done");
    }
}
