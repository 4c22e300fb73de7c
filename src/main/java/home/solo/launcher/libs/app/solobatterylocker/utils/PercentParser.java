/*
 * Turns text back into an int, giving 0 for any text that Integer.parseInt rejects.
 */
package home.solo.launcher.libs.app.solobatterylocker.utils;

/**
 * Reads back a whole percent formatted with DecimalFormat("#").
 */
public class PercentParser {

    /**
     * Text that is not a number ("NaN", "-∞" from a zero scale) gives 0.
     */
    public static int parseInt(String text) {
        try {
            // Null also gives 0, since parseInt rejects it with NumberFormatException.
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
