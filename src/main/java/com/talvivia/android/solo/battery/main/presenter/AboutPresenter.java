/*
 * Presenter contract for the about screen, typed to an Object view with no calls of its own.
 */
package com.talvivia.android.solo.battery.main.presenter;

import com.talvivia.android.solo.battery.common.base.mvp.MvpView;

public interface AboutPresenter extends MvpView<Object> {
}
