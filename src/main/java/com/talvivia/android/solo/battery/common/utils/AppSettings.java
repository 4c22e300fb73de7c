package com.talvivia.android.solo.battery.common.utils;

import com.talvivia.android.solo.battery.common.settings.SettingsPreference;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Single injected instance; every accessor reads or writes straight through to SettingsPreference,
 * so values persist there and nothing is cached here.
 */
@Singleton
public class AppSettings {
    private final SettingsPreference settings;

    @Inject
    public AppSettings(SettingsPreference settings) {
        this.settings = settings;
    }

    public boolean isEnabled() {
        return settings.isSavePowerNotification();
    }

    public void setEnabled(boolean enabled) {
        settings.setSavePowerNotification(enabled);
    }

    public boolean isNotificationEnabled() {
        return settings.isChargeCompleteNotification();
    }

    public void setNotificationEnabled(boolean enabled) {
        settings.setChargeCompleteNotification(enabled);
    }

    public void setTimestamp(long now) {
        settings.setLastBoostTime(now);
    }

    public long getTimestamp() {
        return settings.getLastBoostTime();
    }

    public boolean isShown() {
        return settings.isBoostShortCutAdded();
    }

    public void markShown() {
        settings.setBoostShortCutAdded(true);
    }

    /**
     * The count is stored in the last-save-time preference slot; getCount reads the same slot
     * back.
     */
    public void setCount(int count) {
        settings.setLastSaveTime(count);
    }

    public int getCount() {
        return settings.getLastSaveTime();
    }

    /**
     * The level is stored in the last-deep-save-time slot; getLevel reads it back.
     */
    public void setLevel(int extraPower) {
        settings.setLastDeepSaveTime(extraPower);
    }

    public int getLevel() {
        return settings.getLastDeepSaveTime();
    }
}
