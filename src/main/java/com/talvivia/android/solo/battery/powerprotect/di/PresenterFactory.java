/*
 * Provider for the PresenterProvider that PowerProtectActivity receives. Each get() first pulls a
 * model and a settings model from their providers, then passes both to
 * PowerProtectModule.providePresenter. A null result raises NullPointerException. Because both
 * providers are asked on every call, two get() calls produce two separate PresenterProviders, each
 * holding whatever instances those providers returned at that moment.
 */
package com.talvivia.android.solo.battery.powerprotect.di;

import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.powerprotect.model.PowerProtectModel;
import com.talvivia.android.solo.battery.powerprotect.presenter.PowerProtectPresenter;
import com.talvivia.android.solo.battery.settings.model.SettingsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<PresenterProvider<PowerProtectPresenter>> {
  private final PowerProtectModule module;
  private final Provider<PowerProtectModel> modelProvider;
  private final Provider<SettingsModel> settingsProvider;

  /**
   * The asserts run only when assertions are enabled; otherwise a null provider fails later, on
   * the first get().
   */
  public PresenterFactory(
      PowerProtectModule module, Provider<PowerProtectModel> modelProvider, Provider<SettingsModel> settingsProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PresenterProvider<PowerProtectPresenter> get() {
    return Preconditions.checkNotNull(
        module.providePresenter(modelProvider.get(),settingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PresenterProvider<PowerProtectPresenter>> create(
      PowerProtectModule module, Provider<PowerProtectModel> modelProvider, Provider<SettingsModel> settingsProvider) {
    return new PresenterFactory(module, modelProvider,settingsProvider);
  }
}
