/*
 * Draws two stroked arcs on one square oval: a translucent white track all the way round, then the
 * progress paint's arc for the stored percent. Both setters store their value and invalidate, so
 * onDraw picks it up on the next frame.
 */
package home.solo.launcher.libs.app.solobatterylocker.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The battery ring: a faint full circle with an arc over it for the percent, starting at the top
 * and running clockwise.
 */
public class CircularProgress extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 6 dp in pixels: at density 3 the stroke is 18 px, and both paints share it.
        float stroke = 6 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        // White with alpha 0x40, about a quarter opaque.
        trackPaint.setColor(0x40FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(Color.WHITE);
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    /** @param percent 0 to 100 */
    public void setCircularProgress(int percent) {
        progress = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the stroke's outer edge inside the view: with an 18
        // px stroke in a 300 px view the oval runs from 9 to 291.
        float half = progressPaint.getStrokeWidth() / 2;
        // The smaller side sets the square, anchored top-left, so a wide view leaves empty space
        // on the right.
        float size = Math.min(getWidth(), getHeight());
        oval.set(half, half, size - half, size - half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // Angles start at three o'clock, so -90 is the top; 25 percent sweeps 90 degrees, ending
        // at three o'clock.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, progressPaint);
    }
}
