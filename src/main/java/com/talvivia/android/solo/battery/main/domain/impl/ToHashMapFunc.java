/*
 * First map step of the detail load, run on the io scheduler. Its input must be the ArrayList of
 * keys that loadDetails emits, or the cast fails with ClassCastException. A repeated key is looked
 * up again and overwrites its earlier value, so the map holds each key once.
 */
package com.talvivia.android.solo.battery.main.domain.impl;

import com.talvivia.android.solo.battery.common.utils.BatteryUtils;

import java.util.ArrayList;
import java.util.HashMap;

import rx.functions.Func1;

/**
 * Stateless, so a single shared instance serves all loads. It maps each key to
 * BatteryUtils.getAveragePower.
 */
final class ToHashMapFunc implements Func1<Object, Object> {

    private static final ToHashMapFunc INSTANCE = new ToHashMapFunc();

    private ToHashMapFunc() {
    }

    public static Func1<Object, Object> instance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object call(Object object) {
        ArrayList<String> key = (ArrayList<String>) object;
        HashMap<String, Double> map = new HashMap<>();
        for (int i = 0; i < key.size(); i++) {
            map.put(key.get(i), BatteryUtils.getAveragePower(key.get(i)));
        }
        return map;
    }
}
