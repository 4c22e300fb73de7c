/*
 * Creates the settings model from a Context and AppSettings, and a presenter factory bound to that
 * model.
 */
package com.talvivia.android.solo.battery.settings.di;

import android.content.Context;

import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.common.utils.AppSettings;
import com.talvivia.android.solo.battery.settings.model.SettingsModel;
import com.talvivia.android.solo.battery.settings.model.impl.SettingsModelImpl;
import com.talvivia.android.solo.battery.settings.presenter.SettingsPresenter;
import com.talvivia.android.solo.battery.settings.presenter.impl.SettingsPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public final class SettingsModule {
    @Provides
    public SettingsModel provideSettingsModel(Context context, AppSettings utils){
        return new SettingsModelImpl(context, utils);
    }

    @Provides
    public PresenterProvider<SettingsPresenter> providePresenter(final SettingsModel model){
        return new PresenterProvider<SettingsPresenter>() {
            @Override
            public SettingsPresenter create() {
                return new SettingsPresenterImpl(model);
            }
        };
    };
}
