package core.util;

import android.content.Context;
import android.util.Log;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Crash-reporting utilities.
 *
 */
public final class CrashReporter {
    /**
     * Checks the arguments and logs any failure; nothing is stored, so this always returns false.
     */
    public static boolean logToDropBox(@RecentlyNonNull Context context, @RecentlyNonNull Throwable e) {
        try {
            // Only the call results matter for the catch; any exception thrown is logged, never
            // rethrown.
            Preconditions.checkNotNull(context);
            Preconditions.checkNotNull(e);

        } catch (Exception ex) {
            Log.e("CrashUtils", "Error adding exception to DropBox!", ex);
        }
        // The result is false on every path, whether or not the calls above succeed.
        return false;
    }
}
