/*
 * Builds a new SettingsModel on each get() by reading a Context and an AppSettings from their
 * providers and handing both to SettingsModule.provideSettingsModel. Both providers are asked on
 * every call, so each model receives whatever they return at that moment.
 */
package com.talvivia.android.solo.battery.settings.di;

import android.content.Context;

import com.talvivia.android.solo.battery.common.utils.AppSettings;
import com.talvivia.android.solo.battery.settings.model.SettingsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideSettingsModelFactory implements Factory<SettingsModel>{
    private final SettingsModule module;
    private final Provider<Context> contextProvider;
    private final Provider<AppSettings> utilsProvider;

    @Override
    public SettingsModel get() {
        return createModel();
    }

    public ProvideSettingsModelFactory(
            SettingsModule module,
            Provider<Context> contextProvider,
            Provider<AppSettings> utilsProvider) {
        // The asserts check only with assertions enabled; without them a null provider fails on
        // the first get().
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert utilsProvider != null;
        this.utilsProvider = utilsProvider;
    }

    public SettingsModel createModel(){
        // Context is fetched before AppSettings, matching the parameter order; a null model throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideSettingsModel(contextProvider.get(), utilsProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SettingsModel> create(
            SettingsModule module,
            Provider<Context> contextProvider,
            Provider<AppSettings> utilsProvider) {
        return new ProvideSettingsModelFactory(module,
                contextProvider,
                utilsProvider);
    }
}
