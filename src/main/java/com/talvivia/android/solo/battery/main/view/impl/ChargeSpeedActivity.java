/*
 * Shows a battery charging screen with a wave fill and percentage, a remaining-time line, three
 * charging stages (fast, continuous, trickle) highlighted by the rounded percentage, and a switch
 * that turns the background battery service on or off. Battery data arrives as BatteryStatus
 * objects, either posted on the default EventBus while the activity is registered between onCreate
 * and onDestroy, or fetched directly in onResume. Each status goes through onEvent into
 * updateBatteryLevel and updateChargeState, which choose the images, drawables, text colors,
 * arrows and background. The danger flag comes from the launching intent, and the saved minutes
 * come from the presenter on each resume; the wave animates between onStart and onStop, and the
 * active stage drawable is stopped in onPause and restarted on the next update.
 */
package com.talvivia.android.solo.battery.main.view.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.github.ybq.android.spinkit.b.b_2;
import com.talvivia.android.solo.battery.R;
import com.talvivia.android.solo.battery.SoloBatteryApplication;
import com.talvivia.android.solo.battery.background.model.BatteryStatus;
import com.talvivia.android.solo.battery.background.service.impl.BatteryStatisticsService;
import com.talvivia.android.solo.battery.common.base.di.AppComponent;
import com.talvivia.android.solo.battery.common.base.impl.BaseActivity;
import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.common.utils.Analytics;
import com.talvivia.android.solo.battery.common.utils.BatteryUtils;
import com.talvivia.android.solo.battery.common.utils.SpanUtils;
import com.talvivia.android.solo.battery.common.utils.WaveLoadingController;
import com.talvivia.android.solo.battery.common.widget.AnimatedSprite;
import com.talvivia.android.solo.battery.common.widget.ColorSprite;
import com.talvivia.android.solo.battery.common.widget.WaveLoadingView;
import com.talvivia.android.solo.battery.main.di.ChargeSpeedModule;
import com.talvivia.android.solo.battery.main.di.DaggerChargeSpeedComponent;
import com.talvivia.android.solo.battery.main.presenter.BatterySavePresenter;
import com.talvivia.android.solo.battery.main.view.BatterySaveView;

import home.solo.launcher.libs.app.solobatterylocker.service.BatteryService;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the BatterySaveView of BatterySavePresenter: the presenter sets the switch through
 * showSaveState, and the switch handler writes the choice back through setSaveEnabled.
 */
