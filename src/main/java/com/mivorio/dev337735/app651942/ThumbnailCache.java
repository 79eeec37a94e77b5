/*
 * A process-wide singleton built from the application context, so it outlives the screens that use
 * it. get returns a hit at once; a miss starts a BitmapLoader load whose callback stores the
 * result before passing it on.
 */
package com.mivorio.dev337735.app651942;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

/**
 * Keeps the index screen's thumbnails in memory, keyed by asset path.
 */
final class ThumbnailCache {
    private static ThumbnailCache instance;

    private final Context context;
    /**
     * The limit counts bytes, because sizeOf returns each bitmap's byte count; 4 MiB holds four
     * 512 by 512 ARGB_8888 thumbnails at 1 MiB each.
     */
    private final LruCache<String, BitmapDrawable> cache = new LruCache<String, BitmapDrawable>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, BitmapDrawable value) {
            return value.getBitmap().getByteCount();
        }
    };

    private ThumbnailCache(Context context) {
        this.context = context.getApplicationContext();
    }

    static synchronized ThumbnailCache getInstance(Context context) {
        if (instance == null) {
            instance = new ThumbnailCache(context);
        }
        return instance;
    }

    /**
     * Returns the cached thumbnail, or null after starting to load it: the listener then gets it
     * on the main thread, once it is cached.
     */
    BitmapDrawable get(final String assetPath, final BitmapLoader.OnBitmapLoadedListener listener) {
        BitmapDrawable cached = cache.get(assetPath);
        // Concurrent misses for the same path each start their own load, and the later put
        // replaces the earlier entry.
        if (cached == null) {
            BitmapLoader.load(context, assetPath, new BitmapLoader.OnBitmapLoadedListener() {
                @Override
                public void onBitmapLoaded(BitmapDrawable drawable) {
                    // This runs on the main thread, since BitmapLoader delivers there.
                    cache.put(assetPath, drawable);
                    listener.onBitmapLoaded(drawable);
                }
            });
        }
        return cached;
    }
}
