package core.util;

import android.util.Base64;

import androidx.annotation.RecentlyNonNull;

/**
 * Safe utilities to interact with Base64 byte arrays.
 *
 */
public final class Base64Utils {
    /**
     * Encodes a byte array into base64.
     */
    @RecentlyNonNull
    public static String encodeBase64(@RecentlyNonNull byte[] input) {
        // Null input yields null rather than an exception.
        if (input == null) {
            return null;
        }

        // Base64.DEFAULT inserts line breaks into long output.
        return Base64.encodeToString(input, Base64.DEFAULT);
    }
}
