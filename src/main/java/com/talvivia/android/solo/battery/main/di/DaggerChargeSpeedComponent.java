/*
 * Component implementation for the charge speed screen. initialize turns the AppComponent's
 * Context and AppSettings into providers and feeds both to the LockSettings factory and to the
 * SettingsModule factory for a SettingsModel. It then joins those two in the PresenterProvider
 * factory and hands that to the ChargeSpeedActivity members injector that inject uses. Builder
 * creates default instances of both modules and requires an AppComponent.
 */
package com.talvivia.android.solo.battery.main.di;

import android.content.Context;

import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.common.base.di.AppComponent;
import com.talvivia.android.solo.battery.common.utils.AppSettings;
import com.talvivia.android.solo.battery.main.domain.LockSettings;
import com.talvivia.android.solo.battery.main.presenter.BatterySavePresenter;
import com.talvivia.android.solo.battery.main.view.impl.ChargeSpeedActivity;
import com.talvivia.android.solo.battery.main.view.impl.ChargeSpeedActivity_MembersInjector;
import com.talvivia.android.solo.battery.settings.di.ProvideSettingsModelFactory;
import com.talvivia.android.solo.battery.settings.di.SettingsModule;
import com.talvivia.android.solo.battery.settings.model.SettingsModel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChargeSpeedComponent implements ChargeSpeedComponent {
	private Provider<Context> contextProvider;
	/**
	 * Shared by the LockSettings and SettingsModel factories, and each get asks the AppComponent
	 * again.
	 */
	private Provider<AppSettings> utilsProvider;
	private Provider<LockSettings> modelProvider;
	private Provider<SettingsModel> settingsProvider;
	private Provider<PresenterProvider<BatterySavePresenter>> presenterProvider;
	private MembersInjector<ChargeSpeedActivity> chargeSpeedActivityMembersInjector;

	private DaggerChargeSpeedComponent(Builder builder) {
		assert builder != null;
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	private void initialize(final Builder builder) {
		// Exposes AppComponent.provideContext as a Provider. Each get calls through, and a null
		// Context becomes a NullPointerException.
		this.contextProvider =
				new Factory<Context>() {
					// Read from the builder when initialize runs, so later calls on the builder
					// leave this component unchanged.
					private final AppComponent appComponent = builder.baseComponent;

					@Override
					public Context get() {
						return provideContext();
					}

					public Context provideContext() {
						return Preconditions.checkNotNull(appComponent.provideContext(),
								"Cannot return null from a non-@Nullable component method");

					}
				};

		// Exposes AppComponent.provideAppSettings the same way, and a null result becomes a
		// NullPointerException.
		this.utilsProvider =
				new Factory<AppSettings>() {
					private final AppComponent appComponent = builder.baseComponent;

					@Override
					public AppSettings get() {
						return provideAppSettings();
					}

					public AppSettings provideAppSettings() {
						return Preconditions.checkNotNull(appComponent.provideAppSettings(),
								"Cannot return null from a non-@Nullable component method");

					}
				};

		// Both of the factories below read contextProvider and utilsProvider, so those two must be
		// set first.
		this.modelProvider =
				ChargeSpeedProvideModelFactory.create(
						builder.chargeSpeedModule, contextProvider, utilsProvider);
		// The SettingsModel comes from SettingsModule through the same Context and AppSettings
		// providers as LockSettings.
		this.settingsProvider =
				ProvideSettingsModelFactory.create(builder.settingsComponentModule, contextProvider,
						utilsProvider);
		// Needs modelProvider and settingsProvider already in place, because it holds both as
		// upstream providers.
		this.presenterProvider =
				ChargeSpeedProvidePresenterFactory.create(
						builder.chargeSpeedModule, modelProvider, settingsProvider);
		// Built last because it needs the finished presenterProvider.
		this.chargeSpeedActivityMembersInjector =
				ChargeSpeedActivity_MembersInjector.create(
						presenterProvider);
	}

	@Override
	public void inject(ChargeSpeedActivity chargeSpeedActivity) {
		// Each call resolves a new PresenterProvider, with a new LockSettings and SettingsModel
		// behind it.
		chargeSpeedActivityMembersInjector.injectMembers(chargeSpeedActivity);
	}

	public static final class Builder {
		private ChargeSpeedModule chargeSpeedModule;

		/**
		 * Builder has no setter for this module, so build always uses a new SettingsModule.
		 */
		private SettingsModule settingsComponentModule;

		private AppComponent baseComponent;

		private Builder() {}

		public ChargeSpeedComponent build() {
			// When no module was set, a default ChargeSpeedModule is created.
			if (chargeSpeedModule == null) {
				this.chargeSpeedModule = new ChargeSpeedModule();
			}
			if (settingsComponentModule == null) {
				this.settingsComponentModule = new SettingsModule();
			}
			// Build fails with an IllegalStateException naming AppComponent when baseComponent was
			// never set, after both modules have already been filled in.
			if (baseComponent == null) {
				throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
			}
			return new DaggerChargeSpeedComponent(this);
		}

		public Builder chargeSpeedModule(ChargeSpeedModule chargeSpeedModule) {
			// Null is rejected when it is set.
			this.chargeSpeedModule = Preconditions.checkNotNull(chargeSpeedModule);
			return this;
		}

		public Builder baseComponent(AppComponent baseComponent) {
			this.baseComponent = Preconditions.checkNotNull(baseComponent);
			return this;
		}
	}
}
