/*
 * Writes files under the emulated external storage, opens the deep-scan screen from the main
 * screen's entry, and checks the junk-size text after the scan. openAndScan polls the main looper
 * until the text leaves its scanning placeholder. It sleeps between rounds so work the looper
 * doesn't drive has time to post its result. One test expects only files in app cache folders and
 * leftover .tmp and .LOG files to be counted. The other finds nothing, then checks that the two
 * buttons open view intents.
 */
package com.talvivia.android.solo.battery.deepscan.view.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.talvivia.android.solo.battery.R;
import com.talvivia.android.solo.battery.StartApp;
import com.talvivia.android.solo.battery.main.view.impl.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class DeepScanActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void boot() throws Exception {
        StartApp.boot(app);
    }

    /** Opens the screen from the main screen and waits for the scan to replace the placeholder. */
    private DeepScanActivity openAndScan() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The click only records the intent. Building the screen from it carries over any extras
        // the main screen adds.
        main.findViewById(R.id.main_deep_scan).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        DeepScanActivity activity = Robolectric.buildActivity(DeepScanActivity.class, next).setup().get();
        // The placeholder that the loop compares against, formatted with "...".
        String scanning = app.getString(R.string.power_protect_scanning, "...");
        TextView size = activity.mJunkSizeView;
        // At most 500 rounds of 10 ms, about five seconds. If the text never changes, the asserts
        // that follow fail on the placeholder.
        for (int i = 0; i < 500 && size.getText().toString().equals(scanning); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static void file(File dir, String path, long length) throws Exception {
        File f = new File(dir, path);
        // mkdirs' result is ignored, so a folder that already exists is fine.
        f.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(f, "rw")) {
            // setLength gives the file exactly that many bytes without a write loop, which is all
            // a size count needs.
            out.setLength(length);
        }
    }

    @Test
    public void junkInCacheFoldersAndLeftoverFilesIsCountedAndShown() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        file(root, "Android/data/com.example.one/cache/images/a.bin", 12_800_000);
        file(root, "Android/data/com.example.two/cache/b.bin", 96_984);
        file(root, "Download/old.tmp", 300);
        file(root, "logs/app.LOG", 200);
        // Not junk: app files outside cache and ordinary user files.
        file(root, "Android/data/com.example.one/files/keep.bin", 5_000_000);
        file(root, "Download/photo.jpg", 7_000_000);

        // Counted: 12,800,000 + 96,984 + 300 + 200 = 12,897,484 bytes. With 1,048,576 bytes to the
        // MB, that is about 12.30.
        DeepScanActivity activity = openAndScan();

        // 12,897,484 bytes = 12.3 MB
        assertEquals(app.getString(R.string.deep_scan_clean_junk_size, "12.3 MB"),
                activity.mJunkSizeView.getText().toString());
    }

    @Test
    public void nothingFoundShowsTheErrorAndButtonsOpenTheirPages() throws Exception {
        // An ordinary file outside any cache folder, and neither .tmp nor .LOG, so nothing counts.
        file(Environment.getExternalStorageDirectory(), "Music/song.mp3", 4_000_000);

        DeepScanActivity activity = openAndScan();

        assertEquals(app.getString(R.string.deep_scan_clean_junk_size_error),
                activity.mJunkSizeView.getText().toString());
        activity.findViewById(R.id.deep_scan_jump_solo_security_btn).performClick();
        Intent security = shadowOf(app).getNextStartedActivity();
        // Each button must start a view intent whose data is its link.
        assertEquals(Intent.ACTION_VIEW, security.getAction());
        assertEquals("https://app.appsflyer.com/com.example.shieldapp?pid=powerapp", security.getDataString());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        activity.findViewById(R.id.deep_scan_jump_solo_cleaner_btn).performClick();
        assertEquals("https://app.appsflyer.com/com.example.sweepapp?pid=powerapp",
                shadowOf(app).getNextStartedActivity().getDataString());
    }
}
