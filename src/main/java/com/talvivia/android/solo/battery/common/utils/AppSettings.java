/*
 * Injected singleton that exposes the app's notification switches, boost bookkeeping and save
 * counters by forwarding each getter and setter to SettingsPreference. It keeps no state beyond
 * that reference, so reads see whatever SettingsPreference holds.
 */
package com.talvivia.android.solo.battery.common.utils;

import com.talvivia.android.solo.battery.common.settings.SettingsPreference;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AppSettings {
    private final SettingsPreference settings;

    @Inject
    public AppSettings(SettingsPreference settings) {
        this.settings = settings;
    }

    public boolean isSavePowerNotification() {
        return settings.isSavePowerNotification();
    }

    public void setSavePowerNotification(boolean enabled) {
        settings.setSavePowerNotification(enabled);
    }

    public boolean isChargeCompleteNotification() {
        return settings.isChargeCompleteNotification();
    }

    public void setChargeCompleteNotification(boolean enabled) {
        settings.setChargeCompleteNotification(enabled);
    }

    /**
     * The caller supplies the timestamp and nothing here converts it, so writers and readers must
     * agree on its units.
     */
    public void setLastBoostTime(long now) {
        settings.setLastBoostTime(now);
    }

    public long getLastBoostTime() {
        return settings.getLastBoostTime();
    }

    public boolean isBoostShortcutAdded() {
        return settings.isBoostShortCutAdded();
    }

    /**
     * The flag can only be raised here; no method in this class clears it.
     */
    public void markBoostShortcutAdded() {
        settings.setBoostShortCutAdded(true);
    }

    /**
     * The count is stored in the last-save-time preference slot; getLastSaveTime reads the same slot
     * back.
     */
    public void setLastSaveTime(int count) {
        settings.setLastSaveTime(count);
    }

    public int getLastSaveTime() {
        return settings.getLastSaveTime();
    }

    /**
     * The level is stored in the last-deep-save-time slot; getLastDeepSaveTime reads it back.
     */
    public void setLastDeepSaveTime(int extraPower) {
        settings.setLastDeepSaveTime(extraPower);
    }

    public int getLastDeepSaveTime() {
        return settings.getLastDeepSaveTime();
    }
}
