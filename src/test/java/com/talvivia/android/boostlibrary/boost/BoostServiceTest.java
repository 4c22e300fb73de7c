/*
 * Robolectric tests of BoostService. One feeds a fake process list to scanProcesses and records
 * each listener callback as a string; the other feeds usage events to toAppUseages and checks the
 * counts. idleUntil is public static because DeepBoostTest imports it.
 */
package com.talvivia.android.boostlibrary.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Looper;

import com.talvivia.android.boostlibrary.model.AppProcessInfo;
import com.talvivia.android.boostlibrary.process.ProcessKiller;
import com.talvivia.android.solo.battery.common.constants.SystemPackageWhitelist;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BoostServiceTest {

    /** A running process; with no packages its name stands for its package. */
    public static ActivityManager.RunningAppProcessInfo process(String name, String... pkgs) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.processName = name;
        // A null pkgList is how this helper builds a process known only by its name, such as
        // com.example.game:remote.
        info.pkgList = pkgs.length == 0 ? null : pkgs;
        return info;
    }

    /** Gives the service's worker thread real time while the main looper runs 50 ms steps. */
    public static void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // A five-second wall-clock limit, so a scan that never finishes fails the test instead of
        // hanging it.
        long end = System.nanoTime() + 5_000_000_000L;
        while (!done.call()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out");
            // A real sleep lets the background thread run, since idling the looper does not
            // advance it.
            Thread.sleep(2);
            // Advancing the main looper 50 ms delivers the callbacks that the worker posted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void scanSkipsWhitelistOnePackageOnceOnMainThread() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Four processes: mail's two share one package and must count once, com.android.phone is
        // expected to be skipped as whitelisted, and the game process has no package list, so its
        // name without the :remote suffix must stand for it.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(
                process("com.example.mail", "com.example.mail"),
                process("com.android.phone", "com.android.phone"),
                process("com.example.game:remote"),
                process("com.example.mail:sync", "com.example.mail")));
        BoostService service = Robolectric.setupService(BoostService.class);
        final List<String> events = new ArrayList<>();
        service.scanProcesses(new ProcessKiller.ProcessKillListener() {
            @Override public void onBoostStart() {
                // Each callback checks that it runs on the main looper, so a callback made from
                // the worker fails the test.
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                events.add("start");
            }

            @Override public void onBoostProgress(int progress, int total, String packageName) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                events.add(progress + "/" + total + " " + packageName);
            }

            @Override public void onBoostFinished(List<AppProcessInfo> apps) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                events.add("finished " + apps.size());
            }
        }, SystemPackageWhitelist.getPackages());

        // Waits for the final event, which must report two apps.
        idleUntil(() -> events.contains("finished 2"));
        // The whole sequence in order: one start, progress 1/2 and 2/2 for the two kept packages,
        // then finished.
        assertEquals(Arrays.asList("start", "1/2 com.example.mail", "2/2 com.example.game", "finished 2"), events);
    }

    @Test
    public void toAppUseagesCountsForegroundUseOfTheLastDay() {
        Context app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        UsageStatsManager usm = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        // Mail moves to the foreground twice within the last second, with a background move
        // between them.
        shadowOf(usm).addEvent("com.example.mail", now - 1000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        shadowOf(usm).addEvent("com.example.mail", now - 900, UsageEvents.Event.MOVE_TO_BACKGROUND);
        shadowOf(usm).addEvent("com.example.mail", now - 500, UsageEvents.Event.MOVE_TO_FOREGROUND);
        // 48 hours back, outside the last day, so it adds nothing.
        shadowOf(usm).addEvent("com.example.game", now - 2 * 24 * 3600 * 1000L, UsageEvents.Event.MOVE_TO_FOREGROUND);
        BoostService service = Robolectric.setupService(BoostService.class);

        List<AppProcessInfo> result = service.toAppUseages(Arrays.asList(
                info("com.example.mail"), info("com.example.game")));

        // Results keep the input's order: mail's two foreground moves give 2, and the game gives
        // 0.
        assertEquals(2, result.get(0).getUsageCount());
        assertEquals(0, result.get(1).getUsageCount());
    }

    private static AppProcessInfo info(String pkg) {
        AppProcessInfo info = new AppProcessInfo();
        info.setPackageName(pkg);
        return info;
    }
}
