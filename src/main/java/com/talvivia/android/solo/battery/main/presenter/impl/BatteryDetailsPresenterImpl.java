/*
 * Loads battery detail items when progress is shown and hands them to the attached view. Showing
 * progress calls DetailLoader.loadDetails with this presenter as the callback. onLoaded then
 * forwards the list to BatteryDetailsView if a view is still attached.
 */
package com.talvivia.android.solo.battery.main.presenter.impl;

import com.talvivia.android.solo.battery.common.base.mvp.impl.BasePresenter;
import com.talvivia.android.solo.battery.main.domain.DetailLoader;
import com.talvivia.android.solo.battery.main.domain.impl.DetailLoaderImpl;
import com.talvivia.android.solo.battery.main.model.BatteryDetailItem;
import com.talvivia.android.solo.battery.main.presenter.BatteryDetailsPresenter;
import com.talvivia.android.solo.battery.main.view.BatteryDetailsView;

import java.util.List;

public class BatteryDetailsPresenterImpl extends BasePresenter<BatteryDetailsView>
        implements DetailLoaderImpl.Callback, BatteryDetailsPresenter {
    private DetailLoader mModel;

    public BatteryDetailsPresenterImpl(DetailLoader model) {
        mModel = model;
    }

    @Override
    public void setProgressVisible(boolean visible) {
        super.setProgressVisible(visible);
        // A load starts only when visible is true; hiding progress neither starts nor cancels
        // anything here.
        if (visible) {
            mModel.loadDetails(this);
        }
    }

    @Override
    public void onLoaded(List<BatteryDetailItem> details) {
        // A load can finish after the view detaches, and this check drops the result in that case.
        if (view != null) {
            view.showBatteryDetails(details);
        }
    }
}
