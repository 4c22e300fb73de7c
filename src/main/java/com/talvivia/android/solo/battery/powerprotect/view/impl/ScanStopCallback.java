package com.talvivia.android.solo.battery.powerprotect.view.impl;

/**
 * Forwards the no-argument a() callback to onScanStop on the held activity.
 */
final class ScanStopCallback implements com.daasuu.library.b.a_2 {
  private final PowerProtectActivity activity;

  private ScanStopCallback(PowerProtectActivity activity) {
    this.activity = activity;
  }

  public static com.daasuu.library.b.a_2 create(PowerProtectActivity activity) {
    return new ScanStopCallback(activity);
  }

  @Override
  public void a() {
    activity.onScanStop();
  }
}
