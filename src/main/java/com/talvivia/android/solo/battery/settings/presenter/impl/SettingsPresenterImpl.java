/*
 * Passes each switch state straight to SettingsModel, mapping fast charging onto the battery-lock
 * flag, and copies the three stored values onto the attached view in updateView.
 */
package com.talvivia.android.solo.battery.settings.presenter.impl;

import com.talvivia.android.solo.battery.common.base.mvp.impl.BasePresenter;
import com.talvivia.android.solo.battery.settings.model.SettingsModel;
import com.talvivia.android.solo.battery.settings.presenter.SettingsPresenter;
import com.talvivia.android.solo.battery.settings.view.SettingsView;

import javax.inject.Inject;

public final class SettingsPresenterImpl
        extends BasePresenter<SettingsView>
        implements SettingsPresenter {
    private final SettingsModel model;

    @Inject
    public SettingsPresenterImpl(SettingsModel model) {
        this.model = model;
    }

    @Override
    public void setProgressVisible(boolean visible) {
        super.setProgressVisible(visible);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Reads every flag from storage, not from the switches, and does nothing when no view is
     * attached. When a switch's state changes, setChecked fires the activity's checked handler,
     * which writes the value back and runs that switch's side effects.
     */
    public void updateView() {
        if (view != null) {
            view.setFastChargingChecked(isFastChargingEnabled());
            view.setNotificationBarChecked(isNotificationBarEnabled());
            view.setChargeCompleteChecked(isChargeCompleteEnabled());
        }
    }

    @Override
    public boolean isFastChargingEnabled() {
        // Fast charging is stored as the battery-lock flag; no separate fast-charging value
        // exists.
        return model.isBatteryLockEnabled();
    }

    @Override
    public void setFastChargingEnabled(boolean enabled) {
        model.setBatteryLockEnabled(enabled);
    }

    @Override
    public boolean isNotificationBarEnabled() {
        return model.isNotificationBarEnabled();
    }

    @Override
    public void setNotificationBarEnabled(boolean enabled) {
        model.setNotificationBarEnabled(enabled);
    }

    @Override
    public boolean isChargeCompleteEnabled() {
        return model.isChargeCompleteEnabled();
    }

    @Override
    public void setChargeCompleteEnabled(boolean enabled) {
        model.setChargeCompleteEnabled(enabled);
    }

    @Override
    public void onStop() {
        // The view is refreshed here, after the superclass stop handling; onStart only delegates.
        super.onStop();
        updateView();
    }
}
