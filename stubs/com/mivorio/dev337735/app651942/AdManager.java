// Stand-in for the ad network's per-app manager, which the detail pages are handed.
package com.mivorio.dev337735.app651942;

import android.content.Context;

public final class AdManager {
    private static AdManager instance;

    private AdManager() {
    }

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }
}
