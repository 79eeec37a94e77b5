/*
 * Checks that the usage_statistics switch on SettingsActivity turns Analytics logging off and back
 * on. It finds the preference fragment at android.R.id.content, flips the switch by clicking, and
 * reads both the default SharedPreferences and the Analytics log lines to see the effect.
 */
package com.mivorio.dev337735.app651942;

import static org.junit.Assert.*;

import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.preference.SwitchPreferenceCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /** The usage statistics switch turns Analytics off and on again. */
    @Test
    public void usageStatisticsSwitchTogglesAnalytics() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        SwitchPreferenceCompat pref = (SwitchPreferenceCompat) fragment.findPreference("usage_statistics");
        // The switch starts checked, so the first click turns statistics off.
        assertTrue(pref.isChecked());
        pref.performClick();
        // getBoolean defaults to true here, so this passes only if false was actually stored.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("usage_statistics", true));
        // Clears earlier log lines so only the next call is counted.
        ShadowLog.clear();
        Analytics.logFeatureUse("x");
        // With the switch off, logFeatureUse writes nothing under the Analytics tag.
        assertTrue(ShadowLog.getLogsForTag("Analytics").isEmpty());
        pref.performClick();
        assertTrue(pref.isChecked());
        Analytics.logFeatureUse("x");
        // After switching back on, the same call writes exactly one line.
        assertEquals(1, ShadowLog.getLogsForTag("Analytics").size());
    }
}
