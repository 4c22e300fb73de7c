package com.talvivia.android.solo.battery.common.base.loader;

import android.content.Context;
import android.support.v4.content.Loader;

import com.talvivia.android.solo.battery.common.base.mvp.MvpView;

/**
 * 创建保持配置变化的Loader
 */
public final class DataLoader<T extends MvpView> extends Loader<T> {
    /**
     * Supplies the presenter; it is called again only after the held one has been cleared.
     */
    private final PresenterProvider<T> factory;
    private T data;

    public DataLoader(Context context, PresenterProvider<T> factory) {
        super(context);
        this.factory = factory;
    }

    @Override
    protected void onStartLoading() {
        // Reusing the held instance means a restarted loader hands back the same presenter instead
        // of building a new one.
        if (data != null) {
            // if we already own a Presenter instance, simply deliver it.
            deliverResult(data);
        } else {
            // Otherwise, we're going to have to load it.
            forceLoad();
        }
    }

    /**
     * Must create a Presenter instance, the Presenter can be independent of the View lifecycle
     */
    @Override
    protected void onForceLoad() {
        // Creation runs on the calling thread and is delivered at once, with no background work.
        data = factory.create();
        deliverResult(data);
    }

    @Override
    protected void onReset() {
        // Release the held presenter.
        if (data != null) {
            data.onDestroy();
            // Clearing the field makes the next start build a fresh presenter through the factory.
            data = null;
        }
    }
}
