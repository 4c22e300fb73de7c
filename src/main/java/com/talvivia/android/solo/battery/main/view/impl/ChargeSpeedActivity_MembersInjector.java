/*
 * Assigns ChargeSpeedActivity's presenter field, typed for BatterySavePresenter, from the held
 * Provider each time injectMembers runs.
 */
package com.talvivia.android.solo.battery.main.view.impl;

import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.main.presenter.BatterySavePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity's injected presenter provider.
 */
public final class ChargeSpeedActivity_MembersInjector implements MembersInjector<ChargeSpeedActivity> {
  private final Provider<PresenterProvider<BatterySavePresenter>> presenterProvider;

  public ChargeSpeedActivity_MembersInjector(
      Provider<PresenterProvider<BatterySavePresenter>> presenterProvider) {
    // Only enforced when assertions are enabled; with them off a null provider is stored and
    // injectMembers throws when it calls get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChargeSpeedActivity> create(
      Provider<PresenterProvider<BatterySavePresenter>> presenterProvider) {
    return new ChargeSpeedActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChargeSpeedActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The target field is named presenter here, unlike mPresenter in the other injectors, so
    // renaming it in the activity requires changing this line.
    instance.presenter = presenterProvider.get();
  }
}
