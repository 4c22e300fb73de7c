/*
 * Mutable float holder; AngleEvaluator reads angle from the start and end values and makes a fresh
 * instance per frame.
 */
package com.talvivia.android.solo.battery.common.widget;

/**
 * An angle in degrees, animated by AngleEvaluator.
 */
public class AngleValue {
    public float angle;

    public AngleValue(float angle) {
        this.angle = angle;
    }
}
