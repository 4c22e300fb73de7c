/*
 * Keeps a screen-off receiver registered for its whole life, from onCreate to onDestroy, and each
 * screen-off while charging starts BatteryActivity. start records an ad id in a static field
 * before starting the service, and getAdId reads it back. stop ends the service and, with it, the
 * receiver.
 */
package home.solo.launcher.libs.app.solobatterylocker.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.IBinder;

import home.solo.launcher.libs.app.solobatterylocker.BatteryActivity;

/**
 * Runs while the charging lock screen is on: when the screen turns off while the phone charges,
 * it opens BatteryActivity.
 */
public class BatteryService extends Service {

    /**
     * Static, so it lives only as long as the process; after the process is recreated it is null
     * until start runs again.
     */
    private static String adId;

    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // SCREEN_OFF reaches only receivers registered in code, which is why this one is
            // registered in onCreate.
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()) && isCharging(context))
                BatteryActivity.start(context);
        }
    };

    public static void start(Context context, String id) {
        adId = id;
        // Repeated starts reach the running instance without a second onCreate, so the receiver is
        // registered only once.
        context.startService(new Intent(context, BatteryService.class));
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, BatteryService.class));
    }

    public static String getAdId() {
        return adId;
    }

    private static boolean isCharging(Context context) {
        // With a null receiver this only returns the last sticky battery broadcast, or null if
        // there is none yet; nothing stays registered.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null)
            return false;
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
        // Being plugged in counts even when the status says otherwise: status NOT_CHARGING with a
        // non-zero EXTRA_PLUGGED still gives true.
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
                        || battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the intent,
        // which may then be null, is never read.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(screenReceiver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
