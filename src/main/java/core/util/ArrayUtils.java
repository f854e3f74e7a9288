package core.util;

import androidx.annotation.RecentlyNonNull;

import java.util.Objects;

/**
 * Safe utilities to interact with arrays.
 *
 */
public final class ArrayUtils {
    /**
     * Checks that the array contains the given object.
     */
    public static <T> boolean contains(@RecentlyNonNull T[] array, @RecentlyNonNull T obj) {
        // A null array is treated as not containing anything, despite the non-null annotation.
        if (array == null) {
            return false;
        }

        for (int i = 0, length = array.length; i < length; ++i) {
            if (Objects.equals(array[i], obj)) {
                return true;
            }
        }
        return false;
    }
}
