/*
 * Draws three dots that grow and shrink in turn. A private looping animator sweeps phase from 0 to
 * 1 every 1400 ms and invalidates, and draw sizes each dot from phase. start and stop run and
 * cancel that animator alongside the base class's own start and stop. Colour, alpha and colour
 * filter come from the base class on each draw.
 */
package com.talvivia.android.solo.battery.common.widget;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.animation.LinearInterpolator;

import com.github.ybq.android.spinkit.b.b_2;

/**
 * Three dots in a row that swell one after another while started (the active charging stage).
 */
public class AnimatedSprite extends b_2 {
    private static final int DOTS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This animator is the only thing that changes phase; draw only reads it.
     */
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float phase;

    public AnimatedSprite() {
        animator.setDuration(1400);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidateSelf();
            }
        });
    }

    @Override
    public void start() {
        super.start();
        // The isStarted check keeps repeated start calls from restarting the cycle.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        // Cancelling leaves phase where it was, so a stopped sprite keeps its last frame.
        animator.cancel();
        super.stop();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The bounds are split into three equal cells, and a dot may be as large as the smaller of
        // the cell width and the height.
        float cell = bounds.width() / (float) DOTS;
        float maxRadius = Math.min(cell, bounds.height()) / 2f;
        paint.setColor(getColor());
        paint.setAlpha(getAlpha());
        paint.setColorFilter(getColorFilter());
        for (int i = 0; i < DOTS; i++) {
            // Each dot lags the one before by a third of the cycle; its scale rises and falls.
            float t = (phase - i / (float) DOTS + 1f) % 1f;
            // The +1 keeps t non-negative, since Java's % keeps the sign of the left side. At
            // phase 0.2 the three dots get t of 0.2, 0.867 and 0.533, so their scales are 0.4,
            // 0.267 and 0.933.
            float scale = t < 0.5f ? t * 2f : (1f - t) * 2f;
            canvas.drawCircle(bounds.left + cell * (i + 0.5f), bounds.exactCenterY(),
                    maxRadius * scale, paint);
        }
    }
}
