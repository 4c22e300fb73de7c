/*
 * Carries one int command value; setValue returns the event itself, so creating and setting can be
 * chained.
 */
package com.talvivia.android.solo.battery.background.model;

public class ServiceCommandEvent {
    private int value;

    public int getValue() {
        return value;
    }

    public ServiceCommandEvent setValue(int value) {
        this.value = value;
        return this;
    }
}
