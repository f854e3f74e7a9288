/*
 * Keeps one ExoPlayer playlist for the screens that observe it and mirrors the player's state into
 * LiveData. At construction the track list is read from parallel resource arrays, lyrics and
 * translations are parsed, a saved id order is applied, and the tracks are sorted, renumbered and
 * queued as media items in that same order. Player callbacks feed position, duration, buffer,
 * error, playing and next/previous values, and a handler loop pushes the play position every 250
 * ms. A track's list index, its player window index and its position value must stay equal,
 * because callbacks look up tracks by the current window index.
 */
package com.solreria.quran.tardid_tabaraka.ui.audio;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.misc.AppPreferences;

import com.solreria.quran.tardid_tabaraka.R;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.AudioTrack;
import model.LyricLine;
import model.PlayerError;

import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;

import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.TrackGroupArray;

public class AudioViewModel extends AndroidViewModel {
    /**
     * Holds the saved comma-separated id order; loadAudioList reads it and setPlaylist writes it.
     */
    private final AppPreferences orderStore;
    private final Application application;
    private final SimpleExoPlayer player;
    private final Handler handler;
    /**
     * Index i here must match media item i in the player, because callbacks use
     * player.getCurrentWindowIndex() to index this list.
     */
    private List<AudioTrack> audioList;

    /**
     * Most LiveData fields are created by their public getters, and the listener and helpers call
     * setValue on them directly, so code here expects those getters to have run first.
     */
    private MutableLiveData<List<AudioTrack>> playlistLiveData;
    private MutableLiveData<AudioTrack> selectedAudio, currentAudio;
    private MutableLiveData<Long> positionLiveData, durationLiveData, bufferedPositionLiveData;

    private MutableLiveData<Boolean> canNext, canPrevious, playing, repeatEnabled;
    private MutableLiveData<PlayerError> errors;

    /**
     * Reposts itself on the handler; a new instance replaces it each time the loop restarts, so
     * the field always names the loop that removeCallbacks must cancel.
     */
    private Runnable progressRunnable;

    public AudioViewModel(Application application) {
        super(application);
        this.application = application;
        orderStore = new AppPreferences(application.getApplicationContext());
        // Constant bitrate seeking lets ExoPlayer seek in constant bitrate files that carry no
        // seek table, by estimating byte offsets from the bitrate.
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true);

        this.player = new SimpleExoPlayer.Builder(application.getApplicationContext())
                .setMediaSourceFactory(new DefaultMediaSourceFactory(application.getApplicationContext(), extractorsFactory))
                .build();

