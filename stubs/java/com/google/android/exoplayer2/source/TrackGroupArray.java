// Stand-in for the player library's TrackGroupArray (not served): nothing reads the tracks.
package com.google.android.exoplayer2.source;

/**
 * Empty here; the library's class holds track groups.
 */
public final class TrackGroupArray {
}
