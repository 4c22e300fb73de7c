package com.talvivia.android.solo.battery.main.di;

import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.main.domain.MainModel;
import com.talvivia.android.solo.battery.main.domain.impl.MainModelImpl;
import com.talvivia.android.solo.battery.main.presenter.AutoSavePresenter;
import com.talvivia.android.solo.battery.main.presenter.impl.AutoSavePresenterImpl;
import com.talvivia.android.solo.battery.settings.model.SettingsModel;

import dagger.Module;
import dagger.Provides;

@Module
public final class MainModule {
    /**
     * Returns a new model per call, and nothing here caches it.
     */
    @Provides
    public MainModel provideModel() {
        return new MainModelImpl();
    }

    /**
     * Hands out a factory instead of a presenter, so the view chooses when to create one. Every
     * create call builds a new presenter over the same captured model and settings.
     */
    @Provides
    public PresenterProvider<AutoSavePresenter> providePresenter(final MainModel mainModel,
                                                        final SettingsModel settingsModel) {
        return new PresenterProvider<AutoSavePresenter>() {
            @Override
            public AutoSavePresenter create() {
                return new AutoSavePresenterImpl(mainModel, settingsModel);
            }
        };
    }
}
