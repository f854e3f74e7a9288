// Stand-in for the player library's DefaultExtractorsFactory (not served). The WAV files it opens
// have a constant bit rate, so the seeking flag changes nothing.
package com.google.android.exoplayer2.extractor;

/**
 * The flag is ignored here; the library's factory stores it.
 */
public final class DefaultExtractorsFactory implements ExtractorsFactory {
    public DefaultExtractorsFactory setConstantBitrateSeekingEnabled(boolean enabled) {
        return this;
    }
}
