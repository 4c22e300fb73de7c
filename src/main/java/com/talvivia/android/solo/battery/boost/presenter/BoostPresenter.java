/*
 * Presenter contract for the boost screen: it records when a boost ran and how many minutes it
 * saved.
 */
package com.talvivia.android.solo.battery.boost.presenter;

import com.talvivia.android.solo.battery.common.base.mvp.MvpView;

public interface BoostPresenter extends MvpView<Object> {

    void saveBoostTime(long currentTimeMillis);

    void saveBoostCount(int timeSavedMinutes);
}
