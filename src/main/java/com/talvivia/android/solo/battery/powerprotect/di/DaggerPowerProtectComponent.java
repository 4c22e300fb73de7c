/*
 * Builds the object graph for the power-protect screen and injects it into PowerProtectActivity. A
 * Builder collects a required AppComponent and the two modules, creating new module instances when
 * none were given. initialize then wires the providers: app settings and context come from the
 * AppComponent, the model and settings model are built from them, and a presenter provider is
 * built from those two. inject passes the presenter provider and app settings to the activity
 * through its members injector.
 */
package com.talvivia.android.solo.battery.powerprotect.di;

import android.content.Context;

import com.talvivia.android.solo.battery.common.base.di.AppComponent;
import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.common.utils.AppSettings;
import com.talvivia.android.solo.battery.powerprotect.model.PowerProtectModel;
import com.talvivia.android.solo.battery.powerprotect.presenter.PowerProtectPresenter;
import com.talvivia.android.solo.battery.powerprotect.view.impl.PowerProtectActivity;
import com.talvivia.android.solo.battery.powerprotect.view.impl.PowerProtectActivity_MembersInjector;
import com.talvivia.android.solo.battery.settings.di.ProvideSettingsModelFactory;
import com.talvivia.android.solo.battery.settings.di.SettingsModule;
import com.talvivia.android.solo.battery.settings.model.SettingsModel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPowerProtectComponent implements PowerProtectComponent {
  private Provider<AppSettings> utilsProvider;

  private Provider<PowerProtectModel> modelProvider;

  private Provider<Context> contextProvider;

  private Provider<SettingsModel> settingsProvider;

  private Provider<PresenterProvider<PowerProtectPresenter>> presenterProvider;

  private MembersInjector<PowerProtectActivity> powerProtectActivityMembersInjector;

  private DaggerPowerProtectComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: utilsProvider must be assigned before ModelFactory and
   * ProvideSettingsModelFactory capture it, and contextProvider before the settings factory, or
   * they would capture null.
   */
  private void initialize(final Builder builder) {

    // Asks the AppComponent again on every get() and throws NullPointerException if it returns
    // null; nothing is cached here.
    this.utilsProvider =
        new Factory<AppSettings>() {
          // Captured once, so the Builder is not needed after build().
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AppSettings get() {
            return Preconditions.checkNotNull(
                appComponent.provideAppSettings(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Each get() calls PowerProtectModule.provideModel, so every request yields a new model.
    this.modelProvider = ModelFactory.create(builder.powerProtectModule, utilsProvider);

    this.contextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                appComponent.provideContext(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.settingsProvider =
        ProvideSettingsModelFactory.create(
            builder.settingsModule, contextProvider, utilsProvider);

    // Each get() pulls a model and a settings model from the two providers above before building
    // the presenter provider.
    this.presenterProvider =
        PresenterFactory.create(builder.powerProtectModule, modelProvider, settingsProvider);

    this.powerProtectActivityMembersInjector =
        PowerProtectActivity_MembersInjector.create(presenterProvider, utilsProvider);
  }

  @Override
  public void inject(PowerProtectActivity activity) {
    powerProtectActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private PowerProtectModule powerProtectModule;

    private SettingsModule settingsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The modules default to new instances, but the AppComponent has no default, so build() throws
     * IllegalStateException when it was never set.
     */
    public PowerProtectComponent build() {
      if (powerProtectModule == null) {
        this.powerProtectModule = new PowerProtectModule();
      }
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPowerProtectComponent(this);
    }

    public Builder powerProtectModule(PowerProtectModule powerProtectModule) {
      // Null is rejected at once here instead of surfacing later in build().
      this.powerProtectModule = Preconditions.checkNotNull(powerProtectModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
