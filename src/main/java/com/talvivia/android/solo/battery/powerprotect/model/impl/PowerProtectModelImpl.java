/*
 * Ranks running apps by usage share and records which ones were acted on. computeUsage loads or
 * creates one AppUseage per package, keeps those not boosted in the last 30 minutes, weights them
 * by usage count on Android N and later or by getPower() before N, and passes the sorted list to
 * the callback. toAppInfos turns blocked records into checked AppProcessInfo entries and saves
 * their boost time. Both callbacks run on the calling thread.
 */
package com.talvivia.android.solo.battery.powerprotect.model.impl;

import android.os.Build;
import android.text.TextUtils;

import com.talvivia.android.solo.battery.common.utils.AppSettings;
import com.talvivia.android.solo.battery.common.utils.BatteryUtils;
import com.talvivia.android.solo.battery.dao.AppUseage;
import com.talvivia.android.solo.battery.dao.AppUseageComparator;
import com.talvivia.android.solo.battery.dao.AppUseageDao;
import com.talvivia.android.solo.battery.dao.DatabaseManager;
import com.talvivia.android.solo.battery.powerprotect.model.PowerProtectModel;
import com.talvivia.android.boostlibrary.model.AppProcessInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class PowerProtectModelImpl implements PowerProtectModel {

  @Inject
  public PowerProtectModelImpl(AppSettings utils) {
  }

  @Override
  public void computeUsage(List<AppProcessInfo> appProcessInfoList, UsageCallback callback) {
    AppUseageDao dao = DatabaseManager.getInstance().getDaoSession().getAppUseageDao();
    List<AppUseage> useages = new ArrayList<AppUseage>();
    for (AppProcessInfo info : appProcessInfoList) {
      // Only the first stored row for the package is used.
      List<AppUseage> list = dao.queryBuilder().where(AppUseageDao.Properties.packageName.eq(info.getPackageName())).list();
      AppUseage useage;
      if (list != null && list.size() > 0) {
        useage = list.get(0);
        // A stored row's count is refreshed only on N and later, where ranking uses count; below N
        // the stored count is kept because ranking uses getPower().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          useage.count = info.getUsageCount();
        }
      } else {
        // New rows are not saved here; their lastBoostTime of -1 is read below as never boosted.
        useage = new AppUseage();
        useage.setId(null);
        useage.count = info.getUsageCount();
        useage.setPackageName(info.getPackageName());
        useage.setBlock(false);
        useage.setType(1);
        useage.setLastBoostTime(-1);
      }

      boolean needChange;
      // A record is kept if it was never boosted or its last boost is at least 1,800,000 ms (30
      // minutes) old; a record boosted 10 minutes ago is dropped.
      if (useage.getLastBoostTime() == -1) needChange = true;
      else {
        needChange = System.currentTimeMillis() - useage.getLastBoostTime() >= 30 * 60 * 1000;
      }
      if (needChange) {
        useages.add(useage);
      }
    }

    List<AppUseage> ranked;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      ranked = allocateByUsage(useages);
    } else {
      ranked = allocateByDuration(useages);
    }
    callback.onUsageCalculated(ranked);
  }

  /**
   * Same steps as allocateByUsage, but each weight is the app's share of the summed getPower()
   * values.
   */
  private List<AppUseage> allocateByDuration(List<AppUseage> useages) {
    List<AppUseage> copy = new ArrayList<AppUseage>();
    long totalUseDuration = 0;
    for (AppUseage useage : useages) {
      totalUseDuration += useage.getPower();
    }
    int rankScale = BatteryUtils.randomSumOfFives(useages.size());
    for (AppUseage useage : useages) {
      float appWeight = useage.getPower() * 100.0F / totalUseDuration;
      useage.weight = appWeight;

      int rank = (int) (appWeight * rankScale / 100.0);

      useage.rank = rank;
      if (appWeight < 1) {
        // 权重不小于1时才加入结果列表
        continue;
      }

      if (appWeight >= 1) {
        if (rank < 1) useage.rank = 1;
      }
      appWeight = (float) (appWeight * 0.1);
      useage.weight = appWeight;
      copy.add(useage);
    }

    Collections.sort(copy, new AppUseageComparator());
    return copy;
  }

  /**
   * Each weight is the app's percentage of all counts, and its rank is that percentage scaled by
   * rankScale from BatteryUtils.randomSumOfFives(size). For example, counts 60, 30 and 10 with a
   * rankScale of 20 give weights 60, 30 and 10 and ranks 12, 6 and 2. Entries below 1 percent are
   * dropped, though their weight and rank fields are still written.
   */
  private List<AppUseage> allocateByUsage(List<AppUseage> useages) {
    List<AppUseage> copy = new ArrayList<AppUseage>();
    long totalCount = 0;
    for (AppUseage useage : useages) {
      totalCount += useage.count;
    }
    int rankScale = BatteryUtils.randomSumOfFives(useages.size());
    for (AppUseage useage : useages) {
      float appWeight = useage.count * 100.0F / totalCount;
      useage.weight = appWeight;

      int rank = (int) (appWeight * rankScale / 100.0);

      useage.rank = rank;
      if (appWeight < 1) {
        // 权重不小于1时才加入结果列表
        continue;
      }

      // A kept entry never gets rank 0: a weight of 2 with a rankScale of 20 gives (int)0.4 = 0,
      // which is raised to 1.
      if (appWeight >= 1) {
        if (rank < 1) useage.rank = 1;
      }
      // The weight is divided by ten only after the filter, so 60 percent is stored as 6.0 on the
      // returned record.
      appWeight = (float) (appWeight * 0.1);
      useage.weight = appWeight;
      copy.add(useage);
    }

    Collections.sort(copy, new AppUseageComparator());
    return copy;
  }

  @Override
  public void toAppInfos(List<AppUseage> appUseages, AppInfosCallback callback) {
    List<AppProcessInfo> appProcessInfoList = new ArrayList<AppProcessInfo>();
    AppUseageDao dao = DatabaseManager.getInstance().getDaoSession().getAppUseageDao();
    // Records with a null or empty package name are skipped, and unblocked records are neither
    // returned nor written.
    for (AppUseage useage : appUseages) {
      String packageName = useage.getPackageName();
      if (TextUtils.isEmpty(packageName)) continue;
      if (useage.isBlock()) {
        AppProcessInfo info = new AppProcessInfo();
        info.setPackageName(packageName);
        info.setChecked(true);
        appProcessInfoList.add(info);

        // The current time becomes lastBoostTime, which keeps this package out of computeUsage for
        // 30 minutes; an existing row is updated, otherwise a new one is inserted.
        useage.setBlock(true);
        useage.setLastBoostTime(System.currentTimeMillis());
        List<AppUseage> list = dao.queryBuilder().where(AppUseageDao.Properties.packageName.eq(packageName)).list();
        if (list.size() > 0) {
          dao.rx().update(useage).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<AppUseage>() {
            @Override
            public void call(AppUseage appUseage) {
              handleResult(appUseage);
            }

            public void handleResult(AppUseage appUseage) {
            }
          });
        } else {
          dao.rx().insert(useage).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<AppUseage>() {
            @Override
            public void call(AppUseage appUseage) {
              handleResult(appUseage);
            }

            public void handleResult(AppUseage appUseage) {
            }
          });
        }

      }
    }
    // Called right after the update and insert are subscribed; it does not wait for their results,
    // which are observed on the main thread and then discarded.
    callback.onAppInfos(appProcessInfoList);
  }
}
