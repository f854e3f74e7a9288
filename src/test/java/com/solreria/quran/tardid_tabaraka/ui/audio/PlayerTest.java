/*
 * Robolectric tests that drive the audio screen and its view model together. Each test launches
 * StartActivity through AppDriver, taps the start button, and then either taps rows and panel
 * buttons or calls the AudioViewModel taken from the activity. Assertions read back the drawable
 * resource each button was built from, the time texts, toasts, click listeners, the view model's
 * LiveData values and, in one test, the main looper's queue. Time is moved forward with idleFor,
 * so the position and end-of-track checks depend on how many milliseconds are idled.
 */
package com.solreria.quran.tardid_tabaraka.ui.audio;

import static com.solreria.quran.tardid_tabaraka.AppDriver.click;
import static com.solreria.quran.tardid_tabaraka.AppDriver.idleFor;
import static com.solreria.quran.tardid_tabaraka.AppDriver.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.solreria.quran.tardid_tabaraka.R;
import com.solreria.quran.tardid_tabaraka.ui.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.misc.AppPreferences;
import model.AudioTrack;
import model.LyricLine;
import model.PlayerError;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Kept so a test can walk the activity through pause, stop and destroy and then check what is
     * still scheduled.
     */
    private ActivityController<StartActivity> controller;
    private StartActivity activity;
    /**
     * Taken from the activity's own ViewModelProvider, so it is the instance any AudioViewModel
     * lookup on that activity returns, and values set on it reach the screen's observers.
     */
    private AudioViewModel player;

    @Before
    public void openPlaylist() {
        // Runs before every test, so rows and panel views are looked up on the screen that the
        // ib_start tap leads to.
        controller = launch();
        activity = controller.get();
        click(activity, R.id.ib_start);
        player = new ViewModelProvider(activity).get(AudioViewModel.class);
    }

    /**
     * Counts the child views currently attached to rv_items; ViewGroup.getChildAt returns null
     * past the last child, and the findViewById that follows would then throw.
     */
    private View row(int index) {
        return ((android.view.ViewGroup) activity.findViewById(R.id.rv_items)).getChildAt(index);
    }

    /**
     * Robolectric's shadow records the resource id a drawable was created from, so icons are
     * compared by id rather than by pixels.
     */
    private int icon(int buttonId) {
        return shadowOf(((ImageButton) activity.findViewById(buttonId)).getDrawable()).getCreatedFromResId();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aTrackPlaysFromTheListAndItsPositionMoves() {
        click(row(0).findViewById(R.id.ib_play));
        assertEquals(R.drawable.ic_medium_media_pause_player, icon(R.id.ib_player_play));
        assertEquals("00:00:03", text(R.id.tv_duration));
        assertEquals(R.drawable.ic_medium_media_pause_player,
                shadowOf(((ImageButton) row(0).findViewById(R.id.ib_play)).getDrawable()).getCreatedFromResId());

        idleFor(1600);
        assertEquals("00:00:01", text(R.id.tv_position));
    }

    @Test
    public void panelControlsMoveRepeatAndStop() {
        click(row(0).findViewById(R.id.ib_play));
        // On the first track the previous button carries its disabled icon, and it switches to the
        // enabled one once next moves to Recitation 2.
        assertEquals(R.drawable.ic_medium_media_next_player, icon(R.id.ib_player_next));
        assertEquals(R.drawable.ic_medium_media_previous_player_desabled, icon(R.id.ib_player_previous));

        click(activity, R.id.ib_player_next);
        assertEquals("Recitation 2", player.getCurrentAudio().getValue().getTitle());
        assertEquals(R.drawable.ic_medium_media_previous_player, icon(R.id.ib_player_previous));

        // Two taps on play form a pause and resume round trip, and each one swaps the icon.
        click(activity, R.id.ib_player_play);
        assertEquals(R.drawable.ic_medium_media_play_player, icon(R.id.ib_player_play));
        click(activity, R.id.ib_player_play);
        assertEquals(R.drawable.ic_medium_media_pause_player, icon(R.id.ib_player_play));

        click(activity, R.id.ib_player_repeat);
        assertEquals(R.drawable.ic_medium_media_repeat_player_enabled, icon(R.id.ib_player_repeat));
        // With repeat on, 2.5 s of idling still leaves Recitation 2 as the current track.
        idleFor(2500);
        assertEquals("Recitation 2", player.getCurrentAudio().getValue().getTitle());
        click(activity, R.id.ib_player_repeat);
        assertEquals(R.drawable.ic_medium_media_repeat_player, icon(R.id.ib_player_repeat));

        // Stop clears the current track and puts the play icon and a 00:00:00 position back.
        click(activity, R.id.ib_player_stop);
        assertNull(player.getCurrentAudio().getValue());
        assertEquals(R.drawable.ic_medium_media_play_player, icon(R.id.ib_player_play));
        assertEquals("00:00:00", text(R.id.tv_position));
    }

    @Test
    public void eachReadyTrackKeepsOnePositionLoopAndClosingTheAppEndsIt() {
        click(row(0).findViewById(R.id.ib_play));
        click(activity, R.id.ib_player_next);
        // A one-element array lets the lambda increment a count that the test then reads.
        int[] updates = {0};
        player.getCurrentPosition().observe(activity, position -> updates[0]++);
        idleFor(1000);
        // Allows at most 5 position updates in 1000 ms after a track switch; a larger count fails
        // the test.
        assertTrue("position updates in 1 s: " + updates[0], updates[0] <= 5);

        controller.pause().stop().destroy();
        idleFor(1000);
        // After destroy and another second of idling, the main looper must have no task left, and
        // Robolectric reports that as Duration.ZERO.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void theLastTrackEndsAndClearsTheSelection() {
        // Row 2 is the last of the three tracks, so after 2500 ms of idling nothing is selected
        // and the play icon is back.
        click(row(2).findViewById(R.id.ib_play));
        idleFor(2500);
        assertNull(player.getCurrentAudio().getValue());
        assertEquals(R.drawable.ic_medium_media_play_player, icon(R.id.ib_player_play));
    }

    @Test
    public void aMissingFileShowsTheErrorIconsUntilATrackIsReady() {
        // The list is copied so that the view model's own list is not changed in place; the
        // missing track goes in at index 0, which puts the first original track at index 1.
        List<AudioTrack> tracks = new ArrayList<>(player.getPlaylist().getValue());
        AudioTrack missing = new AudioTrack();
        missing.setId(99);
        missing.setTitle("Missing");
        missing.setUri(Uri.parse("file:///android_asset/audio/missing.wav"));
        tracks.add(0, missing);
        player.setPlaylist(tracks);

        player.playAudio(missing);
        idleFor(100);
        // A file that cannot be opened sets the error icon on both play and next, shows the "Error
        // Player" toast and removes the play button's click listener.
        assertEquals(R.drawable.ic_medium_media_error_player_error, icon(R.id.ib_player_play));
        assertEquals(R.drawable.ic_medium_media_error_player_error, icon(R.id.ib_player_next));
        assertEquals("Error Player", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.findViewById(R.id.ib_player_play).hasOnClickListeners());

        // Playing a ready track brings back the listener and the pause icon.
        player.playAudio(tracks.get(1));
        idleFor(100);
        assertTrue(activity.findViewById(R.id.ib_player_play).hasOnClickListeners());
        assertEquals(R.drawable.ic_medium_media_pause_player, icon(R.id.ib_player_play));
    }

    @Test
    public void errorCodesPickTheScreenState() {
        // The cast only works if getErrors hands out a MutableLiveData at runtime. setValue
        // reaches active observers at once, so each assertion runs without idling.
        MutableLiveData<PlayerError> errors = (MutableLiveData<PlayerError>) player.getErrors();
        // The test only pins these codes to screen states: 1102 keeps the play icon, 1103 shows
        // the error icon and removes next's listener, and 1100 brings it back.
        errors.setValue(new PlayerError(1102));
        assertEquals(R.drawable.ic_medium_media_play_player, icon(R.id.ib_player_play));
        errors.setValue(new PlayerError(1103));
        assertEquals(R.drawable.ic_medium_media_error_player_error, icon(R.id.ib_player_play));
        assertFalse(activity.findViewById(R.id.ib_player_next).hasOnClickListeners());
        errors.setValue(new PlayerError(1100));
        assertTrue(activity.findViewById(R.id.ib_player_next).hasOnClickListeners());
    }

    @Test
    public void aTrackWithAMessageShowsItAndTheErrorView() {
        // iv_error stays hidden until a track with a message plays, and moving to a track with no
        // message hides it again.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_error).getVisibility());
        click(row(0).findViewById(R.id.ib_play));
        assertEquals("Recorded at a low volume", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_error).getVisibility());
        click(activity, R.id.ib_player_next);
        assertEquals(View.GONE, activity.findViewById(R.id.iv_error).getVisibility());
    }

    @Test
    public void aRingingCallStopsPlayback() {
        click(row(1).findViewById(R.id.ib_play));
        assertTrue(player.getPlaying().getValue());
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow TelephonyManager changes the call state; 10 ms of idling lets the change
        // reach the player before playing and the current track are checked.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        idleFor(10);
        assertFalse(player.getPlaying().getValue());
        assertNull(player.getCurrentAudio().getValue());
    }

    @Test
    public void thePlaylistIsReadFromTheResourceArrays() {
        List<AudioTrack> tracks = player.getPlaylist().getValue();
        assertEquals(3, tracks.size());
        AudioTrack timed = tracks.get(0);
        assertEquals("Morning reading", timed.getTitle());
        assertEquals(Uri.parse("file:///android_asset/audio/track1.wav"), timed.getUri());
        // The second line (list index 1) carries index 2 and runs from 1000 to 2000 ms.
        LyricLine second = timed.getLines().get(1);
        assertEquals("Second line", second.getText());
        assertEquals(2, second.getIndex());
        assertEquals(1000, second.getStartTime());
        assertEquals(2000, second.getEndTime());
        assertEquals("Second meaning", timed.getTranslations().get(1).getText());

        AudioTrack untimed = tracks.get(1);
        assertEquals("Recitation 2", untimed.getTitle());
        assertEquals(3, untimed.getLines().size());
        // Untimed lines have an end time of 0, and the third track has no lines at all.
        assertEquals(0, untimed.getLines().get(0).getEndTime());
        assertEquals(0, untimed.getLines().get(1).getIndex());
        assertEquals(2, untimed.getLines().get(2).getIndex());
        assertFalse(untimed.hasError());
        assertTrue(tracks.get(2).getLines().isEmpty());
    }

    @Test
    public void theSavedOrderSortsThePlaylist() {
        Application application = RuntimeEnvironment.getApplication();
        new AppPreferences(application).setPositionItems("3,1");
        // A fresh view model is built after the preference is written, so it reads the saved order
        // when it is constructed; the instance made in @Before was built earlier.
        List<AudioTrack> tracks = new AudioViewModel(application).getPlaylist().getValue();
        // With "3,1" the listed ids come first in that order and the unlisted id 2 follows, with
        // its position equal to its index, 2.
        assertEquals(3, tracks.get(0).getId());
        assertEquals(1, tracks.get(1).getId());
        assertEquals(2, tracks.get(2).getId());
        assertEquals(2, tracks.get(2).getPosition());
    }
}
