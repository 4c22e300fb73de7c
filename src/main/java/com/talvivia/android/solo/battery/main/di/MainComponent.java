/*
 * Declares the Dagger component that fills MainActivity's injected members from MainModule and
 * SettingsModule, with AppComponent as the parent that supplies Context and AppSettings.
 */
package com.talvivia.android.solo.battery.main.di;

import com.talvivia.android.solo.battery.common.base.di.AppComponent;
import com.talvivia.android.solo.battery.main.view.impl.MainActivity;
import com.talvivia.android.solo.battery.settings.di.SettingsModule;

import dagger.Component;

@Component(
        modules = {
                MainModule.class,
                SettingsModule.class
        },
        dependencies = AppComponent.class
)
public interface MainComponent {
    void inject(MainActivity activity);
}
