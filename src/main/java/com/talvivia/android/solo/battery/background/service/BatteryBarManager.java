/*
 * Keeps one ongoing notification showing battery temperature, level and a drain or charge time,
 * built from the static status of BatteryStatisticsService. The first refresh registers this
 * object as a receiver for its notification actions and promotes the service to the foreground
 * with that notification. Later refreshes reissue it under the same ID, replacing it in place, and
 * hideForeground undoes both steps. The foreground flag lets refresh and hideForeground be called
 * repeatedly in any order. A tap on the notification body comes back here as a broadcast that
 * opens MainActivity, while the clean button launches BoostBarActivity directly.
 */
package com.talvivia.android.solo.battery.background.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.NotificationCompat;
import android.text.Spanned;
import android.widget.RemoteViews;

import com.talvivia.android.solo.battery.R;
import com.talvivia.android.solo.battery.background.model.BatteryStatus;
import com.talvivia.android.solo.battery.background.service.impl.BatteryStatisticsService;
import com.talvivia.android.solo.battery.boost.view.impl.BoostBarActivity;
import com.talvivia.android.solo.battery.common.utils.BatteryUtils;
import com.talvivia.android.solo.battery.common.utils.SpanUtils;
import com.talvivia.android.solo.battery.main.view.impl.MainActivity;

import java.util.Locale;

public class BatteryBarManager extends BroadcastReceiver {
    private static final String TAG = BatteryBarManager.class.getName();
    private static final String CONTENT_ACTION = TAG + ".CONTENT";
    private static final String CLEAN_ACTION = TAG + ".CLEAN";

    /**
     * Shared by startForeground and notify, so an update replaces the foreground notification
     * instead of adding a second one.
     */
    private static final int ID = 413;

    private final NotificationManagerCompat notificationManager;

    private final BatteryStatisticsService statisticsService;
    private final PendingIntent cleanPendingIntent;
    private final PendingIntent contentPendingIntent;
    private PackageManager packageManager;
    /**
     * True between a successful showForeground and the next hideForeground; it also tells
     * hideForeground whether this receiver is registered.
     */
    private boolean foreground = false;

