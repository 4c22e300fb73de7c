/*
 * Contract for saving power readings and per-app usage batches, and for handing flagged package
 * names to a callback later.
 */
package com.talvivia.android.solo.battery.background.data;

import java.util.ArrayList;

/**
 * Description:使用信息的数据存取
 */

public interface UsageStore {
    void recordPowerUsage(int power);

    void loadFlaggedPackages(PackageListCallback callback);

    void recordAppUsage(byte[] array);

    interface PackageListCallback {
        void onPackagesLoaded(ArrayList<String> flaggedPackages);
    }

}
