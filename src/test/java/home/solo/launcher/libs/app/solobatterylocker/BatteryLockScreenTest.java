/*
 * Robolectric tests of the charging lock screen, using native graphics so that real pixels can be
 * read: BatteryService opening BatteryActivity on screen-off, the clock digits, percent, ring
 * colour and time to full, the stage tip popup, swipe-to-close, the settings panel, and the ad
 * card that can be dismissed. battery() sends a sticky battery broadcast and idles so listeners
 * run; launch() builds the activity and idles a second for posted setup. drag() and dragCard()
 * feed a down event, five moves and an up event to the decor view and then let animations settle.
 * The default time zone is captured per test and restored afterwards, because one test changes it.
 */
package home.solo.launcher.libs.app.solobatterylocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvivia.android.solo.battery.R;

import home.solo.launcher.libs.app.solobatterylocker.fragment.BatterySettingsFragment;
import home.solo.launcher.libs.app.solobatterylocker.service.BatteryService;
import home.solo.launcher.libs.app.solobatterylocker.utils.AppConfig;
import home.solo.launcher.libs.app.solobatterylocker.utils.LockPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BatteryLockScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test instance is created, before any test body changes the default.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private static void idle(long millis) {
        // idleFor moves the main looper's clock forward, so delayed work, such as hiding the tip
        // after three seconds, actually runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void battery(int level, int status, int plugged) {
        // The scale of 100 makes the level equal to the percentage.
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED)
                        .putExtra(BatteryManager.EXTRA_LEVEL, level)
                        .putExtra(BatteryManager.EXTRA_SCALE, 100)
                        .putExtra(BatteryManager.EXTRA_STATUS, status)
                        .putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
        // Sent as sticky, so code that registers later or reads the current battery intent still
        // gets this state.
        app.sendStickyBroadcast(intent);
        idle(10);
    }

    private BatteryActivity launch() {
        BatteryActivity activity = Robolectric.buildActivity(BatteryActivity.class).setup().get();
        idle(1000);
        return activity;
    }

    /** A finger drag across the window from (x1, y) to (x2, y). */
    private static void drag(View root, float x1, float x2, float y) {
        // All events share the down time t and are spaced 10 ms apart; the moves step in fifths of
        // the distance, so 20 to 60 passes through 28, 36, 44, 52 and 60.
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y, 0));
        for (int i = 1; i <= 5; i++)
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                            x1 + (x2 - x1) * i / 5, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x2, y, 0));
        idle(1000);
    }

    /** Drags the ad card from its centre by dx. */
    private static void dragCard(BatteryActivity activity, float dx) {
        View card = activity.findViewById(R.id.battery_adver_fl);
        int[] at = new int[2];
        card.getLocationOnScreen(at);
        // The drag starts at the card's centre in screen coordinates and keeps that height, so
        // only the horizontal offset dx changes.
        float x = at[0] + card.getWidth() / 2f;
        drag(activity.getWindow().getDecorView(), x, x + dx, at[1] + card.getHeight() / 2f);
    }

    /**
     * The ring is drawn into a bitmap and the pixel 3 px below the top centre is sampled, which is
     * where the arc begins; real pixels exist only in native graphics mode.
     */
    private static int ringColourAtTop(BatteryActivity activity) {
        View ring = activity.findViewById(R.id.battery_percent_pb);
        Bitmap bitmap = Bitmap.createBitmap(ring.getWidth(), ring.getHeight(), Bitmap.Config.ARGB_8888);
        ring.draw(new Canvas(bitmap));
        return bitmap.getPixel(ring.getWidth() / 2, 3);
    }

    private static int digitShown(BatteryActivity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * The array is indexed by digit value, so DIGITS[7] is the image for 7.
     */
    private static final int[] DIGITS = {R.drawable.battery_clock_digit_0, R.drawable.battery_clock_digit_1,
                    R.drawable.battery_clock_digit_2, R.drawable.battery_clock_digit_3,
                    R.drawable.battery_clock_digit_4, R.drawable.battery_clock_digit_5,
                    R.drawable.battery_clock_digit_6, R.drawable.battery_clock_digit_7,
                    R.drawable.battery_clock_digit_8, R.drawable.battery_clock_digit_9};

    @Test
    public void screenOffOpensLockScreenOnlyWhileChargingAndRunning() {
        BatteryService.start(app, "1002262");
        // The service is created and given one start command, so its receivers are registered for
        // the broadcasts below.
        org.robolectric.android.controller.ServiceController<BatteryService> service =
                        Robolectric.buildService(BatteryService.class).create().startCommand(0, 1);
        // A screen-off while discharging opens nothing.
        battery(60, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(10);
        assertNull(shadowOf(app).getNextStartedActivity());

        // A screen-off while charging over USB opens BatteryActivity with FLAG_ACTIVITY_NEW_TASK,
        // which a start from a non-activity context needs.
        battery(60, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(10);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(BatteryActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Once the service is destroyed, screen-off opens nothing, even though the last battery
        // state was charging.
        service.destroy();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(10);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void showsClockPercentRingAndTimeToFull() {
        // In 24-hour mode the hour digits are the tens and units of HOUR_OF_DAY; for example,
        // 14:05 shows 1, 4, 0 and 5.
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
        BatteryActivity activity = launch();
        Calendar now = Calendar.getInstance();
        assertEquals(DIGITS[now.get(Calendar.HOUR_OF_DAY) / 10], digitShown(activity, R.id.widget_weather_clock_hour1));
        assertEquals(DIGITS[now.get(Calendar.HOUR_OF_DAY) % 10], digitShown(activity, R.id.widget_weather_clock_hour2));
        assertEquals(DIGITS[now.get(Calendar.MINUTE) / 10], digitShown(activity, R.id.widget_weather_clock_minute1));
        assertEquals(DIGITS[now.get(Calendar.MINUTE) % 10], digitShown(activity, R.id.widget_weather_clock_minute2));
        String weekday = new java.text.SimpleDateFormat("EEEE", java.util.Locale.ENGLISH).format(now.getTime());
        assertTrue(((TextView) activity.findViewById(R.id.widget_weather_clock_date)).getText().toString().endsWith(weekday));

        // At 57 % and discharging, the percent is shown, the time to full is hidden, and the top
        // of the ring is green.
        battery(57, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        TextView percent = (TextView) activity.findViewById(R.id.battery_percent_tv);
        assertEquals("57%", percent.getText().toString());
        assertEquals(View.VISIBLE, percent.getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.battery_time_tv).getVisibility());
        assertEquals(app.getResources().getColor(R.color.battery_charging_color_green), ringColourAtTop(activity));

        // At 8 % and charging on AC, the charge indicator replaces the percent, the top of the
        // ring turns red, and the time to full is shown.
        battery(8, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.battery_charge).getVisibility());
        assertEquals(View.GONE, percent.getVisibility());
        assertEquals(app.getResources().getColor(R.color.battery_charging_color_red), ringColourAtTop(activity));
        TextView time = (TextView) activity.findViewById(R.id.battery_time_tv);
        // 6293 s is 1 h 44 min 53 s, so the pattern accepts 1 h 44 m with an optional leading zero
        // and any spacing; the seconds are dropped.
        assertEquals(View.VISIBLE, time.getVisibility());
        // AC from 8 %: (3967350 s + uptime) / (50 + 8) * 92 / 1000 = 6293 s.
        assertTrue(time.getText().toString(), time.getText().toString().matches("0?1\\s*h\\s*44\\s*m"));
    }

    @Test
    public void twelveHourClockShowsTwelveAfterMidnight() {
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "12");
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset brings local time to hour 0: a UTC hour of 9 gives GMT+15, and 9 + 15 wraps
        // to 0; a UTC hour of 0 gives GMT+0.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+" + (24 - utcHour) % 24));
        BatteryActivity activity = launch();
        // Hour 0 on a 12-hour clock is shown as 12, so the digits are 1 and 2.
        assertEquals(R.drawable.battery_clock_digit_1, digitShown(activity, R.id.widget_weather_clock_hour1));
        assertEquals(R.drawable.battery_clock_digit_2, digitShown(activity, R.id.widget_weather_clock_hour2));
    }

    @Test
    public void stageTapShowsItsTipForThreeSeconds() {
        BatteryActivity activity = launch();
        // Tapping the trickle stage opens a popup with the trickle text, and it is gone once 3.1 s
        // of looper time have passed.
        activity.findViewById(R.id.battery_progress_trickle).performClick();
        PopupWindow tip = shadowOf(app).getLatestPopupWindow();
        assertTrue(tip.isShowing());
        assertEquals(app.getString(R.string.battery_trickle_text),
                        ((TextView) tip.getContentView().findViewById(R.id.battery_toast_tv)).getText().toString());
        idle(3100);
        assertFalse(tip.isShowing());
    }

    @Test
    public void swipeRightFinishesButShortSwipeDoesNot() {
        BatteryActivity activity = launch();
        View root = activity.getWindow().getDecorView();
        // A 40 px drag leaves the screen open, while a drag across nearly the full width finishes
        // it.
        drag(root, 20, 60, 100);
        assertFalse(activity.isFinishing());
        drag(root, 20, root.getWidth() - 20, 100);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsPanelTurnsLockScreenOff() {
        // The panel tests depend on settings being enabled in AppConfig.
        assertTrue(AppConfig.SETTINGS_ENABLED);
        // The lock flag is stored as on, so the panel's switch starts checked.
        LockPrefs.putBoolean(app, "settings_battery_lock_key", true);
        BatteryActivity activity = launch();
        activity.findViewById(R.id.battery_settings_iv).performClick();
        // The 500 ms idle lets the fragment transaction and its animation run before the panel is
        // looked up.
        idle(500);
        Fragment panel = activity.getSupportFragmentManager().findFragmentByTag(BatterySettingsFragment.TAG);
        assertTrue(panel.isVisible());
        View root = activity.getWindow().getDecorView();
        // While the panel is showing, a full-width swipe does not finish the screen.
        drag(root, 20, root.getWidth() - 20, 100);
        assertFalse(activity.isFinishing());

        CompoundButton lockSwitch = (CompoundButton) panel.getView().findViewById(R.id.battery_settings_lock_switch);
        assertTrue(lockSwitch.isChecked());
        // Unchecking the lock switch stores false, stops BatteryService and finishes the lock
        // screen.
        lockSwitch.performClick();
        assertFalse(LockPrefs.getBoolean(app, "settings_battery_lock_key", true));
        assertEquals(BatteryService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsPanelCloseGivesBackTheSwipe() {
        BatteryActivity activity = launch();
        activity.findViewById(R.id.battery_settings_iv).performClick();
        idle(500);
        Fragment panel = activity.getSupportFragmentManager().findFragmentByTag(BatterySettingsFragment.TAG);
        // Closing the panel removes the fragment, after which the full-width swipe finishes the
        // screen again.
        panel.getView().findViewById(R.id.battery_settings_close).performClick();
        idle(500);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(BatterySettingsFragment.TAG));
        View root = activity.getWindow().getDecorView();
        drag(root, 20, root.getWidth() - 20, 100);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dismissedAdCardStaysHiddenForTheHideDuration() {
        BatteryActivity activity = launch();
        View card = activity.findViewById(R.id.battery_adver_fl);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertTrue(((TextView) activity.findViewById(R.id.common_ad_title_text)).getText().toString().startsWith("Ad for"));

        // The time is taken before the drag, so the stored dismissal time must be the same or
        // later.
        long before = System.currentTimeMillis();
        // Dragging left by half the card's width dismisses it: the card is hidden, the screen
        // stays open, the dismissal time is stored and a toast names the one-day hide.
        dragCard(activity, -card.getWidth() / 2f);
        assertEquals(View.GONE, card.getVisibility());
        assertFalse(activity.isFinishing());
        assertTrue(LockPrefs.getLong(app, "ADVER_SHOW_TIME_KEY", 0) >= before);
        assertEquals("No ads on the lock screen for 1 day(s)", ShadowToast.getTextOfLatestToast());

        // A new launch within the day keeps the card hidden.
        assertEquals(View.GONE, launch().findViewById(R.id.battery_adver_fl).getVisibility());

        // A stored time one day and one second ago is past the hide duration, so the card shows
        // again.
        LockPrefs.putLong(app, "ADVER_SHOW_TIME_KEY", System.currentTimeMillis() - AlarmManager.INTERVAL_DAY - 1000);
        assertEquals(View.VISIBLE, launch().findViewById(R.id.battery_adver_fl).getVisibility());
    }

    @Test
    public void draggingAdCardRightOpensTheAdWithoutLeavingOrHidingAds() {
        BatteryActivity activity = launch();
        View card = activity.findViewById(R.id.battery_adver_fl);
        // Dragging right by half the width stores no dismissal time, so the key keeps its default
        // of 0, and the screen stays open.
        dragCard(activity, card.getWidth() / 2f);
        assertFalse(activity.isFinishing());
        assertEquals(0, LockPrefs.getLong(app, "ADVER_SHOW_TIME_KEY", 0));
        // The click reloads the ad, so the card comes back in place.
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(0f, card.getTranslationX(), 0f);
    }
}
