/*
 * Dagger component that joins AppComponent and BatteryDetailsModule to inject the members of a
 * BatteryDetailsActivity, with AppComponent supplying the Context the module needs.
 */
package com.talvivia.android.solo.battery.main.di;

import com.talvivia.android.solo.battery.common.base.di.AppComponent;
import com.talvivia.android.solo.battery.main.view.impl.BatteryDetailsActivity;

import dagger.Component;

@Component(dependencies = AppComponent.class,modules = BatteryDetailsModule.class)
public interface BatteryDetailsComponent {
    void inject(BatteryDetailsActivity batteryDetailsActivity);
}
