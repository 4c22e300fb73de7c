/*
 * Draws a single filled circle centred in the bounds, with its diameter the smaller side, so
 * non-square bounds still give a round dot that fits.
 */
package com.talvivia.android.solo.battery.common.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.b.b_2;

/**
 * A still dot in the sprite's colour, filling the bounds.
 */
public class ColorSprite extends b_2 {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        paint.setColor(getColor());
        paint.setAlpha(getAlpha());
        paint.setColorFilter(getColorFilter());
        // Colour, alpha and filter are read from the base class on each draw.
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(),
                Math.min(bounds.width(), bounds.height()) / 2f, paint);
    }
}
