/*
 * Shows the policy layout under a toolbar with its up arrow turned on. injectComponent builds a
 * policy component on top of the app component and fills presenterProvider. getPresenter hands
 * that same field to the base class, so it returns null until injectComponent has run.
 */
package com.talvivia.android.solo.battery.main.view.impl;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.talvivia.android.solo.battery.R;
import com.talvivia.android.solo.battery.common.base.di.AppComponent;
import com.talvivia.android.solo.battery.common.base.impl.BaseActivity;
import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.main.di.DaggerPolicyComponent;
import com.talvivia.android.solo.battery.main.di.PolicyModule;
import com.talvivia.android.solo.battery.main.presenter.EmptyPresenter;

import javax.inject.Inject;

/**
 * Privacy policy screen: a toolbar with an up arrow over the policy text of the layout.
 */
public class PolicyActivity extends BaseActivity<EmptyPresenter, Object> {
    /**
     * Package-private rather than private, so PolicyActivity_MembersInjector in this package can
     * assign it directly.
     */
    @Inject
    PresenterProvider<EmptyPresenter> presenterProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs the layout's toolbar as the action bar, so the up arrow enabled on the next
        // line appears on it.
        setSupportActionBar((Toolbar) findViewById(R.id.common_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // The builder takes the app component as its dependency and a fresh PolicyModule;
        // inject(this) then sets presenterProvider.
        DaggerPolicyComponent.builder()
                .setDependencies(appComponent)
                .setPolicyModule(new PolicyModule())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_policy;
    }

    @Override
    protected PresenterProvider<EmptyPresenter> getPresenter() {
        return presenterProvider;
    }
}
