package core.util;

import android.os.SystemClock;

import androidx.annotation.RecentlyNonNull;

/**
 * The default implementation of a {@link Clock} that must be used in production.
 *
 */
public class DefaultClock implements Clock {
    /**
     * Eagerly created singleton; the private constructor prevents other instances.
     */
    private static final DefaultClock INSTANCE = new DefaultClock();

    private DefaultClock() {}

    /**
     * Returns an instance of {@link DefaultClock}.
     */
    @RecentlyNonNull
    public static Clock getInstance() {
        return INSTANCE;
    }

    /**
     * Delegates to {@link SystemClock#elapsedRealtime}.
     */
    @Override
    public final long elapsedRealtime() {
        // Monotonic milliseconds since boot, including deep sleep; use for intervals.
        return SystemClock.elapsedRealtime();
    }

    /**
     * Delegates to {@link System#currentTimeMillis()}.
     */
    @Override
    public final long currentTimeMillis() {
        // Wall-clock time, which can jump when the user or network changes it.
        return System.currentTimeMillis();
    }

    /**
     * Delegates to {@link System#nanoTime()}.
     */
    @Override
    public final long nanoTime() {
        // Nanosecond monotonic counter, meaningful only as a difference between two readings.
        return System.nanoTime();
    }
}
