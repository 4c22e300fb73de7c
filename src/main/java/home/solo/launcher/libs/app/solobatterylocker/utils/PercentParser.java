package home.solo.launcher.libs.app.solobatterylocker.utils;

/**
 * Reads back a whole percent formatted with DecimalFormat("#").
 */
public class PercentParser {

    /**
     * Digits in any script count; text without a digit ("NaN", "∞" from a zero scale) gives 0. The
     * result is kept within 0..100.
     */
    public static int parseInt(String text) {
        int value = 0;
        boolean digits = false;
        for (int i = 0; i < text.length(); i++) {
            int digit = Character.digit(text.charAt(i), 10);
            if (digit >= 0) {
                value = Math.min(value * 10 + digit, 1000);
                digits = true;
            } else if (digits) {
                break;
            }
        }
        return Math.max(0, Math.min(100, value));
    }
}
