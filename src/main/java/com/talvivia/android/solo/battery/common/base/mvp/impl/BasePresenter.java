/*
 * Base for presenters: stores the attached view and leaves every other lifecycle hook empty for
 * subclasses to override.
 */
package com.talvivia.android.solo.battery.common.base.mvp.impl;

import com.talvivia.android.solo.battery.common.base.mvp.MvpView;

public abstract class BasePresenter<V> implements MvpView<V> {

    protected V view;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void setProgressVisible(boolean visible) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void detachView() {
        // view is null before attachView and after this call, so subclass code reached then sees
        // null.
        this.view = null;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
