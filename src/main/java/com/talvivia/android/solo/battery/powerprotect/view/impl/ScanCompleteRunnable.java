package com.talvivia.android.solo.battery.powerprotect.view.impl;

/**
 * When run, calls processFullSuccessShow on the held PowerProtectActivity$3 instance.
 */
final class ScanCompleteRunnable implements Runnable {
  private final PowerProtectActivity$3 owner;

  private ScanCompleteRunnable(PowerProtectActivity$3 owner) {
    this.owner = owner;
  }

  public static Runnable create(PowerProtectActivity$3 owner) {
    return new ScanCompleteRunnable(owner);
  }

  @Override
  public void run() {
    owner.processFullSuccessShow();
  }
}
