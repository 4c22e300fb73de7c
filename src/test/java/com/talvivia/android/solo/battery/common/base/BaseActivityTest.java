/*
 * Tests shared base behaviour of the app's screens under Robolectric, using AboutActivity as a
 * concrete screen. The first test checks that the status bar is tinted darker than the primary
 * colour and that the home menu item finishes the activity. The second builds a DataLoader from a
 * presenter factory, starts it, resets it, and checks which presenter callbacks were reached.
 */
package com.talvivia.android.solo.battery.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.talvivia.android.solo.battery.R;
import com.talvivia.android.solo.battery.common.base.loader.DataLoader;
import com.talvivia.android.solo.battery.common.base.mvp.impl.BasePresenter;
import com.talvivia.android.solo.battery.main.view.impl.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void tintsStatusBarAndHomeFinishes() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        // The primary colour darkened by alpha 51 of 255, i.e. 80 % of each channel.
        int primary = ContextCompat.getColor(activity, R.color.colorPrimary);
        // Each channel is rounded on its own. For example, a channel of 63 gives round(50.4) = 50.
        int expected = Color.rgb(Math.round(Color.red(primary) * 0.8f),
                Math.round(Color.green(primary) * 0.8f), Math.round(Color.blue(primary) * 0.8f));
        assertEquals(expected, activity.getWindow().getStatusBarColor());

        // android.R.id.home is the up arrow's item id, so this takes the same path as tapping it.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resetLoaderDestroysItsPresenter() {
        final List<String> calls = new ArrayList<>();
        // The factory makes the presenter, whose start and destroy calls are logged in order.
        DataLoader<BasePresenter<Object>> loader = new DataLoader<>(RuntimeEnvironment.getApplication(),
                () -> new BasePresenter<Object>() {
                    @Override public void onStart() {
                        calls.add("start");
                    }

                    @Override public void onDestroy() {
                        calls.add("destroy");
                    }
                });
        loader.startLoading();
        loader.reset();
        // Exactly one entry: reset destroyed the presenter, and neither startLoading nor reset
        // called its onStart.
        assertEquals(Collections.singletonList("destroy"), calls);
    }
}
