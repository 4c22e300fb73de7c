/*
 * Screen-side interface the presenter calls to display results; each method receives a complete
 * list to show.
 */
package com.talvivia.android.solo.battery.powerprotect.view;

import com.talvivia.android.boostlibrary.model.AppProcessInfo;
import com.talvivia.android.solo.battery.dao.AppUseage;

import java.util.List;

/**
 * 电量保护主界面MVP.
 */

public interface PowerProtectView {
    void showAppEntities(List<AppUseage> appEntities);
    void showBoostApps(List<AppProcessInfo> boostApps);
}
