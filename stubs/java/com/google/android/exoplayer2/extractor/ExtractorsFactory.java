// Stand-in for the player library's ExtractorsFactory (not served).
package com.google.android.exoplayer2.extractor;

/**
 * Declares no createExtractors method, unlike the library's interface.
 */
public interface ExtractorsFactory {
}
