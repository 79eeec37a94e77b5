/*
 * Holds only the State enum, whose single Paused value matches the state the broadcasts report;
 * the class itself can't be instantiated.
 */
package com.mivorio.dev337735.app651942;

/**
 * The audio service's player, as its broadcasts name it. That service is not in this program.
 */
public final class AudioPlayer {
    public enum State {
        Paused
    }

    private AudioPlayer() {
    }
}
