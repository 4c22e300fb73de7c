/*
 * Drives the launcher screen: onCreate wires the toolbar drawer toggle, the three battery text
 * views and click handling for seven buttons, then registers with EventBus, and onDestroy
 * unregisters. onEvent refreshes the three texts, both for BatteryStatus events and when onResume
 * calls it directly with the service's latest status, using the savedMinutes value read from the
 * loaded presenter. isBoostDue compares the stored last boost time with now and feeds both the
 * status text and the charge screen launch. Field injection happens in injectComponent through the
 * Dagger MainComponent.
 */
package com.talvivia.android.solo.battery.main.view.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.talvivia.android.solo.battery.R;
import com.talvivia.android.solo.battery.background.model.BatteryStatus;
import com.talvivia.android.solo.battery.background.service.impl.BatteryStatisticsService;
import com.talvivia.android.solo.battery.boost.view.impl.BoostActivity;
import com.talvivia.android.solo.battery.common.base.di.AppComponent;
import com.talvivia.android.solo.battery.common.base.impl.BaseActivity;
import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.common.utils.Analytics;
import com.talvivia.android.solo.battery.common.utils.AppSettings;
import com.talvivia.android.solo.battery.common.utils.BatteryUtils;
import com.talvivia.android.solo.battery.deepscan.view.impl.DeepScanActivity;
import com.talvivia.android.solo.battery.main.di.DaggerMainComponent;
import com.talvivia.android.solo.battery.main.di.MainModule;
import com.talvivia.android.solo.battery.main.presenter.AutoSavePresenter;
import com.talvivia.android.solo.battery.powerprotect.view.impl.PowerProtectActivity;
import com.talvivia.android.solo.battery.settings.view.impl.SettingsActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import javax.inject.Inject;

/**
 * Launcher screen: battery percent, drain time and boost state, the entries to the feature
 * screens, and a drawer with Settings and About.
 */
public class MainActivity extends BaseActivity<AutoSavePresenter, Object> implements View.OnClickListener {
    /** 1 when opened from a notification (charging complete or the battery bar). */
    public static final String EXTRA_CHANNEL = "main_activity_open_notification_channel";

    /**
     * Filled by MainActivity_MembersInjector when injectComponent runs; getPresenter returns it.
     */
    @Inject
    PresenterProvider<AutoSavePresenter> presenterProvider;
    @Inject
    AppSettings prefs;

    private DrawerLayout mDrawer;
    private TextView mPercentView;
    private TextView mTimeView;
    private TextView mStatusView;
    /** Saved minutes from the presenter, added to the drain time. */
    private int savedMinutes;

    public static Intent newIntent(Context context, boolean newTask) {
        Intent intent = new Intent(context, MainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required when the context is not an activity, since starting
        // an activity from such a context without it fails.
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = (Toolbar) findViewById(R.id.common_toolbar);
        setSupportActionBar(toolbar);
        mDrawer = (DrawerLayout) findViewById(R.id.main_drawer_layout);
        // Calling syncState after adding the toggle as a listener puts the drawer icon in step
        // with the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawer, toolbar,
                R.string.main_drawer_open, R.string.main_drawer_close);
        mDrawer.addDrawerListener(toggle);
        toggle.syncState();
        setDrawerStatusBarColor(mDrawer);
        mPercentView = (TextView) findViewById(R.id.main_battery_percent);
        mTimeView = (TextView) findViewById(R.id.main_battery_time);
        mStatusView = (TextView) findViewById(R.id.main_battery_status);
        // Every id here must also have a case in onClick; an id missing from the layout makes
        // findViewById return null and setOnClickListener throw.
        int[] ids = {R.id.main_one_tap, R.id.main_power_protect, R.id.main_charge, R.id.main_deep_scan,
                R.id.main_battery_details, R.id.main_drawer_settings, R.id.main_drawer_about};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        // Registering in onCreate pairs with the unregister in onDestroy; EventBus rejects a
        // second register of the same subscriber.
        EventBus.getDefault().register(this);
        trackChannel(getIntent());
    }

