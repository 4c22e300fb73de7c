/*
 * Presenter contract that lets a BatterySaveView switch saving on or off and read one integer
 * setting value.
 */
package com.talvivia.android.solo.battery.main.presenter;

import com.talvivia.android.solo.battery.common.base.mvp.MvpView;
import com.talvivia.android.solo.battery.main.view.BatterySaveView;

public interface BatterySavePresenter extends MvpView<BatterySaveView> {
    void setSaveEnabled(boolean enabled);

    int getSetting();
}
