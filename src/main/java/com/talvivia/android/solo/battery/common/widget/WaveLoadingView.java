/*
 * Fills the view up to a water level with a translucent white area whose top is a sine wave.
 * onDraw builds the path from the four fields on every frame, and each setter invalidates so that
 * changes show at once. Nothing is drawn until setShowWave(true).
 */
package com.talvivia.android.solo.battery.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Water filled up to a level, its surface a sine wave. WaveAnimator drives the wave through the
 * waveShiftRatio (0..1 of one wave length) and amplitudeRatio (of the height) properties.
 */
public class WaveLoadingView extends View {
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private float waterLevelRatio = 0.5f;
    private float waveShiftRatio;
    private float amplitudeRatio = 0.05f;
    private boolean showWave;

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(Color.argb(0x66, 0xFF, 0xFF, 0xFF));
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        this.waterLevelRatio = waterLevelRatio;
        invalidate();
    }

    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
        invalidate();
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        this.waveShiftRatio = waveShiftRatio;
        invalidate();
    }

    public void setAmplitudeRatio(float amplitudeRatio) {
        this.amplitudeRatio = amplitudeRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // A zero width would divide by zero in the angle below, so empty sizes skip drawing.
        if (!showWave || width == 0 || height == 0) {
            return;
        }
        // The y of the still surface grows downward: a height of 200 at level 0.3 puts it at 140.
        float surface = height * (1f - waterLevelRatio);
        // The amplitude is a fraction of the height, so 0.05 of 200 swings 10 pixels above and
        // below the surface.
        float amplitude = height * amplitudeRatio;
        // A shift ratio of 0.25 moves the wave a quarter of a wavelength, and 1 brings it back to
        // the 0 position.
        double shift = waveShiftRatio * 2 * Math.PI;
        wavePath.reset();
        // The path starts at the bottom left, follows the wave across and returns along the
        // bottom, so the closed shape fills everything beneath the surface.
        wavePath.moveTo(0, height);
        for (int x = 0; x <= width; x++) {
            // One full sine period spans the width, with one point per pixel.
            double angle = 2 * Math.PI * x / width + shift;
            wavePath.lineTo(x, surface + (float) (amplitude * Math.sin(angle)));
        }
        wavePath.lineTo(width, height);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);
    }
}
