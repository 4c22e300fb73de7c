/*
 * Declares what the settings screen stores: three flags with getter and setter pairs, plus timing
 * values that, apart from their total, can only be written.
 */
package com.talvivia.android.solo.battery.settings.model;

/**
 * Persisted on/off flags plus two stored counters; getTotalSaveTime() returns their sum.
 */
public interface SettingsModel {
    boolean isBatteryLockEnabled();
    void setBatteryLockEnabled(boolean enabled);
    boolean isNotificationBarEnabled();
    void setNotificationBarEnabled(boolean enabled);
    boolean isChargeCompleteEnabled();
    void setChargeCompleteEnabled(boolean enabled);

    /**
     * Takes a long, while the two save setters below take int minutes.
     */
    void setLastUpdateTime(long time);
    void setLastSaveTime(int minutes);
    void setLastDeepSaveTime(int minutes);

    int getTotalSaveTime();
}
