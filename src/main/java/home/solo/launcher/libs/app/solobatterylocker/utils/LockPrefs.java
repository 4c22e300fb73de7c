/*
 * Every read and write goes to the one private preferences file named by PREFS_NAME, looked up
 * again on each call. The getters return the given default when the key is absent.
 */
package home.solo.launcher.libs.app.solobatterylocker.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The lock screen's stored values, in one SharedPreferences file.
 */
public class LockPrefs {

    private static final String PREFS_NAME = "battery_locker_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply writes to disk in the background, but the in-memory copy changes at once, so a
        // getBoolean right after it sees the new value.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Reading a key that was stored as another type throws ClassCastException.
     */
    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }
}
