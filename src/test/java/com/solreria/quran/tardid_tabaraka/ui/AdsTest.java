/*
 * Checks the ad and update behaviour of StartActivity. It covers the banner under the player, and
 * hiding the banner's container when a load fails. It covers the interstitial, which is announced
 * by a toast and replaced on every fifth control click. It also covers the about sheet's version
 * line, which turns into a red, animated store link when an update is reported. The update
 * availability is set on the factory before launch and reset after each test.
 */
package com.solreria.quran.tardid_tabaraka.ui;

import static com.solreria.quran.tardid_tabaraka.AppDriver.click;
import static com.solreria.quran.tardid_tabaraka.AppDriver.idle;
import static com.solreria.quran.tardid_tabaraka.AppDriver.launch;
import static com.solreria.quran.tardid_tabaraka.AppDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.solreria.quran.tardid_tabaraka.R;
import com.solreria.quran.tardid_tabaraka.ui.dialog.AboutDialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @After
    public void noUpdate() {
        // Resets the availability that the update test sets before its launch, so that setting
        // does not carry over into the next test.
        AppUpdateManagerFactory.setUpdateAvailabilityForTest(UpdateAvailability.UPDATE_NOT_AVAILABLE);
    }

    private static Object interstitial(StartActivity activity) throws Exception {
        // Reads the interstitial from StartActivity's private field by reflection, so renaming
        // that field breaks these tests.
        Field field = StartActivity.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        return field.get(activity);
    }

    @Test
    public void theBannerShowsUnderThePlayer() {
        StartActivity activity = launch().get();
        ViewGroup container = activity.findViewById(R.id.container_ad);
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertTrue(container.getChildAt(0).isShown());
        // A positive height shows the banner has been laid out, not merely added to the container.
        assertTrue(container.getChildAt(0).getHeight() > 0);
    }

    @Test
    public void aFailedBannerLoadHidesItsContainer() {
        StartActivity activity = launch().get();
        ViewGroup container = activity.findViewById(R.id.container_ad);
        AdView banner = (AdView) container.getChildAt(0);
        // Reloads the banner with a changed ad unit id. Once the main looper has run, the failed
        // load is expected to have hidden the whole container.
        banner.setAdUnitId("");
        banner.loadAd(new AdRequest.Builder().build());
        idle();
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void theInterstitialIsAnnouncedThenShownEveryFiveClicks() throws Exception {
        StartActivity activity = launch().get();
        Object first = interstitial(activity);
        assertNotNull(first);
        // Four clicks stay below the threshold: the toast announces the coming ad, and the field
        // still holds the same object.
        for (int i = 0; i < 4; i++) {
            click(activity, R.id.ib_player_repeat);
        }
        assertEquals(activity.getString(R.string.pub_comming_soon), ShadowToast.getTextOfLatestToast());
        assertEquals(first, interstitial(activity));

        // The fifth click shows the ad and prepares a new one, so the field now holds a different,
        // non-null object.
        click(activity, R.id.ib_player_repeat);
        assertNotNull(interstitial(activity));
        assertNotSame(first, interstitial(activity));
    }

    @Test
    public void anUpdateTurnsTheVersionLineIntoARedStoreLink() {
        AppUpdateManagerFactory.setUpdateAvailabilityForTest(UpdateAvailability.UPDATE_AVAILABLE);
        StartActivity activity = launch().get();
        click(activity, R.id.ib_about);
        TextView version = ((AboutDialogFragment) top(activity)).getDialog().findViewById(R.id.tv_version);
        Spanned text = (Spanned) version.getText();
        assertEquals("Version 1.1.0\n(update available)", text.toString());
        // Only the span on the last character is checked, so the red colour is known to cover at
        // least the end of the second line.
        assertEquals(Color.RED, text.getSpans(text.length() - 1, text.length(), ForegroundColorSpan.class)[0].getForegroundColor());
        assertNotNull(version.getAnimation());

        // Tapping the version line opens the app's own store page and finishes the activity.
        click(version);
        assertEquals("market://details?id=com.solreria.quran.tardid_tabaraka",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
    }
}
