/*
 * Fills PolicyActivity.presenterProvider. The injector keeps a Provider, and each injectMembers
 * call takes a value from it and assigns it to the given activity's field; create is a static
 * shortcut for the constructor.
 */
package com.talvivia.android.solo.battery.main.view.impl;

import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.main.presenter.EmptyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets PolicyActivity's presenter provider field from the provider it is given.
 */
public final class PolicyActivity_MembersInjector implements MembersInjector<PolicyActivity> {
    private final Provider<PresenterProvider<EmptyPresenter>> presenterProvider;

    public PolicyActivity_MembersInjector(Provider<PresenterProvider<EmptyPresenter>> presenterProvider) {
        // Checked only when the JVM runs with assertions on; otherwise a null provider fails
        // later, at the get() in injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PolicyActivity> create(Provider<PresenterProvider<EmptyPresenter>> presenterProvider) {
        return new PolicyActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PolicyActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() runs on every injection, so whether activities share one PresenterProvider depends
        // on the provider passed in.
        instance.presenterProvider = presenterProvider.get();
    }
}
