/*
 * A contract only: a subclass supplies its layout, checks attachment and applicability, and show
 * reports whether it displayed the view for the given first visible item.
 */
package com.mivorio.dev337735.app651942;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Decides whether and how an extra view (a navigation bar, a splash) is shown in a screen.
 */
public abstract class ViewPolicy {
    protected abstract int getLayoutRes();

    protected abstract boolean isAttached(Activity activity, View view);

    protected abstract boolean isApplicable();

    public abstract boolean show(Activity activity, ViewGroup contentView, int firstVisibleItem);
}
