/*
 * Declares the calls the settings screen makes to read and store its three switch states.
 */
package com.talvivia.android.solo.battery.settings.presenter;

import com.talvivia.android.solo.battery.common.base.mvp.MvpView;
import com.talvivia.android.solo.battery.settings.view.SettingsView;

public interface SettingsPresenter extends MvpView<SettingsView> {
    /**
     * The implementation maps this fast-charging pair onto the model's battery-lock flag.
     */
    boolean isFastChargingEnabled();
    void setFastChargingEnabled(boolean enabled);
    boolean isNotificationBarEnabled();
    void setNotificationBarEnabled(boolean enabled);
    boolean isChargeCompleteEnabled();
    void setChargeCompleteEnabled(boolean enabled);
}
