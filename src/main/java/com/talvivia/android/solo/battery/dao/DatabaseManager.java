/*
 * Opens the solo_battery.db file lazily, once per process, and keeps one DaoSession over it for
 * every caller.
 */
package com.talvivia.android.solo.battery.dao;

import com.talvivia.android.solo.battery.SoloBatteryApplication;

/**
 * Holds the one DaoSession of the app; the database is opened on the first getInstance().
 */
public class DatabaseManager {
    private static final String DB_NAME = "solo_battery.db";
    private static DatabaseManager instance;

    private final DaoSession daoSession;

    private DatabaseManager() {
        // Needs the application object to exist already, and because DevOpenHelper is used,
        // raising the schema version drops both tables with their rows on the next open.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(SoloBatteryApplication.getInstance(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
