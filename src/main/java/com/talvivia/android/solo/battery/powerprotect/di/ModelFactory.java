/*
 * Provider that builds a PowerProtectModel by passing the current AppSettings to
 * PowerProtectModule.provideModel. Nothing is cached: every get() asks the settings provider again
 * and creates a new model, and a null result from the module raises NullPointerException.
 */
package com.talvivia.android.solo.battery.powerprotect.di;

import com.talvivia.android.solo.battery.common.utils.AppSettings;
import com.talvivia.android.solo.battery.powerprotect.model.PowerProtectModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelFactory implements Factory<PowerProtectModel> {
  private final PowerProtectModule module;
  private final Provider<AppSettings> settingsProvider;

  public ModelFactory(
      PowerProtectModule module, Provider<AppSettings> settingsProvider) {
    assert module != null;
    this.module = module;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PowerProtectModel get() {
    return Preconditions.checkNotNull(
        module.provideModel(settingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PowerProtectModel> create(
      PowerProtectModule module, Provider<AppSettings> settingsProvider) {
    return new ModelFactory(module, settingsProvider);
  }
}
