/*
 * Declares the deep-scan injector, which takes its bindings from DeepScanModule, depends on
 * AppComponent and fills the injected fields of a DeepScanActivity.
 */
package com.talvivia.android.solo.battery.deepscan.di;

import com.talvivia.android.solo.battery.common.base.di.AppComponent;
import com.talvivia.android.solo.battery.deepscan.view.impl.DeepScanActivity;

import dagger.Component;

@Component(modules = DeepScanModule.class, dependencies = AppComponent.class)
public interface DeepScanComponent {

  void inject(DeepScanActivity deepScanActivity);
}
