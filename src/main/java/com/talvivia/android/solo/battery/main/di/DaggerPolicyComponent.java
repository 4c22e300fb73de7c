/*
 * Wires PolicyActivity's dependencies with Dagger factories. Builder supplies a PolicyModule,
 * making one if none was set, and requires an AppComponent. initialize chains the model factory
 * into the presenter factory and that into the members injector, and inject hands an activity to
 * that injector. Every get on the model factory builds a new PolicyModelImpl.
 */
package com.talvivia.android.solo.battery.main.di;

import com.talvivia.android.solo.battery.common.base.di.AppComponent;
import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.main.domain.PolicyModel;
import com.talvivia.android.solo.battery.main.presenter.EmptyPresenter;
import com.talvivia.android.solo.battery.main.view.impl.PolicyActivity;
import com.talvivia.android.solo.battery.main.view.impl.PolicyActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPolicyComponent implements PolicyComponent {
    private Provider<PolicyModel> modelProvider;
    private Provider<PresenterProvider<EmptyPresenter>> presenterProvider;
    private MembersInjector<PolicyActivity> membersInjector;


    private DaggerPolicyComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The model provider must exist before the presenter factory that captures it, and that
     * factory before the injector.
     */
    private void initialize(final Builder builder) {
        this.modelProvider = PolicyModuleProvideModelFactory.create(builder.policyModule);
        this.presenterProvider = PolicyModuleProvidePresenterFactory.create(builder.policyModule, modelProvider);
        this.membersInjector = PolicyActivity_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(PolicyActivity activity) {
        membersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private PolicyModule policyModule;
        private AppComponent dependencies;

        private Builder() {
        }

        /**
         * Without an AppComponent, build throws IllegalStateException naming that class; the
         * module alone has a default.
         */
        public PolicyComponent build() {
            if (this.policyModule == null) {
                this.policyModule = new PolicyModule();
            }
            if (this.dependencies == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerPolicyComponent(this);
        }

        public Builder setPolicyModule(PolicyModule module) {
            this.policyModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setDependencies(AppComponent appComponent) {
            this.dependencies = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
