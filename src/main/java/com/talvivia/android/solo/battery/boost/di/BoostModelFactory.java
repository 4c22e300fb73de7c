/*
 * Dagger factory that turns BoostModule.provideBoostModel into a Provider of BoostModel. Both get
 * and createModel call the module on every request, so each call yields whatever the module
 * returns, and a null result throws NullPointerException.
 */
package com.talvivia.android.solo.battery.boost.di;

import com.talvivia.android.solo.battery.boost.model.BoostModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the BoostModel provided by BoostModule
 */
public final class BoostModelFactory implements Factory<BoostModel> {

    private final BoostModule module;

    public BoostModelFactory(BoostModule module) {
        assert module != null;

        this.module = module;
    }

    @Override
    public BoostModel get() {
        return createModel();
    }

    public BoostModel createModel() {
        return Preconditions.checkNotNull(module.provideBoostModel(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BoostModel> create(BoostModule module) {
        return new BoostModelFactory(module);
    }
}
