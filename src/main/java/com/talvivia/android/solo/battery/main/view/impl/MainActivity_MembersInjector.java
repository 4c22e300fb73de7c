/*
 * Sets MainActivity's two injected fields, presenterProvider and prefs, from two Dagger Providers
 * on each injectMembers call; both fields are package-private, so this class can assign them
 * directly.
 */
package com.talvivia.android.solo.battery.main.view.impl;

import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.common.utils.AppSettings;
import com.talvivia.android.solo.battery.main.presenter.AutoSavePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets MainActivity's presenter provider and settings fields from the providers it is given.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final Provider<PresenterProvider<AutoSavePresenter>> presenterProvider;
    private final Provider<AppSettings> utilsProvider;

    public MainActivity_MembersInjector(Provider<PresenterProvider<AutoSavePresenter>> presenterProvider,
                                        Provider<AppSettings> utilsProvider) {
        // Each assert runs only with assertions enabled, so in a normal build a null provider is
        // kept and only fails when injectMembers calls get() on it.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert utilsProvider != null;
        this.utilsProvider = utilsProvider;
    }

    public static MembersInjector<MainActivity> create(Provider<PresenterProvider<AutoSavePresenter>> presenterProvider,
                                                       Provider<AppSettings> utilsProvider) {
        return new MainActivity_MembersInjector(presenterProvider, utilsProvider);
    }

    @Override
    public void injectMembers(MainActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The providers are asked in this order each time, so every injection gets fresh results
        // of get() for both fields, whatever sharing the providers themselves apply.
        instance.presenterProvider = presenterProvider.get();
        instance.prefs = utilsProvider.get();
    }
}
