/*
 * A ring that draws a faint full track and a bright arc. start creates one looping animator that
 * turns the arc through 360 degrees each duration. On every frame the arc length also grows by
 * speed until it reaches the target fraction. stop cancels and drops the animator. Growth goes by
 * frames, not time.
 */
package com.talvivia.android.solo.battery.common.widget;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * A ring whose arc grows by speed each frame up to the target progress (0..1) while the arc turns
 * once per duration, until stop().
 */
public class ProgressDrawable extends Drawable implements Animatable {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private float targetProgress = 1f;
    /**
     * Added once per animation frame: at about 60 frames a second, 0.01 fills a whole ring in
     * about 100 frames, roughly 1.7 seconds.
     */
    private float speed = 0.01f;
    /**
     * This is read only when start builds the animator, so a later setDuration takes effect after
     * a stop and a new start.
     */
    private int duration = 1000;
    /**
     * Fraction of the ring drawn, 0 to targetProgress. stop does not reset it, so a new start goes
     * on from the same length.
     */
    private float progress;
    private float rotation;
    private ValueAnimator animator;

    public ProgressDrawable() {
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(0x33FFFFFF);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(0xFFFFFFFF);
    }

    public void setTargetProgress(float targetProgress) {
        this.targetProgress = targetProgress;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void draw(Canvas canvas) {
        // The stroke is a twentieth of the smaller side, so it scales with the bounds.
        float stroke = Math.min(getBounds().width(), getBounds().height()) / 20f;
        trackPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeWidth(stroke);
        oval.set(getBounds());
        // Insetting by the stroke keeps the centred stroke inside the bounds.
        oval.inset(stroke, stroke);
        canvas.drawOval(oval, trackPaint);
        // Subtracting 90 degrees puts the arc's start at the top of the ring.
        canvas.drawArc(oval, rotation - 90f, progress * 360f, false, arcPaint);
    }

    @Override
    public void start() {
        // The null check makes repeated start calls do nothing while an animator exists.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 360f);
            animator.setDuration(duration);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The clamp stops growth at the target, and a target lowered below the current
                    // progress shrinks the arc to it on the next frame.
                    progress = Math.min(targetProgress, progress + speed);
                    rotation = (Float) animation.getAnimatedValue();
                    invalidateSelf();
                }
            });
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator != null) {
            animator.cancel();
            // Clearing the reference makes isRunning false and lets the next start build a new
            // animator.
            animator = null;
        }
    }

    @Override
    public boolean isRunning() {
        return animator != null;
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the arc's alpha and filter change; the track keeps its own colour.
        arcPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        arcPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
