/*
 * Last step of the detail load. It receives the list built by ToDetailListFunc on the main thread
 * and hands it to the callback. The list is cast back from Object because the chain is typed
 * Object.
 */
package com.talvivia.android.solo.battery.main.domain.impl;

import com.talvivia.android.solo.battery.main.model.BatteryDetailItem;

import java.util.List;

import rx.functions.Action1;

final class ShowDetailsAction implements Action1<Object> {
    private final DetailLoaderImpl.Callback listener;

    private ShowDetailsAction(DetailLoaderImpl.Callback listener) {
        this.listener = listener;
    }

    public static Action1<Object> create(DetailLoaderImpl.Callback listener) {
        return new ShowDetailsAction(listener);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void call(Object object) {
        listener.onLoaded((List<BatteryDetailItem>) object);
    }
}
