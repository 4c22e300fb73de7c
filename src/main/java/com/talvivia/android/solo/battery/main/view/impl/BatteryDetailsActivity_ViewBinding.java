/*
 * Binds the list and toolbar of BatteryDetailsActivity by id on construction and clears both on
 * unbind. A second unbind throws, because target is already null.
 */
package com.talvivia.android.solo.battery.main.view.impl;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvivia.android.solo.battery.R;

public class BatteryDetailsActivity_ViewBinding implements Unbinder {
    private BatteryDetailsActivity target;

    public BatteryDetailsActivity_ViewBinding(BatteryDetailsActivity target, View source) {
        this.target = target;

        // Throws if either id is missing from the source view or has the wrong type.
        target.mContentList = Utils.findRequiredViewAsType(source, R.id.rv_battery_detail_list, "field 'mContentList'", RecyclerView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        BatteryDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentList = null;
        target.mToolbar = null;
    }
}
