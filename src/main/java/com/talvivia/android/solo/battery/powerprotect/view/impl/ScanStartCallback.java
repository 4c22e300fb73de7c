package com.talvivia.android.solo.battery.powerprotect.view.impl;

/**
 * Forwards the no-argument a() callback to onScanStart on the held activity.
 */
final class ScanStartCallback implements com.daasuu.library.b.a_2 {
  private final PowerProtectActivity activity;

  private ScanStartCallback(PowerProtectActivity activity) {
    this.activity = activity;
  }

  public static com.daasuu.library.b.a_2 create(PowerProtectActivity activity) {
    return new ScanStartCallback(activity);
  }

  @Override
  public void a() {
    activity.onScanStart();
  }
}
