/*
 * Presenter with no behaviour of its own; it holds an injected PolicyModel and relies on
 * BasePresenter for everything else.
 */
package com.talvivia.android.solo.battery.main.presenter.impl;

import com.talvivia.android.solo.battery.common.base.mvp.impl.BasePresenter;
import com.talvivia.android.solo.battery.main.domain.PolicyModel;
import com.talvivia.android.solo.battery.main.presenter.EmptyPresenter;

import javax.inject.Inject;

public final class EmptyPresenterImpl extends BasePresenter<Object> implements EmptyPresenter {
    private final PolicyModel mModel;

    @Inject
    public EmptyPresenterImpl(PolicyModel model) {
        mModel = model;
    }
}
