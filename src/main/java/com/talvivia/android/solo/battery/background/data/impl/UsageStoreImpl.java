/*
 * Saves battery data through DAOs taken from the shared DatabaseManager session on every call.
 * Power readings become new rows stamped with the current time. Per-app usage arrives as a
 * serialized array and is merged into one row per package, either adding to existing totals or
 * inserting a new row. Flagged packages are found by loading every usage row and keeping those
 * whose isBlock is true, and the result reaches the callback on the Android main thread.
 */
package com.talvivia.android.solo.battery.background.data.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import com.talvivia.android.library.powerlibrary.model.PowerUsageEntry;
import com.talvivia.android.solo.battery.background.data.UsageStore;
import com.talvivia.android.solo.battery.common.constants.SystemPackageWhitelist;
import com.talvivia.android.solo.battery.common.utils.AppSettings;
import com.talvivia.android.solo.battery.common.utils.AppUtils;
import com.talvivia.android.solo.battery.dao.AppUseage;
import com.talvivia.android.solo.battery.dao.AppUseageDao;
import com.talvivia.android.solo.battery.dao.DatabaseManager;
import com.talvivia.android.solo.battery.dao.PowerUseage;
import com.talvivia.android.solo.battery.dao.PowerUseageDao;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public final class UsageStoreImpl implements UsageStore {
    private AppSettings appSettings;

    @Inject
    public UsageStoreImpl(AppSettings appSettings) {
        this.appSettings = appSettings;
    }


    @Override
    public void recordPowerUsage(int power) {
        // The DAO is looked up on each call rather than cached; when it is null the reading is
        // dropped without any error.
        PowerUseageDao powerUseageDao = DatabaseManager.getInstance().getDaoSession().getPowerUseageDao();
        if (powerUseageDao != null) {

            // The new row is built from a null first argument, the given power and the current
            // Date, and the insert result is observed on the main thread.
            powerUseageDao.rx().insert(new PowerUseage(null, power, new Date()))
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<PowerUseage>() {
                @Override
                public void call(PowerUseage powerUseage) {
                    onInserted(powerUseage);
                }

                public void onInserted(PowerUseage powerUseage) {
                }
            });

        }
    }

    @Override
    public void recordAppUsage(byte[] array) {
        // As with power readings, a null DAO means the whole batch is dropped before the bytes are
        // even read.
        AppUseageDao appUseageDao = DatabaseManager.getInstance().getDaoSession().getAppUseageDao();
        if (appUseageDao != null) {
            try {
                ByteArrayInputStream bis = new ByteArrayInputStream(array);
                ObjectInputStream objectInputStream = new ObjectInputStream(bis);
                // The payload must deserialize to a PowerUsageEntry array; any other content or
                // stream error jumps to the catch below and ends the batch, leaving entries
                // already handled in place.
                PowerUsageEntry[] perfLogArray = (PowerUsageEntry[]) objectInputStream.readObject();
                for (PowerUsageEntry it : perfLogArray) {
                    // Entries with uid -1 are skipped, so they never reach the package lookup or
                    // the table.
                    if (it.uid == -1) {
                        continue;
                    }
                    it.reportedPower = it.power;
                    it.tag = "J";
                    // Rows are matched by package name, not uid, so entries whose uids resolve to
                    // the same name are matched against the same row.
                    String packageName = AppUtils.getPackagesForUid(it.uid);
                    // This query runs on the calling thread, unlike the write that follows, and if
                    // several rows share the name only the first is changed.
                    List<AppUseage> lists = appUseageDao.queryBuilder().where(AppUseageDao.Properties.packageName.eq(packageName)).list();
                    if (lists.size() > 0) { //数据库中存在
                        AppUseage appUseage = lists.get(0);
                        // Existing totals grow by the entry's values; for example, a row at power
                        // 120 and runtime 30 plus an entry of 15 and 5 becomes 135 and 35.
                        appUseage.setPower(appUseage.getPower() + it.power);
                        appUseage.setRuntime(appUseage.getRuntime() + it.runtime);
                        appUseageDao.rx().update(appUseage).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<AppUseage>() {
                                    @Override
                                    public void call(AppUseage appUseage) {
                                        onUpdated(appUseage);
                                    }

                                    public void onUpdated(AppUseage appUseage) {
                                    }
                                });
                    } else { //插入数据

                        int type;
                        // Packages in the system whitelist get type 0 and all others type 1; the
                        // type is set only on insert and later merges never change it.
                        if (SystemPackageWhitelist.getPackages().contains(packageName)) {
                            type = 0;
                        } else {
                            type = 1;
                        }
                        // A new row takes this entry's power and runtime as its starting totals.
                        appUseageDao.rx().insert(new AppUseage(null, it.power, packageName, false, type, it.runtime, -1L))
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<AppUseage>() {
                            @Override
                            public void call(AppUseage appUseage) {
                                onInserted(appUseage);
                            }

                            public void onInserted(AppUseage appUseage) {

                            }

                        });
                    }
                }
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    public void loadFlaggedPackages(final PackageListCallback callback) {
        AppUseageDao appUseageDao = DatabaseManager.getInstance().getDaoSession().getAppUseageDao();
        // Every row is loaded, so the cost grows with the table, and the filtering below runs
        // after delivery on the main thread.
        appUseageDao.queryBuilder().rx().list()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<AppUseage>>() {
                    @Override
                    public void call(List<AppUseage> list) {
                        onListLoaded(list);
                    }

                    public void onListLoaded(List<AppUseage> list) {
                        // A null list skips the callback entirely, while a table with no blocked
                        // rows yields an empty list.
                        if (list != null) {
                            ArrayList<String> flaggedPackages = new ArrayList<>();
                            for (AppUseage useage : list) {
                                if (useage.isBlock()) {
                                    flaggedPackages.add(useage.getPackageName());
                                }
                            }
                            // A null callback is allowed: the filtering still runs but nothing is
                            // reported.
                            if (callback != null) {
                                callback.onPackagesLoaded(flaggedPackages);
                            }
                        }
                    }
                });
    }
}
