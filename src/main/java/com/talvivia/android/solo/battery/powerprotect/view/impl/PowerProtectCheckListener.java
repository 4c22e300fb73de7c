package com.talvivia.android.solo.battery.powerprotect.view.impl;

import android.widget.CheckBox;

import com.talvivia.android.solo.battery.powerprotect.adapter.CheckBoxBinder;

/**
 * Forwards each checkbox change, with the item's position, to onCheck on the held activity.
 */
final class PowerProtectCheckListener implements CheckBoxBinder.CheckBoxCallback {
  private final PowerProtectActivity activity;

  private PowerProtectCheckListener(PowerProtectActivity activity) {
    this.activity = activity;
  }

  public static CheckBoxBinder.CheckBoxCallback create(PowerProtectActivity activity) {
    return new PowerProtectCheckListener(activity);
  }

  @Override
  public void onCheckChanged(CheckBox box, int position) {
    activity.onCheck(box, position);
  }
}
