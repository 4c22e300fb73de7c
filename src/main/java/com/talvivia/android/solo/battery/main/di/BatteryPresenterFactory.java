/*
 * Package-private PresenterProvider for the battery details screen. BatteryDetailsModule reaches
 * it through the static create(DetailLoader) because the constructor is private.
 */
package com.talvivia.android.solo.battery.main.di;

import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.main.domain.DetailLoader;
import com.talvivia.android.solo.battery.main.presenter.BatteryDetailsPresenter;
import com.talvivia.android.solo.battery.main.presenter.impl.BatteryDetailsPresenterImpl;

/**
 * PresenterProvider holding one DetailLoader. Each create call returns a new
 * BatteryDetailsPresenterImpl sharing that loader, and only create builds instances.
 */
final class BatteryPresenterFactory implements PresenterProvider<BatteryDetailsPresenter> {
    /**
     * Fixed at construction and never reassigned. No null check is made here.
     */
    private final DetailLoader detailLoader;

    private BatteryPresenterFactory(DetailLoader detailLoader) {
        this.detailLoader = detailLoader;
    }

    public static BatteryPresenterFactory create(DetailLoader detailLoader) {
        return new BatteryPresenterFactory(detailLoader);
    }

    /**
     * The instance create takes no argument and builds a presenter, while the static create takes
     * a loader and builds a provider.
     */
    @Override
    public BatteryDetailsPresenter create() {
        return new BatteryDetailsPresenterImpl(detailLoader);
    }
}
