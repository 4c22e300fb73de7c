/*
 * Dagger component implementation that wires AppModule into a provider chain: the context provider
 * feeds SettingsPreference, which feeds AppSettings. Callers must go through builder, appModule,
 * then build; initialize runs once in the constructor, and the two settings providers are cached,
 * so each component hands out one SettingsPreference and one AppSettings.
 */
package com.talvivia.android.solo.battery.common.base.di;

import android.content.Context;

import com.talvivia.android.solo.battery.SoloBatteryApplication;
import com.talvivia.android.solo.battery.common.settings.SettingsPreference;
import com.talvivia.android.solo.battery.common.settings.SettingsPreferenceFactory;
import com.talvivia.android.solo.battery.common.utils.AppSettings;
import com.talvivia.android.solo.battery.common.utils.AppSettingsFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> contextProvider;
  private Provider<SoloBatteryApplication> applicationProvider;
  private Provider<SettingsPreference> settingsPreferenceProvider;
  private Provider<AppSettings> utilsProvider;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.contextProvider =
        AppModule_ProvideContextFactory.create(
            builder.module);

    this.applicationProvider =
        AppModule_ProvideApplicationFactory.create(
            builder.module);

    // DoubleCheck caches the first result, so the first get builds SettingsPreference with the
    // application Context and later gets reuse it; the noOp injector adds no member injection.
    this.settingsPreferenceProvider =
        DoubleCheck.provider(
            SettingsPreferenceFactory.create(
                MembersInjectors.noOp(), contextProvider));

    this.utilsProvider =
        DoubleCheck.provider(
            AppSettingsFactory.create(
                settingsPreferenceProvider));
  }

  @Override
  public Context provideContext() {
    // Not wrapped in DoubleCheck.provider, so each call reaches the module; the module returns
    // the same application object each time.
    return contextProvider.get();

  }

  @Override
  public AppSettings provideAppSettings() {
    return utilsProvider.get();
  }

  public static final class Builder {
    private AppModule module;

    private Builder() {}

    public AppComponent build() {
      // Fails fast rather than building a component whose providers would hold a null module.
      if (module == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * A null argument throws here, so build's check only catches a builder where appModule was
     * never called.
     */
    public Builder appModule(AppModule appModule) {
      this.module = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
