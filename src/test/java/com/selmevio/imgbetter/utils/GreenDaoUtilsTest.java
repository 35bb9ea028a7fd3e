/*
 * Tests GreenDaoUtils on a real SQLite database made through greenDAO. The test puts a new
 * DaoSession into the static MApplication.mDaoSession before any GreenDaoUtils call, then saves
 * three works and saves the first one again after a change. It checks that queryAll returns them
 * in save order with the re-save replacing rather than adding, and that deleteData removes exactly
 * the given row.
 */
package com.selmevio.imgbetter.utils;

import com.example.xts.greendaodemo.db.DaoMaster;
import com.selmevio.imgbetter.app.MApplication;
import com.selmevio.imgbetter.greendao.GreenBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/** The saved works as FunctionResultActivity records them and FindFragment lists and removes them. */
@RunWith(RobolectricTestRunner.class)
public class GreenDaoUtilsTest {

    /**
     * All fields are fixed except typ and path, and yuantu1 is derived from path, so the rows
     * differ only where the asserts look.
     */
    private static GreenBean work(String typ, String path) {
        GreenBean bean = new GreenBean();
        bean.setTime("01月01日10点00分00秒");
        bean.setYuantu1(path + ".in.png");
        bean.setYuantu2("");
        bean.setPath(path);
        bean.setLenght("1KB");
        bean.setTyp(typ);
        return bean;
    }

    @Test
    public void savedWorksComeBackInTheOrderSavedAndCanBeRemoved() {
        // The session must be set before the first GreenDaoUtils call, because those calls reach
        // the database through this static field.
        MApplication.mDaoSession = new DaoMaster(new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "imgbetter.db")
                .getWritableDatabase()).newSession();
        GreenBean first = work("302", "/a.png");
        GreenDaoUtils.insertOrReplaceData(first);
        GreenDaoUtils.insertOrReplaceData(work("356", "/b.png"));
        GreenDaoUtils.insertOrReplaceData(work("309", "/c.png"));
        // The same object is saved again with a new size. The expectation is that its row is
        // replaced in place: three rows, with "/a.png" still first and now at "2KB".
        first.setLenght("2KB");
        GreenDaoUtils.insertOrReplaceData(first);

        ArrayList<GreenBean> all = GreenDaoUtils.queryAll();
        assertEquals(3, all.size());
        assertEquals("/a.png", all.get(0).getPath());
        assertEquals("2KB", all.get(0).getLenght());
        assertEquals("356", all.get(1).getTyp());
        assertEquals("/c.png", all.get(2).getPath());

        // Removing the middle row leaves "/a.png" and "/c.png", with "/c.png" moving to index 1.
        GreenDaoUtils.deleteData(all.get(1));
        all = GreenDaoUtils.queryAll();
        assertEquals(2, all.size());
        assertEquals("/c.png", all.get(1).getPath());
    }
}
