/*
 * Drives a WaveLoadingView's wave by animating its waveShiftRatio and amplitudeRatio properties by
 * name, so the view must expose matching float setters. createAnimators must run before start or
 * startDelayed; without it they only turn the wave on. stop ends the set.
 */
package com.talvivia.android.solo.battery.common.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.talvivia.android.solo.battery.common.widget.WaveLoadingView;

import java.util.ArrayList;
import java.util.List;

public class WaveAnimator {
  private WaveLoadingView waveView;
  private AnimatorSet animatorSet;

  public WaveAnimator(WaveLoadingView waveView) {
    this.waveView = waveView;
  }

  public void start() {
    startDelayed(0);
  }

  public void startDelayed(long delay) {
    waveView.setShowWave(true);
    if (animatorSet != null) {
      // The delay is set on every start, so start() clears any delay left over from an earlier
      // startDelayed.
      animatorSet.setStartDelay(delay);
      animatorSet.start();
    }
  }

  public void createAnimators() {

    List<Animator> animators = new ArrayList<>();

    ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(
            waveView, "waveShiftRatio", 0f, 1f);
    // The shift restarts from 0 every 1.5 s at constant speed, scrolling the wave without pauses.
    waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
    waveShiftAnim.setDuration(1500);
    waveShiftAnim.setInterpolator(new LinearInterpolator());
    animators.add(waveShiftAnim);

    ObjectAnimator amplitudeAnim = ObjectAnimator
            .ofFloat(waveView, "amplitudeRatio", 0.03f, 0.045f);
    amplitudeAnim.setRepeatCount(ValueAnimator.INFINITE);
    // The amplitude swings from 0.03 to 0.045 and back, one way every 5 s, easing at both ends.
    amplitudeAnim.setRepeatMode(ValueAnimator.REVERSE);
    amplitudeAnim.setDuration(5000);
    amplitudeAnim.setInterpolator(new AccelerateDecelerateInterpolator());
    animators.add(amplitudeAnim);

    animatorSet = new AnimatorSet();
    animatorSet.playTogether(animators);
  }

  public void stop() {
    if (animatorSet != null) {
      animatorSet.end();
    }
  }
}
