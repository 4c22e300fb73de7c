/*
 * Connects DeepScanActivity to its layout. The constructor looks up the toolbar, the size text
 * view and two buttons inside source, assigns the fields and routes button clicks to the
 * activity's handlers. It keeps the button views so that unbind can detach those listeners and
 * clear every field it set.
 */
package com.talvivia.android.solo.battery.deepscan.view.impl;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvivia.android.solo.battery.R;

public class DeepScanActivity_ViewBinding implements Unbinder {
  private DeepScanActivity target;

  private View jumpSoloSecurityView;

  private View jumpSoloCleanerView;

  public DeepScanActivity_ViewBinding(final DeepScanActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view has another type, so a layout
    // mismatch surfaces at bind time rather than as a later null.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'",
        Toolbar.class);
    target.mJunkSizeView = Utils.findRequiredViewAsType(source, R.id.deep_scan_clean_junk_size_tv,
        "field 'mJunkSizeView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deep_scan_jump_solo_security_btn,
        "method 'jumpSoloSecurity'");
    jumpSoloSecurityView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.jumpSoloSecurity(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.deep_scan_jump_solo_cleaner_btn,
        "method 'jumpSoloCleaner'");
    jumpSoloCleanerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.jumpSoloCleaner(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DeepScanActivity target = this.target;
    // target is cleared first so that a second unbind throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mJunkSizeView = null;

    jumpSoloSecurityView.setOnClickListener(null);
    jumpSoloSecurityView = null;
    jumpSoloCleanerView.setOnClickListener(null);
    jumpSoloCleanerView = null;
  }
}
