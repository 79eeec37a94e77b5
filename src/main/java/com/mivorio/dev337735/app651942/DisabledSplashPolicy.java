/*
 * Stands in wherever a splash ViewPolicy is expected but no splash should appear: it offers no
 * layout (0), is never attached or applicable, and show returns false without touching the
 * activity or view.
 */
package com.mivorio.dev337735.app651942;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A {@link ViewPolicy ViewPolicy} that does nothing.
 */

public final class DisabledSplashPolicy extends ViewPolicy {
    @Override
    protected final int getLayoutRes() {
        return 0;
    }

    @Override
    protected final boolean isAttached(Activity activity, View view) {
        return false;
    }

    @Override
    protected final boolean isApplicable() {
        return false;
    }

    @Override
    public final boolean show(Activity activity, ViewGroup contentView, int firstVisibleItem) {
        return false;
    }
}
