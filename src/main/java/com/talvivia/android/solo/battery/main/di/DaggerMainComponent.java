/*
 * Builds MainActivity's object graph by chaining Dagger factories by hand. Builder collects the
 * two modules and the required AppComponent, and the private constructor runs initialize once to
 * create the providers. inject then passes an activity to the members injector made at the end of
 * that chain. Context and AppSettings are fetched from AppComponent on each get and feed the
 * settings model, while the main model and the settings model feed the presenter factory. The
 * model factory builds a new MainModelImpl on every get.
 */
package com.talvivia.android.solo.battery.main.di;

import android.content.Context;

import com.talvivia.android.solo.battery.common.base.di.AppComponent;
import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.common.utils.AppSettings;
import com.talvivia.android.solo.battery.main.domain.MainModel;
import com.talvivia.android.solo.battery.main.presenter.AutoSavePresenter;
import com.talvivia.android.solo.battery.main.view.impl.MainActivity;
import com.talvivia.android.solo.battery.main.view.impl.MainActivity_MembersInjector;
import com.talvivia.android.solo.battery.settings.di.ProvideSettingsModelFactory;
import com.talvivia.android.solo.battery.settings.di.SettingsModule;
import com.talvivia.android.solo.battery.settings.model.SettingsModel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainComponent implements MainComponent {
    private Provider<MainModel> modelProvider;
    private Provider<Context> contextProvider;
    private Provider<AppSettings> utilsProvider;
    private Provider<SettingsModel> settingsProvider;
    private Provider<PresenterProvider<AutoSavePresenter>> presenterProvider;
    private MembersInjector<MainActivity> membersInjector;

    /**
     * Reachable only through Builder.build, which has already defaulted the modules and checked
     * the dependency; the assert runs only when the JVM has assertions enabled.
     */
    private DaggerMainComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // Providers are created in dependency order: context and settings before the settings
        // model, model and settings model before the presenter factory, and the presenter provider
        // before the injector, because each factory captures the providers it is handed.
        this.modelProvider = MainModuleProvideModelFactory.create(builder.mainModule);
        // Asks AppComponent for the context on each get instead of caching it; checkNotNull turns
        // a null from the parent into a NullPointerException with this message.
        this.contextProvider = new Factory<Context>() {
            private final AppComponent appComponent = builder.dependencies;

            @Override
            public Context get() {
                return provideContext();
            }

            public Context provideContext() {
                return Preconditions.checkNotNull(appComponent.provideContext(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Same pattern for AppSettings; this one provider feeds both the settings model factory
        // and the members injector.
        this.utilsProvider = new Factory<AppSettings>() {
            private final AppComponent appComponent = builder.dependencies;

            @Override
            public AppSettings get() {
                return provideAppSettings();
            }

            public AppSettings provideAppSettings() {
                return Preconditions.checkNotNull(appComponent.provideAppSettings(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.settingsProvider = ProvideSettingsModelFactory.create(builder.settingsModule, contextProvider, utilsProvider);
        this.presenterProvider = MainModuleProvidePresenterFactory.create(builder.mainModule, modelProvider, settingsProvider);
        this.membersInjector = MainActivity_MembersInjector.create(presenterProvider, utilsProvider);
    }

    @Override
    public void inject(MainActivity activity) {
        this.membersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private MainModule mainModule;
        private SettingsModule settingsModule;
        private AppComponent dependencies;

        private Builder() {
        }

        /**
         * Modules fall back to new instances here, so setting them is optional, but AppComponent
         * has no default and a missing one fails with IllegalStateException naming the
         * AppComponent class.
         */
        public MainComponent build() {
            if (this.mainModule == null) {
                this.mainModule = new MainModule();
            }
            if (this.settingsModule == null) {
                this.settingsModule = new SettingsModule();
            }
            if (this.dependencies == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMainComponent(this);
        }

        public Builder setMainModule(MainModule module) {
            this.mainModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * A null argument throws NullPointerException at this call rather than reaching build.
         */
        public Builder setDependencies(AppComponent appComponent) {
            this.dependencies = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
