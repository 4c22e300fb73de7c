/*
 * Adapts MainModule.providePresenter to the Factory interface. Each get first resolves a main
 * model and a settings model from the injected providers, then asks the module for a presenter
 * factory that closes over those two objects. Because the model factory builds a new model per
 * get, separate get calls yield presenter factories over separate main models. The constructor
 * asserts non-null arguments only when assertions are enabled.
 */
package com.talvivia.android.solo.battery.main.di;

import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.main.domain.MainModel;
import com.talvivia.android.solo.battery.main.presenter.AutoSavePresenter;
import com.talvivia.android.solo.battery.settings.model.SettingsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModuleProvidePresenterFactory implements Factory<PresenterProvider<AutoSavePresenter>> {
    private final MainModule module;
    private final Provider<MainModel> modelProvider;
    private final Provider<SettingsModel> settingsProvider;

    @Override
    public PresenterProvider<AutoSavePresenter> get() {
        return providePresenter();
    }

    public MainModuleProvidePresenterFactory(MainModule module, Provider<MainModel> modelProvider,
                                             Provider<SettingsModel> settingsProvider) {
        assert module != null;
        this.module = module;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    public PresenterProvider<AutoSavePresenter> providePresenter() {
        // Both providers are read before the module runs, so a failure in either dependency
        // surfaces here, before any presenter factory exists.
        return Preconditions.checkNotNull(module.providePresenter(modelProvider.get(), settingsProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PresenterProvider<AutoSavePresenter>> create(MainModule module,
            Provider<MainModel> modelProvider, Provider<SettingsModel> settingsProvider) {
        return new MainModuleProvidePresenterFactory(module, modelProvider, settingsProvider);
    }
}
