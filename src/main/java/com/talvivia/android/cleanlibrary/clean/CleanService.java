/*
 * Walks external storage recursively on a new thread and adds up the sizes of junk files. Junk
 * means every file below an app cache folder and any file ending in .tmp, .temp or .log. The
 * inCache flag passes down the tree once a cache folder is entered, so deeper files count too. The
 * total goes back to the caller on the main thread.
 */
package com.talvivia.android.cleanlibrary.clean;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * Bound service that adds up the junk on external storage: the apps' cache folders
 * (Android/data/PACKAGE/cache) and leftover temporary and log files anywhere there.
 */
public class CleanService extends Service {
    private static final String[] JUNK_SUFFIXES = {".tmp", ".temp", ".log"};

    private final CleanBinder binder = new CleanBinder();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public class CleanBinder extends Binder {
        public CleanService getService() {
            return CleanService.this;
        }
    }

    public interface ScanCallback {
        /** Called on the main thread with the total bytes of junk found. */
        void onScanFinished(long junkBytes);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Scans on a background thread.
     */
    public void scanJunk(List<String> ignore, final ScanCallback callback) {
        // Each call starts its own thread, so two scans can run at the same time.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Starts with inCache false; the flag turns true only on entering a matching
                // folder.
                final long bytes = scan(Environment.getExternalStorageDirectory(), false);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onScanFinished(bytes);
                    }
                });
            }
        }, "CleanService-scan").start();
    }

    private long scan(File dir, boolean inCache) {
        File[] files = dir.listFiles();
        // listFiles gives null for an unreadable folder, which then adds nothing.
        if (files == null) {
            return 0;
        }
        long total = 0;
        for (File file : files) {
            if (file.isDirectory()) {
                // Example: /sdcard/Android/data/pkg/cache/img/a.png counts, because the cache
                // folder set the flag for everything beneath it.
                total += scan(file, inCache || isAppCacheDir(file));
            } else if (inCache || isJunkFile(file)) {
                total += file.length();
            }
        }
        return total;
    }

    /** Android/data/PACKAGE/cache */
    private static boolean isAppCacheDir(File dir) {
        // Checks only the names along the parent chain: cache, then any package folder, then data,
        // then Android.
        File pkg = dir.getParentFile();
        File data = pkg == null ? null : pkg.getParentFile();
        File android = data == null ? null : data.getParentFile();
        return "cache".equals(dir.getName()) && data != null && "data".equals(data.getName())
                && android != null && "Android".equals(android.getName());
    }

    private static boolean isJunkFile(File file) {
        // Lower-cased with a fixed locale, so APP.LOG matches whatever the device language.
        String name = file.getName().toLowerCase(Locale.US);
        for (String suffix : JUNK_SUFFIXES) {
            if (name.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }
}
