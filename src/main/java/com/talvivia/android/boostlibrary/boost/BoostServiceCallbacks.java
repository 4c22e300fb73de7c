/*
 * Holds the callback interface through which BoostService reports its kills.
 */
package com.talvivia.android.boostlibrary.boost;

import com.talvivia.android.boostlibrary.model.BoostItemInfo;

public class BoostServiceCallbacks {

    /**
     * Kill callbacks of BoostService.killProcesses and boostApps, all on the main thread: one
     * call per killed app, then the end.
     */
    public interface BoostServiceCallback {
        void onBoostItemUpdated(BoostItemInfo item);

        void onBoostComplete();
    }
}
