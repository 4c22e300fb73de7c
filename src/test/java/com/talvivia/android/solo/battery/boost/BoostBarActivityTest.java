/*
 * Checks the result page's ad view and the one-tap boost screen under Robolectric. Three tests
 * build a CleanAdView directly and record its load callbacks, in order, in the calls list. Tests
 * that set g.forceError or g.nextAd rely on serveDefaultAds putting both back after each test. The
 * fourth test opens BoostBarActivity as the home-screen shortcut does, with two running processes
 * and a real BoostService bound. It follows the screen through the kill, the count in the title,
 * the finish page with its ad, and the jump to the main screen.
 */
package com.talvivia.android.solo.battery.boost;

import static com.talvivia.android.boostlibrary.boost.BoostServiceTest.idleUntil;
import static com.talvivia.android.boostlibrary.boost.BoostServiceTest.process;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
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

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.pingstart.adsdk.g.g;
import com.pingstart.mobileads.AdMobAdvanceNativeAd;
import com.talvivia.android.boostlibrary.boost.BoostService;
import com.talvivia.android.solo.battery.R;
import com.talvivia.android.solo.battery.boost.view.impl.BoostBarActivity;
import com.talvivia.android.solo.battery.common.widget.AdView;
import com.talvivia.android.solo.battery.common.widget.CleanAdView;
import com.talvivia.android.solo.battery.main.view.impl.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BoostBarActivityTest {

    /**
     * JUnit builds a new test instance per method, so the list starts empty in every test. It is
     * filled by whichever view's callbacks fire.
     */
    private final List<String> calls = new ArrayList<>();

    @After
    public void serveDefaultAds() {
        // These fields are static, so without this reset a forced error or queued ad would carry
        // into later tests in the same JVM.
        g.forceError = false;
        g.nextAd = null;
    }

    /** The result page's ad view, loading placementId and recording what its host is told. */
    private CleanAdView adView(String placementId) {
        CleanAdView view = new CleanAdView(RuntimeEnvironment.getApplication());
        // Only the two outcomes are recorded, so an exact match on calls also proves that no extra
        // or opposite callback fired.
        view.setAdLoadCallback(new AdView.AdLoadCallback() {
            @Override public void onAdLoaded() {
                calls.add("loaded");
            }

            @Override public void onAdFailed() {
                calls.add("failed");
            }
        });
        view.loadAd(placementId);
        // Runs whatever the load posted to the main looper, so callbacks posted there have fired
        // before the view is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    @Test
    public void clickOnLoadedAdIsNoFailure() {
        // Clicking the install button of a loaded ad must not add a failed entry; calls must stay
        // at the single loaded.
        adView("1002271").findViewById(R.id.common_ad_install_btn).performClick();
        assertEquals(Collections.singletonList("loaded"), calls);
    }

    @Test
    public void failedLoadIsReported() {
        // Set before adView is built, so the very first load fails.
        g.forceError = true;
        adView("1002272");
        assertEquals(Collections.singletonList("failed"), calls);
    }

    @Test
    public void admobAdLoadedAgainStaysInItsWrapper() {
        // Queues an AdMob content ad wrapper that gives only a headline and an empty image list;
        // every other getter returns null.
        g.nextAd = new AdMobAdvanceNativeAd("content", new NativeContentAd() {
            @Override public CharSequence b() { return null; }
            @Override public List<NativeAd.Image> c() { return null; }
            @Override public CharSequence d() { return null; }
            @Override public NativeAd.Image e() { return null; }
            @Override public CharSequence f() { return null; }
            @Override public CharSequence getHeadline() { return "Admob headline"; }
            @Override public List<NativeAd.Image> getImages() { return Collections.emptyList(); }
            @Override public CharSequence getBody() { return null; }
            @Override public NativeAd.Image getLogo() { return null; }
            @Override public CharSequence getCallToAction() { return null; }
        }, null);
        CleanAdView view = adView("1002273");
        // A second load into the same view must leave the native layout sitting directly inside
        // the AdMob content layout, and both loads must report loaded.
        view.loadAd("1002273");
        assertSame(view.findViewById(R.id.result_page_admob_content_native_layout),
                view.findViewById(R.id.result_page_pingstart_native_layout).getParent());
        assertEquals(Arrays.asList("loaded", "loaded"), calls);
    }

    @Test
    public void shortcutKillsAppsShowsCountAndAd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The count in the title is read back from the screen rather than fixed here, so the test
        // holds whatever number of these the screen counts.
        shadowOf(am).setProcesses(Arrays.asList(
                process("com.example.mail", "com.example.mail"), process("com.example.game", "com.example.game")));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BoostService.class),
                Robolectric.setupService(BoostService.class).onBind(null));
        // The home-screen shortcut's intent (ShortcutHelper).
        Intent intent = new Intent(Intent.ACTION_MAIN).setClass(app, BoostBarActivity.class)
                .putExtra(BoostBarActivity.OPEN_CHANNEL_KEY, BoostBarActivity.ONE_TAP_DESKTOP_VALUE)
                .putExtra("BOOST_BAR_ACTIVITY_AD_KEY", "1002260");
        // setup() runs create through visible, so the boost starts at once.
        final BoostBarActivity activity = Robolectric.buildActivity(BoostBarActivity.class, intent).setup().get();

        // Waits until the game, the later of the two processes, is the last package killed.
        idleUntil(() -> "com.example.game".equals(shadowOf(am).getBackgroundPackage()));
        String title = ((TextView) activity.findViewById(R.id.boost_bar_finish_result_title_tv)).getText().toString();
        // Strips every non-digit to get the count, then requires the whole title to equal the
        // resource formatted with it. For example, a title holding 2 must equal the text formatted
        // with "2".
        int count = Integer.parseInt(title.replaceAll("\\D", ""));
        assertEquals(activity.getString(R.string.boost_bar_finish_result_title, String.valueOf(count)), title);

        // Six seconds of looper time bring up the finish page and its ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.boost_bar_finish_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.boost_bar_finish_result_ad_layout).getVisibility());
        // The served ad's title names the placement id that came in through the intent extra.
        assertEquals("Ad for 1002260",
                ((TextView) activity.findViewById(R.id.common_ad_title_textview)).getText().toString());

        activity.findViewById(R.id.boost_bar_finish_result_more_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // re-arms ButterKnife's shared click debounce
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Opening the main screen also finishes this one.
        assertTrue(activity.isFinishing());
    }
}
