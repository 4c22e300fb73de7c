/*
 * Stand-in for the frame-animator library's display object (obfuscated d_2): one thing drawn on
 * an FPSSurfaceView. b(drawer) sets what it draws and clears its tween; a() then opens the tween,
 * a list of steps run one after another:
 *   a(x, y)                            jump to a position
 *   a(ms)                              wait
 *   a(ms, x, y, scaleX, scaleY, ease)  move and scale
 *   a(ms, x, y, rotation, ease)        move and rotate (degrees)
 *   a(ms, y, ease)                     move vertically
 *   a(callback)                        run the callback
 *   a()                                close the tween
 * The tween starts on the first frame after the object is added to the view and, when done,
 * leaves the object at its last state. Scale pivots on the position; rotation on the centre.
 */
package com.daasuu.library;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    private static final int JUMP = 0;
    private static final int WAIT = 1;
    private static final int MOVE = 2;
    private static final int CALL = 3;

    private com.daasuu.library.c.a_2 drawer;
    private List<Step> steps = new ArrayList<Step>();
    private int stepIndex;
    private long stepStart = -1L;
    private boolean stepBegun;

    private float x;
    private float y;
    private int alpha = 255;
    private float scaleX = 1f;
    private float scaleY = 1f;
    private float rotation;

    private float fromX;
    private float fromY;
    private float fromScaleX;
    private float fromScaleY;
    private float fromRotation;

    public d_2 b(com.daasuu.library.c.a_2 drawer) {
        this.drawer = drawer;
        steps = new ArrayList<Step>();
        x = 0f;
        y = 0f;
        alpha = 255;
        scaleX = 1f;
        scaleY = 1f;
        rotation = 0f;
        restart();
        return this;
    }

    public Tween a() {
        return new Tween();
    }

    /** Called by the view when the object is added: the tween plays from its first step. */
    void restart() {
        stepIndex = 0;
        stepStart = -1L;
        stepBegun = false;
    }

    /** Advances the tween to the frame time now (milliseconds). */
    void update(long now) {
        if (stepStart < 0) {
            stepStart = now;
        }
        List<Step> current = steps;
        while (stepIndex < current.size()) {
            Step step = current.get(stepIndex);
            if (step.kind == JUMP) {
                x = step.x;
                y = step.y;
                nextStep(stepStart);
            } else if (step.kind == CALL) {
                nextStep(stepStart);
                step.callback.a();
                if (steps != current) {
                    return;
                }
            } else if (now - stepStart >= step.duration) {
                if (step.kind == MOVE) {
                    apply(step, 1f);
                }
                nextStep(stepStart + step.duration);
            } else {
                if (step.kind == MOVE) {
                    apply(step, ease(step.ease, (now - stepStart) / (float) step.duration));
                }
                return;
            }
        }
    }

    /** Draws the object at its current state. */
    void draw(Canvas canvas) {
        if (drawer == null) {
            return;
        }
        int saved = canvas.save();
        canvas.scale(scaleX, scaleY, x, y);
        canvas.rotate(rotation, x + drawer.a() / 2f, y + drawer.b() / 2f);
        drawer.drawAt(canvas, x, y, alpha);
        canvas.restoreToCount(saved);
    }

    private void nextStep(long start) {
        stepIndex++;
        stepStart = start;
        stepBegun = false;
    }

    private void apply(Step step, float fraction) {
        if (!stepBegun) {
            fromX = x;
            fromY = y;
            fromScaleX = scaleX;
            fromScaleY = scaleY;
            fromRotation = rotation;
            stepBegun = true;
        }
        x = between(fromX, step.x, fraction);
        y = between(fromY, step.y, fraction);
        scaleX = between(fromScaleX, step.scaleX, fraction);
        scaleY = between(fromScaleY, step.scaleY, fraction);
        rotation = between(fromRotation, step.rotation, fraction);
    }

    /** A NaN target leaves that property where it was. */
    private static float between(float from, float to, float fraction) {
        return Float.isNaN(to) ? from : from + (to - from) * fraction;
    }

    private static float ease(com.daasuu.library.d.a_2 ease, float t) {
        if (ease == null) {
            return t;
        }
        switch (ease) {
            case QUAD_IN:
                return t * t;
            case QUAD_OUT:
                return t * (2f - t);
            default:
                return t < 0.5f ? 2f * t * t : -1f + (4f - 2f * t) * t;
        }
    }

    private static final class Step {
        int kind;
        long duration;
        float x = Float.NaN;
        float y = Float.NaN;
        float scaleX = Float.NaN;
        float scaleY = Float.NaN;
        float rotation = Float.NaN;
        com.daasuu.library.d.a_2 ease;
        com.daasuu.library.b.a_2 callback;

        Step(int kind, long duration) {
            this.kind = kind;
            this.duration = duration;
        }
    }

    /** The tween being written for this object; each call adds one step. */
    public class Tween {
        private final List<Step> target = steps;

        private Tween() {
        }

        public Tween a(float x, float y) {
            Step step = new Step(JUMP, 0L);
            step.x = x;
            step.y = y;
            target.add(step);
            return this;
        }

        public Tween a(long ms) {
            target.add(new Step(WAIT, ms));
            return this;
        }

        public Tween a(long ms, float x, float y, float scaleX, float scaleY,
                       com.daasuu.library.d.a_2 ease) {
            Step step = new Step(MOVE, ms);
            step.x = x;
            step.y = y;
            step.scaleX = scaleX;
            step.scaleY = scaleY;
            step.ease = ease;
            target.add(step);
            return this;
        }

        public Tween a(long ms, float x, float y, float rotation, com.daasuu.library.d.a_2 ease) {
            Step step = new Step(MOVE, ms);
            step.x = x;
            step.y = y;
            step.rotation = rotation;
            step.ease = ease;
            target.add(step);
            return this;
        }

        public Tween a(long ms, float y, com.daasuu.library.d.a_2 ease) {
            Step step = new Step(MOVE, ms);
            step.y = y;
            step.ease = ease;
            target.add(step);
            return this;
        }

        public Tween a(com.daasuu.library.b.a_2 callback) {
            Step step = new Step(CALL, 0L);
            step.callback = callback;
            target.add(step);
            return this;
        }

        public void a() {
        }
    }
}
