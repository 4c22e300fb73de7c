package com.talvivia.android.solo.battery.settings.model;

/**
 * Persisted on/off flags plus two stored counters; getTotalCount() returns their sum.
 */
public interface SettingsModel {
    boolean isBatteryLockEnabled();
    void setBatteryLockEnabled(boolean enabled);
    boolean isNotificationBarEnabled();
    void setNotificationBarEnabled(boolean enabled);
    boolean isChargeCompleteEnabled();
    void setChargeCompleteEnabled(boolean enabled);

    void setLastUpdateTime(long time);
    void setBatteryLevel(int level);
    void setChargeLevel(int level);

    int getTotalCount();
}
