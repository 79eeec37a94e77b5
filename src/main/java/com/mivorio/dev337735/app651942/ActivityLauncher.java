/*
 * A one-call entry point for menu navigation: each launch builds a fresh AdInterstitialHelper for
 * the activity and hands it a StartActivityRunnable that wraps the intent.
 */
package com.mivorio.dev337735.app651942;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts activities behind an interstitial: the start runs when the interstitial's timing says so,
 * or at once when none can show.
 */
final class ActivityLauncher {
    private ActivityLauncher() {
    }

    static void launch(Activity activity, Intent intent) {
        new AdInterstitialHelper(activity).showInterstitialThen(new StartActivityRunnable(activity, intent));
    }
}
