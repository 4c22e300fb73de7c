/*
 * Fills SettingsActivity's only injected field: each injectMembers call pulls a PresenterProvider
 * from the supplied provider and writes it straight into the activity.
 */
package com.talvivia.android.solo.battery.settings.view.impl;

import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.settings.presenter.SettingsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {

    private final Provider<PresenterProvider<SettingsPresenter>> presenterProvider;

    @Override
    public void injectMembers(SettingsActivity instance) {
        injectPresenter(instance);
    }

    public SettingsActivity_MembersInjector(Provider<PresenterProvider<SettingsPresenter>> presenterProvider) {
        // The assert runs only with assertions enabled; without it a null provider fails at the
        // first injection.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SettingsActivity> create(Provider<PresenterProvider<SettingsPresenter>> presenterProvider) {
        return new SettingsActivity_MembersInjector(presenterProvider);
    }

    public void injectPresenter(SettingsActivity instance){
        // A null activity throws before the provider is asked, so no presenter chain is built for
        // it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenterProvider = this.presenterProvider.get();
        }
    }
}
