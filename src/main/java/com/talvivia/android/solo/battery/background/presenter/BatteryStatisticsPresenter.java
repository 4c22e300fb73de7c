/*
 * Presenter contract for the background statistics flow: record power readings and app usage
 * batches, and ask for the flagged package list.
 */
package com.talvivia.android.solo.battery.background.presenter;

import com.talvivia.android.solo.battery.background.service.AppListCallback;
import com.talvivia.android.solo.battery.common.base.mvp.MvpView;

public interface BatteryStatisticsPresenter extends MvpView<AppListCallback> {

    void recordPowerUsage(int value);

    void recordAppUsage(byte[] array);

    void loadFlaggedPackages();
}
