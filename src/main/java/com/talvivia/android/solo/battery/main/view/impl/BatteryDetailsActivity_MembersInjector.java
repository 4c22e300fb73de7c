/*
 * Assigns BatteryDetailsActivity's mPresenter field from the held Provider on each injectMembers
 * call, so the activity receives a PresenterProvider for BatteryDetailsPresenter without building
 * it itself.
 */
package com.talvivia.android.solo.battery.main.view.impl;

import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.main.presenter.BatteryDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity's injected presenter provider.
 */
public final class BatteryDetailsActivity_MembersInjector implements MembersInjector<BatteryDetailsActivity> {
  private final Provider<PresenterProvider<BatteryDetailsPresenter>> presenterProvider;

  public BatteryDetailsActivity_MembersInjector(
      Provider<PresenterProvider<BatteryDetailsPresenter>> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BatteryDetailsActivity> create(
      Provider<PresenterProvider<BatteryDetailsPresenter>> presenterProvider) {
    return new BatteryDetailsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BatteryDetailsActivity instance) {
    // A null activity is rejected with a NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called per injection, so whether two activities share one PresenterProvider depends
    // on the provider passed in.
    instance.mPresenter = presenterProvider.get();
  }
}
