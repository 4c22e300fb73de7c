/*
 * Fills the two @Inject fields of a BatteryStatisticsService from Dagger providers, calling each
 * provider's get once per injectMembers call. Whether an instance is new or shared therefore
 * depends on the provider's binding. create is a static factory that wraps the same constructor.
 * The asserts run only when the JVM has assertions enabled, while the null check on the target
 * instance runs on every call.
 */
package com.talvivia.android.solo.battery.background.service.impl;

import com.talvivia.android.solo.battery.background.presenter.BatteryStatisticsPresenter;
import com.talvivia.android.solo.battery.common.utils.AppSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatteryStatisticsInjector implements MembersInjector<BatteryStatisticsService> {
  private final Provider<BatteryStatisticsPresenter> statsStoreProvider;
  private final Provider<AppSettings> appSettingsProvider;

  public BatteryStatisticsInjector(Provider<BatteryStatisticsPresenter> statsStoreProvider, Provider<AppSettings> appSettingsProvider) {  
    assert statsStoreProvider != null;
    this.statsStoreProvider = statsStoreProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public void injectMembers(BatteryStatisticsService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.statsStore = statsStoreProvider.get();
    instance.appSettings = appSettingsProvider.get();
  }

  public static MembersInjector<BatteryStatisticsService> create(Provider<BatteryStatisticsPresenter> statsStoreProvider, Provider<AppSettings> appSettingsProvider) {  
      return new BatteryStatisticsInjector(statsStoreProvider, appSettingsProvider);
  }
}
