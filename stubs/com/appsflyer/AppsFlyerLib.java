/*
 * Stand-in for the AppsFlyer attribution SDK's entry point: one shared instance whose tracking
 * calls send nothing.
 */
package com.appsflyer;

import android.app.Application;
import android.content.Context;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /**
     * The dev key is ignored here; AppsFlyer's startTracking uses it to report installs.
     */
    public void startTracking(Application application, String devKey) {
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> values) {
    }
}
