/*
 * Opens one unit of work over the database. It clones the GreenBeanDao configuration the master
 * prepared, gives the clone its own identity scope of the requested type, and builds and registers
 * the one GreenBeanDao that uses it.
 */
package com.example.xts.greendaodemo.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.selmevio.imgbetter.greendao.GreenBean;

// Written in the form greenDAO 3.2.2's generator gives (the generator is not run in this build).
/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig greenBeanDaoConfig;

    private final GreenBeanDao greenBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's cache of loaded GreenBean objects apart from other sessions
        // made from the same master map.
        greenBeanDaoConfig = daoConfigMap.get(GreenBeanDao.class).clone();
        greenBeanDaoConfig.initIdentityScope(type);

        greenBeanDao = new GreenBeanDao(greenBeanDaoConfig, this);

        registerDao(GreenBean.class, greenBeanDao);
    }

    public void clear() {
        // Empties only this session's cached GreenBean instances; rows in the database are
        // untouched.
        greenBeanDaoConfig.clearIdentityScope();
    }

    public GreenBeanDao getGreenBeanDao() {
        return greenBeanDao;
    }

}
