/*
 * Butter Knife binding for AboutActivity. The constructor looks up the toolbar and version label
 * by id, assigns them into the activity and attaches click listeners that call goFacebook and
 * goPrivacyPolicy. It keeps the clicked views so that unbind can remove the listeners and clear
 * every reference.
 */
package com.talvivia.android.solo.battery.main.view.impl;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvivia.android.solo.battery.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    private View facebookView;
    private View privacyPolicyView;

    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or has the wrong type,
        // and the description string names the field in the error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mVersionName = Utils.findRequiredViewAsType(source, R.id.solo_battery_version_name, "field 'mVersionName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.about_facebook, "method 'goFacebook'");
        facebookView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap runs
        // goFacebook once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.goFacebook();
            }
        });
        view = Utils.findRequiredView(source, R.id.about_privacy_policy, "method 'goPrivacyPolicy'");
        privacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.goPrivacyPolicy();
            }
        });
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // A second unbind throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mVersionName = null;

        facebookView.setOnClickListener(null);
        facebookView = null;
        privacyPolicyView.setOnClickListener(null);
        privacyPolicyView = null;
    }
}
