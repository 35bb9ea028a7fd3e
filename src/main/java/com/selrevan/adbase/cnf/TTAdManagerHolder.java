/*
 * Starts the ad SDK at most once per process and returns the SDK's manager. A static flag guards
 * init, so later init calls keep the first app id and name.
 */
package com.selrevan.adbase.cnf;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the ad SDK once and hands out its manager.
 */
public class TTAdManagerHolder {
    private static boolean sInit;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context, String appId, String appName) {
        if (!sInit) {
            TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId(appId)
                    .appName(appName)
                    .build());
            // Set only after TTAdSdk.init returns, so an exception there leaves init open to
            // another try.
            sInit = true;
        }
    }
}
