/*
 * Empty PolicyModel implementation with an @Inject constructor; PolicyModule still creates it
 * directly with new.
 */
package com.talvivia.android.solo.battery.main.domain.impl;

import com.talvivia.android.solo.battery.main.domain.PolicyModel;

import javax.inject.Inject;

public final class PolicyModelImpl implements PolicyModel {

    @Inject
    public PolicyModelImpl() {
    }

}
