/*
 * Two static helpers. resolveIndex maps the running activity onto its position in the section
 * list. handleOptionsItem turns a navigation item id into a start, sending gallery and settings
 * through the interstitial launcher and the store item through Market125268.
 */
package com.mivorio.dev337735.app651942;

import android.content.Intent;
import android.view.MenuItem;

/**
 * Opens the app's sections from the options menu.
 */
final class MenuNavigator {
    private MenuNavigator() {
    }

    /**
     * Index of the activity's class among its getActivityClasses(), or -1 if it is not listed.
     */
    static int resolveIndex(MivorioActivity activity) {
        String[] classes = activity.getActivityClasses();
        String name = activity.getClass().getName();
        for (int i = 0; i < classes.length; i++) {
            // Entries are stored without the package, so each one is prefixed with the package
            // name and a dot; for example "Dashboard" becomes
            // "com.mivorio.dev337735.app651942.Dashboard". A subclass of a listed class doesn't
            // match, because its own class name is compared.
            if (name.equals(activity.getPackageName() + "." + classes[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Opens the section a navigation item names; false for any other item.
     */
    static boolean handleOptionsItem(MivorioActivity activity, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_gallery:
                ActivityLauncher.launch(activity, new Intent(activity, Gallery98862.class));
                return true;
            case R.id.nav_store:
                // The store item skips the interstitial and lets Market125268 start its own
                // intent.
                new Market125268().runIntent(activity);
                return true;
            case R.id.nav_settings:
                ActivityLauncher.launch(activity, new Intent(activity, SettingsActivity.class));
                return true;
            default:
                return false;
        }
    }
}
