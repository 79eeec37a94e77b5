/*
 * Bitmap-loaded callback that compares a PhotoView's String tag with the one captured at creation,
 * so a view that has moved on to another image in the meantime keeps its new content.
 */
package com.mivorio.dev337735.app651942;

import android.graphics.drawable.BitmapDrawable;

import com.github.chrisbanes.photoview.PhotoView;

import java.lang.ref.SoftReference;

/**
 * Sets a loaded bitmap on a {@link PhotoView} only while the view's tag still matches the expected one.
 */
public final class TagCheckedBitmapCallback implements BitmapLoader.OnBitmapLoadedListener {
    /**
     * A SoftReference lets the view be collected under memory pressure; once it is gone, the
     * callback does nothing.
     */
    private final SoftReference<PhotoView> viewRef;
    private final String expectedTag;

    public TagCheckedBitmapCallback(PhotoView view, String expectedTag) {
        viewRef = new SoftReference<>(view);
        this.expectedTag = expectedTag;
    }

    @Override
    public final void onBitmapLoaded(BitmapDrawable drawable) {
        PhotoView view = viewRef.get();
        if (view != null) {
            Object tag = view.getTag();
            if (tag != null && (tag instanceof String)) {
                String currentTag = (String) tag;
                // Case is ignored, so a tag of "IMG_1" matches an expected "img_1"; a null
                // expectedTag never matches.
                if (currentTag != null ? currentTag.equalsIgnoreCase(expectedTag) : true) {
                    view.setImageDrawable(drawable);
                    // Clearing the tag makes any later callback for the same tag skip this view.
                    view.setTag(null);
                }
            }
        }
    }
}
