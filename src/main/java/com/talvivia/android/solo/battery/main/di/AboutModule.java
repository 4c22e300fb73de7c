/*
 * Supplies a FeatureImpl as the Feature and, from that Feature, a PresenterProvider whose create
 * call builds AboutPresenterImpl instances.
 */
package com.talvivia.android.solo.battery.main.di;

import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.main.domain.Feature;
import com.talvivia.android.solo.battery.main.domain.impl.FeatureImpl;
import com.talvivia.android.solo.battery.main.presenter.AboutPresenter;
import com.talvivia.android.solo.battery.main.presenter.impl.AboutPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public final class AboutModule {

    /**
     * The method has no scope annotation, so each request for a Feature builds a new FeatureImpl.
     */
    @Provides
    public Feature provideAboutModel() {
        return new FeatureImpl();
    }

    @Provides
    public PresenterProvider<AboutPresenter> provideAboutPresenter(final Feature feature) {
        // Each create call builds a new AboutPresenterImpl, and all of them share the
        // one Feature passed in here.
        return new PresenterProvider<AboutPresenter>() {
            // The create method hands off here, and this helper builds the presenter from the
            // Feature captured by provideAboutPresenter.
            public AboutPresenter createPresenter() {
                return new AboutPresenterImpl(feature);
            }

            @Override
            public AboutPresenter create() {
                return createPresenter();
            }
        };
    }


}
