package com.talvivia.android.library.powerlibrary.profile;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PowerCalculatorTest {

    /** The fallback BatteryUtils takes where the hidden PowerProfile class cannot be reached. */
    @Test
    public void readsTheFrameworkPowerProfileAndGivesZeroForUnknownKeys() {
        PowerCalculator calculator = new PowerCalculator(RuntimeEnvironment.getApplication());
        // The framework's power_profile.xml declares battery.capacity 1000 (mAh).
        assertEquals(1000d, calculator.getBatteryCapacity(), 0);
        assertEquals(0d, calculator.getAveragePower("no.such.component"), 0);
        assertEquals(0d, new PowerEstimator().getAveragePower("no.such.component"), 0);
    }
}
