/*
 * Runs the boost library's work for a client bound to it: scanProcesses lists the running
 * packages, killProcesses and boostApps end their background processes, and filterProcesses and
 * toAppUseages trim a scan's results and add usage counts to them. Scans and kills share one
 * single-thread executor, so a kill queued after a scan starts only once that scan has posted all
 * its callbacks. Callbacks reach the main looper in the order the worker posted them. The
 * deep-boost methods keep the latest DeepBoostRun in deepBoostRun. Pause, cancel and release act
 * on that run, and DeepBoost's static callback and listener are set through this service.
 */
package com.talvivia.android.boostlibrary.boost;

import android.app.ActivityManager;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import com.talvivia.android.boostlibrary.deepboost.DeepBoost;
import com.talvivia.android.boostlibrary.deepboost.DeepBoostRun;
import com.talvivia.android.boostlibrary.model.AppProcessInfo;
import com.talvivia.android.boostlibrary.model.BoostItemInfo;
import com.talvivia.android.boostlibrary.process.ProcessKiller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Scans the running apps and kills them. The work runs on one worker thread, in call order; every
 * callback is posted to the main thread.
 */
public class BoostService extends Service {

    /**
     * Returned by onBind; a client calls getService() on it to reach this instance directly, which
     * works for clients in the same process.
     */
    private final BoostBinder binder = new BoostBinder();
    /**
     * Every callback is posted through this handler, so listeners run on the main thread whichever
     * thread called the public method.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One thread runs all scans and kills one after another in submission order. Because of this,
     * two runs never touch ActivityManager at the same time, and each run posts all of its
     * callbacks before the next run begins.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public class BoostBinder extends Binder {
        public BoostService getService() {
            return BoostService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY has the system recreate the service if its process is killed; queued tasks
        // are not restored, because they live only in the executor.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // shutdown lets queued scans and kills finish but accepts no new ones; a later execute on
        // this executor throws RejectedExecutionException.
        worker.shutdown();
        super.onDestroy();
    }

    /**
     * Reports onBoostStart, one onBoostProgress per running package not in the whitelist, then
     * onBoostFinished with those packages.
     */
    public void scanProcesses(final ProcessKiller.ProcessKillListener listener, final List<String> whitelist) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // The list is complete before the first post, so every posted runnable sees the
                // same apps.size() as the total.
                final List<AppProcessInfo> apps = new ArrayList<AppProcessInfo>();
                for (String pkg : runningPackages()) {
                    // A null whitelist keeps every package. Example: running {a, b, c} with
                    // whitelist [b] gives apps [a, c].
                    if (whitelist == null || !whitelist.contains(pkg)) {
                        AppProcessInfo info = new AppProcessInfo();
                        info.setPackageName(pkg);
                        apps.add(info);
                    }
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onBoostStart();
                    }
                });
                // Progress counts from 1: for apps [a, c] the listener gets (1, 2, a) and then (2,
                // 2, c). The scan only reports packages; nothing is killed here.
                for (int i = 0; i < apps.size(); i++) {
                    // Copied into final locals so that each anonymous runnable captures the value
                    // of its own iteration.
                    final int progress = i + 1;
                    final String pkg = apps.get(i).getPackageName();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onBoostProgress(progress, apps.size(), pkg);
                        }
                    });
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onBoostFinished(apps);
                    }
                });
            }
        });
    }

    /**
     * Kills the given apps, skipping those in the optional whitelist (null: none).
     */
    public void killProcesses(BoostServiceCallbacks.BoostServiceCallback callback, List<AppProcessInfo> apps,
                              List<String> whitelist) {
        // The whitelist is applied on the caller's thread; only the kill itself is queued, by
        // boostApps.
        List<String> packages = new ArrayList<String>();
        for (AppProcessInfo info : apps) {
            if (whitelist == null || !whitelist.contains(info.getPackageName())) {
                packages.add(info.getPackageName());
            }
        }
        boostApps(callback, packages);
    }

    /**
     * Kills the background processes of each package, reporting onBoostItemUpdated per package and
     * then onBoostComplete.
     */
    public void boostApps(final BoostServiceCallbacks.BoostServiceCallback callback, final List<String> packages) {
        // The copy is taken before queuing, so later changes to the caller's list don't reach the
        // worker.
        final List<String> targets = new ArrayList<String>(packages);
        worker.execute(new Runnable() {
            @Override
            public void run() {
                ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                for (int i = 0; i < targets.size(); i++) {
                    // killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES permission and
                    // ends only processes the system treats as background. A package that stays
                    // alive still gets its onBoostItemUpdated call.
                    am.killBackgroundProcesses(targets.get(i));
                    final BoostItemInfo item = new BoostItemInfo();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onBoostItemUpdated(item);
                        }
                    });
                }
                // Posted after every item so that onBoostComplete is the last call; with an empty
                // list it is the only call.
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onBoostComplete();
                    }
                });
            }
        });
    }

    /**
     * Keeps the apps the user installed: system apps are dropped.
     */
    public List<AppProcessInfo> filterProcesses(List<AppProcessInfo> apps) {
        // Returns a new list; the input list and its entries are left as they were.
        PackageManager pm = getPackageManager();
        List<AppProcessInfo> result = new ArrayList<AppProcessInfo>();
        for (AppProcessInfo info : apps) {
            try {
                ApplicationInfo ai = pm.getApplicationInfo(info.getPackageName(), 0);
                // A bit test: an app is dropped whenever FLAG_SYSTEM is set, whatever other flags
                // it carries.
                if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    continue;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // not installed as a package the manager knows: kept
            }
            result.add(info);
        }
        return result;
    }

    /**
     * Fills in each app's usage count: from Android N, how often the package came to the
     * foreground in the last 24 hours (UsageStatsManager; 0 without usage access).
     */
    public List<AppProcessInfo> toAppUseages(List<AppProcessInfo> apps) {
        Map<String, Integer> counts = new HashMap<String, Integer>();
        // Below Android N the map stays empty, so every app gets 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            UsageStatsManager usm = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
            long now = System.currentTimeMillis();
            // The window covers the 24 × 60 × 60 × 1000 = 86,400,000 ms before now.
            UsageEvents events = usm.queryEvents(now - 24 * 60 * 60 * 1000L, now);
            // One Event object is reused; getNextEvent overwrites its fields on each step.
            UsageEvents.Event event = new UsageEvents.Event();
            while (events.hasNextEvent()) {
                events.getNextEvent(event);
                // Each MOVE_TO_FOREGROUND adds one: a package brought forward three times in the
                // window gets 3, and other event types are skipped.
                if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    Integer n = counts.get(event.getPackageName());
                    counts.put(event.getPackageName(), n == null ? 1 : n + 1);
                }
            }
        }
        for (AppProcessInfo info : apps) {
            Integer n = counts.get(info.getPackageName());
            info.setUsageCount(n == null ? 0 : n);
        }
        // The same list is returned, with its entries changed in place.
        return apps;
    }

    /**
     * Package names in first-seen order with duplicates removed, because one package can run
     * several processes and one process can host several packages.
     */
    private Set<String> runningPackages() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        Set<String> packages = new LinkedHashSet<String>();
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // getRunningAppProcesses returns null when it has no processes to report; the set then
        // stays empty and the scan reports no packages.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pkgList != null && process.pkgList.length > 0) {
                    for (String pkg : process.pkgList) {
                        packages.add(pkg);
                    }
                } else {
                    // A process named "pkg:remote" runs in package pkg.
                    packages.add(process.processName.split(":")[0]);
                }
            }
        }
        return packages;
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }

    // Deep boost: force-stops apps through the DeepBoost accessibility service (deepboost package).
    private DeepBoostRun deepBoostRun;

    /**
     * Told when the accessibility service is switched on.
     */
    public void setDeepBoostCallback(DeepBoost.DeepBoostCallback callback) {
        // The callback is stored in a static field on DeepBoost, so it outlives this service
        // instance until release clears it.
        DeepBoost.setCallback(callback);
    }

    /**
     * Told of each app a deep boost opens and force-stops.
     */
    public void setDeepBoostListener(DeepBoost.DeepBoostListener listener) {
        DeepBoost.setListener(listener);
    }

    /**
     * Shows the overlay over the screen and has each app force-stopped in turn.
     */
    public void startDeepBoost(Context context, DeepBoost.DeepBoostListener listener, List<AppProcessInfo> apps,
                               View overlay) {
        setDeepBoostListener(listener);
        // The run becomes DeepBoost.run inside start(), and from then on the accessibility service
        // works on its apps.
        deepBoostRun = new DeepBoostRun(context, apps, overlay);
        deepBoostRun.start();
    }

    /**
     * True from startDeepBoost until the deep boost is paused, cancelled or released.
     */
    public boolean isDeepBoosting() {
        // A run that has finished all its apps still counts as running until stop() takes its
        // overlay down.
        return deepBoostRun != null && deepBoostRun.isRunning();
    }

    /**
     * Opens no more apps and takes the overlay down.
     */
    public void pauseDeepBoost() {
        if (deepBoostRun != null) {
            // stop() does nothing on a run that has already stopped, so repeated pauses are
            // harmless.
            deepBoostRun.stop();
        }
    }

    public void cancelDeepBoost() {
        pauseDeepBoost();
        // Once the reference is dropped the run can't be resumed from here, and isDeepBoosting
        // returns false.
        deepBoostRun = null;
    }

    /**
     * Cancels the deep boost and forgets the callback and listener.
     */
    public void release() {
        // Clearing the static callback and listener means the DeepBoost service keeps no reference
        // to the caller's objects after release.
        cancelDeepBoost();
        DeepBoost.setCallback(null);
        DeepBoost.setListener(null);
    }
}
