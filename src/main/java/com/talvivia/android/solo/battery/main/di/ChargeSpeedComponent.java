/*
 * Dagger component that uses AppComponent, ChargeSpeedModule and SettingsModule to inject
 * ChargeSpeedActivity, with SettingsModule supplying the SettingsModel the presenter provider
 * needs.
 */
package com.talvivia.android.solo.battery.main.di;

import com.talvivia.android.solo.battery.common.base.di.AppComponent;
import com.talvivia.android.solo.battery.main.view.impl.ChargeSpeedActivity;
import com.talvivia.android.solo.battery.settings.di.SettingsModule;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = {ChargeSpeedModule.class, SettingsModule.class})
public interface ChargeSpeedComponent {
    void inject(ChargeSpeedActivity chargeSpeedActivity);
}
