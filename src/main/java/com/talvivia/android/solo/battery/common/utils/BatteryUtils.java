/*
 * Battery helpers for the UI. They estimate the remaining time while plugged in from the plug type
 * and the uptime, and format hour and minute strings. They also produce bounded random sums and
 * enlarge unit letters in a time text. They read battery capacity or component power draw from the
 * platform's internal PowerProfile by reflection, with the power library as a fallback. The
 * formatting methods all pass through formatTime, which zero-pads to two digits and appends a unit
 * and a space.
 */
package com.talvivia.android.solo.battery.common.utils;

import android.content.Context;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.talvivia.android.library.powerlibrary.profile.PowerCalculator;
import com.talvivia.android.library.powerlibrary.profile.PowerEstimator;
import com.talvivia.android.solo.battery.R;
import com.talvivia.android.solo.battery.SoloBatteryApplication;
import com.talvivia.android.solo.battery.background.model.BatteryStatus;

import home.solo.launcher.libs.app.solobatterylocker.utils.PercentParser;

import java.text.DecimalFormat;
import java.util.Locale;
import java.util.Random;

public class BatteryUtils {

    private static long weightForMode2 = 50;
    private static long durationForMode2 = 12288400;

    private static long weightForMode1 = 50;
    private static long durationForMode1 = 3967350;

    /**
     * Calculate remaining time.
     * <pre>   current speed = (durationForMode + currentDuration) / (weightForMode + currentLevel);</pre>
     *
     * @param status       battery status
     * @param currentLevel the current power level
     * @return Remaining duration, or -1 when it cannot be estimated
     */
    public static long getRemainingTime(BatteryStatus status, int currentLevel) {
        // Seconds since boot, added to the mode's base duration before dividing.
        long currentDuration = SystemClock.elapsedRealtime() / 1000;
        long weightForMode = 0;
        long durationForMode = 0;
        long currentWeight = 0;
        long currentTimes = 0;
        // Plugged 0 means no estimate. Any value other than 1 or 2 leaves everything at zero, so
        // the result is 0.
        switch (status.getPlugged()) {
            case 0:
                return -1;
            case BatteryManager.BATTERY_PLUGGED_AC:
                currentWeight = currentLevel;
                currentTimes = currentDuration;
                weightForMode = weightForMode1;
                durationForMode = durationForMode1;
                break;
            case BatteryManager.BATTERY_PLUGGED_USB:
                currentWeight = currentLevel;
                currentTimes = currentDuration;
                weightForMode = weightForMode2;
                durationForMode = durationForMode2;
                break;
        }
        currentWeight = currentWeight + weightForMode;
        currentTimes = currentTimes + durationForMode;

        // Worked example, AC at level 50 of scale 100 after 1000 s of uptime: weight 50+50 = 100,
        // times 1000+3967350 = 3968350, speed 39683.5, times 50 remaining = 1984175, and dividing
        // by 1000 gives 1984.
        double currentSpeed = currentWeight > 0 ? ((double) currentTimes / (double) currentWeight) : 0;

        int timeVolume = status.getScale() - currentLevel;

        long remainingTime = (long) (currentSpeed * timeVolume) / 1000;
        return remainingTime;
    }

    /**
     * Get remaining time text for time<br>
     *
     * @param status See {@link BatteryStatus}
     * @return Text of remaining hours and minutes, empty when it cannot be estimated
     */
    public static String getRemainingTimeText(BatteryStatus status) {
        // Passes the rounded percentage as the level, so level 57 of scale 100 is passed as 57.
        int percent = BatteryUtils.roundPercent(status.getPercent(), status.getScale());
        long time = getRemainingTime(status, percent);
        String timeStr = "";
        int seconds = (int) time;
        if (seconds != -1) {
            // The estimate is treated as seconds: 1984 gives 0 hours and 33 minutes, formatted as
            // 00 and 33 with the hour and minute strings.
            int timeHour = (seconds / 60) / 60;
            int timeUnit = seconds / 60;
            timeStr = formatTime(timeUnit % 60,
                    formatTime(timeHour,
                            "",
                            SoloBatteryApplication.getInstance().getString(R.string.common_hour)),
                    SoloBatteryApplication.getInstance().getString(R.string.common_minute)).trim();
        }

        return timeStr;
    }

    /**
     * Rounds level over scale to a whole percent with the "#" pattern, so 1 of 3 is 33.33 and
     * formats as 33. Each call also sets the process-wide default locale to English.
     */
    public static int roundPercent(int status, int duration) {
        DecimalFormat format = new DecimalFormat();
        format.applyPattern("#");
        float precent = (float) status / duration * 100f;
        String str = format.format(precent);
        Locale.setDefault(Locale.ENGLISH);
        return PercentParser.parseInt(str);
    }

    /**
     * Format drain time for the given power level
     *
     * @param percent power level
     */
    public static String formatDrainTime(int percent, int reduceTime) {
        // A cubic in percent gives minutes, plus reduceTime. At 50 percent it is -202.5 + 590.9 +
        // 346.555 + 4.662 = 739.617, truncated to 739 and shown as 12 hours 19 minutes.
        int drainTime = (int) (-0.00162 * percent * percent * percent + 0.23636 * percent * percent + 6.9311 * percent + 4.662) + reduceTime;
        int drainTimeHour = drainTime / 60;
        String drainTimeText = formatTime(drainTime % 60,
                formatTime(drainTimeHour,
                        "",
                        SoloBatteryApplication.getInstance().getString(R.string.common_hour)),
                SoloBatteryApplication.getInstance().getString(R.string.common_minute));

        return drainTimeText.trim();
    }

