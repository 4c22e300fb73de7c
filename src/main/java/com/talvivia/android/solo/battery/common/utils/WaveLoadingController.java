/*
 * Shows a wave view filled to a percentage level and runs its animation. A level of 65 becomes a
 * water ratio of 0.65. The view stays hidden until start, and stop hides it and ends the
 * animation.
 */
package com.talvivia.android.solo.battery.common.utils;

import android.view.View;

import com.talvivia.android.solo.battery.common.widget.WaveLoadingView;

public class WaveLoadingController {
  private WaveAnimator waveAnimator;
  private WaveLoadingView waveView;
  private int level;

  public WaveLoadingController(WaveLoadingView waveView, int level) {
    this.waveView = waveView;
    this.level = level;
    init();
  }

  private void init() {
    waveView.setVisibility(View.GONE);
    waveView.setWaterLevelRatio(level/100.0f);
    waveAnimator = new WaveAnimator(waveView);
  }

  public void start() {
    // Posted to the view's queue so it runs on the UI thread; each start builds a fresh animator
    // set.
    waveView.post(new Runnable() {
      @Override
      public void run() {
        waveView.setVisibility(View.VISIBLE);
        waveAnimator.createAnimators();
        waveAnimator.start();
      }
    });
  }

  public void stop() {
    waveView.setVisibility(View.GONE);
    waveAnimator.stop();
  }
}
