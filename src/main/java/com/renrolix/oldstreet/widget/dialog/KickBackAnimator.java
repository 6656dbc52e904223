package com.renrolix.oldstreet.widget.dialog;

import android.animation.TypeEvaluator;

/**
 * Evaluator that overshoots the end value a little and settles back on it ("back" ease-out), so
 * the menu items kick back as they slide in.
 */
public class KickBackAnimator implements TypeEvaluator<Float> {

    /** How far the value overshoots; 1.70158 gives about a tenth of the distance. */
    private static final float OVERSHOOT = 1.70158f;
    private float mDuration;

    /** The time scale of the curve, in milliseconds; it must not be 0. */
    public void setDuration(float duration) {
        mDuration = duration;
    }

    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        float t = mDuration * fraction;
        float c = endValue - startValue;
        return calculate(t, startValue, c, mDuration);
    }

    private float calculate(float t, float b, float c, float d) {
        t = t / d - 1;
        return c * (t * t * ((OVERSHOOT + 1) * t + OVERSHOOT) + 1) + b;
    }
}
