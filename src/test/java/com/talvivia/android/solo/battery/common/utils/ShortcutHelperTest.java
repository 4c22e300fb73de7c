package com.talvivia.android.solo.battery.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.talvivia.android.solo.battery.R;
import com.talvivia.android.solo.battery.boost.view.impl.BoostBarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShortcutHelperTest {

    /** The launcher's favorites table: rows of title and intent URI. */
    public static class LauncherProvider extends ContentProvider {
        static final List<String[]> favorites = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : favorites) {
                if (row[0].equals(args[0]) && (args.length < 2 || row[1].equals(args[1]))) {
                    cursor.addRow(Arrays.copyOf(row, projection.length));
                }
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void addsBoostShortcutOnlyWhenLauncherLacksIt() {
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo provider = new ProviderInfo();
        provider.authority = "test.launcher.settings";
        provider.packageName = "test.launcher";
        provider.name = LauncherProvider.class.getName();
        provider.readPermission = "com.android.launcher.permission.READ_SETTINGS";
        PackageInfo launcher = new PackageInfo();
        launcher.packageName = "test.launcher";
        launcher.applicationInfo = new ApplicationInfo();
        launcher.applicationInfo.packageName = "test.launcher";
        launcher.providers = new ProviderInfo[]{provider};
        shadowOf(app.getPackageManager()).installPackage(launcher);
        Robolectric.setupContentProvider(LauncherProvider.class, "test.launcher.settings");
        LauncherProvider.favorites.clear();
        shadowOf(app).clearBroadcastIntents();

        ShortcutHelper.addBoostShortcut(app, true);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        Intent shortcut = sent.get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        assertEquals(app.getString(R.string.common_boost), shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent target = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(BoostBarActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("10", target.getStringExtra(BoostBarActivity.OPEN_CHANNEL_KEY));
        assertEquals(app.getString(R.string.common_shortcut_success), ShadowToast.getTextOfLatestToast());

        // The launcher now lists it under the same title and intent: no second broadcast.
        LauncherProvider.favorites.add(new String[]{
                shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME), target.toUri(0)});
        shadowOf(app).clearBroadcastIntents();
        ShortcutHelper.addBoostShortcut(app, true);
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
        assertEquals(app.getString(R.string.common_shortcut_exist), ShadowToast.getTextOfLatestToast());
    }
}
