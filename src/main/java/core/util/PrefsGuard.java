/*
 * Rejects a world-readable preferences request by always throwing IllegalStateException, without
 * reading the context, editor or file name arguments.
 */
package core.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.RecentlyNonNull;

/**
 * Guard utilities for interacting with SharedPreferences.
 *
 */
public class PrefsGuard {
  @Deprecated
  public static void failWorldReadable(
      @RecentlyNonNull Context context, @RecentlyNonNull SharedPreferences.Editor editor, @RecentlyNonNull String prefsFileName) {
      throw new IllegalStateException("world-readable shared preferences should only be used by apk");
  }
}