public class ChargeSpeedActivity
        extends BaseActivity<BatterySavePresenter, BatterySaveView>
        implements BatterySaveView {

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.charge_speed_settings_common_item_tv)
    TextView mSettingNameTv;
    @BindView(R.id.charge_speed_settings_switch)
    SwitchCompat mChargeSpeedSwitch;
    @BindView(R.id.charge_speed_layout)
    RelativeLayout mChargeLayout;
    @BindView(R.id.main_wave_view)
    WaveLoadingView mWaveView;
    @BindView(R.id.charge_speed_current_power)
    TextView mCurrentPower;
    @BindView(R.id.charge_speed_power_left_time)
    TextView mPowerLeftTime;
    @BindView(R.id.charge_speed_battery_status)
    TextView mBatteryStatus;
    @BindView(R.id.charge_speed_arrow_left_img)
    ImageView mArrowLeftImg;
    @BindView(R.id.charge_speed_arrow_right_img)
    ImageView mArrowRightImg;
    @BindView(R.id.charge_speed_speed_tv)
    TextView mSpeedTv;
    @BindView(R.id.charge_speed_speed_img)
    ImageView mSpeedImg;
    @BindView(R.id.charge_speed_speed_sv)
    ImageView mSpeedSv;
    @BindView(R.id.charge_speed_continuous_tv)
    TextView mContinuousTv;
    @BindView(R.id.charge_speed_continuous_img)
    ImageView mContinuousImg;
    @BindView(R.id.charge_speed_continuous_sv)
    ImageView mContinuousSv;
    @BindView(R.id.charge_speed_trickle_tv)
    TextView mTrickleTv;
    @BindView(R.id.charge_speed_trickle_img)
    ImageView mTrickleImg;
    @BindView(R.id.charge_speed_trickle_sv)
    ImageView mTrickleSv;

    /**
     * Filled by the Dagger component in injectComponent and handed to the base class through
     * getPresenter; the code here talks to the loaded instance through loadedPresenter, which may
     * be null, so each use is guarded.
     */
    @Inject
    PresenterProvider<BatterySavePresenter> presenter;

    /**
     * Read once from the launching intent; when true the background keeps the danger style at any
     * percentage.
     */
    private boolean danger;
    /**
     * Drawable for a stage already passed, colored plain white in initState.
     */
    private b_2 whiteDrawable;
    /**
     * The only animated drawable, placed on the stage in progress; started after every state
     * update and stopped in onPause.
     */
    private b_2 activeDrawable;
    /**
     * Drawable for stages not yet reached or for the not-charging state, colored sixty-percent
     * white in initState.
     */
    private b_2 dimDrawable;
    /**
     * Minutes from the presenter's setting, passed to BatteryUtils.formatDrainTime; stays 0 until
     * a resume finds a loaded presenter.
     */
    private int savedMinutes;
    /** 水位容量控制*/
    private WaveLoadingController waveHelper;

    /**
     * Puts the danger flag under the EXTRA_DANGER key, the same key initState reads back in the
     * launched activity.
     */
    public static void launch(Context context, Class aClass, boolean danger) {
        Intent intent = new Intent(context, aClass);
        intent.putExtra("EXTRA_DANGER", danger);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The annotated views are used right after, in initToolbar and initState, so they must
        // already be bound when super.onCreate returns.
        super.onCreate(savedInstanceState);
        initToolbar();
        initState();
        // Paired with the unregister in onDestroy; posted BatteryStatus objects reach onEvent only
        // in between.
        EventBus.getDefault().register(this);
        // Wraps mWaveView, so it is created after the views exist; onStart and onStop rely on it
        // being non-null.
        waveHelper = new WaveLoadingController(mWaveView, 100);
    }

    private void initState() {
        Intent intent = getIntent();
        // With no intent, danger keeps its default of false.
        if (intent != null) {
            danger = intent.getBooleanExtra("EXTRA_DANGER", false);
        }
        whiteDrawable = new ColorSprite();
        whiteDrawable.a(ContextCompat.getColor(this, android.R.color.white));
        activeDrawable = new AnimatedSprite();
        dimDrawable = new ColorSprite();
        dimDrawable.a(ContextCompat.getColor(this, R.color.common_sixty_white));
        mSettingNameTv.setText(R.string.main_charge_speed_open);
    }

    private void initToolbar() {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with stop in onStop, so the wave animates only while the activity is visible.
        waveHelper.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the minutes setting before the status is drawn, so the left-time text uses the
        // latest value.
        if (loadedPresenter != null) {
            savedMinutes = loadedPresenter.getSetting();
        }
        // Draws the current status at once rather than waiting for the next posted event.
        onEvent(BatteryStatisticsService.getBatteryStatus());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Restarted by the next update, at the latest the one onResume triggers through onEvent
        // and updateChargeState.
        activeDrawable.stop();
    }

    @Override
    protected void onStop() {
        super.onStop();
        waveHelper.stop();
    }

    @Subscribe
    public void onEvent(BatteryStatus status) {
        updateBatteryLevel(status.getPercent());
        boolean charging = status.isCharging();
        // The rounded percent, from percent and scale, is what updateChargeState and
        // updateBackground compare against, not the raw percent.
        int roundPercent = BatteryUtils.roundPercent(status.getPercent(), status.getScale());
        // 空闲模式
        CharSequence leftTimeString = SpanUtils.highlightTwo(
                BatteryUtils.formatDrainTime(status.getPercent(), savedMinutes),
                getString(R.string.common_hour), getResources().getDimensionPixelSize(R.dimen.charge_txt_size),
                ContextCompat.getColor(this, R.color.common_white),
                getString(R.string.common_minute), getResources().getDimensionPixelSize(R.dimen.charge_txt_size),
                ContextCompat.getColor(this, R.color.common_white), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // 充电模式
        CharSequence chargingTimeString = SpanUtils.highlightTwo(
                BatteryUtils.getRemainingTimeText(status),
                getString(R.string.common_hour), getResources().getDimensionPixelSize(R.dimen.charge_txt_size),
                ContextCompat.getColor(this, R.color.common_white),
                getString(R.string.common_minute), getResources().getDimensionPixelSize(R.dimen.charge_txt_size),
                ContextCompat.getColor(this, R.color.common_white), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Screen on shows the drain-time text from percent and savedMinutes; screen off shows the
        // charging remaining time. Both strings highlight the hour and minute unit words in the
        // same size and white.
        if (status.isScreenOn()) {
            mBatteryStatus.setText(getString(R.string.main_power_status_left_time));
            mPowerLeftTime.setText(leftTimeString);
        } else {
            mBatteryStatus.setText(getString(R.string.main_power_status_charging));
            mPowerLeftTime.setText(chargingTimeString);
        }
        updateChargeState(roundPercent, charging);
    }

    /**
     * 更新界面箭头显示
     * @param left 左箭头图片资源
     * @param right 右箭头图片资源
     */
    private void setArrowImages(int left, int right) {
        mArrowLeftImg.setImageResource(left);
        mArrowRightImg.setImageResource(right);
    }

    /**
     * 更新当前充电模式
     * @param roundPercent 当前电量百分比
     * @param charging 是否处于充电模式
     */
    private void updateChargeState(int roundPercent, boolean charging) {
        // Clears all three stage views first; every branch below then assigns all three again.
        setSpeedDrawables(null, null, null);
        // Bands by rounded percent: up to 80 the fast stage is active, 81 to 95 continuous, 96 to
        // 99 trickle, and 100 or more counts as complete. For example, 90 shows fast in white,
        // animates continuous and dims trickle.
        if (charging) {
            if (roundPercent <= 80) {
                // 常规充电
                setSpeedImages(R.mipmap.charging_boost_speed_normal,
                        R.mipmap.charging_boost_continue_special,
                        R.mipmap.charging_boost_trickle_special);
                // Only the stage in progress gets activeDrawable; the later stages get the dim
                // one.
                setSpeedDrawables(activeDrawable, dimDrawable, dimDrawable);
                setTextColors(R.color.common_white, R.color.common_sixty_white,
                        R.color.common_sixty_white);
                setArrowImages(R.mipmap.charging_arrow_special, R.mipmap.charging_arrow_special);
            } else if (roundPercent <= 95 && roundPercent > 80){
                // 恒流充电
                setSpeedImages(R.mipmap.charging_boost_speed_normal,
                        R.mipmap.charging_boost_continue_normal,
                        R.mipmap.charging_boost_trickle_special);
                setSpeedDrawables(whiteDrawable, activeDrawable, dimDrawable);
                setTextColors(R.color.common_white, R.color.common_white, R.color.common_sixty_white);
                setArrowImages(R.mipmap.charging_arrow_normal, R.mipmap.charging_arrow_special);
            } else if (roundPercent > 95 && roundPercent < 100) {
                // 涓流充电
                setSpeedImages(R.mipmap.charging_boost_speed_normal,
                        R.mipmap.charging_boost_continue_normal,
                        R.mipmap.charging_boost_trickle_normal);
                setSpeedDrawables(whiteDrawable, whiteDrawable, activeDrawable);
                setTextColors(R.color.common_white, R.color.common_white, R.color.common_white);
                setArrowImages(R.mipmap.charging_arrow_normal, R.mipmap.charging_arrow_normal);
            } else {
                // 充电完成
                setSpeedImages(R.mipmap.charging_boost_speed_normal,
                        R.mipmap.charging_boost_continue_normal,
                        R.mipmap.charging_boost_trickle_normal);
                setSpeedDrawables(whiteDrawable, whiteDrawable, whiteDrawable);
                setTextColors(R.color.common_white, R.color.common_white, R.color.common_white);
                setArrowImages(R.mipmap.charging_arrow_normal, R.mipmap.charging_arrow_normal);
            }
        } else {
            // 非充电模式
            setSpeedImages(R.mipmap.charging_boost_speed_special,
                    R.mipmap.charging_boost_continue_special,
                    R.mipmap.charging_boost_trickle_special);
            // Not charging: all three stages are dim, and no view holds activeDrawable.
            setSpeedDrawables(dimDrawable, dimDrawable, dimDrawable);
            setTextColors(R.color.common_sixty_white, R.color.common_sixty_white,
                    R.color.common_sixty_white);
            setArrowImages(R.mipmap.charging_arrow_special, R.mipmap.charging_arrow_special);
        }
        // The background depends only on roundPercent and danger, not on whether the device is
        // charging.
        updateBackground(roundPercent);
        activeDrawable.start();
    }

    /**
     * 更新背景和状态栏颜色
     */
    private void updateBackground(int roundPercent) {
        // The safe style needs both more than 10 percent and no danger flag. So 10 percent, or
        // danger true at any level, gives the danger background and status bar color, while 11
        // with danger false gives the safe one.
        if (roundPercent > 10 && !danger) {
            mChargeLayout.setBackgroundResource(R.drawable.common_safe_bg);
            setStatusBarColor(R.color.colorPrimary);
        } else {
            mChargeLayout.setBackgroundResource(R.drawable.common_danger_bg);
            setStatusBarColor(R.color.common_danger_color);
        }
    }

    /**
     * 更新水波和电量
     */
    private void updateBatteryLevel(int level) {
        // A level of -1 is shown as a full battery.
        if (level == -1) {
            level = 100;
        }
        // The ratio is level over 100, so 45 gives 0.45 and the text shows 45.
        mWaveView.setWaterLevelRatio(level / 100.0f);
        mCurrentPower.setText(String.valueOf(level));
    }

    /**
     * 更新三种充电状态
     * @param speed 快速
     * @param continuous 连续
     * @param trickle 涓流
     */
    private void setSpeedImages(int speed, int continuous, int trickle) {
        mSpeedImg.setImageResource(speed);
        mContinuousImg.setImageResource(continuous);
        mTrickleImg.setImageResource(trickle);
    }

    /**
     * 更新三种充电动画
     * @param speed 快速
     * @param continuous 连续
     * @param trickle 涓流
     */
    private void setSpeedDrawables(b_2 speed, b_2 continuous, b_2 trickle) {
        mSpeedSv.setImageDrawable(speed);
        mContinuousSv.setImageDrawable(continuous);
        mTrickleSv.setImageDrawable(trickle);
    }

    /**
     * 更新三种充电文字
     * @param speed 快速
     * @param continuous 连续
     * @param trickle 涓流
     */
    private void setTextColors(int speed, int continuous, int trickle) {
        // Arguments are color resource ids, resolved as color state lists.
        mSpeedTv.setTextColor(ContextCompat.getColorStateList(this, speed));
        mContinuousTv.setTextColor(ContextCompat.getColorStateList(this, continuous));
        mTrickleTv.setTextColor(ContextCompat.getColorStateList(this, trickle));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so the bus stops delivering events to this activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected PresenterProvider<BatterySavePresenter> getPresenter() {
        // Null until injectComponent has filled the field.
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_speed;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
       // Builds the component from the app component and a new ChargeSpeedModule, then injects
       // this activity, which fills the presenter field.
       DaggerChargeSpeedComponent.builder()
               .baseComponent(appComponent)
               .chargeSpeedModule(new ChargeSpeedModule())
               .build().inject(this);
    }

    @Override
    public void showSaveState(boolean openCharge) {
        // CompoundButton calls its change listener when setChecked changes the state, so this also
        // runs checkedChargeMasterChanged and starts or stops the service; setting the same state
        // fires nothing.
        mChargeSpeedSwitch.setChecked(openCharge);
    }

    @OnCheckedChanged(R.id.charge_speed_settings_switch)
    public void checkedChargeMasterChanged(boolean check) {
        if (loadedPresenter != null) {
            loadedPresenter.setSaveEnabled(check);
        }
        if (check) {
            BatteryService.start(SoloBatteryApplication.getInstance(), "YOUR_PLACEMENT_ID");
        } else {
            BatteryService.stop(SoloBatteryApplication.getInstance());
            Analytics.trackEvent("CLICK_CHARGE_CLOSE_FAST_CHARGE");
        }
    }
}
