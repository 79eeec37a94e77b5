// Stand-in for the ad network's configuration: the ad slots the app asks for.
package com.mivorio.dev337735.app651942;

public final class AdConfig {
    public enum Slot {
        CONTENT
    }

    private AdConfig() {
    }
}
