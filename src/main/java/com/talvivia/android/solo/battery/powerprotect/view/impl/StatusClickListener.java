package com.talvivia.android.solo.battery.powerprotect.view.impl;

import android.view.View;

/**
 * Routes clicks to processStatusClick with the clicked view. The activity stays reachable while
 * this listener is attached.
 */
final class StatusClickListener implements View.OnClickListener {
  private final PowerProtectActivity activity;

  private StatusClickListener(PowerProtectActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(PowerProtectActivity activity) {
    return new StatusClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.processStatusClick(view);
  }
}
