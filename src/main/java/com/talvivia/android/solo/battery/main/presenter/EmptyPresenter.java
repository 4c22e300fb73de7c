/*
 * Presenter contract with no members beyond MvpView, paired with an Object view.
 */
package com.talvivia.android.solo.battery.main.presenter;

import com.talvivia.android.solo.battery.common.base.mvp.MvpView;

public interface EmptyPresenter extends MvpView<Object> {
}
