/*
 * Turns a Glide input stream into a Palette resource by reading one Java-serialized
 * SerializablePalette, the object PaletteObjectEncoder writes, and wrapping its rebuilt palette in
 * a SimpleResource.
 */
package com.mivorio.dev337735.app651942;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * A class for decoding data from an {@link InputStream InputStream} into an
 * {@link android.support.v7.graphics.Palette Palette} object.
 */

public class PaletteDecoder implements ResourceDecoder {
    private static Resource<Palette> decodePalette(InputStream source) throws IOException {
        // Any failure, including a ClassNotFoundException or a ClassCastException when the stream
        // holds some other object, surfaces as a single IOException.
        try {
            ObjectInputStream objStream = new ObjectInputStream(source);
            SerializablePalette sp = (SerializablePalette) objStream.readObject();
            return new SimpleResource<>(sp.palette);
        } catch (Exception e) {
            throw new IOException("Cannot read palette", e);
        }
    }

    @Override
    public final Resource decode(Object obj, int width, int height) throws IOException {
        // Width and height are ignored; obj must be an InputStream or the cast throws.
        return decodePalette((InputStream) obj);
    }

    @Override
    public final String getId() {
        return PaletteDecoder.class.getSimpleName();
    }

}
