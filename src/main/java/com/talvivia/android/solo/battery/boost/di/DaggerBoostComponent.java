/*
 * Hand-built Dagger component for the boost screens. The Builder collects the modules and a
 * required AppComponent, then the constructor runs initialize once to wire a chain of providers.
 * Context and AppSettings come from AppComponent and feed the settings model. The settings model
 * and the boost model feed the presenter factory, whose output, together with AppSettings, feeds
 * the two members injectors. Each inject method hands its activity to the matching injector. The
 * boost model, context, AppSettings and presenter providers keep no cached value, so each
 * injection calls their sources again.
 */
package com.talvivia.android.solo.battery.boost.di;

import android.content.Context;

import com.talvivia.android.solo.battery.boost.model.BoostModel;
import com.talvivia.android.solo.battery.boost.presenter.BoostPresenter;
import com.talvivia.android.solo.battery.boost.view.impl.BoostActivity;
import com.talvivia.android.solo.battery.boost.view.impl.BoostActivity_MembersInjector;
import com.talvivia.android.solo.battery.boost.view.impl.BoostBarActivity;
import com.talvivia.android.solo.battery.boost.view.impl.BoostBarActivity_MembersInjector;
import com.talvivia.android.solo.battery.common.base.di.AppComponent;
import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.common.utils.AppSettings;
import com.talvivia.android.solo.battery.settings.di.ProvideSettingsModelFactory;
import com.talvivia.android.solo.battery.settings.di.SettingsModule;
import com.talvivia.android.solo.battery.settings.model.SettingsModel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBoostComponent implements BoostComponent {

    private Provider<BoostModel> modelProvider;
    private Provider<Context> contextProvider;
    private Provider<AppSettings> utilsProvider;
    private Provider<SettingsModel> settingsProvider;
    private Provider<PresenterProvider<BoostPresenter>> presenterProvider;
    private MembersInjector<BoostActivity> activityInjector;
    private MembersInjector<BoostBarActivity> barActivityInjector;

    private DaggerBoostComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: each provider is created before the ones that take it as an argument.
     * settingsProvider needs contextProvider and utilsProvider already assigned, or it would
     * receive null.
     */
    private void initialize(final Builder builder) {
        this.modelProvider = BoostModelFactory.create(builder.boostModule);
        this.contextProvider = new Factory<Context>() {
            // The AppComponent is copied into the factory when initialize runs, so each call to
            // get reads this captured reference.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Context get() {
                return Preconditions.checkNotNull(appComponent.provideContext(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.utilsProvider = new Factory<AppSettings>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public AppSettings get() {
                return Preconditions.checkNotNull(appComponent.provideAppSettings(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.settingsProvider = ProvideSettingsModelFactory
                .create(builder.settingsModule, contextProvider, utilsProvider);
        this.presenterProvider = BoostPresenterFactory
                .create(builder.boostModule, modelProvider, settingsProvider);
        // Both activity injectors share the same presenterProvider and utilsProvider, so both
        // activities get their PresenterProvider from one BoostPresenterFactory.
        this.activityInjector = BoostActivity_MembersInjector
                .create(this.presenterProvider, this.utilsProvider);
        this.barActivityInjector = BoostBarActivity_MembersInjector
                .create(this.presenterProvider, this.utilsProvider);
    }

    @Override
    public void inject(BoostActivity boostActivity) {
        activityInjector.injectMembers(boostActivity);
    }

    @Override
    public void inject(BoostBarActivity boostBarActivity) {
        barActivityInjector.injectMembers(boostBarActivity);
    }

    public static final class Builder {

        private BoostModule boostModule;
        /**
         * No setter exists for this field, so build always creates a new SettingsModule.
         */
        private SettingsModule settingsModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Missing modules are filled with new default instances. A missing AppComponent throws
         * IllegalStateException naming the class, because the context and AppSettings providers
         * read from it.
         */
        public BoostComponent build() {
            if (boostModule == null) {
                this.boostModule = new BoostModule();
            }
            if (settingsModule == null) {
                this.settingsModule = new SettingsModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerBoostComponent(this);
        }

        public Builder boostModule(BoostModule boostModule) {
            // checkNotNull rejects a null module at once with NullPointerException, rather than
            // letting build replace it with a default.
            this.boostModule = Preconditions.checkNotNull(boostModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

    }

}
