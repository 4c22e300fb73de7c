/*
 * View contract that receives the current on or off save state to display.
 */
package com.talvivia.android.solo.battery.main.view;

public interface BatterySaveView {
    void showSaveState(boolean enabled);
}
