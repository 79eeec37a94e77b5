package com.mivorio.dev337735.app651942;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An {@link com.bumptech.glide.load.ResourceEncoder ResourceEncoder} for
 * {@link android.support.v7.graphics.Palette Palette} resources that writes a leading flag byte
 * before delegating to the wrapped encoder.
 */

public class PaletteEncoder implements ResourceEncoder {

    private final ResourceEncoder<Palette> encoder;

    public PaletteEncoder(ResourceEncoder<Palette> encoder) {
        this.encoder = encoder;
    }

    /**
     * Returns the wrapped encoder's result, or false if writing the leading zero byte or the
     * wrapped encoder throws IOException. When false comes back, the flag byte may already be on
     * the stream.
     */
    private boolean writeResource(Resource<Palette> resource, OutputStream stream) {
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
        return writeResource((Resource) resource, stream);
    }
}
