/*
 * Presenter contract for the battery details screen, typed to BatteryDetailsView so the presenter
 * can push loaded detail items back.
 */
package com.talvivia.android.solo.battery.main.presenter;

import com.talvivia.android.solo.battery.common.base.mvp.MvpView;
import com.talvivia.android.solo.battery.main.view.BatteryDetailsView;

public interface BatteryDetailsPresenter extends MvpView<BatteryDetailsView> {
}
