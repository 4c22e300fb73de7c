/*
 * Works with the package manager. It looks for installed content providers by the permission that
 * guards them, and for the launcher it looks for the stock READ_SETTINGS permission. It also
 * resolves which app answers the home intent. Each call queries the package manager afresh and
 * caches nothing.
 */
package com.talvivia.android.solo.battery.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Finds the content provider that holds the launcher's home-screen items (its favorites table).
 */
public class PackageHelper {

    /**
     * Authority of the provider guarded by the stock launcher's READ_SETTINGS permission, or null.
     */
    public static String getLauncherAuthority(Context context) {
        // A launcher whose provider is guarded by another permission is not found, and the result
        // is null.
        return getAuthorityByPermission(context, "com.android.launcher.permission.READ_SETTINGS");
    }

    /**
     * Package of the default home-screen app, or null when none resolves.
     */
    public static String getHomePackageName(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // MATCH_DEFAULT_ONLY limits resolution to activities that accept the default category, as
        // an implicit home intent requires.
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return info == null || info.activityInfo == null ? null : info.activityInfo.packageName;
    }

    /**
     * Authority of the first installed provider whose read or write permission is the given one,
     * or null.
     */
    public static String getAuthorityByPermission(Context context, String permission) {
        // Scanning every installed package with its providers can be slow, so the first match in
        // the order of this list wins.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);
        for (PackageInfo packageInfo : packages) {
            if (packageInfo.providers == null) {
                continue;
            }
            for (ProviderInfo provider : packageInfo.providers) {
                // The permission is the receiver of equals, so providers with no read or write
                // permission (null) simply do not match. A null permission argument would throw.
                if (permission.equals(provider.readPermission) || permission.equals(provider.writePermission)) {
                    return provider.authority;
                }
            }
        }
        return null;
    }
}
