/*
 * Connects a preference fragment's boolean setting to PreferenceHelper.applyToggle, which it calls
 * on each change.
 */
package com.mivorio.dev337735.app651942;

import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;

/**
 * Passes the inverted value of a boolean preference on to {@link PreferenceHelper}.
 */
final class PreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    final PreferenceFragmentCompat compat;

    PreferenceChangeListener(PreferenceFragmentCompat fragmentCompat) {
        compat = fragmentCompat;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // newValue must be a Boolean: any other type throws ClassCastException, and null throws
        // NullPointerException on unboxing.
        boolean newBool = (Boolean) newValue;
        // Switching the setting on (true) passes false to applyToggle, and switching it off passes
        // true.
        PreferenceHelper.applyToggle(compat.getActivity(), !newBool);
        // Returning true lets the preference store the new value.
        return true;
    }
}
