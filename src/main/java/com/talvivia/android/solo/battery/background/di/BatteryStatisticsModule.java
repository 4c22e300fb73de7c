/*
 * Dagger module binding the usage store and presenter interfaces to concrete classes; the store
 * receives AppSettings and the presenter receives the store.
 */
package com.talvivia.android.solo.battery.background.di;

import com.talvivia.android.solo.battery.background.data.UsageStore;
import com.talvivia.android.solo.battery.background.data.impl.UsageStoreImpl;
import com.talvivia.android.solo.battery.background.presenter.BatteryStatisticsPresenter;
import com.talvivia.android.solo.battery.background.presenter.impl.BatteryStatisticsPresenterImpl;
import com.talvivia.android.solo.battery.common.utils.AppSettings;

import dagger.Module;
import dagger.Provides;

@Module
public final class BatteryStatisticsModule {

    /**
     * There is no scope annotation, so each request builds a fresh instance.
     */
    @Provides
    public UsageStore provideUsageStore(AppSettings appSettings) {
        return new UsageStoreImpl(appSettings);
    }

    @Provides
    public BatteryStatisticsPresenter provideUsagePresenter(UsageStore usageStore) {
        return new BatteryStatisticsPresenterImpl(usageStore);
    }
}
