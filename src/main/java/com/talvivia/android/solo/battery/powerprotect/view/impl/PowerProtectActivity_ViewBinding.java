/*
 * ButterKnife binding that looks up the activity's views by id in `source` and stores them, cast
 * to their declared types, in the activity's fields. The done button also gets a click listener
 * that calls `complete` on the activity. `unbind` reverses this: it nulls every field and detaches
 * the listener. After `unbind`, the binding cannot be used again.
 */
package com.talvivia.android.solo.battery.powerprotect.view.impl;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvivia.android.solo.battery.R;
import com.talvivia.android.solo.battery.common.widget.LineProgressBar;
import com.talvivia.android.solo.battery.powerprotect.widget.LoadingTextView;

public class PowerProtectActivity_ViewBinding implements Unbinder {
  /**
   * Held until `unbind`. Null means the bindings were already cleared.
   */
  private PowerProtectActivity target;

  /**
   * Kept only so `unbind` can remove the click listener it set.
   */
  private View doneView;

  public PowerProtectActivity_ViewBinding(final PowerProtectActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` throws if the id is not under `source` or the view has another
    // type. The quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.power_protect_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLineProgressBar = Utils.findRequiredViewAsType(source, R.id.power_protect_line_progress, "field 'mLineProgressBar'", LineProgressBar.class);
    // The done view is found once as a plain View and cast afterwards, because it both fills a
    // field and receives the listener. The description names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.power_protect_done, "field 'mDoDeepBoostView' and method 'complete'");
    target.mDoDeepBoostView = Utils.castView(view, R.id.power_protect_done, "field 'mDoDeepBoostView'", TextView.class);
    doneView = view;
    // The debouncing listener filters rapid repeated clicks, so `complete` is not fired several
    // times from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.complete(v);
      }
    });
    target.mScanningView = Utils.findRequiredViewAsType(source, R.id.power_scan_scanning, "field 'mScanningView'", LoadingTextView.class);
    target.mScanResultView = Utils.findRequiredViewAsType(source, R.id.power_scan_result_contianer, "field 'mScanResultView'", LinearLayout.class);
    target.mScanDesView = Utils.findRequiredViewAsType(source, R.id.power_protect_scan_des, "field 'mScanDesView'", TextView.class);
    target.mScanResultStatusView = Utils.findRequiredViewAsType(source, R.id.power_scan_result_status, "field 'mScanResultStatusView'", TextView.class);
    target.mScanResultIcon = Utils.findRequiredViewAsType(source, R.id.power_scan_result_icon, "field 'mScanResultIcon'", ImageView.class);
    // This view and the title and no-running views are bound as plain View, with no type check.
    target.mScanRootView = Utils.findRequiredView(source, R.id.power_protect_scan_root_view, "field 'mScanRootView'");
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.power_protect_root_view, "field 'mRootView'", FrameLayout.class);
    target.mTitleView = Utils.findRequiredView(source, R.id.power_protect_title_contianer, "field 'mTitleView'");
    target.mNoRunningView = Utils.findRequiredView(source, R.id.power_protect_no_running_view, "field 'mNoRunningView'");
  }

  @Override
  public void unbind() {
    PowerProtectActivity target = this.target;
    // A second `unbind` fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mLineProgressBar = null;
    target.mDoDeepBoostView = null;
    target.mScanningView = null;
    target.mScanResultView = null;
    target.mScanDesView = null;
    target.mScanResultStatusView = null;
    target.mScanResultIcon = null;
    target.mScanRootView = null;
    target.mRootView = null;
    target.mTitleView = null;
    target.mNoRunningView = null;

    // Removing the listener drops the anonymous class, which still holds the activity through the
    // final `target` parameter.
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
