package com.talvivia.android.solo.battery.settings.model.impl;

import android.content.Context;

import com.talvivia.android.solo.battery.common.utils.AppSettings;
import com.talvivia.android.solo.battery.settings.model.SettingsModel;

import home.solo.launcher.libs.app.solobatterylocker.utils.LockPrefs;

import javax.inject.Inject;

/**
 * Reads and writes go straight through to storage with no caching. The battery lock flag lives in
 * LockPrefs, everything else in AppSettings.
 */
public final class SettingsModelImpl implements SettingsModel {
    private final Context context;
    private final AppSettings prefs;

    @Inject
    public SettingsModelImpl(Context context, AppSettings prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    @Override
    public boolean isBatteryLockEnabled() {
        // Returns false when the key has never been written.
        return LockPrefs.getBoolean(context, "settings_battery_lock_key", false);
    }

    @Override
    public void setBatteryLockEnabled(boolean enabled) {
        LockPrefs.putBoolean(context, "settings_battery_lock_key", enabled);
    }

    @Override
    public boolean isNotificationBarEnabled() {
        // Backed by AppSettings.isSavePowerNotification().
        return prefs.isSavePowerNotification();
    }

    @Override
    public void setNotificationBarEnabled(boolean enabled) {
        prefs.setSavePowerNotification(enabled);
    }

    @Override
    public boolean isChargeCompleteEnabled() {
        // The charge-complete flag is AppSettings' notification flag, the one the service reads.
        return prefs.isChargeCompleteNotification();
    }

    @Override
    public void setChargeCompleteEnabled(boolean enabled) {
        prefs.setChargeCompleteNotification(enabled);
    }

    @Override
    public void setLastUpdateTime(long time) {
        prefs.setLastBoostTime(time);
    }

    @Override
    public void setLastSaveTime(int minutes) {
        // The minutes saved by the last boost are stored as the AppSettings last save time.
        prefs.setLastSaveTime(minutes);
    }

    @Override
    public void setLastDeepSaveTime(int minutes) {
        prefs.setLastDeepSaveTime(minutes);
    }

    @Override
    public int getTotalSaveTime() {
        // Plain int sum of the two stored times; for example, 40 and 60 give 100.
        return prefs.getLastSaveTime() + prefs.getLastDeepSaveTime();
    }
}
