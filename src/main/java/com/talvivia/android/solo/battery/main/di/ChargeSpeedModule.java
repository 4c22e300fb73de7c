/*
 * Dagger module for the charge speed screen. It builds a LockSettingsImpl from a Context and
 * AppSettings. It also builds a PresenterProvider that creates BatterySavePresenterImpl instances
 * from that LockSettings and a SettingsModel supplied by another module.
 */
package com.talvivia.android.solo.battery.main.di;

import android.content.Context;

import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.common.utils.AppSettings;
import com.talvivia.android.solo.battery.main.domain.LockSettings;
import com.talvivia.android.solo.battery.main.domain.impl.LockSettingsImpl;
import com.talvivia.android.solo.battery.main.presenter.BatterySavePresenter;
import com.talvivia.android.solo.battery.main.presenter.impl.BatterySavePresenterImpl;
import com.talvivia.android.solo.battery.settings.model.SettingsModel;

import dagger.Module;
import dagger.Provides;

@Module
public final class ChargeSpeedModule {
    /**
     * The method has no scope, so each request builds a new LockSettingsImpl over the given
     * Context and AppSettings.
     */
    @Provides
    public LockSettings provideChargeSpeedModel(Context context, AppSettings appSettings) {
        return new LockSettingsImpl(context, appSettings);
    }

    /**
     * The SettingsModel argument is not provided here and must come from another module in the
     * same component.
     */
    @Provides
    public PresenterProvider<BatterySavePresenter> provideChargeSpeedPresenter(final LockSettings lockSettings, final SettingsModel settingsModel) {
        // Every create call returns a new BatterySavePresenterImpl. All of them share
        // the LockSettings and SettingsModel captured here, which were resolved once when this
        // provider was made.
        return new PresenterProvider<BatterySavePresenter>() {

            // The create method hands off here, and each call passes the same two captured objects
            // in the same order.
            public BatterySavePresenter createPresenter() {
                return new BatterySavePresenterImpl(lockSettings,settingsModel);
            }

            @Override
            public BatterySavePresenter create() {
                return createPresenter();
            }
        };
    }


}
