/*
 * Runs a phased intro and outro on an anchor view and a rotating background image. animateIn
 * scales the anchor from 0 to 1, spins the image one accelerating turn, then loops it. animateOut
 * stops the loop and decelerates the spin, and only then shrinks the anchor and notifies the
 * caller. The animating flag and rotateAnimator are shared between the two calls, so an outro
 * started mid-intro keeps the later intro phases from starting.
 */
package com.talvivia.android.solo.battery.common.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class AnimationHelper{

  /**
   * The endless loop created by animateIn; animateOut cancels it and strips its listeners.
   */
  private ObjectAnimator rotateAnimator;
  /**
   * True from animateIn until animateOut; each chained intro phase checks it before starting.
   */
  private boolean animating;

  public AnimationHelper() {
  }

  public void animateIn(View anchorView, final ImageView bgImageView) {

    animating = true;

    ObjectAnimator animX = ObjectAnimator.ofFloat(anchorView, "scaleX", 0,
        1);
    animX.setDuration(500);

    ObjectAnimator animY = ObjectAnimator.ofFloat(anchorView, "scaleY", 0,
        1);
    animY.setDuration(500);

    // With only an end value, the start is read when the animator starts, which is 360 after the
    // spin-up. Each 600 ms repeat therefore turns the image from 360 to 720 at constant speed.
    rotateAnimator = ObjectAnimator.ofFloat(bgImageView, "rotation",
        720);
    rotateAnimator.setDuration(600);
    rotateAnimator.setInterpolator(new LinearInterpolator());
    rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
    rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);

    final ObjectAnimator spinUpAnimator = ObjectAnimator.ofFloat(bgImageView, "rotation", 0,
        360);
    spinUpAnimator.setDuration(1500);
    spinUpAnimator.setInterpolator(new AccelerateInterpolator());
    spinUpAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        if(animating) rotateAnimator.start();
      }
    });

    AnimatorSet set1 = new AnimatorSet();
    // When the scale-in ends, the spin-up starts, unless animateOut has already run.
    set1.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        if(animating) spinUpAnimator.start();
      }
    });

    set1.playTogether(animX, animY);
    set1.start();
  }

  public void cancelAnimator(Animator animator){
    if(animator != null) {
      // Listeners go first so the end() below does not run their end callbacks, such as the
      // chained starts in animateIn.
      animator.removeAllListeners();
      animator.end();
      animator.cancel();
    }
  }

  public void animateOut(View anchorView, final ImageView bgImageView, final AnimatorListenerAdapter listener) {
    animating = false;

    ObjectAnimator animX = ObjectAnimator.ofFloat(anchorView, "scaleX",
        anchorView.getScaleX(), 0);
    animX.setDuration(500);

    ObjectAnimator animY = ObjectAnimator.ofFloat(anchorView, "scaleY",
        anchorView.getScaleX(), 0);
    animY.setDuration(500);

    final AnimatorSet set2 = new AnimatorSet();
    set2.playTogether(animX, animY);
    set2.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        listener.onAnimationEnd(animation);
      }
    });

    // Decelerates from the current angle to 900 degrees over 1.2 s; from 540 that is one more
    // turn. The loop stops where it is, so only the spin-down turns the image.
    if(rotateAnimator != null) rotateAnimator.cancel();
    final ObjectAnimator spinDownAnimator = ObjectAnimator.ofFloat(bgImageView, "rotation", 900);
    spinDownAnimator.setInterpolator(new DecelerateInterpolator());
    spinDownAnimator.setDuration(1200);
    spinDownAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        // The shrink and the loop clean-up start only after the spin-down. The caller's listener,
        // which must be non-null, fires when the shrink ends.
        set2.start();
        cancelAnimator(rotateAnimator);
      }
    });
    spinDownAnimator.start();
  }
}
