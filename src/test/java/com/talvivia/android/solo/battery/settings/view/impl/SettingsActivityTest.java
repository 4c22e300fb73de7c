package com.talvivia.android.solo.battery.settings.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;

import com.talvivia.android.solo.battery.R;
import com.talvivia.android.solo.battery.SoloBatteryApplication;
import com.talvivia.android.solo.battery.StartApp;
import com.talvivia.android.solo.battery.background.service.impl.BatteryStatisticsService;
import com.talvivia.android.solo.battery.boost.view.impl.BoostBarActivity;
import com.talvivia.android.solo.battery.common.utils.AppSettings;

import home.solo.launcher.libs.app.solobatterylocker.service.BatteryService;
import home.solo.launcher.libs.app.solobatterylocker.utils.LockPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppSettings prefs = ((SoloBatteryApplication) app).getAppComponent().provideAppSettings();

    /** The launcher's favorites table, listing the Boost shortcut once it is set. */
    public static class Launcher extends ContentProvider {
        /**
         * This flag is static and therefore shared by every instance the resolver creates, so a
         * test sets it before tapping.
         */
        static boolean listed;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // MatrixCursor.addRow throws IllegalArgumentException unless the argument count
            // matches the projection length, so the query must ask for as many columns as it
            // passes arguments.
            if (listed) cursor.addRow(args);
            return cursor;
        }

        /**
         * onCreate returns true so the provider can serve queries; the write operations do
         * nothing, because the screen is only expected to query.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /** A user's tap; the debounced row listeners take one tap per main-loop pass. */
    private static void tap(SettingsActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean checked(SettingsActivity activity, int id) {
        return ((SwitchCompat) activity.findViewById(id)).isChecked();
    }

    @Test
    public void fastChargingStoresLockFlagAndRunsLockService() {
        shadowOf(app).clearStartedServices();
        // Tapping the switch itself turns the lock on, stores the flag and starts BatteryService;
        // the second half turns it off through the row layout instead.
        tap(open(), R.id.setting_fast_charging_swt);
        assertTrue(LockPrefs.getBoolean(app, "settings_battery_lock_key", false));
        assertEquals(BatteryService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        SettingsActivity again = open();
        // A newly built screen shows the stored flag as checked.
        assertTrue(checked(again, R.id.setting_fast_charging_swt));
        tap(again, R.id.setting_fast_charging_layout);
        assertFalse(checked(again, R.id.setting_fast_charging_swt));
        // The default true means this check passes only if false was actually stored, not merely
        // if the key is missing.
        assertFalse(LockPrefs.getBoolean(app, "settings_battery_lock_key", true));
        assertEquals(BatteryService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void notificationBarSwitchShowsAndHidesServiceBar() throws Exception {
        prefs.setSavePowerNotification(false);
        StartApp.boot(app);
        // The statistics service instance is kept so its foreground state and notification can be
        // read through its shadow.
        Service service = StartApp.service(new Intent(app, BatteryStatisticsService.class));
        SettingsActivity activity = open();

        // Tapping the row turns the option on, and the service moves to the foreground with a
        // notification.
        tap(activity, R.id.setting_notification_bar_layout);
        assertTrue(checked(activity, R.id.setting_notification_bar_swt));
        assertTrue(prefs.isSavePowerNotification());
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertFalse(shadowOf(service).isForegroundStopped());

        // Switching off stops the foreground state and removes notification 413, and a later
        // battery change at 79 % does not post it again.
        tap(activity, R.id.setting_notification_bar_swt);
        assertFalse(prefs.isSavePowerNotification());
        assertTrue(shadowOf(service).isForegroundStopped());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(nm).getNotification(413));
        StartApp.setBattery(app, 79, 0);
        assertNull(shadowOf(nm).getNotification(413));

        // Switching on again posts notification 413 right away, without waiting for a battery
        // change.
        tap(activity, R.id.setting_notification_bar_swt);
        assertTrue(prefs.isSavePowerNotification());
        assertNotNull(shadowOf(nm).getNotification(413));
    }

    @Test
    public void chargeCompleteSwitchArmsServiceReminder() throws Exception {
        prefs.setChargeCompleteNotification(false);
        StartApp.boot(app);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        SettingsActivity activity = open();
        // A full charge arrives while the reminder is off, so nothing is posted under id 1.
        StartApp.setBattery(app, 100, 1);
        assertNull(shadowOf(nm).getNotification(1));

        tap(activity, R.id.setting_charge_complete_layout);
        assertTrue(checked(activity, R.id.setting_charge_complete_swt));
        assertTrue(prefs.isChargeCompleteNotification());
        // The same full-charge snapshot is sent again after the switch is on, and now the reminder
        // is posted.
        StartApp.setBattery(app, 100, 1);
        assertNotNull(shadowOf(nm).getNotification(1));
    }

    @Test
    public void createShortcutSendsInstallBroadcastThenSaysItExists() {
        // The provider is registered under the launcher authority the screen queries before the
        // screen is opened, with the shortcut not yet listed.
        Robolectric.setupContentProvider(Launcher.class, "com.android.launcher3.settings");
        Launcher.listed = false;
        SettingsActivity activity = open();
        tap(activity, R.id.setting_create_shortcut_layout);
        // The last broadcast must be the shortcut install request, carrying an intent that opens
        // BoostBarActivity, followed by the success toast.
        Intent shortcut = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        Intent target = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(BoostBarActivity.class.getName(), target.getComponent().getClassName());
        assertEquals(app.getString(R.string.common_shortcut_success), ShadowToast.getTextOfLatestToast());

        Launcher.listed = true;
        // Broadcasts are cleared so that the emptiness check covers only the second tap, which
        // finds the shortcut listed and only shows the already-exists toast.
        shadowOf(app).clearBroadcastIntents();
        tap(activity, R.id.setting_create_shortcut_layout);
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
        assertEquals(app.getString(R.string.common_shortcut_exist), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateOpensStorePageInBrowserWithoutStore() {
        SettingsActivity activity = open();
        tap(activity, R.id.setting_update_layout);
        // The update row sends an ACTION_VIEW intent for the store's web details page of this
        // app's package, which a browser can handle.
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.talvivia.android.solo.battery",
                browser.getDataString());
    }
}
