/*
 * Lookup table from analytics event keys to Chinese descriptions of the user action each key
 * counts, such as a home-screen one-tap save click or sending the low-battery clean-up
 * notification. The static block fills all 20 entries when the class loads; the keys are distinct,
 * so no put overwrites another.
 */
package com.talvivia.android.solo.battery.common.constants;

import java.util.HashMap;

public class AnalyticsEvents {
    /**
     * A public mutable HashMap: iteration does not follow insertion order, get on an unlisted key
     * returns null, and any caller can add or replace entries seen by all others.
     */
    public static final HashMap<String, String> messages = new HashMap<>();

    static {
        messages.put("CLICK_MAIN_ONE_TAP", "首页一键省电点击次数埋点");
        messages.put("CLICK_MAIN_POWER_PROTECT", "首页电量保护点击次数埋点");
        messages.put("CLICK_POWER_PROTECT_ACCESSIBILITY_DONE", "电量保护成功操作（完成授权）次数埋点");
        messages.put("CLICK_MAIN_CHARGE", "首页充电加速点击埋点");
        messages.put("CLICK_CHARGE_CLOSE_FAST_CHARGE", "充电加速页面关闭充电加速埋点");
        messages.put("CLICK_MAIN_DEEP_SCAN", "首页深度清理点击埋点");
        messages.put("CLICK_DEEP_SCAN_SECURITY", "深度清理页点击Security埋点");
        messages.put("CLICK_DEEP_SCAN_CLEANER", "深度清理页点击cleaner埋点");
        messages.put("CLICK_DESKTOP_ONE_TAP", "点击桌面一键省电埋点");
        messages.put("CLICK_NOTIFICATION_ONE_TAP", "点击通知栏一键省电埋点");
        messages.put("CLICK_NOTIFICATION_GO_APP", "点击通知栏进入app埋点");
        messages.put("CLICK_SETTINGS_CLOSE_QUICK_NOTIFICAITION", "设置中关闭快捷通知栏埋点");
        messages.put("CLICK_SETTINGS_CLOSE_CHARGE_COMPLETE", "设置中关闭充电完成提醒埋点");
        messages.put("CLICK_SETTINGS_CLOSE_FAST_CHARGE", "设置中关闭充电加速埋点");
        messages.put("CLICK_SETTINGS_CREATE_SHORTCUT", "设置中生成快捷方式埋点");
        messages.put("CLICK_MAIN_BATTERY_DETIAL", "首页点击电池详情页埋点");
        messages.put("CLICK_NOTIFICATION_BOOST_APP", "点击轮询八小时清理应用通知");
        messages.put("CLICK_NOTIFICATION_LOW_POWER", "点击电量低于20%清理应用通知");
        messages.put("SEND_NOTIFICATION_BOOST_APP", "发送轮询八小时清理应用通知");
        messages.put("SEND_NOTIFICATION_LOW_POWER", "发送低于20%清理应用通知");
    }
}
