/*
 * Forwards the settings switch's choice to Analytics.setOptOut while the app runs;
 * MivorioApplication applies the stored value at startup.
 */
package com.mivorio.dev337735.app651942;

import android.app.Activity;

/**
 * Applies the settings screen's choices.
 */
final class PreferenceHelper {
    private PreferenceHelper() {
    }

    /**
     * Turns usage statistics off (optOut true) or on (false).
     */
    static void applyToggle(Activity activity, boolean optOut) {
        Analytics.setOptOut(optOut);
    }
}
