/*
 * Draws a bar whose width is progress percent of the view. setProgress redraws at once. start
 * builds a new animator each call, from the current progress to 100 over the duration set before.
 */
package com.talvivia.android.solo.battery.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.talvivia.android.solo.battery.R;

/**
 * A horizontal line filled from the left to its progress (0 to 100). start() runs it from its
 * progress to full over the set duration.
 */
public class LineProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This value is left at 0 unless setDuration is called, and an animator with no duration jumps
     * straight to full.
     */
    private int duration;
    private int progress;

    public LineProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void start() {
        // The bar fills from wherever it currently is, so progress 40 animates through only the
        // last 60 steps.
        ValueAnimator animator = ValueAnimator.ofInt(progress, 100);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame goes through setProgress, so every step redraws.
                setProgress((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The division is in float, so a width of 300 at progress 40 fills 120 pixels.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
