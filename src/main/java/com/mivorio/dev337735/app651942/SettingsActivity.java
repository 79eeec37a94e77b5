/*
 * Hosts a preference fragment built from R.xml.settings and attaches a change listener to the
 * usage statistics switch. The switch's key is the same one MivorioApplication reads at startup.
 */
package com.mivorio.dev337735.app651942;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.PreferenceFragmentCompat;

/**
 * Settings: one switch for sending usage statistics.
 */
public class SettingsActivity extends AppCompatActivity {
    static final String KEY_USAGE_STATISTICS = "usage_statistics";

    public static class SettingsFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.settings, rootKey);
            // findPreference finds the switch only if the XML declares this same key, so the
            // constant and the resource must agree.
            findPreference(KEY_USAGE_STATISTICS).setOnPreferenceChangeListener(new PreferenceChangeListener(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, and replacing it here would swap in a fresh instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment())
                    .commit();
        }
    }
}
