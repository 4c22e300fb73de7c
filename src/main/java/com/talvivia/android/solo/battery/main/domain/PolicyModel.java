/*
 * Empty model contract for the policy screen; PolicyModule provides PolicyModelImpl for it.
 */
package com.talvivia.android.solo.battery.main.domain;

public interface PolicyModel {
}
