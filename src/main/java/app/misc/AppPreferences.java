/*
 * Keeps three user settings in a private SharedPreferences file named after the app package: a
 * position-items string and two show flags. Each getter reads its key with a fixed default, and
 * each setter writes one key through a fresh editor and saves it with apply.
 */
package app.misc;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    private static final String KEY_POSITION_ITEMS = "KEY_POSITION_ITEMS";
    private static final String KEY_SHOW_OTHER_APPS = "KEY_SHOW_OTHER_APPS";
    private static final String KEY_SHOW_TRANSLATE = "KEY_SHOW_TRANSLATE";
    private final SharedPreferences prefs;
    // Editor obtained by the most recent setter call
    private SharedPreferences.Editor editor;

    public AppPreferences(Context context) {
        this.prefs = context.getSharedPreferences(context.getPackageName() + ".my_prefs.", Context.MODE_PRIVATE);
    }

    public String getPositionItems() {
        // Returns null until setPositionItems has stored a value.
        return prefs.getString(KEY_POSITION_ITEMS, null);
    }

    public boolean isShowOtherApps() {
        // Other apps are shown by default, while translate is hidden by default in the next
        // getter.
        return prefs.getBoolean(KEY_SHOW_OTHER_APPS, true);
    }

    public boolean isShowTranslate() {
        return prefs.getBoolean(KEY_SHOW_TRANSLATE, false);
    }

    public void setPositionItems(String positionItems) {
        editor = this.prefs.edit();
        editor.putString(KEY_POSITION_ITEMS, positionItems);
        // apply updates the in-memory values at once, so a getter called right after sees the new
        // value, while the disk write happens in the background.
        editor.apply();
    }

    public void setShowOtherApps(boolean showOtherApps) {
        editor = this.prefs.edit();
        editor.putBoolean(KEY_SHOW_OTHER_APPS, showOtherApps);
        editor.apply();
    }

    public void setShowTranslate(boolean showTranslate) {
        editor = this.prefs.edit();
        editor.putBoolean(KEY_SHOW_TRANSLATE, showTranslate);
        editor.apply();
    }
}
