/*
 * Presenter that passes recording calls straight to the injected UsageStore and serves as the
 * store's package-list callback itself, relaying loaded flagged packages to the attached
 * AppListCallback view.
 */
package com.talvivia.android.solo.battery.background.presenter.impl;

import com.talvivia.android.solo.battery.background.data.UsageStore;
import com.talvivia.android.solo.battery.background.presenter.BatteryStatisticsPresenter;
import com.talvivia.android.solo.battery.background.service.AppListCallback;
import com.talvivia.android.solo.battery.common.base.mvp.impl.BasePresenter;

import java.util.ArrayList;

public class BatteryStatisticsPresenterImpl extends BasePresenter<AppListCallback>
        implements UsageStore.PackageListCallback, BatteryStatisticsPresenter {

    private UsageStore usageStore;

    public BatteryStatisticsPresenterImpl(UsageStore usageStore) {
        this.usageStore = usageStore;
    }

    @Override
    public void recordPowerUsage(int value) {
        usageStore.recordPowerUsage(value);
    }

    @Override
    public void recordAppUsage(byte[] array) {
        usageStore.recordAppUsage(array);
    }

    @Override
    public void loadFlaggedPackages() {
        // Passing this means the result comes back through onPackagesLoaded below, which the shown
        // store calls on the main thread.
        usageStore.loadFlaggedPackages(this);
    }

    @Override
    public void onPackagesLoaded(ArrayList<String> flaggedPackages) {
        // If view is null when the asynchronous load finishes, the list is discarded rather than
        // kept for later.
        if (view != null) {
            view.onAppListReady(flaggedPackages);
        }
    }
}
