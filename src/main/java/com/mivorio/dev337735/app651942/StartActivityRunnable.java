/*
 * Defers an activity launch so it can be posted or scheduled, holding the context and intent until
 * run is called.
 */
package com.mivorio.dev337735.app651942;

import android.content.Context;
import android.content.Intent;

/**
 * Runnable task that starts a specific activity.
 */
public final class StartActivityRunnable implements Runnable {
    private final Context context;
    private final Intent intent;

    public StartActivityRunnable(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }


    @Override
    public final void run() {
        // With a context that is not an Activity, the intent needs FLAG_ACTIVITY_NEW_TASK or
        // startActivity throws.
        context.startActivity(intent);
    }
}
