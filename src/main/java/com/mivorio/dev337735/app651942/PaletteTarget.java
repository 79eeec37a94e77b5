/*
 * Glide target that receives a decoded Palette instead of an image and hands it to a
 * PaletteCallback. Glide first calls getSize, which answers with the dimensions fixed at
 * construction, and then onResourceReady, which casts the result to Palette and forwards it when a
 * listener is set. The start and failure callbacks only defer to BaseTarget.
 */
package com.mivorio.dev337735.app651942;

import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

public final class PaletteTarget extends BaseTarget {

    /**
     * Package-private and not final; while it is null, a delivered palette is dropped.
     */
    PaletteCallback listener;

    private final int width;
    private final int height;

    public PaletteTarget(PaletteCallback l) {
        // Integer.MIN_VALUE requests the original size
        this(l, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    private PaletteTarget(PaletteCallback l, int width, int height) {
        listener = l;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
    }

    @Override
    public final void getSize(SizeReadyCallback cb) {
        // The public constructor always passes Integer.MIN_VALUE for both sides, which this check
        // accepts, so instances built here never reach the exception.
        if (!Util.isValidDimensions(width, height)) {
            throw new IllegalArgumentException(
                    "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                            + " width: " + width + " and height: " + height
                            + ", either provide dimensions in the constructor"
                            + " or call override()");
        }
        cb.onSizeReady(width, height);
    }

    @Override
    public final void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
    }

    @Override
    public final void onResourceReady(Object resource, GlideAnimation glideAnimation) {
        // Throws ClassCastException if the resource is not a Palette, even when no listener is
        // set.
        Palette generated = (Palette) resource;
        if (listener != null) {
            listener.onPaletteReady(generated);
        }
    }
}
