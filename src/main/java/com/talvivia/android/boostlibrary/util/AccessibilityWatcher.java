/*
 * Registers a ContentObserver on the enabled-accessibility-services setting and, on each change,
 * asks AccessibilityChecker whether DeepBoost is now on. start must be called before stop, because
 * stop unregisters the observer that start created. The callback can fire more than once while the
 * observer stays registered.
 */
package com.talvivia.android.boostlibrary.util;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.talvivia.android.boostlibrary.utils.AccessibilityChecker;

/**
 * Watches the enabled accessibility services and calls back, on the main thread, once the
 * DeepBoost service is among them.
 */
public class AccessibilityWatcher {

    public interface Callback {
        void onFinished();
    }

    private ContentObserver observer;

    public void start(Context context, final Callback callback) {
        final Context appContext = context.getApplicationContext();
        // The main-looper handler makes onChange, and so the callback, run on the main thread.
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                if (AccessibilityChecker.isGranted(appContext)) {
                    callback.onFinished();
                }
            }
        };
        // With false, only this exact setting URI is watched and its descendants are not.
        appContext.getContentResolver().registerContentObserver(
                Settings.Secure.getUriFor(Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES), false, observer);
    }

    public void stop(Context context) {
        context.getContentResolver().unregisterContentObserver(observer);
    }
}
