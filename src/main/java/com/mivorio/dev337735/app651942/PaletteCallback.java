package com.mivorio.dev337735.app651942;

public interface PaletteCallback {
    /**
     * PaletteTarget calls this with the loaded resource, and only when a listener is set.
     */
    void onPaletteReady(android.support.v7.graphics.Palette palette);
}
