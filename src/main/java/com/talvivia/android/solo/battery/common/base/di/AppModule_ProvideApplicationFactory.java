/*
 * Dagger factory for the SoloBatteryApplication binding; each get or provide call asks the wrapped
 * AppModule again and rejects a null result.
 */
package com.talvivia.android.solo.battery.common.base.di;

import com.talvivia.android.solo.battery.SoloBatteryApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationFactory implements Factory {
  private final AppModule module;

  public AppModule_ProvideApplicationFactory(AppModule module) {
    // Checked only when assertions are enabled; otherwise a null module fails at the first provide
    // call.
    assert module != null;
    this.module = module;
  }

  @Override
  public Object get() {
    return provide();
  }

  public SoloBatteryApplication provide() {
    return Preconditions.checkNotNull(module.provideApplication(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SoloBatteryApplication> create(AppModule module) {
    return new AppModule_ProvideApplicationFactory(module);
  }
}
