package com.talvivia.android.solo.battery.powerprotect.view.impl;

/**
 * When run, calls processScanResultShow on the held PowerProtectActivity$3 instance.
 */
final class ResultShowRunnable implements Runnable {
  private final PowerProtectActivity$3 owner;

  private ResultShowRunnable(PowerProtectActivity$3 owner) {
    this.owner = owner;
  }

  public static Runnable create(PowerProtectActivity$3 owner) {
    return new ResultShowRunnable(owner);
  }

  @Override
  public void run() {
    owner.processScanResultShow();
  }
}
