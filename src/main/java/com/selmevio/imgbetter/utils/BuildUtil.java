package com.selmevio.imgbetter.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class BuildUtil {

    /**
     * The channel the build was made for (such as "huawei"): the application meta-data "CHANNEL"
     * in the manifest. "" when the package can't be read.
     */
    public static String getChannelValue(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            return info.metaData.getString("CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
