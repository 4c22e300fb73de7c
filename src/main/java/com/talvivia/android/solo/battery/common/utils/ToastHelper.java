/*
 * Shows short toasts through one lazily created Toast on the application context, so a new message
 * replaces the current toast's text instead of queuing another.
 */
package com.talvivia.android.solo.battery.common.utils;

import android.widget.Toast;

import com.talvivia.android.solo.battery.SoloBatteryApplication;

public class ToastHelper {

    private static Toast toast;

    private static Toast getToast(){
        if (toast == null) {
            toast = Toast.makeText(SoloBatteryApplication.getInstance(), "", Toast.LENGTH_SHORT);
        }
        return toast;
    }

    public static void show(int resId) {
        getToast().setText(resId);
        getToast().show();
    }

    public static void showText(String text) {
        getToast().setText(text);
        getToast().show();
    }
}
