/*
 * Dagger factory that makes a UsageStore by resolving AppSettings from its provider and passing it
 * to the module's provideUsageStore.
 */
package com.talvivia.android.solo.battery.background.di;

import com.talvivia.android.solo.battery.background.data.UsageStore;
import com.talvivia.android.solo.battery.common.utils.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UsageStoreFactory implements Factory<UsageStore> {
  private final BatteryStatisticsModule module;

  private final Provider<AppSettings> appSettingsProvider;

  public UsageStoreFactory(
      BatteryStatisticsModule module, Provider<AppSettings> appSettingsProvider) {
    assert module != null;
    this.module = module;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public UsageStore get() {
    // Each call resolves AppSettings anew and creates a new store through the module; a null
    // result fails the precondition instead of being injected.
    return Preconditions.checkNotNull(
        module.provideUsageStore(appSettingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UsageStore> create(
      BatteryStatisticsModule module, Provider<AppSettings> appSettingsProvider) {
    return new UsageStoreFactory(module, appSettingsProvider);
  }
}
