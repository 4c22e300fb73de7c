/*
 * Sets a TextView's text to the whole numbers that a ValueAnimator passes through between two
 * ints, after a start delay.
 */
package com.talvivia.android.solo.battery.common.widget;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Counts a TextView's number from one value to another.
 */
public class NumberAnimator {

    public static void animateNumber(final TextView view, final String format, int from, int to, long duration,
                                     long delay) {
        // ofInt yields whole numbers only, so the text shows each step as a plain integer.
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        // The delay is in milliseconds before counting begins; the duration is the time the count
        // takes after that.
        animator.setStartDelay(delay);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                view.setText(String.valueOf(value));
            }
        });
        animator.start();
    }
}
