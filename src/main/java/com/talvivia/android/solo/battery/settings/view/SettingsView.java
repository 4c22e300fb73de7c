/*
 * Lets the presenter set each of the three settings switches.
 */
package com.talvivia.android.solo.battery.settings.view;

public interface SettingsView {
    void setFastChargingChecked(boolean checked);
    void setNotificationBarChecked(boolean checked);
    void setChargeCompleteChecked(boolean checked);
}
