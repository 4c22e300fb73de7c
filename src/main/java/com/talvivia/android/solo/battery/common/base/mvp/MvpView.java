/*
 * Lifecycle contract binding an object to a view of type V, implemented by BasePresenter.
 */
package com.talvivia.android.solo.battery.common.base.mvp;

public interface MvpView<V> {

    void attachView(V v);

    void setProgressVisible(boolean visible);

    void onStart();

    void detachView();

    void onStop();

    void onDestroy();
}
