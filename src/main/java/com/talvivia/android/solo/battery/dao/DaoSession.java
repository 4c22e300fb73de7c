/*
 * Gives each new session its own copies of the DAO configurations and builds one DAO per table
 * over them. It then registers each DAO under its entity class so the generic session methods can
 * find it.
 */
package com.talvivia.android.solo.battery.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig appUseageDaoConfig;
    private final DaoConfig powerUseageDaoConfig;

    private final AppUseageDao appUseageDao;
    private final PowerUseageDao powerUseageDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must contain this class, which DaoMaster's constructor registers; cloning keeps
        // the identity scope set up on the next line private to this session instead of sharing it
        // through DaoMaster's map.
        appUseageDaoConfig = daoConfigMap.get(AppUseageDao.class).clone();
        appUseageDaoConfig.initIdentityScope(type);

        powerUseageDaoConfig = daoConfigMap.get(PowerUseageDao.class).clone();
        powerUseageDaoConfig.initIdentityScope(type);

        appUseageDao = new AppUseageDao(appUseageDaoConfig, this);
        powerUseageDao = new PowerUseageDao(powerUseageDaoConfig, this);

        registerDao(AppUseage.class, appUseageDao);
        registerDao(PowerUseage.class, powerUseageDao);
    }
    
    public AppUseageDao getAppUseageDao() {
        return appUseageDao;
    }

    public PowerUseageDao getPowerUseageDao() {
        return powerUseageDao;
    }

}
