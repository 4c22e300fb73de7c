/*
 * Provides the policy screen's model and a presenter factory over it. A factory is handed out
 * instead of a presenter, so the view decides when a presenter gets built.
 */
package com.talvivia.android.solo.battery.main.di;

import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.main.domain.PolicyModel;
import com.talvivia.android.solo.battery.main.domain.impl.PolicyModelImpl;
import com.talvivia.android.solo.battery.main.presenter.EmptyPresenter;
import com.talvivia.android.solo.battery.main.presenter.impl.EmptyPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public final class PolicyModule {
    @Provides
    public PolicyModel provideModel() {
        // Returns a new instance per call; no scope annotation keeps one around.
        return new PolicyModelImpl();
    }

    /**
     * Returns a factory capturing one PolicyModel. Each create builds a new
     * EmptyPresenterImpl that shares it.
     */
    @Provides
    public PresenterProvider<EmptyPresenter> providePresenter(final PolicyModel policyModel) {
        return new PresenterProvider<EmptyPresenter>() {
            @Override
            public EmptyPresenter create() {
                return new EmptyPresenterImpl(policyModel);
            }
        };
    }
}
