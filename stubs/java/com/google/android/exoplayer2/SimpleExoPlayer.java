// Stand-in for the player library's SimpleExoPlayer (not served); it renders nothing. It keeps a
// queue of MediaItems and a current window. prepare() goes to BUFFERING, then to READY once the
// item's source opens (its length read from the WAV header), or reports a TYPE_SOURCE error.
// While playWhenReady is set in READY the position runs with SystemClock; at the end of an item it
// restarts it (repeat one), moves to the next one, or goes ENDED after the last.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class SimpleExoPlayer implements Player {
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private final DefaultMediaSourceFactory mediaSourceFactory;
    /**
     * Here the timer and open run on the main looper, whereas the library's builder uses the
     * building thread's looper when that thread has one.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Listener> listeners = new ArrayList<>();
    private final List<MediaItem> items = new ArrayList<>();
    private final Runnable endOfItem = this::onEndOfItem;
    private int state = STATE_IDLE;
    private int index;
    private int repeatMode = REPEAT_MODE_OFF;
    private int openings;
    private boolean playWhenReady;
    private long durationMs = TIME_UNSET;
    private long positionMs;
    private long playingSince = -1;

    private SimpleExoPlayer(DefaultMediaSourceFactory mediaSourceFactory) {
        this.mediaSourceFactory = mediaSourceFactory;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void addMediaItem(MediaItem item) {
        items.add(item);
    }

    public void clearMediaItems() {
        items.clear();
        openings++;
        change(() -> {
            index = 0;
            positionMs = 0;
            durationMs = TIME_UNSET;
        });
        if (state != STATE_IDLE) {
            setState(STATE_ENDED);
        }
    }

    public void prepare() {
        if (state == STATE_IDLE) {
            open();
        }
    }

    public void stop() {
        openings++;
        setState(STATE_IDLE);
    }

    /** Stops the player for good: pending work is dropped and no listener hears from it again. */
    public void release() {
        stop();
        listeners.clear();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        change(() -> this.playWhenReady = playWhenReady);
    }

    public long getCurrentPosition() {
        if (playingSince < 0) {
            return positionMs;
        }
        return Math.min(durationMs, positionMs + SystemClock.elapsedRealtime() - playingSince);
    }

    public long getBufferedPosition() {
        return state == STATE_READY || state == STATE_ENDED ? Math.max(0, durationMs) : 0;
    }

    public long getDuration() {
        return durationMs;
    }

    public int getCurrentWindowIndex() {
        return index;
    }

    public boolean hasNext() {
        return index < items.size() - 1;
    }

    public boolean hasPrevious() {
        return index > 0;
    }

    public void next() {
        if (hasNext()) {
            moveTo(index + 1, 0, DISCONTINUITY_REASON_SEEK);
        }
    }

    public void previous() {
        if (hasPrevious()) {
            moveTo(index - 1, 0, DISCONTINUITY_REASON_SEEK);
        }
    }

    public void seekTo(long positionMs) {
        moveTo(index, positionMs, DISCONTINUITY_REASON_SEEK);
    }

    /**
     * The window index goes unchecked here, while the library throws IllegalSeekPositionException
     * for one past the playlist; here such an index leads to ENDED on reload, and a negative one
     * throws from items.get.
     */
    public void seekTo(int windowIndex, long positionMs) {
        moveTo(windowIndex, positionMs, DISCONTINUITY_REASON_SEEK);
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public void setRepeatMode(int repeatMode) {
        if (this.repeatMode != repeatMode) {
            this.repeatMode = repeatMode;
            tell(listener -> listener.onRepeatModeChanged(repeatMode));
        }
    }

    private void tell(Consumer<Listener> event) {
        for (Listener listener : new ArrayList<>(listeners)) {
            event.accept(listener);
        }
    }

    private boolean isPlaying() {
        return playWhenReady && state == STATE_READY;
    }

    /** Runs a change with the position frozen, then restarts the clock and the end timer. */
    private void change(Runnable mutation) {
        boolean wasPlaying = isPlaying();
        positionMs = getCurrentPosition();
        playingSince = -1;
        handler.removeCallbacks(endOfItem);
        mutation.run();
        boolean playing = isPlaying();
        if (playing && playingSince < 0) {
            playingSince = SystemClock.elapsedRealtime();
            handler.postDelayed(endOfItem, Math.max(0, durationMs - positionMs));
        }
        if (playing != wasPlaying) {
            tell(listener -> listener.onIsPlayingChanged(playing));
        }
    }

    private void setState(int newState) {
        if (state != newState) {
            change(() -> {
                state = newState;
                tell(listener -> listener.onPlaybackStateChanged(newState));
            });
        }
    }

    private void moveTo(int windowIndex, long newPositionMs, int reason) {
        PositionInfo oldPosition = new PositionInfo(index, getCurrentPosition());
        boolean reload = windowIndex != index;
        change(() -> {
            index = windowIndex;
            positionMs = newPositionMs;
        });
        tell(listener -> listener.onPositionDiscontinuity(oldPosition, new PositionInfo(windowIndex, newPositionMs), reason));
        if (reload && state != STATE_IDLE) {
            open();
        }
    }

    private void open() {
        int opening = ++openings;
        if (index >= items.size()) {
            setState(STATE_ENDED);
            return;
        }
        setState(STATE_BUFFERING);
        durationMs = TIME_UNSET;
        MediaItem item = items.get(index);
        handler.post(() -> {
            if (opening != openings) {
                return;
            }
            try {
                durationMs = mediaSourceFactory.open(item.uri);
            } catch (Exception e) {
                setState(STATE_IDLE);
                tell(listener -> listener.onPlayerError(new ExoPlaybackException(ExoPlaybackException.TYPE_SOURCE, e)));
                return;
            }
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onIsLoadingChanged(true);
                listener.onTracksChanged(new TrackGroupArray(), new TrackSelectionArray());
                listener.onIsLoadingChanged(false);
            }
            setState(STATE_READY);
        });
    }

    private void onEndOfItem() {
        if (repeatMode == REPEAT_MODE_ONE) {
            moveTo(index, 0, DISCONTINUITY_REASON_AUTO_TRANSITION);
        } else if (hasNext()) {
            moveTo(index + 1, 0, DISCONTINUITY_REASON_AUTO_TRANSITION);
        } else {
            change(() -> positionMs = durationMs);
            setState(STATE_ENDED);
        }
    }

    public static final class Builder {
        private DefaultMediaSourceFactory mediaSourceFactory;

        public Builder(Context context) {
        }

        public Builder setMediaSourceFactory(DefaultMediaSourceFactory mediaSourceFactory) {
            this.mediaSourceFactory = mediaSourceFactory;
            return this;
        }

        /**
         * Without setMediaSourceFactory the factory stays null here and its Context is ignored, so
         * open reports a TYPE_SOURCE error from the caught NullPointerException; the library's
         * builder instead makes a default factory from the context.
         */
        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(mediaSourceFactory);
        }
    }
}
