/*
 * Dagger component for the boost screens. It takes shared app objects from AppComponent and uses
 * BoostModule and SettingsModule to fill the injected fields of both boost activities.
 */
package com.talvivia.android.solo.battery.boost.di;

import com.talvivia.android.solo.battery.boost.view.impl.BoostActivity;
import com.talvivia.android.solo.battery.boost.view.impl.BoostBarActivity;
import com.talvivia.android.solo.battery.common.base.di.AppComponent;
import com.talvivia.android.solo.battery.settings.di.SettingsModule;

import dagger.Component;

/**
 * Boost Screen Component
 */
@Component(dependencies = AppComponent.class, modules = {BoostModule.class, SettingsModule.class})
public interface BoostComponent {

    void inject(BoostActivity boostActivity);

    void inject(BoostBarActivity boostBarActivity);

}
