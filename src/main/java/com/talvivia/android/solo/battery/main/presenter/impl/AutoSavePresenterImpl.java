/*
 * Presenter for the auto-save screen, built by injection with a MainModel and a SettingsModel.
 * getSetting reads the total save time from settings, and progress visibility goes straight to
 * BasePresenter.
 */
package com.talvivia.android.solo.battery.main.presenter.impl;

import com.talvivia.android.solo.battery.common.base.mvp.impl.BasePresenter;
import com.talvivia.android.solo.battery.main.domain.MainModel;
import com.talvivia.android.solo.battery.main.presenter.AutoSavePresenter;
import com.talvivia.android.solo.battery.settings.model.SettingsModel;

import javax.inject.Inject;

public class AutoSavePresenterImpl extends BasePresenter<Object> implements AutoSavePresenter {
    private final MainModel mModel;
    private final SettingsModel mSettings;

    @Inject
    public AutoSavePresenterImpl(MainModel model, SettingsModel settings) {
        mModel = model;
        mSettings = settings;
    }

    @Override
    public void setProgressVisible(boolean visible) {
        super.setProgressVisible(visible);
    }

    /**
     * Returns the same value as BatterySavePresenterImpl.getSetting; nothing is cached here, so
     * each call asks SettingsModel again.
     */
    @Override
    public int getSetting() {
        return mSettings.getTotalSaveTime();
    }
}
