package com.talvivia.android.solo.battery.boost;

import static com.talvivia.android.boostlibrary.boost.BoostServiceTest.idleUntil;
import static com.talvivia.android.boostlibrary.boost.BoostServiceTest.process;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.talvivia.android.boostlibrary.boost.BoostService;
import com.talvivia.android.solo.battery.R;
import com.talvivia.android.solo.battery.boost.view.impl.BoostBarActivity;
import com.talvivia.android.solo.battery.main.view.impl.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BoostBarActivityTest {

    @Test
    public void shortcutKillsAppsShowsCountAndAd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Arrays.asList(
                process("com.example.mail", "com.example.mail"), process("com.example.game", "com.example.game")));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BoostService.class),
                Robolectric.setupService(BoostService.class).onBind(null));
        // The home-screen shortcut's intent (ShortcutHelper).
        Intent intent = new Intent(Intent.ACTION_MAIN).setClass(app, BoostBarActivity.class)
                .putExtra(BoostBarActivity.OPEN_CHANNEL_KEY, BoostBarActivity.ONE_TAP_DESKTOP_VALUE)
                .putExtra("BOOST_BAR_ACTIVITY_AD_KEY", "1002260");
        final BoostBarActivity activity = Robolectric.buildActivity(BoostBarActivity.class, intent).setup().get();

        idleUntil(() -> "com.example.game".equals(shadowOf(am).getBackgroundPackage()));
        String title = ((TextView) activity.findViewById(R.id.boost_bar_finish_result_title_tv)).getText().toString();
        int count = Integer.parseInt(title.replaceAll("\\D", ""));
        assertEquals(activity.getString(R.string.boost_bar_finish_result_title, String.valueOf(count)), title);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.boost_bar_finish_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.boost_bar_finish_result_ad_layout).getVisibility());
        assertEquals("Ad for 1002260",
                ((TextView) activity.findViewById(R.id.common_ad_title_textview)).getText().toString());

        activity.findViewById(R.id.boost_bar_finish_result_more_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // re-arms ButterKnife's shared click debounce
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
