package com.talvivia.android.solo.battery.common.utils;

import android.content.Context;

public class AccessibilityUtils {

    /**
     * Returns whether accessibility is enabled. When it is off, this also opens the system
     * accessibility settings as a side effect.
     */
    public static boolean checkAccessibilityEnabled(Context context) {
        boolean isAccessibilitySettingsOn = com.talvivia.android.boostlibrary.utils.AccessibilityChecker.isGranted(context);
        if (!isAccessibilitySettingsOn) {
            // go accessibility settings frame.
            com.talvivia.android.boostlibrary.util.SettingsUtils.openAccessibilitySettings(context);
        }
        return isAccessibilitySettingsOn;
    }
}
