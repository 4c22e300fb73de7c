/*
 * Schedules two one-shot broadcast alarms through AlarmManager: one whose delivery window opens at
 * the next local midnight, and one whose window opens four hours from now. Each schedule method
 * first cancels the matching PendingIntent, so at most one alarm per action stays pending.
 * setWindow does not repeat, so the receiver of each broadcast must call the schedule method again
 * to keep the cycle going.
 */
package com.talvivia.android.solo.battery.background.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class AlarmScheduler {
    public static void scheduleDatabaseUpdate(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        cancelDatabaseUpdate(context, alarmManager);

        int millisparday = 86400000;
        Calendar c = new GregorianCalendar();
        c.setTimeInMillis(System.currentTimeMillis());

        Calendar cnow = new GregorianCalendar();
        // today at midnight
        cnow.set(Calendar.DAY_OF_YEAR, c.get(Calendar.DAY_OF_YEAR));
        cnow.set(Calendar.MONTH, c.get(Calendar.MONTH));
        cnow.set(Calendar.DATE, c.get(Calendar.DATE));
        cnow.set(Calendar.HOUR_OF_DAY, 0);
        cnow.set(Calendar.MINUTE, 0);
        cnow.set(Calendar.SECOND, 0);
        cnow.set(Calendar.MILLISECOND, 0);
        long firsttime = cnow.getTimeInMillis();
        // cnow holds today's date with the time cleared to 00:00:00.000, so the current time is at
        // or after it and one day is added. For example, a call at 15:40 gives firsttime at the
        // coming 00:00.
        if(c.getTimeInMillis() >= cnow.getTimeInMillis()) {
            firsttime += (1 * millisparday);
        }
        // The third argument is a window length, not a repeat interval. The system may deliver the
        // broadcast once, at any moment from firsttime up to 86,400,000 ms later.
        alarmManager.setWindow(AlarmManager.RTC, firsttime, millisparday, PendingIntent.getBroadcast(context, 0, new Intent("com.talvivia.android.solo.battery.update.database"), 0));
    }

    public static void cancelDatabaseUpdate(Context context, AlarmManager alarmManager) {
        Intent intent = new Intent("com.talvivia.android.solo.battery.update.database");
        // An Intent that is equal to the scheduled one, with the same request code, yields a
        // matching PendingIntent, so cancel removes the alarm that scheduleDatabaseUpdate set.
        alarmManager.cancel(PendingIntent.getBroadcast(context, 0, intent, 0));
    }

    // every 4 hours
    public static void scheduleScanAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        cancelScanAlarm(context, alarmManager);
        int millisparday = 86400000;
        Calendar c = new GregorianCalendar();
        c.setTimeInMillis(System.currentTimeMillis());

        Calendar cnow = new GregorianCalendar();
        cnow.add(Calendar.DAY_OF_YEAR, c.get(Calendar.DAY_OF_YEAR));
        cnow.set(Calendar.MONTH, c.get(Calendar.MONTH));
        cnow.set(Calendar.DATE, c.get(Calendar.DATE));
        cnow.set(Calendar.HOUR_OF_DAY, 0);
        cnow.set(Calendar.MINUTE, 0);
        cnow.set(Calendar.SECOND, 0);
        cnow.set(Calendar.MILLISECOND, 0);
        long firsttime = cnow.getTimeInMillis();
        if(c.getTimeInMillis() >= cnow.getTimeInMillis()) {
            firsttime += (1 * millisparday);
        }

        int hours = 4;
        int millisrepeat = hours * 3600000;
        PendingIntent pIntent = PendingIntent.getBroadcast(context, 0, new Intent("com.talvivia.android.solo.battery.app.scan"), 0);
        // The window opens 14,400,000 ms (4 × 3,600,000) after now and stays open as long again. A
        // call at 12:00 gets a single delivery between 16:00 and 20:00.
        alarmManager.setWindow(AlarmManager.RTC, System.currentTimeMillis() + millisrepeat, millisrepeat, pIntent);
    }

    public static void cancelScanAlarm(Context context, AlarmManager alarmManager) {
        Intent intent = new Intent("com.talvivia.android.solo.battery.app.scan");
        alarmManager.cancel(PendingIntent.getBroadcast(context, 0, intent, 0));
    }
}
