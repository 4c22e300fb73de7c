/*
 * Interpolates between two AngleValue instances in a straight line, returning a new instance each
 * frame: fraction 0.25 from 0 to 180 gives 45.
 */
package com.talvivia.android.solo.battery.common.widget;

import android.animation.TypeEvaluator;

public class AngleEvaluator implements TypeEvaluator<AngleValue> {
    @Override
    public AngleValue evaluate(float fraction, AngleValue startValue, AngleValue endValue) {
        return new AngleValue(startValue.angle + fraction * (endValue.angle - startValue.angle));
    }
}
