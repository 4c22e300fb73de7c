/*
 * Adds a home-screen shortcut through the launcher's INSTALL_SHORTCUT broadcast, after asking the
 * launcher's favorites provider whether one already exists. addShortcut checks
 * isShortcutInstalled, which queries the favorites table by title and then by title plus intent;
 * getFavoritesUri picks the provider authority. A failed or empty query counts as not installed,
 * so the broadcast is then sent, with the duplicate extra set to false to ask the launcher not to
 * add a second copy.
 */
package com.talvivia.android.solo.battery.common.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.talvivia.android.solo.battery.R;
import com.talvivia.android.solo.battery.boost.view.impl.BoostBarActivity;

public class ShortcutHelper {

    private static boolean shortcutExists(Context context, String shortcutName) {
        boolean isInstalled = false;
        try {
            Cursor c = context.getContentResolver().query(getFavoritesUri(context), new String[]{"title"}, "title=? ", new String[]{shortcutName}, null);
            if (c != null && c.getCount() > 0) {
                isInstalled = true;
            }
            if (c != null && !c.isClosed()) {
                c.close();
            }
        } catch (Exception e) {
            // Errors such as a missing provider or denied read access are printed and treated as
            // not installed.
            e.printStackTrace();
            isInstalled = false;
        }
        return isInstalled;
    }

    private static boolean shortcutWithIntentExists(Context context, String shortcutName, Intent intent) {
        boolean isInstalled = false;
        try {
            // The intent column is matched against intent.toUri(0), so only a shortcut stored in
            // exactly that URI form counts.
            Cursor cursor = context.getContentResolver().query(getFavoritesUri(context), new String[]{"title", "intent"}, "title=?  and intent=?",
                    new String[]{shortcutName, intent.toUri(0)}, null);
            if (cursor != null && cursor.getCount() > 0) {
                isInstalled = true;
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            isInstalled = false;
        }
        return isInstalled;
    }

    private static Uri getFavoritesUri(Context context) {
        StringBuilder contentUri = new StringBuilder();

        String authority = PackageHelper.getLauncherAuthority(context);
        if (authority == null || authority.trim().equals("")) {
            String packangeName = PackageHelper.getHomePackageName(context);
            // For a home package named com.example.home, this looks up the provider behind
            // com.example.home.permission.READ_SETTINGS.
            String permisssion = packangeName + ".permission.READ_SETTINGS";
            authority = PackageHelper.getAuthorityByPermission(context, permisssion);
        }
        contentUri.append("content://");
        if (TextUtils.isEmpty(authority)) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt < Build.VERSION_CODES.FROYO) {
                contentUri.append("com.android.launcher.settings");
            } else if (sdkInt < Build.VERSION_CODES.KITKAT) {
                contentUri.append("com.android.launcher2.settings");
            } else {
                contentUri.append("com.android.launcher3.settings");
            }
        } else {
            contentUri.append(authority);
        }
        contentUri.append("/favorites?notify=true");
        return Uri.parse(contentUri.toString());
    }

    public static boolean isShortcutInstalled(Context context, String shortcutName, Intent intent) {
        // The intent query runs only when the title query found a row.
        if (shortcutExists(context, shortcutName) && shortcutWithIntentExists(context, shortcutName, intent)) {
            return true;
        } else {
            return false;
        }
    }

    public static void addBoostShortcut(Context context, boolean showTips) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // These extras travel inside the shortcut intent and reach BoostBarActivity when the
        // shortcut is tapped.
        intent.putExtra(BoostBarActivity.OPEN_CHANNEL_KEY, BoostBarActivity.ONE_TAP_DESKTOP_VALUE);
        intent.putExtra("BOOST_BAR_ACTIVITY_AD_KEY", "1002260");
        intent.setClass(context, BoostBarActivity.class);
        ShortcutHelper.addShortcut(context, intent, R.string.common_boost, R.mipmap.ic_boost, R.string.common_shortcut_success, showTips);
    }

    public static void addShortcut(Context context, Intent intent, int shortcutName, int shortcutIcon, int toastResId, boolean showTips) {
        boolean isInstalled = ShortcutHelper.isShortcutInstalled(context, context.getString(shortcutName), intent);
        if (!isInstalled) {
            final Intent shortcut = new Intent();
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(shortcutName));
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, shortcutIcon));
            shortcut.putExtra("duplicate", false);
            shortcut.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            context.sendBroadcast(shortcut);
            // showTips only controls the toasts; the broadcast is sent whenever no shortcut was
            // found.
            if (showTips) {
                ToastHelper.show(toastResId);
            }
        } else {
            if (showTips) {
                ToastHelper.showText(context.getString(R.string.common_shortcut_exist));
            }
        }
    }
}
