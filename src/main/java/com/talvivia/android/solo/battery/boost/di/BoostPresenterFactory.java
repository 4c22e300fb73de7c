/*
 * Dagger factory for the PresenterProvider that BoostModule builds. On each get it pulls one
 * BoostModel and one SettingsModel from its two providers and passes them to
 * provideBoostPresenter. It rejects a null result, and the returned provider keeps exactly those
 * two instances for every presenter it creates.
 */
package com.talvivia.android.solo.battery.boost.di;

import com.talvivia.android.solo.battery.boost.model.BoostModel;
import com.talvivia.android.solo.battery.boost.presenter.BoostPresenter;
import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.settings.model.SettingsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the presenter provider provided by BoostModule
 */
public final class BoostPresenterFactory implements Factory<PresenterProvider<BoostPresenter>>{

    private final BoostModule module;
    private final Provider<BoostModel> modelProvider;
    private final Provider<SettingsModel> settingsProvider;

    public BoostPresenterFactory(BoostModule module, Provider<BoostModel> modelProvider,
            Provider<SettingsModel> settingsProvider) {
        // A Java assert only runs when assertions are enabled; with them off, a null argument is
        // stored and fails only later, inside get.
        assert module != null;
        this.module = module;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public PresenterProvider<BoostPresenter> get() {
        return createPresenter();
    }

    /**
     * Java evaluates arguments left to right, so the model provider is asked before the settings
     * provider. checkNotNull throws NullPointerException with this message if the module returns
     * null.
     */
    public PresenterProvider<BoostPresenter> createPresenter() {
        return Preconditions.checkNotNull(
                module.provideBoostPresenter(modelProvider.get(), settingsProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PresenterProvider<BoostPresenter>> create(BoostModule module,
            Provider<BoostModel> modelProvider,
            Provider<SettingsModel> settingsProvider) {
        return new BoostPresenterFactory(module, modelProvider, settingsProvider);
    }

}
