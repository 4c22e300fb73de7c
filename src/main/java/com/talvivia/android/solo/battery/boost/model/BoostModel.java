package com.talvivia.android.solo.battery.boost.model;

/**
 * Boost feature model
 */
public interface BoostModel {

}
