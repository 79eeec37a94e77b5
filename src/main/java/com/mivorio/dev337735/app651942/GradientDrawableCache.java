/*
 * Builds one vertical fade drawable whose alpha rises from fully transparent at the top to the
 * background colour's own alpha at the bottom, and keeps it in a static LruCache under a fixed
 * integer key. The first call creates a PaintDrawable with a shader factory, which builds a
 * LinearGradient sized to the drawable's bounds whenever they change. Later calls return that same
 * instance, so every caller shares one drawable object.
 */
package com.mivorio.dev337735.app651942;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;

/**
 * A cache that generates and serves gradient drawables.
 */

public final class GradientDrawableCache {
    /**
     * Holds at most 10 entries, though only the single fixed key below is ever stored.
     */
    private static final LruCache<Integer, Drawable> cache = new LruCache<>(10);

    /**
     * Returns the cached vertical gradient drawable, creating it on first use.
     *
     * @return Output drawable
     */
    public static Drawable getGradientDrawable() {
        final int seed = -1526726204;
        final int totalSeparatorSteps = 12;
        final float separatorPower = 3.0F;
        final int backgroundColor = -452984832;

        // The seed is used only as the cache key.
        Drawable result = cache.get(seed);

        if (result == null) {
            // count the amount of steps where we add the separator (at least 2)
            final int separatorSteps = Math.max(totalSeparatorSteps, 2);

            // generate the output drawable
            PaintDrawable separatorDrawable = new PaintDrawable();
            result = separatorDrawable;
            separatorDrawable.setShape(new RectShape());

            // generate colors
            final int[] colors = new int[separatorSteps];
            int r = Color.red(backgroundColor);
            int g = Color.green(backgroundColor);
            int b = Color.blue(backgroundColor);
            int a = Color.alpha(backgroundColor);
            for (int ns = 0; ns < separatorSteps; ns++) {
                // Steps are spread evenly over 0..1 and raised to separatorPower, so with 12 steps
                // and power 3, step 5 gives (5/11)^3 ≈ 0.094 of the full alpha, while the first
                // and last steps give 0 and 1; the floor of 2 keeps the divisor above zero.
                float percentage = ns * 1.0F / (separatorSteps - 1);
                percentage = Math.max(0.0F, Math.min(1.0F, (float) Math.pow(percentage, separatorPower)));
                // Only alpha varies; red, green and blue stay those of backgroundColor.
                colors[ns] = Color.argb((int) (a * percentage), r, g, b);
            }

            // configure shader
            final float offsetX = 0;
            final float offsetY = 0;
            separatorDrawable.setShaderFactory(
                    new ShapeDrawable.ShaderFactory() {
                        final float startX = offsetX;
                        final float startY = offsetY;
                        final float endX = offsetX;
                        // The end point keeps x and sits on the bottom edge, so the gradient runs
                        // top to bottom; null positions space the colours evenly, and CLAMP
                        // extends the edge colours beyond the ends.
                        final float endY = 1.0F;
                        final int[] gradientColors = colors;

                        @Override
                        public final Shader resize(int w, int h) {
                            return new LinearGradient(
                                    w * startX, h * startY, w * endX, h * endY, gradientColors, null, Shader.TileMode.CLAMP);
                        }
                    });

            // add to cache for the next usage
            cache.put(seed, result);
        }

        return result;
    }

}
