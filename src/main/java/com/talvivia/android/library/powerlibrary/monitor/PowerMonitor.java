/*
 * Keeps two per-uid accumulators fed by the same samples: totals, which only grows, and pending,
 * which getLaunchEntries empties. run calls sample() in a loop until its thread is interrupted.
 * sample and every query share the object's lock, so a reader never sees a half-added sample. Each
 * uid's array holds the four data types by index, and the queries pick totals or pending by
 * request type.
 */
package com.talvivia.android.library.powerlibrary.monitor;

import android.app.ActivityManager;
import android.content.Context;
import android.os.SystemClock;
import android.util.SparseArray;

import com.talvivia.android.library.powerlibrary.model.PowerUsageEntry;
import com.talvivia.android.library.powerlibrary.profile.PowerCalculator;
import com.talvivia.android.library.powerlibrary.profile.PowerEstimator;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Samples the running app processes every few seconds and adds up, per uid, the time it ran, the
 * time it was in the foreground and its CPU time (/proc/&lt;pid&gt;/stat, where readable). Power
 * (µAh) = (CPU ms × cpu.awake mA + foreground ms × screen.on mA) / 3600, with the device's power
 * profile figures, or the typical ones where the profile lacks them.
 * <p>
 * Components: 0 CPU, 1 screen. Data types: 0 CPU ms, 1 foreground ms, 2 runtime ms, 3 power.
 * Request types: 0 since the monitor started, 1 since the last getLaunchEntries.
 */
public class PowerMonitor implements Runnable {
    /**
     * 5000 ms between samples; each sample credits the time since the one before.
     */
    static final long SAMPLE_INTERVAL = 5000;
    /**
     * CPU time is read in clock ticks; at 100 ticks per second one tick is 10 ms, so 250 ticks
     * count as 2500 ms.
     */
    private static final long MS_PER_TICK = 10; // USER_HZ 100

    private final ActivityManager activityManager;
    private final double cpuPower;
    private final double screenPower;
    /**
     * The last package or process name seen for each uid; it is kept after the uid stops running.
     */
    private final SparseArray<String> names = new SparseArray<String>();
    private final SparseArray<long[]> totals = new SparseArray<long[]>();
    /**
     * Same layout as totals; cleared by getLaunchEntries.
     */
    private final SparseArray<long[]> pending = new SparseArray<long[]>();
    /**
     * Keyed by pid rather than uid, because ticks are counted per process.
     */
    private final SparseArray<Long> lastCpuTicks = new SparseArray<Long>();
    /**
     * -1 means no sample yet, so the first sample credits 0 ms of time.
     */
    private long lastSample = -1;

    public PowerMonitor(Context context) {
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PowerCalculator calculator = new PowerCalculator(context);
        PowerEstimator estimator = new PowerEstimator();
        // Each figure is the profile's value in mA, or the estimator's value when the profile
        // gives 0 or less.
        cpuPower = figure(calculator, estimator, "cpu.awake");
        screenPower = figure(calculator, estimator, "screen.on");
    }

    private static double figure(PowerCalculator calculator, PowerEstimator estimator, String key) {
        double value = calculator.getAveragePower(key);
        return value > 0 ? value : estimator.getAveragePower(key);
    }

    @Override
    public void run() {
        try {
            // An interrupt during sleep throws and ends the loop; an interrupt between samples is
            // caught by this check.
            while (!Thread.currentThread().isInterrupted()) {
                sample();
                Thread.sleep(SAMPLE_INTERVAL);
            }
        } catch (InterruptedException ignored) {
        }
    }