    private void trackChannel(Intent intent) {
        // A missing extra reads as 0, so only launches that set the extra to 1 send the
        // notification analytics event.
        if (intent.getIntExtra(EXTRA_CHANNEL, 0) == 1) {
            Analytics.trackEvent("CLICK_NOTIFICATION_GO_APP");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // loadedPresenter can still be null on a resume that comes before it is delivered;
        // savedMinutes then keeps its last value, which is 0 on first start.
        if (loadedPresenter != null) {
            savedMinutes = loadedPresenter.getSetting();
        }
        // Calling onEvent directly redraws the texts on every resume instead of waiting for the
        // next battery broadcast.
        onEvent(BatteryStatisticsService.getBatteryStatus());
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops EventBus from holding this destroyed activity and calling onEvent on
        // its released views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Posted by BatteryStatisticsService on every battery broadcast; status is the percent.
     */
    @Subscribe
    public void onEvent(BatteryStatus status) {
        mPercentView.setText(getString(R.string.main_battery_percent, status.getPercent()));
        // savedMinutes goes into BatteryUtils.formatDrainTime together with the percent, so a
        // newer presenter value only shows after the next onEvent.
        mTimeView.setText(BatteryUtils.formatDrainTime(status.getPercent(), savedMinutes));
        mStatusView.setText(isBoostDue() ? R.string.main_batery_status_optimize : R.string.main_batery_status_des_best);
    }

    /**
     * Same rule as BoostActivity: a boost is due when the last one is 30 minutes old or more.
     */
    private boolean isBoostDue() {
        // Example: a boost 45 minutes ago gives delta 2700000, which is at least 1800000, so the
        // method returns true and the status asks to optimize; a boost 10 minutes ago gives 600000
        // and false.
        long delta = System.currentTimeMillis() - prefs.getLastBoostTime();
        return delta >= 1800000L || delta == -1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_one_tap:
                Analytics.trackEvent("CLICK_MAIN_ONE_TAP");
                launchActivity(this, BoostActivity.class);
                break;
            case R.id.main_power_protect:
                Analytics.trackEvent("CLICK_MAIN_POWER_PROTECT");
                launchActivity(this, PowerProtectActivity.class);
                break;
            case R.id.main_charge:
                Analytics.trackEvent("CLICK_MAIN_CHARGE");
                // The charge screen receives the same boost-due result that picks the status text.
                ChargeSpeedActivity.launch(this, ChargeSpeedActivity.class, isBoostDue());
                break;
            case R.id.main_deep_scan:
                Analytics.trackEvent("CLICK_MAIN_DEEP_SCAN");
                launchActivity(this, DeepScanActivity.class);
                break;
            case R.id.main_battery_details:
                Analytics.trackEvent("CLICK_MAIN_BATTERY_DETIAL");
                launchActivity(this, BatteryDetailsActivity.class);
                break;
            case R.id.main_drawer_settings:
                // Closing the drawer first leaves it shut when the user returns from Settings or
                // About.
                mDrawer.closeDrawer(GravityCompat.START);
                launchActivity(this, SettingsActivity.class);
                break;
            case R.id.main_drawer_about:
                mDrawer.closeDrawer(GravityCompat.START);
                launchActivity(this, AboutActivity.class);
                break;
        }
    }

    @Override
    protected int getStatusBarColorRes() {
        // The drawer tints the status bar itself (setDrawerStatusBarColor).
        return 0;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds the MainComponent on top of the app component and injects presenterProvider and
        // prefs into this activity.
        DaggerMainComponent.builder()
                .setDependencies(appComponent)
                .setMainModule(new MainModule())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected PresenterProvider<AutoSavePresenter> getPresenter() {
        return presenterProvider;
    }
}
