/*
 * Handles the two alarm broadcasts, and each case first reschedules its own one-shot alarm. The
 * database action then deletes every power-usage row. The scan action posts a ServiceCommandEvent
 * with value 2, which BatteryStatisticsService handles by starting a process scan.
 */
package com.talvivia.android.solo.battery.background.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvivia.android.solo.battery.background.alarm.AlarmScheduler;
import com.talvivia.android.solo.battery.background.model.ServiceCommandEvent;
import com.talvivia.android.solo.battery.dao.DatabaseManager;

import org.greenrobot.eventbus.EventBus;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case "com.talvivia.android.solo.battery.update.database":
                // Rescheduling comes before the delete, so the next alarm is already set even if
                // the delete throws.
                AlarmScheduler.scheduleDatabaseUpdate(context);
                clearData();
                break;
            case "com.talvivia.android.solo.battery.app.scan":
                AlarmScheduler.scheduleScanAlarm(context);
                EventBus.getDefault().post(new ServiceCommandEvent().setValue(2));
                break;
        }
    }

    private void clearData(){
        DatabaseManager.getInstance().getDaoSession().getPowerUseageDao().deleteAll();
    }
}
