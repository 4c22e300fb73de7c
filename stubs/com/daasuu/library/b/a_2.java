/*
 * Stand-in for the frame-animator library's tween callback (obfuscated b.a_2): a() runs when a
 * tween reaches the step where it was added.
 */
package com.daasuu.library.b;

public interface a_2 {

    void a();
}
