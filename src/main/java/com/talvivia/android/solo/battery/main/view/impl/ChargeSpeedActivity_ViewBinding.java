/*
 * Connects ChargeSpeedActivity to its layout. The constructor finds each required view under the
 * source view, casts it to the field's type, stores it on the activity, and wires the settings
 * switch so its checked changes call checkedChargeMasterChanged. unbind reverses this once by
 * clearing every bound field and the switch listener, and it throws if called again.
 */
package com.talvivia.android.solo.battery.main.view.impl;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvivia.android.solo.battery.R;
import com.talvivia.android.solo.battery.common.widget.WaveLoadingView;

/**
 * Holds the target and the switch view between construction and unbind; a null target means the
 * bindings were already cleared.
 */
public class ChargeSpeedActivity_ViewBinding implements Unbinder {
  private ChargeSpeedActivity target;

  /**
   * Kept only so unbind can remove the listener it set.
   */
  private View chargeSpeedSwitchView;

  public ChargeSpeedActivity_ViewBinding(final ChargeSpeedActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, and the quoted field text names the field in the error raised when
    // the id is missing or the view has the wrong type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSettingNameTv = Utils.findRequiredViewAsType(source, R.id.charge_speed_settings_common_item_tv, "field 'mSettingNameTv'", TextView.class);
    // The switch is looked up once as a plain View, then cast for the field and reused for the
    // listener, so its description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.charge_speed_settings_switch, "field 'mChargeSpeedSwitch' and method 'checkedChargeMasterChanged'");
    target.mChargeSpeedSwitch = Utils.castView(view, R.id.charge_speed_settings_switch, "field 'mChargeSpeedSwitch'", SwitchCompat.class);
    chargeSpeedSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Passes only the new checked state; the button argument is not used.
        target.checkedChargeMasterChanged(isChecked);
      }
    });
    target.mChargeLayout = Utils.findRequiredViewAsType(source, R.id.charge_speed_layout, "field 'mChargeLayout'", RelativeLayout.class);
    target.mWaveView = Utils.findRequiredViewAsType(source, R.id.main_wave_view, "field 'mWaveView'", WaveLoadingView.class);
    target.mCurrentPower = Utils.findRequiredViewAsType(source, R.id.charge_speed_current_power, "field 'mCurrentPower'", TextView.class);
    target.mPowerLeftTime = Utils.findRequiredViewAsType(source, R.id.charge_speed_power_left_time, "field 'mPowerLeftTime'", TextView.class);
    target.mBatteryStatus = Utils.findRequiredViewAsType(source, R.id.charge_speed_battery_status, "field 'mBatteryStatus'", TextView.class);
    target.mArrowLeftImg = Utils.findRequiredViewAsType(source, R.id.charge_speed_arrow_left_img, "field 'mArrowLeftImg'", ImageView.class);
    target.mArrowRightImg = Utils.findRequiredViewAsType(source, R.id.charge_speed_arrow_right_img, "field 'mArrowRightImg'", ImageView.class);
    target.mSpeedTv = Utils.findRequiredViewAsType(source, R.id.charge_speed_speed_tv, "field 'mSpeedTv'", TextView.class);
    target.mSpeedImg = Utils.findRequiredViewAsType(source, R.id.charge_speed_speed_img, "field 'mSpeedImg'", ImageView.class);
    target.mSpeedSv = Utils.findRequiredViewAsType(source, R.id.charge_speed_speed_sv, "field 'mSpeedSv'", ImageView.class);
    target.mContinuousTv = Utils.findRequiredViewAsType(source, R.id.charge_speed_continuous_tv, "field 'mContinuousTv'", TextView.class);
    target.mContinuousImg = Utils.findRequiredViewAsType(source, R.id.charge_speed_continuous_img, "field 'mContinuousImg'", ImageView.class);
    target.mContinuousSv = Utils.findRequiredViewAsType(source, R.id.charge_speed_continuous_sv, "field 'mContinuousSv'", ImageView.class);
    target.mTrickleTv = Utils.findRequiredViewAsType(source, R.id.charge_speed_trickle_tv, "field 'mTrickleTv'", TextView.class);
    target.mTrickleImg = Utils.findRequiredViewAsType(source, R.id.charge_speed_trickle_img, "field 'mTrickleImg'", ImageView.class);
    target.mTrickleSv = Utils.findRequiredViewAsType(source, R.id.charge_speed_trickle_sv, "field 'mTrickleSv'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChargeSpeedActivity target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later call hits the exception above.
    this.target = null;

    // Clears every view field, so after unbind the activity holds no views and any later use of
    // them sees null.
    target.mToolbar = null;
    target.mSettingNameTv = null;
    target.mChargeSpeedSwitch = null;
    target.mChargeLayout = null;
    target.mWaveView = null;
    target.mCurrentPower = null;
    target.mPowerLeftTime = null;
    target.mBatteryStatus = null;
    target.mArrowLeftImg = null;
    target.mArrowRightImg = null;
    target.mSpeedTv = null;
    target.mSpeedImg = null;
    target.mSpeedSv = null;
    target.mContinuousTv = null;
    target.mContinuousImg = null;
    target.mContinuousSv = null;
    target.mTrickleTv = null;
    target.mTrickleImg = null;
    target.mTrickleSv = null;

    ((CompoundButton) chargeSpeedSwitchView).setOnCheckedChangeListener(null);
    // With the listener removed just above, the switch no longer calls back into the cleared
    // activity.
    chargeSpeedSwitchView = null;
  }
}
