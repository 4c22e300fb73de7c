/*
 * Declares the settings-screen component: it takes dependencies from AppComponent, builds the rest
 * through SettingsModule, and injects a SettingsActivity.
 */
package com.talvivia.android.solo.battery.settings.di;

import com.talvivia.android.solo.battery.common.base.di.AppComponent;
import com.talvivia.android.solo.battery.settings.view.impl.SettingsActivity;

import dagger.Component;

@Component(
        dependencies = AppComponent.class,
        modules = SettingsModule.class
)
public interface SettingsComponent {
    void inject(SettingsActivity settingsActivity);
}
