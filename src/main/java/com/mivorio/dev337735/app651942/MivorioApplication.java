/*
 * Stores itself in a static field during onCreate, so getInstance returns null before that point.
 * Before any screen opens, it also applies the saved usage statistics setting to analytics.
 */
package com.mivorio.dev337735.app651942;

import android.app.Application;
import android.support.v7.preference.PreferenceManager;

/**
 * The application named in the manifest; code without a context of its own reaches it here.
 */
public class MivorioApplication extends Application {
    private static MivorioApplication instance;

    public static MivorioApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // ShareIntents and WallpaperCompat reach the application through getInstance, so this must
        // be set during startup, before they run.
        instance = this;
        // The settings switch is stored on; an earlier "off" keeps usage statistics off.
        Analytics.setOptOut(!PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean(SettingsActivity.KEY_USAGE_STATISTICS, true));
    }
}
