/*
 * Dagger component that uses AppComponent and AboutModule to inject the members of an
 * AboutActivity.
 */
package com.talvivia.android.solo.battery.main.di;

import com.talvivia.android.solo.battery.common.base.di.AppComponent;
import com.talvivia.android.solo.battery.main.view.impl.AboutActivity;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = AboutModule.class)
public interface AboutComponent {
    void inject(AboutActivity aboutActivity);
}
