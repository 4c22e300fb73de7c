/*
 * Wraps a lock-screen percent and the broadcast's plug type into a BatteryStatus and lets
 * BatteryUtils turn it into text, mapping an empty result to null.
 */
package home.solo.launcher.libs.app.solobatterylocker.utils;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.text.TextUtils;

import com.talvivia.android.solo.battery.background.model.BatteryStatus;
import com.talvivia.android.solo.battery.common.utils.BatteryUtils;

/**
 * "Time to full" on the lock screen, from the app's charge-time estimate.
 */
public class BatteryTimeEstimator {

    /**
     * The time left until full for the power source in the battery broadcast, or null when it is
     * not plugged in.
     */
    public static String getRemainingTime(Context context, Intent batteryChanged, int percent) {
        // A scale of 100 makes the percent the whole level, e.g. 80 over 100; the plug type
        // defaults to 0 when the extra is missing.
        BatteryStatus status = new BatteryStatus()
                        .setPercent(percent)
                        .setScale(100)
                        .setPlugged(batteryChanged.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0));
        String text = BatteryUtils.getRemainingTimeText(status);
        return TextUtils.isEmpty(text) ? null : text;
    }
}
