/*
 * Contract for the power-protect presenter: callers pass in usage records or process infos to be
 * turned into view data, and store a threshold setting.
 */
package com.talvivia.android.solo.battery.powerprotect.presenter;

import com.talvivia.android.boostlibrary.model.AppProcessInfo;
import com.talvivia.android.solo.battery.common.base.mvp.MvpView;
import com.talvivia.android.solo.battery.dao.AppUseage;
import com.talvivia.android.solo.battery.powerprotect.view.PowerProtectView;

import java.util.List;

public interface PowerProtectPresenter extends MvpView<PowerProtectView> {
    void queryAppEntities(List<AppUseage> applist);

    void queryBoostApps(List<AppProcessInfo> appProcessInfos);

    void saveThreshold(int threshold);
}
