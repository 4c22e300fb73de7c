/*
 * Empty Feature implementation that Dagger can build through its @Inject constructor.
 */
package com.talvivia.android.solo.battery.main.domain.impl;

import com.talvivia.android.solo.battery.main.domain.Feature;

import javax.inject.Inject;

public final class FeatureImpl implements Feature {

    @Inject
    public FeatureImpl() {
    }
}
