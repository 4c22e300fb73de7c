/*
 * Wires the settings object graph by hand. Two providers read the Context and AppSettings from the
 * AppComponent, those feed the SettingsModel factory, that feeds the presenter-provider factory,
 * and the members injector hands the result to a SettingsActivity. All wiring happens once in
 * initialize, which the private constructor calls, so a component can only be made through
 * Builder.build(). No provider here caches, so every get() asks the AppComponent again and builds
 * a new model.
 */
package com.talvivia.android.solo.battery.settings.di;

import android.content.Context;

import com.talvivia.android.solo.battery.common.base.di.AppComponent;
import com.talvivia.android.solo.battery.common.utils.AppSettings;
import com.talvivia.android.solo.battery.settings.model.SettingsModel;
import com.talvivia.android.solo.battery.settings.presenter.SettingsPresenter;
import com.talvivia.android.solo.battery.settings.view.impl.SettingsActivity;
import com.talvivia.android.solo.battery.settings.view.impl.SettingsActivity_MembersInjector;
import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSettingsComponent implements SettingsComponent {
    private Provider<Context> contextProvider;
    private Provider<AppSettings> utilsProvider;
    private Provider<SettingsModel> settingsModelProvider;
    private Provider<PresenterProvider<SettingsPresenter>> presenterProvider;
    private MembersInjector<SettingsActivity> membersInjector;

    private DaggerSettingsComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // Each get() re-reads provideContext() from the AppComponent captured at initialize time;
        // a null return throws NullPointerException with this message instead of flowing
        // downstream.
        this.contextProvider = new Factory<Context>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Context get() {
                return Preconditions.checkNotNull(
                        appComponent.provideContext(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Same pattern for AppSettings, through provideAppSettings().
        this.utilsProvider = new Factory<AppSettings>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public AppSettings get() {
                return Preconditions.checkNotNull(
                        appComponent.provideAppSettings(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Assignment order matters: this factory needs both providers above, and the presenter
        // factory below needs this one, so reordering would pass a null provider.
        this.settingsModelProvider = ProvideSettingsModelFactory.create(builder.module, contextProvider, utilsProvider);

        this.presenterProvider = ProvidePresenterFactory.create(builder.module, settingsModelProvider);

        // The injector holds only presenterProvider, so each inject() call pulls a new
        // PresenterProvider through the whole chain.
        this.membersInjector = SettingsActivity_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(SettingsActivity activity) {
        membersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private SettingsModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * A missing module gets a default SettingsModule, while a missing AppComponent fails with
         * IllegalStateException because it has no default.
         */
        public SettingsComponent build() {
            if (module == null) {
                this.module = new SettingsModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerSettingsComponent(this);
        }

        /**
         * A null argument throws NullPointerException here, so build() sees null only when a
         * setter was never called.
         */
        public Builder module(SettingsModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
