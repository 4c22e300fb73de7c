package com.talvivia.android.solo.battery.common.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.talvivia.android.solo.battery.SoloBatteryApplication;
import com.talvivia.android.solo.battery.common.base.di.AppComponent;
import com.talvivia.android.solo.battery.common.utils.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    @Test
    public void defaultsAndKeysPersistAcrossInstances() {
        SoloBatteryApplication app = (SoloBatteryApplication) SoloBatteryApplication.getInstance();
        AppComponent component = app.getAppComponent();
        AppSettings settings = component.provideUtils();
        assertSame(settings, component.provideUtils());

        assertTrue(settings.isEnabled());
        assertTrue(settings.isNotificationEnabled());
        assertEquals(-1L, settings.getTimestamp());
        assertEquals(0, settings.getCount());
        assertEquals(0, settings.getLevel());
        // App start has added the boost shortcut once and marked it.
        assertTrue(settings.isShown());

        settings.setEnabled(false);
        long now = System.currentTimeMillis();
        settings.setTimestamp(now);
        settings.setCount(12);
        settings.setLevel(45);

        // A second preference object over the same module reads what the first wrote, key by key.
        AppSettings reread = new AppSettings(new SettingsPreference(app));
        assertFalse(reread.isEnabled());
        assertTrue(reread.isNotificationEnabled());
        assertEquals(now, reread.getTimestamp());
        assertEquals(12, reread.getCount());
        assertEquals(45, reread.getLevel());

        reread.setNotificationEnabled(false);
        assertFalse(settings.isNotificationEnabled());
        assertFalse(settings.isEnabled());
    }
}
