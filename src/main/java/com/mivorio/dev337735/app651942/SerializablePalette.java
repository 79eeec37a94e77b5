package com.mivorio.dev337735.app651942;

import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A Serializable wrapper for a palette, so that it can be written to and read from a byte stream.
 * Palette itself is not Serializable: the palette is written as its swatches and its targets'
 * keys, and rebuilt from them when read.
 */

final class SerializablePalette implements Serializable {
    /**
     * Built once at class load and static, so it is never part of the serialized form. Keys come
     * from swatchKey, so two targets with equal fields share one key and the later put wins.
     */
    private static final Map<String, Target> swatchesByKey;

    static {
        Map<String, Target> svalues = new HashMap<>();
        svalues.put(swatchKey(Target.VIBRANT), Target.VIBRANT);
        svalues.put(swatchKey(Target.LIGHT_VIBRANT), Target.LIGHT_VIBRANT);
        svalues.put(swatchKey(Target.DARK_VIBRANT), Target.DARK_VIBRANT);
        svalues.put(swatchKey(Target.MUTED), Target.MUTED);
        svalues.put(swatchKey(Target.DARK_MUTED), Target.DARK_MUTED);
        svalues.put(swatchKey(Target.LIGHT_MUTED), Target.LIGHT_MUTED);
        svalues.put(swatchKey(PaletteTargets.FIRST), PaletteTargets.FIRST);
        svalues.put(swatchKey(PaletteTargets.SECOND), PaletteTargets.SECOND);
        svalues.put(swatchKey(PaletteTargets.THIRD), PaletteTargets.THIRD);
        svalues.put(swatchKey(PaletteTargets.FOURTH), PaletteTargets.FOURTH);
        svalues.put(swatchKey(PaletteTargets.FIFTH), PaletteTargets.FIFTH);
        svalues.put(swatchKey(PaletteTargets.SIXTH), PaletteTargets.SIXTH);
        svalues.put(swatchKey(PaletteTargets.SEVENTH), PaletteTargets.SEVENTH);
        svalues.put(swatchKey(PaletteTargets.EIGHTH), PaletteTargets.EIGHTH);
        swatchesByKey = svalues;
    }

    /**
     * Transient, since Palette is not Serializable: writeObject and readObject carry it.
     */
    transient Palette palette;

    public SerializablePalette(Palette paletteToSerialize) {
        palette = paletteToSerialize;
    }

    /**
     * Joins the exclusive flag with the weights, lightness and saturation values using underscores,
     * in a fixed order. Reordering the appends changes every key.
     */
    private static String swatchKey(Target inputSwatch) {
        StringBuilder sb = new StringBuilder();
        sb.append(inputSwatch.isExclusive());
        sb.append("_").append(inputSwatch.getPopulationWeight());
        sb.append("_").append(inputSwatch.getLightnessWeight());
        sb.append("_").append(inputSwatch.getMinimumLightness());
        sb.append("_").append(inputSwatch.getTargetLightness());
        sb.append("_").append(inputSwatch.getMaximumLightness());
        sb.append("_").append(inputSwatch.getSaturationWeight());
        sb.append("_").append(inputSwatch.getMinimumSaturation());
        sb.append("_").append(inputSwatch.getTargetSaturation());
        sb.append("_").append(inputSwatch.getMaximumSaturation());
        return sb.toString();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        List<Palette.Swatch> swatches = palette.getSwatches();
        out.writeInt(swatches.size());
        for (Palette.Swatch swatch : swatches) {
            out.writeInt(swatch.getRgb());
            out.writeInt(swatch.getPopulation());
        }
        List<Target> targets = palette.getTargets();
        out.writeInt(targets.size());
        for (Target target : targets) {
            out.writeUTF(swatchKey(target));
        }
    }

    /**
     * Rebuilds the palette from its swatches with the same targets, so each target selects the
     * same swatch again.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        List<Palette.Swatch> swatches = new ArrayList<>();
        for (int n = in.readInt(); n > 0; n--) {
            swatches.add(new Palette.Swatch(in.readInt(), in.readInt()));
        }
        Palette.Builder builder = new Palette.Builder(swatches).clearTargets();
        for (int n = in.readInt(); n > 0; n--) {
            builder.addTarget(swatchesByKey.get(in.readUTF()));
        }
        palette = builder.generate();
    }
}
