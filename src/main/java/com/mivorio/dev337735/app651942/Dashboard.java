/*
 * The launcher screen keeps its action bar visible, opts into ads, draws its section list from the
 * activity_000_classes array, and calls setupLayout once the base onCreate has applied the theme
 * and content.
 */
package com.mivorio.dev337735.app651942;

import android.os.Bundle;

/**
 * The launcher: the app's title, its ad container and the sections in the options menu.
 */
public class Dashboard extends DashboardActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must follow super.onCreate, which has already set the content layout and action bar
        // that the title setup works on.
        setupLayout();
    }

    @Override
    protected boolean isActionBarHidden() {
        return false;
    }

    @Override
    protected boolean shouldShowAds() {
        return true;
    }

    @Override
    public String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getScreenName() {
        return "Dashboard";
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.dashboard);
    }
}
