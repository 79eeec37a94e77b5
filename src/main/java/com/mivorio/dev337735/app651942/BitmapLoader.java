/*
 * Decoding runs on one shared single-thread executor, so loads finish in the order they were
 * requested, and each result is posted through a handler bound to the main looper. The listener is
 * called only on success, so callers can't wait on it to learn of a failure.
 */
package com.mivorio.dev337735.app651942;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Decodes assets off the main thread and delivers them on the main thread.
 */
final class BitmapLoader {
    interface OnBitmapLoadedListener {
        void onBitmapLoaded(BitmapDrawable drawable);
    }

    /**
     * One background thread serves every load, so decodes queue behind each other rather than
     * running in parallel.
     */
    private static final Executor executor = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BitmapLoader() {
    }

    /**
     * An asset that can't be read or decoded is logged and never delivered.
     */
    static void load(Context context, final String assetPath, final OnBitmapLoadedListener listener) {
        // The application context's resources are captured, so the queued task holds no reference
        // to a possibly destroyed activity.
        final Resources resources = context.getApplicationContext().getResources();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                // try-with-resources closes the asset stream whether the decode succeeds or the
                // open throws.
                try (InputStream in = resources.getAssets().open(assetPath)) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    Log.w("BitmapLoader", "Cannot read " + assetPath, e);
                }
                // decodeStream returns null for data it can't decode, and the IOException path
                // also leaves bitmap null; either way nothing is posted.
                if (bitmap != null) {
                    final BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onBitmapLoaded(drawable);
                        }
                    });
                }
            }
        });
    }
}
