/*
 * Model type for the deep-scan screen; it declares no methods, so any class may implement it.
 */
package com.talvivia.android.solo.battery.deepscan.model;

public interface DeepScanModel {
}