    public static String getDrainHourPart(int percent, int reduceTime) {
        int drainTime = (int) (-0.00162 * percent * percent * percent + 0.23636 * percent * percent + 6.9311 * percent + 4.662) + reduceTime;
        int drainTimeHour = drainTime / 60;
        // The same minute total with no unit text, keeping only the hour count, so 739 minutes
        // gives 12.
        String drainTimeText = formatTime(drainTimeHour,
                "",
                "");
        return drainTimeText.trim();
    }

    public static String getDrainMinutePart(int percent, int reduceTime) {
        int drainTime = (int) (-0.00162 * percent * percent * percent + 0.23636 * percent * percent + 6.9311 * percent + 4.662) + reduceTime;
        // Keeps only the leftover minutes, so 739 gives 19; with empty units, formatTime leaves 19
        // after trimming.
        int drainTimeMinute = drainTime % 60;
        String drainTimeText = formatTime(drainTimeMinute,
                "",
                "");
        return drainTimeText.trim();
    }

    public static int randomSumOfThrees(int num) {
        int sums = 0;
        Random randomNum = new Random();
        for (int i = 0;i<num;i++){
            sums = sums + randomNum.nextInt(3);
        }
        // A zero total, which includes any num of 0, or a total over 30 is replaced by a value
        // from 26 to 30.
        if(sums<=0||sums>30){
            return 30-randomNum.nextInt(5);
        }
        return sums;
    }
    public static int randomSumOfFives(int num) {
        int sums = 0;
        Random randomNum = new Random();
        for (int i = 0;i<num;i++){
            sums = sums + randomNum.nextInt(5);
        }
        // Each draw adds 0 to 4; a zero total or one over 60 becomes a value from 56 to 60.
        if(sums<=0||sums>60){
            return 60-randomNum.nextInt(5);
        }
        return sums;
    }

    private static String formatTime(int time, String prefix, String symbol) {
        // Output has two digits: 5 becomes 05, 12 stays 12, and zero or any negative value prints
        // 00. The prefix carries any earlier part, so nesting builds the hour part ahead of the
        // minute part.
        if (time >= 10) {
            return prefix + time + " " + symbol + " ";
        } else if (time > 0) {
            return prefix + "0" + time + " " + symbol + " ";
        } else {
            return prefix + "00 " + symbol + " ";
        }
    }

    public static SpannableStringBuilder highlightUnits(String timeText) {
        String unitH = "h";
        String unitMin = "m";
        SpannableStringBuilder elapsedtimeSpan = new SpannableStringBuilder(timeText);
        // Only the first h and the first m are enlarged. The text must contain both, because
        // indexOf gives -1 otherwise and setSpan rejects a negative start.
        int indexHour = timeText.indexOf(unitH);
        int indexMin = timeText.indexOf(unitMin);

        // 24 is converted to pixels by DisplayUtils.toPixels before it becomes an absolute text
        // size.
        int spanSize = DisplayUtils.toPixels(SoloBatteryApplication.getInstance(), 24f);
        elapsedtimeSpan.setSpan(new AbsoluteSizeSpan(spanSize), indexHour, indexHour + unitH.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        elapsedtimeSpan.setSpan(new AbsoluteSizeSpan(spanSize), indexMin, indexMin + unitMin.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return elapsedtimeSpan;
    }

    public static Double getBatteryCapacity() {
        Double capacity = 0d;
        try {
            Object powerProfile = null;

            final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";

            // PowerProfile is not public API, so it is built and queried by reflection; any
            // failure, such as a missing class or method, falls back to PowerCalculator.
            powerProfile = Class.forName(POWER_PROFILE_CLASS)
                    .getConstructor(Context.class).newInstance(SoloBatteryApplication.getInstance());

            capacity = (Double) Class.forName(POWER_PROFILE_CLASS)
                    .getMethod("getAveragePower", String.class)
                    .invoke(powerProfile, "battery.capacity");

        } catch (Exception e) {
            capacity = new PowerCalculator(SoloBatteryApplication.getInstance()).getBatteryCapacity();
        }

        return capacity;
    }

    public static Double getAveragePower(String sipper) {
        Double capacity = 0d;
        PowerEstimator powerEstimator = new PowerEstimator();
        try {
            Object powerProfile = null;

            final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";

            powerProfile = Class.forName(POWER_PROFILE_CLASS)
                    .getConstructor(Context.class).newInstance(SoloBatteryApplication.getInstance());

            capacity = (Double) Class.forName(POWER_PROFILE_CLASS)
                    .getMethod("getAveragePower", String.class)
                    .invoke(powerProfile, sipper);

        } catch (Exception e) {
            capacity = getEstimatedPower(sipper);
        }
        // The platform value is kept only when it lies within half to one and a half times
        // PowerEstimator's figure. With an estimate of 100, a value of 120 is returned as it is,
        // while 160 or 40 gives 100.
        Double estimatorCapacity = powerEstimator.getAveragePower(sipper);
        Double lowSpec = estimatorCapacity * 0.5d;
        Double highSpec = estimatorCapacity * 1.5d;
        if(capacity == null){
            // Reflection can succeed and still return null, so the fallback calculation is used in
            // that case too.
            capacity = getEstimatedPower(sipper);
        }
        if (capacity > highSpec || capacity < lowSpec) {
            return estimatorCapacity;
        } else {
            return capacity;
        }
    }

    /**
     * 反射调用PowerProfile失败时的备用计算
     */
    private static Double getEstimatedPower(String sipper) {
        PowerCalculator powerCalculator = new PowerCalculator(SoloBatteryApplication.getInstance());
        return powerCalculator.getAveragePower(sipper);
    }

}
