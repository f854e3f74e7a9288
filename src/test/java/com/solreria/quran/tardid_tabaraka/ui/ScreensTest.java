/*
 * Checks each screen's behaviour by driving the running app. It covers the start screen's buttons,
 * the playlist rows and the screens they open, and the lyrics view that colours lines, seeks on a
 * tap and shows translations. It also covers drag reordering that survives a restart, and the
 * privacy, share and rating sheets. Most tests open the playlist through playlist(), find rows by
 * index in rv_items, and read the top fragment and its dialog through AppDriver. The lyrics tests
 * compare span colours with the colour resources for odd, even and active lines.
 */
package com.solreria.quran.tardid_tabaraka.ui;

import static com.solreria.quran.tardid_tabaraka.AppDriver.click;
import static com.solreria.quran.tardid_tabaraka.AppDriver.idle;
import static com.solreria.quran.tardid_tabaraka.AppDriver.idleFor;
import static com.solreria.quran.tardid_tabaraka.AppDriver.launch;
import static com.solreria.quran.tardid_tabaraka.AppDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.solreria.quran.tardid_tabaraka.R;
import com.solreria.quran.tardid_tabaraka.ui.audio.AudioFragment;
import com.solreria.quran.tardid_tabaraka.ui.audio.AudioViewModel;
import com.solreria.quran.tardid_tabaraka.ui.audio.AudiosFragment;
import com.solreria.quran.tardid_tabaraka.ui.audio.AudiosReorderFragment;
import com.solreria.quran.tardid_tabaraka.ui.dialog.AboutDialogFragment;
import com.solreria.quran.tardid_tabaraka.ui.dialog.PrivacyDialogFragment;
import com.solreria.quran.tardid_tabaraka.ui.dialog.ShareDialogFragment;
import com.solreria.quran.tardid_tabaraka.ui.dialog.VoteDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.misc.AppPreferences;
import model.AudioTrack;
import model.LyricLine;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The store address that the share sheet copies and the rate button opens, built from the
     * app's own package.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.solreria.quran.tardid_tabaraka";

    private static View row(StartActivity activity, int index) {
        // Reads the list's child views, so the index counts only the rows currently laid out.
        return ((ViewGroup) activity.findViewById(R.id.rv_items)).getChildAt(index);
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    private static StartActivity playlist() {
        StartActivity activity = launch().get();
        click(activity, R.id.ib_start);
        return activity;
    }

    private static Dialog sheet(StartActivity activity) {
        // Works only while a DialogFragment is on top; any other destination fails the cast.
        return ((androidx.fragment.app.DialogFragment) top(activity)).getDialog();
    }

    /** The colour of the span over the given text of the lyrics view. */
    private static int colorOf(StartActivity activity, String text) {
        Spanned lyrics = (Spanned) ((TextView) activity.findViewById(R.id.tv_content)).getText();
        // Uses the first occurrence of the text. If no ForegroundColorSpan covers it, the [0]
        // access throws and the test fails.
        int start = lyrics.toString().indexOf(text);
        ForegroundColorSpan span = lyrics.getSpans(start, start + text.length(), ForegroundColorSpan.class)[0];
        return span.getForegroundColor();
    }

    private static int color(StartActivity activity, int id) {
        return activity.getColor(id);
    }

    @Test
    public void startScreenButtonsOpenTheirScreens() {
        StartActivity activity = launch().get();
        click(activity, R.id.ib_share);
        assertTrue(top(activity) instanceof ShareDialogFragment);
        // Back and idle close each sheet before the next button is clicked, so every check starts
        // from the start screen.
        activity.onBackPressed();
        idle();
        click(activity, R.id.ib_privacy);
        assertTrue(top(activity) instanceof PrivacyDialogFragment);
        activity.onBackPressed();
        idle();
        click(activity, R.id.ib_about);
        assertTrue(top(activity) instanceof AboutDialogFragment);
        // With no update reported, the version line has no second line.
        assertEquals("Version 1.1.0", ((TextView) sheet(activity).findViewById(R.id.tv_version)).getText().toString());
        activity.onBackPressed();
        idle();
        click(activity, R.id.ib_start);
        assertTrue(top(activity) instanceof AudiosFragment);
    }

    @Test
    public void playlistListsTracksAndOpensLyricsReorderAndRating() {
        StartActivity activity = playlist();
        assertEquals("Morning reading", title(row(activity, 0)));
        assertEquals("Recitation 2", title(row(activity, 1)));
        assertEquals("Recorded at a low volume",
                ((TextView) row(activity, 0).findViewById(R.id.tv_author)).getText().toString());

        // Row 2's track has no lyric lines, so its lyrics button leaves the playlist on top.
        click(row(activity, 2).findViewById(R.id.ib_lyrics));
        assertTrue("a track without lines opens no lyrics", top(activity) instanceof AudiosFragment);
        click(row(activity, 0).findViewById(R.id.ib_lyrics));
        assertTrue(top(activity) instanceof AudioFragment);
        assertEquals("Morning reading", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Back returns to the playlist, where the floating button opens the rating sheet.
        click(activity, R.id.ib_back);

        click(activity, R.id.fab);
        assertTrue(top(activity) instanceof VoteDialogFragment);
        click(sheet(activity).findViewById(R.id.btn_close));

        click(activity, R.id.ib_reorder);
        assertTrue(top(activity) instanceof AudiosReorderFragment);
    }

    @Test
    public void lyricsFollowThePlayingLineSeekOnTapAndToggleTheTranslation() {
        StartActivity activity = playlist();
        click(row(activity, 0).findViewById(R.id.ib_play));
        click(row(activity, 0).findViewById(R.id.ib_lyrics));
        // After 1300 ms of playback the second line is active and drawn in the even-line active
        // colour, while the first line has returned to the plain odd colour. The title also gains
        // the position in whole seconds.
        idleFor(1300);
        assertEquals(color(activity, R.color.lyrics_viewer_line_even_active_color), colorOf(activity, "Second line"));
        assertEquals(color(activity, R.color.lyrics_viewer_line_odd_color), colorOf(activity, "First line"));
        assertEquals("(00:01) Morning reading", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        TextView lyrics = activity.findViewById(R.id.tv_content);
        Spanned text = (Spanned) lyrics.getText();
        int third = text.toString().indexOf("Third line");
        // Calls the third line's click span directly, as a tap would, which seeks the player to
        // that line. 300 ms later that line is active, in the odd-line active colour.
        text.getSpans(third, third + 1, ClickableSpan.class)[0].onClick(lyrics);
        idleFor(300);
        assertEquals(color(activity, R.color.lyrics_viewer_line_odd_active_color), colorOf(activity, "Third line"));

        // Translations stay out of the text until the translate button is clicked. The click also
        // switches the button to its enabled icon.
        assertFalse(lyrics.getText().toString().contains("First meaning"));
        click(activity, R.id.ib_translate);
        assertTrue(lyrics.getText().toString().contains("First meaning"));
        assertEquals(R.drawable.ic_medium_round_translate_toolbar_enabled,
                shadowOf(((ImageButton) activity.findViewById(R.id.ib_translate)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void onlyTheLineAtThePositionIsActiveAndTranslationsNeedOnePerLine() {
        StartActivity activity = playlist();
        // Turns the translation preference on, so the final check shows that the single
        // translation is held back by the count rule and not by the setting.
        new AppPreferences(activity).setShowTranslate(true);
        AudioViewModel player = new ViewModelProvider(activity).get(AudioViewModel.class);
        AudioTrack track = new AudioTrack();
        // Each spec has the form "text#start-end". "A#0-1000" gives text A running from 0 to 1000,
        // and "B#1000-2000" gives B from 1000 to 2000. The indexes 1 and 2 come from the list's
        // size plus one.
        for (String text : new String[] {"A#0-1000", "B#1000-2000"}) {
            LyricLine line = new LyricLine();
            line.setText(text.substring(0, 1));
            line.setIndex(track.getLines().size() + 1);
            line.setStartTime(Integer.parseInt(text.substring(2).split("-")[0]));
            line.setEndTime(Integer.parseInt(text.split("-")[1]));
            track.addLine(line);
        }
        // There is one translation for two lines. Because the counts differ, the translate button
        // is hidden and the content stays "A\nB".
        LyricLine translation = new LyricLine();
        translation.setText("only one");
        track.addTranslation(translation);
        // The lyrics screen is opened first. The track and the position are then pushed straight
        // into the player's LiveData through MutableLiveData casts, so the screen reacts without
        // any playback.
        click(row(activity, 0).findViewById(R.id.ib_lyrics));
        player.setSelectedAudio(track);
        ((MutableLiveData<AudioTrack>) player.getCurrentAudio()).setValue(track);
        ((MutableLiveData<Long>) player.getCurrentPosition()).setValue(1000L);

        // At 1000 ms line A has ended and line B has begun, and only B is active: a line's start
        // time counts as inside the line and its end time does not.
        assertEquals(color(activity, R.color.lyrics_viewer_line_odd_color), colorOf(activity, "A"));
        assertEquals(color(activity, R.color.lyrics_viewer_line_even_active_color), colorOf(activity, "B"));
        assertEquals("A\nB", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ib_translate).getVisibility());
    }

    @Test
    public void aDraggedTrackKeepsItsPlaceAfterARestart() {
        ActivityController<StartActivity> controller = launch();
        StartActivity activity = controller.get();
        click(activity, R.id.ib_start);
        click(activity, R.id.ib_reorder);
        View list = activity.findViewById(R.id.rv_items);
        View first = row(activity, 0);
        View second = row(activity, 1);
        // A long click picks up the first row. The move and the release at the vertical middle of
        // the second row drop it in that place.
        assertTrue(first.performLongClick());
        long now = SystemClock.uptimeMillis();
        float y = second.getTop() + second.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
        assertEquals("Recitation 2", title(row(activity, 0)));
        // The new order is saved to the preferences at once, with the moved track's entry first.
        assertEquals("2,1,3", new AppPreferences(activity).getPositionItems());

        // Destroying the activity and launching a new one makes the playlist read the order back
        // from the preferences.
        controller.pause().stop().destroy();
        StartActivity restarted = playlist();
        assertEquals("Recitation 2", title(row(restarted, 0)));
        assertEquals("Morning reading", title(row(restarted, 1)));
    }

    @Test
    public void privacyOpensThePolicy() {
        StartActivity activity = launch().get();
        click(activity, R.id.ib_privacy);
        // The policy button opens the privacy URL with ACTION_VIEW and dismisses the sheet.
        click(sheet(activity).findViewById(R.id.btn_policy));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(R.string.url_privacy), intent.getDataString());
        assertTrue(top(activity) instanceof StartFragment);
    }

    @Test
    public void shareCopiesTheStoreLink() {
        StartActivity activity = launch().get();
        click(activity, R.id.ib_share);
        // Copy puts the store link on the clipboard, shows a toast and closes the sheet.
        click(sheet(activity).findViewById(R.id.btn_copy));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(STORE, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Link copied", ShadowToast.getTextOfLatestToast());
        assertTrue(top(activity) instanceof StartFragment);
    }

    @Test
    public void votingStarsChangeAndRateOpensTheStore() {
        StartActivity activity = playlist();
        click(activity, R.id.fab);
        Dialog sheet = sheet(activity);
        // Choosing the third star fills it and leaves the fourth outlined. The rating text changes
        // to the label for three stars.
        click(sheet.findViewById(R.id.ib_star3));
        assertEquals(R.drawable.ic_large_twotone_star_primary_accent,
                shadowOf(((ImageButton) sheet.findViewById(R.id.ib_star3)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_large_twotone_star_border_primary_accent,
                shadowOf(((ImageButton) sheet.findViewById(R.id.ib_star4)).getDrawable()).getCreatedFromResId());
        assertEquals("Quite OK", ((TextView) sheet.findViewById(R.id.tv_rating)).getText().toString());

        // Rate opens the store page and closes the sheet, which leaves the playlist on top.
        click(sheet.findViewById(R.id.btn_rate));
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(top(activity) instanceof AudiosFragment);
    }
}
