package com.talvivia.android.solo.battery.powerprotect.view.impl;

/**
 * Calls handleTask on the activity with the position captured at creation, not any later value.
 */
final class ActivityTaskRunnable implements Runnable {
  private final PowerProtectActivity activity;

  private final int position;

  private ActivityTaskRunnable(PowerProtectActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  public static Runnable create(PowerProtectActivity activity, int position) {
    return new ActivityTaskRunnable(activity, position);
  }

  @Override
  public void run() {
    activity.handleTask(position);
  }
}
