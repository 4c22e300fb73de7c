/*
 * Checks the battery statistics service as the Application starts it, driven by sticky battery
 * broadcasts sent through the real receiver path. Each test boots through StartApp.boot, which
 * runs the services the Application started, and then fetches that same cached service instance;
 * @After destroys it so its receiver and timer do not leak into the next test. Two installed,
 * running packages with known uids and emptied level and app-usage tables give each test a fixed
 * start. Timer tasks are fetched by field name and run on the test thread; alarms are found by the
 * action of their saved intent and fired by sending their operation.
 */
package com.talvivia.android.solo.battery.background;

import static android.os.BatteryManager.BATTERY_STATUS_CHARGING;
import static android.os.BatteryManager.BATTERY_STATUS_DISCHARGING;
import static android.os.BatteryManager.BATTERY_STATUS_FULL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talvivia.android.boostlibrary.boost.BoostServiceTest;
import com.talvivia.android.library.powerlibrary.IPowerStats;
import com.talvivia.android.solo.battery.R;
import com.talvivia.android.solo.battery.SoloBatteryApplication;
import com.talvivia.android.solo.battery.StartApp;
import com.talvivia.android.solo.battery.background.model.BatteryStatus;
import com.talvivia.android.solo.battery.background.service.impl.BatteryStatisticsService;
import com.talvivia.android.solo.battery.boost.view.impl.BoostBarActivity;
import com.talvivia.android.solo.battery.common.utils.AppSettings;
import com.talvivia.android.solo.battery.common.utils.BatteryUtils;
import com.talvivia.android.solo.battery.dao.AppUseage;
import com.talvivia.android.solo.battery.dao.AppUseageDao;
import com.talvivia.android.solo.battery.dao.DatabaseManager;
import com.talvivia.android.solo.battery.dao.PowerUseage;
import com.talvivia.android.solo.battery.dao.PowerUseageDao;
import com.talvivia.android.solo.battery.main.view.impl.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/** The statistics service as the Application starts it, fed with battery broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class BatteryStatisticsServiceTest {
    private Application app;
    private BatteryStatisticsService service;
    private NotificationManager notifications;
    private AppSettings settings;
    private AppUseageDao appDao;
    private PowerUseageDao levelDao;

    @Before
    public void boot() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Both tables are emptied so the counts the tests wait for start at zero.
        appDao = DatabaseManager.getInstance().getDaoSession().getAppUseageDao();
        levelDao = DatabaseManager.getInstance().getDaoSession().getPowerUseageDao();
        appDao.deleteAll();
        levelDao.deleteAll();
        // Each package gets its uid and is also set running, so uid-to-package lookups and the
        // process list agree.
        install(10050, "com.example.mail");
        install(1001, "com.android.phone");
        ActivityManager.RunningAppProcessInfo mail = BoostServiceTest.process("com.example.mail", "com.example.mail");
        mail.uid = 10050;
        ActivityManager.RunningAppProcessInfo phone = BoostServiceTest.process("com.android.phone", "com.android.phone");
        phone.uid = 1001;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(mail, phone));
        // Runs the services the Application queued; the next line then returns that same cached
        // instance rather than creating a new one, because the registry is keyed by class name.
        StartApp.boot(app);
        service = (BatteryStatisticsService) StartApp.service(new Intent(app, BatteryStatisticsService.class));
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        settings = ((SoloBatteryApplication) app).getAppComponent().provideAppSettings();
    }

    @After
    public void stop() {
        // Unregisters the battery receiver and stops the timer before the next test boots again.
        service.onDestroy();
    }

    private void install(int uid, String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.uid = uid;
        shadowOf(app.getPackageManager()).installPackage(info);
        // Without this mapping, looking up packages by a process uid would find nothing.
        shadowOf(app.getPackageManager()).setPackagesForUid(uid, pkg);
    }

    private void battery(int level, int status, int plugged, int tenthsOfDegree) {
        // Temperature is in tenths of a degree, e.g. 315 is 31.5 degrees; the idle delivers the
        // broadcast to the service's receiver before asserting.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, status).putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 3900).putExtra(BatteryManager.EXTRA_TEMPERATURE, tenthsOfDegree)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void battery(int level, int status) {
        // Plugged into AC unless discharging, at 30.0 degrees.
        battery(level, status, status == BATTERY_STATUS_DISCHARGING ? 0 : BatteryManager.BATTERY_PLUGGED_AC, 300);
    }

    private String text(Notification notification, int id) {
        // Inflates the notification's remote views into a throwaway parent so a TextView can be
        // read back.
        View root = notification.contentView.apply(app, new FrameLayout(app));
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private Object field(String name) throws Exception {
        // Reads a private field by name; renaming that field in the service breaks every test that
        // uses it.
        Field field = BatteryStatisticsService.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(service);
    }

    /**
     * Runs the task at once on the test thread instead of waiting for the timer to fire it.
     */
    private void runTask(String name) throws Exception {
        ((TimerTask) field(name)).run();
    }

    private ShadowAlarmManager.ScheduledAlarm alarm(String action) {
        // Returns the first alarm whose saved intent has the action, or null when none is
        // scheduled.
        for (ShadowAlarmManager.ScheduledAlarm alarm
                : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) return alarm;
        }
        return null;
    }

    /**
     * Records every BatteryStatus posted on the default EventBus while registered.
     */
    public static class Listener {
        final List<BatteryStatus> posted = new ArrayList<>();

        @Subscribe
        public void onEvent(BatteryStatus status) {
            posted.add(status);
        }
    }

    @Test
    public void batteryBroadcastIsPostedAndKeptAsSnapshot() {
        Listener listener = new Listener();
        // Registered only around the one broadcast so events from other broadcasts are not
        // counted.
        EventBus.getDefault().register(listener);
        battery(45, BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB, 315);
        EventBus.getDefault().unregister(listener);

        BatteryStatus posted = listener.posted.get(0);
        assertEquals(45, posted.getPercent());
        // 315 tenths becomes 31.5 degrees.
        assertEquals(31.5f, posted.getTemperature(), 0.01f);
        assertEquals(3900, posted.getVoltage(), 0);
        assertEquals(BatteryManager.BATTERY_PLUGGED_USB, posted.getPlugged());
        assertEquals("Li-ion", posted.getTechnology());
        assertTrue(posted.isCharging());
        assertEquals(false, posted.isScreenOn());
        assertEquals(45, BatteryStatisticsService.getBatteryLevel());
        assertEquals(45, BatteryStatisticsService.getBatteryStatus().getPercent());

        // A reported level of 0 is read back as 1.
        battery(0, BATTERY_STATUS_DISCHARGING);
        assertEquals(1, BatteryStatisticsService.getBatteryLevel());
    }

    @Test
    public void batteryBarShowsLevelTemperatureTimeAndNumberIcon() {
        // 515 tenths shows as "51.5" with the Celsius sign; while discharging the title is the
        // time left.
        battery(11, BATTERY_STATUS_DISCHARGING, 0, 515);
        Notification bar = shadowOf(service).getLastForegroundNotification();
        assertEquals(413, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(R.mipmap.number_11, bar.getSmallIcon().getResId());
        assertEquals("11%", text(bar, R.id.custom_notification_battery_level_tv));
        assertEquals("51.5\u2103", text(bar, R.id.custom_notification_battery_temperature_tv));
        assertEquals(app.getString(R.string.main_power_status_left_time), text(bar, R.id.custom_notification_time_title_tv));
        // The expected text is level 11 formatted with the sum of the two times stored in the
        // settings.
        assertEquals(BatteryUtils.formatDrainTime(11, settings.getLastSaveTime() + settings.getLastDeepSaveTime()),
                text(bar, R.id.custom_notification_time_content_tv));

        // The same notification id is updated: on charge the title and the content switch to the
        // charging text and the remaining time from the current status.
        battery(50, BATTERY_STATUS_CHARGING);
        bar = shadowOf(notifications).getNotification(413);
        assertEquals(R.mipmap.number_50, bar.getSmallIcon().getResId());
        assertEquals(app.getString(R.string.main_power_status_charging), text(bar, R.id.custom_notification_time_title_tv));
        assertEquals(BatteryUtils.getRemainingTimeText(BatteryStatisticsService.getBatteryStatus()),
                text(bar, R.id.custom_notification_time_content_tv));
    }

    @Test
    public void batteryBarOpensBoostBarAndMainScreen() throws Exception {
        battery(80, BATTERY_STATUS_DISCHARGING);
        Notification bar = shadowOf(notifications).getNotification(413);
        View root = bar.contentView.apply(app, new FrameLayout(app));
        // Clicking inside the applied remote views fires the pending intent set on that view.
        root.findViewById(R.id.custom_notification_clean_img).performClick();
        Intent clean = shadowOf(app).getNextStartedActivity();
        assertEquals(BoostBarActivity.class.getName(), clean.getComponent().getClassName());
        assertEquals(BoostBarActivity.ONE_TAP_NOTIFICATION_VALUE, clean.getStringExtra(BoostBarActivity.OPEN_CHANNEL_KEY));

        // The whole bar opens the main screen with channel 1 after the looper idles.
        bar.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra("main_activity_open_notification_channel", 0));
    }

    @Test
    public void chargeCompleteAlertOncePerFullCharge() {
        // Trace: the first full reading posts notification 1; a second full with no drop in
        // between posts nothing; a drop to 99 and back to full posts it again; with the setting
        // off the same drop and return post nothing.
        battery(100, BATTERY_STATUS_FULL);
        assertEquals(app.getString(R.string.notify_charging_complete_title),
                text(shadowOf(notifications).getNotification(1), R.id.common_notify_title_txt));
        notifications.cancel(1);
        battery(100, BATTERY_STATUS_FULL);
        assertNull(shadowOf(notifications).getNotification(1));

        battery(99, BATTERY_STATUS_CHARGING);
        battery(100, BATTERY_STATUS_FULL);
        assertNotNull(shadowOf(notifications).getNotification(1));

        notifications.cancel(1);
        settings.setChargeCompleteNotification(false);
        battery(99, BATTERY_STATUS_CHARGING);
        battery(100, BATTERY_STATUS_FULL);
        assertNull(shadowOf(notifications).getNotification(1));
    }

    @Test
    public void lowPowerAlertOnceUntilAboveTwentyPercent() {
        // Trace: 21 posts nothing and 20 posts the alert with "20%"; after cancelling, 15 posts
        // nothing; 21 then 10 while charging post nothing; 19 while discharging alerts again.
        battery(21, BATTERY_STATUS_DISCHARGING);
        assertNull(shadowOf(notifications).getNotification(3));
        battery(20, BATTERY_STATUS_DISCHARGING);
        assertEquals(app.getString(R.string.notify_power_less_than_percent_twenty, "20%"),
                text(shadowOf(notifications).getNotification(3), R.id.tv_title));

        notifications.cancel(3);
        battery(15, BATTERY_STATUS_DISCHARGING);
        assertNull(shadowOf(notifications).getNotification(3));
        battery(21, BATTERY_STATUS_CHARGING);
        battery(10, BATTERY_STATUS_CHARGING);
        assertNull(shadowOf(notifications).getNotification(3));
        battery(19, BATTERY_STATUS_DISCHARGING);
        assertNotNull(shadowOf(notifications).getNotification(3));
    }

    @Test
    public void minuteTickRecordsLevelAndAppUsage() throws Exception {
        final IPowerStats stats = (IPowerStats) service.onBind(new Intent());
        // The bound stats object must list both processes set running in boot before the tick is
        // run.
        BoostServiceTest.idleUntil(() -> stats.getSize() == 2);
        battery(64, BATTERY_STATUS_DISCHARGING);

        // One run of the task must store one level row of 64 and one app row per running package.
        runTask("levelTask");
        BoostServiceTest.idleUntil(() -> levelDao.count() == 1 && appDao.count() == 2);
        assertEquals(64, levelDao.loadAll().get(0).getPower());
        AppUseage mail = appDao.queryBuilder().where(AppUseageDao.Properties.packageName.eq("com.example.mail")).unique();
        AppUseage phone = appDao.queryBuilder().where(AppUseageDao.Properties.packageName.eq("com.android.phone")).unique();
        // The package with uid 10050 is stored with type 1, the one with uid 1001 with type 0; a
        // new row is not blocked and has -1 as its last boost time.
        assertEquals(1, mail.getType());
        assertEquals(0, phone.getType());
        assertEquals(false, mail.isBlock());
        assertEquals(-1L, mail.getLastBoostTime());
    }

    @Test
    public void blockedAppsAreKilledByTheHalfHourTask() throws Exception {
        // The two rows differ only in package and in the boolean flag, which is true for the game
        // only; the test expects only that package to be killed.
        appDao.insert(new AppUseage(null, 5, "com.example.game", true, 1, 10, -1L));
        appDao.insert(new AppUseage(null, 5, "com.example.mail", false, 1, 10, -1L));
        final ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);

        runTask("statsTask");
        // The shadow keeps the package of the last background kill; the task's work runs in the
        // background, so the test waits for it.
        BoostServiceTest.idleUntil(() -> "com.example.game".equals(shadowOf(am).getBackgroundPackage()));
    }

    @Test
    public void scanAlarmShowsAppsDrainingNotification() throws Exception {
        ShadowAlarmManager.ScheduledAlarm scan = alarm("com.talvivia.android.solo.battery.app.scan");
        long inFourHours = System.currentTimeMillis() + 4 * 3600000L;
        // Scheduled about four hours ahead, within one minute.
        assertTrue(Math.abs(scan.getTriggerAtMs() - inFourHours) < 60000);

        scan.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        BoostServiceTest.idleUntil(() -> shadowOf(notifications).getNotification(2) != null);
        // Firing the scan posts notification 2 whose title is formatted with "1", and the alarm is
        // scheduled again.
        assertEquals(app.getString(R.string.notify_detect_issues_app, "1"),
                text(shadowOf(notifications).getNotification(2), R.id.tv_title));
        assertNotNull(alarm("com.talvivia.android.solo.battery.app.scan"));
    }

    @Test
    public void nightlyAlarmClearsLevelHistory() throws Exception {
        levelDao.insert(new PowerUseage(null, 50, new Date()));
        ShadowAlarmManager.ScheduledAlarm nightly = alarm("com.talvivia.android.solo.battery.update.database");
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        midnight.add(Calendar.DATE, 1);
        // Exactly the next local midnight.
        assertEquals(midnight.getTimeInMillis(), nightly.getTriggerAtMs());

        nightly.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        // Firing the alarm empties the level table and schedules the alarm again.
        assertEquals(0, levelDao.count());
        assertNotNull(alarm("com.talvivia.android.solo.battery.update.database"));
    }

    @Test
    public void repeatedAndStickyStartsListenOnceAndDestroyReleasesReceiverAndTimer() throws Exception {
        // A second start command (start id 2) must not register a second receiver: one broadcast
        // gives exactly one event.
        service.onStartCommand(new Intent(app, BatteryStatisticsService.class), 0, 2);
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        battery(50, BATTERY_STATUS_DISCHARGING);
        assertEquals(1, listener.posted.size());

        // After destroy, broadcasts reach nothing and the timer is cancelled, so scheduling on it
        // throws IllegalStateException.
        service.onDestroy();
        battery(60, BATTERY_STATUS_DISCHARGING);
        assertEquals(1, listener.posted.size());
        try {
            ((Timer) field("timer")).schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 60000);
            fail("timer still running after destroy");
        } catch (IllegalStateException cancelled) {
        }

        // The system recreates a killed sticky service and starts it with a null intent.
        service = Robolectric.buildService(BatteryStatisticsService.class).create().get();
        // The recreated instance, started with a null intent and the retry flag, must still
        // listen; its last event has level 70, and @After destroys this new instance.
        service.onStartCommand(null, Service.START_FLAG_RETRY, 3);
        battery(70, BATTERY_STATUS_DISCHARGING);
        EventBus.getDefault().unregister(listener);
        assertEquals(70, listener.posted.get(listener.posted.size() - 1).getPercent());
    }

    @Test
    public void bootCompletedStartsTheService() {
        // The service start is only queued, not run; the test reads the queue directly.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BatteryStatisticsService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
