/*
 * Drawable that animates a progress ring, an arc starting at twelve o'clock whose sweep grows with
 * `progress` over a dim full circle. A filled circle grows and fades as it goes, and a second,
 * larger half-strength circle joins it once progress reaches 50. The Builder collects the
 * geometry, copies it into a new instance and calls `initPaints`, which sets the arc bounds and
 * paints and then starts an RxJava interval. That interval writes `progress` on the computation
 * scheduler, while the draw override only reads it.
 */
package com.talvivia.android.solo.battery.powerprotect.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.daasuu.library.c.a_2;

import rx.Observable;
import rx.Observer;
import rx.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RingProgressDrawable extends a_2 {
  private int radius;
  private int top;
  private int centerX;
  private int centerY;
  private int outerRadius;
  private int innerRadius;

  /**
   * The fill paint uses this width, and the inherited ring paint `a` uses twice this width.
   */
  private float strokeWidth;

  /**
   * A square of side `2*radius`, centred horizontally on `centerX` and starting at `top`. Its
   * vertical centre is `top+radius`, which need not equal `centerY`.
   */
  private final RectF arcBounds = new RectF();

  /**
   * The multiple of each base radius the filled circles reach as progress nears 100.
   */
  private float growFactor;
  private Paint fillPaint;

  private final int maxProgress = 100;
  private int progress = 0;

  /**
   * Private, so instances only come from the Builder, which also runs `initPaints`.
   */
  private RingProgressDrawable() {
    super(new Paint());
  }

  /**
   * Must run after the geometry fields are set, since the bounds are computed from them.
   */
  private void initPaints() {
    arcBounds.left = centerX - radius;
    arcBounds.right = centerX + radius;
    arcBounds.top = top;
    arcBounds.bottom = top + radius * 2;

    a.setColor(Color.parseColor("#11ffffff"));
    a.setAntiAlias(true);
    a.setStyle(Paint.Style.STROKE);
    a.setStrokeCap(Paint.Cap.ROUND);
    a.setStrokeWidth(strokeWidth * 2);
    // This replaces the alpha from the parsed color with full opacity, and drawing sets the alpha
    // again on each pass.
    a.setAlpha(0xFF); //自己来控制透明度

    // init fill paint
    fillPaint = new Paint();
    fillPaint.setColor(Color.parseColor("#11ffffff"));
    fillPaint.setAntiAlias(true);
    fillPaint.setStyle(Paint.Style.STROKE);
    fillPaint.setStrokeCap(Paint.Cap.ROUND);
    fillPaint.setStrokeWidth(strokeWidth);

    startAnimation();
  }

  @Override
  protected void a(Canvas canvas, float x, float y, int alpha) {
    // draw fill
    fillPaint.setAlpha(computeAlpha());
    // Example: with `innerRadius` 40, `growFactor` 1.5 and `progress` 50, the radius is 40 +
    // 0.5*40*0.5 = 50.
    canvas.drawCircle(centerX, centerY, computeRadius(innerRadius, progress, growFactor), fillPaint);

    if (progress >= 50) {
      fillPaint.setAlpha((int) (computeAlpha() * 0.5));
      canvas.drawCircle(centerX, centerY, computeRadius(outerRadius, progress, growFactor), fillPaint);
    }

    // The progress arc is drawn opaque first. Then the same paint at alpha 100 draws the full
    // 360-degree track over it.
    a.setAlpha(0xFF);
    // draw ring
    canvas.drawArc(arcBounds, -90, computeSweepAngle(), false, a);

    // draw background
    a.setAlpha(100);
    canvas.drawArc(arcBounds, -90, 360, false, a);
  }

  /**
   * Example: progress 0 gives 150, progress 50 gives 75, and progress 99 gives 1.
   */
  private int computeAlpha() {
    return (int) ((maxProgress - progress) * 150 * 1.0f / maxProgress);
  }

  private float computeRadius(int base, int progress, float growFactor) {
    return base + progress * 1.0f / maxProgress * base * (growFactor - 1);
  }

  /**
   * Integer arithmetic: progress 0 gives a 3-degree sweep, so something is visible at once, and
   * progress 99 gives 360.
   */
  private int computeSweepAngle() {
    return (progress + 1) * 360 / maxProgress;
  }

  /**
   * Both of these overrides return a fixed 300, whatever geometry the Builder set.
   */
  @Override
  public float a() {
    return 300;
  }

  @Override
  public float b() {
    return 300;
  }

  /**
   * The interval emits 0, 1, 2 and so on every 18 ms, and `take` stops it after 100 values.
   * Progress therefore ends at 99 after about 1.8 seconds.
   */
  public void startAnimation() {
    progress = 0;
    Observable.interval(18L, TimeUnit.MILLISECONDS)
        .take(maxProgress)
        .subscribeOn(Schedulers.computation())
        .subscribe(new Observer<Long>() {
          @Override
          public void onCompleted() {
            // do nothing
          }

          @Override
          public void onError(Throwable e) {
            // do nothing
          }

          @Override
          public void onNext(Long result) {
            // Only the field changes here. The new value shows up the next time the drawable is
            // drawn.
            progress = result.intValue();
          }
        });
  }

  public static class Builder {
    private int radius;
    private int top;
    private int centerX;
    private int centerY;
    private int outerRadius;
    private int innerRadius;

    private float strokeWidth;
    private float growFactor;

    public Builder setRadius(int radius) {
      this.radius = radius;
      return this;
    }

    public Builder setTop(int top) {
      this.top = top;
      return this;
    }

    public Builder setCenter(int centerX, int centerY) {
      this.centerX = centerX;
      this.centerY = centerY;
      return this;
    }

    public Builder setOuterRadius(int outerRadius) {
      this.outerRadius = outerRadius;
      return this;
    }

    public Builder setInnerRadius(int innerRadius) {
      this.innerRadius = innerRadius;
      return this;
    }

    public Builder setGrowFactor(float factor) {
      this.growFactor = factor;
      return this;
    }

    public Builder setStrokeWidth(float strokeWidth) {
      this.strokeWidth = strokeWidth;
      return this;
    }

    /**
     * Builder fields left unset stay 0. For example, a `growFactor` of 0 makes the circles shrink
     * toward zero instead of growing. Building also starts the animation timer.
     */
    public RingProgressDrawable build() {
      RingProgressDrawable result = new RingProgressDrawable();
      result.radius = radius;
      result.top = top;
      result.centerX = centerX;
      result.centerY = centerY;
      result.outerRadius = outerRadius;
      result.innerRadius = innerRadius;
      result.growFactor = growFactor;
      result.strokeWidth = strokeWidth;

      result.initPaints();
      return result;
    }
  }
}
