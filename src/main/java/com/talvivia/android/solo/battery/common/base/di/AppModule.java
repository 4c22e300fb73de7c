/*
 * Dagger module wrapping the application object passed to its constructor; both provider methods
 * return that same object, so Context and SoloBatteryApplication requests resolve to one instance.
 */
package com.talvivia.android.solo.battery.common.base.di;

import android.content.Context;

import com.talvivia.android.solo.battery.SoloBatteryApplication;

import dagger.Module;
import dagger.Provides;

@Module
public final class AppModule {

    private final SoloBatteryApplication application;

    public AppModule(SoloBatteryApplication application) {
        this.application = application;
    }

    @Provides
    public Context provideContext() {
        return application;
    }

    @Provides
    public SoloBatteryApplication provideApplication() {
        return application;
    }

}
