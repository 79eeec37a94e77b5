/*
 * A ViewPager with a package-visible activeView slot for the page being interacted with, and
 * showPage, a named pass-through to setCurrentItem.
 */
package com.mivorio.dev337735.app651942;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The detail screen's pager.
 */
public class PhotoViewPager extends ViewPager {
    /**
     * The page view being interacted with; cleared when another page is selected.
     */
    View activeView;

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showPage(int index, boolean smoothScroll) {
        // With smoothScroll false the pager jumps straight to the page with no animation.
        setCurrentItem(index, smoothScroll);
    }
}