        // Callbacks run on the thread that built the player, so setValue is used here rather than
        // postValue.
        this.player.addListener(new Player.Listener() {

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // At the end of the playlist the player is stopped, the progress values are
                // zeroed, and every track is marked as not playing.
                if (playbackState == Player.STATE_ENDED) {
                    resetPlayback();
                    applySelection(null);
                } else if (playbackState == Player.STATE_READY) {
                    // A READY state means any earlier error no longer applies, so observers get
                    // null.
                    errors.setValue(null);
                    bufferedPositionLiveData.setValue(player.getBufferedPosition());
                    updateControls();
                    if (player.getPlayWhenReady()) {
                        // The earlier loop is removed from the handler before a new runnable is
                        // made, so only one loop posts at a time.
                        handler.removeCallbacks(progressRunnable);
                        // The loop only starts when playback is requested; once running it keeps
                        // reposting until removeCallbacks cancels it.
                        progressRunnable = () -> {
                            try {
                                // The finally block reschedules even if setValue throws, so the
                                // loop does not stop on one failed update.
                                positionLiveData.setValue(player.getCurrentPosition());
                            }
                            finally {
                                // Refresh the playback position every 250 ms
                                handler.postDelayed(progressRunnable, 250L);
                            }
                        };
                        progressRunnable.run();
                    }
                }
            }


            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // An error whose type is 0 (a source error) is reported as 1101. Every other error is reported as
                // 1103.
                if (error.type == ExoPlaybackException.TYPE_SOURCE) {
                    errors.setValue(new PlayerError(1101));
                } else {
                    errors.setValue(new PlayerError(1103));
                }
            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {
                // Duration is refreshed whenever loading starts or stops, because it may still be
                // unknown when an item first becomes ready.
                durationLiveData.setValue(player.getDuration());
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                // A positive buffered position means media data has arrived for the new tracks, so
                // the position loop is restarted in the same way as in onPlaybackStateChanged.
                if (player.getBufferedPosition() > 0) {
                    bufferedPositionLiveData.setValue(player.getBufferedPosition());
                    if (player.getPlayWhenReady()) {
                        handler.removeCallbacks(progressRunnable);
                        progressRunnable = () -> {
                            try {
                                positionLiveData.setValue(player.getCurrentPosition());
                            } finally {
                                handler.postDelayed(progressRunnable, 250L);
                            }
                        };
                        progressRunnable.run();
                    }
                } else {
                    bufferedPositionLiveData.setValue(0L);
                }
                durationLiveData.setValue(player.getDuration());

            }

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                // Only automatic moves to another item and seeks change the selection; other
                // discontinuity reasons leave it as it is.
                if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION
                        ||reason == Player.DISCONTINUITY_REASON_SEEK) {
                    // Relies on audioList being in the same order as the player's media items.
                    AudioTrack selection = audioList.get(player.getCurrentWindowIndex());
                    if (selection != null){
                        selection.setPlaying(true);
                    }
                    applySelection(selection);
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                // Records the repeat flag on the current track only; the other tracks keep their
                // flags.
                audioList.get(player.getCurrentWindowIndex()).setRepeat(repeatMode == Player.REPEAT_MODE_ONE);
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                playing.setValue(isPlaying);
            }

        });
        // The no-argument Handler binds to the constructing thread's Looper, so the ViewModel must
        // be built on a thread that has one, normally the main thread.
        handler = new Handler();
        audioList = loadAudioList();
        // Called here so the player's media items and playlistLiveData exist before any callback
        // or applySelection uses them.
        getPlaylist();
    }

    private void updateControls() {
        if(player != null) {
            // hasNext and hasPrevious depend on the current window and the repeat mode, so these
            // are recomputed after every selection or ready state.
            canNext.setValue(player.hasNext());
            canPrevious.setValue(player.hasPrevious());
        }
    }

    /**
     * Every track except the one whose getId() matches the selection gets setPlaying(false). A null selection
     * clears all tracks.
     */
    private void applySelection(AudioTrack selection) {
        if (audioList != null) {
            // Tracks are compared by getId(), so a selection object that is not the same instance
            // still keeps its matching track unchanged.
            for(int i = 0; i< audioList.size(); i++) {
                if (selection == null) {
                    audioList.get(i).setPlaying(false);
                }
                else if(audioList.get(i).getId() != selection.getId()) {
                    audioList.get(i).setPlaying(false);
                }
            }
        }
        // The whole list is republished so observers see the changed playing flags.
        playlistLiveData.setValue(audioList);
        currentAudio.setValue(selection);
        updateControls();
    }

    private void loadAndPlay(AudioTrack audioTrack) {
        if(player != null) {
            // prepare is needed again after resetPlayback stopped the player.
            player.prepare();
            // getPosition() is used as the player window index; the item starts from 0 ms.
            player.seekTo(audioTrack.getPosition(), 0L);
            player.setPlayWhenReady(true);
        }
    }

    private void resetPlayback() {
        if(player != null) {
            // Zeroing before stop clears the progress bar at once rather than waiting for
            // callbacks.
            durationLiveData.setValue(0L);
            positionLiveData.setValue(0L);
            bufferedPositionLiveData.setValue(0L);
            player.stop();
        }
    }

    private List<AudioTrack> loadAudioList() {
        List<AudioTrack> audioList = new ArrayList<>();

        int[] id_list = application.getApplicationContext().getResources().getIntArray(R.array.list_audio_id);
        String[] file_names = application.getApplicationContext().getResources().getStringArray(R.array.list_audio_file);
        String[] title_names = application.getApplicationContext().getResources().getStringArray(R.array.list_audio_title);
        String[] audio_img_array = application.getApplicationContext().getResources().getStringArray(R.array.list_audio_image);
        String[] audio_lyrics_array = application.getApplicationContext().getResources().getStringArray(R.array.list_audio_lyrics);
        String[] audio_lyrics_translate_array = application.getApplicationContext().getResources().getStringArray(R.array.list_audio_lyrics_translate);
        String[] audio_info_array = application.getApplicationContext().getResources().getStringArray(R.array.list_audio_info);

        // The seven arrays are read by the same index, so a length mismatch in any of them leaves
        // the list empty.
        if (id_list.length == file_names.length
                && id_list.length == title_names.length
                && id_list.length == audio_img_array.length
                && id_list.length == audio_lyrics_array.length
                && id_list.length == audio_lyrics_translate_array.length
                && id_list.length == audio_info_array.length)
        {

            for (int i = 0; i < id_list.length; i++) {

                // An entry with no file name is skipped, so ids and list indexes can differ; the
                // renumbering after sorting closes the gaps.
                if (!TextUtils.isEmpty(file_names[i])) {

                    AudioTrack audio_item = new AudioTrack();
                    audio_item.setId(id_list[i]);
                    audio_item.setFile(file_names[i]);
                    // The id serves as a first position, replaced by the saved order or renumbered
                    // after sorting.
                    audio_item.setPosition(id_list[i]);

                    Uri audioUri = Uri.parse(
                            audio_item.getFile()
                                    .startsWith("https")
                                    ? audio_item.getFile()
                                    : "file:///android_asset/audio/" + audio_item.getFile());
                    audio_item.setUri(audioUri);

                    // An empty title falls back to the default title plus the 1-based index, e.g.
                    // entry i = 2 becomes "<default title> 3".
                    audio_item.setTitle(!TextUtils.isEmpty(title_names[i])
                            ? title_names[i]
                            : String.format(
                                    "%s %s",
                                    application.getApplicationContext().getString(R.string.audio_default_title),
                                    i+1));

                    if (!TextUtils.isEmpty(audio_img_array[i])) {
                        audio_item.setImage(audio_img_array[i]);
                    }

                    if (!TextUtils.isEmpty(audio_lyrics_array[i])) {
                        // Carriage returns are removed so Windows line endings do not leave a
                        // trailing '\r' on each line.
                        audio_lyrics_array[i] = audio_lyrics_array[i].replaceAll("\r", "");
                        String[] lyrics_array = audio_lyrics_array[i].split("\n");

                        int lrc_index = 0;
                        for (String lyrics_item : lyrics_array) {

                            LyricLine lr_lines = new LyricLine();
                            // A lyric line has the form "text#start-end", e.g. "hello#1000-2500"
                            // gives text "Hello", start 1000 and end 2500.
                            String[] string_args = lyrics_item.split("#");

                            // With no '#' or more than one, the whole line becomes the text and no
                            // times are set.
                            if (string_args.length == 2) {

                                lr_lines.setText(string_args[0]);

                                // A time part that does not split into exactly two pieces leaves
                                // the text set but the times unset.
                                String[] string_times = string_args[1].split("-");

                                if (string_times.length == 2) {
                                    // A non-numeric time throws NumberFormatException, which is
                                    // not caught here.
                                    int startTime = Integer.parseInt(string_times[0].trim());
                                    int endTime = Integer.parseInt(string_times[1].trim());
                                    lr_lines.setStartTime(startTime);
                                    lr_lines.setEndTime(endTime);
                                }
                            } else {
                                lr_lines.setText(lyrics_item);
                            }

                            // Only the first character is upper-cased; the rest of the text is
                            // kept as is.
                            if (!TextUtils.isEmpty(lr_lines.getText())) {
                                lr_lines.setText(lr_lines.getText().substring(0, 1).toUpperCase() + lr_lines.getText().substring(1));
                            }

                            // Blank lines are still added but get no index, so indexes count only
                            // non-blank lines: "a", "", "b" get 1, unset, 2.
                            if (lr_lines.getText().trim().length() > 0) {
                                lrc_index++;
                                lr_lines.setIndex(lrc_index);

                                // When the resource flag is on, the text is prefixed with its
                                // index, e.g. "2. Hello".
                                if (application.getApplicationContext().getResources().getBoolean(R.bool.use_number_position_in_lyrics_viewer)) {
                                    lr_lines.setText(lrc_index + ". " + lr_lines.getText());
                                }
                            }

                            audio_item.addLine(lr_lines);
                        }
                    }

                    if (!TextUtils.isEmpty(audio_lyrics_translate_array[i])) {

                        audio_lyrics_translate_array[i] = audio_lyrics_translate_array[i].replaceAll("\r", "");
                        String[] lyrics_translate_array = audio_lyrics_translate_array[i].split("\n");

                        int lrc_index = 0;
                        for (String lyrics_translate_item : lyrics_translate_array) {
                            LyricLine lr_lines = new LyricLine();
                            // Translation lines carry no times; they are trimmed, capitalised and
                            // indexed like lyric lines.
                            lr_lines.setText(lyrics_translate_item.trim());

                            if (!TextUtils.isEmpty(lr_lines.getText())) {
                                lr_lines.setText(lr_lines.getText().substring(0, 1).toUpperCase() + lr_lines.getText().substring(1));
                            }

                            if (lr_lines.getText().trim().length() > 0) {
                                lrc_index++;
                                lr_lines.setIndex(lrc_index);
                            }

                            audio_item.addTranslation(lr_lines);
                        }
                    }

                    if (!TextUtils.isEmpty(audio_info_array[i])) {
                        audio_item.setMessage(audio_info_array[i]);
                    }

                    audioList.add(audio_item);
                }
            }

            // The saved order is a comma list of getId() values. A track matching the entry at index
            // j gets setPosition(j). If a value is listed more than once, the last match wins. Tracks not
            // listed keep the value set from their id list entry.
            if (!TextUtils.isEmpty(orderStore.getPositionItems())) {

                // Example: saved "5,2,9" gives id 5 position 0, id 2 position 1, and id 9 position
                // 2, while an unlisted track with id 7 keeps position 7.
                String[] order_string_items = orderStore.getPositionItems().split(",");

                for (int i = 0; i < audioList.size(); i++) {
                    for (int j = 0; j < order_string_items.length; j++) {
                        if (order_string_items[j].equals(String.valueOf(audioList.get(i).getId()))) {
                            audioList.get(i).setPosition(j);
                        }
                    }
                }
            }
            // Sorting uses AudioTrack's own compareTo; the loop after it then renumbers positions
            // 0 to n-1 so they match list and window indexes.
            Collections.sort(audioList);
            for (int i = 0; i < audioList.size(); i++) {
                audioList.get(i).setPosition(i);
            }
        }
        return audioList;
    }

    public LiveData<AudioTrack> getSelectedAudio() {
        if(selectedAudio == null) {
            selectedAudio = new MutableLiveData<>();
        }
        return selectedAudio;
    }

    public LiveData<Boolean> getPlaying() {
        if(playing == null) {
            playing = new MutableLiveData<>();
        }
        return playing;
    }

    public LiveData<Boolean> getRepeatEnabled() {
        if(repeatEnabled == null) {
            repeatEnabled = new MutableLiveData<>();
        }
        return repeatEnabled;
    }

    public void playAudio(AudioTrack item) {
        // Publishes repeat as off for every new play request, without calling setRepeatMode.
        repeatEnabled.setValue(false);
        // The player is stopped before any new track starts, so only one item plays.
        resetPlayback();
        // A null item, or one whose isPlaying() is true, is not played; the selection is cleared instead.
        if (item != null && !item.isPlaying()){
            // Playback of the chosen track starts through loadAndPlay, and the selection is then
            // set by onPositionDiscontinuity when the seek lands.
            loadAndPlay(item);
        }
        else{
            applySelection(null);
        }
    }

    public void setPlaylist(List<AudioTrack> audioList) {
        this.audioList = audioList;

        // The player's queue is rebuilt from scratch so its window indexes follow the new list
        // order.
        player.clearMediaItems();
        String positionItems = null;

        for (int i = 0; i < this.audioList.size(); i++) {

            // Builds the id order that loadAudioList restores, e.g. ids 4, 1, 7 give "4,1,7".
            if (i == 0) {
                positionItems = String.valueOf(this.audioList.get(i).getId());
            }
            else {
                positionItems = String.format("%s,%s", positionItems, this.audioList.get(i).getId());
            }

            this.audioList.get(i).setPlaying(false);
            // Positions are renumbered to the new list order so they stay equal to the window
            // indexes used by loadAndPlay.
            this.audioList.get(i).setPosition(i);

            MediaItem mediaItem = MediaItem.fromUri(this.audioList.get(i).getUri());
            player.addMediaItem(mediaItem);
        }

        // The order is saved so the next loadAudioList can sort tracks the same way.
        orderStore.setPositionItems(positionItems);
    }

    public void skipNext() {
        // hasNext already reflects repeat mode and the last window, so the call is skipped when
        // there is no next item.
        if (player != null && player.hasNext()) {
            player.next();
        }
    }

    public void togglePlayback() {
        if(player != null) {
            // Only the play request flips here; onIsPlayingChanged then publishes the real playing
            // state.
            player.setPlayWhenReady(!player.getPlayWhenReady());
        }
    }

    public void skipPrevious() {
        if (player != null && player.hasPrevious()) {
            player.previous();
        }
    }

    public void toggleRepeat() {
        if (player != null) {
            // Any mode other than REPEAT_MODE_ONE, including REPEAT_MODE_ALL, switches to repeat
            // one.
            if (player.getRepeatMode() == Player.REPEAT_MODE_ONE) {
                repeatEnabled.setValue(false);
                player.setRepeatMode(Player.REPEAT_MODE_OFF);
            }
            else {
                repeatEnabled.setValue(true);
                player.setRepeatMode(Player.REPEAT_MODE_ONE);
            }
        }
    }

    public void seekTo(int position) {
        // Seeking is done only while getPlayWhenReady() is true. Otherwise the call does nothing.
        if (player != null && player.getPlayWhenReady()) {
            // The position is in milliseconds within the current media item.
            player.seekTo(position);
        }
    }

    public void setSelectedAudio(AudioTrack item) {
        if(selectedAudio == null) {
            selectedAudio = new MutableLiveData<>();
        }
        // setValue must run on the main thread, as with every other LiveData update here.
        selectedAudio.setValue(item);
    }

    @Override
    protected void onCleared() {
        // The order matters: the player is stopped, the position loop is removed so it stops
        // reading the player, and release comes last so nothing uses the player afterwards.
        resetPlayback();
        handler.removeCallbacks(progressRunnable);
        player.release();
        super.onCleared();
    }

    public LiveData<PlayerError> getErrors() {
        if(errors == null) {
            errors = new MutableLiveData<>();
        }
        return errors;
    }

    public LiveData<AudioTrack> getCurrentAudio() {
        if(currentAudio == null) {
            currentAudio = new MutableLiveData<>();
        }
        return currentAudio;
    }

    /**
     * The first call also queues every track's URI in the player, and later calls only return the
     * LiveData, so media items are not added twice.
     */
    LiveData<List<AudioTrack>> getPlaylist() {
        if (playlistLiveData == null) {
            playlistLiveData = new MutableLiveData<>();

            for (int i = 0; i < audioList.size(); i++) {
                MediaItem mediaItem = MediaItem.fromUri(audioList.get(i).getUri());
                player.addMediaItem(mediaItem);
            }

            // The list is published after the player queue is filled, so observers see tracks that
            // already have media items.
            playlistLiveData.setValue(audioList);
        }
        return playlistLiveData;
    }

    /**
     * Duration is in milliseconds and is set by the listener, and to 0 by resetPlayback.
     */
    public LiveData<Long> getDuration() {
        if (durationLiveData == null) {
            durationLiveData = new MutableLiveData<>();
        }
        return durationLiveData;
    }

    public LiveData<Long> getCurrentPosition() {
        if (positionLiveData == null) {
            positionLiveData = new MutableLiveData<>();
        }
        return positionLiveData;
    }

    public LiveData<Long> getBufferedPosition() {
        if (bufferedPositionLiveData == null) {
            bufferedPositionLiveData = new MutableLiveData<>();
        }
        return bufferedPositionLiveData;
    }

    public LiveData<Boolean> getCanPrevious() {
        if (canPrevious == null) {
            canPrevious = new MutableLiveData<>();
        }
        return canPrevious;
    }

    public LiveData<Boolean> getCanNext() {
        if (canNext == null) {
            canNext = new MutableLiveData<>();
        }
        return canNext;
    }
}
