/*
 * Reads and writes the flag that switches the battery lock on or off.
 */
package com.talvivia.android.solo.battery.main.domain;

public interface LockSettings {

    boolean isLockEnabled();

    void setLockEnabled(boolean isEnabled);
}
