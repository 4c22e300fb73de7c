/*
 * Sets up the app process. The constructor stores the instance in a static field, and
 * attachBaseContext installs MultiDex. onCreate builds the Dagger AppComponent first, then starts
 * the battery services, initializes Fresco, Bugly crash reporting and AppsFlyer, and ends with the
 * one-time shortcut step. Other code reaches the application through getInstance and the component
 * through getAppComponent.
 */
package com.talvivia.android.solo.battery;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.appsflyer.AppsFlyerLib;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.pingstart.adsdk.a_2;
import com.talvivia.android.solo.battery.background.service.impl.BatteryStatisticsService;
import com.talvivia.android.solo.battery.common.base.di.AppComponent;
import com.talvivia.android.solo.battery.common.base.di.AppModule;
import com.talvivia.android.solo.battery.common.base.di.DaggerAppComponent;
import com.talvivia.android.solo.battery.common.utils.AppSettings;
import com.talvivia.android.solo.battery.common.utils.AppUtils;
import com.talvivia.android.solo.battery.common.utils.ShortcutHelper;
import com.tencent.bugly.crashreport.CrashReport;

import home.solo.launcher.libs.app.solobatterylocker.utils.LockPrefs;
import home.solo.launcher.libs.app.solobatterylocker.service.BatteryService;

public class SoloBatteryApplication extends MultiDexApplication {

    private AppComponent appComponent;
    /**
     * Assigned in the constructor, so it is null until the framework has created this application.
     */
    private static Application instance;

    public SoloBatteryApplication(){
        instance = this;
    }

    public static Application getInstance(){
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Built first so getAppComponent returns a ready component to anything that runs later in
        // onCreate.
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();

        a_2.a(this, "YOUR_PINGSTART_APP_ID");

        // The lock service starts only when the stored lock setting is true; the default of false
        // keeps it off on a fresh install.
        if (LockPrefs.getBoolean(this, "settings_battery_lock_key", false)) {
            LockPrefs.putBoolean(this, "settings_battery_lock_key", true);
            BatteryService.start(SoloBatteryApplication.getInstance(), "YOUR_AD_SLOT_ID");
        }

        BatteryStatisticsService.start(this);
        initFresco();
        initCrashReport();
        initAppsFlyer();
        addShortcutOnce();
    }

    private void initCrashReport(){
        // One debug flag picks both the app id passed to Bugly and Bugly's own debug mode.
        boolean bugLyDebug = AppUtils.isDebug(this);
        CrashReport.initCrashReport(getApplicationContext(),
                bugLyDebug ? "YOUR_BUGLY_DEBUG_APP_ID" : "YOUR_BUGLY_RELEASE_APP_ID", bugLyDebug);
    }

    private void initFresco(){
        // Enables Fresco's downsampling of decoded images; initialize must run before any Fresco
        // view is inflated.
        ImagePipelineConfig config = ImagePipelineConfig
                .newBuilder(this)
                .setDownsampleEnabled(true)
                .build();
        Fresco.initialize(this, config);
    }

    private void initAppsFlyer(){
        AppsFlyerLib.getInstance().startTracking(this, "YOUR_APPSFLYER_DEV_KEY");
    }

    private void addShortcutOnce(){
        // appComponent is built at the start of onCreate, so addShortcutOnce must stay after that
        // point.
        AppSettings appSettings = appComponent.provideAppSettings();
        // Runs while isBoostShortcutAdded is false; markBoostShortcutAdded marks it so later calls
        // skip the shortcut setup.
        if (!appSettings.isBoostShortcutAdded()) {
            appSettings.markBoostShortcutAdded();
            ShortcutHelper.addBoostShortcut(this, false);
        }
    }

    public AppComponent getAppComponent(){
        return appComponent;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files here, before onCreate, so classes in them are available
        // once onCreate starts.
        MultiDex.install(this);
    }
}
