/*
 * Mutable snapshot of battery readings and related device state. It is filled in through setters
 * that return the same instance so calls can be chained, for example new
 * BatteryStatus().setPercent(80).setCharging(true). Fields that are never set keep the Java
 * defaults of zero, false or null.
 */
package com.talvivia.android.solo.battery.background.model;

public class BatteryStatus {

    /**
     * Starts at -1 rather than the default 0, so getPercent returns -1 until setPercent is called.
     */
    private int percent = -1;
    private float temperature;
    private double voltage;
    private int chargeStatus;
    private int plugged;
    private int scale;
    private boolean charging;
    private boolean screenOn;
    private int savedMinutes;
    private String technology;

    public int getPercent() {
        return percent;
    }

    public BatteryStatus setPercent(int percent) {
        this.percent = percent;
        return this;
    }

    public float getTemperature() {
        return temperature;
    }

    public BatteryStatus setTemperature(float temperature) {
        this.temperature = temperature;
        return this;
    }

    public double getVoltage() {
        return voltage;
    }

    public BatteryStatus setVoltage(double voltage) {
        this.voltage = voltage;
        return this;
    }

    public BatteryStatus setChargeStatus(int chargeStatus) {
        this.chargeStatus = chargeStatus;
        return this;
    }

    public int getPlugged() {
        return plugged;
    }

    public BatteryStatus setPlugged(int plugged) {
        this.plugged = plugged;
        return this;
    }

    public int getScale() {
        return scale;
    }

    public BatteryStatus setScale(int scale) {
        this.scale = scale;
        return this;
    }

    public boolean isCharging() {
        return charging;
    }

    public BatteryStatus setCharging(boolean charging) {
        this.charging = charging;
        return this;
    }

    public boolean isScreenOn() {
        return screenOn;
    }

    public BatteryStatus setScreenOn(boolean screenOn) {
        this.screenOn = screenOn;
        return this;
    }

    public int getSavedMinutes() {
        return savedMinutes;
    }

    /**
     * Unlike the other setters this returns void, so it must be called as a separate statement and
     * cannot sit inside a setter chain.
     */
    public void setSavedMinutes(int savedMinutes) {
        this.savedMinutes = savedMinutes;
    }

    public String getTechnology() {
        return technology;
    }

    public BatteryStatus setTechnology(String technology) {
        this.technology = technology;
        return this;
    }
}
