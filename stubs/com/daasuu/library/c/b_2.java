/*
 * Stand-in for the frame-animator library's bitmap drawer (obfuscated c.b_2): paints one bitmap
 * with its top-left corner at the display object's position, at the object's alpha.
 */
package com.daasuu.library.c;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class b_2 extends a_2 {
    private final Bitmap bitmap;

    public b_2(Bitmap bitmap) {
        super(new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        this.bitmap = bitmap;
    }

    @Override
    protected void a(Canvas canvas, float x, float y, int alpha) {
        a.setAlpha(alpha);
        canvas.drawBitmap(bitmap, x, y, a);
    }

    @Override
    public float a() {
        return bitmap.getWidth();
    }

    @Override
    public float b() {
        return bitmap.getHeight();
    }
}
