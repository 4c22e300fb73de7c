/*
 * Holds static helpers for converting dp and sp to pixels and for reading the display's size. A
 * private getMetrics reads either the app-area metrics or the real full-screen metrics of the
 * default display. The navigation-bar height is the difference between the two heights. The
 * wallpaper helper turns the current wallpaper drawable into a bitmap.
 */
package com.talvivia.android.solo.battery.common.utils;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

/**
 * Display sizes and unit conversions. Screen width and height are the area apps draw in, without
 * the navigation bar; getNavigationBarHeight gives what that leaves out.
 */
public class DisplayUtils {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Text size in sp to pixels.
     */
    public static int toPixels(Context context, float sp) {
        // applyDimension scales by the user's font scale as well as the density, then the sum is
        // rounded the same way as in dpToPx.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return getMetrics(context, false).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getMetrics(context, false).heightPixels;
    }

    /**
     * Height of a navigation bar at the bottom of the screen, 0 when there is none.
     */
    public static int getNavigationBarHeight(Context context) {
        // getRealMetrics appeared in API 17, so older versions report no bar rather than calling
        // it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return 0;
        }
        // Only heights are compared. A real height of 1920 and an app height of 1794 give 126. A
        // bar at the side, as in landscape, changes only the width, so it gives 0.
        return getMetrics(context, true).heightPixels - getMetrics(context, false).heightPixels;
    }

    /**
     * The home-screen wallpaper as a bitmap, or null when there is none.
     */
    public static Bitmap getWallpaperBitmap(WallpaperManager wallpaperManager) {
        Drawable drawable = wallpaperManager.getDrawable();
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            // The drawable's own bitmap is returned as it is, not a copy.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size report -1, and createBitmap rejects sizes below 1, so
        // each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * real selects the full display size; otherwise the size excludes system decorations such as
     * the navigation bar.
     */
    private static DisplayMetrics getMetrics(Context context, boolean real) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        if (real) {
            display.getRealMetrics(metrics);
        } else {
            display.getMetrics(metrics);
        }
        return metrics;
    }
}
