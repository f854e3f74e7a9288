// Stand-in for the player library's TrackSelectionArray (not served): nothing reads the tracks.
package com.google.android.exoplayer2.trackselection;

/**
 * Empty here; the library's class holds selections.
 */
public final class TrackSelectionArray {
}
