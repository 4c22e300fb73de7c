/*
 * Stand-in for the frame-animator library's drawer base (obfuscated c.a_2): what a display
 * object paints each frame. Subclasses paint with the Paint a in a(canvas, x, y, alpha) and give
 * their size as a() (width) and b() (height). drawAt is the entry the display object uses, since
 * a(Canvas, ...) is protected.
 */
package com.daasuu.library.c;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class a_2 {
    protected final Paint a;

    protected a_2(Paint paint) {
        a = paint;
    }

    protected abstract void a(Canvas canvas, float x, float y, int alpha);

    public abstract float a();

    public abstract float b();

    public final void drawAt(Canvas canvas, float x, float y, int alpha) {
        a(canvas, x, y, alpha);
    }
}
