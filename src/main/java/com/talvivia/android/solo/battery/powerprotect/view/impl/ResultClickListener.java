package com.talvivia.android.solo.battery.powerprotect.view.impl;

import android.view.View;

/**
 * Routes clicks to processResultClick with the clicked view. The activity stays reachable while
 * this listener is attached.
 */
final class ResultClickListener implements View.OnClickListener {
  private final PowerProtectActivity activity;

  private ResultClickListener(PowerProtectActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(PowerProtectActivity activity) {
    return new ResultClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.processResultClick(view);
  }
}
