/*
 * Builds and posts one of three custom notifications, chosen by a type code of 1, 2 or 3. show
 * passes the code to buildNotification, which inflates the matching layout, fills it in bindViews
 * and attaches the tap intent from createPendingIntent. The same code serves as the notification
 * id, so posting a type again replaces its earlier notification instead of adding one. For types 2
 * and 3 the extra string is formatted into the title and highlighted; type 1 ignores it.
 */
package com.talvivia.android.solo.battery.common.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.NotificationCompat;
import android.text.Spanned;
import android.view.View;
import android.widget.RemoteViews;

import com.talvivia.android.solo.battery.R;
import com.talvivia.android.solo.battery.boost.view.impl.BoostActivity;
import com.talvivia.android.solo.battery.main.view.impl.MainActivity;

public class NotificationHelper {
  /**
   * requestCode keeps PendingIntents from different calls apart when their intents would otherwise
   * match.
   */
  public static void show(Context context, int notificationType, int requestCode, String extra) {
    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    // An empty channel id is passed down the chain; none of the builders here reads it.
    notificationManager.notify(notificationType, buildNotification(context, "", notificationType, requestCode, extra));
  }

  private static PendingIntent createPendingIntent(Context context, int notificationId, String channelId, int requestCode) {
    // Tap targets: type 1 opens MainActivity with channel extra 1, type 2 opens BoostActivity with
    // channel 1, and type 3 opens it with channel 2. Any other code gets no intent.
    switch (notificationId) {
      case 1:
        Intent recommendIntent = MainActivity.newIntent(context, true);
        recommendIntent.putExtra("main_activity_open_notification_channel", 1);
        // FLAG_CANCEL_CURRENT cancels any existing PendingIntent for an equal intent with the same
        // request code. An older notification built that way then stops responding to taps.
        return PendingIntent.getActivity(context, requestCode, recommendIntent, PendingIntent.FLAG_CANCEL_CURRENT);

      case 2:
        Intent boostAppIntent = new Intent(context, BoostActivity.class);
        boostAppIntent.putExtra("BOOST_ACTIVITY_OPEN_CHANNEL_KEY", 1);
        return PendingIntent.getActivity(context, requestCode, boostAppIntent, PendingIntent.FLAG_CANCEL_CURRENT);

      case 3:
        Intent lowPowerIntent = new Intent(context, BoostActivity.class);
        lowPowerIntent.putExtra("BOOST_ACTIVITY_OPEN_CHANNEL_KEY", 2);
        return PendingIntent.getActivity(context, requestCode, lowPowerIntent, PendingIntent.FLAG_CANCEL_CURRENT);

      default:
        return null;
    }
  }

  private static PendingIntent createDeleteIntent(Context context, int notificationId, String channelId, int requestCode) {
    switch (notificationId) {
      default:
        return null;
    }
  }

  private static Notification buildNotification(Context context, String channelId, int notificationId, int requestCode, String extra) {
    RemoteViews remoteViews;
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
    switch (notificationId) {
      case 1:
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.common_notify_layout);
        bindViews(context, channelId, notificationId, remoteViews, extra);
        PendingIntent pendingIntent = createPendingIntent(context, notificationId, channelId, requestCode);
        PendingIntent deletePendingIntent = createDeleteIntent(context, notificationId, channelId, requestCode);
        // Each branch sets the same flags. Auto-cancel removes the notification on tap,
        // not-ongoing lets the user swipe it away, and setShowWhen(false) hides the time.
        builder.setSmallIcon(R.mipmap.notify_statusbar_icon)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setOngoing(false)
                .setShowWhen(false)
                .setContent(remoteViews);
        if (deletePendingIntent != null) {
          builder.setDeleteIntent(deletePendingIntent);
        }
        break;

      case 2:
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.boost_app_notify_layout);
        bindViews(context, channelId, notificationId, remoteViews, extra);
        PendingIntent pendingIntent2 = createPendingIntent(context, notificationId, channelId, requestCode);
        PendingIntent deletePendingIntent2 = createDeleteIntent(context, notificationId, channelId, requestCode);
        builder.setSmallIcon(R.mipmap.notify_statusbar_icon)
                .setContentIntent(pendingIntent2)
                .setAutoCancel(true)
                .setOngoing(false)
                .setShowWhen(false)
                .setContent(remoteViews);
        if (deletePendingIntent2 != null) {
          builder.setDeleteIntent(deletePendingIntent2);
        }
        break;

      case 3:
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.low_power_notify_layout);
        bindViews(context, channelId, notificationId, remoteViews, extra);
        PendingIntent pendingIntent3 = createPendingIntent(context, notificationId, channelId, requestCode);
        PendingIntent deletePendingIntent3 = createDeleteIntent(context, notificationId, channelId, requestCode);
        builder.setSmallIcon(R.mipmap.notify_statusbar_icon)
                .setContentIntent(pendingIntent3)
                .setAutoCancel(true)
                .setOngoing(false)
                .setShowWhen(false)
                .setContent(remoteViews);
        if (deletePendingIntent3 != null) {
          builder.setDeleteIntent(deletePendingIntent3);
        }
    }
    return builder.build();
  }

  private static void bindViews(Context context, String channelId, int notificationId, RemoteViews remoteViews, String extra) {
    switch (notificationId) {
      case 1:
        // RemoteViews calls setBackgroundResource by name in the process that draws the
        // notification, so only methods marked remotable work this way.
        remoteViews.setInt(R.id.common_notify_img, "setBackgroundResource", R.mipmap.notify_charging_complete_icon);
        remoteViews.setTextViewText(R.id.common_notify_title_txt, context.getString(R.string.notify_charging_complete_title));
        remoteViews.setTextViewText(R.id.common_notify_description_txt, context.getString(R.string.notify_charging_complete_description));
        // The shared common layout carries a corner image and an open label, and this notification
        // hides both.
        remoteViews.setViewVisibility(R.id.common_notify_corner_img, View.GONE);
        remoteViews.setViewVisibility(R.id.common_notify_open_txt, View.GONE);
        break;

      case 2:
        remoteViews.setInt(R.id.iv_icon, "setBackgroundResource", R.mipmap.notify_boost_app);
        // The title is formatted with extra, then SpanUtils enlarges and colours the first place
        // extra appears. Extra must be non-null here because the highlight calls indexOf on it. If
        // formatting leaves it out, the title stays plain.
        remoteViews.setTextViewText(R.id.tv_title, SpanUtils.highlight(context.getString(R.string.notify_detect_issues_app, extra), extra, context.getResources().getDimensionPixelSize(R.dimen.common_txt_big_size),
                context.getResources().getColor(R.color.notify_issues_color), Spanned.SPAN_EXCLUSIVE_INCLUSIVE));
        break;

      case 3:
        remoteViews.setInt(R.id.iv_icon, "setBackgroundResource", R.mipmap.notify_low_power);
        // Same highlight as type 2, applied to the low-power title, plus a fixed line of body
        // text.
        remoteViews.setTextViewText(R.id.tv_title, SpanUtils.highlight(context.getString(R.string.notify_power_less_than_percent_twenty, extra), extra, context.getResources().getDimensionPixelSize(R.dimen.common_txt_big_size),
                context.getResources().getColor(R.color.notify_issues_color), Spanned.SPAN_EXCLUSIVE_INCLUSIVE));
        remoteViews.setTextViewText(R.id.tv_content, context.getString(R.string.notify_close_app_save_battery));
        break;
    }
  }
}
