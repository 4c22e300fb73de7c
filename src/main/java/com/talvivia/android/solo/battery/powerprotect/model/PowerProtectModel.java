/*
 * Contract for the power-protect model: computeUsage turns running-process info into ranked usage
 * records, and toAppInfos turns usage records back into process info; both report through
 * callbacks.
 */
package com.talvivia.android.solo.battery.powerprotect.model;

import com.talvivia.android.boostlibrary.model.AppProcessInfo;
import com.talvivia.android.solo.battery.dao.AppUseage;

import java.util.List;

public interface PowerProtectModel {

  interface UsageCallback {

    void onUsageCalculated(List<AppUseage> useages);
  }

  void computeUsage(List<AppProcessInfo> appProcessInfoList, UsageCallback callback);

  interface AppInfosCallback {

    void onAppInfos(List<AppProcessInfo> appProcessInfoList);
  }

  void toAppInfos(List<AppUseage> appUseages, AppInfosCallback callback);
}
