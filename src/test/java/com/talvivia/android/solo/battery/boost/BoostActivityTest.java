/*
 * Runs the boost screen under Robolectric against a seeded process list and a real BoostService,
 * and reads its results through the shared AppSettings. setUp gives the shadowed ActivityManager
 * three running processes, binds BoostService, and takes the settings the tests seed before
 * opening and read back afterwards. open() stops short of visible(), so a test can check the scan
 * list before the animation, the kill and the result run. One test follows a full boost through
 * its stored savings, result page and next screen. The other seeds a recent boost and expects the
 * result at once with nothing killed.
 */
package com.talvivia.android.solo.battery.boost;

import static com.talvivia.android.boostlibrary.boost.BoostServiceTest.idleUntil;
import static com.talvivia.android.boostlibrary.boost.BoostServiceTest.process;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talvivia.android.boostlibrary.boost.BoostService;
import com.talvivia.android.solo.battery.R;
import com.talvivia.android.solo.battery.SoloBatteryApplication;
import com.talvivia.android.solo.battery.background.service.impl.BatteryStatisticsService;
import com.talvivia.android.solo.battery.boost.view.impl.BoostActivity;
import com.talvivia.android.solo.battery.common.utils.AppSettings;
import com.talvivia.android.solo.battery.common.utils.BatteryUtils;
import com.talvivia.android.solo.battery.powerprotect.view.impl.PowerProtectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BoostActivityTest {

    private Application app;
    private ActivityManager am;
    private AppSettings settings;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The scan list is later expected to hold two of these three, and the game's package is
        // expected to be the one the kill reaches last.
        shadowOf(am).setProcesses(Arrays.asList(
                process("com.example.mail", "com.example.mail"),
                process("com.android.systemui", "com.android.systemui"),
                process("com.example.game", "com.example.game")));
        // Binding to BoostService inside this app yields the binder of a fully created service, so
        // the screen's bindService call is connected to working code.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BoostService.class),
                Robolectric.setupService(BoostService.class).onBind(null));
        // Taken from the application's component. The tests seed it before the screen opens and
        // read back what the screen stored.
        settings = ((SoloBatteryApplication) app).getAppComponent().provideAppSettings();
    }

    /** Created but not yet visible, so that the boost can be seen at its stages. */
    private ActivityController<BoostActivity> open() {
        Intent intent = new Intent(app, BoostActivity.class).putExtra("BOOST_ACTIVITY_OPEN_CHANNEL_KEY", 1);
        // postCreate and resume finish the steps the scan needs to start. visible() is left to the
        // caller.
        return Robolectric.buildActivity(BoostActivity.class, intent).create().start().postCreate(null).resume();
    }

    @Test
    public void listsKillsAndStoresTheBoost() throws Exception {
        // Taken before opening, so the stored last boost time can be checked to come from this
        // run.
        long before = System.currentTimeMillis();
        settings.setLastDeepSaveTime(45); // minutes an earlier deep boost saved
        ActivityController<BoostActivity> controller = open();
        BoostActivity activity = controller.get();
        final RecyclerView grid = (RecyclerView) activity.findViewById(R.id.power_scan_recycler_view);
        // idleUntil runs the looper until the scan list shows its two rows. At that stage the
        // status text is the system-scan description.
        idleUntil(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(activity.getString(R.string.boost_scan_description_system),
                ((TextView) activity.findViewById(R.id.power_scan_status)).getText().toString());

        // Once shown, the looper runs the ring's frames and with them the kill and the result.
        controller.visible();
        // A stored boost time no older than this run shows the boost's bookkeeping has run, so the
        // kill and the saving can be checked next.
        idleUntil(() -> settings.getLastBoostTime() >= before);
        // The shadow keeps only the last package passed to killBackgroundProcesses, so this checks
        // that the game was the last one killed.
        assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
        assertTrue(settings.getLastSaveTime() > 0);

        // Five seconds of looper time let the list empty out and the result page appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.result_root_view).getVisibility());
        // The counted-up time left is the estimate with every stored saving in it.
        int level = BatteryStatisticsService.getBatteryLevel();
        // The new saving plus the 45 deep minutes seeded above. For example, at level 50 with a
        // saving of 30, the 75 extra minutes turn 12 h 19 m into 13 h 34 m.
        int extra = settings.getLastSaveTime() + settings.getLastDeepSaveTime();
        assertEquals(Integer.parseInt(BatteryUtils.getDrainHourPart(level, extra)), number(activity, R.id.boost_power_time_left_before_hour));
        assertEquals(Integer.parseInt(BatteryUtils.getDrainMinutePart(level, extra)), number(activity, R.id.boost_power_time_left_before_minute));
        // The result page's start button must lead to the power-protect screen.
        activity.findViewById(R.id.boost_result_start_function).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // re-arms ButterKnife's shared click debounce
        assertEquals(PowerProtectActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Parses a counted-up number from a text view. Anything but digits makes parseInt throw and
     * fails the test.
     */
    private static int number(BoostActivity activity, int id) {
        return Integer.parseInt(((TextView) activity.findViewById(id)).getText().toString());
    }

    @Test
    public void withinThirtyMinutesShowsBestWithoutScanning() {
        // Ten minutes ago, inside the thirty-minute window in which the screen skips the scan.
        settings.setLastBoostTime(System.currentTimeMillis() - 10 * 60 * 1000L);
        BoostActivity activity = open().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(activity.getString(R.string.main_batery_status_des_best),
                ((TextView) activity.findViewById(R.id.boost_power_time_left_after_title)).getText().toString());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.power_scan_recycler_view)).getAdapter().getItemCount());
        // Null means killBackgroundProcesses was never called in this test.
        assertNull(shadowOf(am).getBackgroundPackage());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.result_root_view).getVisibility());
    }
}
