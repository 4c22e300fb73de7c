/*
 * Connects SettingsActivity's layout to its fields and handlers. The constructor finds each
 * required view by id, stores the toolbar and the three switches in the activity, and attaches
 * listeners that forward to the activity's handler methods. It also keeps its own reference to
 * every view that got a listener, so unbind can later detach them. unbind clears the activity
 * fields and all listeners, and may run only once per binding.
 */
package com.talvivia.android.solo.battery.settings.view.impl;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvivia.android.solo.battery.R;

public final class SettingsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private SettingsActivity target;

    /**
     * Kept only so unbind can remove listeners; the toolbar gets no listener and is not kept.
     */
    private View fastChargingLayout;
    private View fastChargingSwitch;
    private View notificationBarLayout;
    private View notificationBarSwitch;
    private View chargeCompleteLayout;
    private View chargeCompleteSwitch;
    private View createShortcutLayout;
    private View updateLayout;

    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;

        // Both locals are reused for every lookup; each listener is attached before the variable
        // is reassigned, so every switch keeps its own listener.
        View view;
        CompoundButton.OnCheckedChangeListener checkedChangeListener;
        // findRequiredView throws when the id is absent from source, naming the field or method in
        // the quoted text; castView likewise throws when the view is not the expected type.
        view = Utils.findRequiredView(source, R.id.common_toolbar, "field 'mToolbar'");
        target.mToolbar = Utils.castView(view, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.setting_fast_charging_swt, "field 'mFastChargingSwt' and method 'checkedFastCharging'");
        target.mFastChargingSwt = Utils.castView(view, R.id.setting_fast_charging_swt, "field 'mFastChargingSwt'", SwitchCompat.class);
        fastChargingSwitch = view;
        // The listener passes the new checked state, so checkedFastCharging sees the value after
        // the change, whether it came from a tap, a row click or setFastChargingChecked.
        checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                target.checkedFastCharging(isChecked);
            }
        };
        ((CompoundButton) view).setOnCheckedChangeListener(checkedChangeListener);
        view = Utils.findRequiredView(source, R.id.setting_notification_bar_swt, "field 'mNotificationBarSwt' and method 'checkedNotificationBar'");
        target.mNotificationBarSwt = Utils.castView(view, R.id.setting_notification_bar_swt, "field 'mNotificationBarSwt'", SwitchCompat.class);
        notificationBarSwitch = view;
        checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                target.checkedNotificationBar(isChecked);
            }
        };
        ((CompoundButton) view).setOnCheckedChangeListener(checkedChangeListener);
        view = Utils.findRequiredView(source, R.id.setting_charge_complete_swt, "field 'mChargeCompleteSwt' and method 'checkedChargeComplete'");
        target.mChargeCompleteSwt = Utils.castView(view, R.id.setting_charge_complete_swt, "field 'mChargeCompleteSwt'", SwitchCompat.class);
        chargeCompleteSwitch = view;
        checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                target.checkedChargeComplete(isChecked);
            }
        };
        ((CompoundButton) view).setOnCheckedChangeListener(checkedChangeListener);
        // Rows use DebouncingOnClickListener, which suppresses a click arriving right after
        // another, so a quick double tap toggles a switch once rather than twice.
        view = Utils.findRequiredView(source, R.id.setting_fast_charging_layout, "method 'clickFastCharging'");
        fastChargingLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickFastCharging();
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_notification_bar_layout, "method 'clickNotificationBar'");
        notificationBarLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickNotificationBar();
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_charge_complete_layout, "method 'clickChargeComplete'");
        chargeCompleteLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickChargeComplete();
            }
        });
        // These two rows have no switch and only forward the click.
        view = Utils.findRequiredView(source, R.id.setting_create_shortcut_layout, "method 'clickCreateShortcut'");
        createShortcutLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCreateShortcut();
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_update_layout, "method 'clickUpdate'");
        updateLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickUpdate();
            }
        });
    }

    @Override
    public void unbind() {
        SettingsActivity target = this.target;
        // A second call throws IllegalStateException; target is nulled first, so the binding
        // counts as cleared even if a later step throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so code such as setFastChargingChecked
        // must not run after unbind.
        target.mToolbar = null;
        target.mFastChargingSwt = null;
        target.mNotificationBarSwt = null;
        target.mChargeCompleteSwt = null;

        ((CompoundButton) fastChargingSwitch).setOnCheckedChangeListener(null);
        // Each listener is removed through the stored reference before that reference is dropped.
        fastChargingSwitch = null;
        ((CompoundButton) notificationBarSwitch).setOnCheckedChangeListener(null);
        notificationBarSwitch = null;
        ((CompoundButton) chargeCompleteSwitch).setOnCheckedChangeListener(null);
        chargeCompleteSwitch = null;
        // The five row layouts follow the same order: detach the click listener, then drop the
        // reference.
        fastChargingLayout.setOnClickListener(null);
        fastChargingLayout = null;
        notificationBarLayout.setOnClickListener(null);
        notificationBarLayout = null;
        chargeCompleteLayout.setOnClickListener(null);
        chargeCompleteLayout = null;
        createShortcutLayout.setOnClickListener(null);
        createShortcutLayout = null;
        updateLayout.setOnClickListener(null);
        updateLayout = null;

    }
}
