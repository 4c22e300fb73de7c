/*
 * Deep-scan presenter type that adds nothing to MvpView and fixes its type argument to Object.
 */
package com.talvivia.android.solo.battery.deepscan.presenter;

import com.talvivia.android.solo.battery.common.base.mvp.MvpView;

public interface DeepScanPresenter extends MvpView<Object> {
}
