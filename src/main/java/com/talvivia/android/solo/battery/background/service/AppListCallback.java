/*
 * Receives a list of package names; BatteryStatisticsService's implementation hands them to its
 * bound boost service.
 */
package com.talvivia.android.solo.battery.background.service;

import java.util.ArrayList;

public interface AppListCallback {
    void onAppListReady(ArrayList<String> packages);
}
