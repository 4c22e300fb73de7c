/*
 * Maps a digit from 0 to 9 to its clock drawable through an array indexed by the digit, and also
 * returns the colon drawable. Each call loads the drawable from the context's resources.
 */
package home.solo.launcher.libs.app.solobatterylocker.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.talvivia.android.solo.battery.R;

/**
 * The clock's digit and colon images.
 */
public class DigitDrawables {

    /**
     * The index equals the digit: DIGITS[7] is battery_clock_digit_7, so the order must stay 0 to
     * 9.
     */
    private static final int[] DIGITS = {
                    R.drawable.battery_clock_digit_0, R.drawable.battery_clock_digit_1,
                    R.drawable.battery_clock_digit_2, R.drawable.battery_clock_digit_3,
                    R.drawable.battery_clock_digit_4, R.drawable.battery_clock_digit_5,
                    R.drawable.battery_clock_digit_6, R.drawable.battery_clock_digit_7,
                    R.drawable.battery_clock_digit_8, R.drawable.battery_clock_digit_9};

    @SuppressWarnings("deprecation")
    public static Drawable getDigit(Context context, int digit) {
        // A digit outside 0 to 9 throws ArrayIndexOutOfBoundsException; the suppression covers the
        // one-argument getDrawable.
        return context.getResources().getDrawable(DIGITS[digit]);
    }

    @SuppressWarnings("deprecation")
    public static Drawable getColon(Context context) {
        return context.getResources().getDrawable(R.drawable.battery_clock_colon);
    }
}
