/*
 * Butter Knife binding for BoostBarActivity. Its constructor finds each annotated view by id in
 * the source view, checks its type and stores it in the activity's field. It also wires two click
 * targets, to clickAdClose and clickMore. unbind nulls every field, removes both listeners, and
 * throws if called a second time.
 */
package com.talvivia.android.solo.battery.boost.view.impl;

import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvivia.android.solo.battery.R;
import com.talvivia.android.solo.battery.common.widget.BlackHoleView;
import com.talvivia.android.solo.battery.common.widget.CleanAdView;

public final class BoostBarActivity_ViewBinding implements Unbinder {
  private BoostBarActivity target;

  /**
   * adCloseView and moreView are kept only so unbind can remove their listeners.
   */
  private View adCloseView;

  private View moreView;

  public BoostBarActivity_ViewBinding(final BoostBarActivity target, View source) {
    this.target = target;

    View view;
    target.mBoostLayout = Utils.findRequiredViewAsType(source, R.id.boost_bar_layout, "field 'mBoostLayout'", ViewGroup.class);
    target.mBlackHoleView = Utils.findRequiredViewAsType(source, R.id.boost_bar_clean_layout, "field 'mBlackHoleView'", BlackHoleView.class);
    target.mFinishLayout = Utils.findRequiredViewAsType(source, R.id.boost_bar_finish_layout, "field 'mFinishLayout'", ViewGroup.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.boost_bar_finish_result_title_tv, "field 'mTitleTv'", TextView.class);
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.boost_bar_finish_result_desc_tv, "field 'mDescTv'", TextView.class);
    // The close image is both a field and a click target, so it is found once as a View and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.boost_bar_finish_close_img, "field 'mAdCloseImg' and method 'clickAdClose'");
    target.mAdCloseImg = Utils.castView(view, R.id.boost_bar_finish_close_img, "field 'mAdCloseImg'", ImageView.class);
    adCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on to the handler, since clickAdClose takes a View parameter.
        target.clickAdClose(p0);
      }
    });
    target.mResultAdView = Utils.findRequiredViewAsType(source, R.id.boost_bar_finish_result_ad_view, "field 'mResultAdView'", CleanAdView.class);
    target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.boost_bar_finish_result_ad_layout, "field 'mAdLayout'", CardView.class);
    // The more icon has only a click method and no field, so it is found as a plain View.
    view = Utils.findRequiredView(source, R.id.boost_bar_finish_result_more_icon, "method 'clickMore'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMore(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BoostBarActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mBoostLayout = null;
    target.mBlackHoleView = null;
    target.mFinishLayout = null;
    target.mTitleTv = null;
    target.mDescTv = null;
    target.mAdCloseImg = null;
    target.mResultAdView = null;
    target.mAdLayout = null;

    // The listeners captured target. Removing them keeps the old activity from staying reachable
    // through its views.
    adCloseView.setOnClickListener(null);
    adCloseView = null;

    moreView.setOnClickListener(null);
    moreView = null;
  }
}
