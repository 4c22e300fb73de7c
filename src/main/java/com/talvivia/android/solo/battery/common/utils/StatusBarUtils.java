/*
 * Colours the window's status bar and adjusts content to draw beneath it. setColor and
 * setColorForDrawerLayout darken a colour by an alpha and apply it on Lollipop and later.
 * setTransparentStatusBar lets the layout extend under the bar. fitToolbar then pads a toolbar by
 * the bar's height, so call it once after making the bar transparent.
 */
package com.talvivia.android.solo.battery.common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Tints the status bar (Lollipop and later), or lays the content under a transparent one (KitKat
 * and later). The alpha darkens the colour: 0 keeps it, 255 makes it black.
 */
public class StatusBarUtils {

    public static void setColor(Activity activity, int color, int alpha) {
        // The darkened colour is always opaque, because Color.rgb sets full alpha; the input
        // colour's own alpha is dropped.
        int statusColor = darken(color, alpha);
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A translucent-status flag would override the colour set below, so it is cleared
            // first. The bar only paints setStatusBarColor when the window draws system-bar
            // backgrounds.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusColor);
        }
    }

    public static void setColorForDrawerLayout(Activity activity, DrawerLayout drawerLayout, int color, int alpha) {
        // The drawer draws its own status-bar background, so it is given the same darkened colour
        // as the window to match.
        drawerLayout.setStatusBarBackgroundColor(darken(color, alpha));
        setColor(activity, color, alpha);
    }

    /**
     * Makes room for the status bar above a view drawn under a transparent status bar: top padding
     * of the status-bar height, and a fixed height grows by the same amount.
     */
    public static void fitToolbar(Activity activity, View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(activity);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only a fixed pixel height grows; MATCH_PARENT (-1) and WRAP_CONTENT (-2) are not above 0
        // and take up the padding by themselves.
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            view.setLayoutParams(params);
        }
        // The padding is added to the current padding, so each further call adds another bar
        // height.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // LAYOUT_FULLSCREEN lets content start at the top of the screen under the bar, and
            // LAYOUT_STABLE keeps insets steady when bars show or hide.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat has no status-bar colour, so a translucent bar is the only way to draw under
            // it there.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimension is missing, and the padding added is then 0.
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }

    private static int darken(int color, int alpha) {
        // Each channel is scaled by 1 - alpha/255 and rounded. Red 200, green 100 and blue 50 with
        // alpha 51 scale by 0.8 to give 160, 80 and 40.
        float keep = 1 - alpha / 255f;
        return Color.rgb((int) (Color.red(color) * keep + 0.5f),
                (int) (Color.green(color) * keep + 0.5f),
                (int) (Color.blue(color) * keep + 0.5f));
    }
}
