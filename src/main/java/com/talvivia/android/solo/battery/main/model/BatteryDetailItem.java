/*
 * Holds one immutable row for the battery details list: a resource id for the icon, a label and an
 * already formatted value string, all fixed at construction.
 */
package com.talvivia.android.solo.battery.main.model;

/**
 * One row of the battery details list: icon, name and shown value.
 */
public class BatteryDetailItem {
    private final int iconRes;
    private final String key;
    private final String value;

    public BatteryDetailItem(int iconRes, String key, String value) {
        this.iconRes = iconRes;
        this.key = key;
        this.value = value;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
