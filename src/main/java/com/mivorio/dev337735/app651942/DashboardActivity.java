/*
 * Base class for dashboard screens, whose subclasses decide through two abstract hooks whether the
 * action bar is hidden and whether a content banner is loaded. When the action bar stays visible,
 * onCreate finds this activity's position in getActivityClasses() and stores it in currentIndex.
 * The options menu adds a share item that onOptionsItemSelected handles directly. Other menu items
 * go to MenuNavigator first, then to the superclass.
 */
package com.mivorio.dev337735.app651942;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;

public abstract class DashboardActivity extends MivorioActivity {

    // Index of this activity among the activity names, or -1 if it is not listed
    int currentIndex = -1;
    private ImageView adImageView;

    protected abstract boolean isActionBarHidden();
    protected abstract boolean shouldShowAds();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isActionBarHidden()) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null)
                actionBar.hide();
        } else {
            // The lookup runs only while the index is unset, so it happens at most once per
            // instance; when the action bar is hidden the index stays -1.
            if (currentIndex == -1) {
                // Find the index of this activity among the activity names
                int index = -1;
                String[] activityNames = getActivityClasses();
                String className = getClass().getName();
                String packagePrefix = getPackageName() + ".";
                for (int i = 0, activityNamesLength = activityNames.length; i < activityNamesLength; i++) {
                    // Each entry is a name relative to the application package. With package
                    // "a.b", the entry "Main" matches only the class "a.b.Main", so a subclass in
                    // another package keeps -1.
                    if (className.equals(packagePrefix + activityNames[i])) {
                        index = i;
                        break;
                    }
                }
                currentIndex = index;
            }
        }

        if (shouldShowAds()) {
            AdController.loadBanner(this, findViewById(R.id.contentAdLayout), AdConfig.Slot.CONTENT);
        }
        // This runs whether or not a banner was requested.
        AdController.onDashboardCreated();
        }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        if (menuInflater != null)
            menuInflater.inflate(R.menu.dashboard_options_menu, menu);

        // The share item is added after the inflated items, with group 0 and order 0.
        final MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
        if (shareItem != null) {
            // Always show this item as an action button
            shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

            if (shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                shareItem.setIcon(R.drawable.ic_share_black_24dp);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release the drawables held by the image view.
        if (adImageView != null) {
            adImageView.setImageDrawable(null);
            adImageView.setBackgroundDrawable(null);
            adImageView = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true, so a share click is reported as handled.
        boolean ret = true;

        switch (item.getItemId()) {
            // Respond to a click on the "Share" menu option
            case (R.id.share):
                startActivity(ShareIntents.createShareIntent(this));
                break;

            default:
                // The superclass sees the item only when MenuNavigator returns false.
                if (!MenuNavigator.handleOptionsItem(this, item))
                    ret = super.onOptionsItemSelected(item);
                break;
        }

        return ret;
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }
}
