// Stand-in for androidx.multidex.MultiDex: on API 21 and later the platform loads every dex
// file itself, so there is nothing to install.
package androidx.multidex;

import android.content.Context;

public final class MultiDex {
    private MultiDex() {}

    public static void install(Context context) {
    }
}
