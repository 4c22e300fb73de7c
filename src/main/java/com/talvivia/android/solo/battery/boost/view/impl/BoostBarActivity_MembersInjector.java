/*
 * Dagger member injector for BoostBarActivity. It keeps two providers, and each injectMembers call
 * asks both for a value and writes the results into the activity's presenter and cacheHelper
 * fields. bindBoostService reads cacheHelper, so injection has to happen before it runs.
 */
package com.talvivia.android.solo.battery.boost.view.impl;

import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.common.utils.AppSettings;
import com.talvivia.android.solo.battery.boost.presenter.BoostPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BoostBarActivity_MembersInjector implements MembersInjector<BoostBarActivity> {
  private final Provider<PresenterProvider<BoostPresenter>> presenterProvider;
  private final Provider<AppSettings> cacheHelperProvider;

  public BoostBarActivity_MembersInjector(Provider<PresenterProvider<BoostPresenter>> presenterProvider,
      Provider<AppSettings> cacheHelperProvider) {
    // These asserts are active only with Java assertions enabled. Otherwise a null provider is
    // kept and fails at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert cacheHelperProvider != null;
    this.cacheHelperProvider = cacheHelperProvider;
  }

  public static MembersInjector<BoostBarActivity> create(
      Provider<PresenterProvider<BoostPresenter>> presenterProvider,
      Provider<AppSettings> cacheHelperProvider) {
    return new BoostBarActivity_MembersInjector(presenterProvider, cacheHelperProvider);
  }

  @Override
  public void injectMembers(BoostBarActivity instance) {
    // A null activity is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are assigned directly, so they must stay non-private in BoostBarActivity, which
    // lives in the same package.
    instance.presenter = presenterProvider.get();
    instance.cacheHelper = cacheHelperProvider.get();
  }
}
