/*
 * Presenter that reads and writes the save toggle through LockSettings and reports the total save
 * time from SettingsModel. setSaveEnabled writes the lock flag. onStop pushes the current flag to
 * the attached BatterySaveView.
 */
package com.talvivia.android.solo.battery.main.presenter.impl;

import com.talvivia.android.solo.battery.common.base.mvp.impl.BasePresenter;
import com.talvivia.android.solo.battery.main.domain.LockSettings;
import com.talvivia.android.solo.battery.main.presenter.BatterySavePresenter;
import com.talvivia.android.solo.battery.main.view.BatterySaveView;
import com.talvivia.android.solo.battery.settings.model.SettingsModel;

import javax.inject.Inject;

public class BatterySavePresenterImpl extends BasePresenter<BatterySaveView>
        implements BatterySavePresenter {
    private final LockSettings mModel;
    private final SettingsModel mSettings;

    @Inject
    public BatterySavePresenterImpl(LockSettings model, SettingsModel settings) {
        mModel = model;
        mSettings = settings;
    }

    /**
     * Not part of BatterySavePresenter; onStop uses it to read the current lock flag.
     */
    public boolean isSaveEnabled() {
        return mModel.isLockEnabled();
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        mModel.setLockEnabled(enabled);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs after the base onStop and refreshes the view only if one is still attached.
        if (view != null) {
            view.showSaveState(isSaveEnabled());
        }
    }

    @Override
    public int getSetting() {
        return mSettings.getTotalSaveTime();
    }
}
