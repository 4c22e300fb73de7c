/*
 * Stand-in for the SpinKit loading-indicator library's sprite (obfuscated b.b_2): an animatable
 * Drawable with one colour. a(int) sets the colour. Subclasses draw themselves in draw(Canvas)
 * with getColor(), getAlpha() and getColorFilter(), and override start()/stop() to animate.
 */
package com.github.ybq.android.spinkit.b;

import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public abstract class b_2 extends Drawable implements Animatable {
    private int color = Color.WHITE;
    private int alpha = 255;
    private ColorFilter colorFilter;
    private boolean running;

    public void a(int color) {
        this.color = color;
        invalidateSelf();
    }

    public int getColor() {
        return color;
    }

    @Override
    public void start() {
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        invalidateSelf();
    }

    @Override
    public ColorFilter getColorFilter() {
        return colorFilter;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
