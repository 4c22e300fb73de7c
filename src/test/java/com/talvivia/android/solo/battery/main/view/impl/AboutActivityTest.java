/*
 * Tests the about screen and the policy screen under Robolectric. tap clicks a view, idles the
 * main looper and returns the next start the application recorded, so each tap is read on its own.
 * The about test checks the version text and that the page button switches links once a package
 * with the app's name is installed. It also checks that the policy row opens PolicyActivity. The
 * policy test checks the screen's text and its up arrow.
 */
package com.talvivia.android.solo.battery.main.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.widget.TextView;

import com.talvivia.android.solo.battery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static Intent tap(AboutActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs anything the click posted before the recorded start is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void showsVersionAndOpensFacebookAndPolicy() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The version line is the resource formatted with the build's version name.
        assertEquals(app.getString(R.string.feedback_app_version, "1.0"),
                ((TextView) activity.findViewById(R.id.solo_battery_version_name)).getText().toString());

        // With no such app installed, the button opens the web page.
        assertEquals("https://www.facebook.com/YOUR_FACEBOOK_PAGE_ID", tap(activity, R.id.about_facebook).getDataString());
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // After a package of this name is installed, the same button opens the page through the
        // app's own scheme.
        shadowOf(app.getPackageManager()).installPackage(facebook);
        assertEquals("fb://page/YOUR_FACEBOOK_PAGE_ID", tap(activity, R.id.about_facebook).getDataString());

        Intent policy = tap(activity, R.id.about_privacy_policy);
        assertEquals(PolicyActivity.class.getName(), policy.getComponent().getClassName());
    }

    @Test
    public void policyShowsTextUnderUpArrow() {
        PolicyActivity activity = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        assertEquals(app.getString(R.string.policy_content),
                ((TextView) activity.findViewById(R.id.policy_text)).getText().toString());
        // Tested as one bit of the display options, since other bits may be set.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }
}
