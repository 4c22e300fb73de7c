/*
 * Builds the battery detail rows off the main thread and delivers them on it. loadDetails sends a
 * fixed list of power keys through an RxJava chain. ToHashMapFunc turns the keys into average
 * power values, ToDetailListFunc adds the battery status and row titles and calls buildItems, and
 * ShowDetailsAction passes the list to the callback. Each row shows either a battery reading or an
 * estimated run time: remaining charge divided by the summed draw of the components that activity
 * uses, shown as hours and minutes.
 */
package com.talvivia.android.solo.battery.main.domain.impl;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import com.talvivia.android.solo.battery.R;
import com.talvivia.android.solo.battery.background.model.BatteryStatus;
import com.talvivia.android.solo.battery.common.utils.BatteryUtils;
import com.talvivia.android.solo.battery.main.model.BatteryDetailItem;
import com.talvivia.android.solo.battery.main.domain.DetailLoader;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DetailLoaderImpl implements DetailLoader {

    /**
     * The title at position i is paired with the value chosen for case i, so reordering the title
     * array or these values changes which reading sits next to which title.
     */
    private final int temperatureIndex = 0;
    private final int voltageIndex = 1;
    private final int capacityIndex = 2;
    private final int technologyIndex = 3;
    private final int callTimeIndex = 4;
    private final int musicIndex = 5;
    private final int videoIndex = 6;
    private final int internetIndex = 7;
    private final int airplaneIndex = 8;
    /**
     * Package-visible so ToDetailListFunc can read the title array through it.
     */
    Context context;

    public DetailLoaderImpl(Context context) {
        this.context = context;
    }

    @Override
    public void loadDetails(Callback listener) {
        // createItem looks values up by these exact strings, so a renamed key must be renamed in
        // both places.
        ArrayList<String> keys = new ArrayList<>();
        keys.add("wifi.active");
        keys.add("dsp.audio");
        keys.add("dsp.video");
        keys.add("cpu.idle");
        keys.add("screen.full");
        keys.add("screen.on");
        keys.add("cpu.awake");
        keys.add("wifi.on");
        // subscribeOn moves the emission and both map steps onto the io scheduler, while observeOn
        // moves only the subscriber onto the main thread. Stages pass Object, so each one casts to
        // what the previous stage returns and the map order cannot change.
        Observable<Object> observable =
                Observable.just(keys).map(ToHashMapFunc.instance())
                        .map(ToDetailListFunc.create(this))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(ShowDetailsAction.create(listener));
    }

    /**
     * Produces one row per title, in title order; a position with no matching case adds a null
     * row.
     */
    final ArrayList<BatteryDetailItem> buildItems(HashMap<String, Double> ComponentPowerList,
                                                  BatteryStatus batteryStatus, String[] cellNames) {
        ArrayList<BatteryDetailItem> items = new ArrayList<>(cellNames.length);
        for (int i = 0; i < cellNames.length; i++) {
            items.add(createItem(i, cellNames[i], ComponentPowerList, batteryStatus));
        }
        return items;
    }

    /**
     * The switch on index picks an icon and a value, while the title passes through unchanged.
     * formatString[0] formats readings and formatString[1] formats capacity, and symbolString
     * holds unit suffixes by position.
     */
    private BatteryDetailItem createItem(int index, String cellName, HashMap<String,
            Double> ComponentPowerList, BatteryStatus batteryStatus) {
        BatteryDetailItem item = null;
        Double audioDraw;
        float temperature;
        Double capacity = BatteryUtils.getBatteryCapacity();
        Double cpuDraw;
        String timeText;
        // Remaining charge derived from the full capacity and the current percentage
        Double systemPower = capacity * batteryStatus.getPercent() / 100;

        String[] formatString = context.getResources().getStringArray(R.array.battery_detail_items_formatting);
        String[] symbolString = context.getResources().getStringArray(R.array.battery_detail_items_symbol);
        DecimalFormat decimalFormatter = new DecimalFormat(formatString[0]);
        int screenBright = getScreenBrightness();
        // Example: capacity 3000 at 40 percent gives systemPower 1200, and a draw totalling 400
        // gives 3.0, which formatDuration shows as whole hours.
        switch (index) {
            case temperatureIndex:
                temperature = batteryStatus.getTemperature();
                item = new BatteryDetailItem(R.mipmap.temperature, cellName,
                        decimalFormatter.format(temperature).concat(symbolString[0]));
                break;
            case voltageIndex:
                double voltage;
                // Example: a raw reading of 4200 becomes 4.2 before formatting.
                voltage = batteryStatus.getVoltage() / 1000.0;
                item = new BatteryDetailItem(R.mipmap.voltage, cellName,
                        decimalFormatter.format(voltage).concat(symbolString[1]));
                break;
            case capacityIndex:
                capacity = BatteryUtils.getBatteryCapacity();
                decimalFormatter = new DecimalFormat(formatString[1]);
                item = new BatteryDetailItem(R.mipmap.capacity, cellName,
                        decimalFormatter.format(capacity).concat(symbolString[2]));
                break;
            case technologyIndex:
                String technlogyString = batteryStatus.getTechnology();
                item = new BatteryDetailItem(R.mipmap.technology, cellName, technlogyString);
                break;
            case callTimeIndex:
                // This draw uses the full-screen figure unscaled, unlike the brightness-scaled
                // video and internet rows.
                audioDraw = ComponentPowerList.get("dsp.audio") + ComponentPowerList.get("dsp.video")
                        + ComponentPowerList.get("screen.full") + ComponentPowerList.get("cpu.awake");
                double runTime = systemPower / audioDraw;
                item = new BatteryDetailItem(R.mipmap.call_time, cellName, formatDuration(runTime));
                break;
            case musicIndex:
                audioDraw = ComponentPowerList.get("dsp.audio")
                        + ComponentPowerList.get("cpu.awake");
                timeText = formatDuration(systemPower / audioDraw);
                item = new BatteryDetailItem(R.mipmap.music, cellName, timeText);
                break;
            case videoIndex:
                item = new BatteryDetailItem(R.mipmap.video, cellName, formatDuration(use_time(ComponentPowerList, systemPower, screenBright)));
                break;
            case internetIndex:
                // Screen draw is scaled by the current brightness (0..255)
                cpuDraw = ComponentPowerList.get("wifi.active") + screenBright * ComponentPowerList.get("screen.full") / 255 + ComponentPowerList.get("cpu.awake");
                item = new BatteryDetailItem(R.mipmap.internet, cellName, formatDuration(systemPower / cpuDraw));
                break;
            case airplaneIndex:
                cpuDraw = ComponentPowerList.get("cpu.awake");
                item = new BatteryDetailItem(R.mipmap.airplane_mode, cellName, formatDuration(systemPower / cpuDraw));
                break;
            default:
                break;
        }

        return item;
    }

    /**
     * Sums video, audio and awake-CPU draw plus the screen draw scaled by brightness over 255, and
     * returns the remaining charge divided by that total.
     */
    private double use_time(HashMap<String, Double> ComponentPowerList, Double systemPower, int screenBright) {
        Double draw = ComponentPowerList.get("dsp.video") +
                screenBright * ComponentPowerList.get("screen.full") / 255 +
                ComponentPowerList.get("dsp.audio") +
                ComponentPowerList.get("cpu.awake");
        return systemPower / draw;
    }

    /**
     * If the brightness setting is not found, the exception is swallowed and 0 is returned, which
     * removes the screen term from the scaled draws.
     */
    private int getScreenBrightness() {
        int nowBrightnessValue = 0;
        ContentResolver resolver = context.getContentResolver();
        try {
            nowBrightnessValue = Settings.System.getInt(
                    resolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
        }
        return nowBrightnessValue;
    }

    // Formats a duration given in hours as hours plus leftover minutes
    private String formatDuration(double value) {
        // Example, if the first pattern keeps one decimal: 2.5 stays 2.5, min is 150 % 60 = 30,
        // and the result is the hour text, symbolString[3], 30 and symbolString[4].
        final float MINUTE = 60;
        final float MINUTES_PER_HOUR = 60;
        String[] formatString = context.getResources().getStringArray(R.array.battery_detail_items_formatting);
        String[] symbolString = context.getResources().getStringArray(R.array.battery_detail_items_symbol);
        // English symbols keep the decimal point that Float.valueOf reads on any device locale.
        DecimalFormat decimalFormat = new DecimalFormat(formatString[0], DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        // Rounds through the first pattern so the minutes come from the rounded value.
        float hour = Float.valueOf(decimalFormat.format(value));
        // The fractional hour times 60; the modulo drops the whole hours.
        double min = (hour * MINUTE) % MINUTES_PER_HOUR;
        decimalFormat = new DecimalFormat(formatString[1]);
        // The int cast truncates, leaving the fraction to the minutes part.
        String strHour = decimalFormat.format((int) hour);
        String formatTime;
        // A whole number of hours omits the minutes and their suffix.
        if (min != 0) {
            String strMin = decimalFormat.format(min);
            formatTime = strHour.concat(symbolString[3])
                    .concat(String.valueOf(strMin)).concat(symbolString[4]);
        } else {
            formatTime = strHour.concat(symbolString[3]);
        }
        return formatTime;
    }

    /**
     * Receives the finished rows on the main thread through ShowDetailsAction.
     */
    public interface Callback {
        void onLoaded(List<BatteryDetailItem> items);
    }
}
