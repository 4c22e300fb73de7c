/*
 * Runs as a sticky service that listens for battery-changed broadcasts. It publishes the latest
 * level, temperature and charging state through static fields, an EventBus post and the battery
 * bar notification. onCreate injects dependencies, attaches the presenter, registers with EventBus
 * and starts a Timer that records battery level and app usage each minute and loads flagged
 * packages every half hour. onStartCommand reschedules the alarms, starts and binds the boost
 * service, and on the first start registers the battery receiver and starts the power-monitor
 * thread. The scan alarm arrives as a ServiceCommandEvent that runs a process scan through the
 * bound boost service, whose filtered results raise a notification. Bound clients get an
 * IPowerStats binder backed by the same power monitor.
 */
package com.talvivia.android.solo.battery.background.service.impl;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.BatteryManager;
import android.os.IBinder;

import com.talvivia.android.boostlibrary.boost.BoostService;
import com.talvivia.android.boostlibrary.boost.BoostServiceCallbacks;
import com.talvivia.android.boostlibrary.model.AppProcessInfo;
import com.talvivia.android.boostlibrary.model.BoostItemInfo;
import com.talvivia.android.boostlibrary.process.ProcessKiller;
import com.talvivia.android.library.powerlibrary.IPowerStats;
import com.talvivia.android.library.powerlibrary.model.PowerUsageEntry;
import com.talvivia.android.library.powerlibrary.monitor.PowerMonitor;
import com.talvivia.android.solo.battery.R;
import com.talvivia.android.solo.battery.SoloBatteryApplication;
import com.talvivia.android.solo.battery.background.alarm.AlarmScheduler;
import com.talvivia.android.solo.battery.background.di.BatteryStatisticsModule;
import com.talvivia.android.solo.battery.background.di.DaggerBatteryStatisticsComponent;
import com.talvivia.android.solo.battery.background.model.BatteryStatus;
import com.talvivia.android.solo.battery.background.model.ServiceCommandEvent;
import com.talvivia.android.solo.battery.background.presenter.BatteryStatisticsPresenter;
import com.talvivia.android.solo.battery.background.service.AppListCallback;
import com.talvivia.android.solo.battery.background.service.BatteryBarManager;
import com.talvivia.android.solo.battery.boost.event.BoostEvent;
import com.talvivia.android.solo.battery.common.constants.SystemPackageWhitelist;
import com.talvivia.android.solo.battery.common.utils.AppSettings;
import com.talvivia.android.solo.battery.common.utils.Analytics;
import com.talvivia.android.solo.battery.common.utils.NotificationHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BatteryStatisticsService extends Service implements BoostServiceCallbacks.BoostServiceCallback, ProcessKiller.ProcessKillListener, AppListCallback {
    /**
     * Shared by all callers. The battery receiver swaps in a new object on each broadcast, while
     * getBatteryStatus overwrites four fields of whichever object is current.
     */
    private static BatteryStatus batteryInfo = new BatteryStatus();
    /**
     * Stays -1 until the first battery broadcast and is a percent in 1..100 afterwards;
     * saveBatteryLevel records nothing while it is -1.
     */
    private static int batteryLevel = -1;
    /**
     * In degrees Celsius, converted from the broadcast's tenths of a degree.
     */
    private static float temperature;
    /**
     * The sum of the last save time and last deep save time settings, recomputed on every start
     * command and every BoostEvent.
     */
    private static int savedMinutes;
    private static boolean charging = false;

    @Inject BatteryStatisticsPresenter statsStore;
    @Inject AppSettings appSettings;

    private Thread monitorThread;
    private Timer timer;
    private Intent boostIntent;
    private BoostService boostService;
    private boolean boostBound;
    private PowerMonitor powerMonitor;
    private BatteryBarManager barManager;
    /**
     * True means the charge-complete alert may fire; it turns false once the alert has fired and
     * is re-armed by resetAlerts.
     */
    private boolean chargeCompleteNotified = true;
    /**
     * Follows the same armed/disarmed scheme for the low-power alert.
     */
    private boolean lowPowerNotified = true;
    private int startId;
    private int startFlags;
    private Intent startIntent;

    public static void start(Context context) {
        Intent intent = new Intent(context, BatteryStatisticsService.class);
        context.startService(intent);
    }

    /**
     * Writes the latest statics (percent, temperature, savedMinutes and charging) into the shared
     * instance and returns it. Callers share one object until the next
     * broadcast replaces it.
     */
    public static BatteryStatus getBatteryStatus() {
        batteryInfo.setSavedMinutes(savedMinutes);
        batteryInfo.setPercent(batteryLevel);
        batteryInfo.setTemperature(temperature);
        batteryInfo.setCharging(charging);
        return batteryInfo;
    }

    public static int getBatteryLevel() {
        return batteryLevel;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return statsBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AlarmScheduler.scheduleDatabaseUpdate(this);
        AlarmScheduler.scheduleScanAlarm(this);
        // Because the boost service is started as well as bound, it keeps running after
        // unbindService in onDestroy until it is stopped.
        startService(boostIntent);
        boostBound = bindService(boostIntent, boostConnection, BIND_AUTO_CREATE);
        // A sticky restart passes a null intent; the receiver, monitor thread and savedMinutes are
        // set up on that pass too.
        if (intent != null) {
            startIntent = intent;
            this.startFlags = flags;
            this.startId = startId;
        }
        // Only one receiver and one monitor thread are set up per service instance.
        if (monitorThread == null) {
            // Registering for the sticky ACTION_BATTERY_CHANGED delivers the current battery state
            // right away, so the static fields fill soon after the first start.
            registerBatteryReceiver();
            monitorThread = new Thread(powerMonitor);
            monitorThread.start();
        }
        savedMinutes = appSettings.getLastSaveTime() + appSettings.getLastDeepSaveTime();

        // START_STICKY asks the system to recreate the service after it is killed and call this
        // method again, with a null intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // A service that was only bound never bound the boost service or registered the receiver.
        if (boostBound) {
            unbindService(boostConnection);
        }
        if (monitorThread != null) {
            unregisterReceiver(batteryReceiver);
        }
        // Cancelling the timer ends both periodic tasks; the presenter is stopped and detached
        // last, pairing with attachView in init.
        timer.cancel();
        hideBatteryBar();
        EventBus.getDefault().unregister(this);
        statsStore.onStop();
        statsStore.detachView();
    }

    private void init() {
        // Injection must finish before statsStore and appSettings are used just below and in
        // onStartCommand.
        DaggerBatteryStatisticsComponent.builder()
                .setAppComponent(((SoloBatteryApplication) getApplication()).getAppComponent())
                .setBatteryStatisticsModule(new BatteryStatisticsModule())
                .build()
                .inject(this);
        statsStore.attachView(this);
        EventBus.getDefault().register(this);
        barManager = new BatteryBarManager(this);
        powerMonitor = new PowerMonitor(this);
        boostIntent = new Intent(this, BoostService.class);
        timer = new Timer();
        // Both tasks share the single Timer thread, so a slow loadFlaggedPackages delays the next level
        // save. The first runs come after 60,000 ms and 1,800,000 ms.
        timer.schedule(levelTask, 60000, 60000); // every minute
        timer.schedule(statsTask, 1800000, 1800000); // every 30 minutes

    }

    private TimerTask levelTask = new TimerTask() {
        @Override
        public void run() {
            saveBatteryLevel();
            // Both saves run on the Timer thread, not the main thread.
            saveBatteryStats();
        }
    };

    private TimerTask statsTask = new TimerTask() {
        @Override
        public void run() {
            if (statsStore != null) {
                statsStore.loadFlaggedPackages();
            }
        }
    };

    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);
            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);

            int percent = 0;
            // Integer division: level 57 of scale 100 gives 57, and level 3 of scale 200 gives 1.
            // Missing extras leave the value at 0, which the clamp below turns into 1, so later
            // code always sees 1..100.
            if (level >= 0 && scale > 0) {
                percent = level * 100 / scale;
            }

            if (percent <= 0) {
                percent = 1;
            } else if (percent >= 100) {
                percent = 100;
            }

            // Re-arming runs before the two alert checks. A broadcast at 21% arms the low-power
            // alert, and a following one at 20% while discharging fires it once.
            resetAlerts(percent);
            notifyLowPower(percent, status);
            handleChargeAlert(status);

            // false only while charging below 100%
            boolean screenOn = false;
            switch (status) {
                case BatteryManager.BATTERY_STATUS_UNKNOWN:
                case BatteryManager.BATTERY_STATUS_DISCHARGING:
                case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                    screenOn = true;
                    break;
                case BatteryManager.BATTERY_STATUS_CHARGING:
                    screenOn = percent == 100;
                    break;
                case BatteryManager.BATTERY_STATUS_FULL:
                    screenOn = true;
                    break;
                default:
                    screenOn = true;
                    break;
            }
            //get battery temperature
            BatteryStatisticsService.temperature = temperature * 0.1f;

            BatteryStatisticsService.batteryLevel = percent;
            // Only the CHARGING status counts, so a full battery still on the charger reports
            // charging as false.
            BatteryStatisticsService.charging = status == BatteryManager.BATTERY_STATUS_CHARGING;

            // A fresh instance is built each time.
            BatteryStatisticsService.batteryInfo = new BatteryStatus()
                    .setPercent(percent)
                    .setTemperature(BatteryStatisticsService.temperature)
                    .setVoltage(voltage)
                    .setChargeStatus(status)
                    .setPlugged(plugged)
                    .setScale(scale)
                    .setCharging(BatteryStatisticsService.charging)
                    .setScreenOn(screenOn)
                    .setTechnology(technology);

            // Subscribers receive the new instance built just above.
            EventBus.getDefault().post(batteryInfo);

            // The bar is redrawn on a broadcast only when the setting allows it; otherwise it
            // keeps its last drawn values.
            if (appSettings.isSavePowerNotification()){
                showBatteryBar();
            }
        }
    };

    private ServiceConnection boostConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            BoostService.BoostBinder b = (BoostService.BoostBinder) service;
            // boostService is non-null only while connected; startBoost and onAppListReady check
            // for that before use.
            boostService = b.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            boostService = null;
        }
    };

    @Subscribe
    public void onEvent(ServiceCommandEvent event) {
        // AlarmReceiver posts value 2 on each scan alarm; values other than 0, 1 and 2 do nothing.
        switch (event.getValue()) {
            case 0:
                showBatteryBar();
                break;
            case 1:
                hideBatteryBar();
                break;
            case 2:
                startBoost();
                break;
        }
    }

    private void startBoost() {
        if (boostService != null) {
            // Passes this service as the callback, together with the system package whitelist.
            boostService.scanProcesses(this, SystemPackageWhitelist.getPackages());
        }
    }

    @Subscribe
    public void onEvent(BoostEvent event) {
        // savedMinutes feeds the drain-time text through getBatteryStatus, so the sum is refreshed
        // before the bar is redrawn.
        savedMinutes = appSettings.getLastSaveTime() + appSettings.getLastDeepSaveTime();
        if (appSettings.isSavePowerNotification()){
            showBatteryBar();
        }
    }


    //battery bar
    public void showBatteryBar() {
        barManager.refresh();
    }

    public void hideBatteryBar() {
        barManager.hideForeground();
    }

    private void registerBatteryReceiver() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryReceiver, filter);
    }

    private void saveBatteryLevel() {
        if (statsStore != null && batteryLevel != -1) {
            statsStore.recordPowerUsage(batteryLevel);
        }
    }

    private void saveBatteryStats() {
        // Exceptions are swallowed because one escaping a TimerTask would end the Timer thread,
        // and with it both periodic tasks.
        try {
            byte[] data = statsBinder.getLaunchEntries(0, 0);
            if (data != null && statsStore != null) {
                statsStore.recordAppUsage(data);
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onBoostFinished(List<AppProcessInfo> result) {
        // The boost service filters the scanned list first. Only a non-empty result raises
        // notification 2, with the count as its text; three processes give "3".
        result = boostService.filterProcesses(result);
        if (result != null && result.size() > 0) {
            NotificationHelper.show(this, 2, 2, Integer.toString(result.size()));
            Analytics.trackEvent("SEND_NOTIFICATION_BOOST_APP");
        }
    }

    @Override
    public void onAppListReady(ArrayList<String> packages) {
        if (boostService != null) {
            boostService.boostApps(this, packages);
        }
    }

    @Override public void onBoostStart() {
    }

    @Override public void onBoostProgress(int progress, int total, String packageName) {

    }

    @Override public void onBoostItemUpdated(BoostItemInfo result) {

    }

    @Override public void onBoostComplete() {

    }

    /**
     * chargeCompleteNotified is re-armed below 100%, and lowPowerNotified above 20%.
     */
    private void resetAlerts(int percent) {
        if (percent < 100 && !chargeCompleteNotified) {
            chargeCompleteNotified = true;
        }

        if (percent > 20) {
            lowPowerNotified = true;
        }
    }

    private void handleChargeAlert(int status) {
        // Fires only for FULL status, with the setting on and the alert armed, then stays silent
        // until resetAlerts sees the level drop below 100.
        if (status == BatteryManager.BATTERY_STATUS_FULL
                && appSettings.isChargeCompleteNotification()
                && chargeCompleteNotified) {

            NotificationHelper.show(this, 1, 1, "");
            chargeCompleteNotified = false;
        }
    }

    private void notifyLowPower(int percent, int status) {
        // Fires at 20% or below only while discharging or not charging, with no settings check. It
        // then stays disarmed until a broadcast reports more than 20%.
        if (lowPowerNotified
                && percent <= 20
                && (status == BatteryManager.BATTERY_STATUS_DISCHARGING
                || status == BatteryManager.BATTERY_STATUS_NOT_CHARGING)) {

            NotificationHelper.show(getApplicationContext(),
                    3,
                    3,
                    getResources().getString(R.string.notify_power_less_than_percent_twenty_data));
            lowPowerNotified = false;

            Analytics.trackEvent("SEND_NOTIFICATION_LOW_POWER");
        }
    }

    /**
     * Returned from onBind; each call delegates to the power monitor whose thread onStartCommand
     * started.
     */
    private final IPowerStats.Stub statsBinder = new IPowerStats.Stub() {
        @Override public String[] getNames() {
            return powerMonitor.getNames();
        }

        @Override public int[] getIds() {
            return powerMonitor.getIds();
        }

        @Override public int getSize() {
            return powerMonitor.getSize();
        }

        @Override public int[] getProcessData(int pid, int soft_or_hard, int req_type) {
            return powerMonitor.getProcessData(pid, soft_or_hard, req_type, -1L);
        }

        @Override public long[] getTotalData(int soft_or_hard, int req_type) {
            return powerMonitor.getTotalData(soft_or_hard, req_type);
        }

        @Override public long getProcessTotal(int pid, int soft_or_hard) {
            return powerMonitor.getProcessTotal(pid, soft_or_hard);
        }

        @Override
        public long[] getDataByType(int data_type, int req_type) {
            return powerMonitor.getDataByType(data_type, req_type);
        }

        @Override
        public byte[] getLaunchEntries(int min_launch_time, int max_launch_time) {
            PowerUsageEntry[] entry_list = powerMonitor.getLaunchEntries(min_launch_time, max_launch_time);

            // The whole array is serialized into memory, and null is returned if writing fails.
            ByteArrayOutputStream array = new ByteArrayOutputStream();
            ObjectOutputStream out = null;
            try {
                out = new ObjectOutputStream(array);
                out.writeObject(entry_list);
            } catch (IOException e) {
                return null;
            }

            // Recycling has to follow writeObject, because by then the byte buffer already holds
            // the entries' data.
            for (PowerUsageEntry anEntry : entry_list) {
                anEntry.recycle();
            }

            return array.toByteArray();
        }

        @Override public long query(String format, int type) {
            return powerMonitor.query(format, type);
        }
    };


}
