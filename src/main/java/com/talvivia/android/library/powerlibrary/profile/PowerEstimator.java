/*
 * Holds a fixed table of typical phone figures, keyed by the same power-profile names that
 * PowerCalculator reads, so one key can be asked of both and the answers compared. The table is
 * filled once in the static initializer and never changed afterwards, so lookups share it without
 * copying.
 */
package com.talvivia.android.library.powerlibrary.profile;

import java.util.HashMap;
import java.util.Map;

/**
 * Typical power-profile figures of a phone (mAh for the battery, mA for components), used to
 * check the device's own figures. An unknown key gives 0, never null.
 */
public class PowerEstimator {
    private static final Map<String, Double> TYPICAL = new HashMap<>();

    static {
        TYPICAL.put("battery.capacity", 3000d);
        TYPICAL.put("screen.on", 100d);
        TYPICAL.put("screen.full", 300d);
        TYPICAL.put("cpu.idle", 5d);
        TYPICAL.put("cpu.awake", 50d);
        TYPICAL.put("wifi.on", 3d);
        TYPICAL.put("wifi.active", 120d);
        TYPICAL.put("dsp.audio", 50d);
        TYPICAL.put("dsp.video", 100d);
    }

    public Double getAveragePower(String key) {
        Double value = TYPICAL.get(key);
        return value == null ? 0d : value;
    }
}
