/*
 * Second map step of the detail load, run on the io scheduler. It takes the power map from
 * ToHashMapFunc, the current battery status from BatteryStatisticsService and the row titles from
 * resources. It returns the row list that DetailLoaderImpl.buildItems builds from them, and any
 * other input type fails the cast with ClassCastException.
 */
package com.talvivia.android.solo.battery.main.domain.impl;

import com.talvivia.android.solo.battery.R;
import com.talvivia.android.solo.battery.background.service.impl.BatteryStatisticsService;

import java.util.HashMap;

import rx.functions.Func1;

final class ToDetailListFunc implements Func1<Object, Object> {
    private final DetailLoaderImpl detailLoader;

    private ToDetailListFunc(DetailLoaderImpl detailLoader) {
        this.detailLoader = detailLoader;
    }

    public static Func1<Object, Object> create(DetailLoaderImpl detailLoader) {
        return new ToDetailListFunc(detailLoader);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object call(Object object) {
        return detailLoader.buildItems((HashMap<String, Double>) object, BatteryStatisticsService.getBatteryStatus(),
                detailLoader.context.getResources().getStringArray(R.array.battery_detail_items));
    }
}
