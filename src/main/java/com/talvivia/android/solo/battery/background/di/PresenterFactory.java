/*
 * Dagger factory that makes a BatteryStatisticsPresenter by pulling a usage store from its
 * provider and passing it to the module's provideUsagePresenter.
 */
package com.talvivia.android.solo.battery.background.di;

import com.talvivia.android.solo.battery.background.data.UsageStore;
import com.talvivia.android.solo.battery.background.presenter.BatteryStatisticsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<BatteryStatisticsPresenter> {
  private final BatteryStatisticsModule module;

  private final Provider<UsageStore> usageStoreProvider;

  public PresenterFactory(
      BatteryStatisticsModule module, Provider<UsageStore> usageStoreProvider) {
    assert module != null;
    this.module = module;
    assert usageStoreProvider != null;
    this.usageStoreProvider = usageStoreProvider;
  }

  @Override
  public BatteryStatisticsPresenter get() {
    // Each get asks the store provider again, so with the unscoped store provider every presenter
    // gets its own new store; a null from the module throws with the message below.
    return Preconditions.checkNotNull(
        module.provideUsagePresenter(usageStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BatteryStatisticsPresenter> create(
      BatteryStatisticsModule module, Provider<UsageStore> usageStoreProvider) {
    return new PresenterFactory(module, usageStoreProvider);
  }
}
