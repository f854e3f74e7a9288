// Stand-in for the app store library's AppUpdateManagerFactory (an app store: not rebuilt). It
// answers "no update"; only a test's own call to setUpdateAvailabilityForTest changes that.
package com.google.android.play.core.appupdate;

import android.content.Context;

import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateManagerFactory {
    private static int updateAvailability = UpdateAvailability.UPDATE_NOT_AVAILABLE;

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager(updateAvailability);
    }

    public static void setUpdateAvailabilityForTest(int availability) {
        updateAvailability = availability;
    }
}