    public BatteryBarManager(BatteryStatisticsService statisticsService) {
        super();
        this.statisticsService = statisticsService;
        this.notificationManager = NotificationManagerCompat.from(statisticsService);
        packageManager = statisticsService.getPackageManager();
        String packageName = statisticsService.getPackageName();

        Intent boostIntent = new Intent(statisticsService, BoostBarActivity.class);
        boostIntent.putExtra("BOOST_BAR_ACTIVITY_AD_KEY", "YOUR_AD_PLACEMENT_ID");
        boostIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        boostIntent.putExtra(BoostBarActivity.OPEN_CHANNEL_KEY, BoostBarActivity.ONE_TAP_NOTIFICATION_VALUE);
        // FLAG_CANCEL_CURRENT discards any earlier PendingIntent for this request code and Intent,
        // so the extras set above are the ones delivered.
        cleanPendingIntent = PendingIntent.getActivity(statisticsService, 0x65, boostIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        // setPackage limits the broadcast to this app, where this object listens for
        // CONTENT_ACTION. Sharing request code 0x65 with cleanPendingIntent does not clash,
        // because one is an activity PendingIntent and the other a broadcast.
        contentPendingIntent = PendingIntent.getBroadcast(statisticsService, 0x65,
                new Intent(CONTENT_ACTION).setPackage(packageName), PendingIntent.FLAG_UPDATE_CURRENT);
        // hide any previously shown notifications
        notificationManager.cancelAll();
    }

    public void refresh() {
        if (!foreground) {
            showForeground();
        } else {
            updateNotification();
        }
    }

    private void showForeground() {
        Notification notification = buildNotification();
        if (notification != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(CONTENT_ACTION);
            filter.addAction(CLEAN_ACTION);
            // Registered before startForeground so that a tap on the newly shown notification
            // already reaches onReceive.
            statisticsService.registerReceiver(this, filter);
            statisticsService.startForeground(ID, notification);
            foreground = true;
        }
    }

    private void updateNotification() {
        Notification notification = buildNotification();
        if (notification != null) {
            notificationManager.notify(ID, notification);
        }
    }

    public void hideForeground() {
        if (foreground) {
            // The flag is cleared first, so a second call does nothing. unregisterReceiver throws
            // IllegalArgumentException for a receiver that is not registered; catching it still
            // lets stopForeground(true) remove the notification.
            foreground = false;
            try {
                notificationManager.cancel(ID);
                statisticsService.unregisterReceiver(this);
            } catch (IllegalArgumentException ignore) {
            }
            statisticsService.stopForeground(true);
        }
    }

    /**
     * Reads the shared status set by the service's battery receiver. The temperature is in °C.
     */
    private Notification buildNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(statisticsService);
        BatteryStatus batteryInfo = BatteryStatisticsService.getBatteryStatus();
        BatteryUtils.roundPercent(batteryInfo.getPercent(), batteryInfo.getScale());
        // Both the drain time and the charge time are formatted on every build, with their hour
        // and minute units styled at the small size and colour; only one is shown, chosen by
        // isScreenOn below.
        CharSequence leftTimeStr = SpanUtils.highlightTwo(BatteryUtils.formatDrainTime(batteryInfo.getPercent(), batteryInfo.getSavedMinutes()), statisticsService.getString(R.string.common_hour), statisticsService.getResources().getDimensionPixelSize(R.dimen.charge_txt_size_small), ContextCompat.getColor(statisticsService, R.color.common_eighty_seven_black), statisticsService.getString(R.string.common_minute), statisticsService.getResources().getDimensionPixelSize(R.dimen.charge_txt_size_small), ContextCompat.getColor(statisticsService, R.color.common_eighty_seven_black), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        CharSequence chargeRemain = SpanUtils.highlightTwo(BatteryUtils.getRemainingTimeText(batteryInfo), statisticsService.getString(R.string.common_hour), statisticsService.getResources().getDimensionPixelSize(R.dimen.charge_txt_size_small), ContextCompat.getColor(statisticsService, R.color.common_eighty_seven_black), statisticsService.getString(R.string.common_minute), statisticsService.getResources().getDimensionPixelSize(R.dimen.charge_txt_size_small), ContextCompat.getColor(statisticsService, R.color.common_eighty_seven_black), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        RemoteViews contentViews = new RemoteViews(statisticsService.getPackageName(), R.layout.custom_notification_layout);
        contentViews.setImageViewResource(R.id.notification_icon, R.mipmap.solo_ic_launcher);
        // temperature
        contentViews.setTextViewCompoundDrawables(R.id.custom_notification_battery_temperature_tv, temperatureIcon(batteryInfo.getTemperature()), 0, 0, 0);
        // Locale.ENGLISH keeps a dot as the decimal separator, so 36.54 prints as "36.5" followed
        // by the Celsius sign.
        contentViews.setTextViewText(R.id.custom_notification_battery_temperature_tv, String.format(Locale.ENGLISH, "%.1f", batteryInfo.getTemperature()) + "\u2103");
        // level
        contentViews.setTextViewCompoundDrawables(R.id.custom_notification_battery_level_tv, levelIcon(batteryInfo.getPercent()), 0, 0, 0);
        contentViews.setTextViewText(R.id.custom_notification_battery_level_tv, batteryInfo.getPercent() + "%");

        contentViews.setOnClickPendingIntent(R.id.custom_notification_clean_img, cleanPendingIntent);

        // The charging title and remaining charge time appear only when the service reported
        // charging below 100%. A discharging, full or unknown status shows the drain time instead.
        if (batteryInfo.isScreenOn()) {
            contentViews.setTextViewText(R.id.custom_notification_time_title_tv, statisticsService.getString(R.string.main_power_status_left_time));
            contentViews.setTextViewText(R.id.custom_notification_time_content_tv, leftTimeStr);
        } else {
            contentViews.setTextViewText(R.id.custom_notification_time_title_tv, statisticsService.getString(R.string.main_power_status_charging));
            contentViews.setTextViewText(R.id.custom_notification_time_content_tv, chargeRemain);
        }

        int level = batteryInfo.getPercent();
        // calculate icon based on battery level; the number icons have consecutive resource ids
        int iconId;
        // Before the first battery broadcast, getBatteryStatus reports -1, which falls into this
        // branch. Otherwise the service clamps the percent to 1..100, so 1 and 100 use the named
        // icons and 2..99 use the computed ones.
        if (level <= 1) {
            iconId = R.mipmap.number_01;
        } else if (level < 100) {
            iconId = 2130903101 + batteryInfo.getPercent();
        } else {
            iconId = R.mipmap.number_100;
        }

        // setOngoing keeps the notification from being swiped away, and setWhen stamps each
        // rebuild with the current time.
        builder.setContentIntent(contentPendingIntent)
                .setPriority(Notification.PRIORITY_MAX)
                .setOngoing(true)
                .setContent(contentViews)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(iconId)
                .setAutoCancel(true);
        return builder.build();
    }

    private int levelIcon(int level){
        // Below 20 gives level_01, and each further 20-point band up to 79 gets its own icon.
        // 80..94 gives level_05 and 95 or more gives level_06, so 94 shows level_05 and 95 shows
        // level_06.
        return (level < 20) ? R.mipmap.battery_notification_level_01 :
                (level >= 20 && level < 40) ? R.mipmap.battery_notification_level_02 :
                        (level >= 40 && level < 60) ? R.mipmap.battery_notification_level_03 :
                                (level >= 60 && level < 80) ? R.mipmap.battery_notification_level_04 :
                                        (level >= 80 && level < 95) ? R.mipmap.battery_notification_level_05 : R.mipmap.battery_notification_level_06;
    }

    private int temperatureIcon(float temperature){
        // Only temperatures strictly above 50 °C use the high icon, so exactly 50.0 still shows
        // the low one.
        return (temperature > 50) ? R.mipmap.battery_notification_temperature_hight : R.mipmap.battery_notification_temperature_low;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only CONTENT_ACTION is acted on; any other action delivered here, including
        // CLEAN_ACTION, is ignored.
        if (CONTENT_ACTION.equals(action)) {
            Intent mainIntent = new Intent(context, MainActivity.class);
            mainIntent.putExtra("main_activity_open_notification_channel", 1);
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a receiver's
            // context rather than from an activity.
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mainIntent);
        }
    }
}
