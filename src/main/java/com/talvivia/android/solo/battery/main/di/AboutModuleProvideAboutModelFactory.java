/*
 * Dagger factory that gets a Feature by calling AboutModule.provideAboutModel on every get, and a
 * null result is turned into a NullPointerException through Preconditions.checkNotNull.
 */
package com.talvivia.android.solo.battery.main.di;

import com.talvivia.android.solo.battery.main.domain.Feature;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AboutModuleProvideAboutModelFactory implements Factory<Feature> {
  private final AboutModule module;

  public AboutModuleProvideAboutModelFactory(AboutModule module) {
    // The assert runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public Feature get() {
    return provideInstance();
  }

  public Feature provideInstance() {
    return Preconditions.checkNotNull(
        module.provideAboutModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Feature> create(AboutModule module) {
    return new AboutModuleProvideAboutModelFactory(module);
  }
}
