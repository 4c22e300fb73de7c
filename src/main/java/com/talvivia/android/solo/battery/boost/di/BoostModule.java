package com.talvivia.android.solo.battery.boost.di;

import com.talvivia.android.solo.battery.boost.model.BoostModel;
import com.talvivia.android.solo.battery.boost.model.impl.BoostModelImpl;
import com.talvivia.android.solo.battery.boost.presenter.BoostPresenter;
import com.talvivia.android.solo.battery.boost.presenter.impl.BoostPresenterImpl;
import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.settings.model.SettingsModel;

import dagger.Module;
import dagger.Provides;

/**
 * Module for boost related
 */
@Module
public final class BoostModule {

    /**
     * Returns a new model on every call, because nothing here is scoped.
     */
    @Provides
    public BoostModel provideBoostModel() {
        return new BoostModelImpl();
    }

    /**
     * Returns a factory, not a presenter. Each create call builds a fresh
     * BoostPresenterImpl, but the model and settings are fixed when this method runs.
     */
    @Provides
    public PresenterProvider<BoostPresenter> provideBoostPresenter(final BoostModel boostModel,
            final SettingsModel settings) {
        PresenterProvider<BoostPresenter> provider = new PresenterProvider<BoostPresenter>() {
            @Override
            public BoostPresenter create() {
                return new BoostPresenterImpl(boostModel, settings);
            }
        };
        return provider;
    }
}
