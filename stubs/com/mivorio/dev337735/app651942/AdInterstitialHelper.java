// Stand-in for the ad network's interstitial: no ad is ever loaded or ready, so canShow refuses
// and InterstitialHelperBase runs the pending action at once.
package com.mivorio.dev337735.app651942;

import android.app.Activity;

public final class AdInterstitialHelper extends InterstitialHelperBase {
    private final Activity activity;

    public AdInterstitialHelper(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected boolean canShow() {
        return isAdLoaded() && showInterstitial(activity);
    }

    @Override
    protected int getAdState() {
        return InterstitialTiming.ON_DISMISS_OR_FAILURE;
    }

    @Override
    protected boolean isAdLoaded() {
        return false;
    }

    @Override
    protected void loadInterstitial() {
    }

    @Override
    protected boolean showInterstitial(Activity activity) {
        return false;
    }
}
