package com.talvivia.android.solo.battery.common.widget;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Counts a TextView's number from one value to another.
 */
public class NumberAnimator {

    /**
     * @param format a String.format pattern for the number, or null for the plain number
     */
    public static void animateNumber(final TextView view, final String format, int from, int to, long duration,
                                     long delay) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                view.setText(format == null ? String.valueOf(value) : String.format(format, value));
            }
        });
        animator.start();
    }
}
