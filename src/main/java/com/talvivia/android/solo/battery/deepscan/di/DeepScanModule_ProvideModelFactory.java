/*
 * Wraps DeepScanModule.provideDeepScanModel as a provider and calls the module afresh on every
 * get.
 */
package com.talvivia.android.solo.battery.deepscan.di;

import com.talvivia.android.solo.battery.deepscan.model.DeepScanModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeepScanModule_ProvideModelFactory implements Factory<DeepScanModel> {
  private final DeepScanModule module;

  public DeepScanModule_ProvideModelFactory(DeepScanModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DeepScanModel get() {
    // A null from the module turns into a NullPointerException with this message instead of
    // reaching the presenter.
    return Preconditions.checkNotNull(
        module.provideDeepScanModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeepScanModel> create(DeepScanModule module) {
    return new DeepScanModule_ProvideModelFactory(module);
  }
}
