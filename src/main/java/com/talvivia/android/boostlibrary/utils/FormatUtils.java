/*
 * Turns a byte count into a short readable size.
 */
package com.talvivia.android.boostlibrary.utils;

import java.util.Locale;

public class FormatUtils {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * Bytes in 1024 steps with one decimal, e.g. 12897484 gives "12.3 MB"; under 1 KB whole bytes.
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " " + UNITS[0];
        }
        double size = bytes;
        int unit = 0;
        // The unit cap keeps the index in range: 2^50 bytes gives "1024.0 TB".
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", size, UNITS[unit]);
    }
}
