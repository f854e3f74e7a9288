package com.solreria.quran.tardid_tabaraka.ui;

import static com.solreria.quran.tardid_tabaraka.AppDriver.click;
import static com.solreria.quran.tardid_tabaraka.AppDriver.idle;
import static com.solreria.quran.tardid_tabaraka.AppDriver.launch;
import static com.solreria.quran.tardid_tabaraka.AppDriver.top;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
        assertNull(activity.findViewById(R.id.ib_start));

        activity.onBackPressed();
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
        assertTrue(activity.findViewById(R.id.ib_start).isShown());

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
}
