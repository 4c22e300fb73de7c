/*
 * Empty model implementation; the @Inject constructor also lets an injector build it without a
 * module method.
 */
package com.talvivia.android.solo.battery.deepscan.model.impl;

import com.talvivia.android.solo.battery.deepscan.model.DeepScanModel;

import javax.inject.Inject;

public final class DeepScanModelImpl implements DeepScanModel {
  @Inject
  public DeepScanModelImpl() {}
}
