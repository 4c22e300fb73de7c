/*
 * Holds the listener interface through which BoostService.scanProcesses reports a scan.
 */
package com.talvivia.android.boostlibrary.process;

import com.talvivia.android.boostlibrary.model.AppProcessInfo;

import java.util.List;

public class ProcessKiller {

    /**
     * Scan callbacks of BoostService.scanProcesses, all on the main thread: start, one progress
     * call per package found, then the list found.
     */
    public interface ProcessKillListener {
        void onBoostStart();

        /**
         * progress runs from 1 up to total.
         */
        void onBoostProgress(int progress, int total, String packageName);

        void onBoostFinished(List<AppProcessInfo> apps);
    }
}
