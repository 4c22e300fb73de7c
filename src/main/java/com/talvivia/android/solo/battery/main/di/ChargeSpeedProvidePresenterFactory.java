/*
 * Dagger factory for the charge speed PresenterProvider. Each get takes a LockSettings from
 * modelProvider and a SettingsModel from settingsProvider, then passes them to
 * ChargeSpeedModule.provideChargeSpeedPresenter and rejects a null result.
 */
package com.talvivia.android.solo.battery.main.di;

import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.main.domain.LockSettings;
import com.talvivia.android.solo.battery.main.presenter.BatterySavePresenter;
import com.talvivia.android.solo.battery.settings.model.SettingsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChargeSpeedProvidePresenterFactory implements
		Factory<PresenterProvider<BatterySavePresenter>> {
	private final ChargeSpeedModule module;
	/**
	 * Supplies the LockSettings argument, once per get.
	 */
	private final Provider<LockSettings> modelProvider;
	/**
	 * Supplies the SettingsModel argument, once per get.
	 */
	private final Provider<SettingsModel> settingsProvider;

	public ChargeSpeedProvidePresenterFactory(ChargeSpeedModule module,
			Provider<LockSettings> modelProvider,
			Provider<SettingsModel> settingsProvider) {
		assert module != null;
		this.module = module;
		assert modelProvider != null;
		this.modelProvider = modelProvider;
		assert settingsProvider != null;
		this.settingsProvider = settingsProvider;
	}

	@Override
	public PresenterProvider<BatterySavePresenter> get() {
		return provideInstance();
	}

	public PresenterProvider<BatterySavePresenter> provideInstance() {
		// The module captures both arguments in the returned provider, so they are resolved once
		// per get and not once per presenter. Two presenters from one provider share a
		// LockSettings, but two get calls each fetch their own.
		return Preconditions.checkNotNull(
				module.provideChargeSpeedPresenter(
						modelProvider.get(), settingsProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * The component calls this static method to wire this factory to its module and both argument
	 * providers.
	 */
	public static Factory<PresenterProvider<BatterySavePresenter>> create(
			ChargeSpeedModule module, Provider<LockSettings> modelProvider,
			Provider<SettingsModel> settingsProvider) {
		return new ChargeSpeedProvidePresenterFactory(module,
				modelProvider, settingsProvider);
	}
}
