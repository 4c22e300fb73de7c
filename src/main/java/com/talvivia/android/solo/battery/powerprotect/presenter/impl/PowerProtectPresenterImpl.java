/*
 * Presenter that forwards each list query to the injected model with itself as the callback, then
 * pushes the model's results to the attached view. Results come back through the two callback
 * methods rather than as return values, and the view gets them only if it is still attached. The
 * threshold goes straight to the settings model.
 */
package com.talvivia.android.solo.battery.powerprotect.presenter.impl;

import com.talvivia.android.boostlibrary.model.AppProcessInfo;
import com.talvivia.android.solo.battery.common.base.mvp.impl.BasePresenter;
import com.talvivia.android.solo.battery.dao.AppUseage;
import com.talvivia.android.solo.battery.powerprotect.model.PowerProtectModel;
import com.talvivia.android.solo.battery.powerprotect.presenter.PowerProtectPresenter;
import com.talvivia.android.solo.battery.powerprotect.view.PowerProtectView;
import com.talvivia.android.solo.battery.settings.model.SettingsModel;

import java.util.List;

import javax.inject.Inject;

public class PowerProtectPresenterImpl extends BasePresenter<PowerProtectView>
        implements PowerProtectModel.AppInfosCallback, PowerProtectModel.UsageCallback, PowerProtectPresenter {
    private final PowerProtectModel interactor;
    private final SettingsModel settings;

    @Inject
    public PowerProtectPresenterImpl(PowerProtectModel interactor, SettingsModel settings) {
        this.interactor = interactor;
        this.settings = settings;
    }

    @Override public void setProgressVisible(boolean progressVisible) {
        super.setProgressVisible(progressVisible);
    }

    @Override public void queryAppEntities(List<AppUseage> appEntities) {
        // Passes this presenter as the callback, so the result arrives later through one of its
        // callback methods, not here.
        interactor.toAppInfos(appEntities, this);
    }

    @Override public void onUsageCalculated(List<AppUseage> appEntities) {
        // A null view means none is attached, so the result is dropped rather than cached.
        if (view != null) {
            view.showAppEntities(appEntities);
        }
    }

    @Override public void queryBoostApps(List<AppProcessInfo> boostApps) {
        interactor.computeUsage(boostApps, this);
    }

    /**
     * Stored as the last deep save time, passed through unchanged without any range check.
     */
    @Override public void saveThreshold(int threshold) {
        settings.setLastDeepSaveTime(threshold);
    }

    @Override public void onAppInfos(List<AppProcessInfo> appProcessInfos) {
        if (view != null) {
            view.showBoostApps(appProcessInfos);
        }
    }

}
