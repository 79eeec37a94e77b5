package com.mivorio.dev337735.app651942;

/**
 * Holds preference change listeners.
 */
final class PreferenceListeners {
}
