// Stand-in for the analytics service: each event is written to the log (tag "Analytics") instead
// of being sent, and nothing is written while the user has opted out.
package com.mivorio.dev337735.app651942;

import android.util.Log;

public final class Analytics {
    private static final String TAG = "Analytics";
    private static boolean optedOut;

    private Analytics() {
    }

    public static void setOptOut(boolean optOut) {
        optedOut = optOut;
    }

    public static void logEvent(String category, String action, String label) {
        record(category + " / " + action + (label != null ? " / " + label : ""));
    }

    public static void logAction(String category, String action) {
        logEvent(category, action, null);
    }

    public static void logExternalLaunch() {
        record("external launch");
    }

    public static void logFeatureUse(String feature) {
        record("feature " + feature);
    }

    public static void flush() {
        record("flush");
    }

    private static void record(String event) {
        if (!optedOut) {
            Log.i(TAG, event);
        }
    }
}
