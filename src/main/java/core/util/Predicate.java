package core.util;

import androidx.annotation.RecentlyNonNull;

/**
 * Represents a predicate (boolean-valued function) of one argument.
 *
 */
public interface Predicate<T> {
    /** Applies this function to the given argument. */
    boolean apply(@RecentlyNonNull T input);
}
