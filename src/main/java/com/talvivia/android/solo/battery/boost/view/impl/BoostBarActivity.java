/*
 * Full-screen boost screen that scans running processes through a bound BoostService and kills
 * them while a black-hole animation collects their icons. It then shows a result card and, if one
 * loaded, an ad. onCreate binds the service. On connection, the activity either starts a scan or,
 * when the last boost was under 30 minutes ago, goes straight to the closing animation. Service
 * callbacks set the result title, add icons and save the boost. The first animation end reveals
 * the result layout, and a later end closes the screen. The ad card appears only once both the ad
 * and the result transition have finished.
 */
package com.talvivia.android.solo.battery.boost.view.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.transitionseverywhere.AutoTransition;
import com.transitionseverywhere.Transition;
import com.transitionseverywhere.TransitionManager;
import com.transitionseverywhere.TransitionSet;
import com.talvivia.android.boostlibrary.boost.BoostService;
import com.talvivia.android.boostlibrary.boost.BoostServiceCallbacks;
import com.talvivia.android.boostlibrary.model.AppProcessInfo;
import com.talvivia.android.boostlibrary.model.BoostItemInfo;
import com.talvivia.android.boostlibrary.process.ProcessKiller;
import com.talvivia.android.solo.battery.R;
import com.talvivia.android.solo.battery.boost.event.BoostEvent;
import com.talvivia.android.solo.battery.boost.di.BoostModule;
import com.talvivia.android.solo.battery.boost.di.DaggerBoostComponent;
import com.talvivia.android.solo.battery.boost.presenter.BoostPresenter;
import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.common.base.di.AppComponent;
import com.talvivia.android.solo.battery.common.base.impl.BaseActivity;
import com.talvivia.android.solo.battery.common.constants.SystemPackageWhitelist;
import com.talvivia.android.solo.battery.common.utils.AppSettings;
import com.talvivia.android.solo.battery.common.utils.Analytics;
import com.talvivia.android.solo.battery.common.utils.BatteryUtils;
import com.talvivia.android.solo.battery.common.utils.SpanUtils;
import com.talvivia.android.solo.battery.common.widget.AdView;
import com.talvivia.android.solo.battery.common.widget.BlackHoleView;
import com.talvivia.android.solo.battery.common.widget.CleanAdView;
import com.talvivia.android.solo.battery.main.view.impl.MainActivity;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public final class BoostBarActivity extends BaseActivity<BoostPresenter, Object> implements
    BoostServiceCallbacks.BoostServiceCallback, ProcessKiller.ProcessKillListener, AdView.AdLoadCallback,
    BlackHoleView.AnimationListener {

  /**
   * Intent extra key whose value says where the screen was opened from. handleIntentExtras
   * compares it with the two channel values below.
   */
  public static String OPEN_CHANNEL_KEY = "boost_bar_activity_open_channel_key";

  /**
   * TextUtils.equals also accepts a missing (null) extra, which simply matches neither value.
   */
  public static String ONE_TAP_DESKTOP_VALUE = "10";
  public static String ONE_TAP_NOTIFICATION_VALUE = "20";

  @BindView(R.id.boost_bar_layout) ViewGroup mBoostLayout;
  @BindView(R.id.boost_bar_clean_layout) BlackHoleView mBlackHoleView;

  @BindView(R.id.boost_bar_finish_layout) ViewGroup mFinishLayout;
  @BindView(R.id.boost_bar_finish_result_title_tv) TextView mTitleTv;
  @BindView(R.id.boost_bar_finish_result_desc_tv) TextView mDescTv;
  @SuppressWarnings("WeakerAccess") @BindView(R.id.boost_bar_finish_close_img) ImageView mAdCloseImg;
  @BindView(R.id.boost_bar_finish_result_ad_view) CleanAdView mResultAdView;
  @BindView(R.id.boost_bar_finish_result_ad_layout) CardView mAdLayout;

  /**
   * Set in bindBoostService and re-checked in onStart. It is read when the service connects to
   * choose between a scan and the closing animation.
   */
  private boolean needsBoost = true;
  /**
   * True during the boost phase. The first animation end switches to the result view and clears
   * it. While it is true, Back is swallowed.
   */
  private boolean showingResult = true;
  /**
   * adReady and animationDone are the two conditions showAdIfReady waits for. Each is set by its
   * own callback.
   */
  private boolean adReady;
  private boolean animationDone;
  private boolean pendingRefresh = false; // re-check the boost state on the next onStart

  /**
   * the share pref to get boost task's running time stamp and to check need boost or not
   */
  @Inject AppSettings cacheHelper;
  @Inject PresenterProvider<BoostPresenter> presenter;

  private BoostService boostService;
  /**
   * A scan can only start here, once the binder is available. boostService stays null until this
   * runs.
   */
  private ServiceConnection serviceConnection = new ServiceConnection() {
    @Override public void onServiceConnected(ComponentName name, IBinder service) {
      boostService = ((BoostService.BoostBinder) service).getService();
      if (needsBoost) {
        boostService.scanProcesses(BoostBarActivity.this,
            SystemPackageWhitelist.getPackages());
      } else {
        mTitleTv.setText(R.string.main_batery_status_des_best);
        mBlackHoleView.startSuckAnimation(2700); // Nothing in queue so animate the end (long)
      }
    }

    @Override public void onServiceDisconnected(ComponentName name) {
      boostService = null;
    }
  };
  /**
   * onBoostFinished computes this value and onBoostComplete saves and posts it. If the callbacks
   * come in the other order, 0 is saved.
   */
  private int boostedCount;

  /**
   * bindBoostService reads the injected cacheHelper, so it has to run after super.onCreate, where
   * injectComponent is used.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    // This reads only the intent and static Analytics, so nothing injected or bound is needed yet.
    handleIntentExtras();
    overridePendingTransition(R.anim.activity_enter_alpha, R.anim.activity_exit_alpha);
    super.onCreate(savedInstanceState);
    bindBoostService();
    setupViews();

    loadAdFromIntent(getIntent());
  }

  private void handleIntentExtras() {
    String openChannelValue = getIntent().getStringExtra(OPEN_CHANNEL_KEY);

    // If the value came from ONE TAP Notification or Desktop
    if (TextUtils.equals(ONE_TAP_NOTIFICATION_VALUE, openChannelValue)) {
      Analytics.trackEvent("CLICK_NOTIFICATION_ONE_TAP");
    }
    if (TextUtils.equals(ONE_TAP_DESKTOP_VALUE, openChannelValue)) {
      Analytics.trackEvent("CLICK_DESKTOP_ONE_TAP");
    }
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent makes getIntent return the new intent for handleIntentExtras. Without it, the
    // original launch extra would be tracked again.
    setIntent(intent);
    handleIntentExtras();
  }

  private void bindBoostService() {
    long lastBoostTime = cacheHelper.getLastBoostTime();
    long timeSinceLastBoostMillis = System.currentTimeMillis() - lastBoostTime;
    // A boost is needed once 1,800,000 ms (30 minutes) have passed. For example, last boost at
    // 1,000,000 and now 2,900,000 gives 1,900,000, so a scan runs. A gap of 1,000,000 skips the
    // scan.
    needsBoost = timeSinceLastBoostMillis >= 1800000L
        || timeSinceLastBoostMillis == -1;
    // BIND_AUTO_CREATE starts the service if needed. The result arrives later in
    // serviceConnection, and the unbindService in onDestroy pairs with this call.
    bindService(new Intent(this, BoostService.class), serviceConnection, Context.BIND_AUTO_CREATE);
  }

  private void loadAdFromIntent(Intent intent) {
    // The ad loads only when the launcher passed a non-empty ad type. Otherwise adReady stays
    // false and the ad card never shows.
    String adType = intent.getStringExtra("BOOST_BAR_ACTIVITY_AD_KEY");
    if (!TextUtils.isEmpty(adType)) {
      mResultAdView.setAdLoadCallback(this);
      mResultAdView.loadAd(adType);
    }
  }

  private void setupViews() {
    mBlackHoleView.show();
    mBlackHoleView.setOnAnimationListener(this);

    // The card height scales with screen height by 846/1920. On a 1280 px screen, 1280*846/1920 =
    // 564 px. Multiplying before dividing avoids losing integer precision.
    mAdLayout.getLayoutParams().height =
        getResources().getDisplayMetrics().heightPixels * 846 / 1920;
  }

  /**
   * This repeats the staleness check from bindBoostService, but only after onBoostStart has
   * requested it.
   */
  @Override protected void onStart() {
    super.onStart();
    // This runs only after onBoostStart has set the flag, and clears it first so the check happens
    // once per request. scanProcesses is called directly, so boostService must already be
    // connected.
    if (pendingRefresh) {
      pendingRefresh = false;
      long lastBoostTime = cacheHelper.getLastBoostTime();
      long timeSinceLastBoostMillis = System.currentTimeMillis() - lastBoostTime;
      needsBoost = timeSinceLastBoostMillis >= 1800000L
          || timeSinceLastBoostMillis == -1;
      if (needsBoost) {
        boostService.scanProcesses(this, SystemPackageWhitelist.getPackages());
      } else {
        mTitleTv.setText(R.string.main_batery_status_des_best);
        mBlackHoleView.startSuckAnimation(2700); // Nothing in queue so animate the end (long)
      }
    }
  }

  /**
   * The Dagger component fills cacheHelper and presenter on this activity.
   */
  @Override
  protected void injectComponent(AppComponent appComponent) {
    DaggerBoostComponent.builder()
        .appComponent(appComponent)
        .boostModule(new BoostModule())
        .build()
        .inject(this);
  }

  @Override protected int getStatusBarColorRes() {
    return R.color.common_seventy_black;
  }

  @Override protected PresenterProvider<BoostPresenter> getPresenter() {
    return presenter;
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_boost_bar;
  }

  @Override public void onBoostItemUpdated(BoostItemInfo item) {
  }

  @Override public void onBoostFinished(List<AppProcessInfo> processesToKill) {
    // The count shown and saved comes from BatteryUtils.randomSumOfThrees, not straight from the
    // list size.
    boostedCount = BatteryUtils.randomSumOfThrees(processesToKill.size());
    // Inject the num of Apps cleaned into the finish title.
    String title = getString(R.string.boost_bar_finish_result_title, String.valueOf(boostedCount));
    // Only the digits of the count inside the title get the larger size and the colour.
    CharSequence span = SpanUtils.highlight(title, String.valueOf(boostedCount),
        getResources().getDimensionPixelSize(R.dimen.common_txt_big_size),
        ContextCompat.getColor(this, R.color.boost_bar_finish_result_title_color),
        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    mTitleTv.setText(span);
    // The activity itself is passed as the listener for the kill run.
    killProcesses(processesToKill);
  }

  private void killProcesses(List<AppProcessInfo> processesToKill) {
    boostService.killProcesses(this, processesToKill, null);
  }

  @Override public void onBoostComplete() {
    // loadedPresenter comes from BaseActivity. When it is null, the time and count are not saved,
    // but the event and animation still run.
    if (loadedPresenter != null) {
      loadedPresenter.saveBoostTime(System.currentTimeMillis());
      loadedPresenter.saveBoostCount(boostedCount);
    }
    // Posts the same count shown in the title to any subscriber on the default EventBus.
    EventBus.getDefault().post(new BoostEvent(boostedCount));

    // Start the animation (long)
    mBlackHoleView.startSuckAnimation(2700);
  }

  /**
   * Only the package is used. progress and total are ignored.
   */
  @Override public void onBoostProgress(int progress, int total, String thumbnailPkg) {
    mBlackHoleView.addAppIcon(thumbnailPkg);
  }

  @Override public void onAdLoaded() {
    adReady = true;
    showAdIfReady();
  }

  /**
   * This only marks a refresh. The staleness check itself runs in the next onStart.
   */
  @Override public void onBoostStart() {
    pendingRefresh = true;
  }

  /**
   * On failure adReady stays false, so the ad card never appears.
   */
  @Override public void onAdFailed() {

  }

  /**
   * Called from both onAdLoaded and the transition end. The card shows on whichever call comes
   * second, when both flags are true. Starting the delayed transition before setVisibility
   * animates the card in.
   */
  private void showAdIfReady() {
    if (adReady && animationDone) {
      mAdCloseImg.setVisibility(View.VISIBLE);
      TransitionManager.beginDelayedTransition(mFinishLayout);
      mAdLayout.setVisibility(View.VISIBLE);
    }
  }

  /**
   * This method is called from black hole animation when it is over.
   */
  @Override public void onAnimationFinished() {
    // First end: the boost animation is over, so show the result layout. Any later end closes the
    // screen.
    if (showingResult) {
      startFinishAnimation();
      showingResult = false;
    } else {
      finish();
    }
  }

  private void startFinishAnimation() {
    // The 200 ms AutoTransition animates the finish layout becoming visible. Its end sets
    // animationDone, the second condition for the ad.
    TransitionSet set = new AutoTransition().setDuration(200L).addListener(new Transition.TransitionListenerAdapter() {
      @Override public void onTransitionEnd(Transition transition) {
        animationDone = true;
        showAdIfReady();
      }
    });
    TransitionManager.beginDelayedTransition(mBoostLayout, set);
    mFinishLayout.setVisibility(View.VISIBLE);
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // While showingResult is true, Back skips super, so it never reaches the activity's default
    // back handling and the boost can't be left mid-animation.
    if (keyCode == KeyEvent.KEYCODE_BACK && showingResult) {
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override protected void onDestroy() {
    // The animation is reset and the ad released before the service binding is dropped.
    mBlackHoleView.reset();
    if (mResultAdView != null) {
      mResultAdView.releaseAd("AD_PLACEMENT_ID");
    }
    // Pairs with the bindService call in bindBoostService.
    unbindService(serviceConnection);
    super.onDestroy();
  }

  @Override protected void onResume() {
    super.onResume();
    if (mResultAdView != null) {
      mResultAdView.attachAdView();
    }
  }

  /**
   * Every way of closing, including the animation end and both buttons, gets the same fade that
   * onCreate sets for the opening.
   */
  @Override public void finish() {
    super.finish();
    overridePendingTransition(R.anim.activity_enter_alpha, R.anim.activity_exit_alpha);
  }

  @OnClick(R.id.boost_bar_finish_close_img)
  public void clickAdClose(View v) {
    finish();
  }

  /**
   * Opens the main screen and closes this one so it is not left on the back stack.
   */
  @OnClick(R.id.boost_bar_finish_result_more_icon)
  public void clickMore(View v) {
    BaseActivity.launchActivity(this, MainActivity.class);
    finish();
  }
}
