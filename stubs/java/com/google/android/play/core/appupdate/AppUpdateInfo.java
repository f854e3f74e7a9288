// Stand-in for the app store library's AppUpdateInfo (an app store: not rebuilt).
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    private final int updateAvailability;

    AppUpdateInfo(int updateAvailability) {
        this.updateAvailability = updateAvailability;
    }

    /** 1: no update, 2: an update is available. */
    public int updateAvailability() {
        return updateAvailability;
    }
}
