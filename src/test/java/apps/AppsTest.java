/*
 * Checks how the playlist presents a promotion: the list of apps, the button that toggles the list
 * and a choice that is kept across launches, the message that links to a store page, and each
 * app's detail sheet with its install button. It also checks that nothing of the promotion shows
 * when none arrives. Each test launches the app with or without the local promotion server, waits
 * until the promotion LiveData has delivered a value, and only then opens the playlist. The server
 * is stopped after every test.
 */
package apps;

import static com.solreria.quran.tardid_tabaraka.AppDriver.click;
import static com.solreria.quran.tardid_tabaraka.AppDriver.idle;
import static com.solreria.quran.tardid_tabaraka.AppDriver.launch;
import static com.solreria.quran.tardid_tabaraka.AppDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.solreria.quran.tardid_tabaraka.R;
import com.solreria.quran.tardid_tabaraka.ui.StartActivity;
import com.solreria.quran.tardid_tabaraka.ui.app.AppDialogFragment;
import com.solreria.quran.tardid_tabaraka.ui.audio.AudiosFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import server.PromotionServer;

@RunWith(RobolectricTestRunner.class)
public class AppsTest {
    private HttpServer server;

    @After
    public void stopServer() {
        // Only tests that started the server set this field, and the check keeps teardown from
        // failing in the others. stop(0) closes the server without waiting for open exchanges.
        if (server != null) {
            server.stop(0);
        }
    }

    /** Starts the app, waits for the promotion request to be answered, and opens the playlist. */
    private StartActivity playlistWithPromotion(boolean serverUp) throws Exception {
        if (serverUp) {
            server = PromotionServer.start();
        }
        StartActivity activity = launch().get();
        AtomicBoolean answered = new AtomicBoolean();
        // Any delivered value counts as an answer, null included. This lets the tests without a
        // server go on once the request has failed.
        new ViewModelProvider(activity).get(AppsViewModel.class).getPromotion().observe(activity, promotion -> answered.set(true));
        // Polls up to 200 times, 25 ms apart, for about five seconds in all. Each round idles the
        // main looper so that a reply posted to the main thread reaches the observer.
        for (int i = 0; i < 200 && !answered.get(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(answered.get());
        // The playlist is opened only after the promotion is known, so the playlist is built with
        // the promotion already in place.
        click(activity, R.id.ib_start);
        return activity;
    }

    private static ViewGroup apps(StartActivity activity) {
        return activity.findViewById(R.id.rv_apps);
    }

    @Test
    public void thePlaylistShowsThePromotedAppsAndMessage() throws Exception {
        StartActivity activity = playlistWithPromotion(true);
        assertEquals(View.VISIBLE, apps(activity).getVisibility());
        assertEquals(2, apps(activity).getChildCount());
        assertEquals("Daily Reader", ((TextView) apps(activity).getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Try our reading companion app", ((TextView) activity.findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void theAppsButtonTogglesTheListAndTheChoiceIsKept() throws Exception {
        StartActivity activity = playlistWithPromotion(true);
        // Each click on the apps button flips the list between shown and GONE and swaps the
        // button's icon. Three clicks therefore leave the list hidden.
        click(activity, R.id.ib_apps);
        assertEquals(View.GONE, apps(activity).getVisibility());
        assertEquals(R.drawable.ic_medium_round_apps_toolbar,
                shadowOf(((android.widget.ImageButton) activity.findViewById(R.id.ib_apps)).getDrawable()).getCreatedFromResId());
        click(activity, R.id.ib_apps);
        assertEquals(View.VISIBLE, apps(activity).getVisibility());
        click(activity, R.id.ib_apps);

        // A fresh launch still finds the list GONE, so the hidden choice outlives the activity.
        StartActivity restarted = playlistWithPromotion(false);
        assertEquals(View.GONE, apps(restarted).getVisibility());
    }

    @Test
    public void theMessageOpensTheStorePageOfItsPackage() throws Exception {
        StartActivity activity = playlistWithPromotion(true);
        // The message links to the promotion's own package, not to the package of any app row.
        click(activity, R.id.container_message);
        assertEquals("market://details?id=com.example.reading", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void anAppOpensItsDetailsAndInstallOpensTheStore() throws Exception {
        StartActivity activity = playlistWithPromotion(true);
        click(apps(activity).getChildAt(0));
        assertTrue(top(activity) instanceof AppDialogFragment);
        Dialog sheet = ((AppDialogFragment) top(activity)).getDialog();
        // The sheet's message is the app's description followed by a second line with the install
        // hint.
        assertEquals("Read a short page every day.\nTap install to get it from the store.",
                ((TextView) sheet.findViewById(R.id.tv_message)).getText().toString());

        // Install opens the store page of this app's package and closes the sheet, which leaves
        // the playlist on top.
        click(sheet.findViewById(R.id.btn_install));
        assertEquals("market://details?id=com.example.reader", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(top(activity) instanceof AudiosFragment);
    }

    @Test
    public void aDescriptionEndingInAPeriodGetsNoOther() throws Exception {
        StartActivity activity = playlistWithPromotion(true);
        click(apps(activity).getChildAt(1));
        Dialog sheet = ((AppDialogFragment) top(activity)).getDialog();
        // A description that already ends in a period is followed directly by the newline, with no
        // extra period added.
        assertTrue(((TextView) sheet.findViewById(R.id.tv_message)).getText().toString().startsWith("Keep notes in a dark theme.\n"));
    }

    @Test
    public void withoutTheServerNoPromotionShows() throws Exception {
        StartActivity activity = playlistWithPromotion(false);
        // Without a server the promotion value stays null. The list, the message container and the
        // apps button are then all GONE.
        assertNull(new ViewModelProvider(activity).get(AppsViewModel.class).getPromotion().getValue());
        assertEquals(View.GONE, apps(activity).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.container_message).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ib_apps).getVisibility());
    }
}
