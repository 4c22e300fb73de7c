package com.talvivia.android.solo.battery.powerprotect.view.impl;

import android.view.View;

/**
 * Routes clicks to processRootClick with the clicked view. The activity stays reachable while this
 * listener is attached.
 */
final class RootClickListener implements View.OnClickListener {
  private final PowerProtectActivity activity;

  private RootClickListener(PowerProtectActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(PowerProtectActivity activity) {
    return new RootClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.processRootClick(view);
  }
}
