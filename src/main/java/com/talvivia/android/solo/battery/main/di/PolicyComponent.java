/*
 * Declares the Dagger component that injects PolicyActivity from PolicyModule, with AppComponent
 * listed as its parent component.
 */
package com.talvivia.android.solo.battery.main.di;

import com.talvivia.android.solo.battery.common.base.di.AppComponent;
import com.talvivia.android.solo.battery.main.view.impl.PolicyActivity;

import dagger.Component;

@Component(
        modules = {
                PolicyModule.class
        },
        dependencies = AppComponent.class
)
public interface PolicyComponent {
    void inject(PolicyActivity activity);
}
