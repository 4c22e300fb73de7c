/*
 * Runs the boost screen. It binds to BoostService, and when the last boost is at least 30 minutes
 * old it scans running processes, shows each non-whitelisted package in a grid and kills them. It
 * then animates the battery estimate to its new value, removes the grid items in batches of five
 * and plays a result animation; a recent boost skips straight to that result animation. Service
 * callbacks, ad callbacks and a static Handler all drive shared flags. needsBoost picks the path,
 * blockBack swallows the back key until the result animation ends or an ad error clears it, and
 * adLoaded together with animationDone decide when the ad is shown.
 */
package com.talvivia.android.solo.battery.boost.view.impl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvivia.android.boostlibrary.boost.BoostService;
import com.talvivia.android.boostlibrary.boost.BoostServiceCallbacks.BoostServiceCallback;
import com.talvivia.android.boostlibrary.model.AppProcessInfo;
import com.talvivia.android.boostlibrary.model.BoostItemInfo;
import com.talvivia.android.boostlibrary.process.ProcessKiller;
import com.talvivia.android.solo.battery.R;
import com.talvivia.android.solo.battery.background.model.BatteryStatus;
import com.talvivia.android.solo.battery.background.service.impl.BatteryStatisticsService;
import com.talvivia.android.solo.battery.boost.adapter.BoostAdapter;
import com.talvivia.android.solo.battery.boost.adapter.BoostItemAnimator;
import com.talvivia.android.solo.battery.boost.adapter.SpaceItemDecoration;
import com.talvivia.android.solo.battery.boost.di.BoostModule;
import com.talvivia.android.solo.battery.boost.di.DaggerBoostComponent;
import com.talvivia.android.solo.battery.boost.event.BoostEvent;
import com.talvivia.android.solo.battery.boost.presenter.BoostPresenter;
import com.talvivia.android.solo.battery.common.base.di.AppComponent;
import com.talvivia.android.solo.battery.common.base.impl.BaseActivity;
import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.common.constants.SystemPackageWhitelist;
import com.talvivia.android.solo.battery.common.utils.AppSettings;
import com.talvivia.android.solo.battery.common.utils.Analytics;
import com.talvivia.android.solo.battery.common.utils.BatteryUtils;
import com.talvivia.android.solo.battery.common.utils.DisplayUtils;
import com.talvivia.android.solo.battery.common.widget.NumberAnimator;
import com.talvivia.android.solo.battery.common.widget.ProgressDrawable;
import com.talvivia.android.solo.battery.powerprotect.view.impl.PowerProtectActivity;
import com.pingstart.adsdk.e.c;
import com.pingstart.adsdk.g.f;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public final class BoostActivity extends BaseActivity<BoostPresenter, Object>
        implements BoostServiceCallback, ProcessKiller.ProcessKillListener, c {

    /**
     * Filled by injectComponent through DaggerBoostComponent and returned from getPresenter.
     * loadedPresenter, used in onBoostComplete, is inherited from BaseActivity.
     */
    @Inject
    PresenterProvider<BoostPresenter> presenter;

    /**
     * bindBoostService reads prefs right after super.onCreate, so injection must already have
     * happened by then.
     */
    @Inject
    AppSettings prefs;

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.power_scan_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.boost_circle_progress)
    ImageView mCircleView;
    @BindView(R.id.power_scan_status)
    TextView mPowerScanStatus;
    @BindView(R.id.power_scan_progress_container)
    View mProgressContainer;
    @BindView(R.id.boost_power_time_left_before_hour)
    TextView mTimeLeftBeforeHour;
    @BindView(R.id.boost_power_time_left_before_minute)
    TextView mTimeLeftBeforeMinute;
    @BindView(R.id.boost_power_time_left_after)
    TextView mTimeLeftAfter;
    @BindView(R.id.iv_optimize_result)
    ImageView mOptimizeImageView;
    @BindView(R.id.iv_optimize_result_circle_bg)
    View mResultCircleBg;
    @BindView(R.id.boost_root_view)
    View mBoostRootView;
    @BindView(R.id.result_root_view)
    View mResultRootView;
    @BindView(R.id.boost_power_time_left_after_title)
    TextView mTimeLeftAfterTitle;

    private BoostAdapter adapter;
    private BoostService boostService;
    /**
     * Backing list shared with BoostAdapter. Every change to it is followed by a matching notify
     * call, which keeps the RecyclerView in step.
     */
    private List<AppProcessInfo> scannedItems = new ArrayList<AppProcessInfo>();
    private ProgressDrawable progressDrawable;
    /**
     * True when no boost ran in the last 30 minutes. It chooses between scanning and going
     * straight to the result, and lengthens the result animation delays.
     */
    private boolean needsBoost = true;
    /**
     * Starts equal to needsBoost. While it is true the back key is ignored; it is cleared when the
     * result circle animation ends or the ad fails.
     */
    private boolean blockBack = false;
    /**
     * adLoaded and animationDone are both required by showAdIfReady, so whichever event happens
     * last triggers the show.
     */
    private boolean adLoaded = false;
    private boolean animationDone = false;
    private boolean needsRescan = false; // Set once a scan starts; the next onStart checks again.
    private f interstitialAd;
    /**
     * Set in onBoostFinished, then reused for the shown estimate, the saved count and the
     * BoostEvent.
     */
    private int timeSavedMinutes;
    /**
     * Static, so it is shared by every instance. onDestroy's removeCallbacksAndMessages therefore
     * cancels pending callbacks posted by any instance.
     */
    private static Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // bindBoostService runs first because it sets needsBoost, which setupViews reads to show
        // or hide the progress circle.
        bindBoostService();
        setupToolbar();
        setupViews();
        loadAd();
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Also logs when an existing instance is reopened; no new scan starts from this path.
        handleIntent(intent);
    }

    /**
     * Logs an analytics event when opened from a notification
     */
    private void handleIntent(Intent intent) {
        // A missing extra gives -1, which falls to default and logs nothing. Only 1 and 2 map to
        // notification events.
        int channel = intent.getIntExtra("BOOST_ACTIVITY_OPEN_CHANNEL_KEY", -1);
        switch (channel) {
            case 1:
                Analytics.trackEvent("CLICK_NOTIFICATION_BOOST_APP");
                break;
            case 2:
                Analytics.trackEvent("CLICK_NOTIFICATION_LOW_POWER");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // needsRescan is true only if a scan started since the last check. The first onStart after
        // onCreate therefore does nothing, and the service connection drives the first scan.
        if (needsRescan) {
            needsRescan = false;
            long time = prefs.getLastBoostTime();
            long delta = System.currentTimeMillis() - time;
            // Same 30-minute rule as bindBoostService. A last boost 40 minutes ago gives a delta
            // of 2,400,000 ms, which is at least 1,800,000, so it scans again. A boost 10 minutes
            // ago gives 600,000 ms and shows the result instead.
            needsBoost = delta >= 1800000L || delta == -1;

            if (needsBoost) {
                boostService.scanProcesses(this, SystemPackageWhitelist.getPackages());
            } else {
                showResultAnimation();
            }
        }
    }

    private void bindBoostService() {
        long time = prefs.getLastBoostTime();
        long delta = System.currentTimeMillis() - time;
        needsBoost = delta >= 1800000L || delta == -1;
        // The back key is blocked only when a boost will actually run.
        blockBack = needsBoost;
        // Binding is asynchronous: the scan or the result animation starts in onServiceConnected,
        // not here.
        bindService(new Intent(BoostActivity.this, BoostService.class), serviceConnection, BIND_AUTO_CREATE);
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // boostService is first set here, so the first scan can only start from this callback.
            boostService = ((BoostService.BoostBinder) service).getService();
            if (needsBoost) {
                boostService.scanProcesses(BoostActivity.this, SystemPackageWhitelist.getPackages());
            } else {
                showResultAnimation();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            boostService = null;
        }
    };


    private void loadAd() {
        interstitialAd = new f(this, "AD_SLOT_ID");
        interstitialAd.a(this);
        interstitialAd.a();
    }

    private void setupViews() {
        // Five columns per row. Because removeScannedItems takes five items from index 0, each
        // batch removes exactly the first row.
        GridLayoutManager lm = new GridLayoutManager(this, 5);
        mRecyclerView.setLayoutManager(lm);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dpToPx(getApplicationContext(), 16.0f)));
        BoostItemAnimator anim = new BoostItemAnimator();
        // Each removal animates over 500 ms, inside the 1000 ms gap between batches.
        anim.setRemoveDuration(500);
        mRecyclerView.setItemAnimator(anim);
        adapter = new BoostAdapter(this, R.layout.boost_item, scannedItems);
        mRecyclerView.setAdapter(adapter);

        // set time
        BatteryStatus status = BatteryStatisticsService.getBatteryStatus();
        // Shows the before-boost estimate. cleanProcesses later parses these texts back with
        // Integer.valueOf, so these helpers must return plain digit strings.
        mTimeLeftBeforeHour.setText(BatteryUtils.getDrainHourPart(status.getPercent(), status.getSavedMinutes()));
        mTimeLeftBeforeMinute.setText(BatteryUtils.getDrainMinutePart(status.getPercent(), status.getSavedMinutes()));

        progressDrawable = new ProgressDrawable();
        progressDrawable.setTargetProgress(0.98f);
        progressDrawable.setSpeed(0.016f);
        progressDrawable.setDuration(1000);
        progressDrawable.start();
        mCircleView.setImageDrawable(progressDrawable);

        // A recent boost hides the progress circle and its container and shows the best-status
        // title, since only the result view will be used.
        if (needsBoost) {
            mCircleView.setVisibility(View.VISIBLE);
            mProgressContainer.setVisibility(View.VISIBLE);
        } else {
            mCircleView.setVisibility(View.INVISIBLE);
            mProgressContainer.setVisibility(View.INVISIBLE);
            mTimeLeftAfterTitle.setText(R.string.main_batery_status_des_best);
        }
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.main_batery_status_optimize));
        }
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // boostModule is passed explicitly, though build would create an equal default.
        // settingsModule is always the builder's default.
        DaggerBoostComponent.builder()
                .appComponent(appComponent)
                .boostModule(new BoostModule())
                .build()
                .inject(this);
    }

    @Override
    protected PresenterProvider<BoostPresenter> getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_boost;
    }

    @Override
    public void onBoostFinished(final List<AppProcessInfo> apps) {
        // Derived only from the count of apps found. The value is kept for the shown estimate, the
        // saved count and the BoostEvent.
        timeSavedMinutes = BatteryUtils.randomSumOfThrees(apps.size());
        // The after-boost estimate adds this run's minutes to the earlier deep-save minutes from
        // prefs, applied to the current battery level.
        mTimeLeftAfter.setText(BatteryUtils.formatDrainTime(BatteryStatisticsService.getBatteryLevel(), timeSavedMinutes + prefs.getLastDeepSaveTime()));
        mPowerScanStatus.setText(getString(R.string.boost_scan_description_system));
        // The one-second delay keeps the system status text visible before killing starts.
        // View.postDelayed runs the Runnable on the UI thread.
        mTimeLeftAfter.postDelayed(new Runnable() {
            @Override
            public void run() {
                cleanProcesses(apps);
            }
        }, 1000);
    }

    private void cleanProcesses(List<AppProcessInfo> apps) {
        boostService.killProcesses(this, apps, null);
        mPowerScanStatus.setText(getString(R.string.boost_scan_description_clean));

        // Update your battery estimate
        // text: lets animate it
        String hourText = BatteryUtils.getDrainHourPart(BatteryStatisticsService.getBatteryLevel(), timeSavedMinutes + prefs.getLastDeepSaveTime());
        String minuteText = BatteryUtils.getDrainMinutePart(BatteryStatisticsService.getBatteryLevel(), timeSavedMinutes + prefs.getLastDeepSaveTime());

        // Integer.valueOf throws NumberFormatException if any of these texts is not a plain
        // integer, including the before values set in setupViews.
        Integer h2 = Integer.valueOf(hourText);
        Integer m2 = Integer.valueOf(minuteText);
        Integer h1 = Integer.valueOf(mTimeLeftBeforeHour.getText().toString());
        Integer m1 = Integer.valueOf(mTimeLeftBeforeMinute.getText().toString());

        // If the new minutes are larger, they count straight up. Otherwise they run to 59 and wrap
        // from 0: for example, 40 to 10 animates 40 to 59, then 0 to 10. Equal values also take
        // the wrap path, so 30 to 30 runs 30 to 59, then 0 to 30.
        if (m1 < m2) {
            NumberAnimator.animateNumber(mTimeLeftBeforeMinute, null, m1, m2, 1000, 0);
        } else {
            NumberAnimator.animateNumber(mTimeLeftBeforeMinute, null, m1, 59, 500, 0);
            NumberAnimator.animateNumber(mTimeLeftBeforeMinute, null, 0, m2, 500, 500);
        }
        // Hours animate in a single call, with 1000 as its last argument, matching the total time
        // of the minute animations.
        NumberAnimator.animateNumber(mTimeLeftBeforeHour, null, h1, h2, 400, 1000);
    }

    @Override
    public void onBoostProgress(int progress, int total, String scanningPkgName) {
        // Whitelisted packages are skipped, so they never appear in the grid or in the count shown
        // in the status text.
        if (!SystemPackageWhitelist.getPackages().contains(scanningPkgName)) {
            AppProcessInfo info = new AppProcessInfo();
            info.setPackageName(scanningPkgName);
            scannedItems.add(info);

            mPowerScanStatus.setText(getString(R.string.boost_scan_description_scanning, Integer.toString(scannedItems.size())));
            // The inserted index is the last one, matching the add above.
            adapter.notifyItemInserted(scannedItems.size() - 1);
        }
    }

    @Override
    public void onBoostStart() {
        // Marks a scan as started so the next onStart recomputes needsBoost. Clearing the list
        // makes the scanning count start again from zero.
        needsRescan = true;
        if (scannedItems != null) {
            scannedItems.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBoostItemUpdated(BoostItemInfo boostInfo) {
    }

    @OnClick(R.id.boost_result_start_function)
    public void gotoPowerProtect() {
        // finish closes this screen, so back from PowerProtectActivity does not return here.
        BaseActivity.launchActivity(this, PowerProtectActivity.class);
        finish();
    }

    /**
     * Removes up to five items from the front per call and reschedules itself every second until
     * the list is empty, then starts the result animation. For example, 12 items take three calls
     * (5, 5, 2). An empty list removes nothing and goes straight to the result animation.
     */
    public void removeScannedItems() {
        final int batchSize = 5; // Items removed per step
        int itemsToRemove = Math.min(scannedItems.size(), batchSize);
        for (int i = 0; i < itemsToRemove; ++i) {
            scannedItems.remove(0);
        }
        adapter.notifyItemRangeRemoved(0, itemsToRemove);

        if (scannedItems.size() > 0) {
            // Posted on the static handler, so onDestroy cancels any pending batch.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeScannedItems();
                }
            }, 1000);
        } else {
            showResultAnimation();
        }
    }

    /**
     * Timings depend on needsBoost. After a boost, the status fades at 1000 ms, the icon grows
     * from 1500 ms and the circle background expands from 2000 ms; without a boost, the last two
     * start at 500 and 1000 ms. The boost view is swapped for the result view only when the icon
     * animation actually starts.
     */
    private void showResultAnimation() {
        AnimatorListenerAdapter listenerAdapter = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mBoostRootView.setVisibility(View.GONE);
                mResultRootView.setVisibility(View.VISIBLE);
                // progressDrawable is set in setupViews. Stopping it here ends the circle
                // animation once the result view replaces it.
                if (progressDrawable != null) {
                    progressDrawable.stop();
                }
            }
        };

        mPowerScanStatus.animate().alpha(0).setDuration(350).setStartDelay(1000).start();
        mProgressContainer.animate().alpha(0).setDuration(350).setStartDelay(1000).start();

        // Scale starts at zero, so the OvershootInterpolator makes the icon grow past full size
        // before settling at 1.
        ViewCompat.setScaleX(mOptimizeImageView, 0.0f);
        ViewCompat.setScaleY(mOptimizeImageView, 0.0f);
        mOptimizeImageView.animate().scaleX(1f).scaleY(1f).setDuration(450).setInterpolator(new OvershootInterpolator())
                .setListener(listenerAdapter).setStartDelay(needsBoost ? 1500 : 500).start();

        mResultCircleBg.animate().alpha(0).scaleX(1.5f).scaleY(1.5f).setDuration(600).setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        mResultCircleBg.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The ad may show only after this animation ends. If the ad loaded
                        // earlier, showAdIfReady shows it now, and back is unblocked at the same
                        // moment.
                        animationDone = true;
                        showAdIfReady();
                        blockBack = false;
                    }
                })
                .setStartDelay(needsBoost ? 2000 : 1000).start();
    }

    @Override
    public void onBoostComplete() {
        // If loadedPresenter is null, the time and count are not saved, but the event and item
        // removal still run.
        if (loadedPresenter != null) {
            loadedPresenter.saveBoostTime(System.currentTimeMillis());
            loadedPresenter.saveBoostCount(timeSavedMinutes);
        }
        // The event carries the same minutes just saved, for any EventBus subscriber.
        EventBus.getDefault().post(new BoostEvent(timeSavedMinutes));
        // Batch removal of grid items starts only once the service reports completion.
        removeScannedItems();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false skips super.onKeyDown, so back does nothing while the scan or the result
        // animation runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && blockBack) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad is released, pending batch removals dropped and the service unbound even if the
        // boost never finished.
        handler.removeCallbacksAndMessages(null);
        releaseAd();
        unbindService(serviceConnection);
    }

    @Override
    public void onAdClosed() {
        // After this, interstitialAd is null, so a later showAdIfReady shows nothing; the ad is
        // shown at most once.
        releaseAd();
    }

    private void releaseAd() {
        // The null check lets both onAdClosed and onDestroy call this without a second release.
        if (interstitialAd != null) {
            interstitialAd.c();
            interstitialAd = null;
        }
    }

    @Override
    public void onAdLoaded() {
        adLoaded = true;
        // Either this callback or the end of the result animation may come first; the later of the
        // two shows the ad.
        showAdIfReady();
    }

    @Override
    public void onAdError(String error) {
        // An ad error clears blockBack at once, even mid-scan. adLoaded stays false, so no ad is
        // shown.
        blockBack = false;
    }

    @Override
    public void onAdClicked() {
    }

    private void showAdIfReady() {
        // All three must hold: the ad has loaded, the result animation has finished and the ad has
        // not been released.
        if (adLoaded && animationDone && interstitialAd != null) {
            interstitialAd.b();
        }
    }
}
