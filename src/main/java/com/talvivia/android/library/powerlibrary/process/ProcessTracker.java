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
    int[] prevUids = new int[10];
    int[] uids = new int[10];
    private BitSet markedUids = new BitSet(65536);

    public ProcessTracker(ActivityManager activityManager) {
        // our own uid is always marked
        markedUids.set(Process.myUid());
        this.activityManager = activityManager;
    }

    public int pickMarkedUid() {
        final UidResolver uidResolver = UidResolver.getInstance();
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();

        final int[] oldUids = prevUids; // reused object
        prevUids = uids; // alias
        prevCount = count;
        // Swaps buffers: the array just filled becomes prevUids, and uids reuses the older array
        // unless more processes are running than it can hold.
        uids = oldUids.length < processes.size() ? new int[processes.size()] : oldUids;
        count = 0;
        for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                int uid = uidResolver.getUid(processInfo.pid);
                // System uids and uids of 65536 or more are skipped, which keeps BitSet indices
                // within the preallocated bits.
                if (Process.FIRST_APPLICATION_UID <= uid && uid < 65536) {
                    uids[count++] = uid;
                }
            }
        }
        // sorted so both lists can be merged below
        Arrays.sort(uids, 0, count);

        int _new = 0;
        int _old = 0;
        int justStarted = -1;// last uid present now but not before
        int justKilled = -1;// last uid present before but not now
        while (_new < count && _old < prevCount) {
            if (uids[_new] == prevUids[_old]) {// stay unchanged
                _new++;
                _old++;
            } else if (uids[_new] < prevUids[_old]) {
                justStarted = uids[_new];
                _new++;
            } else { //> old
                justKilled = prevUids[_old];
                _old++;
            }
        }
        if (_new < count) {
            justStarted = uids[_new];
        }
        if (_old < prevCount) {
            justKilled = prevUids[_old];
        }

        // Marks only when one uid came and another went. For example, previous [10050, 10060] and
        // now [10050, 10070] give justKilled 10060 and justStarted 10070; both are marked and
        // 10070 is returned.
        if (justStarted != -1 && justKilled != -1) {
            markedUids.set(justStarted);
            markedUids.set(justKilled);
        }

        // uids is ascending, so the first marked uid from the end is the highest.
        for (int i = count - 1; i >= 0; i--) {
            if (markedUids.get(uids[i])) {
                return uids[i];
            }
        }
        // Reached when no current uid is marked, including when none passed the filter.
        return Process.SYSTEM_UID;
    }
}
