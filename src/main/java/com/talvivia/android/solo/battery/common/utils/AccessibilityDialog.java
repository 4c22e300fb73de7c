/*
 * Shows an accessibility prompt as an AlertDialog with a custom inflated layout and wires up its
 * two controls. Back press, outside touch and the cancel text all report to the optional callback.
 * The OK button leads to the system settings only while accessibility is off, and otherwise leaves
 * the dialog open.
 */
package com.talvivia.android.solo.battery.common.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.talvivia.android.boostlibrary.util.AccessibilityHelper;
import com.talvivia.android.solo.battery.R;

public class AccessibilityDialog {
  public static void show(final Activity activity, final DismissCallback callback) {
    // A null or finishing activity gets no dialog and no callback.
    if (activity == null || activity.isFinishing()) {
      return;
    }

    final AlertDialog dialog = new AlertDialog.Builder(activity).create();
    View view = LayoutInflater.from(activity).inflate(R.layout.boost_accessibility_dialog, null);
    // The layout is set after show() so that it replaces the content the AlertDialog installs when
    // first shown; set earlier, it would be overwritten.
    dialog.show();
    dialog.setContentView(view);
    // Cancel covers back press and outside touches. dismiss() alone does not fire this listener,
    // so the cancel text calls the callback itself.
    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        if (callback != null) {
          callback.onDismiss();
        }
      }
    });

    view.findViewById(R.id.boost_accessibility_dialog_cancel_txt).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (callback != null) {
          callback.onDismiss();
        }
        dialog.dismiss();
      }
    });
    view.findViewById(R.id.boost_accessibility_dialog_ok_btn).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The check opens the settings when accessibility is off; then the guide shows (not on
        // MIUI) and the dialog closes.
        if (!AccessibilityUtils.checkAccessibilityEnabled(activity)) {
          if (!DeviceUtils.isMiui()) {
            AccessibilityGuide.getInstance().show(activity.getApplicationContext());
          }
          AccessibilityHelper.onSettingsOpened(activity);
          dialog.dismiss();
        }
      }
    });
  }

  public interface DismissCallback {
    void onDismiss();
  }
}
