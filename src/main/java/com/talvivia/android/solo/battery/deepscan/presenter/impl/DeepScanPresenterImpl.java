/*
 * Presenter for the deep-scan screen that holds the model it was built with and otherwise relies
 * on BasePresenter.
 */
package com.talvivia.android.solo.battery.deepscan.presenter.impl;

import com.talvivia.android.solo.battery.common.base.mvp.impl.BasePresenter;
import com.talvivia.android.solo.battery.deepscan.model.DeepScanModel;
import com.talvivia.android.solo.battery.deepscan.presenter.DeepScanPresenter;

import javax.inject.Inject;

public class DeepScanPresenterImpl extends BasePresenter<Object> implements DeepScanPresenter {

  private final DeepScanModel model;

  @Inject
  public DeepScanPresenterImpl(DeepScanModel model) {
    this.model = model;
  }

  /**
   * Passes straight through to BasePresenter, so progress display behaves exactly as the base
   * class defines it.
   */
  @Override
  public void setProgressVisible(boolean progressVisible) {
    super.setProgressVisible(progressVisible);
  }
}
