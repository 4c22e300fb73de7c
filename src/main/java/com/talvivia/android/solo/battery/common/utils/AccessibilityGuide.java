/*
 * Shows a floating overlay that guides the user while an accessibility service is being turned on,
 * and takes it down when the watcher reports that the process is finished. show() builds two
 * overlay windows: a full-width panel at the bottom with a sliding finger image, and a small tab
 * at the bottom right. Tapping the panel's close area swaps it for the tab, tapping the tab swaps
 * it back, and after three seconds the panel collapses on its own. isBigShown records which window
 * is attached so that dismiss() removes the right one. All state lives in one lazily created
 * instance, and show() overwrites the view, animator and watcher fields, so the previous guide
 * should be dismissed before show() is called again.
 */
package com.talvivia.android.solo.battery.common.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.talvivia.android.boostlibrary.util.AccessibilityWatcher;
import com.talvivia.android.solo.battery.R;
import com.tencent.bugly.crashreport.CrashReport;

public class AccessibilityGuide {

    private static AccessibilityGuide instance;
    private WindowManager windowManager;
    private AccessibilityWatcher helper;
    private View smallView;
    private View bigView;
    /**
     * True while bigView is the attached window and false while smallView is. The auto-collapse
     * timer and dismiss() both read it to decide which view to remove.
     */
    private boolean isBigShown;
    private ObjectAnimator fingerAnimator;

    public static AccessibilityGuide getInstance() {
        if (instance == null) {
            instance = new AccessibilityGuide();
        }
        return instance;
    }

    /**
     * 显示引导设置无障碍的窗口一直显示到过程结束
     */
    public void show(final Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = getWindowType();
        // FLAG_NOT_FOCUSABLE together with FLAG_NOT_TOUCH_MODAL lets key input and touches outside
        // the overlay reach the settings screen underneath, so the user can still toggle the
        // service.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL ;
        params.format = PixelFormat.TRANSLUCENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The panel spans the full width and is 127 dp tall, anchored to the bottom edge.
        params.height = DisplayUtils.dpToPx(context, 127);
        params.gravity = Gravity.BOTTOM;

        final WindowManager.LayoutParams smallParams = new WindowManager.LayoutParams();
        smallParams.type = getWindowType();
        smallParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL ;
        smallParams.format = PixelFormat.TRANSLUCENT;
        smallParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        smallParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With BOTTOM gravity, y is an upward offset from the bottom edge in raw pixels rather
        // than dp, so the tab sits 500 px above the bottom-right corner on every screen density.
        smallParams.y = 500;
        smallParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        bigView = LayoutInflater.from(context).inflate(R.layout.common_accessibility_guide_view_big, null);
        smallView = LayoutInflater.from(context).inflate(R.layout.common_accessibility_guide_view_small, null);
        ImageView fingerImageView = (ImageView) bigView.findViewById(R.id.accessibility_finger_img);
        // Moves the finger 25 dp to the right over one second and restarts from 0 on each cycle,
        // without end. Only dismiss() cancels it.
        fingerAnimator = ObjectAnimator.ofFloat(fingerImageView, "translationX", 0, DisplayUtils.dpToPx(context, 25));
        fingerAnimator.setRepeatCount(Animation.INFINITE);
        fingerAnimator.setDuration(1000);
        fingerAnimator.start();

        bigView.findViewById(R.id.accessibility_close_layout).setOnClickListener(
                (View.OnClickListener) v -> {
                    try {
                        // The panel is removed before the tab is added, so only one overlay is
                        // attached at a time. A WindowManager failure is printed and reported to
                        // Bugly rather than thrown.
                        windowManager.removeView(bigView);
                        windowManager.addView(smallView, smallParams);
                        isBigShown = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                }
        );

        smallView.findViewById(R.id.accessibility_guide_view_small_layout).setOnClickListener(
                v -> {
                    try {
                        // Reverse swap, which reuses the full-width params captured from show().
                        windowManager.removeView(smallView);
                        windowManager.addView(bigView, params);
                        isBigShown = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                }
        );
        windowManager.addView(bigView, params);
        isBigShown = true;
        /* 一段时间后自动折叠*/
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isBigShown) {
                    if (windowManager != null && bigView != null) {
                        windowManager.removeView(bigView);
                    }
                    if (windowManager != null && smallView != null && smallParams != null) {
                        windowManager.addView(smallView, smallParams);
                        isBigShown = false;
                    }
                }
            }
        }, 3000);

        // The guide ends through the watcher's onFinished callback, which calls dismiss() with the
        // same context that was passed to show().
        helper = new AccessibilityWatcher();
        helper.start(context, new AccessibilityWatcher.Callback() {
            @Override
            public void onFinished() {
                dismiss(context);
            }
        });
    }

    private int getWindowType() {
        // The panel and the tab both get their window type from this method, so the two windows
        // always share a type.
        return DeviceUtils.usePhoneWindowType() ? WindowManager.LayoutParams.TYPE_PHONE : WindowManager.LayoutParams.TYPE_TOAST;
    }

    /**
     * 隐藏无障碍页面
     */
    public void dismiss(Context context) {
        // Removes whichever view isBigShown marks as attached. It then stops the watcher with the
        // application context, ignoring any error, cancels the finger animation and clears the
        // fields. isBigShown keeps its last value until the next show().
        if (windowManager != null) {
            if (isBigShown && (bigView != null)) {
                windowManager.removeView(bigView);
            } else {
                if (!isBigShown && (smallView != null)) {
                    windowManager.removeView(smallView);
                }
            }
        }
        if (helper != null) {
            try {
                helper.stop(context.getApplicationContext());
            } catch (Exception e) {
                // ignore
            }
        }
        if (fingerAnimator != null && fingerAnimator.isRunning()) {
            fingerAnimator.cancel();
        }
        helper = null;
        windowManager = null;
        bigView = null;
        smallView = null;
    }
}
