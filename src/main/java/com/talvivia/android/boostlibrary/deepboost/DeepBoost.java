/*
 * Drives the system app-info page through accessibility actions while a DeepBoostRun is active. On
 * each event it rereads the active window. If no confirmation is pending, it presses Force stop,
 * or leaves the page when that button is disabled. If a confirmation is pending, it presses OK and
 * leaves. Leaving resets that state, goes back and calls the run's onAppStopped, which opens the
 * next page. The run, callback and listener are static fields set from outside, because the
 * system, not the app, creates this service.
 */
package com.talvivia.android.boostlibrary.deepboost;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.talvivia.android.boostlibrary.model.AppProcessInfo;
import com.talvivia.android.boostlibrary.model.BoostItemInfo;
import com.talvivia.android.boostlibrary.util.AccessibilityHelper;

import java.util.Arrays;
import java.util.List;

/**
 * The deep-boost accessibility service. While a DeepBoostRun has an app's details page open, it
 * presses Force stop, confirms with OK and goes back, then tells the run that the app is done.
 * When the system connects it (the user has switched it on), it tells the registered callback.
 */
public class DeepBoost extends AccessibilityService {

    /**
     * The screen that asks for deep boosts; called on the main thread.
     */
    public interface DeepBoostCallback {
        void requestDeepBoost(List<AppProcessInfo> apps);

        /** The service was switched on after the app opened the accessibility settings. */
        void onAccessibilityGranted();

        /** The service was switched on some other way: the screen should rebuild when next shown. */
        void onRecreateRequested();
    }

    /**
     * Told as a deep boost opens each app's page and once it has force-stopped it; main thread.
     */
    public interface DeepBoostListener {
        void onBoostProgress(int progress, int total, String packageName);

        void onBoostItemUpdated(BoostItemInfo item);
    }

    /**
     * Static because BoostService and DeepBoostRun reach this service only through the class;
     * accessibility events arrive on the main thread, where these fields are also set.
     */
    static DeepBoostCallback callback;
    static DeepBoostListener listener;
    /** The run whose app pages this service works on, or null. */
    static DeepBoostRun run;

    /**
     * Matched by view id first; the text fallback in find matches only the label "Force stop", in
     * any case.
     */
    private static final List<String> FORCE_STOP_IDS = Arrays.asList(
            "com.android.settings:id/force_stop_button", "com.android.settings:id/right_button");
    private static final List<String> OK_IDS = Arrays.asList("android:id/button1");

    /** Force stop was pressed on the current page; its confirmation dialog is awaited. */
    private boolean confirming;

    public static void setCallback(DeepBoostCallback deepBoostCallback) {
        callback = deepBoostCallback;
    }

    public static void setListener(DeepBoostListener deepBoostListener) {
        listener = deepBoostListener;
    }

    @Override
    protected void onServiceConnected() {
        if (callback != null) {
            // takeSettingsOpened clears its mark, so only the first connection after the settings
            // were opened counts as a grant.
            if (AccessibilityHelper.takeSettingsOpened()) {
                callback.onAccessibilityGranted();
            } else {
                callback.onRecreateRequested();
            }
        }
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // Events with no run, or after its last app, are ignored, so the service does nothing
        // outside a deep boost.
        if (run == null || run.current() == null) {
            return;
        }
        // The root can be null while windows change; find then returns null and the event is
        // skipped.
        AccessibilityNodeInfo root = getRootInActiveWindow();
        if (!confirming) {
            AccessibilityNodeInfo forceStop = find(root, FORCE_STOP_IDS, "Force stop");
            if (forceStop == null) {
                return;
            }
            if (forceStop.isEnabled()) {
                // confirming is set only after the click, so later events look for the dialog's OK
                // button instead of pressing Force stop again.
                forceStop.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                confirming = true;
            } else {
                // Already stopped: nothing to press.
                leavePage();
            }
        } else {
            AccessibilityNodeInfo ok = find(root, OK_IDS, "OK");
            // Until the dialog shows up, events find no OK and are skipped while confirming stays
            // true.
            if (ok != null) {
                ok.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                leavePage();
            }
        }
    }

    private void leavePage() {
        confirming = false;
        // Back closes the app-info page before onAppStopped schedules the next one.
        performGlobalAction(GLOBAL_ACTION_BACK);
        run.onAppStopped();
    }

    /**
     * The first node, depth first, with one of the view ids or with the text (any case).
     */
    private static AccessibilityNodeInfo find(AccessibilityNodeInfo node, List<String> ids, String text) {
        // Pre-order search: a node is tested before its children, and children are visited by
        // index, so the first match in that order wins.
        if (node == null) {
            return null;
        }
        CharSequence nodeText = node.getText();
        // A node without a view id gives null, and contains(null) is false for these lists, so
        // such nodes can match only by text.
        if (ids.contains(node.getViewIdResourceName())
                || (nodeText != null && text.equalsIgnoreCase(nodeText.toString()))) {
            return node;
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo found = find(node.getChild(i), ids, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Override
    public void onInterrupt() {
    }
}
