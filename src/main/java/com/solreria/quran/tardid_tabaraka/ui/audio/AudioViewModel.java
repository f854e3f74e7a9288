package com.solreria.quran.tardid_tabaraka.ui.audio;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.o_2;

import app.misc.AppPreferences;

import com.solreria.quran.tardid_tabaraka.R;

import d3.g_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.AudioTrack;
import model.LyricLine;
import model.PlayerError;

import u4.l_2;

import x2.e1_2;
import x2.h1_2;
import x2.u0_2;
import x2.u1_2;

import z3.k_2;
import z3.y0_2;

public class AudioViewModel extends AndroidViewModel {
    private final AppPreferences orderStore;
    private final Application application;
    private final u1_2 player;
    private final Handler handler;
    private List<AudioTrack> audioList;

    private o_2<List<AudioTrack>> playlistLiveData;
    private o_2<AudioTrack> selectedAudio, currentAudio;
    private o_2<Long> positionLiveData, durationLiveData, bufferedPositionLiveData;

    private o_2<Boolean> canNext, canPrevious, playing, repeatEnabled;
    private o_2<PlayerError> errors;

    private Runnable progressRunnable;

    public AudioViewModel(Application application) {
        super(application);
        this.application = application;
        orderStore = new AppPreferences(application.getApplicationContext());
        g_2 trackSelector = new g_2().d(true);

        this.player = new u1_2.b_2(application.getApplicationContext())
                .A(new k_2(application.getApplicationContext(), trackSelector))
                .z();

        this.player.r0(new h1_2.e_2() {

            @Override
            public void M(int playbackState) {
                // The listener reads the LiveData fields directly, and those fields are created
                // only by their getters, so the getters must be called before the player reports
                // any event.
                if (playbackState == 4) {
                    resetPlayback();
                    applySelection(null);
                } else if (playbackState == 3) {
                    errors.l(null);
                    bufferedPositionLiveData.l(player.z0());
                    updateControls();
                    if (player.F()) {
                        // A new runnable is made each time without removing the old one from the
                        // handler, so each earlier loop keeps posting as well.
                        progressRunnable = () -> {
                            try {
                                positionLiveData.l(player.r());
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
            public void n(e1_2 error) {
                // An error whose d is 0 is reported as 1101. Every other error is reported as
                // 1103.
                if (error.d == 0) {
                    errors.l(new PlayerError(1101));
                } else {
                    errors.l(new PlayerError(1103));
                }
            }

            @Override
            public void u(boolean shuffleModeEnabled) {
                durationLiveData.l(player.y0());
            }

            @Override
            public void Q(y0_2 trackGroups, l_2 trackSelections) {
                if (player.z0() > 0) {
                    bufferedPositionLiveData.l(player.z0());
                    if (player.F()) {
                        progressRunnable = () -> {
                            try {
                                positionLiveData.l(player.r());
                            } finally {
                                handler.postDelayed(progressRunnable, 250L);
                            }
                        };
                        progressRunnable.run();
                    }
                } else {
                    bufferedPositionLiveData.l(0L);
                }
                durationLiveData.l(player.y0());

            }

            @Override
            public void j0(h1_2.f_2 oldPosition, h1_2.f_2 newPosition, int reason) {
                if (reason == 0
                        ||reason == 1) {
                    // The player's current index is used to look up audioList, so this only finds
                    // the right track while audioList is in the same order as the player's queue.
                    AudioTrack selection = audioList.get(player.q());
                    if (selection != null){
                        selection.w(true);
                    }
                    applySelection(selection);
                }
            }

            @Override
            public void p0(int repeatMode) {
                audioList.get(player.q()).y(repeatMode == 1);
            }

            @Override
            public void k0(boolean isPlaying) {
                playing.l(isPlaying);
            }

        });
        // The handler is created after the listener is registered. That works because the listener
        // only uses it when a callback fires.
        handler = new Handler();
        audioList = loadAudioList();
    }

    private void updateControls() {
        if(player != null) {
            canNext.l(player.A());
            canPrevious.l(player.B());
        }
    }

    /**
     * Every track except the one whose i() matches the selection gets w(false). A null selection
     * clears all tracks.
     */
    private void applySelection(AudioTrack selection) {
        if (audioList != null) {
            for(int i = 0; i< audioList.size(); i++) {
                if (selection == null) {
                    audioList.get(i).w(false);
                }
                else if(audioList.get(i).i() != selection.i()) {
                    audioList.get(i).w(false);
                }
            }
        }
        playlistLiveData.l(audioList);
        currentAudio.l(selection);
        updateControls();
    }

    private void loadAndPlay(AudioTrack audioTrack) {
        if(player != null) {
            player.E0();
            player.d(audioTrack.m(), 0L);
            player.H0(true);
        }
    }

    /**
     * Duration, position and buffered position are set to 0 before the player call, so observers
     * see a cleared state.
     */
    private void resetPlayback() {
        if(player != null) {
            durationLiveData.l(0L);
            positionLiveData.l(0L);
            bufferedPositionLiveData.l(0L);
            player.K();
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

        // All seven resource arrays must have the same length. Otherwise no tracks are built and
        // an empty list is returned.
        if (id_list.length == file_names.length
                && id_list.length == title_names.length
                && id_list.length == audio_img_array.length
                && id_list.length == audio_lyrics_array.length
                && id_list.length == audio_lyrics_translate_array.length
                && id_list.length == audio_info_array.length)
        {

            // Entries with an empty file name are skipped, so list positions can fall behind
            // resource indexes. The default title uses the resource index: index 2 gives "<default
            // title> 3".
            for (int i = 0; i < id_list.length; i++) {

                if (!TextUtils.isEmpty(file_names[i])) {

                    AudioTrack audio_item = new AudioTrack();
                    audio_item.u(id_list[i]);
                    audio_item.t(file_names[i]);
                    audio_item.x(id_list[i]);

                    Uri audioUri = Uri.parse(
                            audio_item.h()
                                    .startsWith("https")
                                    ? audio_item.h()
                                    : "file:///android_asset/audio/" + audio_item.h());
                    audio_item.A(audioUri);

                    audio_item.z(!TextUtils.isEmpty(title_names[i])
                            ? title_names[i]
                            : String.format(
                                    "%s %s",
                                    application.getApplicationContext().getString(R.string.audio_default_title),
                                    i+1));

                    if (!TextUtils.isEmpty(audio_img_array[i])) {
                        audio_item.v(audio_img_array[i]);
                    }

                    if (!TextUtils.isEmpty(audio_lyrics_array[i])) {
                        // Carriage returns are removed first so CRLF text splits into lines
                        // without a trailing '\r'.
                        audio_lyrics_array[i] = audio_lyrics_array[i].replaceAll("\r", "");
                        String[] lyrics_array = audio_lyrics_array[i].split("\n");

                        int lrc_index = 0;
                        for (String lyrics_item : lyrics_array) {

                            LyricLine lr_lines = new LyricLine();
                            // A line may be "text#start-end". For example, "hello#1200-3400" gives
                            // the text "Hello", start 1200 and end 3400. A line without exactly
                            // one '#' is kept whole as text. A time that is not an integer throws
                            // NumberFormatException out of this method.
                            String[] string_args = lyrics_item.split("#");

                            if (string_args.length == 2) {

                                lr_lines.e(string_args[0]);

                                String[] string_times = string_args[1].split("-");

                                if (string_times.length == 2) {
                                    int startTime = Integer.parseInt(string_times[0].trim());
                                    int endTime = Integer.parseInt(string_times[1].trim());
                                    lr_lines.g(startTime);
                                    lr_lines.h(endTime);
                                }
                            } else {
                                lr_lines.e(lyrics_item);
                            }

                            // Only the first character is upper-cased. An empty text is left
                            // alone, so substring is never called on it.
                            if (!TextUtils.isEmpty(lr_lines.a())) {
                                lr_lines.e(lr_lines.a().substring(0, 1).toUpperCase() + lr_lines.a().substring(1));
                            }

                            // Blank lines are still added to the track but get no number, so
                            // numbering counts only non-blank lines. For example, lines "a", "",
                            // "b" are numbered 1, -, 2.
                            if (lr_lines.a().trim().length() > 0) {
                                lrc_index++;
                                lr_lines.f(lrc_index);

                                if (application.getApplicationContext().getResources().getBoolean(R.bool.use_number_position_in_lyrics_viewer)) {
                                    // With the flag set, the number is put in front of the text,
                                    // as in "2. Text".
                                    lr_lines.e(lrc_index + ". " + lr_lines.a());
                                }
                            }

                            audio_item.b(lr_lines);
                        }
                    }

                    if (!TextUtils.isEmpty(audio_lyrics_translate_array[i])) {

                        audio_lyrics_translate_array[i] = audio_lyrics_translate_array[i].replaceAll("\r", "");
                        String[] lyrics_translate_array = audio_lyrics_translate_array[i].split("\n");

                        int lrc_index = 0;
                        for (String lyrics_translate_item : lyrics_translate_array) {
                            LyricLine lr_lines = new LyricLine();
                            // Translation lines are trimmed and numbered the same way as lyrics,
                            // but they take no '#' timing and no number prefix.
                            lr_lines.e(lyrics_translate_item.trim());

                            if (!TextUtils.isEmpty(lr_lines.a())) {
                                lr_lines.e(lr_lines.a().substring(0, 1).toUpperCase() + lr_lines.a().substring(1));
                            }

                            if (lr_lines.a().trim().length() > 0) {
                                lrc_index++;
                                lr_lines.f(lrc_index);
                            }

                            audio_item.d(lr_lines);
                        }
                    }

                    if (!TextUtils.isEmpty(audio_info_array[i])) {
                        audio_item.r(audio_info_array[i]);
                    }

                    audioList.add(audio_item);
                }
            }

            // The saved order is a comma list of i() values. A track matching the entry at index j
            // gets x(j). If a value is listed more than once, the last match wins. Tracks not
            // listed keep the value set from their id list entry.
            if (!TextUtils.isEmpty(orderStore.getPositionItems())) {

                String[] order_string_items = orderStore.getPositionItems().split(",");

                for (int i = 0; i < audioList.size(); i++) {
                    for (int j = 0; j < order_string_items.length; j++) {
                        if (order_string_items[j].equals(String.valueOf(audioList.get(i).i()))) {
                            audioList.get(i).x(j);
                        }
                    }
                }
            }
            // After sorting, positions are rewritten as 0..n-1, so gaps or clashes from the saved
            // order go away.
            Collections.sort(audioList);
            for (int i = 0; i < audioList.size(); i++) {
                audioList.get(i).x(i);
            }
        }
        return audioList;
    }

    public LiveData<AudioTrack> getSelectedAudio() {
        if(selectedAudio == null) {
            selectedAudio = new o_2<>();
        }
        return selectedAudio;
    }

    public LiveData<Boolean> getPlaying() {
        if(playing == null) {
            playing = new o_2<>();
        }
        return playing;
    }

    public LiveData<Boolean> getRepeatEnabled() {
        if(repeatEnabled == null) {
            repeatEnabled = new o_2<>();
        }
        return repeatEnabled;
    }

    public void playAudio(AudioTrack item) {
        // repeatEnabled must already exist through getRepeatEnabled before this is called.
        repeatEnabled.l(false);
        resetPlayback();
        // A null item, or one whose p() is true, is not played; the selection is cleared instead.
        if (item != null && !item.p()){
            loadAndPlay(item);
        }
        else{
            applySelection(null);
        }
    }

    /**
     * The player queue is cleared and rebuilt in the new order, and that order is saved for the
     * next loadAudioList. An empty list saves null.
     */
    public void setPlaylist(List<AudioTrack> audioList) {
        this.audioList = audioList;

        player.u();
        String positionItems = null;

        for (int i = 0; i < this.audioList.size(); i++) {

            if (i == 0) {
                positionItems = String.valueOf(this.audioList.get(i).i());
            }
            else {
                positionItems = String.format("%s,%s", positionItems, this.audioList.get(i).i());
            }

            this.audioList.get(i).w(false);
            // Each track's position is reset to its index so it matches its place in the player
            // queue.
            this.audioList.get(i).x(i);

            u0_2 mediaItem = u0_2.b(this.audioList.get(i).o());
            player.s(mediaItem);
        }

        orderStore.setPositionItems(positionItems);
    }

    public void skipNext() {
        if (player != null && player.A()) {
            player.I();
        }
    }

    public void togglePlayback() {
        if(player != null) {
            player.H0(!player.F());
        }
    }

    public void skipPrevious() {
        if (player != null && player.B()) {
            player.J();
        }
    }

    public void toggleRepeat() {
        if (player != null) {
            // Repeat toggles between mode 1 and mode 0, and the UI flag is kept in step.
            if (player.m() == 1) {
                repeatEnabled.l(false);
                player.I0(0);
            }
            else {
                repeatEnabled.l(true);
                player.I0(1);
            }
        }
    }

    public void seekTo(int position) {
        // Seeking is done only while F() is true. Otherwise the call does nothing.
        if (player != null && player.F()) {
            player.G(position);
        }
    }

    public void setSelectedAudio(AudioTrack item) {
        if(selectedAudio == null) {
            selectedAudio = new o_2<>();
        }
        selectedAudio.l(item);
    }

    @Override
    protected void onCleared() {
        resetPlayback();
        super.onCleared();
    }

    public LiveData<PlayerError> getErrors() {
        if(errors == null) {
            errors = new o_2<>();
        }
        return errors;
    }

    public LiveData<AudioTrack> getCurrentAudio() {
        if(currentAudio == null) {
            currentAudio = new o_2<>();
        }
        return currentAudio;
    }

    /**
     * Media items go into the player only on the first call. Later calls return the same LiveData
     * and add nothing.
     */
    LiveData<List<AudioTrack>> getPlaylist() {
        if (playlistLiveData == null) {
            playlistLiveData = new o_2<>();

            for (int i = 0; i < audioList.size(); i++) {
                u0_2 mediaItem = u0_2.b(audioList.get(i).o());
                player.s(mediaItem);
            }

            playlistLiveData.l(audioList);
        }
        return playlistLiveData;
    }

    public LiveData<Long> getDuration() {
        if (durationLiveData == null) {
            durationLiveData = new o_2<>();
        }
        return durationLiveData;
    }

    public LiveData<Long> getCurrentPosition() {
        if (positionLiveData == null) {
            positionLiveData = new o_2<>();
        }
        return positionLiveData;
    }

    public LiveData<Long> getBufferedPosition() {
        if (bufferedPositionLiveData == null) {
            bufferedPositionLiveData = new o_2<>();
        }
        return bufferedPositionLiveData;
    }

    public LiveData<Boolean> getCanPrevious() {
        if (canPrevious == null) {
            canPrevious = new o_2<>();
        }
        return canPrevious;
    }

    public LiveData<Boolean> getCanNext() {
        if (canNext == null) {
            canNext = new o_2<>();
        }
        return canNext;
    }
}
