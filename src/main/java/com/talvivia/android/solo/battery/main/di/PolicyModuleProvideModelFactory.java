/*
 * Adapts PolicyModule.provideModel to the Factory interface. get calls the module each time, so
 * each call returns a new PolicyModelImpl, and checkNotNull throws NullPointerException if the
 * module returns null. create is the static entry point components use.
 */
package com.talvivia.android.solo.battery.main.di;

import com.talvivia.android.solo.battery.main.domain.PolicyModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PolicyModuleProvideModelFactory implements Factory<PolicyModel> {
    private final PolicyModule module;

    @Override
    public PolicyModel get() {
        return provideModel();
    }

    public PolicyModuleProvideModelFactory(PolicyModule module) {
        assert module != null;
        this.module = module;
    }

    public PolicyModel provideModel() {
        return Preconditions.checkNotNull(module.provideModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PolicyModel> create(PolicyModule module) {
        return new PolicyModuleProvideModelFactory(module);
    }
}
