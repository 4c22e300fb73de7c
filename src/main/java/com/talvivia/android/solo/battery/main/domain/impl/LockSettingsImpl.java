/*
 * Stores the battery lock switch through LockPrefs under the settings_battery_lock_key preference,
 * so the getter and setter share one key. A flag that was never saved reads as false.
 */
package com.talvivia.android.solo.battery.main.domain.impl;

import android.content.Context;

import com.talvivia.android.solo.battery.common.utils.AppSettings;
import com.talvivia.android.solo.battery.main.domain.LockSettings;

import home.solo.launcher.libs.app.solobatterylocker.utils.LockPrefs;

import javax.inject.Inject;

public final class LockSettingsImpl implements LockSettings {
    private final Context context;
    private final AppSettings appSettings;

    @Inject
    public LockSettingsImpl(Context context, AppSettings appSettings) {
        this.context = context;
        this.appSettings = appSettings;
    }

    @Override
    public boolean isLockEnabled() {
        return LockPrefs
                .getBoolean(context, "settings_battery_lock_key",
                        false);
    }

    @Override
    public void setLockEnabled(boolean isEnabled) {
        // Writes under the same key that isLockEnabled reads, so a changed key must change in both
        // places.
        LockPrefs.putBoolean(context, "settings_battery_lock_key", isEnabled);
    }
}
