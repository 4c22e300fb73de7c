/*
 * Runs a full-screen battery screen that can appear over the lock screen, showing a digit-image
 * clock, a circular charge gauge, charge-stage icons and an optional native ad. One receiver feeds
 * battery and minute-tick broadcasts into the gauge, icon, text and clock updates, and the shared
 * charging flag decides whether the charge icon keeps blinking. The ad path runs from loadAd,
 * which checks a stored dismissal time, through onLoaded and showAd, which records the ad kind in
 * adType. onResume and the drag listener later branch on that kind. Dismissing the ad by drag
 * stores the current time, which keeps ads off until the configured hide duration has passed.
 */
package home.solo.launcher.libs.app.solobatterylocker;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.AlarmManager;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ads.nativeview.NativeAdHelper;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.pingstart.adsdk.h.a_2;
import com.talvivia.android.solo.battery.R;
import com.talvivia.android.solo.battery.common.utils.DisplayUtils;

import home.solo.launcher.libs.app.solobatterylocker.fragment.BatterySettingsFragment;
import home.solo.launcher.libs.app.solobatterylocker.utils.AppConfig;
import home.solo.launcher.libs.app.solobatterylocker.utils.BatteryTimeEstimator;
import home.solo.launcher.libs.app.solobatterylocker.utils.ClockUtils;
import home.solo.launcher.libs.app.solobatterylocker.utils.DigitDrawables;
import home.solo.launcher.libs.app.solobatterylocker.utils.LockPrefs;
import home.solo.launcher.libs.app.solobatterylocker.utils.PercentParser;
import home.solo.launcher.libs.app.solobatterylocker.service.BatteryService;
import home.solo.launcher.libs.app.solobatterylocker.views.CircularProgress;
import home.solo.launcher.libs.app.solobatterylocker.views.DragAdViewLayout;
import home.solo.launcher.libs.app.solobatterylocker.views.SlidingActivity;
import home.solo.launcher.libs.app.solobatterylocker.views.SlidingLayout;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Locale;

public class BatteryActivity extends SlidingActivity implements View.OnClickListener, NativeAdHelper.Listener {

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as a service or receiver, start
     * this screen; without it such a call throws.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BatteryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private TextView percentText;

    private TextView timeText;

    /**
     * Lightning icon shown instead of the percent text while charging; its alpha is driven by
     * blinkAnimator.
     */
    private ImageView chargeImage;
    /**
     * Container the user drags to open or dismiss the ad; it stays hidden until the show animation
     * ends.
     */
    private DragAdViewLayout dragAdLayout;

    private ImageView hourTensImage;

    private ImageView hourOnesImage;

    private ImageView minuteTensImage;

    private ImageView minuteOnesImage;

    private ImageView colonImage;

    private ImageView settingsImage;

    private TextView dateText;

    private TextView speedText;

    private TextView continuousText;

    private TextView trickleText;

    private ImageView backgroundImage;
    private CircularProgress batteryProgress;
    private ChargeReceiver batteryReceiver;

    /**
     * Endless 0.4 → 1 → 0.4 alpha pulse on chargeImage, started and cancelled by
     * updateChargeState.
     */
    private ValueAnimator blinkAnimator;

    private NativeAdHelper adManager;

    /**
     * Last ad delivered by onLoaded; it is kept so showAd can render it.
     */
    private a_2 adData;

    /**
     * Kind of ad last rendered, as returned by renderAdView ("content", "install" or "ps"). It
     * starts empty, so onResume and the open handler do nothing until an ad has been rendered.
     */
    private String adType = "";

    private NativeAppInstallAdView installAdView;

    private NativeContentAdView contentAdView;
    private LinearLayout psAdLayout;
    private LinearLayout adItemLayout;

    /**
     * Written by the battery receiver and read by the blink animator's repeat listener, which
     * stops the pulse once this turns false.
     */
    private boolean charging;

    private SlidingLayout slidingLayout;

    private FragmentManager fragmentManager;

    private BatterySettingsFragment settingsFragment;

