/*
 * Base for interstitial ad helpers: subclasses load and show the ad and report a timing mode
 * through getAdState, while this class decides when a queued action runs relative to the ad.
 * showInterstitialThen stores the action; it runs at once for BEFORE_SHOW, or right after the show
 * check for AFTER_SHOW or when nothing could be shown. Otherwise it waits for onAdDismissed or
 * onAdFailed according to the ON_DISMISS modes. Static fields hold audio state shared across all
 * helpers and filled by AudioServiceReceiver.
 */
package com.mivorio.dev337735.app651942;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
    static AudioItem pausedAudioItem;
    static boolean awaitingPause;
    static Context appContext;
    static AudioServiceReceiver audioServiceReceiver;
    /**
     * Holds at most one action; a new showInterstitialThen call replaces any action still waiting.
     */
    private Runnable pendingAction;
    boolean enabled = true;

    public static class AudioServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "".equals(intent.getAction())) {
                String state = intent.getStringExtra("");
                // Stores the item carried by a Paused state only while awaitingPause is set, then
                // clears the flag so later pauses don't overwrite the stored item.
                switch (AudioPlayer.State.valueOf(state)) {
                    case Paused:
                        if (InterstitialHelperBase.awaitingPause) {
                            InterstitialHelperBase.pausedAudioItem = (AudioItem) intent.getParcelableExtra("");
                            InterstitialHelperBase.awaitingPause = false;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Clearing after running makes each queued action run once, even when several ad callbacks
     * fire.
     */
    private void runPendingAction() {
        if (this.pendingAction != null) {
            this.pendingAction.run();
            this.pendingAction = null;
        }
    }

    public final boolean showInterstitialThen(Runnable action) {
        this.pendingAction = action;
        if (getAdState() == InterstitialTiming.BEFORE_SHOW) {
            runPendingAction();
            AdController.onInterstitialDone();
        }
        boolean shown = canShow();
        // With AFTER_SHOW the action runs whether or not the ad was shown; with an ON_DISMISS mode
        // and canShow true it stays queued for the ad callbacks.
        if ((!shown && getAdState() != InterstitialTiming.BEFORE_SHOW) || getAdState() == InterstitialTiming.AFTER_SHOW) {
            runPendingAction();
            AdController.onInterstitialDone();
        }
        return shown;
    }

    protected final void onAdDismissed() {
        // ON_DISMISS_OR_FAILURE runs the action on both dismissal and failure, ON_DISMISS only on
        // dismissal; AdController is told the interstitial finished either way.
        if (getAdState() == InterstitialTiming.ON_DISMISS || getAdState() == InterstitialTiming.ON_DISMISS_OR_FAILURE) {
            runPendingAction();
        }
        AdController.onInterstitialDone();
    }

    protected final void onAdFailed() {
        if (getAdState() == InterstitialTiming.ON_DISMISS_OR_FAILURE) {
            runPendingAction();
        }
        AdController.onInterstitialDone();
    }

    protected void onAdShown() {
    }

    protected abstract boolean canShow();

    protected abstract int getAdState();

    protected abstract boolean isAdLoaded();

    protected abstract void loadInterstitial();

    protected abstract boolean showInterstitial(Activity activity);
}
