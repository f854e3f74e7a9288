package core.util;

/**
 * A source of the time, so that code can be run against another clock than the system's.
 */
public interface Clock {
    /**
     * Each method is named after the platform call of the same name, so a replacement clock can
     * stand in for the system one in tests.
     */
    long elapsedRealtime();

    long currentTimeMillis();

    long nanoTime();
}
