package com.talvivia.android.solo.battery.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.talvivia.android.solo.battery.boost.view.impl.BoostActivity;
import com.talvivia.android.solo.battery.main.view.impl.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    private static Intent tapIntent(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void typeIsIdAndPicksScreenToOpen() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationHelper.show(app, 1, 11, "");
        NotificationHelper.show(app, 3, 13, "20%");

        Notification complete = shadowOf(manager).getNotification(1);
        assertEquals(MainActivity.class.getName(), tapIntent(complete).getComponent().getClassName());
        assertEquals(1, tapIntent(complete).getIntExtra("main_activity_open_notification_channel", 0));
        assertNotEquals(0, complete.flags & Notification.FLAG_AUTO_CANCEL);

        Notification lowPower = shadowOf(manager).getNotification(3);
        assertEquals(BoostActivity.class.getName(), tapIntent(lowPower).getComponent().getClassName());
        assertEquals(2, tapIntent(lowPower).getIntExtra("BOOST_ACTIVITY_OPEN_CHANNEL_KEY", 0));
    }
}
