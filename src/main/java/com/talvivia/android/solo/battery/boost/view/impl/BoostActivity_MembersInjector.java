/*
 * Dagger member injector that fills the two injected fields of a BoostActivity from a pair of
 * providers. The constructor, or create, stores the providers. Each injectMembers call asks both
 * providers for a value and assigns the results directly into the activity's fields.
 */
package com.talvivia.android.solo.battery.boost.view.impl;

import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.common.utils.AppSettings;
import com.talvivia.android.solo.battery.boost.presenter.BoostPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BoostActivity_MembersInjector implements MembersInjector<BoostActivity> {
  private final Provider<PresenterProvider<BoostPresenter>> presenterProvider;
  private final Provider<AppSettings> cacheHelperProvider;

  public BoostActivity_MembersInjector(Provider<PresenterProvider<BoostPresenter>> presenterProvider,
      Provider<AppSettings> cacheHelperProvider) {
    // These asserts only run when Java assertions are enabled. Otherwise a null provider is stored
    // and the failure shows up later, at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert cacheHelperProvider != null;
    this.cacheHelperProvider = cacheHelperProvider;
  }

  public static MembersInjector<BoostActivity> create(
      Provider<PresenterProvider<BoostPresenter>> presenterProvider,
      Provider<AppSettings> cacheHelperProvider) {
    return new BoostActivity_MembersInjector(presenterProvider, cacheHelperProvider);
  }

  @Override
  public void injectMembers(BoostActivity instance) {
    // A null activity is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // presenter and prefs are assigned directly, so they must be non-private fields of
    // BoostActivity, which lives in the same package.
    instance.presenter = presenterProvider.get();
    instance.prefs = cacheHelperProvider.get();
  }
}
