/*
 * Declares how the power-protect screen gets its model and presenter. provideModel wraps the app
 * settings in a PowerProtectModelImpl. providePresenter returns a PresenterProvider whose create()
 * builds a PowerProtectPresenterImpl from the model and settings model passed in.
 */
package com.talvivia.android.solo.battery.powerprotect.di;

import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.common.utils.AppSettings;
import com.talvivia.android.solo.battery.powerprotect.model.PowerProtectModel;
import com.talvivia.android.solo.battery.powerprotect.model.impl.PowerProtectModelImpl;
import com.talvivia.android.solo.battery.powerprotect.presenter.PowerProtectPresenter;
import com.talvivia.android.solo.battery.powerprotect.presenter.impl.PowerProtectPresenterImpl;
import com.talvivia.android.solo.battery.settings.model.SettingsModel;

import dagger.Module;
import dagger.Provides;

@Module
public final class PowerProtectModule {

  @Provides
  public PowerProtectModel provideModel(AppSettings utils) {
    return new PowerProtectModelImpl(utils);
  }

  @Provides
  public PresenterProvider<PowerProtectPresenter> providePresenter(PowerProtectModel model, SettingsModel settingsModel) {
    // The model and settings model are captured, so each create() call yields a new presenter that
    // shares those same two instances.
    return new PresenterProvider<PowerProtectPresenter>() {
      @Override
      public PowerProtectPresenter create() {
        return new PowerProtectPresenterImpl(model,settingsModel);
      }
    };
  }
}
