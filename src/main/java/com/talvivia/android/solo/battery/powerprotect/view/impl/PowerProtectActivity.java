/*
 * Scans the apps a bound boost service reports, lists them with checkboxes, and on confirmation
 * runs a deep boost with an animated countdown, then shows a result screen and an ad. onCreate
 * binds BoostService, and the connection starts scanProcesses with this activity as callback. The
 * service's finished list goes to the presenter, which answers through showAppEntities (the
 * animated list) or showBoostApps (the deep-boost countdown). The flags mScanFinished,
 * mDeepBoosting, mAnimationDone and mAdLoaded are shared across these callbacks and gate the done
 * button, the back key and ad display. Steps after the countdown run on mHandler at fixed delays.
 */
package com.talvivia.android.solo.battery.powerprotect.view.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daasuu.library.FPSSurfaceView;
import com.daasuu.library.d_2;
import com.daasuu.library.c.b_2;
import com.daasuu.library.d.a_2;
import com.talvivia.android.boostlibrary.boost.BoostService;
import com.talvivia.android.boostlibrary.boost.BoostServiceCallbacks;
import com.talvivia.android.boostlibrary.deepboost.DeepBoost;
import com.talvivia.android.boostlibrary.model.AppProcessInfo;
import com.talvivia.android.boostlibrary.model.BoostItemInfo;
import com.talvivia.android.boostlibrary.utils.AccessibilityChecker;
import com.talvivia.android.boostlibrary.process.ProcessKiller;
import com.talvivia.android.solo.battery.R;
import com.talvivia.android.solo.battery.boost.event.BoostEvent;
import com.talvivia.android.solo.battery.common.base.di.AppComponent;
import com.talvivia.android.solo.battery.common.base.impl.BaseActivity;
import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.common.constants.SystemPackageWhitelist;
import com.talvivia.android.solo.battery.common.utils.AccessibilityDialog;
import com.talvivia.android.solo.battery.common.utils.AccessibilityGuide;
import com.talvivia.android.solo.battery.common.utils.Analytics;
import com.talvivia.android.solo.battery.common.utils.AppSettings;
import com.talvivia.android.solo.battery.common.utils.AppUtils;
import com.talvivia.android.solo.battery.common.utils.BitmapUtils;
import com.talvivia.android.solo.battery.common.utils.DeviceUtils;
import com.talvivia.android.solo.battery.common.utils.DisplayUtils;
import com.talvivia.android.solo.battery.common.utils.StatusBarUtils;
import com.talvivia.android.solo.battery.common.widget.LineProgressBar;
import com.talvivia.android.solo.battery.common.widget.NumberAnimator;
import com.talvivia.android.solo.battery.dao.AppUseage;
import com.talvivia.android.solo.battery.deepscan.view.impl.DeepScanActivity;
import com.talvivia.android.solo.battery.powerprotect.adapter.AddItemAnimator;
import com.talvivia.android.solo.battery.powerprotect.adapter.CheckBoxBinder;
import com.talvivia.android.solo.battery.powerprotect.di.DaggerPowerProtectComponent;
import com.talvivia.android.solo.battery.powerprotect.di.PowerProtectModule;
import com.talvivia.android.solo.battery.powerprotect.presenter.PowerProtectPresenter;
import com.talvivia.android.solo.battery.powerprotect.view.PowerProtectView;
import com.talvivia.android.solo.battery.powerprotect.widget.LoadingTextView;
import com.talvivia.android.solo.battery.powerprotect.widget.RingProgressDrawable;
import com.pingstart.adsdk.e.c;
import com.pingstart.adsdk.g.f;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Serves as the view for its presenter and as the listener for the boost service, deep boost,
 * accessibility dialog and ad callbacks, so every result arrives back here on these overrides.
 */
