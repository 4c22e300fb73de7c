/*
 * Dagger factory that makes a DetailLoader on each get: it takes a Context from contextProvider
 * and passes it to BatteryDetailsModule.provideBatteryModel.
 */
package com.talvivia.android.solo.battery.main.di;

import android.content.Context;

import com.talvivia.android.solo.battery.main.domain.DetailLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BatteryDetailsProvideBatteryModelFactory implements Factory<DetailLoader> {
    private final BatteryDetailsModule module;
    private final Provider<Context> contextProvider;

    public BatteryDetailsProvideBatteryModelFactory(BatteryDetailsModule module, Provider<Context> contextProvider) {
        // These asserts check arguments only when assertions are enabled, and otherwise a null is
        // stored as it is.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public DetailLoader get() {
        return provideInstance();
    }

    public DetailLoader provideInstance() {
        // The Context is fetched again on every call, and a null loader from the module raises a
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideBatteryModel(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The component calls this static method to wire this factory to its module and the Context
     * provider.
     */
    public static Factory<DetailLoader> create(BatteryDetailsModule module, Provider<Context> contextProvider) {
        return new BatteryDetailsProvideBatteryModelFactory(module, contextProvider);
    }
}
