/*
 * Builds a DetailLoaderImpl from a Context, then wraps that loader in a BatteryPresenterFactory,
 * which serves as the PresenterProvider for the battery details presenter.
 */
package com.talvivia.android.solo.battery.main.di;

import android.content.Context;

import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.main.domain.DetailLoader;
import com.talvivia.android.solo.battery.main.domain.impl.DetailLoaderImpl;
import com.talvivia.android.solo.battery.main.presenter.BatteryDetailsPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class BatteryDetailsModule {

    /**
     * The method has no scope, so each request for a DetailLoader builds a new one over the given
     * Context.
     */
    @Provides
    public DetailLoader provideBatteryModel(Context context) {
        return new DetailLoaderImpl(context);
    }

    @Provides
    public PresenterProvider<BatteryDetailsPresenter> provideBatteryPresenter(DetailLoader detailLoader){
        return BatteryPresenterFactory.create(detailLoader);
    }


}
