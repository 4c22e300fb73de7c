/*
 * Reads the uid of a process from the kernel's per-process status text. getUid opens
 * /proc/<pid>/status, scans for the "Uid:" line and parses its first number, which is the real
 * uid. A missing file, a line that does not parse, or no such line all give -1. The single shared
 * instance holds no state.
 */
package com.talvivia.android.library.powerlibrary.process;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Finds the uid of a process from the "Uid:" line of /proc/&lt;pid&gt;/status; -1 when it cannot be
 * read.
 */
public class UidResolver {
    private static final UidResolver INSTANCE = new UidResolver();

    public static UidResolver getInstance() {
        return INSTANCE;
    }

    public int getUid(int pid) {
        BufferedReader reader = null;
        try {
            // FileReader throws FileNotFoundException, which is an IOException, when the process
            // has exited, so a dead pid falls to the catch and gives -1.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/status"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("Uid:")) {
                    // A line such as "Uid:\t10123\t10123\t10123\t10123" becomes "10123\t10123..."
                    // after the prefix and trim, and the first whitespace-separated field, 10123,
                    // is returned.
                    return Integer.parseInt(line.substring(4).trim().split("\\s+")[0]);
                }
            }
        } catch (IOException | NumberFormatException e) {
            return -1;
        } finally {
            // The finally block runs on every return, including the one inside the loop, so the
            // reader is closed whether a uid was found or not.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return -1;
    }
}
