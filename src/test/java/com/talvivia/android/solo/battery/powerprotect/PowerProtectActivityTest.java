/*
 * Robolectric tests of the power-protect screen, which scans running apps, ranks them by
 * foreground use and lets the user tick apps to deep-boost, together with public helpers other
 * tests reuse. running() seeds what the scan reads: the process list, foreground usage events, and
 * AppUseage rows that hold each package's last deep-boost time; it also makes BoostService
 * bindable. open() builds the activity and waits for the result container, and then rows(), tick()
 * and done() read the adapter's data and press the row checkboxes and the done button. setUp
 * empties the AppUseage table so rows from one test never reach the next.
 */
package com.talvivia.android.solo.battery.powerprotect;

import static com.talvivia.android.boostlibrary.boost.BoostServiceTest.idleUntil;
import static com.talvivia.android.boostlibrary.boost.BoostServiceTest.process;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talvivia.android.boostlibrary.boost.BoostService;
import com.talvivia.android.solo.battery.R;
import com.talvivia.android.solo.battery.dao.AppUseage;
import com.talvivia.android.solo.battery.dao.DatabaseManager;
import com.talvivia.android.solo.battery.powerprotect.adapter.CheckBoxBinder;
import com.talvivia.android.solo.battery.powerprotect.view.impl.PowerProtectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PowerProtectActivityTest {

    /**
     * Running apps, each pkg with its foreground count of the last day and the time of its last
     * deep boost (-1: never), stored as usage rows; plus the system UI, which the scan skips.
     */
    public static void running(Object... pkgCountBoost) {
        Application app = RuntimeEnvironment.getApplication();
        UsageStatsManager usm = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        // The system UI process is always added first, so every scan meets a process it has to
        // skip; called with no arguments, it is the only process, which gives the empty case.
        processes.add(process("com.android.systemui", "com.android.systemui"));
        long now = System.currentTimeMillis();
        // Arguments come in triples of String package, Integer count and Long boost time; a wrong
        // type throws ClassCastException, and a length that is not a multiple of three throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pkgCountBoost.length; i += 3) {
            String pkg = (String) pkgCountBoost[i];
            processes.add(process(pkg, pkg));
            for (int n = 0; n < (Integer) pkgCountBoost[i + 1]; n++) {
                // Each event is placed one millisecond apart, starting a second ago, so the count
                // of events well inside the last day equals the given count; for example, 3 gives
                // events at now-1000, now-1001 and now-1002.
                shadowOf(usm).addEvent(pkg, now - 1000 - n, UsageEvents.Event.MOVE_TO_FOREGROUND);
            }
            DatabaseManager.getInstance().getDaoSession().getAppUseageDao()
                    .insert(new AppUseage(null, 0, pkg, false, 1, 0, (Long) pkgCountBoost[i + 2]));
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
        // Binding to the BoostService component returns the binder of a real service built by
        // Robolectric, so the screen's bind call connects.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BoostService.class),
                Robolectric.setupService(BoostService.class).onBind(null));
    }

    /** Opens the screen as the app does and waits until the list is shown. */
    public static PowerProtectActivity open() throws Exception {
        final PowerProtectActivity activity = Robolectric.buildActivity(PowerProtectActivity.class).setup().get();
        idleUntil(() -> activity.findViewById(R.id.power_scan_result_contianer).getVisibility() == View.VISIBLE);
        return activity;
    }

    public static List<AppUseage> rows(PowerProtectActivity activity) {
        // getData() returns the row objects the list shows, and ticking a checkbox changes these
        // same objects, as pickSumsCheckedMinutes checks through isBlock().
        return ((CheckBoxBinder) ((RecyclerView) activity.findViewById(R.id.power_protect_recycler_view))
                .getAdapter()).getData();
    }

    /** Ticks the checkbox of a shown row. */
    public static void tick(PowerProtectActivity activity, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.power_protect_recycler_view);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so only
        // shown rows can be ticked; any other position throws NullPointerException.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.power_protect_item_check)
                .performClick();
    }

    /** Taps the done button; its click debouncing re-arms on the next main-looper turn. */
    public static void done(PowerProtectActivity activity) {
        activity.findViewById(R.id.power_protect_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    @Before
    public void setUp() {
        // The table lives in the app's database and would otherwise keep rows inserted by an
        // earlier test.
        DatabaseManager.getInstance().getDaoSession().getAppUseageDao().deleteAll();
    }

    @Test
    public void ranksByUsageSkippingRecentBoostsAndSmallShares() throws Exception {
        long tenMinutesAgo = System.currentTimeMillis() - 10 * 60 * 1000L;
        long hourAgo = System.currentTimeMillis() - 60 * 60 * 1000L;
        // The total of 200 in the comment below leaves out news's 50, so a boost ten minutes ago
        // removes an app before shares are taken, while mail's boost an hour ago does not.
        running("com.example.chat", 19, -1L, "com.example.mail", 120, hourAgo, "com.example.news", 50, tenMinutesAgo,
                "com.example.game", 60, -1L, "com.example.tiny", 1, -1L);
        PowerProtectActivity activity = open();

        List<String> shown = new ArrayList<>();
        for (AppUseage row : rows(activity)) {
            shown.add(row.getPackageName());
            // Every shown row carries a rank of at least 1; pickSumsCheckedMinutes sums these
            // ranks for the done label.
            assertTrue(row.rank >= 1);
        }
        // Shares of 200: mail 60 %, game 30 %, chat 9.5 %; tiny 0.5 % drops, news was boosted lately.
        assertEquals(java.util.Arrays.asList("com.example.mail", "com.example.game", "com.example.chat"), shown);
        assertEquals(activity.getString(R.string.power_protect_useage, "3"), text(activity, R.id.power_protect_scan_des));
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.power_protect_recycler_view)).getChildCount());
        // With no row ticked yet, the done button stays disabled.
        assertFalse(activity.findViewById(R.id.power_protect_done).isEnabled());
    }

    @Test
    public void noAppShowsSafe() throws Exception {
        // Only the skipped system UI runs, so the list is empty and the screen shows its
        // no-running view.
        running();
        PowerProtectActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.power_protect_no_running_view).getVisibility());
        assertEquals(activity.getString(R.string.power_protect_useage_safe), text(activity, R.id.power_scan_result_status));
        // In the empty case the done button reads the plain done text and simply finishes the
        // screen.
        assertEquals(activity.getString(R.string.common_done), text(activity, R.id.power_protect_done));
        done(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickSumsCheckedMinutes() throws Exception {
        // Mail and game hold 60 % and 40 % of 100 events, so both are listed.
        running("com.example.mail", 60, -1L, "com.example.game", 40, -1L);
        PowerProtectActivity activity = open();
        List<AppUseage> rows = rows(activity);

        tick(activity, 0);
        tick(activity, 1);
        assertTrue(rows.get(0).isBlock() && rows.get(1).isBlock());
        View done = activity.findViewById(R.id.power_protect_done);
        // The done label shows the sum of the ranks of the ticked rows, and the button is enabled
        // once any row is ticked.
        assertEquals(activity.getString(R.string.power_protect_done, String.valueOf(rows.get(0).rank + rows.get(1).rank)),
                text(activity, R.id.power_protect_done));
        assertTrue(done.isEnabled());

        // Ticking both rows again unticks them, which sets the label back to 0 and disables the
        // button.
        tick(activity, 0);
        tick(activity, 1);
        assertEquals(activity.getString(R.string.power_protect_done, "0"), text(activity, R.id.power_protect_done));
        assertFalse(done.isEnabled());
    }

    @Test
    public void withoutGrantTheDialogCancelsOrOpensTheSettings() throws Exception {
        running("com.example.mail", 60, -1L);
        PowerProtectActivity activity = open();
        tick(activity, 0);

        // Without the accessibility grant, done opens a dialog instead of boosting; cancelling
        // closes it and starts nothing.
        done(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.boost_accessibility_dialog_cancel_txt).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // done() idled the looper, so the debounced button accepts this second tap.
        done(activity);
        dialog = ShadowDialog.getLatestDialog();
        // OK closes the dialog, opens the system accessibility settings and adds a guide banner
        // through the window manager, and the banner attaches after the looper runs.
        dialog.findViewById(R.id.boost_accessibility_dialog_ok_btn).performClick();
        assertFalse(dialog.isShowing());
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, settings.getAction());
        View guide = guideBanner();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(guide.isAttachedToWindow());

        // The user switches the service on: the guide goes.
        ContentResolver resolver = activity.getContentResolver();
        // The enabled-services value is a flattened component name, package and class joined by a
        // slash; sending a change notice on that setting's URI is what makes the screen react and
        // remove the banner.
        Settings.Secure.putInt(resolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "com.talvivia.android.solo.battery/com.talvivia.android.boostlibrary.deepboost.DeepBoost");
        resolver.notifyChange(Settings.Secure.getUriFor(Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(guide.isAttachedToWindow());
    }

    private static View guideBanner() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        // Every view added through the window manager is scanned, and the first one holding the
        // finger image is returned, or null if there is none, in which case the caller's
        // isAttachedToWindow check throws.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (view.findViewById(R.id.accessibility_finger_img) != null) {
                return view;
            }
        }
        return null;
    }
}
