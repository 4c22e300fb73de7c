/*
 * Text view that animates a loading label by formatting a string resource with a changing run of
 * dots. `startLoading` drives the text from a repeating `ValueAnimator`, and `stopLoading` ends
 * it. Only one animator is kept at a time.
 */
package com.talvivia.android.solo.battery.powerprotect.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class LoadingTextView extends AppCompatTextView {

  private ValueAnimator animator;

  public LoadingTextView(Context context) {
    this(context, null);
  }

  public LoadingTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LoadingTextView(Context context, AttributeSet attrs, int deStyleAttr) {
    super(context, attrs, deStyleAttr);
  }

  /**
   * `stringId` should take one format argument, because the dot string is passed to `getString` as
   * that argument.
   */
  public void startLoading(final int stringId) {
    // Cycles through 0 to 4 every 2 seconds, forever. Values 3 and 4 fall through to the default
    // "...". A running cycle is stopped first.
    stopLoading();
    animator = ValueAnimator.ofInt(0, 4);
    animator.setDuration(2000);
    animator.setRepeatCount(ValueAnimator.INFINITE);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        // Every animation frame rebuilds the whole text, so the label is refreshed from the
        // resource each time.
        LoadingTextView.this.setText(getContext().getString(stringId, dotsFor(((int) animation.getAnimatedValue()))));
      }
    });
    animator.start();
  }

  /**
   * Every result is three characters, with spaces padding the shorter patterns.
   */
  private String dotsFor(int index) {
    String dots = "..."; // default setting as 0
    switch (index) {
      case 0:
        dots = "...";
        break;
      case 1:
        dots = ".  ";
        break;
      case 2:
        dots = ".. ";
        break;
    }

    return dots;
  }

  /**
   * `end()` jumps to the final value 4, so one last update usually leaves "..." shown. The field
   * is not cleared, so repeated calls are harmless.
   */
  public void stopLoading() {
    if (animator != null) {
      animator.end();
    }
  }
}
