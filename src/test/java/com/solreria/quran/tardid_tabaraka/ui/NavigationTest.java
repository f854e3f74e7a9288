/*
 * Checks navigation from the start screen. It covers opening the playlist and coming back, and
 * opening sheets over the start screen and closing them with their button or with back. It also
 * covers the player panel's stop button on the start screen, and that playback still advances
 * afterwards. Pressing back on the start screen with nothing above it finishes the activity.
 */
package com.solreria.quran.tardid_tabaraka.ui;

import static com.solreria.quran.tardid_tabaraka.AppDriver.click;
import static com.solreria.quran.tardid_tabaraka.AppDriver.idle;
import static com.solreria.quran.tardid_tabaraka.AppDriver.idleFor;
import static com.solreria.quran.tardid_tabaraka.AppDriver.launch;
import static com.solreria.quran.tardid_tabaraka.AppDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solreria.quran.tardid_tabaraka.R;
import com.solreria.quran.tardid_tabaraka.ui.audio.AudiosFragment;
import com.solreria.quran.tardid_tabaraka.ui.dialog.ShareDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    @Test
    public void startScreenOpensThePlaylistAndBackReturns() {
        StartActivity activity = launch().get();
        assertTrue(top(activity) instanceof StartFragment);

        click(activity, R.id.ib_start);
        assertTrue(top(activity) instanceof AudiosFragment);
        // ib_start is now null, so the start screen's views have left the hierarchy rather than
        // merely being covered.
        assertNull(activity.findViewById(R.id.ib_start));

        activity.onBackPressed();
        // Idling lets the pop finish before top is read. The second back from the start screen
        // needs no idle, because the activity is marked as finishing at once.
        idle();
        assertTrue(top(activity) instanceof StartFragment);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSheetOpensOverTheStartScreenAndIsDismissed() {
        StartActivity activity = launch().get();
        click(activity, R.id.ib_share);
        ShareDialogFragment sheet = (ShareDialogFragment) top(activity);
        assertTrue(sheet.getDialog().isShowing());
        // A sheet is a dialog shown over the start screen, and the start screen's button stays
        // visible underneath.
        assertTrue(activity.findViewById(R.id.ib_start).isShown());

        // The close button dismisses the sheet and removes it from the navigation host's
        // fragments.
        click(sheet.getDialog().findViewById(R.id.btn_close));
        assertFalse(sheet.isAdded());
        assertTrue(top(activity) instanceof StartFragment);

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesAnOpenSheet() {
        StartActivity activity = launch().get();
        click(activity, R.id.ib_about);
        activity.onBackPressed();
        idle();
        assertTrue(top(activity) instanceof StartFragment);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void stopOnTheStartScreenClearsThePanelAndATrackStillPlays() {
        StartActivity activity = launch().get();
        click(activity, R.id.ib_player_stop);
        assertFalse(activity.isFinishing());
        // Stop with no track playing resets both times to zero, shows the play icon and does not
        // finish the activity.
        assertEquals("00:00:00", ((TextView) activity.findViewById(R.id.tv_position)).getText().toString());
        assertEquals("00:00:00", ((TextView) activity.findViewById(R.id.tv_duration)).getText().toString());
        assertEquals(R.drawable.ic_medium_media_play_player, shadowOf(
                ((ImageButton) activity.findViewById(R.id.ib_player_play)).getDrawable()).getCreatedFromResId());

        click(activity, R.id.ib_start);
        click(((ViewGroup) activity.findViewById(R.id.rv_items)).getChildAt(0).findViewById(R.id.ib_play));
        // 1600 ms of looper time show as 00:00:01, so the panel counts whole seconds.
        idleFor(1600);
        assertEquals("00:00:01", ((TextView) activity.findViewById(R.id.tv_position)).getText().toString());
    }
}
