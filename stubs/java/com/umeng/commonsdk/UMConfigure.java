// Stand-in for the Umeng common SDK (com.umeng.commonsdk.UMConfigure): analytics can't be had here, so it records and sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    /** Accepts the app's analytics setup and does nothing with it. */
    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
