/*
 * Marker interface with no members; FeatureImpl is its injectable implementation.
 */
package com.talvivia.android.solo.battery.main.domain;

public interface Feature {

}
