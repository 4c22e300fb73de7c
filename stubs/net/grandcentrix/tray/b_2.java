/*
 * Stand-in for the Tray preferences library's module preferences (obfuscated b_2): a named
 * module of typed key/value settings, here stored in the SharedPreferences file named after the
 * module. a(key, default) reads a boolean, long or int; b(key, value) stores one.
 */
package net.grandcentrix.tray;

import android.content.Context;
import android.content.SharedPreferences;

public class b_2 {
    private final SharedPreferences preferences;

    /**
     * This stub ignores the version, unlike Tray, whose module preferences use it to run create
     * and upgrade callbacks.
     */
    public b_2(Context context, String moduleName, int version) {
        preferences = context.getSharedPreferences(moduleName, Context.MODE_PRIVATE);
    }

    public boolean a(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public long a(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public int a(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void b(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void b(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void b(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
