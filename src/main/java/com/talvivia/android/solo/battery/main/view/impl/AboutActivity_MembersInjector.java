/*
 * Fills AboutActivity's mPresenter field with whatever the given Provider returns each time
 * injectMembers runs; the field must stay visible to this package for the assignment to compile.
 */
package com.talvivia.android.solo.battery.main.view.impl;

import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.main.presenter.AboutPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets AboutActivity's presenter provider field from the provider it is given.
 */
public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {
    private final Provider<PresenterProvider<AboutPresenter>> presenterProvider;

    public AboutActivity_MembersInjector(Provider<PresenterProvider<AboutPresenter>> presenterProvider) {
        // The assert only checks when the JVM runs with assertions enabled; otherwise a null
        // provider is accepted and fails later in injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AboutActivity> create(Provider<PresenterProvider<AboutPresenter>> presenterProvider) {
        return new AboutActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AboutActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mPresenter = presenterProvider.get();
    }
}
