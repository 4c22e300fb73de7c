/*
 * Dagger factory for the battery details PresenterProvider. Each get pulls a DetailLoader from
 * batteryModelProvider, passes it to BatteryDetailsModule.provideBatteryPresenter and rejects a
 * null result. It is the second step of the chain in which a Context becomes a loader and the
 * loader becomes a presenter provider.
 */
package com.talvivia.android.solo.battery.main.di;

import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.main.domain.DetailLoader;
import com.talvivia.android.solo.battery.main.presenter.BatteryDetailsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BatteryDetailsProvideBatteryPresenterFactory implements Factory<PresenterProvider<BatteryDetailsPresenter>> {
	private final BatteryDetailsModule module;
	/**
	 * Asked once per get, and the loader it returns is held by the resulting provider for all
	 * presenters it creates.
	 */
	private final Provider<DetailLoader> batteryModelProvider;

	public BatteryDetailsProvideBatteryPresenterFactory(BatteryDetailsModule module,
														Provider<DetailLoader> batteryModelProvider) {
		assert module != null;
		this.module = module;
		assert batteryModelProvider != null;
		this.batteryModelProvider = batteryModelProvider;
	}

	@Override
	public PresenterProvider<BatteryDetailsPresenter> get() {
		return provideInstance();
	}

	public PresenterProvider<BatteryDetailsPresenter> provideInstance() {
		// With the loader factory from DaggerBatteryDetailsComponent upstream, two get calls build
		// two DetailLoaderImpl instances and two BatteryPresenterFactory instances, one loader
		// each.
		return Preconditions.checkNotNull(
				module.provideBatteryPresenter(batteryModelProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<PresenterProvider<BatteryDetailsPresenter>> create(
			BatteryDetailsModule module, Provider<DetailLoader> batteryModelProvider) {
		return new BatteryDetailsProvideBatteryPresenterFactory(module, batteryModelProvider);
	}
}
