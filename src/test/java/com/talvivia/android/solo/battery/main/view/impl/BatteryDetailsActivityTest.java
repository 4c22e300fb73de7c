/*
 * Compares the battery details list with values worked out here from BatteryUtils' capacity and
 * per-component power figures. boot fixes the battery snapshot and the screen brightness. rows
 * polls the looper until the list has an adapter and returns its data. hours formats hours of use
 * the way the rows are expected to read. The second test runs under a German locale, where the
 * decimal separator is a comma, and opens the screen directly.
 */
package com.talvivia.android.solo.battery.main.view.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import com.talvivia.android.solo.battery.R;
import com.talvivia.android.solo.battery.SoloBatteryApplication;
import com.talvivia.android.solo.battery.StartApp;
import com.talvivia.android.solo.battery.common.utils.BatteryUtils;
import com.talvivia.android.solo.battery.main.adapter.BatteryDetailAdapter;
import com.talvivia.android.solo.battery.main.model.BatteryDetailItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class BatteryDetailsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static double power(String key) {
        return BatteryUtils.getAveragePower(key);
    }

    /** Hours of use shown as whole hours and the minutes of the tenth-rounded rest. */
    private static String hours(double mah, double ma) {
        // Rounded to a tenth of an hour first. For example, 1,600 mAh at 300 mA is 5.33 h, rounded
        // to 5.3, and 0.3 h is 18 min, giving "5h 18min". A whole result such as 4.0 gives "4h "
        // with a trailing space.
        double h = Math.round(mah / ma * 10) / 10.0;
        long min = Math.round(h * 60 % 60);
        return min == 0 ? (int) h + "h " : (int) h + "h " + min + "min";
    }

    private void boot() throws Exception {
        StartApp.boot(app);
        StartApp.setBattery(app, 80, 0); // 3.9 V, 30.0 °C, Li-ion
        // 51 of 255 is a fifth of full brightness, so the screen term below is a fifth of
        // screen.full.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 51);
    }

    /** Waits for the screen's rows. */
    @SuppressWarnings("unchecked")
    private static List<BatteryDetailItem> rows(BatteryDetailsActivity a) throws InterruptedException {
        // Up to 500 rounds of 10 ms. A null adapter means the rows are not there yet.
        for (int i = 0; i < 500 && a.mContentList.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no rows loaded", a.mContentList.getAdapter());
        // Unchecked cast: the adapter's data field is taken to hold the BatteryDetailItem rows.
        return (List<BatteryDetailItem>) ((BatteryDetailAdapter) a.mContentList.getAdapter()).data;
    }

    @Test
    public void detailsListHoldsTheNineRowsComputedFromTheSnapshot() throws Exception {
        boot();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_battery_details).performClick();
        List<BatteryDetailItem> rows = rows(Robolectric.buildActivity(BatteryDetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get());
        double capacity = BatteryUtils.getBatteryCapacity();
        // 80 % of capacity, matching the level boot set.
        double left = capacity * 80 / 100;
        double screen = 51 * power("screen.full") / 255;
        // Temperature, voltage, capacity and technology, then five hours-of-use rows, each for a
        // different sum of component draws.
        String[] expected = {
                "30.0\u00B0C", "3.9V", String.format(Locale.US, "%.0fmAh", capacity), "Li-ion",
                hours(left, power("dsp.audio") + power("dsp.video") + power("screen.full") + power("cpu.awake")),
                hours(left, power("dsp.audio") + power("cpu.awake")),
                hours(left, power("dsp.video") + screen + power("dsp.audio") + power("cpu.awake")),
                hours(left, power("wifi.active") + screen + power("cpu.awake")),
                hours(left, power("cpu.awake"))};
        String[] names = new String[rows.size()];
        String[] values = new String[rows.size()];
        for (int i = 0; i < rows.size(); i++) {
            names[i] = rows.get(i).getKey();
            values[i] = rows.get(i).getValue();
        }
        assertArrayEquals(app.getResources().getStringArray(R.array.battery_detail_items), names);
        // Both arrays are compared in order, so a moved row fails.
        assertArrayEquals(expected, values);
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void hoursAreWorkedOutWhereTheDecimalSeparatorIsAComma() throws Exception {
        // With the battery bar off and the screen restored on its own after the process was
        // killed, nothing before it sets the default locale.
        ((SoloBatteryApplication) app).getAppComponent().provideAppSettings().setSavePowerNotification(false);
        boot();
        // Opened directly, with no MainActivity before it.
        List<BatteryDetailItem> rows = rows(Robolectric.buildActivity(BatteryDetailsActivity.class).setup().get());
        // Row 8 is the last row, whose hours use cpu.awake alone. It must equal the locale-free
        // arithmetic of hours().
        assertEquals(hours(BatteryUtils.getBatteryCapacity() * 80 / 100, power("cpu.awake")), rows.get(8).getValue());
    }
}
