/*
 * Dagger factory that builds a LockSettings on each get: it fetches a Context and an AppSettings
 * from their providers and passes both to ChargeSpeedModule.provideChargeSpeedModel.
 */
package com.talvivia.android.solo.battery.main.di;

import android.content.Context;

import com.talvivia.android.solo.battery.common.utils.AppSettings;
import com.talvivia.android.solo.battery.main.domain.LockSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChargeSpeedProvideModelFactory implements
		Factory<LockSettings> {
	private final ChargeSpeedModule module;
	private final Provider<Context> contextProvider;
	/**
	 * Supplies the AppSettings argument for the module method.
	 */
	private final Provider<AppSettings> utilsProvider;

	public ChargeSpeedProvideModelFactory(ChargeSpeedModule module,
			Provider<Context> contextProvider,
			Provider<AppSettings> utilsProvider) {
		// These asserts check arguments only when assertions are enabled, and otherwise a null is
		// stored as it is.
		assert module != null;
		this.module = module;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
		assert utilsProvider != null;
		this.utilsProvider = utilsProvider;
	}

	@Override
	public LockSettings get() {
		return provideInstance();
	}

	public LockSettings provideInstance() {
		// The Context is fetched before the AppSettings, both on every call, and a null
		// LockSettings raises a NullPointerException with the message below.
		return Preconditions.checkNotNull(module
				.provideChargeSpeedModel(contextProvider.get(),
						utilsProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * The component calls this static method to wire this factory to its module and the two
	 * argument providers.
	 */
	public static Factory<LockSettings> create(ChargeSpeedModule module,
										   Provider<Context> contextProvider,
										   Provider<AppSettings> utilsProvider) {
		return new ChargeSpeedProvideModelFactory(module,
				contextProvider, utilsProvider);
	}
}
