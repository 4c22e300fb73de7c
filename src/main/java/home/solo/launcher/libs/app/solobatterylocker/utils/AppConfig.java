package home.solo.launcher.libs.app.solobatterylocker.utils;

/**
 * Build switches of the lock screen.
 */
public class AppConfig {

    /** Shows the settings icon on the lock screen. */
    public static boolean SETTINGS_ENABLED = true;

    /** LockPrefs key of how long a dismissed ad stays hidden, in ms. */
    public static String AD_HIDE_DURATION_KEY = "AD_HIDE_DURATION_KEY";
}
