/*
 * Dagger component for the power-protect screen: it takes app-wide bindings from AppComponent,
 * adds PowerProtectModule and SettingsModule, and injects PowerProtectActivity.
 */
package com.talvivia.android.solo.battery.powerprotect.di;

import com.talvivia.android.solo.battery.common.base.di.AppComponent;
import com.talvivia.android.solo.battery.powerprotect.view.impl.PowerProtectActivity;
import com.talvivia.android.solo.battery.settings.di.SettingsModule;

import dagger.Component;

@Component(
  dependencies = AppComponent.class,
  modules = {PowerProtectModule.class, SettingsModule.class}
)
public interface PowerProtectComponent {
  void inject(PowerProtectActivity activity);
}