    /** Adds the time since the previous sample to every uid that has a running process now. */
    synchronized void sample() {
        long now = SystemClock.elapsedRealtime();
        // Example: samples at 10,000 and 15,000 ms give the second one an elapsed time of 5,000
        // ms.
        long elapsed = lastSample < 0 ? 0 : now - lastSample;
        lastSample = now;
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return;
        }
        // Built fresh on each pass, so a uid with several processes gets one elapsed time but the
        // CPU time of all of them.
        SparseArray<long[]> seen = new SparseArray<long[]>();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            long[] sample = seen.get(info.uid);
            if (sample == null) {
                sample = new long[4];
                seen.put(info.uid, sample);
                if (info.pkgList != null && info.pkgList.length > 0) {
                    // The uid is named after its first package; a later sample can rename it.
                    names.put(info.uid, info.pkgList[0]);
                } else {
                    names.put(info.uid, info.processName);
                }
            }
            // A pid whose stat can't be read gives 0 ticks.
            long ticks = cpuTicks(info.pid);
            Long last = lastCpuTicks.get(info.pid);
            lastCpuTicks.put(info.pid, ticks);
            // The first reading of a pid only sets the baseline; a drop in ticks, for example when
            // a pid is reused, credits nothing.
            if (last != null && ticks >= last) {
                // Example: readings of 1200 and then 1450 ticks give 250 × 10 = 2500 ms of CPU.
                sample[0] += (ticks - last) * MS_PER_TICK;
            }
            // Importance values grow as a process matters less, so <= IMPORTANCE_FOREGROUND
            // selects foreground processes.
            if (info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                // Assigned rather than added, so several foreground processes of one uid still
                // count the elapsed time once.
                sample[1] = elapsed;
            }
            sample[2] = elapsed;
        }
        for (int i = 0; i < seen.size(); i++) {
            long[] sample = seen.valueAt(i);
            // Example: 2500 ms of CPU at 100 mA plus 5000 ms in the foreground at 200 mA gives
            // (250,000 + 1,000,000) / 3600 = 347 µAh, truncated.
            sample[3] = (long) ((sample[0] * cpuPower + sample[1] * screenPower) / 3600);
            add(totals, seen.keyAt(i), sample);
            add(pending, seen.keyAt(i), sample);
        }
    }

    /**
     * Creates the uid's array on first use, then adds each of the four values.
     */
    private static void add(SparseArray<long[]> target, int uid, long[] sample) {
        long[] sum = target.get(uid);
        if (sum == null) {
            sum = new long[4];
            target.put(uid, sum);
        }
        for (int i = 0; i < sum.length; i++) {
            sum[i] += sample[i];
        }
    }

    /** utime + stime of a process in clock ticks; 0 when /proc/&lt;pid&gt;/stat cannot be read. */
    private static long cpuTicks(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/stat"));
            String line = reader.readLine();
            // the fields after the command name, which is in parentheses and may hold spaces
            String[] fields = line.substring(line.lastIndexOf(')') + 2).split(" ");
            return Long.parseLong(fields[11]) + Long.parseLong(fields[12]);
        } catch (IOException | RuntimeException e) {
            return 0;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** Package names of the uids seen so far, in the order of getIds(). */
    public synchronized String[] getNames() {
        // Sized by totals, so every uid sampled so far appears, in SparseArray key order, which is
        // ascending uid.
        String[] result = new String[totals.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = names.get(totals.keyAt(i));
        }
        return result;
    }

    public synchronized int[] getIds() {
        int[] result = new int[totals.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = totals.keyAt(i);
        }
        return result;
    }

    public synchronized int getSize() {
        return totals.size();
    }

    /** {component ms, runtime ms, power} of one uid; zeros for a uid not seen. */
    public synchronized int[] getProcessData(int uid, int component, int reqType, long since) {
        long[] data = byRequest(reqType).get(uid);
        if (data == null) {
            return new int[3];
        }
        // Component 0 picks CPU ms and any other value picks foreground ms; all three longs are
        // narrowed to int.
        return new int[]{(int) data[component == 0 ? 0 : 1], (int) data[2], (int) data[3]};
    }

    /** One component's ms for each uid, in the order of getIds(). */
    public synchronized long[] getTotalData(int component, int reqType) {
        // The component maps onto data type 0 or 1.
        return getDataByType(component == 0 ? 0 : 1, reqType);
    }

    public synchronized long getProcessTotal(int uid, int component) {
        long[] data = totals.get(uid);
        return data == null ? 0 : data[component == 0 ? 0 : 1];
    }

    /** One data type for each uid, in the order of getIds(). */
    public synchronized long[] getDataByType(int dataType, int reqType) {
        SparseArray<long[]> source = byRequest(reqType);
        // Sized by totals and walked in its key order; a uid with nothing pending gets 0.
        long[] result = new long[totals.size()];
        for (int i = 0; i < result.length; i++) {
            long[] data = source.get(totals.keyAt(i));
            result[i] = data == null ? 0 : data[dataType];
        }
        return result;
    }

    /**
     * The use of each uid since the previous call, for uids that ran at least minLaunchTime ms
     * and, when maxLaunchTime is above 0, at most maxLaunchTime ms. Never null.
     */
    public synchronized PowerUsageEntry[] getLaunchEntries(int minLaunchTime, int maxLaunchTime) {
        List<PowerUsageEntry> entries = new ArrayList<PowerUsageEntry>();
        for (int i = 0; i < pending.size(); i++) {
            long[] data = pending.valueAt(i);
            // Filters by runtime ms. Example: minLaunchTime 10000 with maxLaunchTime 0 keeps a uid
            // with 15000 ms and drops one with 5000 ms.
            if (data[2] < minLaunchTime || (maxLaunchTime > 0 && data[2] > maxLaunchTime)) {
                continue;
            }
            // reportedPower and tag keep their reset values.
            PowerUsageEntry entry = PowerUsageEntry.obtain();
            entry.uid = pending.keyAt(i);
            entry.power = data[3];
            entry.runtime = data[2];
            entries.add(entry);
        }
        // Every pending uid is cleared, filtered ones included, so their time does not carry into
        // the next call.
        pending.clear();
        return entries.toArray(new PowerUsageEntry[entries.size()]);
    }

    /** One data type (since the start) of the uid whose package name is given; 0 if not seen. */
    public synchronized long query(String packageName, int dataType) {
        // Searches names by value; the first uid carrying that package name wins, and its totals
        // are read.
        for (int i = 0; i < names.size(); i++) {
            if (packageName.equals(names.valueAt(i))) {
                long[] data = totals.get(names.keyAt(i));
                return data == null ? 0 : data[dataType];
            }
        }
        return 0;
    }

    private SparseArray<long[]> byRequest(int reqType) {
        // Any request type other than 1 means since start.
        return reqType == 1 ? pending : totals;
    }
}
