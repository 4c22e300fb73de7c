/*
 * Presenter for the boost screen. Its lifecycle and progress overrides only forward to
 * BasePresenter, and its two save methods write straight through to the SettingsModel given at
 * construction.
 */
package com.talvivia.android.solo.battery.boost.presenter.impl;

import com.talvivia.android.solo.battery.boost.model.BoostModel;
import com.talvivia.android.solo.battery.boost.presenter.BoostPresenter;
import com.talvivia.android.solo.battery.common.base.mvp.impl.BasePresenter;
import com.talvivia.android.solo.battery.settings.model.SettingsModel;

import javax.inject.Inject;

/**
 * Implement of BoostPresenter
 */
public final class BoostPresenterImpl extends BasePresenter<Object>
        implements BoostPresenter {

    private final BoostModel boostModel;
    private final SettingsModel settings;

    @Inject
    public BoostPresenterImpl(BoostModel boostModel,
            SettingsModel settings) {
        super();
        this.boostModel = boostModel;
        this.settings = settings;
    }

    @Override
    public void setProgressVisible(boolean show) {
        super.setProgressVisible(show);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void saveBoostTime(long currentTimeMillis) {
        // Takes a wall-clock millisecond timestamp, as BoostActivity passes
        // System.currentTimeMillis, and stores it unchanged with setLastUpdateTime.
        settings.setLastUpdateTime(currentTimeMillis);
    }

    @Override
    public void saveBoostCount(int timeSavedMinutes) {
        // The argument is the saved-minutes figure from the activity, passed unchanged to
        // setLastSaveTime.
        settings.setLastSaveTime(timeSavedMinutes);
    }
}
