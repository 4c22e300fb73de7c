package com.talvivia.android.solo.battery.powerprotect.view.impl;

/**
 * When run, calls processScanProgress on the held PowerProtectActivity$3 instance.
 */
final class ScanProgressRunnable implements Runnable {
  private final PowerProtectActivity$3 owner;

  private ScanProgressRunnable(PowerProtectActivity$3 owner) {
    this.owner = owner;
  }

  public static Runnable create(PowerProtectActivity$3 owner) {
    return new ScanProgressRunnable(owner);
  }

  @Override
  public void run() {
    owner.processScanProgress();
  }
}
