/*
 * Static device probes. isMiui guesses a Xiaomi ROM from Build fields, usePhoneWindowType combines
 * SDK ranges with that guess to pick an overlay window type, and getAppVersionName reads the
 * version name of the context's package.
 */
package com.talvivia.android.solo.battery.common.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.tencent.bugly.crashreport.CrashReport;

public class DeviceUtils {
    public static boolean isMiui() {
        // Fields are tried in order and the first match wins. Only DISPLAY and MANUFACTURER
        // compare case-insensitively; the others need the exact case shown. Any exception is
        // reported to Bugly and counts as not MIUI.
        try {
            if (Build.DISPLAY != null && Build.DISPLAY.toUpperCase().contains("MIUI")) return true;
            else if (Build.MODEL != null && Build.MODEL.contains("MI-ONE")) return true;
            else if (Build.DEVICE != null && Build.DEVICE.contains("mione")) return true;
            else if (Build.MANUFACTURER != null && Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) return true;
            else if (Build.PRODUCT != null && Build.PRODUCT.contains("mione")) return true;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return false;
    }

    /**
     * True where an overlay cannot be a touchable TYPE_TOAST window: before KitKat toast windows
     * get no touches, from 7.1.1 apps may not add them, and MIUI blocks them.
     */
    public static boolean usePhoneWindowType() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 || isMiui();
    }

    /**
     * 获得当前 App 版本名称
     */
    public static String getAppVersionName(Context context) {
        // The component only serves to pass the context's package name to getPackageInfo.
        ComponentName componentName = new ComponentName(context, context.getClass());
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(
                    componentName.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package yields null, so callers must accept a null name.
            return null;
        }
        return packageInfo.versionName;
    }
}
