/*
 * View contract that the details presenter calls to display the loaded list of battery detail
 * items.
 */
package com.talvivia.android.solo.battery.main.view;

import com.talvivia.android.solo.battery.main.model.BatteryDetailItem;

import java.util.List;

public interface BatteryDetailsView {
    void showBatteryDetails(List<BatteryDetailItem> details);
}
