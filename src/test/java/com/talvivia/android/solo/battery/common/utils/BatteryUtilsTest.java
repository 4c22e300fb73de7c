/*
 * Pins BatteryUtils' charge and drain estimates, its saved-minute helpers and one AppUtils case.
 * plugged builds a status at a percent of a 100 scale with a plug mode. The charge test feeds that
 * status to getRemainingTime and its text form after fixing the clock, so the elapsed term is
 * known.
 */
package com.talvivia.android.solo.battery.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;

import com.talvivia.android.solo.battery.background.model.BatteryStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class BatteryUtilsTest {

    private static BatteryStatus plugged(int percent, int plugMode) {
        return new BatteryStatus().setPercent(percent).setScale(100).setPlugged(plugMode);
    }

    @Test
    public void chargeTimeDependsOnPlugMode() {
        // The fixed clock supplies the 32,650 term in the sums below.
        SystemClock.setCurrentTimeMillis(32_650_000L);
        // AC: (3,967,350 + 32,650) / (50 + 50) * 50 / 1000 = 2,000 s.
        assertEquals(2000, BatteryUtils.getRemainingTime(plugged(50, 1), 50));
        // 2,000 s is 33 min 20 s, shown as 00 h 33 m with the seconds dropped. USB's 6,160 s
        // likewise becomes 01 h 42 m.
        assertEquals("00 h 33 m", BatteryUtils.getRemainingTimeText(plugged(50, 1)));
        // USB: (12,288,400 + 32,650) / 100 * 50 / 1000 = 6,160 s.
        assertEquals("01 h 42 m", BatteryUtils.getRemainingTimeText(plugged(50, 2)));
        // Not plugged: no estimate and no text.
        assertEquals(-1, BatteryUtils.getRemainingTime(plugged(50, 0), 50));
        // Unplugged gives an empty string, not a zero time.
        assertEquals("", BatteryUtils.getRemainingTimeText(plugged(50, 0)));
    }

    @Test
    public void drainTimeFollowsCurvePlusSavedMinutes() {
        assertEquals("12 h 19 m", BatteryUtils.formatDrainTime(50, 0));
        // Saved minutes add straight on: 12 h 19 m plus 30 is 12 h 49 m.
        assertEquals("12 h 49 m", BatteryUtils.formatDrainTime(50, 30));
        assertEquals("24 h 01 m", BatteryUtils.formatDrainTime(100, 0));
        // Even 0 % leaves 4 minutes on the curve.
        assertEquals("00 h 04 m", BatteryUtils.formatDrainTime(0, 0));
        assertEquals("12", BatteryUtils.getDrainHourPart(50, 0));
        // The parts are pieces of the same text: 12 from 12 h 19 m, and 49 from 12 h 49 m.
        assertEquals("49", BatteryUtils.getDrainMinutePart(50, 30));
    }

    @Test
    public void savedMinutesFallBackWhenSumIsZero() {
        // A zero sum is replaced by a random value: 26 to 30 for threes and 56 to 60 for fives.
        int three = BatteryUtils.randomSumOfThrees(0);
        int five = BatteryUtils.randomSumOfFives(0);
        assertTrue(three >= 26 && three <= 30);
        assertTrue(five >= 56 && five <= 60);
    }

    @Test
    public void startingAnAppThatIsNotInstalledDoesNothing() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // No such package is installed in the test package manager, so nothing may be started.
        AppUtils.startApp(activity, "com.example.missing");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
