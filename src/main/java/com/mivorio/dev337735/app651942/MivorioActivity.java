/*
 * Every screen subclass goes through the same onCreate order: the theme from the manifest, the
 * framework setup, the subclass's content layout, then an optional interstitial with no pending
 * action. onResume logs the screen name to analytics each time the screen comes forward.
 * Subclasses call setupLayout themselves; it applies the title and whether the title shows, both
 * taken from the overridable hooks.
 */
package com.mivorio.dev337735.app651942;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens. Subclasses choose the theme, content, title bar, screen name and
 * whether an interstitial is shown when the screen opens.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    /**
     * Decides from a frequency setting whether a screen asks for an interstitial.
     */
    public static class InterstitialHelper {
        public boolean shouldShow(Activity activity, String frequency) {
            // "none" never shows; any other frequency leaves it to the ad network.
            return !"none".equals(frequency);
        }
    }

    /**
     * Names of the app's sections, relative to the package.
     */
    public abstract String[] getActivityClasses();

    protected abstract String getScreenName();

    protected abstract void setContentLayout();

    protected boolean isTitleBarEnabled() {
        return true;
    }

    protected String getTitleText() {
        return getString(R.string.app_name);
    }

    /**
     * Off by default, so only subclasses that override this trigger the interstitial in onCreate.
     */
    protected boolean shouldShowInterstitial() {
        return false;
    }

    /**
     * The theme the manifest gives this activity (or the application's theme). Public, as
     * ContextThemeWrapper declares it.
     */
    public int getThemeResId() {
        // Looks up this component's ActivityInfo; getThemeResource returns the application theme
        // when the activity declares none.
        try {
            return getPackageManager().getActivityInfo(getComponentName(), 0).getThemeResource();
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only if the package manager can't find this component.
            return getApplicationInfo().theme;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate so the window and action bar are made with it.
        setTheme(getThemeResId());
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, so the theme is already in place when the layout inflates.
        setContentLayout();
        if (shouldShowInterstitial()) {
            // A null action means nothing runs after the ad; the screen is already showing beneath
            // it.
            new AdInterstitialHelper(this).showInterstitialThen(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only on creation, so returning to a screen logs it again.
        Analytics.logAction("Screen", getScreenName());
    }

    /**
     * Applies the title and whether the action bar shows it.
     */
    protected void setupLayout() {
        setTitle(getTitleText());
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is null when the theme has no action bar; the check lets such themes
        // run setupLayout without failing.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(isTitleBarEnabled());
        }
    }
}
