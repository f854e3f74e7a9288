// Stand-in for the player library's Player (not served): the states, modes and listener of the
// 2.14 API that the app uses.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;
    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;
    int DISCONTINUITY_REASON_AUTO_TRANSITION = 0;
    int DISCONTINUITY_REASON_SEEK = 1;

    interface Listener {
        default void onPlaybackStateChanged(int state) {}

        default void onPlayerError(ExoPlaybackException error) {}

        default void onIsLoadingChanged(boolean isLoading) {}

        default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {}

        default void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {}

        default void onRepeatModeChanged(int repeatMode) {}

        default void onIsPlayingChanged(boolean isPlaying) {}
    }

    /**
     * Holds only the window index and position, where the library's PositionInfo also carries
     * window and period uids, the period index, the content position and ad indices.
     */
    final class PositionInfo {
        public final int windowIndex;
        public final long positionMs;

        public PositionInfo(int windowIndex, long positionMs) {
            this.windowIndex = windowIndex;
            this.positionMs = positionMs;
        }
    }
}
