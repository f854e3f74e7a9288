// Stand-in for the app store library's AppUpdateManager (an app store: not rebuilt).
package com.google.android.play.core.appupdate;

import com.google.android.play.core.tasks.Task;

public class AppUpdateManager {
    private final int updateAvailability;

    AppUpdateManager(int updateAvailability) {
        this.updateAvailability = updateAvailability;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new AppUpdateInfo(updateAvailability));
    }
}
