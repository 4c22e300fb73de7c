/*
 * Builds system settings intents and starts them from any context.
 */
package com.talvivia.android.boostlibrary.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens system settings pages, each in its own task.
 */
public class SettingsUtils {

    public static void openAccessibilitySettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        // NEW_TASK is needed because the context may be the application context, which has no task
        // to start an activity in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The app-info page of a package, where it can be force-stopped.
     */
    public static void openAppDetails(Context context, String packageName) {
        // The URI has the form package:NAME, which the app-details action expects.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
