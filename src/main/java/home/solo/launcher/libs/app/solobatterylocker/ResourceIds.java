package home.solo.launcher.libs.app.solobatterylocker;

import com.talvivia.android.solo.battery.R;

/**
 * The lock screen's resources, under the app's R.
 */
final class ResourceIds {

    static final class LayoutRes {
        static final int activity_battery = R.layout.activity_battery;
        static final int battery_popupwindow_toast = R.layout.battery_popupwindow_toast;
    }

    static final class IdRes {
        static final int widget_weather_clock_hour1 = R.id.widget_weather_clock_hour1;
        static final int widget_weather_clock_hour2 = R.id.widget_weather_clock_hour2;
        static final int widget_weather_clock_colon = R.id.widget_weather_clock_colon;
        static final int widget_weather_clock_minute1 = R.id.widget_weather_clock_minute1;
        static final int widget_weather_clock_minute2 = R.id.widget_weather_clock_minute2;
        static final int widget_weather_clock_date = R.id.widget_weather_clock_date;
        static final int battery_percent_pb = R.id.battery_percent_pb;
        static final int battery_charge = R.id.battery_charge;
        static final int battery_percent_tv = R.id.battery_percent_tv;
        static final int battery_time_tv = R.id.battery_time_tv;
        static final int battery_main_layout_bg = R.id.battery_main_layout_bg;
        static final int battery_progress_speed = R.id.battery_progress_speed;
        static final int battery_progress_continuous = R.id.battery_progress_continuous;
        static final int battery_progress_trickle = R.id.battery_progress_trickle;
        static final int battery_settings_iv = R.id.battery_settings_iv;
        static final int battery_adver_fl = R.id.battery_adver_fl;
        static final int ad_ps_llyt_view = R.id.ad_ps_llyt_view;
        static final int ad_item_view = R.id.ad_item_view;
        static final int common_admob_content_ad_view = R.id.common_admob_content_ad_view;
        static final int common_admob_install_ad_view = R.id.common_admob_install_ad_view;
        static final int battery_main_pb_ll = R.id.battery_main_pb_ll;
        static final int battery_progress_layout = R.id.battery_progress_layout;
        static final int battery_slidingfinishlayout = R.id.battery_slidingfinishlayout;
        static final int battery_toast_tv = R.id.battery_toast_tv;
    }

    static final class StringRes {
        static final int sunday = R.string.sunday;
        static final int monday = R.string.monday;
        static final int tuesday = R.string.tuesday;
        static final int wednesday = R.string.wednesday;
        static final int thursday = R.string.thursday;
        static final int friday = R.string.friday;
        static final int saturday = R.string.saturday;
        static final int ad_id_charge_page = R.string.ad_id_charge_page;
        static final int battery_adver_not_show = R.string.battery_adver_not_show;
        static final int battery_speed_text = R.string.battery_speed_text;
        static final int battery_continuous_text = R.string.battery_continuous_text;
        static final int battery_trickle_text = R.string.battery_trickle_text;
    }

    static final class ColorRes {
        static final int battery_charging_color_red = R.color.battery_charging_color_red;
        static final int battery_charging_color_green = R.color.battery_charging_color_green;
        static final int white = R.color.white;
    }

    static final class DrawableRes {
        static final int battery_charging_speed = R.drawable.battery_charging_speed;
        static final int battery_continuous_normal = R.drawable.battery_continuous_normal;
        static final int battery_trickle_normal = R.drawable.battery_trickle_normal;
    }

    static final class AnimatorRes {
        static final int battery_pb_layout_scale = R.animator.battery_pb_layout_scale;
        static final int battery_pb_layout_trans_y = R.animator.battery_pb_layout_trans_y;
        static final int battery_pb_layout_scale_reset = R.animator.battery_pb_layout_scale_reset;
        static final int battery_pb_layout_trans_y_reset = R.animator.battery_pb_layout_trans_y_reset;
    }

    static final class AnimRes {
        static final int battery_fragment_slide_in_from_bottom = R.anim.battery_fragment_slide_in_from_bottom;
    }
}
