/*
 * Empty MainModel implementation with an @Inject constructor; MainModule still creates it directly
 * with new.
 */
package com.talvivia.android.solo.battery.main.domain.impl;

import com.talvivia.android.solo.battery.main.domain.MainModel;

import javax.inject.Inject;

public final class MainModelImpl implements MainModel {

    @Inject
    public MainModelImpl() {
    }

}
