/*
 * Fills DeepScanActivity's presenter field from a provider and pulls a fresh value on each
 * injectMembers call.
 */
package com.talvivia.android.solo.battery.deepscan.view.impl;

import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.deepscan.presenter.DeepScanPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeepScanActivity_MembersInjector implements MembersInjector<DeepScanActivity> {
  private final Provider<PresenterProvider<DeepScanPresenter>> presenterProvider;

  public DeepScanActivity_MembersInjector(
      Provider<PresenterProvider<DeepScanPresenter>> presenterProvider) {
    // The assert only runs with assertions enabled; otherwise a null provider surfaces when
    // injection happens.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DeepScanActivity> create(
      Provider<PresenterProvider<DeepScanPresenter>> presenterProvider) {
    return new DeepScanActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DeepScanActivity instance) {
    // A null activity fails fast. Otherwise the field is overwritten, so injecting twice replaces
    // the earlier PresenterProvider with a new one.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
