/*
 * Steps through a list of apps on the main thread, one app-info page at a time, under an overlay
 * window. start adds the overlay, registers itself as DeepBoost.run and opens the first page.
 * After each force stop DeepBoost calls onAppStopped, which advances index and opens the next page
 * after a delay. DeepBoost polls current() to see whether there is work. It returns null past the
 * end or after stop, and stop also removes the overlay and any pending post.
 */
package com.talvivia.android.boostlibrary.deepboost;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.talvivia.android.boostlibrary.model.AppProcessInfo;
import com.talvivia.android.boostlibrary.model.BoostItemInfo;
import com.talvivia.android.boostlibrary.util.SettingsUtils;

import java.util.List;

/**
 * One deep boost, on the main thread: the overlay covers the screen while each app's details page
 * is opened in turn for the DeepBoost accessibility service to force-stop it. The overlay stays
 * until stop().
 */
public class DeepBoostRun {
    /** Time for the page that was left to close before the next one opens. */
    private static final long NEXT_APP_DELAY = 500L;

    /**
     * The application context, so the run holds no activity.
     */
    private final Context context;
    private final List<AppProcessInfo> apps;
    private final View overlay;
    private final WindowManager windowManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Index of the app being worked on; it only grows, and it equals apps.size() once all apps are
     * done.
     */
    private int index;
    private boolean running;

    public DeepBoostRun(Context context, List<AppProcessInfo> apps, View overlay) {
        this.context = context.getApplicationContext();
        this.apps = apps;
        this.overlay = overlay;
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void start() {
        // TYPE_PHONE needs the overlay permission; FLAG_NOT_FOCUSABLE leaves key input to the
        // settings page underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        // addView throws if the overlay is already attached, so each run and overlay can be
        // started once.
        windowManager.addView(overlay, params);
        running = true;
        DeepBoost.run = this;
        openCurrent();
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Opens no more pages and takes the overlay down.
     */
    public void stop() {
        if (running) {
            running = false;
            // Drops a pending openCurrent, so no page opens after the run stops.
            handler.removeCallbacksAndMessages(null);
            windowManager.removeView(overlay);
            // Clears DeepBoost.run only when it still points at this run, so a newer run that has
            // replaced it is left alone.
            if (DeepBoost.run == this) {
                DeepBoost.run = null;
            }
        }
    }

    /**
     * The package being force-stopped; null once all are done or the run has stopped.
     */
    String current() {
        // For 3 apps, index 0 to 2 gives a package and index 3 gives null.
        return running && index < apps.size() ? apps.get(index).getPackageName() : null;
    }

    /**
     * Called by the service once the current app is stopped and its page left.
     */
    void onAppStopped() {
        index++;
        // A blank item marks one more app done; the listener is read from DeepBoost, where
        // setDeepBoostListener stored it.
        DeepBoost.listener.onBoostItemUpdated(new BoostItemInfo());
        // Posted on the handler so that stop() can cancel it. Past the end, openCurrent finds no
        // package and does nothing, and the overlay stays until stop.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                openCurrent();
            }
        }, NEXT_APP_DELAY);
    }

    private void openCurrent() {
        String packageName = current();
        if (packageName != null) {
            // Progress is 1-based: the second of three apps reports (2, 3, package).
            DeepBoost.listener.onBoostProgress(index + 1, apps.size(), packageName);
            SettingsUtils.openAppDetails(context, packageName);
        }
    }
}
