/*
 * Maps an event key to its name through AnalyticsEvents.messages, and reports the name to
 * AppsFlyer, also passing it as the af_param_1 value.
 */
package com.talvivia.android.solo.battery.common.utils;

import com.appsflyer.AppsFlyerLib;
import com.talvivia.android.solo.battery.SoloBatteryApplication;
import com.talvivia.android.solo.battery.common.constants.AnalyticsEvents;

import java.util.HashMap;
import java.util.Map;

public class Analytics {

    public static void trackEvent(String key) {
        sendEvent(AnalyticsEvents.messages.get(key));
    }

    private static void sendEvent(String event){
        Map<String,Object> map = new HashMap<>();
        map.put("af_param_1",event);
        AppsFlyerLib.getInstance().trackEvent(SoloBatteryApplication.getInstance(), event, map);
    }
}
