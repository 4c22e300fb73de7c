/*
 * A one-shot static flag: set when the app opens the accessibility settings and taken by
 * DeepBoost.onServiceConnected.
 */
package com.talvivia.android.boostlibrary.util;

import android.app.Activity;

/**
 * Remembers that the app sent the user to the accessibility settings, so that the DeepBoost
 * service reports its switching on as a grant.
 */
public class AccessibilityHelper {
    /**
     * Static, so the mark is lost if the process dies before the service connects.
     */
    private static boolean settingsOpened;

    public static void onSettingsOpened(Activity activity) {
        settingsOpened = true;
    }

    /**
     * Whether the settings were opened since the last call; clears the mark.
     */
    public static boolean takeSettingsOpened() {
        boolean opened = settingsOpened;
        settingsOpened = false;
        return opened;
    }
}
