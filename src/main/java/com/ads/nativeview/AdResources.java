/*
 * Holds the integer ids that the native ad code passes to findViewById and setBackgroundResource,
 * split into view ids (Ids) and drawable ids (Drawables). Every field is a static final int
 * literal, so the Java compiler inlines it into each caller. A change to a value here therefore
 * takes effect only once those callers are recompiled, and each value has to match the id the
 * layouts and drawables actually carry at runtime.
 */
package com.ads.nativeview;

/**
 * Resource ids and drawables used by the native ad layouts.
 */
public final class AdResources {

    /**
     * View ids. NativeAdHelper looks up the common_ad_* entries in the plain ad group and in both
     * AdMob views, so the same inflated ad layout can be attached to any of the three containers
     * and still be found by these ids.
     */
    public static final class Ids {
        public static final int action0 = 2131755396;
        public static final int action_bar = 2131755166;
        public static final int action_bar_activity_content = 2131755008;
        public static final int action_bar_container = 2131755165;
        public static final int action_bar_root = 2131755161;
        public static final int action_bar_spinner = 2131755009;
        public static final int action_bar_subtitle = 2131755132;
        public static final int action_bar_title = 2131755131;
        public static final int action_container = 2131755393;
        public static final int action_context_bar = 2131755167;
        public static final int action_divider = 2131755400;
        public static final int action_image = 2131755394;
        public static final int action_menu_divider = 2131755010;
        public static final int action_menu_presenter = 2131755011;
        public static final int action_mode_bar = 2131755163;
        public static final int action_mode_bar_stub = 2131755162;
        public static final int action_mode_close_button = 2131755133;
        public static final int action_text = 2131755395;
        public static final int actions = 2131755409;
        public static final int activity_chooser_view_content = 2131755134;
        public static final int ad_content_tv = 2131755261;
        public static final int ad_item_view = 2131755259;
        public static final int ad_ps_llyt_view = 2131755262;
        public static final int ad_title_tv = 2131755260;
        public static final int add = 2131755061;
        public static final int adjust_height = 2131755098;
        public static final int adjust_width = 2131755099;
        public static final int alertTitle = 2131755154;
        public static final int always = 2131755100;
        public static final int applock_service_ad_contain_rlyt = 2131755257;
        public static final int applock_service_ad_ps_llyt = 2131755258;
        public static final int auto = 2131755068;
        public static final int beginning = 2131755096;
        public static final int bottom = 2131755069;
        public static final int buttonPanel = 2131755141;
        public static final int cancel_action = 2131755397;
        public static final int checkbox = 2131755157;
        public static final int chronometer = 2131755405;
        public static final int collapseActionView = 2131755101;

        /**
         * Both are looked up by NativeAdHelper. In the plain ad path, common_ad_icon receives the
         * ad's icon, and common_ad_flag_img gets Drawables.common_ad_icon as its background
         * without a null check, so a layout rendered that way must contain the flag view. In the
         * content ad path they become the logo and advertiser views, and in the install path
         * common_ad_icon becomes the icon view.
         */
        public final static int common_ad_icon = 2131755253;
        public final static int common_ad_flag_img = 2131755252;

        /**
         * NativeAdHelper casts the views with these three ids to TextView, so they have to be
         * TextView instances or subclasses. In both AdMob populate methods the view for
         * common_ad_content_text is cast and used without a null check, so any layout bound to an
         * AdMob view must contain it.
         */
        public final static int common_ad_title_text = 2131755254;
        public final static int common_ad_content_text = 2131755255;
        public final static int common_ad_action_text = 2131755256;
        /**
         * Cast to ImageView by NativeAdHelper. It is the image view for both AdMob layouts and, in
         * the content path, the view registered when the layout has no call-to-action view.
         */
        public final static int common_ad_cover_img = 2131755251;

