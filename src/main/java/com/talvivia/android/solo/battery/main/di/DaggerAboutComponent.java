/*
 * Wires the About screen's graph: a Feature factory feeds the PresenterProvider factory, which in
 * turn feeds the AboutActivity members injector. Builder collects the AboutModule and
 * AppComponent, creates a default AboutModule when none is given, and refuses to build without an
 * AppComponent. After that, inject only hands the activity to the injector prepared in initialize.
 */
package com.talvivia.android.solo.battery.main.di;

import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.common.base.di.AppComponent;
import com.talvivia.android.solo.battery.main.domain.Feature;
import com.talvivia.android.solo.battery.main.presenter.AboutPresenter;
import com.talvivia.android.solo.battery.main.view.impl.AboutActivity;
import com.talvivia.android.solo.battery.main.view.impl.AboutActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAboutComponent implements AboutComponent {
	private Provider<Feature> aboutModelProvider;
	/**
	 * Each get builds a new PresenterProvider, because its factory has no scope.
	 */
	private Provider<PresenterProvider<AboutPresenter>> presenterProvider;
	private MembersInjector<AboutActivity> aboutActivityMembersInjector;

	private DaggerAboutComponent(Builder builder) {
		assert builder != null;
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	private void initialize(final Builder builder) {
		// Providers are created in dependency order, because each factory keeps a reference to the
		// one it reads from.
		this.aboutModelProvider = AboutModuleProvideAboutModelFactory.create(builder.aboutModule);
		this.presenterProvider =
				AboutModuleProvideAboutPresenterFactory.create(
						builder.aboutModule, aboutModelProvider);
		this.aboutActivityMembersInjector =
				AboutActivity_MembersInjector.create(
						presenterProvider);
	}

	@Override
	public void inject(AboutActivity aboutActivity) {
		// The injector fills the activity's injected members from presenterProvider.
		aboutActivityMembersInjector.injectMembers(aboutActivity);
	}

	public static final class Builder {
		private AboutModule aboutModule;

		private AppComponent baseComponent;

		private Builder() {}

		public AboutComponent build() {
			// When no AboutModule was set, a default one is created, so calling aboutModule is
			// optional.
			if (aboutModule == null) {
				this.aboutModule = new AboutModule();
			}
			// Build fails with an IllegalStateException naming AppComponent when baseComponent was
			// never set.
			if (baseComponent == null) {
				throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
			}
			return new DaggerAboutComponent(this);
		}

		public Builder aboutModule(AboutModule aboutModule) {
			// Null is rejected when it is set, so build only ever sees a module it created or a
			// non-null one.
			this.aboutModule = Preconditions.checkNotNull(aboutModule);
			return this;
		}

		public Builder baseComponent(AppComponent baseComponent) {
			this.baseComponent = Preconditions.checkNotNull(baseComponent);
			return this;
		}
	}
}
