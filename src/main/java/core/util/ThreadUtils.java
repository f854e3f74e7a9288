package core.util;

import android.os.Looper;

/**
 * Safe utilities to interact with threads.
 *
 */
public final class ThreadUtils {
    /**
     * Checks that the current thread is the main UI thread.
     */
    public static boolean isMainThread() {
        // True only when called on the thread whose looper is the main looper.
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