        public static final int common_ad_item_llyt = 2131755250;
        public static final int common_admob_content_ad_view = 2131755313;
        public static final int common_admob_install_ad_view = 2131755314;
        public static final int contentPanel = 2131755144;
        public static final int custom = 2131755151;
        public static final int customPanel = 2131755150;
        public static final int dark = 2131755108;
        public static final int decor_content_parent = 2131755164;
        public static final int default_activity_button = 2131755137;
        public static final int disableHome = 2131755050;
        public static final int edit_query = 2131755168;
        public static final int end = 2131755073;
        public static final int end_padder = 2131755415;
        public static final int endview_ad_contain_rlyt = 2131755357;
        public static final int endview_ad_ps_rlyt = 2131755360;
        public static final int expand_activities_button = 2131755135;
        public static final int expanded_menu = 2131755156;
        public static final int home = 2131755014;
        public static final int homeAsUp = 2131755051;
        public static final int icon = 2131755139;
        public static final int icon_group = 2131755410;
        public static final int icon_only = 2131755105;
        public static final int ifRoom = 2131755102;
        public static final int image = 2131755136;
        public static final int info = 2131755406;
        public static final int item_touch_helper_previous_elevation = 2131755015;
        public static final int light = 2131755109;
        public static final int line1 = 2131755411;
        public static final int line3 = 2131755413;
        public static final int listMode = 2131755047;
        public static final int list_item = 2131755138;
        public static final int media_actions = 2131755399;
        public static final int middle = 2131755097;
        public static final int multiply = 2131755062;
        public static final int never = 2131755103;
        public static final int none = 2131755046;
        public static final int normal = 2131755048;
        public static final int notification_background = 2131755407;
        public static final int notification_main_column = 2131755402;
        public static final int notification_main_column_container = 2131755401;
        public static final int parentPanel = 2131755143;
        public static final int progress_circular = 2131755019;
        public static final int progress_horizontal = 2131755020;
        public static final int radio = 2131755159;
        public static final int right_icon = 2131755408;
        public static final int right_side = 2131755403;
        public static final int rl_ad_view_contain = 2131755358;
        public static final int rl_endview_more = 2131755359;
        public static final int screen = 2131755063;
        public static final int scrollIndicatorDown = 2131755149;
        public static final int scrollIndicatorUp = 2131755145;
        public static final int scrollView = 2131755146;
        public static final int search_badge = 2131755170;
        public static final int search_bar = 2131755169;
        public static final int search_button = 2131755171;
        public static final int search_close_btn = 2131755176;
        public static final int search_edit_frame = 2131755172;
        public static final int search_go_btn = 2131755178;
        public static final int search_mag_icon = 2131755173;
        public static final int search_plate = 2131755174;
        public static final int search_src_text = 2131755175;
        public static final int search_voice_btn = 2131755179;
        public static final int select_dialog_listview = 2131755180;
        public static final int shortcut = 2131755158;
        public static final int showCustom = 2131755052;
        public static final int showHome = 2131755053;
        public static final int showTitle = 2131755054;
        public static final int shuffle_ad_item_llyt = 2131755450;
        public static final int shuffle_ad_ps_llyt = 2131755449;
        public static final int spacer = 2131755142;
        public static final int split_action_bar = 2131755023;
        public static final int src_atop = 2131755064;
        public static final int src_in = 2131755065;
        public static final int src_over = 2131755066;
        public static final int standard = 2131755106;
        public static final int status_bar_latest_event_content = 2131755398;
        public static final int submenuarrow = 2131755160;
        public static final int submit_area = 2131755177;
        public static final int tabMode = 2131755049;
        public static final int text = 2131755414;
        public static final int text2 = 2131755412;
        public static final int textSpacerNoButtons = 2131755148;
        public static final int textSpacerNoTitle = 2131755147;
        public static final int time = 2131755404;
        public static final int title = 2131755140;
        public static final int titleDividerNoCustom = 2131755155;
        public static final int title_template = 2131755153;
        public static final int top = 2131755078;
        public static final int topPanel = 2131755152;
        public static final int up = 2131755036;
        public static final int useLogo = 2131755055;
        public static final int wide = 2131755107;
        public static final int withText = 2131755104;
        public static final int wrap_content = 2131755067;
    }


    /**
     * Drawable ids, a separate set from Ids. Drawables.common_ad_icon and Ids.common_ad_icon share
     * a name but hold different values, so the nested class prefix decides which one a caller
     * gets.
     */
    public static final class Drawables {
        public static final int battery_ad_arrow_right = 2130903043;
        public static final int common_ad_icon = 2130903068;
        public static final int ic_ad_choices = 2130903073;
        public static final int ic_launcher = 2130903075;
    }
}
