/*
 * Dagger factory that builds the About screen's PresenterProvider. It pulls a Feature from
 * aboutModelProvider and passes it to AboutModule.provideAboutPresenter. Each get repeats both
 * steps, so every call yields a new PresenterProvider around the Feature obtained for that call.
 */
package com.talvivia.android.solo.battery.main.di;

import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.main.domain.Feature;
import com.talvivia.android.solo.battery.main.presenter.AboutPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AboutModuleProvideAboutPresenterFactory implements
		Factory<PresenterProvider<AboutPresenter>> {
	private final AboutModule module;
	/**
	 * Asked once per get, and the Feature it returns is captured by the provider the module
	 * builds.
	 */
	private final Provider<Feature> aboutModelProvider;

	public AboutModuleProvideAboutPresenterFactory(AboutModule module,
			Provider<Feature> aboutModelProvider) {
		assert module != null;
		this.module = module;
		assert aboutModelProvider != null;
		this.aboutModelProvider = aboutModelProvider;
	}

	@Override
	public PresenterProvider<AboutPresenter> get() {
		return provideInstance();
	}

	/**
	 * A null from the module method becomes a NullPointerException with the message below instead
	 * of being returned.
	 */
	public PresenterProvider<AboutPresenter> provideInstance() {
		return Preconditions.checkNotNull(
				module.provideAboutPresenter(aboutModelProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * The component calls this static method to wire this factory to its module and Feature
	 * provider.
	 */
	public static Factory<PresenterProvider<AboutPresenter>> create(
			AboutModule module, Provider<Feature> aboutModelProvider) {
		return new AboutModuleProvideAboutPresenterFactory(module, aboutModelProvider);
	}
}
