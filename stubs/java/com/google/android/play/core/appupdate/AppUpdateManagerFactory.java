// Stand-in for the app store library's AppUpdateManagerFactory (an app store: not rebuilt). It
// answers "no update" (1); only a test's own call to setUpdateAvailabilityForTest changes that.
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {
    private static int updateAvailability = 1;

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager(updateAvailability);
    }

    public static void setUpdateAvailabilityForTest(int availability) {
        updateAvailability = availability;
    }
}
