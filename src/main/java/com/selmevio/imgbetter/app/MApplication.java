/*
 * Runs once when the app process starts. It sets up the OkHttp helper with timeouts, cache and
 * download folders, starts double-click-exit tracking, calls UMConfigure.init, and publishes the
 * instance through a static field for getInstance().
 */
package com.selmevio.imgbetter.app;

import android.app.Application;

import com.selmevio.imgbetter.utils.DoubleClickExit;
import com.selrevan.adbase.util.FileUtils;
import com.example.xts.greendaodemo.db.DaoMaster;
import com.example.xts.greendaodemo.db.DaoSession;
import com.okhttplib.OkHttpUtil;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;

public class MApplication extends Application {
    public static MApplication application;
    public static DaoMaster mDaoMaster;
    public static DaoSession mDaoSession;
    public DaoMaster.OpenHelper mHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        initNet();
        DoubleClickExit.track(this);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        application = this;

    }

    /**
     * Returns the instance stored during startup, or null if onCreate has not run yet.
     */
    public static MApplication getInstance() {
        return application;
    }


    private void initNet() {
        // This must be set here because the next line reads it through getInstance(), and onCreate
        // only assigns it after initNet returns, so without this line init would receive null.
        application = this;
        // The cache and download folders are resolved under the app path as "Cache" and "Apk".
        OkHttpUtil.init(MApplication.getInstance())
                .setConnectTimeout(15)//连接超时时间
                .setWriteTimeout(15)//写超时时间
                .setReadTimeout(15)//读超时时间
                .setCachedDir(new File(FileUtils.getAppPath(this, "Cache")))//缓存目录
                .setDownloadFileDir(FileUtils.getAppPath(this, "Apk"))//文件下载保存目录
                .setHttpLogTAG("HttpLog")//设置请求日志标识
                .setIsGzip(false)//Gzip压缩，需要服务端支持
                .setShowHttpLog(true)//显示请求日志
                .build();
    }

}
