/*
 * Dagger factory for AppSettings. Both get() and createInstance() pull a SettingsPreference from
 * the provider and build a new AppSettings, caching nothing, so repeated calls return distinct
 * objects.
 */
package com.talvivia.android.solo.battery.common.utils;

import com.talvivia.android.solo.battery.common.settings.SettingsPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppSettingsFactory implements Factory<AppSettings> {

    private final Provider<SettingsPreference> settingsProvider;

    public AppSettingsFactory(Provider<SettingsPreference> settingsProvider) {
        // Checked only when assertions are enabled.
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public AppSettings get() {
        return createInstance();
    }

    public AppSettings createInstance() {
        return new AppSettings(settingsProvider.get());
    }

    public static Factory<AppSettings> create(Provider<SettingsPreference> settingsProvider) {
        return new AppSettingsFactory(settingsProvider);
    }
}
