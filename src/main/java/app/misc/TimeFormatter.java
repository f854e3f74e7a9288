/*
 * Formats a millisecond duration as hours, minutes and seconds, each rendered by the given
 * NumberFormat. The hours part is dropped only when showHours is false and the duration is under
 * one hour.
 */
package app.misc;

import java.text.NumberFormat;

public class TimeFormatter {
    public static String formatDuration(long time, NumberFormat formatter, boolean showHours) {
        int h = (int) (time / (1000 * 60 * 60));
        // For example, 3,725,000 ms gives h=1, m=62-60=2 and s=3725-3600-120=5.
        int m = (int) (time / (1000 * 60) - h * 60);
        int s = (int) (time / 1000 - h * 60 * 60 - m * 60);
        if (showHours) {
            return String.format("%s:%s:%s", formatter.format(h), formatter.format(m), formatter.format(s));
        } else {
            if (time < 1000 * 60 * 60) {
                return String.format("%s:%s", formatter.format(m), formatter.format(s));
            } else {
                return String.format("%s:%s:%s", formatter.format(h), formatter.format(m), formatter.format(s));
            }
        }
    }
}
