/*
 * Receives a Palette once PaletteTarget has it ready.
 */
package com.mivorio.dev337735.app651942;

import android.support.v7.graphics.Palette;

public interface PaletteCallback {
    void onPaletteReady(Palette palette);
}
