/*
 * Plain int codes with no behaviour of their own; code that reads getAdState's result compares it
 * against these numbers.
 */
package com.mivorio.dev337735.app651942;

/**
 * When an interstitial's pending action runs, as InterstitialHelperBase.getAdState reports it.
 */
final class InterstitialTiming {
    static final int BEFORE_SHOW = 0;
    static final int AFTER_SHOW = 1;
    static final int ON_DISMISS = 2;
    static final int ON_DISMISS_OR_FAILURE = 3;

    private InterstitialTiming() {
    }
}
