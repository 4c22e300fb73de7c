/*
 * Supplies the deep-scan model and a presenter factory built on top of it.
 */
package com.talvivia.android.solo.battery.deepscan.di;

import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.deepscan.model.DeepScanModel;
import com.talvivia.android.solo.battery.deepscan.model.impl.DeepScanModelImpl;
import com.talvivia.android.solo.battery.deepscan.presenter.DeepScanPresenter;
import com.talvivia.android.solo.battery.deepscan.presenter.impl.DeepScanPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public final class DeepScanModule {


  /**
   * There is no scope annotation, so each call returns a new instance.
   */
  @Provides
  public DeepScanModel provideDeepScanModel() {
    return new DeepScanModelImpl();
  }

  /**
   * The returned PresenterProvider captures this one model, so every presenter it creates shares
   * the same model instance. create delegates to createPresenter, which builds a new
   * DeepScanPresenterImpl on each call.
   */
  @Provides
  public PresenterProvider<DeepScanPresenter> provideDeepScanPresenter(final DeepScanModel model) {
    return new PresenterProvider<DeepScanPresenter>() {
      @Override
      public DeepScanPresenter create() {
        return createPresenter();
      }

      public DeepScanPresenter createPresenter() {
        return new DeepScanPresenterImpl(model);
      }
    };
  }
}
