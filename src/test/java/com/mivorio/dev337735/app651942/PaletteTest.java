/*
 * Covers the Palette caching pieces used with Glide: the decode format set by the manifest's
 * GlideModule, PaletteEncoder and PaletteObjectEncoder writing a Palette, PaletteDecoder reading
 * it back, and PaletteTarget handing a result to a PaletteCallback. palette builds one fixed
 * Palette from a striped bitmap with the eight PaletteTargets added, so each test works on the
 * same input. The round trip compares swatches target by target, so any value the encoding drops
 * shows up as a mismatch.
 */
package com.mivorio.dev337735.app651942;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.request.target.SizeReadyCallback;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PaletteTest {
    /**
     * Pixel i lands at column i % 12, row i / 12 and takes colors[i % 12 / 2], so every row is six
     * stripes two pixels wide; for example i = 17 is column 5, row 1, colors[2]. Each color covers
     * 24 of the 144 pixels.
     */
    private static Palette palette() {
        int[] colors = {0xFF1A237E, 0xFF3F51B5, 0xFFE91E63, 0xFF4CAF50, 0xFFFFEB3B, 0xFF90CAF9};
        Bitmap bitmap = Bitmap.createBitmap(12, 12, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 144; i++) {
            bitmap.setPixel(i % 12, i / 12, colors[i % 12 / 2]);
        }
        // The eight PaletteTargets are added to the builder's default targets before generate
        // runs.
        return new Palette.Builder(bitmap).addTarget(PaletteTargets.FIRST)
                .addTarget(PaletteTargets.SECOND).addTarget(PaletteTargets.THIRD)
                .addTarget(PaletteTargets.FOURTH).addTarget(PaletteTargets.FIFTH)
                .addTarget(PaletteTargets.SIXTH).addTarget(PaletteTargets.SEVENTH)
                .addTarget(PaletteTargets.EIGHTH).generate();
    }

    /** The manifest's GlideModule makes Glide decode ARGB_8888. */
    @Test
    public void glideUsesArgb8888() throws Exception {
        // Reads Glide's private decodeFormat field by reflection; a Glide that renames the field
        // fails here with NoSuchFieldException rather than on the assert.
        Field f = Glide.class.getDeclaredField("decodeFormat");
        f.setAccessible(true);
        // Glide.get builds the singleton on first use, applying the GlideModules listed in the
        // manifest.
        Glide glide = Glide.get(RuntimeEnvironment.getApplication());
        assertEquals(DecodeFormat.PREFER_ARGB_8888, f.get(glide));
    }

    /** Flag byte, round trip through the encoders and decoder, broken streams. */
    @Test
    public void paletteRoundTripAndErrors() throws Exception {
        Palette p = palette();
        // Guards the input: the fourth target must have found a swatch, or the round trip would
        // compare little.
        assertNotNull(p.getSwatchForTarget(PaletteTargets.FOURTH));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertTrue(new PaletteEncoder(new PaletteObjectEncoder()).encode(new SimpleResource<>(p), out));
        byte[] bytes = out.toByteArray();
        // PaletteEncoder writes a leading flag byte, 0 here; the decoder is handed the stream from
        // offset 1, past that flag.
        assertEquals(0, bytes[0]);
        Palette q = (Palette) new PaletteDecoder()
                .decode(new ByteArrayInputStream(bytes, 1, bytes.length - 1), 0, 0).get();
        // Palette.Swatch equality compares RGB and population, so equal lists mean every swatch
        // came back unchanged.
        assertEquals(p.getSwatches(), q.getSwatches());
        assertEquals(p.getTargets().size(), q.getTargets().size());
        for (Target t : p.getTargets()) {
            assertEquals(p.getSwatchForTarget(t), q.getSwatchForTarget(t));
        }
        try {
            // The first half of the encoded bytes, flag byte included, must make decode throw
            // IOException rather than return a partial Palette.
            byte[] half = Arrays.copyOf(bytes, bytes.length / 2);
            new PaletteDecoder().decode(new ByteArrayInputStream(half), 0, 0);
            fail();
        } catch (IOException expected) {
        }
        // A stream that fails on every write: both encoders must report false instead of throwing.
        OutputStream broken = new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException();
            }
        };
        assertFalse(new PaletteObjectEncoder().encode(new SimpleResource<>(p), broken));
        assertFalse(new PaletteEncoder(new PaletteObjectEncoder()).encode(new SimpleResource<>(p), broken));
    }

    /** Original size, delivery to the callback, no listener, invalid size. */
    @Test
    public void paletteTarget() throws Exception {
        Palette p = palette();
        Palette[] got = new Palette[1];
        int[] size = new int[2];
        // Records the width and height the target asks for.
        SizeReadyCallback cb = (w, h) -> { size[0] = w; size[1] = h; };
        PaletteTarget target = new PaletteTarget(x -> got[0] = x);
        target.getSize(cb);
        // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the one-argument constructor asks
        // for the resource at its original size.
        assertArrayEquals(new int[]{Integer.MIN_VALUE, Integer.MIN_VALUE}, size);
        // onResourceReady hands the Palette straight to the callback; the transition argument may
        // be null.
        target.onResourceReady(p, null);
        assertSame(p, got[0]);
        // A target without a callback must accept a result without throwing.
        new PaletteTarget(null).onResourceReady(p, null);
        // The non-public (callback, width, height) constructor is reached by reflection;
        // constructing with 0 by 0 succeeds, and the IllegalArgumentException is expected from
        // getSize.
        Constructor<PaletteTarget> c = PaletteTarget.class
                .getDeclaredConstructor(PaletteCallback.class, int.class, int.class);
        c.setAccessible(true);
        try {
            c.newInstance(null, 0, 0).getSize(cb);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
