/*
 * Presenter for the about screen that holds an injected Feature and passes progress visibility
 * straight to BasePresenter, so all of its behaviour comes from the base class.
 */
package com.talvivia.android.solo.battery.main.presenter.impl;

import com.talvivia.android.solo.battery.common.base.mvp.impl.BasePresenter;
import com.talvivia.android.solo.battery.main.domain.Feature;
import com.talvivia.android.solo.battery.main.presenter.AboutPresenter;

import javax.inject.Inject;

public class AboutPresenterImpl extends BasePresenter<Object> implements AboutPresenter {
    private final Feature mModel;

    @Inject
    public AboutPresenterImpl(Feature model) {
        mModel = model;
    }

    /**
     * Overridden only to delegate, so progress handling is exactly the base class's.
     */
    @Override
    public void setProgressVisible(boolean visible) {
        super.setProgressVisible(visible);
    }
}
