package com.mivorio.dev337735.app651942;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An {@link com.bumptech.glide.load.ResourceEncoder ResourceEncoder} for
 * {@link android.support.v7.graphics.Palette Palette} resources that writes a leading flag byte
 * before delegating to the wrapped encoder.
 */

public class PaletteEncoder implements com.bumptech.glide.load.ResourceEncoder {

    private final com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> encoder;

    public PaletteEncoder(com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> encoder) {
        this.encoder = encoder;
    }

    /**
     * Returns the wrapped encoder's result, or false if writing the leading zero byte or the
     * wrapped encoder throws IOException. When false comes back, the flag byte may already be on
     * the stream.
     */
    private boolean writeResource(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> resource, OutputStream stream) {
        boolean result = false;

        try {
            // write flag byte first
            stream.write(0);

            // write resources
            result = encoder.encode(resource, stream);

        } catch (IOException ignored) {
        }

        return result;
    }

    @Override
    public final String getId() {
        return PaletteEncoder.class.getSimpleName();
    }

    @Override
    public final boolean encode(Object resource, OutputStream stream) {
        // The cast throws ClassCastException for any resource that is not a Resource.
        return writeResource((com.bumptech.glide.load.engine.Resource) resource, stream);
    }
}
