package com.mivorio.dev337735.app651942;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A Serializable wrapper for a palette, so that it can be written to and read from a byte stream.
 */

final class SerializablePalette implements Serializable {
    /**
     * Built once at class load and static, so it is never part of the serialized form. Keys come
     * from swatchKey, so two targets with equal fields share one key and the later put wins.
     */
    private static final Map<String, android.support.v7.d.c> swatchesByKey;

    static {
        Map<String, android.support.v7.d.c> svalues = new HashMap<>();
        svalues.put(swatchKey(android.support.v7.d.c.b), android.support.v7.d.c.b);
        svalues.put(swatchKey(android.support.v7.d.c.a), android.support.v7.d.c.a);
        svalues.put(swatchKey(android.support.v7.d.c.c), android.support.v7.d.c.c);
        svalues.put(swatchKey(android.support.v7.d.c.e), android.support.v7.d.c.e);
        svalues.put(swatchKey(android.support.v7.d.c.f), android.support.v7.d.c.f);
        svalues.put(swatchKey(android.support.v7.d.c.d), android.support.v7.d.c.d);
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
     * Non-transient, so default serialization writes it. Its runtime type must itself be
     * serializable, or writeObject throws NotSerializableException.
     */
    android.support.v7.d.b palette;

    public SerializablePalette(android.support.v7.d.b paletteToSerialize) {
        palette = paletteToSerialize;
    }

    /**
     * Joins j with the first three values of i, h and g using underscores, in a fixed order. Each
     * array needs at least three elements. Reordering the appends changes every key.
     */
    private static String swatchKey(android.support.v7.d.c inputSwatch) {
        StringBuilder sb = new StringBuilder();
        sb.append(inputSwatch.j);
        sb.append("_").append(inputSwatch.i[2]);
        sb.append("_").append(inputSwatch.i[1]);
        sb.append("_").append(inputSwatch.h[0]);
        sb.append("_").append(inputSwatch.h[1]);
        sb.append("_").append(inputSwatch.h[2]);
        sb.append("_").append(inputSwatch.i[0]);
        sb.append("_").append(inputSwatch.g[0]);
        sb.append("_").append(inputSwatch.g[1]);
        sb.append("_").append(inputSwatch.g[2]);
        return sb.toString();
    }
}