    private Handler handler = new Handler();
    // Default ad hide duration: one day
    private static long adIntervalMillis = AlarmManager.INTERVAL_DAY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flags are added before setContentView so the window shows over the keyguard,
        // dismisses it and hides the status bar from the first frame.
        getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                                        | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_battery);
        initViews();
    }

    private void initViews() {
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery state at once and fills the gauge without waiting for a change.
        registerBatteryReceiver();
        hourTensImage = (ImageView) findViewById(R.id.widget_weather_clock_hour1);
        hourOnesImage = (ImageView) findViewById(R.id.widget_weather_clock_hour2);
        colonImage = (ImageView) findViewById(R.id.widget_weather_clock_colon);
        minuteTensImage = (ImageView) findViewById(R.id.widget_weather_clock_minute1);
        minuteOnesImage = (ImageView) findViewById(R.id.widget_weather_clock_minute2);
        dateText = (TextView) findViewById(R.id.widget_weather_clock_date);
        batteryProgress = (CircularProgress) findViewById(R.id.battery_percent_pb);
        chargeImage = (ImageView) findViewById(R.id.battery_charge);
        percentText = (TextView) findViewById(R.id.battery_percent_tv);
        timeText = (TextView) findViewById(R.id.battery_time_tv);
        backgroundImage = (ImageView) findViewById(R.id.battery_main_layout_bg);
        speedText = (TextView) findViewById(R.id.battery_progress_speed);
        continuousText = (TextView) findViewById(R.id.battery_progress_continuous);
        trickleText = (TextView) findViewById(R.id.battery_progress_trickle);
        settingsImage = (ImageView) findViewById(R.id.battery_settings_iv);
        // The settings button is shown only when the AppConfig flag allows it; otherwise it takes
        // no layout space.
        settingsImage.setVisibility(AppConfig.SETTINGS_ENABLED ? View.VISIBLE : View.GONE);
        dragAdLayout = (DragAdViewLayout) findViewById(R.id.battery_adver_fl);

        psAdLayout = (LinearLayout) findViewById(R.id.ad_ps_llyt_view);
        adItemLayout = (LinearLayout) findViewById(R.id.ad_item_view);
        contentAdView = (NativeContentAdView) findViewById(R.id.common_admob_content_ad_view);
        installAdView = (NativeAppInstallAdView) findViewById(R.id.common_admob_install_ad_view);

        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        backgroundImage.setImageBitmap(DisplayUtils.getWallpaperBitmap(wallpaperManager));

        slidingLayout = getSlidingLayout();
        fragmentManager = getSupportFragmentManager();
        settingsImage.setOnClickListener(this);
        speedText.setOnClickListener(this);
        continuousText.setOnClickListener(this);
        trickleText.setOnClickListener(this);

        // Opening the ad hides the card with isAdClick true, then passes a click to the ad's own
        // view, chosen by adType, so the ad's click handling runs. Dismissing it hides the card
        // with isAdClick false, which starts the hide period.
        dragAdLayout.setOnDragListener(new DragAdViewLayout.OnDragListener() {
            @Override
            public void onAdOpened() {
                hideAd(true);
                if ("content".equalsIgnoreCase(adType)) {
                    View imageView = contentAdView.getImageView();
                    if (imageView != null)
                        imageView.performClick();

                } else if ("install".equalsIgnoreCase(adType)) {
                    View imageView = installAdView.getImageView();
                    if (imageView != null)
                        imageView.performClick();
                } else if ("ps".equals(adType) && psAdLayout != null) {
                    psAdLayout.performClick();
                }

            }

            @Override
            public void onAdDismissed() {
                hideAd(false);
            }
        });
         // The clock is drawn once here and then redrawn on each ACTION_TIME_TICK, which the
         // system sends once a minute.
         updateClock();
        initBlinkAnimator();
        // loadAd comes last because the ad callbacks use views and listeners set up above.
        loadAd();
    }

    @Override
    public void onLoaded(a_2 data) {
        // A null result is ignored, so any ad already on screen stays.
        if (data != null) {
            adData = data;
            showAd(adData);
        }
    }

    @Override
    public void onFailed() {

    }

    @Override
    public void onAdClicked() {
        // A click on the ad starts a fresh load, and its result comes back through onLoaded to
        // replace the shown ad.
        Log.d("BatteryLocker", "onAdClicked onAdClick:");
        adManager.load();
    }

    private void registerBatteryReceiver() {
        // A registration failure is swallowed; batteryReceiver is still assigned, and onDestroy's
        // own catch absorbs the failed unregister.
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            filter.addAction(Intent.ACTION_TIME_TICK);
            batteryReceiver = new ChargeReceiver();
            registerReceiver(batteryReceiver, filter);
        } catch (Exception e) {
        }
    }

    /**
     * Each digit is a separate image: for 9:05 the hour images get 0 and 9 and the minute images
     * get 0 and 5. The text line is the date, two spaces, then the localized weekday name. Any
     * exception leaves the previous display in place.
     */
    private void updateClock() {
        try {
            boolean is24Hour = ClockUtils.is24HourFormat(getApplicationContext());
            StringBuilder clockDate = new StringBuilder();
            clockDate.append(ClockUtils.getDateText(getApplicationContext())).append("  ");

            int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            int hour = ClockUtils.getHour();
            int minute = ClockUtils.getMinute();
            // Converts to 12-hour display by subtracting 12 above 12, so 13 becomes 1 and 12 stays;
            // 0 becomes 12.
            if (!is24Hour && (hour > 12))
                hour -= 12;
            if (!is24Hour && hour == 0)
                hour = 12;
            // Tens come from integer division and ones from the remainder; in 12-hour mode 12:30
            // shows 1, 2, 3, 0.
            hourTensImage.setImageDrawable(DigitDrawables.getDigit(getApplicationContext(), hour / 10));
            hourOnesImage.setImageDrawable(DigitDrawables.getDigit(getApplicationContext(), hour % 10));
            colonImage.setImageDrawable(DigitDrawables.getColon(getApplicationContext()));
            minuteTensImage.setImageDrawable(DigitDrawables.getDigit(getApplicationContext(), minute / 10));
            minuteOnesImage.setImageDrawable(DigitDrawables.getDigit(getApplicationContext(), minute % 10));

            // Calendar.DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7); each value selects its
            // own string resource.
            if (day == Calendar.SUNDAY)
                clockDate.append(getResources().getString(R.string.sunday));
            else if (day == Calendar.MONDAY)
                clockDate.append(getResources().getString(R.string.monday));
            else if (day == Calendar.TUESDAY)
                clockDate.append(getResources().getString(R.string.tuesday));
            else if (day == Calendar.WEDNESDAY)
                clockDate.append(getResources().getString(R.string.wednesday));
            else if (day == Calendar.THURSDAY)
                clockDate.append(getResources().getString(R.string.thursday));
            else if (day == Calendar.FRIDAY)
                clockDate.append(getResources().getString(R.string.friday));
            else if (day == Calendar.SATURDAY)
                clockDate.append(getResources().getString(R.string.saturday));
            dateText.setText(clockDate.toString());
        } catch (Exception e) {

        }
    }

    private void loadAd() {
        // Nothing is loaded while the hide period is active, so adManager stays null and onDestroy
        // skips releasing it.
        if (shouldShowAd()) {
            String mAdId = BatteryService.getAdId();
            // The id from BatteryService is preferred; the string resource is used only when that
            // id is null or empty.
            if (TextUtils.isEmpty(mAdId))
                mAdId = getString(R.string.ad_id_charge_page);
            adManager = NativeAdHelper.getInstance(getApplicationContext(), mAdId);
            adManager.setListener(this);
            adManager.load();
        }
    }

    /**
     * The receiver handles only the two actions in the filter; the switch has no default branch,
     * so any other action is ignored.
     */
    class ChargeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case Intent.ACTION_BATTERY_CHANGED:
                    // The level is turned into a percent of scale; for example level 57 with scale
                    // 100 gives 57.
                    int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                    int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
                    int percent = computePercent(level, scale);
                    int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
                    // A full battery counts as charging, so the bolt keeps blinking while the
                    // device stays plugged in at 100%.
                    charging = (status == BatteryManager.BATTERY_STATUS_CHARGING
                                    || status == BatteryManager.BATTERY_STATUS_FULL);
                    // The colour is set before the progress value, so the gauge is drawn with the
                    // colour that matches the new level.
                    batteryProgress.setProgressColor(chargeColor(percent));
                    batteryProgress.setCircularProgress(percent);
                    updateProgressIcons(percent);
                    updateChargeState(charging, percent);
                    if (charging) {
                        timeText.setVisibility(View.VISIBLE);
                        // A null estimate hides the time text, which keeps the row's space because
                        // INVISIBLE is used rather than GONE.
                        String timeStr = BatteryTimeEstimator.getRemainingTime(getApplicationContext(), intent, percent);
                        if (timeStr == null)
                            timeText.setVisibility(View.INVISIBLE);
                        else
                            timeText.setText(timeStr);
                    } else {
                        timeText.setVisibility(View.INVISIBLE);
                    }
                    break;
                case Intent.ACTION_TIME_TICK:
                    updateClock();
                    break;
            }
        }
    }

    private void initBlinkAnimator() {
        // Three key values over 1400 ms with a linear interpolator fade up for 700 ms and back
        // down for 700 ms, so each cycle starts and ends at 0.4.
        blinkAnimator = ValueAnimator.ofFloat(0.4f, 1f, 0.4f);
        blinkAnimator.setDuration(1400);
        blinkAnimator.setInterpolator(new LinearInterpolator());
        blinkAnimator.setRepeatMode(ValueAnimator.RESTART);
        blinkAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // The charging flag is checked only at a cycle boundary. When charging has stopped, the
        // icon is set fully opaque and the repeat count is zeroed before cancel, so the animator
        // does not repeat again.
        blinkAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                if (!charging) {
                    chargeImage.setAlpha(1.0f);
                    blinkAnimator.setRepeatCount(0);
                    blinkAnimator.cancel();

                }
            }
        });
        blinkAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                chargeImage.setAlpha(value);
            }
        });
    }

    /**
     * Only an enter animation is given, so the exit and pop transitions are not animated. The
     * commit is added to the back stack, and commitAllowingStateLoss avoids an exception when the
     * commit comes after the activity's state is saved.
     */
    public void openSettings() {
        settingsFragment = BatterySettingsFragment.newInstance();
        fragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.battery_fragment_slide_in_from_bottom, 0, 0, 0)
                        .replace(R.id.battery_slidingfinishlayout, settingsFragment, BatterySettingsFragment.TAG).addToBackStack(null)
                        .commitAllowingStateLoss();
    }

    /**
     * Passing null with POP_BACK_STACK_INCLUSIVE pops every back-stack entry, including the one
     * openSettings added. The visibility check skips the pop when the fragment is not showing.
     */
    public void closeSettings() {
        if (settingsFragment != null && settingsFragment.isVisible()) {
            fragmentManager.popBackStack(null,
                            FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * This is a no-op if the sliding layout has not been fetched yet.
     */
    public void setSlidingEnabled(boolean enabled) {
        if (slidingLayout != null)
            slidingLayout.setCanRightSlide(enabled);
    }

    /**
     * The pattern "#" rounds to a whole number with no decimals. For example level 2 with scale 3
     * gives 66.67, which formats as "67", and level 1 with scale 3 gives "33". The result is then
     * parsed back into an int by PercentParser.
     */
    private int computePercent(int level, int scale) {
        DecimalFormat format = new DecimalFormat();
        format.applyPattern("#");
        String formatted = format.format((float) level / (float) scale * 100f);
        Locale.setDefault(Locale.ENGLISH);
        return PercentParser.parseInt(formatted);
    }

    /**
     * The two states are mutually exclusive on screen: charging shows the tinted, blinking bolt
     * with the percent text gone, and not charging shows "NN%" with the bolt gone. The isRunning
     * checks stop a new battery broadcast from restarting the pulse mid-cycle.
     */
    private void updateChargeState(boolean charging, int percent) {
        if (charging) {
            chargeImage.setVisibility(View.VISIBLE);
            percentText.setVisibility(View.GONE);
            tintImage(chargeImage, percent);
            if (!blinkAnimator.isRunning())
                blinkAnimator.start();

        } else {
            if (blinkAnimator.isRunning())
                blinkAnimator.cancel();
            chargeImage.setVisibility(View.GONE);
            percentText.setVisibility(View.VISIBLE);
            percentText.setText(percent + "%");
        }
    }

    /**
     * At 10% or below the colour is red and above it green; for example 10 gives red and 11 gives
     * green.
     */
    private int chargeColor(int progress) {
        Resources res = getResources();
        if (progress <= 10)
            return res.getColor(R.color.battery_charging_color_red);
        return res.getColor(R.color.battery_charging_color_green);
    }

    // Tints the drawable with the charge color for the given level
    private Drawable tintDrawable(Drawable drawable, int progress) {
        // SRC_IN keeps the drawable's shape and alpha but replaces its colours with the given
        // colour.
        drawable.setColorFilter(chargeColor(progress), PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    private Drawable tintWhite(Drawable drawable) {
        drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    /**
     * The drawable already in the view is tinted and set back, so the bolt's colour follows the
     * level without loading a new image.
     */
    private void tintImage(ImageView targetImage, int progress) {
        Drawable srcDrawable = targetImage.getDrawable();
        targetImage.setImageDrawable(tintDrawable(srcDrawable, progress));
    }

    /**
     * Stages light up in order. Under 80% only the speed icon takes the charge colour; from 80 to
     * 94 the continuous icon joins it; at 95 and above all three do. For example 85 gives tinted
     * speed and continuous icons and a white trickle icon.
     */
    @SuppressWarnings("deprecation")
    private void updateProgressIcons(int progress) {
        Drawable speedDrawable;
        Drawable continueDrawable;
        Drawable trickleDrawable;

        Resources res = getResources();
        if (progress < 80) {
            // Fresh drawables are loaded from resources on each update, so each icon gets its own
            // tint.
            speedDrawable = tintDrawable(res.getDrawable(R.drawable.battery_charging_speed), progress);
            continueDrawable = tintWhite(res.getDrawable(R.drawable.battery_continuous_normal));
            trickleDrawable = tintWhite(res.getDrawable(R.drawable.battery_trickle_normal));
        } else if (progress < 95) {
            speedDrawable = tintDrawable(res.getDrawable(R.drawable.battery_charging_speed), progress);
            continueDrawable = tintDrawable(res.getDrawable(R.drawable.battery_continuous_normal), progress);
            trickleDrawable = tintWhite(res.getDrawable(R.drawable.battery_trickle_normal));
        } else {
            speedDrawable = tintDrawable(res.getDrawable(R.drawable.battery_charging_speed), progress);
            continueDrawable = tintDrawable(res.getDrawable(R.drawable.battery_continuous_normal), progress);
            trickleDrawable = tintDrawable(res.getDrawable(R.drawable.battery_trickle_normal), progress);
        }
        // The icons are placed above their labels, at index top, with their own intrinsic size.
        speedText.setCompoundDrawablesWithIntrinsicBounds(null, speedDrawable, null, null);
        continuousText.setCompoundDrawablesWithIntrinsicBounds(null, continueDrawable, null, null);
        trickleText.setCompoundDrawablesWithIntrinsicBounds(null, trickleDrawable, null, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad view is reattached on each resume according to the kind rendered in showAd; with
        // adType still empty, no branch runs.
        if ("content".equalsIgnoreCase(adType))
            adManager.attachToContentView(contentAdView, adItemLayout);
        else if ("install".equalsIgnoreCase(adType))
            adManager.attachToInstallView(installAdView, adItemLayout);
        else if ("ps".equalsIgnoreCase(adType))
            adManager.attachToGroup(psAdLayout, adItemLayout);
    }


    protected void showAd(a_2 adData) {
        try {
            // renderAdView fills whichever ad view fits the data and returns its kind, which later
            // branches read. Any exception here leaves the ad hidden and skips the animation.
            adType = adManager.renderAdView(getApplicationContext(), adData, contentAdView, installAdView, psAdLayout, adItemLayout);
            slidingLayout.setRangeView(dragAdLayout);

            playShowAnimation();
        } catch (Exception e) {
        }
    }

    /**
     * The gauge block is scaled and the progress row moved together, and the drag card appears
     * only when both finish, so it never overlaps them mid-move.
     */
    private void playShowAnimation() {

        Animator pbAnimator = AnimatorInflater.loadAnimator(this, R.animator.battery_pb_layout_scale);
        pbAnimator.setTarget(findViewById(R.id.battery_main_pb_ll));
        Animator transYAnimator = AnimatorInflater.loadAnimator(this, R.animator.battery_pb_layout_trans_y);
        transYAnimator.setTarget(findViewById(R.id.battery_progress_layout));
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(pbAnimator, transYAnimator);
        mAnimatorSet.start();
        mAnimatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                dragAdLayout.setVisibility(View.VISIBLE);
            }

        });

    }

    private void hideAd(final boolean isAdClick) {
        // The card is hidden first and the reset animators then return the gauge and progress row
        // to where they were before playShowAnimation.
        dragAdLayout.setVisibility(View.GONE);
        Animator pbAnimator = AnimatorInflater.loadAnimator(this, R.animator.battery_pb_layout_scale_reset);
        pbAnimator.setTarget(findViewById(R.id.battery_main_pb_ll));
        Animator transYAnimator = AnimatorInflater.loadAnimator(this, R.animator.battery_pb_layout_trans_y_reset);
        transYAnimator.setTarget(findViewById(R.id.battery_progress_layout));
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(pbAnimator, transYAnimator);
        mAnimatorSet.start();
        mAnimatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Only a dismissal stores the hide time and removes the range view. After an open,
                // the drag layout is reset so the card can be shown again.
                if (!isAdClick) {
                    long nowTime = System.currentTimeMillis();
                    slidingLayout.setRangeView(null);
                    // The key written here is the one shouldShowAd reads, so the next loadAd skips
                    // loading until the hide duration has passed.
                    LockPrefs.putLong(getApplicationContext(), "ADVER_SHOW_TIME_KEY", nowTime);
                    String hideTimeTips = String.format(
                                    getString(R.string.battery_adver_not_show),
                                    getAdHideDays());
                    Toast.makeText(BatteryActivity.this, hideTimeTips, Toast.LENGTH_SHORT).show();
                } else {
                    dragAdLayout.reset();
                }
            }

        });
    }

    /**
     * The stored duration is divided by one day and rounded down, with 1 as the minimum. For
     * example three days gives 3, and twelve hours gives 0, which is raised to 1.
     */
    private long getAdHideDays() {
        long duration = LockPrefs.getLong(this,
                        AppConfig.AD_HIDE_DURATION_KEY, adIntervalMillis);
        long result = duration / adIntervalMillis;
        return result >= 1 ? result : 1;
    }

    /**
     * The popup is always centred over the continuous label, whichever label was tapped, and sits
     * 8 dp above it. Any exception is swallowed, so no tip appears.
     */
    private void showToast(String tip) {
        try {
            LayoutInflater inflater = LayoutInflater.from(BatteryActivity.this);
            View v = inflater.inflate(R.layout.battery_popupwindow_toast, null);
            TextView tview = (TextView) v
                            .findViewById(R.id.battery_toast_tv);
            tview.setText(tip);
            final PopupWindow mPopupwindow = new PopupWindow(v,
                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // measure(0, 0) measures with unspecified size, so the content's width and height are
            // known before the popup is placed.
            v.measure(0, 0);
            int width = v.getMeasuredWidth();
            int height = v.getMeasuredHeight();
            int[] location = new int[2];
            mPopupwindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPopupwindow.setOutsideTouchable(true);
            mPopupwindow.setFocusable(true);
            continuousText.getLocationOnScreen(location);
            mPopupwindow.setAnimationStyle(android.R.style.Animation_Toast);
            int standMargin = DisplayUtils.dpToPx(getApplicationContext(), 8);
            mPopupwindow.showAtLocation(continuousText, Gravity.NO_GRAVITY, location[0] + continuousText.getWidth() / 2 - width / 2,
                            location[1] - height - standMargin);
            // The popup closes itself after three seconds; the isFinishing check skips the dismiss
            // once the activity is being finished.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing())
                        return;
                    if (mPopupwindow != null && mPopupwindow.isShowing()) {
                        mPopupwindow.dismiss();
                    }
                }
            }, 3 * 1000);
        } catch (Exception ex) {
        }
    }

    /**
     * The ad is allowed only when more time than the hide duration has passed since the stored
     * dismissal. With the default of one day, a dismissal at time T blocks ads until T plus
     * 86,400,000 ms. With no stored time the value is 0, so the gap is the whole epoch time.
     */
    private boolean shouldShowAd() {
        long nowTime = System.currentTimeMillis();
        long duration = LockPrefs.getLong(this, AppConfig.AD_HIDE_DURATION_KEY,
                        adIntervalMillis);
        long hideTime = LockPrefs.getLong(getApplicationContext(), "ADVER_SHOW_TIME_KEY", 0);
        if (nowTime - hideTime > duration)
            return true;
        else
            return false;
    }

    /**
     * The three charge-stage labels each show their own explanation popup, and the settings icon
     * opens the settings fragment.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.battery_progress_speed) {
            showToast(getResources().getString(
                            R.string.battery_speed_text));
        } else if (id == R.id.battery_progress_continuous) {
            showToast(getResources().getString(
                            R.string.battery_continuous_text));
        } else if (id == R.id.battery_progress_trickle) {
            showToast(getResources().getString(
                            R.string.battery_trickle_text));
        } else if (id == R.id.battery_settings_iv) {
            openSettings();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The animator is cancelled so its listeners stop touching the view, and the reference
            // is cleared. The ad listener is cleared before release so no callback reaches this
            // activity after it is destroyed. Any exception is swallowed.
            blinkAnimator.cancel();
            blinkAnimator = null;
            if (adManager != null) {
                adManager.setListener(null);
                adManager.release();
            }
            if (batteryReceiver != null) {
                unregisterReceiver(batteryReceiver);
            }
        } catch (Exception ex) {
        }
    }

}
