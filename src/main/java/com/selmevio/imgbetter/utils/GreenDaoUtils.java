package com.selmevio.imgbetter.utils;

import com.example.xts.greendaodemo.db.GreenBeanDao;
import com.selmevio.imgbetter.app.MApplication;
import com.selmevio.imgbetter.greendao.GreenBean;

import java.util.ArrayList;

/**
 * The saved works (GreenBean rows) in the database MApplication.mDaoSession has open. Each call
 * needs that session, which MainActivity / FindFragment open once storage access is granted.
 */
public class GreenDaoUtils {

    /** Saves bean as a new row, or replaces the row with its id. */
    public static void insertOrReplaceData(GreenBean bean) {
        MApplication.mDaoSession.getGreenBeanDao().insertOrReplace(bean);
    }

    /** Every row, oldest first (in the order they were saved). */
    public static ArrayList<GreenBean> queryAll() {
        return new ArrayList<>(MApplication.mDaoSession.getGreenBeanDao().queryBuilder()
                .orderAsc(GreenBeanDao.Properties.Id).list());
    }

    public static void deleteData(GreenBean bean) {
        MApplication.mDaoSession.getGreenBeanDao().delete(bean);
    }
}
