/*
 * Robolectric tests of the deep boost run from the power-protect screen, built on helpers imported
 * from PowerProtectActivityTest and BoostServiceTest. The main test ticks two rows and starts the
 * boost. It then plays the system's part by showing the accessibility service fake settings
 * windows, and checks that the service clicks force stop and OK, moves to the next app, and goes
 * back on a page with nothing to stop. It also checks that the saved minutes reach the overlay,
 * the screen, the settings, an EventBus event and the database. The other tests cover the restart
 * after a grant made from a settings visit, and the check that reads the accessibility settings.
 */
package com.talvivia.android.boostlibrary.deepboost;

import static com.talvivia.android.boostlibrary.boost.BoostServiceTest.idleUntil;
import static com.talvivia.android.solo.battery.powerprotect.PowerProtectActivityTest.done;
import static com.talvivia.android.solo.battery.powerprotect.PowerProtectActivityTest.open;
import static com.talvivia.android.solo.battery.powerprotect.PowerProtectActivityTest.rows;
import static com.talvivia.android.solo.battery.powerprotect.PowerProtectActivityTest.running;
import static com.talvivia.android.solo.battery.powerprotect.PowerProtectActivityTest.text;
import static com.talvivia.android.solo.battery.powerprotect.PowerProtectActivityTest.tick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.talvivia.android.boostlibrary.util.AccessibilityHelper;
import com.talvivia.android.boostlibrary.utils.AccessibilityChecker;
import com.talvivia.android.solo.battery.R;
import com.talvivia.android.solo.battery.SoloBatteryApplication;
import com.talvivia.android.solo.battery.boost.event.BoostEvent;
import com.talvivia.android.solo.battery.common.utils.AppSettings;
import com.talvivia.android.solo.battery.dao.AppUseage;
import com.talvivia.android.solo.battery.dao.DatabaseManager;
import com.talvivia.android.solo.battery.deepscan.view.impl.DeepScanActivity;
import com.talvivia.android.solo.battery.powerprotect.view.impl.PowerProtectActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeepBoostTest {
    /**
     * Package and class of DeepBoost in the form that grant writes into the enabled-services
     * setting.
     */
    private static final String OURS =
            "com.talvivia.android.solo.battery/com.talvivia.android.boostlibrary.deepboost.DeepBoost";

    private Application app;
    private BoostEvent event;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Every test starts from an empty AppUseage table, so one test's rows cannot show up in
        // another.
        DatabaseManager.getInstance().getDaoSession().getAppUseageDao().deleteAll();
        // A settings visit marked by an earlier test's dialog.
        AccessibilityHelper.takeSettingsOpened();
    }

    /**
     * Keeps the last BoostEvent seen while this test object is registered on the default EventBus.
     */
    @Subscribe
    public void onBoost(BoostEvent boostEvent) {
        event = boostEvent;
    }

    /**
     * Both values matter: the ACCESSIBILITY_ENABLED switch and the list of services, as the last
     * test shows.
     */
    private void grant(int enabled, String services) {
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, enabled);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, services);
    }

    /** Shows the service a settings window with one button and tells it the window changed. */
    private static AccessibilityNodeInfo show(DeepBoost service, String buttonId, boolean enabled) {
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        AccessibilityNodeInfo button = AccessibilityNodeInfo.obtain();
        button.setViewIdResourceName(buttonId);
        button.setEnabled(enabled);
        shadowOf(root).addChild(button);
        shadowOf(service).setRootInActiveWindow(root);
        // The window-state event is what prompts the service to look at the root just set; the
        // button is returned so its performed actions can be checked.
        service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED));
        return button;
    }

    private View overlay() {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            // The boost overlay is the attached window that contains fps_surface; the method
            // returns null when there is none.
            if (view.findViewById(R.id.fps_surface) != null) {
                return view;
            }
        }
        return null;
    }

    private String nextDetailsPage() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // The data is a package URI, so its scheme-specific part is the package name, e.g.
        // com.example.mail.
        return intent.getData().getSchemeSpecificPart();
    }

    @Test
    public void deepBoostForceStopsThePickedAppsAndShowsAndStoresTheMinutes() throws Exception {
        grant(1, OURS);
        running("com.example.mail", 60, -1L, "com.example.game", 40, -1L);
        final PowerProtectActivity activity = open();
        // Ticks the first two rows, so both apps are picked.
        tick(activity, 0);
        tick(activity, 1);
        List<AppUseage> rows = rows(activity);
        // The expected saving is the sum of the two picked rows' rank values.
        int minutes = rows.get(0).rank + rows.get(1).rank;
        // Stored times must be no earlier than this, which shows they were written during the run.
        long before = System.currentTimeMillis();
        // Registered before done, so the event that the boost posts is caught.
        EventBus.getDefault().register(this);

        // Starting the boost adds the overlay window and opens the details page of the first
        // picked app.
        done(activity);
        final View overlay = overlay();
        assertTrue(overlay.isAttachedToWindow());
        assertEquals("com.example.mail", nextDetailsPage());
        DeepBoost service = Robolectric.setupService(DeepBoost.class);
        // An enabled force-stop button must receive a click.
        AccessibilityNodeInfo forceStop = show(service, "com.android.settings:id/force_stop_button", true);
        assertTrue(shadowOf(forceStop).getPerformedActions().contains(AccessibilityNodeInfo.ACTION_CLICK));
        // button1 is the dialog's positive button; clicking it confirms the stop.
        AccessibilityNodeInfo ok = show(service, "android:id/button1", true);
        assertTrue(shadowOf(ok).getPerformedActions().contains(AccessibilityNodeInfo.ACTION_CLICK));
        // Half a second lets the next app's details page open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("com.example.game", nextDetailsPage());
        // Already stopped: its button is disabled, so the page is only left.
        assertTrue(shadowOf(show(service, "com.android.settings:id/force_stop_button", false)).getPerformedActions().isEmpty());
        // Two global actions in all, the second of them BACK.
        assertEquals(2, shadowOf(service).getGlobalActionsPerformed().size());
        assertEquals(AccessibilityService.GLOBAL_ACTION_BACK, (int) shadowOf(service).getGlobalActionsPerformed().get(1));

        // The app name hides when the run ends, and that happens asynchronously, so it is polled.
        idleUntil(() -> overlay.findViewById(R.id.power_protect_deep_boost_app_name).getVisibility() == View.GONE);
        assertEquals(String.valueOf(minutes), text(overlay, R.id.power_protect_deep_boost_save_time));
        // After another 2.5 s the screen itself shows the same minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(String.valueOf(minutes), text(activity, R.id.power_protect_deep_boost_save_time));
        AppSettings settings = ((SoloBatteryApplication) app).getAppComponent().provideAppSettings();
        // The saving is stored as the last deep-save time, sent in the event, and the boost time
        // is stamped no earlier than before.
        assertEquals(minutes, settings.getLastDeepSaveTime());
        assertEquals(minutes, event.savedMinutes);
        assertTrue(settings.getLastBoostTime() >= before);
        // The first app's database row gets its boost time written later, so it is polled as well.
        idleUntil(() -> DatabaseManager.getInstance().getDaoSession().getAppUseageDao().loadAll().get(0).getLastBoostTime() >= before);
        // Unregistered before the rest, so a later event cannot replace the one already checked.
        EventBus.getDefault().unregister(this);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Half a second later the screen starts PowerProtectActivity again.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(PowerProtectActivity.class.getName(), restart.getComponent().getClassName());
        // Another 2 s and the overlay is gone, while the activity is still live.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(overlay.isAttachedToWindow());
        assertFalse(activity.isFinishing());

        // The result's start button leads to DeepScanActivity and finishes this screen.
        activity.findViewById(R.id.boost_result_start_function).performClick();
        assertEquals(DeepScanActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantFromTheAppsSettingsVisitRestartsTheScreen() throws Exception {
        // No running apps are needed for this test.
        running();
        PowerProtectActivity activity = open();
        DeepBoost service = Robolectric.setupService(DeepBoost.class);

        // A connect with no settings visit marked starts nothing.
        service.onServiceConnected();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Marking a visit from the activity makes the next connect restart PowerProtectActivity.
        AccessibilityHelper.onSettingsOpened(activity);
        service.onServiceConnected();
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(PowerProtectActivity.class.getName(), restart.getComponent().getClassName());
        // Exactly these two flags, so an existing screen on top is reused rather than stacked
        // again.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, restart.getFlags());
    }

    @Test
    public void grantedOnlyWithTheSwitchOnAndOurServiceListed() {
        // Switch off: not granted, even though our service is listed.
        grant(0, OURS);
        assertFalse(AccessibilityChecker.isGranted(app));
        // Switch on but only another service listed: not granted.
        grant(1, "com.example.reader/.ReaderService");
        assertFalse(AccessibilityChecker.isGranted(app));
        // A colon-separated list with ours second is granted, so the whole list is searched.
        grant(1, "com.example.reader/.ReaderService:" + OURS);
        assertTrue(AccessibilityChecker.isGranted(app));
    }
}
