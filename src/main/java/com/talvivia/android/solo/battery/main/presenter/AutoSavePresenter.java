/*
 * Presenter contract that adds one integer setting read to MvpView, with an Object view.
 */
package com.talvivia.android.solo.battery.main.presenter;

import com.talvivia.android.solo.battery.common.base.mvp.MvpView;

public interface AutoSavePresenter extends MvpView<Object> {
    int getSetting();
}
