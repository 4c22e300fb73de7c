/*
 * Shows the settings screen: three switches with clickable rows, plus shortcut and update rows.
 * injectComponent and getPresenter override BaseActivity hooks that supply the presenter provider;
 * loadedPresenter comes from the base class and may be null, so each switch handler checks it. A
 * row click sets its switch opposite to the stored value, which fires the checked handler when the
 * state changes. That handler stores the value and then runs its side effects: starting or
 * stopping BatteryService, posting a ServiceCommandEvent or logging an analytics event.
 */
package com.talvivia.android.solo.battery.settings.view.impl;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.talvivia.android.solo.battery.R;
import com.talvivia.android.solo.battery.SoloBatteryApplication;
import com.talvivia.android.solo.battery.background.model.ServiceCommandEvent;
import com.talvivia.android.solo.battery.common.base.di.AppComponent;
import com.talvivia.android.solo.battery.common.base.impl.BaseActivity;
import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.common.utils.Analytics;
import com.talvivia.android.solo.battery.common.utils.AppUtils;
import com.talvivia.android.solo.battery.common.utils.ShortcutHelper;
import com.talvivia.android.solo.battery.settings.di.DaggerSettingsComponent;
import com.talvivia.android.solo.battery.settings.di.SettingsModule;
import com.talvivia.android.solo.battery.settings.presenter.SettingsPresenter;
import com.talvivia.android.solo.battery.settings.view.SettingsView;

import home.solo.launcher.libs.app.solobatterylocker.service.BatteryService;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

public final class SettingsActivity
        extends BaseActivity<SettingsPresenter, SettingsView>
        implements SettingsView {
    /**
     * Written directly by SettingsActivity_MembersInjector from the same package, so it cannot be
     * private.
     */
    @Inject
    PresenterProvider<SettingsPresenter> presenterProvider;
    /**
     * Set by SettingsActivity_ViewBinding and set back to null when that binding unbinds, like the
     * three switch fields below.
     */
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.setting_fast_charging_swt)
    SwitchCompat mFastChargingSwt;
    @BindView(R.id.setting_notification_bar_swt)
    SwitchCompat mNotificationBarSwt;
    @BindView(R.id.setting_charge_complete_swt)
    SwitchCompat mChargeCompleteSwt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds a new component on every call, with an explicit SettingsModule equal to the one
        // the default build() would supply, then fills presenterProvider.
        DaggerSettingsComponent.builder()
                .appComponent(appComponent)
                .module(new SettingsModule())
                .build()
                .inject(this);
    }

    @Override
    protected PresenterProvider<SettingsPresenter> getPresenter() {
        return presenterProvider;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        // getSupportActionBar may return null, in which case the title and up arrow are skipped.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.main_drawer_menu_settings));
        }
    }

    @OnClick(R.id.setting_fast_charging_layout)
    public void clickFastCharging() {
        // The row click flips the switch to the opposite of the stored value, and the switch's
        // handler stores it. It is skipped when no presenter is attached.
        if (loadedPresenter != null) {
            mFastChargingSwt.setChecked(!loadedPresenter.isFastChargingEnabled());
        }
    }

    /**
     * The service start or stop runs even when no presenter is attached. Turning the switch on
     * starts BatteryService with a fixed string argument; turning it off stops the service and
     * logs an analytics event.
     */
    @OnCheckedChanged(R.id.setting_fast_charging_swt)
    public void checkedFastCharging(boolean checked) {
        if (loadedPresenter != null) {
            loadedPresenter.setFastChargingEnabled(checked);
        }

        if (checked) {
            BatteryService.start(SoloBatteryApplication.getInstance(), "1002262");
        } else {
            BatteryService.stop(SoloBatteryApplication.getInstance());
            Analytics.trackEvent("CLICK_SETTINGS_CLOSE_FAST_CHARGE");
        }
    }

    @Override
    public void setFastChargingChecked(boolean checked) {
        // When the state changes, setChecked fires checkedFastCharging, so this also stores the
        // value and starts or stops the service.
        mFastChargingSwt.setChecked(checked);
    }

    @OnClick(R.id.setting_notification_bar_layout)
    public void clickNotificationBar() {
        if (loadedPresenter != null) {
            mNotificationBarSwt.setChecked(!loadedPresenter.isNotificationBarEnabled());
        }
    }

    /**
     * Unlike the other two switches, every change posts a ServiceCommandEvent on the default
     * EventBus, whether on or off; only the off change is logged.
     */
    @OnCheckedChanged(R.id.setting_notification_bar_swt)
    public void checkedNotificationBar(boolean checked) {
        if (loadedPresenter != null) {
            loadedPresenter.setNotificationBarEnabled(checked);
        }

        if (!checked) {
            Analytics.trackEvent("CLICK_SETTINGS_CLOSE_QUICK_NOTIFICAITION");
        }
        // 0 when the notification bar is on, 1 when it is off
        int value = checked ? 0 : 1;
        EventBus.getDefault().post(new ServiceCommandEvent().setValue(value));
    }

    @Override
    public void setNotificationBarChecked(boolean checked) {
        // Fires checkedNotificationBar on a state change, which also posts a ServiceCommandEvent.
        mNotificationBarSwt.setChecked(checked);
    }

    @OnClick(R.id.setting_charge_complete_layout)
    public void clickChargeComplete() {
        if (loadedPresenter != null) {
            mChargeCompleteSwt.setChecked(!loadedPresenter.isChargeCompleteEnabled());
        }
    }

    /**
     * Only stores the flag and logs turning it off; this switch sends no service command.
     */
    @OnCheckedChanged(R.id.setting_charge_complete_swt)
    public void checkedChargeComplete(boolean checked) {
        if (loadedPresenter != null) {
            loadedPresenter.setChargeCompleteEnabled(checked);
        }

        if (!checked) {
            Analytics.trackEvent("CLICK_SETTINGS_CLOSE_CHARGE_COMPLETE");
        }
    }

    @Override
    public void setChargeCompleteChecked(boolean checked) {
        // Fires checkedChargeComplete on a state change.
        mChargeCompleteSwt.setChecked(checked);
    }

    /**
     * Needs no presenter; logs the click before ShortcutHelper adds the shortcut.
     */
    @OnClick(R.id.setting_create_shortcut_layout)
    public void clickCreateShortcut() {
        Analytics.trackEvent("CLICK_SETTINGS_CREATE_SHORTCUT");
        ShortcutHelper.addBoostShortcut(this, true);
    }

    @OnClick(R.id.setting_update_layout)
    public void clickUpdate() {
        // Targets this app's own package name, using the application context rather than the
        // activity.
        AppUtils.jumpToMarket(getApplicationContext(), "com.talvivia.android.solo.battery");
    }
}
