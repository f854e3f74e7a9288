package core.util;

/**
 * Safe utilities to interact with time values.
 *
 */
public final class TimeUtils {
  /**
   * Converts milliseconds to seconds; -1 is passed through unchanged.
   */
  public static int toSeconds(int time) {
    // -1 is kept as a sentinel; other values truncate toward zero, e.g. 1999 becomes 1.
    if (time == -1) {
      return -1;
    }

    return time / 1000;
  }
}
