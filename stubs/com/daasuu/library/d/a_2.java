/*
 * Stand-in for the frame-animator library's easing curves (obfuscated d.a_2): quadratic ease
 * in, out and in-out. The display object's tween applies them.
 */
package com.daasuu.library.d;

public enum a_2 {
    QUAD_IN,
    QUAD_OUT,
    QUAD_IN_OUT
}
