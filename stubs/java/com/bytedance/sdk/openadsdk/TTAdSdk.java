// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk.TTAdSdk): ads are not rebuilt here; every load answers onError (no ad) on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {

    /** The code every load reports: no ad to fill the slot. */
    public static final int NO_AD = 20001;

    private static TTAdConfig config;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager() {
            @Override
            public TTAdNative createAdNative(Context context) {
                return new NoAdNative();
            }
        };
    }

    private static final class NoAdNative implements TTAdNative {

        @Override
        public void loadNativeExpressAd(AdSlot adSlot, final NativeExpressAdListener listener) {
            final String message = noAd(adSlot);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(NO_AD, message);
                }
            });
        }

        @Override
        public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout) {
            final String message = noAd(adSlot);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(NO_AD, message);
                }
            });
        }

        private static String noAd(AdSlot adSlot) {
            return "no ad for slot " + adSlot.getCodeId() + " (app "
                    + (config == null ? "not initialised" : config.getAppId()) + "): ads are not served";
        }
    }
}
