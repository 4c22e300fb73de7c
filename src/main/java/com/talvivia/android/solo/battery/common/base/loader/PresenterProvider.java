/*
 * Factory that DataLoader calls to build a presenter when it holds none.
 */
package com.talvivia.android.solo.battery.common.base.loader;

import com.talvivia.android.solo.battery.common.base.mvp.MvpView;

public interface PresenterProvider<T extends MvpView> {
    T create();
}
