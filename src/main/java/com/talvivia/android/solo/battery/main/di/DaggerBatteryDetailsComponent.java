/*
 * Component implementation for the battery details screen. initialize builds a chain in which a
 * Context from the AppComponent feeds the DetailLoader factory, the loader feeds the
 * PresenterProvider factory, and that feeds the BatteryDetailsActivity members injector that
 * inject uses. Builder creates a default module and requires an AppComponent before build.
 */
package com.talvivia.android.solo.battery.main.di;

import android.content.Context;

import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.common.base.di.AppComponent;
import com.talvivia.android.solo.battery.main.domain.DetailLoader;
import com.talvivia.android.solo.battery.main.presenter.BatteryDetailsPresenter;
import com.talvivia.android.solo.battery.main.view.impl.BatteryDetailsActivity;
import com.talvivia.android.solo.battery.main.view.impl.BatteryDetailsActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBatteryDetailsComponent implements BatteryDetailsComponent {
	/**
	 * Each get asks the AppComponent for its Context again, because nothing here caches the value.
	 */
	private Provider<Context> contextProvider;
	private Provider<DetailLoader> batteryModelProvider;
	private Provider<PresenterProvider<BatteryDetailsPresenter>> presenterProvider;
	private MembersInjector<BatteryDetailsActivity> batteryDetailsActivityMembersInjector;

	private DaggerBatteryDetailsComponent(Builder builder) {
		assert builder != null;
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	private void initialize(final Builder builder) {
		// Exposes AppComponent.provideContext as a Provider so the module factory can take it like
		// any other dependency, and a null Context becomes a NullPointerException.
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

		// The loader factory must exist before the presenter factory, which holds it as its
		// upstream provider.
		this.batteryModelProvider = BatteryDetailsProvideBatteryModelFactory.create(builder.batteryModule,
				contextProvider);
		this.presenterProvider =
				BatteryDetailsProvideBatteryPresenterFactory.create(
						builder.batteryModule, batteryModelProvider);
		// The injector is built last because it needs the finished presenterProvider.
		this.batteryDetailsActivityMembersInjector = BatteryDetailsActivity_MembersInjector.create(
				presenterProvider);
	}

	@Override
	public void inject(BatteryDetailsActivity batteryDetailsActivity) {
		// Each call runs the whole chain again through the presenter factory, so each injected
		// activity gets its own loader and provider.
		batteryDetailsActivityMembersInjector.injectMembers(batteryDetailsActivity);
	}

	public static final class Builder {
		private BatteryDetailsModule batteryModule;

		private AppComponent baseComponent;

		private Builder() {}

		public BatteryDetailsComponent build() {
			// When no module was set, a default BatteryDetailsModule is created, which works
			// because the module has no required state.
			if (batteryModule == null) {
				this.batteryModule = new BatteryDetailsModule();
			}
			// Build fails with an IllegalStateException naming AppComponent when baseComponent was
			// never set.
			if (baseComponent == null) {
				throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
			}
			return new DaggerBatteryDetailsComponent(this);
		}

		public Builder batteryModule(BatteryDetailsModule batteryModule) {
			// Null is rejected when it is set.
			this.batteryModule = Preconditions.checkNotNull(batteryModule);
			return this;
		}

		public Builder baseComponent(AppComponent baseComponent) {
			this.baseComponent = Preconditions.checkNotNull(baseComponent);
			return this;
		}
	}
}
