/*
 * Adapts PolicyModule.providePresenter to the Factory interface. Each get pulls a fresh policy
 * model from the injected provider and returns a presenter factory that closes over it. The
 * constructor asserts non-null arguments only when assertions are enabled, and create is the
 * static entry point.
 */
package com.talvivia.android.solo.battery.main.di;

import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.main.domain.PolicyModel;
import com.talvivia.android.solo.battery.main.presenter.EmptyPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PolicyModuleProvidePresenterFactory implements Factory<PresenterProvider<EmptyPresenter>> {
    private final PolicyModule module;
    private final Provider<PolicyModel> modelProvider;

    @Override
    public PresenterProvider<EmptyPresenter> get() {
        return providePresenter();
    }

    public PolicyModuleProvidePresenterFactory(PolicyModule module, Provider<PolicyModel> modelProvider) {
        assert module != null;
        this.module = module;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    public PresenterProvider<EmptyPresenter> providePresenter() {
        // The model is resolved before the module runs, so a failing model provider stops the call
        // before any presenter factory is built.
        return Preconditions.checkNotNull(module.providePresenter(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }


    public static Factory<PresenterProvider<EmptyPresenter>> create(PolicyModule module, Provider<PolicyModel> modelProvider) {
        return new PolicyModuleProvidePresenterFactory(module, modelProvider);
    }
}
