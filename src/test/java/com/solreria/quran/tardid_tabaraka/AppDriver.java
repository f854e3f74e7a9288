package com.solreria.quran.tardid_tabaraka;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.os.Looper;
import android.view.View;

import androidx.navigation.Navigation;

import com.solreria.quran.tardid_tabaraka.ui.StartActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/** Drives StartActivity as a user would: launch, click, navigate, let time pass. */
public final class AppDriver {
    private AppDriver() {}

    public static ActivityController<StartActivity> launch() {
        // setup takes the activity through create, start, resume and visible.
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        // Drains work posted during startup, so callers see the settled first screen.
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances the paused main looper's clock and runs any posts that fall due within millis.
     * Timed playback updates depend on this.
     */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void click(View view) {
        view.performClick();
        // Runs the navigation and dialog work posted by the click before returning.
        idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Follows a navigation action of res/xml/nav_graph.xml from the current destination. */
    public static void navigate(Activity activity, int actionId) {
        // The action must belong to the current destination of nav_host.
        Navigation.findNavController(activity.findViewById(R.id.nav_host)).navigate(actionId);
        idle();
    }

    /** The destination on top: the newest fragment or dialog of the navigation host. */
    public static Fragment top(Activity activity) {
        List<Fragment> shown = activity.getFragmentManager().findFragmentById(R.id.nav_host)
                .getChildFragmentManager().getFragments();
        // Returns null when the host has no child fragments. Otherwise it returns the last one
        // added, dialogs included.
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }
}
