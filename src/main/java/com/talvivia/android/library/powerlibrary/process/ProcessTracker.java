package com.talvivia.android.library.powerlibrary.process;

import android.app.ActivityManager;
import android.os.Process;

import java.util.Arrays;
import java.util.BitSet;
import java.util.List;

/**
 * Compares the uids of foreground app processes with those seen on the previous call.
 * When one uid appeared and another disappeared since then, both are marked, and the
 * highest current uid that is marked is returned.
 */

public class ProcessTracker {
    private ActivityManager activityManager;
    // pre-allocate
    int count = 0;
    int prevCount = 0;
    int[] prevPids = new int[10];
    int[] pids = new int[10];
    private BitSet keptPids = new BitSet(65536);

    public ProcessTracker(ActivityManager mActivityManager) {
        // our own uid is always marked
        keptPids.set(Process.myUid());
        activityManager = mActivityManager;
    }

    public int pickPidToKill() {
        final UidResolver pidResolver = UidResolver.getInstance();
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();

        final int[] theOldPids = prevPids; // reused object
        prevPids = pids; // alias
        prevCount = count;
        // Swaps buffers: the array just filled becomes prevPids, and pids reuses the older array
        // unless more processes are running than it can hold.
        pids = theOldPids.length < processes.size() ? new int[processes.size()] : theOldPids;
        count = 0;
        for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                int uid = pidResolver.getUid(processInfo.pid);
                // System uids and uids of 65536 or more are skipped, which keeps BitSet indices
                // within the preallocated bits.
                if (Process.FIRST_APPLICATION_UID <= uid && uid < 65536) {
                    pids[count++] = uid;
                }
            }
        }
        // sorted so both lists can be merged below
        Arrays.sort(pids, 0, count);

        int _new = 0;
        int _old = 0;
        int justStarted = -1;// last uid present now but not before
        int justKilled = -1;// last uid present before but not now
        while (_new < count && _old < prevCount) {
            if (pids[_new] == prevPids[_old]) {// stay unchanged
                _new++;
                _old++;
            } else if (pids[_new] < prevPids[_old]) {
                justStarted = pids[_new];
                _new++;
            } else { //> old
                justKilled = prevPids[_old];
                _old++;
            }
        }
        if (_new < count) {
            justStarted = pids[_new];
        }
        if (_old < prevCount) {
            justKilled = prevPids[_old];
        }

        // Marks only when one uid came and another went. For example, previous [10050, 10060] and
        // now [10050, 10070] give justKilled 10060 and justStarted 10070; both are marked and
        // 10070 is returned.
        if (justStarted != -1 && justKilled != -1) {
            keptPids.set(justStarted);
            keptPids.set(justKilled);
        }

        // pids is ascending, so the first marked uid from the end is the highest.
        for (int i = count - 1; i >= 0; i--) {
            if (keptPids.get(pids[i])) {
                return pids[i];
            }
        }
        // Reached when no current uid is marked, including when none passed the filter.
        return Process.SYSTEM_UID;
    }
}
