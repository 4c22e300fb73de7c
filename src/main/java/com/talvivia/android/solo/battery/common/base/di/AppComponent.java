/*
 * Dagger component in singleton scope, built from AppModule, exposing the application Context and
 * one shared AppSettings; DaggerAppComponent supplies its implementation.
 */
package com.talvivia.android.solo.battery.common.base.di;

import android.content.Context;

import com.talvivia.android.solo.battery.common.utils.AppSettings;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    Context provideContext();

    /**
     * Returns the AppSettings binding built from SettingsPreference.
     */
    AppSettings provideAppSettings();
}
