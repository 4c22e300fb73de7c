package com.talvivia.android.library.powerlibrary.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;

import com.talvivia.android.library.powerlibrary.model.PowerUsageEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PowerMonitorTest {

    private static ActivityManager.RunningAppProcessInfo process(int pid, int uid, int importance) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.pid = pid;
        info.uid = uid;
        info.importance = importance;
        info.pkgList = new String[]{"uid" + uid};
        return info;
    }

    @Test
    public void launchEntriesGiveEachUidsUseSinceThePreviousCall() {
        Context app = RuntimeEnvironment.getApplication();
        int foreground = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        int cached = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(
                process(-2, 10050, foreground), process(-3, 10050, cached), process(-4, 10060, cached)));
        PowerMonitor monitor = new PowerMonitor(app);
        monitor.sample();
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        monitor.sample();

        PowerUsageEntry[] entries = monitor.getLaunchEntries(0, 0);
        assertEquals(2, entries.length);
        PowerUsageEntry mail = entries[0].uid == 10050 ? entries[0] : entries[1];
        PowerUsageEntry game = entries[0].uid == 10060 ? entries[0] : entries[1];
        assertEquals(5000, mail.runtime);
        assertEquals(5000, game.runtime);
        // only the foreground uid draws the screen share; no /proc data for these pids
        assertTrue(mail.power > 0);
        assertEquals(0, game.power);
        assertEquals(0, monitor.getLaunchEntries(0, 0).length);
        // the totals since the start stay
        assertEquals(5000, monitor.query("uid10050", 2));
    }
}
