/*
 * Static helpers around the package manager and around launching other apps. They look up an
 * installed app's icon, name, system flag or update time, or the package for a uid, and they open
 * the home screen, another app, a store page, a social page or a browser. A failed lookup returns
 * a fallback value, such as the launcher icon, an empty string, false or
 * APP_LAST_UPDATE_TIME_INVALID, instead of throwing.
 */
package com.talvivia.android.solo.battery.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.talvivia.android.solo.battery.R;
import com.talvivia.android.solo.battery.SoloBatteryApplication;
import com.tencent.bugly.crashreport.CrashReport;

@Keep
public class AppUtils {
    /**
     * Returned by getAppLastUpdateTime when the time cannot be read.
     */
    public static final long APP_LAST_UPDATE_TIME_INVALID = -1;

    public static Drawable getAppIcon(PackageManager packageManager, String pkg) {
        try {
            if (packageManager != null && !TextUtils.isEmpty(pkg)) {
                return packageManager.getApplicationIcon(pkg);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A null manager, an empty package or an unknown package all fall through to this app's
        // own launcher icon.
        return SoloBatteryApplication.getInstance().getResources().getDrawable(R.mipmap.ic_launcher);
    }

    public static String getAppName(String packageName) {

        PackageManager pm = SoloBatteryApplication.getInstance().getPackageManager();
        String appName = "";
        try {
            // An unknown package leaves the name as the empty string.
            ApplicationInfo ai = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            appName = pm.getApplicationLabel(ai).toString();
        } catch (PackageManager.NameNotFoundException e) {
        }

        return appName;
    }

    /**
     * 判断该app是否为系统app
     */

    public static boolean isSystemApp(String appPackage) {

        if (!TextUtils.isEmpty(appPackage)) {

            try {

                ApplicationInfo info = SoloBatteryApplication.getInstance().getPackageManager().getApplicationInfo(appPackage, 0);

                // FLAG_SYSTEM marks apps installed on the system image; empty or unknown packages
                // report false.
                if (info != null && (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {

                    return true;

                }

            } catch (PackageManager.NameNotFoundException e) {

                e.printStackTrace();

            }

        }

        return false;

    }

    public static void goHome(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            // NEW_TASK lets any context, not only an activity, open the launcher. Failures are
            // logged and sent to Bugly instead of being thrown.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public static void startApp(Activity activity, String packageName) {
        // An empty package name, or one with no launch intent, does nothing.
        if (!TextUtils.isEmpty(packageName)) {

            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                activity.startActivity(intent);
            }

            return;
        }
    }

    public static String getPackagesForUid(int uid) {
        final Context context = SoloBatteryApplication.getInstance();
        PackageManager pm = context.getPackageManager();
        String[] packages = pm.getPackagesForUid(uid);

        // A uid can be shared by several packages. The first package whose info and label both
        // load is returned, and no match gives the empty string.
        if (packages != null) {
            final int count = packages.length;
            for (int i = 0; i < count; i++) {
                String packageName = packages[i];
                try {
                    PackageInfo info = pm.getPackageInfo(packageName, 0);
                    CharSequence label = info.applicationInfo.loadLabel(pm);
                    if (label != null) {
                        return packageName;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
        }

        return "";
    }

    public static boolean isDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // True only when the app is built debuggable; any error while reading the info counts
            // as not debuggable.
            if ((info.flags & ApplicationInfo.FLAG_DEBUGGABLE) == ApplicationInfo.FLAG_DEBUGGABLE) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }


    public static boolean isAppInstalled(String uri) {
        try {
            // The argument is looked up as a package name, and any exception, such as an unknown
            // package, means not installed.
            PackageInfo app = SoloBatteryApplication.getInstance().getPackageManager().
                    getPackageInfo(uri, PackageManager.GET_GIDS);
            return app != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static long getAppLastUpdateTime(PackageManager packageManager, String packageName) {
        if (packageManager != null && !TextUtils.isEmpty(packageName)) {
            try {
                PackageInfo app = packageManager.getPackageInfo(packageName, 0);
                // lastUpdateTime is in milliseconds since the epoch.
                return app.lastUpdateTime;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return APP_LAST_UPDATE_TIME_INVALID;
    }

    public static void followFacebook(Context context, String pageid) {

        //here pageid is the facebook page ID
        if (isAppInstalled("com.facebook.katana")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("fb://page/" + pageid));
            context.startActivity(intent);
        } else {
            jumpToBrowser(context, "https://www.facebook.com/" + pageid);
        }

    }

    public static void jumpToMarket(Context context, String uri) {
        if (isAppInstalled("com.android.vending")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + uri));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Targets the store app's URL handler component directly; when the store app is
            // absent, the web details page for the same id is opened instead.
            intent.setClassName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity");
            context.startActivity(intent);
        } else {
            jumpToBrowser(context, "https://play.google.com/store/apps/details?id=" + uri);
        }
    }

    public static void jumpToBrowser(Context context, String url) {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Failures, such as no app being able to open the URL, are swallowed.
            context.startActivity(browserIntent);
        } catch (Exception e) {
        }
    }

    public static void jumpApp(Context context, String uri) {
        try {
            Intent intent = SoloBatteryApplication.getInstance().getPackageManager()
                    .getLaunchIntentForPackage(uri);
            // Starts from the application context. Any exception while getting or starting the
            // launch intent sends the user to the store page for that package instead.
            SoloBatteryApplication.getInstance().startActivity(intent);
        } catch (Exception e) {
            AppUtils.jumpToMarket(context, uri);
        }
    }
}
