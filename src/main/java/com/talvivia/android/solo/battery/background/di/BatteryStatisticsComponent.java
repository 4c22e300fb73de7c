/*
 * Dagger component that builds the statistics graph on top of AppComponent, which supplies
 * AppSettings, and fills a BatteryStatisticsService's injectable members.
 */
package com.talvivia.android.solo.battery.background.di;

import com.talvivia.android.solo.battery.background.service.impl.BatteryStatisticsService;
import com.talvivia.android.solo.battery.common.base.di.AppComponent;

import dagger.Component;

@Component(modules = {BatteryStatisticsModule.class}, dependencies = {AppComponent.class})
public interface BatteryStatisticsComponent {
    void inject(BatteryStatisticsService service);
}
