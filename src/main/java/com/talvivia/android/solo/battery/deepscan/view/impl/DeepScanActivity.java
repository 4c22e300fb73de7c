/*
 * Screen that measures junk files and shows the total. On create it sets up the toolbar, shows a
 * scanning message and binds the clean service. Once the service connects, it starts a scan, and
 * when the scan finishes it replaces the message with either an error text or a sentence with the
 * formatted size highlighted. The service binding lasts from onCreate to onDestroy. Two buttons
 * open external links in a browser and log an analytics event, and injectComponent supplies the
 * presenter provider that getPresenter returns.
 */
package com.talvivia.android.solo.battery.deepscan.view.impl;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvivia.android.boostlibrary.utils.FormatUtils;
import com.talvivia.android.cleanlibrary.clean.CleanService;
import com.talvivia.android.solo.battery.R;
import com.talvivia.android.solo.battery.common.base.di.AppComponent;
import com.talvivia.android.solo.battery.common.base.impl.BaseActivity;
import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.common.utils.AppUtils;
import com.talvivia.android.solo.battery.common.utils.Analytics;
import com.talvivia.android.solo.battery.common.utils.SpanUtils;
import com.talvivia.android.solo.battery.deepscan.di.DaggerDeepScanComponent;
import com.talvivia.android.solo.battery.deepscan.di.DeepScanModule;
import com.talvivia.android.solo.battery.deepscan.presenter.DeepScanPresenter;

import java.util.ArrayList;

import javax.inject.Inject;

public class DeepScanActivity extends BaseActivity<DeepScanPresenter, Object> {

  /**
   * Holds a factory of presenters rather than a presenter. DeepScanActivity_MembersInjector sets
   * it when injectComponent runs.
   */
  @Inject PresenterProvider<DeepScanPresenter> presenter;

  @BindView(R.id.deep_scan_clean_junk_size_tv) TextView mJunkSizeView;
  @BindView(R.id.common_toolbar) Toolbar mToolbar;

  /**
   * Non-null only between onServiceConnected and onServiceDisconnected.
   */
  private CleanService cleanService;
  private ServiceConnection serviceConnection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      cleanService = ((CleanService.CleanBinder) service).getService();
      // The scan starts as soon as the binding connects, so each new connection runs a new scan.
      cleanService.scanJunk(new ArrayList<>(), new CleanService.ScanCallback() {
        @Override
        public void onScanFinished(long result) {
          // A result of zero or below is treated as a failed scan and shows the error string
          // instead of a size.
          if (result <= 0L) {
            mJunkSizeView.setText(R.string.deep_scan_clean_junk_size_error);
          } else {
            // The formatted size is inserted into the sentence and then passed again as the text
            // to highlight, so the span covers just that number, using the dimension resource's
            // text size and the color resource.
            CharSequence spannable =
                SpanUtils.highlight(getString(R.string.deep_scan_clean_junk_size,
                        FormatUtils.formatSize(result)),
                    FormatUtils.formatSize(result),
                    getResources().getDimensionPixelSize(R.dimen.deep_scan_size_txt_size),
                    ContextCompat.getColor(DeepScanActivity.this,
                        R.color.deep_scan_size_txt_color), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mJunkSizeView.setText(spannable);
          }
        }
      });
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
      cleanService = null;
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initToolbar();
    // Placeholder that stays visible while the bind and the scan are still pending.
    showScanningText();
    // BIND_AUTO_CREATE creates the service if it is not running. The scan itself begins in
    // onServiceConnected, so the scanning text stays until the callback fires.
    bindService(new Intent(this, CleanService.class), serviceConnection, BIND_AUTO_CREATE);
  }

  private void showScanningText() {
    mJunkSizeView.setText(getString(R.string.power_protect_scanning, "..."));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pairs with the bindService call in onCreate and releases that connection when the activity
    // is destroyed.
    unbindService(serviceConnection);
  }

  /**
   * The toolbar becomes the action bar only when it was bound; the up arrow is then enabled on
   * whichever action bar results.
   */
  private void initToolbar() {
    if (mToolbar != null) {
      setSupportActionBar(mToolbar);
    }
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  @Override
  protected PresenterProvider<DeepScanPresenter> getPresenter() {
    return presenter;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_deep_scan;
  }

  @Override
  protected int getStatusBarColorRes() {
    return R.color.common_danger_color;
  }

  /**
   * build throws IllegalStateException if no AppComponent is given; after inject returns, the
   * presenter field is set.
   */
  @Override
  protected void injectComponent(AppComponent appComponent) {
    DaggerDeepScanComponent.builder()
        .appComponent(appComponent)
        .deepScanModule(new DeepScanModule())
        .build()
        .inject(this);
  }

  /**
   * Opens the first external link in a browser and records the click under its own event name.
   */
  @OnClick(R.id.deep_scan_jump_solo_security_btn)
  public void jumpSoloSecurity(View view) {
    AppUtils.jumpToBrowser(getApplicationContext(),
        "https://app.appsflyer.com/com.example.shieldapp?pid=powerapp");
    Analytics.trackEvent("CLICK_DEEP_SCAN_SECURITY");
  }

  /**
   * Same as jumpSoloSecurity, but with the second link and a separate event name.
   */
  @OnClick(R.id.deep_scan_jump_solo_cleaner_btn)
  public void jumpSoloCleaner(View view) {
    AppUtils.jumpToBrowser(getApplicationContext(),
        "https://app.appsflyer.com/com.example.sweepapp?pid=powerapp");
    Analytics.trackEvent("CLICK_DEEP_SCAN_CLEANER");
  }
}
