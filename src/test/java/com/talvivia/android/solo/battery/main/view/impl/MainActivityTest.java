/*
 * Robolectric tests of the main screen. They check that it is the launcher entry, that it shows
 * battery percent, drain time and status from a battery snapshot, and that each button or drawer
 * item starts its own screen. Text is read back by view id through text(). Each started screen is
 * taken from the shadow's queue of started activities, and every getNextStartedActivity call
 * removes one intent from it. The last boost time in AppSettings decides both the status line and
 * the danger extra that the charge button sends.
 */
package com.talvivia.android.solo.battery.main.view.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import com.talvivia.android.solo.battery.R;
import com.talvivia.android.solo.battery.SoloBatteryApplication;
import com.talvivia.android.solo.battery.StartApp;
import com.talvivia.android.solo.battery.boost.view.impl.BoostActivity;
import com.talvivia.android.solo.battery.common.utils.AppSettings;
import com.talvivia.android.solo.battery.common.utils.BatteryUtils;
import com.talvivia.android.solo.battery.powerprotect.view.impl.PowerProtectActivity;
import com.talvivia.android.solo.battery.settings.view.impl.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppSettings prefs = ((SoloBatteryApplication) app).getAppComponent().provideAppSettings();

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherShowsServiceBatteryAndDrawerOpensSettings() throws Exception {
        prefs.setLastSaveTime(30);
        prefs.setLastDeepSaveTime(15);
        StartApp.boot(app);
        // Resolving a MAIN/LAUNCHER intent through the package manager checks that the manifest
        // declares MainActivity as the entry point; get(0) throws if nothing resolves.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        assertEquals(MainActivity.class.getName(), info.activityInfo.name);
        // The activity is built with that same launcher intent, as a home screen would start it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();

        // A 50 % snapshot with the last argument 0 means not charging; with no boost recorded, the
        // status line asks the user to optimize.
        StartApp.setBattery(app, 50, 0);
        assertEquals("50%", text(activity, R.id.main_battery_percent));
        // 30 + 15 saved minutes are added to the drain time.
        assertEquals(BatteryUtils.formatDrainTime(50, 45), text(activity, R.id.main_battery_time));
        assertEquals(app.getString(R.string.main_batery_status_optimize), text(activity, R.id.main_battery_status));

        // The settings screen is built from the intent the drawer click started, and its
        // action-bar title confirms that this screen was the one opened.
        activity.findViewById(R.id.main_drawer_settings).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
        assertEquals(app.getString(R.string.main_drawer_menu_settings), settings.getSupportActionBar().getTitle());
    }

    @Test
    public void buttonsOpenTheirScreensAndRecentBoostReadsBest() {
        // App state starts over for each Robolectric test, so no boost time is stored here.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] ids = {R.id.main_one_tap, R.id.main_power_protect, R.id.main_drawer_about};
        Class<?>[] screens = {BoostActivity.class, PowerProtectActivity.class, AboutActivity.class};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            // The main looper is idled after each click so that work the click posted runs before
            // the started intent is read and before the next button is tried.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // Not boosted lately: charge speed opens with the danger look.
        activity.findViewById(R.id.main_charge).performClick();
        // The default false means a missing extra fails the check, so the danger flag has to be
        // present and true.
        assertEquals(true, shadowOf(activity).getNextStartedActivity().getBooleanExtra("EXTRA_DANGER", false));

        // The boost time is recorded and a new activity is built, because the status shown by the
        // old instance was chosen when it was created.
        prefs.setLastBoostTime(System.currentTimeMillis());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(app.getString(R.string.main_batery_status_des_best), text(activity, R.id.main_battery_status));
    }
}
