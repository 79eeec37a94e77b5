package com.mivorio.dev337735.app651942;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * A simple {@link android.view.animation.Animation.AnimationListener} implementation that can
 * be used to set the original view's visibility to GONE once an animation has been completed.
 */

final class HideOnAnimationEndListener implements Animation.AnimationListener {
    // weak reference to the original view
    final WeakReference<View> viewRef;
    final int visibilityOnEnd;

    public HideOnAnimationEndListener(View view) {
        // Weakly held so a running animation does not keep the view alive. If the view was
        // collected, the end callback does nothing.
        viewRef = new WeakReference<>(view);
        // The only constructor fixes this to GONE, which removes the view from layout instead of
        // just hiding it.
        visibilityOnEnd = View.GONE;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {

        // get the referred view in order to do actions with it
        View referredView = viewRef.get();
        if (referredView != null) {
            referredView.setVisibility(visibilityOnEnd);
        }

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
