/*
 * Empty model contract for the main screen; MainModule provides MainModelImpl for it.
 */
package com.talvivia.android.solo.battery.main.domain;

public interface MainModel {
}
