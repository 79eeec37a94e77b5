/*
 * Writes a Glide Palette resource to a stream as one Java-serialized SerializablePalette, the form
 * PaletteDecoder reads back, and reports the outcome as a boolean instead of throwing.
 */
package com.mivorio.dev337735.app651942;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class PaletteObjectEncoder implements ResourceEncoder {

    private static boolean writePalette(Resource<Palette> data, OutputStream stream) {
        boolean result = false;

        // The resource must hold a Palette, otherwise this line throws ClassCastException.
        SerializablePalette sp = new SerializablePalette(data.get());
        try {
            ObjectOutputStream objStream = new ObjectOutputStream(stream);
            objStream.writeObject(sp);
            // Flushing pushes the object stream's buffered bytes into the underlying stream, which
            // is left open.
            objStream.flush();
            // True is reached only after both the write and the flush succeed; an IOException at
            // either step leaves false.
            result = true;
        } catch (IOException ignored) {
        }

        return result;
    }

    @Override
    public final String getId() {
        return PaletteObjectEncoder.class.getSimpleName();
    }

    @Override
    public final boolean encode(Object data, OutputStream stream) {
        return writePalette((Resource) data, stream);
    }
}
