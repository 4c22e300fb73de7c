/*
 * Reports whether the accessibility permission is granted, and when it is not, opens the system
 * accessibility settings as a side effect. The returned flag is the state from before that screen
 * opened.
 */
package com.talvivia.android.solo.battery.common.utils;

import android.content.Context;

import com.talvivia.android.boostlibrary.util.SettingsUtils;
import com.talvivia.android.boostlibrary.utils.AccessibilityChecker;

public class AccessibilityUtils {

    public static boolean checkAccessibilityEnabled(Context context) {
        boolean isAccessibilitySettingsOn = AccessibilityChecker.isGranted(context);
        if (!isAccessibilitySettingsOn) {
            // go accessibility settings frame.
            SettingsUtils.openAccessibilitySettings(context);
        }
        return isAccessibilitySettingsOn;
    }
}
