/*
 * Adapts DeepScanModule.provideDeepScanPresenter into a provider. Each get first asks the model
 * provider for a model and then hands it to the module, so the model is created at injection time
 * rather than when this factory is built.
 */
package com.talvivia.android.solo.battery.deepscan.di;

import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.deepscan.model.DeepScanModel;
import com.talvivia.android.solo.battery.deepscan.presenter.DeepScanPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeepScanModule_ProvidePresenterFactory
    implements Factory<PresenterProvider<DeepScanPresenter>> {
  private final DeepScanModule module;

  private final Provider<DeepScanModel> modelProvider;

  public DeepScanModule_ProvidePresenterFactory(
      DeepScanModule module, Provider<DeepScanModel> modelProvider) {
    // Asserts only run when Java assertions are enabled; otherwise null arguments are stored and
    // fail on the first get.
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public PresenterProvider<DeepScanPresenter> get() {
    // For example, two gets yield two PresenterProviders, each wrapping its own model, because
    // modelProvider.get() runs again on every call.
    return Preconditions.checkNotNull(
        module.provideDeepScanPresenter(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PresenterProvider<DeepScanPresenter>> create(
      DeepScanModule module, Provider<DeepScanModel> modelProvider) {
    return new DeepScanModule_ProvidePresenterFactory(module, modelProvider);
  }
}
