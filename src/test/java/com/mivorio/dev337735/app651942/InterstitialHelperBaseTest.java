/*
 * Checks when InterstitialHelperBase runs the action handed to showInterstitialThen, using a test
 * subclass whose answers are fixed by its constructor. The subclass and the action both append to
 * one shared log, so the log's text records the order of the canShow call and the action. Each
 * InterstitialTiming constant is tried in turn, then the case where no ad can show and the action
 * is a StartActivityRunnable.
 */
package com.mivorio.dev337735.app651942;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class InterstitialHelperBaseTest {
    /**
     * Shared by Helper.canShow and the actions; show clears it before each run.
     */
    private final StringBuilder log = new StringBuilder();

    /**
     * state is what getAdState returns; can answers canShow, isAdLoaded and showInterstitial
     * alike, and canShow also logs show, so its place relative to run is visible.
     */
    private class Helper extends InterstitialHelperBase {
        final int state;
        final boolean can;

        Helper(int state, boolean can) {
            this.state = state;
            this.can = can;
        }

        @Override
        protected boolean canShow() {
            log.append("show,");
            return can;
        }

        @Override
        protected int getAdState() {
            return state;
        }

        @Override
        protected boolean isAdLoaded() {
            return can;
        }

        @Override
        protected void loadInterstitial() {
        }

        @Override
        protected boolean showInterstitial(Activity activity) {
            return can;
        }
    }

    /**
     * Starts a helper that can show and expects showInterstitialThen to report true; the returned
     * helper lets the caller fire the dismiss and fail callbacks.
     */
    private Helper show(int state) {
        log.setLength(0);
        Helper helper = new Helper(state, true);
        assertTrue(helper.showInterstitialThen(() -> log.append("run,")));
        return helper;
    }

    /** The action runs once, at the time getAdState names. */
    @Test
    public void actionRunsAtItsTiming() {
        // BEFORE_SHOW runs the action ahead of canShow and AFTER_SHOW just after it; the later
        // dismissal adds no second run.
        show(InterstitialTiming.BEFORE_SHOW).onAdDismissed();
        assertEquals("run,show,", log.toString());
        show(InterstitialTiming.AFTER_SHOW).onAdDismissed();
        assertEquals("show,run,", log.toString());
        // ON_DISMISS ignores a failure, and of two dismissals only the first runs the action.
        Helper helper = show(InterstitialTiming.ON_DISMISS);
        helper.onAdFailed();
        assertEquals("show,", log.toString());
        helper.onAdDismissed();
        helper.onAdDismissed();
        assertEquals("show,run,", log.toString());
        // ON_DISMISS_OR_FAILURE runs on the failure, so the dismissal that follows adds nothing.
        helper = show(InterstitialTiming.ON_DISMISS_OR_FAILURE);
        helper.onAdFailed();
        helper.onAdDismissed();
        assertEquals("show,run,", log.toString());
    }

    /** When no ad can show, the StartActivityRunnable starts its intent at once. */
    @Test
    public void actionRunsAtOnceWhenNoAdCanShow() {
        // The activity is only built, not created; it serves as the context for the intent and the
        // runnable.
        Activity activity = Robolectric.buildActivity(Dashboard.class).get();
        Intent intent = new Intent(activity, Gallery98862.class);
        Helper helper = new Helper(InterstitialTiming.ON_DISMISS, false);
        // With can false, showInterstitialThen reports false and runs the action at once, so the
        // intent is already started when checked.
        assertFalse(helper.showInterstitialThen(new StartActivityRunnable(activity, intent)));
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        assertSame(intent, app.getNextStartedActivity());
        // A dismissal after the immediate run must not start the intent again.
        helper.onAdDismissed();
        assertNull(app.getNextStartedActivity());
    }
}
