/*
 * Dagger implementation of the component, wired by hand. A Builder collects the module and the
 * required AppComponent. Then initialize chains unscoped providers from AppSettings to the usage
 * store to the presenter, and inject hands them to the service's members injector. Nothing is
 * cached, so every inject call and every provider get produces new store and presenter instances.
 */
package com.talvivia.android.solo.battery.background.di;

import com.talvivia.android.solo.battery.background.data.UsageStore;
import com.talvivia.android.solo.battery.background.presenter.BatteryStatisticsPresenter;
import com.talvivia.android.solo.battery.background.service.impl.BatteryStatisticsInjector;
import com.talvivia.android.solo.battery.background.service.impl.BatteryStatisticsService;
import com.talvivia.android.solo.battery.common.base.di.AppComponent;
import com.talvivia.android.solo.battery.common.utils.AppSettings;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBatteryStatisticsComponent implements BatteryStatisticsComponent {
  private Provider<AppSettings> appSettingsProvider;

  private Provider<UsageStore> usageStoreProvider;

  private Provider<BatteryStatisticsPresenter> presenterProvider;

  private MembersInjector<BatteryStatisticsService> statsInjector;

  private DaggerBatteryStatisticsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created in dependency order because each factory takes the previous provider as
   * an argument; reordering would pass a still-null field in.
   */
  private void initialize(final Builder builder) {
    this.appSettingsProvider =
        new Factory<AppSettings>() {
          // The AppComponent is captured once from the builder, so later changes to the builder do
          // not affect this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AppSettings get() {
            // A null AppSettings from AppComponent fails here at lookup time, not when the
            // component is built.
            return Preconditions.checkNotNull(
                appComponent.provideAppSettings(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.usageStoreProvider =
        UsageStoreFactory.create(builder.batteryStatisticsModule, appSettingsProvider);

    this.presenterProvider =
        PresenterFactory.create(builder.batteryStatisticsModule, usageStoreProvider);

    this.statsInjector =
        BatteryStatisticsInjector.create(presenterProvider, appSettingsProvider);
  }

  @Override
  public void inject(BatteryStatisticsService service) {
    statsInjector.injectMembers(service);
  }

  public static final class Builder {
    private BatteryStatisticsModule batteryStatisticsModule;

    private AppComponent appComponent;

    private Builder() {}

    public BatteryStatisticsComponent build() {
      // The module has no fields and is filled in with a default, but AppComponent has no default,
      // so leaving it unset throws IllegalStateException.
      if (batteryStatisticsModule == null) {
        this.batteryStatisticsModule = new BatteryStatisticsModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBatteryStatisticsComponent(this);
    }

    public Builder setBatteryStatisticsModule(BatteryStatisticsModule batteryStatisticsModule) {
      // Null arguments are rejected at once instead of waiting until build.
      this.batteryStatisticsModule =
          Preconditions.checkNotNull(batteryStatisticsModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
