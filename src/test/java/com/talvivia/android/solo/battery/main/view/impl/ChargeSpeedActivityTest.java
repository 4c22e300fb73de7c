/*
 * Robolectric tests that reach the charge-speed screen the way a user does and then check what it
 * shows and what its switch does. open() boots the app, records a boost at the current time,
 * clicks the charge button on a real main screen and builds ChargeSpeedActivity from the exact
 * intent that click started. The first test pushes battery snapshots through StartApp.setBattery
 * and reads text, stage images, sprite drawables and background straight from the activity's
 * fields. The second toggles the switch and checks the LockPrefs flag and the start or stop of
 * BatteryService.
 */
package com.talvivia.android.solo.battery.main.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.talvivia.android.solo.battery.R;
import com.talvivia.android.solo.battery.SoloBatteryApplication;
import com.talvivia.android.solo.battery.StartApp;
import com.talvivia.android.solo.battery.background.service.impl.BatteryStatisticsService;
import com.talvivia.android.solo.battery.common.utils.AppSettings;
import com.talvivia.android.solo.battery.common.utils.BatteryUtils;
import com.talvivia.android.solo.battery.common.widget.AnimatedSprite;
import com.talvivia.android.solo.battery.common.widget.ColorSprite;

import home.solo.launcher.libs.app.solobatterylocker.service.BatteryService;
import home.solo.launcher.libs.app.solobatterylocker.utils.LockPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChargeSpeedActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The settings object comes from the application's own component, so values set here are the
     * ones the screens read; the cast needs the test application to be a SoloBatteryApplication.
     */
    private final AppSettings prefs = ((SoloBatteryApplication) app).getAppComponent().provideAppSettings();

    /** Opens the screen from the main screen's button, as a user would. */
    private ActivityController<ChargeSpeedActivity> open() throws Exception {
        StartApp.boot(app);
        prefs.setLastBoostTime(System.currentTimeMillis()); // boosted just now: no danger flag
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_charge).performClick();
        // Building from getNextStartedActivity() hands the new screen every extra the click put on
        // the intent, including the danger flag; setup() runs it through create, start and resume.
        return Robolectric.buildActivity(ChargeSpeedActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    /**
     * Drawables are compared by the resource id Robolectric records when it loads them, not by
     * instance, so a freshly loaded copy of the same image still matches.
     */
    private static int res(Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    /**
     * The views and the expected ids are paired by index in the order speed, continuous, trickle.
     */
    private static void assertStage(ChargeSpeedActivity a, int speed, int continuous, int trickle) {
        ImageView[] imgs = {a.mSpeedImg, a.mContinuousImg, a.mTrickleImg};
        int[] expected = {speed, continuous, trickle};
        for (int i = 0; i < 3; i++) {
            assertEquals(expected[i], res(imgs[i].getDrawable()));
        }
    }

    @Test
    public void chargingAndDischargingSnapshotsShowTextStageAndBackground() throws Exception {
        // These two saved times only come into play in the discharging snapshot at the end, where
        // they are added to the drain time.
        prefs.setLastSaveTime(30);
        prefs.setLastDeepSaveTime(15);
        ChargeSpeedActivity a = open().get();

        // Level 50 with the last argument 1 is a charging snapshot: the status reads as charging,
        // only the speed stage has its normal image, and its sprite is animated.
        StartApp.setBattery(app, 50, 1);
        assertEquals("50", a.mCurrentPower.getText().toString());
        assertEquals(app.getString(R.string.main_power_status_charging), a.mBatteryStatus.getText().toString());
        // The expected time text comes from the same BatteryUtils helper, fed with the status
        // BatteryStatisticsService now holds, so the test does not hard-code a duration.
        assertEquals(BatteryUtils.getRemainingTimeText(BatteryStatisticsService.getBatteryStatus()),
                a.mPowerLeftTime.getText().toString());
        assertStage(a, R.mipmap.charging_boost_speed_normal, R.mipmap.charging_boost_continue_special,
                R.mipmap.charging_boost_trickle_special);
        assertTrue(a.mSpeedSv.getDrawable() instanceof AnimatedSprite);
        assertTrue(((AnimatedSprite) a.mSpeedSv.getDrawable()).isRunning());
        assertEquals(R.drawable.common_safe_bg, res(a.mChargeLayout.getBackground()));

        // At 90 % the continuous stage also switches to its normal image and takes the animated
        // sprite, while trickle keeps the special image.
        StartApp.setBattery(app, 90, 1);
        assertStage(a, R.mipmap.charging_boost_speed_normal, R.mipmap.charging_boost_continue_normal,
                R.mipmap.charging_boost_trickle_special);
        assertTrue(a.mContinuousSv.getDrawable() instanceof AnimatedSprite);

        // At 97 % the animated sprite moves on to the trickle stage.
        StartApp.setBattery(app, 97, 1);
        assertTrue(a.mTrickleSv.getDrawable() instanceof AnimatedSprite);

        // The last argument 0 makes a discharging snapshot: the label changes to the time-left
        // text, all three stages show special images, the speed sprite is a static ColorSprite,
        // and the background turns to the danger drawable.
        StartApp.setBattery(app, 8, 0);
        assertEquals(app.getString(R.string.main_power_status_left_time), a.mBatteryStatus.getText().toString());
        // 30 + 15 minutes saved by boosts lengthen the drain time.
        assertEquals(BatteryUtils.formatDrainTime(8, 45), a.mPowerLeftTime.getText().toString());
        assertStage(a, R.mipmap.charging_boost_speed_special, R.mipmap.charging_boost_continue_special,
                R.mipmap.charging_boost_trickle_special);
        assertTrue(a.mSpeedSv.getDrawable() instanceof ColorSprite);
        assertEquals(R.drawable.common_danger_bg, res(a.mChargeLayout.getBackground()));
    }

    @Test
    public void switchStoresTheLockAndStartsOrStopsItsService() throws Exception {
        // The controller is kept so the same activity instance can be driven through its lifecycle
        // at the end.
        ActivityController<ChargeSpeedActivity> controller = open();
        ChargeSpeedActivity a = controller.get();
        assertFalse(a.mChargeSpeedSwitch.isChecked());
        // Services started during boot and setup are cleared, so the next started service can only
        // come from the switch click.
        shadowOf(app).clearStartedServices();

        // The first click stores true under the lock key and starts BatteryService; the second
        // click stores false and stops it.
        a.mChargeSpeedSwitch.performClick();
        assertTrue(LockPrefs.getBoolean(app, "settings_battery_lock_key", false));
        assertEquals(BatteryService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        a.mChargeSpeedSwitch.performClick();
        assertFalse(LockPrefs.getBoolean(app, "settings_battery_lock_key", false));
        assertEquals(BatteryService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // Stored elsewhere (e.g. the settings screen): the switch shows it on resume.
        LockPrefs.putBoolean(app, "settings_battery_lock_key", true);
        // The same instance is cycled rather than rebuilt, which shows the switch is read again
        // from LockPrefs during the lifecycle and not only when the activity is created.
        controller.pause().stop().start().resume();
        assertTrue(a.mChargeSpeedSwitch.isChecked());
    }
}
