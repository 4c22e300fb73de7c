/*
 * Typed settings store on top of b_2, opened under the name "SettingPreference": each getter
 * passes a fixed key and a literal value to a, and each setter passes the same key and the new
 * value to b. Getter and setter share each key string, so renaming only one side splits a setting
 * in two.
 */
package com.talvivia.android.solo.battery.common.settings;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.grandcentrix.tray.b_2;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SettingsPreference extends b_2 {
    private final Gson gson =
        new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz").create();

    @Inject
    public SettingsPreference(Context context) {
        super(context, "SettingPreference", 1);
    }

    public boolean isSavePowerNotification() {
        return a("KEY_SAVE_POWER_NOTIFICATION", true);
    }

    public void setSavePowerNotification(boolean
        isNotification) {
        b("KEY_SAVE_POWER_NOTIFICATION",
            isNotification);
    }

    public boolean isChargeCompleteNotification() {
        return a("KEY_CHARGE_COMPLETE_NOTIFICATION", true);
    }

    public void setChargeCompleteNotification(boolean
        isNotification) {
        b("KEY_CHARGE_COMPLETE_NOTIFICATION",
            isNotification);
    }

    public long getLastBoostTime() {
        // The L suffix makes the literal a long, so Java picks the long overload of a and the
        // result needs no cast.
        return a("KEY_LAST_BOOST_TIME", -1L);
    }

    public void setLastBoostTime(long time) {
        b("KEY_LAST_BOOST_TIME", time);
    }

    public boolean isBoostShortCutAdded() {
        return a("KEY_BOOST_SHORT_CUT_ADDED", false);
    }

    public void setBoostShortCutAdded(boolean isAdd) {
        b("KEY_BOOST_SHORT_CUT_ADDED", isAdd);
    }

    public int getLastSaveTime() {
        // The int literal 0 selects the int overload of a, matching setLastSaveTime, which passes
        // an int to b.
        return a("KEY_LAST_SAVE_TIME", 0);
    }

    public void setLastSaveTime(int time) {
        b("KEY_LAST_SAVE_TIME",
            time);
    }

    public int getLastDeepSaveTime() {
        return a("KEY_LAST_DEEP_SAVE_TIME", 0);
    }

    public void setLastDeepSaveTime(int time) {
        b("KEY_LAST_DEEP_SAVE_TIME",
            time);
    }
}
