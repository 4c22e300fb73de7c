/*
 * Reads two secure settings, the accessibility master switch and the colon-separated list of
 * enabled services, and looks for this app's DeepBoost component in that list.
 */
package com.talvivia.android.boostlibrary.utils;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import com.talvivia.android.boostlibrary.deepboost.DeepBoost;

/**
 * Whether this app's DeepBoost accessibility service is switched on.
 */
public class AccessibilityChecker {

    public static boolean isGranted(Context context) {
        ContentResolver resolver = context.getContentResolver();
        // 0 is the default when the setting is missing, so a missing setting counts as off.
        if (Settings.Secure.getInt(resolver, Settings.Secure.ACCESSIBILITY_ENABLED, 0) != 1) {
            return false;
        }
        String services = Settings.Secure.getString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (services == null) {
            return false;
        }
        ComponentName deepBoost = new ComponentName(context, DeepBoost.class);
        // Each entry is a flattened component such as pkg/.Service; unflattenFromString expands
        // the short form, so equals compares full class names.
        for (String service : services.split(":")) {
            if (deepBoost.equals(ComponentName.unflattenFromString(service))) {
                return true;
            }
        }
        return false;
    }
}
