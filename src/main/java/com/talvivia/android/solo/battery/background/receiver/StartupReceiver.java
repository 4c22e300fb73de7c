/*
 * Starts BatteryStatisticsService for any broadcast it receives, without checking the action; the
 * service's onStartCommand then sets up the alarms and the battery listener.
 */
package com.talvivia.android.solo.battery.background.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvivia.android.solo.battery.background.service.impl.BatteryStatisticsService;

public class StartupReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent startIntent = new Intent(context, BatteryStatisticsService.class);
        context.startService(startIntent);
    }
}
