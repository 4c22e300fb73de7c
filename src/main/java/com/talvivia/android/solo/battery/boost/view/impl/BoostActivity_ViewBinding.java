/*
 * Butter Knife binding that finds BoostActivity's views in a source view by resource id, writes
 * them into the activity's fields, and wires one click target to gotoPowerProtect. The constructor
 * does all lookups at once. Each findRequired call throws if the id is missing, and the AsType
 * variants also throw if the view has the wrong class. unbind reverses this: it nulls every bound
 * field and removes the click listener. A second call throws.
 */
package com.talvivia.android.solo.battery.boost.view.impl;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvivia.android.solo.battery.R;

public final class BoostActivity_ViewBinding implements Unbinder {
  /**
   * This is the only link from the binding back to the activity. unbind uses it as its "already
   * cleared" flag.
   */
  private BoostActivity target;

  /**
   * This view has no field on the activity. It is kept here only so unbind can detach its
   * listener.
   */
  private View gotoPowerProtectView;

  public BoostActivity_ViewBinding(final BoostActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception text when the id is missing or the view
    // has the wrong type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.power_scan_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mCircleView = Utils.findRequiredViewAsType(source, R.id.boost_circle_progress, "field 'mCircleView'", ImageView.class);
    target.mTimeLeftBeforeHour = Utils.findRequiredViewAsType(source, R.id.boost_power_time_left_before_hour, "field 'mTimeLeftBeforeHour'", TextView.class);
    target.mTimeLeftBeforeMinute = Utils.findRequiredViewAsType(source, R.id.boost_power_time_left_before_minute, "field 'mTimeLeftBeforeMinute'", TextView.class);
    target.mTimeLeftAfter = Utils.findRequiredViewAsType(source, R.id.boost_power_time_left_after, "field 'mTimeLeftAfter'", TextView.class);
    target.mTimeLeftAfterTitle = Utils.findRequiredViewAsType(source, R.id.boost_power_time_left_after_title, "field 'mTimeLeftAfterTitle'", TextView.class);
    target.mBoostRootView = Utils.findRequiredView(source, R.id.boost_root_view, "field 'mBoostRootView'");
    target.mResultRootView = Utils.findRequiredView(source, R.id.result_root_view, "field 'mResultRootView'");
    target.mOptimizeImageView = Utils.findRequiredViewAsType(source, R.id.iv_optimize_result, "field 'mOptimizeImageView'", ImageView.class);
    target.mProgressContainer = Utils.findRequiredView(source, R.id.power_scan_progress_container, "field 'mProgressContainer'");
    target.mPowerScanStatus = Utils.findRequiredViewAsType(source, R.id.power_scan_status, "field 'mPowerScanStatus'", TextView.class);
    target.mResultCircleBg = Utils.findRequiredView(source, R.id.iv_optimize_result_circle_bg, "field 'mResultCircleBg'");
    // The start-function view is needed only for its click, so it is found as a plain View and not
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.boost_result_start_function, "method 'gotoPowerProtect'");
    gotoPowerProtectView = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so a double tap does
    // not call gotoPowerProtect twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoPowerProtect();
      }
    });
  }

  @Override
  public void unbind() {
    BoostActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The reference is cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mCircleView = null;
    target.mTimeLeftBeforeHour = null;
    target.mTimeLeftBeforeMinute = null;
    target.mTimeLeftAfter = null;
    target.mTimeLeftAfterTitle = null;
    target.mBoostRootView = null;
    target.mResultRootView = null;
    target.mOptimizeImageView = null;
    target.mProgressContainer = null;
    target.mPowerScanStatus = null;
    target.mResultCircleBg = null;

    // Removing the listener drops the anonymous class that captured target. After that, the view
    // no longer keeps the activity reachable.
    gotoPowerProtectView.setOnClickListener(null);
    gotoPowerProtectView = null;
  }
}
