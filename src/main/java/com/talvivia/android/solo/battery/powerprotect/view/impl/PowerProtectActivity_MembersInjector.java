/*
 * Dagger member injector that fills the presenter and settings fields of a PowerProtectActivity
 * from two providers passed in at construction. `create` only wraps the constructor.
 * `injectMembers` must run on an activity that already exists, and it calls `get()` on each
 * provider once per call.
 */
package com.talvivia.android.solo.battery.powerprotect.view.impl;

import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.common.utils.AppSettings;
import com.talvivia.android.solo.battery.powerprotect.presenter.PowerProtectPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PowerProtectActivity_MembersInjector implements MembersInjector<PowerProtectActivity> {
  private final Provider<PresenterProvider<PowerProtectPresenter>> activityPresenterProvider;

  private final Provider<AppSettings> utilsProvider;

  public PowerProtectActivity_MembersInjector(Provider<PresenterProvider<PowerProtectPresenter>> activityPresenterProvider, Provider<AppSettings> utilsProvider) {
    // These asserts only run when the JVM has assertions enabled, so a null provider can otherwise
    // get through and fail later in `injectMembers`.
    assert activityPresenterProvider != null;
    this.activityPresenterProvider = activityPresenterProvider;
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<PowerProtectActivity> create(Provider<PresenterProvider<PowerProtectPresenter>> activityPresenterProvider, Provider<AppSettings> utilsProvider) {
    return new PowerProtectActivity_MembersInjector(activityPresenterProvider, utilsProvider);
  }

  @Override
  public void injectMembers(PowerProtectActivity instance) {
    // A null activity is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = activityPresenterProvider.get();
    // The `AppSettings` value from `utilsProvider` is stored in the field named `mTimeStore`.
    instance.mTimeStore = utilsProvider.get();
  }
}
