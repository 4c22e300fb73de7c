/*
 * Holds static helpers that draw a drawable into a new bitmap of a chosen size and make mutable
 * copies of bitmaps.
 */
package com.talvivia.android.solo.battery.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class BitmapUtils {

    /**
     * Draws the drawable scaled to width x height into a new ARGB_8888 bitmap. The drawable's own
     * bounds are put back afterwards, since it may be shown elsewhere.
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Rect oldBounds = new Rect(drawable.getBounds());
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        drawable.setBounds(oldBounds);
        return bitmap;
    }

    /**
     * The copy keeps the source's config and is mutable, so it can be drawn on while the source
     * stays as it was.
     */
    public static Bitmap copyBitmap(Bitmap bitmap) {
        return bitmap.copy(bitmap.getConfig(), true);
    }
}
