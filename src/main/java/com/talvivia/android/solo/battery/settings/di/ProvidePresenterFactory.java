/*
 * Supplies a PresenterProvider<SettingsPresenter> on each get() by pulling a SettingsModel from
 * the model provider and passing it to SettingsModule.providePresenter; nothing is cached, so each
 * call asks for a new model.
 */
package com.talvivia.android.solo.battery.settings.di;

import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.settings.model.SettingsModel;
import com.talvivia.android.solo.battery.settings.presenter.SettingsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidePresenterFactory implements Factory<PresenterProvider<SettingsPresenter>>{
    private final SettingsModule module;
    private final Provider<SettingsModel> modelProvider;

    @Override
    public PresenterProvider<SettingsPresenter> get() {
        return createPresenter();
    }

    public ProvidePresenterFactory(
            SettingsModule module,
            Provider<SettingsModel> modelProvider) {
        // The asserts run only with assertions enabled; otherwise a null argument shows up later
        // as a NullPointerException in createPresenter.
        assert module != null;
        this.module = module;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    public PresenterProvider<SettingsPresenter> createPresenter(){
        // A null result from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.providePresenter(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PresenterProvider<SettingsPresenter>> create(
            SettingsModule module,
            Provider<SettingsModel> modelProvider) {
        return new ProvidePresenterFactory(module, modelProvider);
    }
}
