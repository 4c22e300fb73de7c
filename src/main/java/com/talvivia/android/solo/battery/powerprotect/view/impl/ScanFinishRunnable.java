package com.talvivia.android.solo.battery.powerprotect.view.impl;

/**
 * When run, calls processFinishDelay on the held PowerProtectActivity$3 instance.
 */
final class ScanFinishRunnable implements Runnable {
  private final PowerProtectActivity$3 owner;

  private ScanFinishRunnable(PowerProtectActivity$3 owner) {
    this.owner = owner;
  }

  public static Runnable create(PowerProtectActivity$3 owner) {
    return new ScanFinishRunnable(owner);
  }

  @Override
  public void run() {
    owner.processFinishDelay();
  }
}
