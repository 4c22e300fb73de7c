/*
 * Adapts MainModule.provideModel to the Factory interface. get calls the module each time, so each
 * call yields a new MainModelImpl, and checkNotNull throws NullPointerException if the module
 * returns null. create is the static entry point a component uses when it wires its providers.
 */
package com.talvivia.android.solo.battery.main.di;

import com.talvivia.android.solo.battery.main.domain.MainModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModuleProvideModelFactory implements Factory<MainModel> {
    private final MainModule module;

    @Override
    public MainModel get() {
        return provideModel();
    }

    public MainModuleProvideModelFactory(MainModule module) {
        assert module != null;
        this.module = module;
    }

    public MainModel provideModel() {
        return Preconditions.checkNotNull(module.provideModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MainModel> create(MainModule module) {
        return new MainModuleProvideModelFactory(module);
    }
}