public class PowerProtectActivity extends BaseActivity<PowerProtectPresenter, PowerProtectView>
                                  implements BoostServiceCallbacks.BoostServiceCallback, ProcessKiller.ProcessKillListener,
                                             DeepBoost.DeepBoostCallback, DeepBoost.DeepBoostListener,
                                             AccessibilityDialog.DismissCallback, PowerProtectView, c {

    private BoostService mBoostService;
    /**
     * Created in loadAd and set to null by releaseAd, so showAdIfReady and releaseAd check for
     * null before using it.
     */
    private f mAdLoader;
    PackageManager mPackageManager;
    /**
     * Screen size in pixels, used to scale sizes given in 1080 by 1920 design units in
     * animateAppIcon; the height includes the navigation bar.
     */
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * Passed to the adapter when it is built; scanApps clears it and appends one entry per tick,
     * notifying each insert.
     */
    private List<AppUseage> mAppList = new ArrayList<>();
    private CheckBoxBinder mAdapter;
    private boolean mAdLoaded = false;
    /**
     * With mAdLoaded, both must be true before showAdIfReady acts; set false when the countdown
     * completes and true 4000 ms later.
     */
    boolean mAnimationDone = false;
    /**
     * True from showBoostApps until 4000 ms after the countdown ends, or until an ad error; while
     * true the back key and the deep-boost back icon do nothing.
     */
    boolean mDeepBoosting = false;
    /**
     * Set only in showScanResult; complete ignores clicks until then.
     */
    private boolean mScanFinished = false;
    /**
     * Set by onRecreateRequested and acted on in the next onStart; the recreated instance starts
     * with it false, so recreation happens once.
     */
    private boolean mNeedRecreate = false;

    @Inject PresenterProvider<PowerProtectPresenter> mPresenter;
    /**
     * Receives the time of the last finished deep boost.
     */
    @Inject AppSettings mTimeStore;

    @BindView(R.id.common_toolbar) Toolbar mToolbar;
    @BindView(R.id.power_protect_scan_des) TextView mScanDesView;
    @BindView(R.id.power_protect_scan_root_view) View mScanRootView;
    @BindView(R.id.power_protect_root_view) FrameLayout mRootView;
    /**
     * This view and the other unannotated views up to mDeepBoostLayout come from the deep-boost
     * layout and stay null until initDeepBoostLayout runs.
     */
    LoadingTextView mDeepBoostAppNameView;
    TextView mSaveTimeView;
    ImageView mOptimizeResultIcon;
    ImageView mOptimizeResultCircleBg;
    @BindView(R.id.power_protect_line_progress) LineProgressBar mLineProgressBar;
    @BindView(R.id.power_protect_title_contianer) View mTitleView;
    RelativeLayout mDeepBoostLayout;
    @BindView(R.id.power_protect_done) TextView mDoDeepBoostView;
    @BindView(R.id.power_scan_result_icon) ImageView mScanResultIcon;
    @BindView(R.id.power_scan_scanning) LoadingTextView mScanningView;
    @BindView(R.id.power_scan_result_contianer) LinearLayout mScanResultView;
    @BindView(R.id.power_protect_no_running_view) View mNoRunningView;
    @BindView(R.id.power_scan_result_status) TextView mScanResultStatusView;
    @BindView(R.id.power_protect_recycler_view) RecyclerView mRecyclerView;
    FPSSurfaceView mFPSSurfaceView;

    /**
     * Created lazily on the first animateAppIcon call and reused on later ticks.
     */
    d_2 mRingAnimator;
    private RingProgressDrawable mRingDrawable;
    d_2 mIconExitAnimator;
    d_2 mIconEnterAnimator;
    /**
     * Created with the activity on the main thread, so the delayed steps posted to it run on the
     * main thread too.
     */
    Handler mHandler = new Handler();

    /**
     * The callbacks are set before scanProcesses so that deep-boost results reach this activity.
     * mBoostService stays null until this runs, and showBoostApps does nothing while it is null.
     */
    private ServiceConnection mBoostConnection = new ServiceConnection() {
        @Override public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            mBoostService = ((BoostService.BoostBinder) iBinder).getService();
            mBoostService.setDeepBoostCallback(PowerProtectActivity.this);
            mBoostService.setDeepBoostListener(PowerProtectActivity.this);
            mBoostService.scanProcesses(PowerProtectActivity.this, SystemPackageWhitelist.getPackages());
        }

        @Override public void onServiceDisconnected(ComponentName componentName) {
            mBoostService = null;
        }
    };

    /**
     * initData binds the service last; the connection callback arrives after onCreate returns, so
     * views and the adapter already exist when scan results come in.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        setupViews();
        initData();
        loadAd();
    }

    private void initData() {
        mScreenWidth = DisplayUtils.getScreenWidth(this);
        // Adding the navigation bar height gives the full physical height, e.g. 1794 + 126 = 1920,
        // which the 1920-based ratios in animateAppIcon expect.
        mScreenHeight = DisplayUtils.getScreenHeight(getApplicationContext())
                + DisplayUtils.getNavigationBarHeight(getApplicationContext());
        mPackageManager = getPackageManager();
        // BIND_AUTO_CREATE starts the service if needed; the binding is released in onDestroy.
        bindService(new Intent(this, BoostService.class), mBoostConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // recreate is deferred to onStart so a request made while the activity is not visible runs
        // when it returns.
        if (mNeedRecreate) {
            recreate();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override protected PresenterProvider<PowerProtectPresenter> getPresenter() {
        return mPresenter;
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_power_protect;
    }

    @Override protected int getStatusBarColorRes() {
        return 0;
    }

    @Override protected void injectComponent(AppComponent appComponent) {
        DaggerPowerProtectComponent.builder()
                .appComponent(appComponent)
                .powerProtectModule(new PowerProtectModule())
                .build()
                .inject(this);
    }

    /**
     * The toolbar is made transparent so the title background behind it shows; home-as-up is
     * enabled whenever an action bar exists, even without the bound toolbar.
     */
    private void setupToolbar() {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
            StatusBarUtils.fitToolbar(this, mToolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setupViews() {
        StatusBarUtils.setTransparentStatusBar(this);
        // Both counters start at 0 and are replaced by scanApps and updateDoneButton.
        mScanDesView.setText(getString(R.string.power_protect_useage, Integer.toString(0)));
        mDoDeepBoostView.setText(getString(R.string.power_protect_done, Integer.toString(0)));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        AddItemAnimator animator = new AddItemAnimator();
        animator.setAddDuration(400);
        mRecyclerView.setItemAnimator(animator);
        mAdapter = new CheckBoxBinder(this, R.layout.power_protect_item, mAppList);
        mRecyclerView.setAdapter(mAdapter);
        // Every checkbox change recomputes the total shown on the done button.
        mAdapter.setCheckListener((checkBox, position) -> updateDoneButton());
        // Initial duration and progress only; scanApps resets the duration to 200 ms per app.
        mLineProgressBar.setDuration(10000);
        mLineProgressBar.setProgress(50);
        mScanningView.startLoading(R.string.power_protect_scanning);
        // The button height is 44/640 of the full screen height, e.g. 1920 * 44 / 640 = 132 px.
        mDoDeepBoostView.getLayoutParams().height =
                (DisplayUtils.getNavigationBarHeight(getApplicationContext())
                        + DisplayUtils.getScreenHeight(getApplicationContext())) * 44 / 640;
    }

    /**
     * The activity, whose onAd methods override interface methods, is handed to the loader, so
     * load, close and error results come back to those methods.
     */
    private void loadAd() {
        mAdLoader = new f(this, "YOUR_AD_SLOT_ID");
        mAdLoader.a(this);
        mAdLoader.a();
    }

    /**
     * Sums rank over blocked items only; e.g. ranks 3, 5, 2 with the first and third blocked give
     * 5, so the button is enabled and shows 5. A total of 0 disables it and shows 0.
     */
    final void updateDoneButton() {
        long totalTime = 0L;
        for (AppUseage appUseage : mAdapter.getData()) {
            totalTime = appUseage.isBlock() ? appUseage.rank + totalTime : totalTime;
        }
        if (totalTime > 0) {
            mDoDeepBoostView.setEnabled(true);
            mDoDeepBoostView.setText(getString(R.string.power_protect_done, Long.toString(totalTime)));
        } else {
            mDoDeepBoostView.setEnabled(false);
            mDoDeepBoostView.setText(getString(R.string.power_protect_done, Integer.toString(0)));
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // Removes the accessibility guide once the user is back in this activity.
        AccessibilityGuide.getInstance().dismiss(this);
    }

    /**
     * While deep boosting, back returns false without calling super.onKeyDown, so the default back
     * handling does not start and the activity stays.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && mDeepBoosting ?
                false : super.onKeyDown(keyCode, event);
    }

    /**
     * The service is released before unbinding, while the reference is still valid. mBoostService
     * stays null if the connection never completed. Pending countdown steps are dropped.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        if (mBoostService != null) {
            mBoostService.release();
        }
        mDeepBoostLayout = null;
        releaseAd();
        unbindService(mBoostConnection);
    }

    /**
     * Safe to call twice because it sets the loader to null; called on ad close and on destroy.
     */
    private void releaseAd() {
        if (mAdLoader != null) {
            mAdLoader.c();
            mAdLoader = null;
        }
    }

    @Override public void onBoostProgress(int progress, int max, String processName) {
    }

    @Override public void onBoostStart() {
    }

    /**
     * The only boost callback with work to do: the finished process list is forwarded to
     * requestDeepBoost.
     */
    @Override public void onBoostFinished(List<AppProcessInfo> apps) {
        requestDeepBoost(apps);
    }

    @Override public void onBoostComplete() {
    }

    /**
     * The whole scan lasts length * 200 ms; e.g. 5 entities give a 1000 ms progress bar and two
     * 500 ms title transitions, safe-to-danger start then end.
     */
    private void scanApps(final List<AppUseage> entities) {
        // Cleared so a second scan does not append to the previous list.
        mAppList.clear();
        final int length = entities.size();
        mLineProgressBar.setDuration(length * 200);
        mLineProgressBar.start();
        mTitleView.setBackgroundResource(R.drawable.common_safe_to_danger_transition_start);
        TransitionDrawable drawable = (TransitionDrawable) mTitleView.getBackground();
        drawable.startTransition(length * 200 / 2);
        // The second transition starts when the first one ends, halfway through the scan.
        mTitleView.postDelayed(() -> {
            mTitleView.setBackgroundResource(R.drawable.common_safe_to_danger_transition_end);
            ((TransitionDrawable) mTitleView.getBackground()).startTransition(length * 200 / 2);
        }, length * 200 / 2);
        // Emits one entity every 200 ms until all have been shown
        Observable.interval(200L, TimeUnit.MILLISECONDS)
                .take(length)
                .map(tick -> entities.get(tick.intValue() % length))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppUseage>() {
                    // Counts items shown so far, so the description ends at the number of
                    // entities.
                    int count = 0;

                    // Runs after the last of the length emissions, so the result view appears once
                    // the whole list is shown.
                    @Override
                    public void onCompleted() {
                        showScanResult();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(AppUseage appUseage) {
                        mScanDesView.setText(getString(R.string.power_protect_useage,
                                Integer.toString(++count)));
                        mAppList.add(appUseage);
                        // Inserting at the last index lets the AddItemAnimator run its 400 ms add
                        // animation for each new row.
                        mAdapter.notifyItemInserted(mAppList.size() - 1);
                    }
                });
    }

    /**
     * Emits one app right away and then every 2500 ms; e.g. 3 apps emit at 0, 2500 and 5000 ms and
     * complete after the third. The follow-up steps are timed from completion: result at 2500 ms,
     * restart at 3000, ad and flag reset at 4000, stop at 5000.
     */
    private void runDeepBoostCountdown(final List<AppProcessInfo> infoList) {
        final int length = infoList.size();
        mFPSSurfaceView.a();
        Observable.interval(0L, 2500L, TimeUnit.MILLISECONDS)
                .take(length)
                .map(tick -> infoList.get(tick.intValue() % length))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppProcessInfo>() {
                    @Override public void onCompleted() {
                        // Kept false until the 4000 ms step so the ad cannot show during the
                        // result animation.
                        mAnimationDone = false;
                        mDeepBoostAppNameView.stopLoading();
                        mDeepBoostAppNameView.setVisibility(View.GONE);
                        mHandler.postDelayed(() -> {
                            showOptimizeResult();
                            mFPSSurfaceView.b(mRingAnimator);
                            mFPSSurfaceView.b();
                            mFPSSurfaceView.setVisibility(View.GONE);
                            ViewCompat.setScaleX(mOptimizeResultIcon, 0.0F);
                            ViewCompat.setScaleY(mOptimizeResultIcon, 0.0F);
                            mOptimizeResultIcon.setVisibility(View.VISIBLE);
                            mOptimizeResultIcon.animate().scaleX(1.0F).scaleY(1.0F).setDuration(450L)
                                    .setInterpolator(new OvershootInterpolator()).start();
                            mOptimizeResultCircleBg.setVisibility(View.VISIBLE);
                            mOptimizeResultCircleBg.animate().alpha(0.0F).scaleX(1.5F).scaleY(1.5F).setDuration(800L)
                                    .setInterpolator(new DecelerateInterpolator()).start();
                            // The total is read back from the on-screen text, saved through the
                            // presenter and posted on the event bus as a BoostEvent.
                            if (loadedPresenter != null) {
                                int savedTime = Integer.valueOf(mSaveTimeView.getText().toString());
                                loadedPresenter.saveThreshold(savedTime);
                                EventBus.getDefault().post(new BoostEvent(savedTime));
                            }
                        }, 2500L);
                        // With CLEAR_TOP and SINGLE_TOP, an instance already on top gets the
                        // intent through onNewIntent instead of a new instance being created.
                        mHandler.postDelayed(() -> restartActivity(), 3000L);
                        mHandler.postDelayed(() -> {
                            mAnimationDone = true;
                            showAdIfReady();
                            mDeepBoosting = false;
                        }, 4000L);
                        mHandler.postDelayed(() -> stopDeepBoost(), 5000L);
                        // Recorded as soon as the countdown completes, before any of the delayed
                        // steps run.
                        mTimeStore.setLastBoostTime(System.currentTimeMillis());
                    }

                    @Override public void onError(Throwable e) {
                    }

                    // Adds this app's saved time to the displayed total; e.g. text 12 and rank 3
                    // become 15, animated from 12 to 15 over 400 ms. The next tick comes 2500 ms
                    // later and reads the accumulated value from the text.
                    @Override public void onNext(AppProcessInfo value) {
                        final int from = Integer.valueOf(mSaveTimeView.getText().toString());
                        final int to = from + getSaveTime(value);
                        String timeText = Integer.toString(to);
                        mSaveTimeView.setText(timeText);
                        NumberAnimator.animateNumber(mSaveTimeView, null, from, to, 400, 0);
                        animateAppIcon(AppUtils.getAppIcon(mPackageManager, value.getPackageName()));
                    }
                });
    }

    /**
     * Sizes are design values scaled by the screen; on 1080 by 1920 the icon is 138 px, starts at
     * x (1080 - 138) / 2 = 471, the center y is 537, the radius 180, the ring top 357, the outer
     * and inner radii 240 and 200 and the stroke 5. On a 720-wide screen the icon is 720 * 138 /
     * 1080 = 92 px.
     */
    private void animateAppIcon(Drawable icon) {
        if (mIconEnterAnimator == null) {
            mIconEnterAnimator = new d_2();
        }
        if (mIconExitAnimator == null) {
            mIconExitAnimator = new d_2();
        }
        Bitmap iconViewBitmap = BitmapUtils.drawableToBitmap(
                icon, mScreenWidth * 138 / 1080,
                mScreenWidth * 138 / 1080);
        final int iconViewSize = iconViewBitmap.getWidth();
        final int iconViewHeight = iconViewBitmap.getHeight();
        int iconStartX = (mScreenWidth - iconViewSize) / 2;
        int screenCenterX = mScreenWidth / 2;
        int animatorCenterY = mScreenHeight * 537 / 1920;
        int radius = mScreenHeight * 180 / 1920;
        int circleTop = mScreenHeight * 357 / 1920;
        int outerRadius = mScreenWidth * 240 / 1080;
        int innerRadius = mScreenWidth * 200 / 1080;
        int strokeWidth = mScreenHeight * 5 / 1920;
        Bitmap exitIconBitmap = BitmapUtils.copyBitmap(iconViewBitmap);
        mIconExitAnimator
                .b(new b_2(exitIconBitmap))
                .a()
                .a(iconStartX, animatorCenterY - iconViewHeight / 2)
                .a(500L, iconStartX + 0.1F * iconViewSize,
                        animatorCenterY - exitIconBitmap.getHeight() / 2 + 0.1F * iconViewHeight,
                        0.8F, 0.8F, a_2.QUAD_IN_OUT)
                .a(300L)
                .a(350L, iconStartX + 0.1F * iconViewSize,
                        animatorCenterY - radius,
                        0.0F, a_2.QUAD_OUT)
                .a(() -> mFPSSurfaceView.b(mIconExitAnimator))
                .a();
        // The enter chain starts at y = animatorCenterY + radius - iconViewHeight, e.g. 537 + 180
        // - 138 = 579 on a 1920-high screen, and its last lambda passes mIconExitAnimator to the
        // surface view.
        mIconEnterAnimator
                .b(new b_2(iconViewBitmap))
                .a()
                .a(iconStartX, animatorCenterY + radius - iconViewHeight)
                .a(50L)
                .a(350L, animatorCenterY - iconViewHeight / 2, a_2.QUAD_IN)
                .a(300L)
                .a(() -> {
                    mFPSSurfaceView.b(mIconEnterAnimator);
                    mFPSSurfaceView.a(mIconExitAnimator);
                })
                .a();
        // The ring is built and handed to the surface view only on the first tick; later ticks
        // just restart the drawable's animation.
        if (mRingAnimator == null) {
            mRingAnimator = new d_2();
            mRingDrawable = new RingProgressDrawable.Builder()
                    .setRadius(radius)
                    .setTop(circleTop)
                    .setCenter(screenCenterX, animatorCenterY)
                    .setInnerRadius(innerRadius)
                    .setOuterRadius(outerRadius)
                    .setGrowFactor(1.4f)
                    .setStrokeWidth(strokeWidth)
                    .build();
            mRingAnimator.b(mRingDrawable)
                    .a()
                    .a();
            mFPSSurfaceView.a(mRingAnimator);
        } else {
            mRingDrawable.startAnimation();
        }
        mFPSSurfaceView.a(mIconEnterAnimator);
    }

    /**
     * With no apps the done button is enabled with plain done text, and complete then finishes
     * because the data is empty.
     */
    private void showScanResult() {
        mScanFinished = true;
        mScanningView.setVisibility(View.GONE);
        mScanResultView.setVisibility(View.VISIBLE);
        mLineProgressBar.setVisibility(View.INVISIBLE);
        mScanningView.stopLoading();
        // When apps are listed, the button state comes from the blocked-app total.
        if (mAdapter.getData().size() > 0) {
            updateDoneButton();
        } else {
            mScanResultIcon.setVisibility(View.GONE);
            mDoDeepBoostView.setEnabled(true);
            mNoRunningView.setVisibility(View.VISIBLE);
            mDoDeepBoostView.setText(getString(R.string.common_done));
            mScanResultStatusView.setText(getString(R.string.power_protect_useage_safe));
        }
    }

    /**
     * Brings this activity back through restartActivity once accessibility is granted, and records
     * the event.
     */
    @Override public void onAccessibilityGranted() {
        restartActivity();
        Analytics.trackEvent("CLICK_POWER_PROTECT_ACCESSIBILITY_DONE");
    }

    final void restartActivity() {
        Intent intent = new Intent(this, PowerProtectActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Only sets the flag; the recreation itself waits for onStart.
     */
    @Override
    public void onRecreateRequested() {
        mNeedRecreate = true;
    }

    @Override public void onDismiss() {
    }

    /**
     * Acts only when the button is enabled and the scan has finished: no apps finishes, otherwise
     * the listed apps go to the presenter, or the accessibility dialog opens first.
     */
    @OnClick(R.id.power_protect_done)
    public void complete(View view) {
        if (mDoDeepBoostView.isEnabled() && mScanFinished) {
            if (mAdapter.getData().size() <= 0) {
                finish();
            } else {
                // On MIUI devices the accessibility permission is not required to continue.
                if (AccessibilityChecker.isGranted(this)
                        || DeviceUtils.isMiui()) {
                    if (loadedPresenter != null) {
                        loadedPresenter.queryAppEntities(mAdapter.getData());
                    } else {
                        finish();
                    }
                } else {
                    AccessibilityDialog.show(this, this);
                }
            }
        }
    }

    /**
     * A null or empty list skips the animated scan and shows the result state at once.
     */
    @Override public void showAppEntities(List<AppUseage> entities) {
        if (entities != null && entities.size() > 0) {
            scanApps(entities);
        } else {
            showScanResult();
        }
    }

    /**
     * The layout must be inflated first, since startDeepBoost receives it and the countdown uses
     * its surface and text views.
     */
    @Override public void showBoostApps(List<AppProcessInfo> infoList) {
        if (mBoostService != null) {
            initDeepBoostLayout();
            mBoostService.startDeepBoost(this, this, infoList, mDeepBoostLayout);
            runDeepBoostCountdown(infoList);
            mDeepBoosting = true;
        }
    }

    /**
     * Inflated with no parent and not attached here; the layout is only handed to startDeepBoost.
     */
    private void initDeepBoostLayout() {
        mDeepBoostLayout = (RelativeLayout) LayoutInflater.from(this).inflate(
                R.layout.power_protect_deep_boost_layout, null);
        mSaveTimeView = (TextView) mDeepBoostLayout.findViewById(R.id.power_protect_deep_boost_save_time);
        mOptimizeResultIcon = (ImageView) mDeepBoostLayout.findViewById(R.id.power_protect_iv_optimize_result);
        mOptimizeResultCircleBg = (ImageView) mDeepBoostLayout.findViewById(R.id.power_protect_iv_optimize_result_circle_bg);
        mDeepBoostAppNameView = (LoadingTextView) mDeepBoostLayout.findViewById(R.id.power_protect_deep_boost_app_name);
        mFPSSurfaceView = (FPSSurfaceView) mDeepBoostLayout.findViewById(R.id.fps_surface);
        mDeepBoostAppNameView.startLoading(R.string.power_protect_deep_boost_status);
        mDeepBoostLayout.findViewById(R.id.common_custom_title_back_icon)
                .setOnClickListener(v -> {
                    if (!mDeepBoosting) {
                        stopDeepBoost();
                    }
                });
    }

    /**
     * Converts the process list to AppUseage entries through the service and asks the presenter to
     * query them.
     */
    @Override public void requestDeepBoost(List<AppProcessInfo> processInfoList) {
        if (loadedPresenter != null) {
            loadedPresenter.queryBoostApps(mBoostService.toAppUseages(processInfoList));
        }
    }

    /**
     * Reached from the 5000 ms step or the back icon: a running deep boost is paused, otherwise it
     * is cancelled and the activity finishes.
     */
    final void stopDeepBoost() {
        if (mBoostService.isDeepBoosting()) {
            mBoostService.pauseDeepBoost();
        } else {
            mBoostService.cancelDeepBoost();
            finish();
        }
    }

    /**
     * Inflating with mRootView as root attaches the result layout and returns mRootView itself, so
     * the lookups below search the whole root. The scan view is then removed and the saved-time
     * text copied from the deep-boost layout.
     */
    final void showOptimizeResult() {
        View resultLayout = LayoutInflater.from(this).inflate(R.layout.deep_boost_optimize_result, mRootView);
        StatusBarUtils.fitToolbar(this, resultLayout.findViewById(R.id.common_custom_title_layout));
        resultLayout.findViewById(R.id.common_custom_title_back_icon)
                .setOnClickListener(v -> finish());
        resultLayout.findViewById(R.id.boost_result_start_function)
                .setOnClickListener(v -> {
                    BaseActivity.launchActivity(this, DeepScanActivity.class);
                    finish();
                });
        ((TextView) resultLayout.findViewById(R.id.power_protect_deep_boost_save_time)).setText(mSaveTimeView.getText());
        mRootView.removeView(mScanRootView);
    }

    @Override public void onBoostItemUpdated(BoostItemInfo data) {

    }

    /**
     * Covers both orders: an ad that loads before the animation shows at the 4000 ms step, and one
     * that loads later shows in onAdLoaded.
     */
    final void showAdIfReady() {
        if (mAdLoaded && mAnimationDone && mAdLoader != null) {
            mAdLoader.b();
        }
    }

    /**
     * Releases the loader once the ad is closed.
     */
    @Override public void onAdClosed() {
        releaseAd();
    }

    @Override public void onAdLoaded() {
        mAdLoaded = true;
        showAdIfReady();
    }

    /**
     * An ad error clears mDeepBoosting, which lets the back key work again.
     */
    @Override public void onAdError(String s) {
        mDeepBoosting = false;
    }

    @Override public void onAdClicked() {
    }

    /**
     * Linear search by package name returning the first matching rank, whether or not that item is
     * checked; 0 when the package is not listed.
     */
    public int getSaveTime(AppProcessInfo info) {
        for (AppUseage appUseage : mAdapter.getData()) {
            if (appUseage.getPackageName().equals(info.getPackageName())) {
                return appUseage.rank;
            }
        }
        return 0;
    }
}
