package com.talvivia.android.solo.battery.background.model;

public class Settings2 {
    private int value;

    public int getValue() {
        return value;
    }

    public Settings2 setValue(int value) {
        this.value = value;
        return this;
    }
}
