package com.talvivia.android.solo.battery.boost.model.impl;

import com.talvivia.android.solo.battery.boost.model.BoostModel;

import javax.inject.Inject;

/**
 * Implementation of the boost feature model
 */
public final class BoostModelImpl implements BoostModel {

    /**
     * Has no state. BoostModule creates it directly with new.
     */
    @Inject
    public BoostModelImpl() {
    }
}
