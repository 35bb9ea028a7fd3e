package com.selrevan.adbase.load;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.selrevan.adbase.cnf.Constants;
import com.selrevan.adbase.cnf.TTAdManagerHolder;

/**
 * Base of the launch screen: remembers the screen that follows it and shows the splash ad through
 * the ad SDK (TTAdManagerHolder must be initialised first). When no ad can be shown, or when the
 * ad's time is over or it is skipped, startMain() opens the next screen.
 */
public class StartAdActivity extends BaseActivity {
    /** Milliseconds the ad SDK may take to load a splash ad. */
    private static final int SPLASH_TIMEOUT = 3000;

    private Class<?> nextActivity;

    /**
     * Sets the layout and remembers the screen startMain() opens.
     */
    public void setContentView(int layoutResID, Class<?> next) {
        nextActivity = next;
        setContentView(layoutResID);
    }

    /**
     * Opens the next screen and closes this one; once only, as the ad can end in more than one way.
     */
    public void startMain() {
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, nextActivity));
        finish();
    }

    /**
     * Splash ad on the SPLASH_POS_ID slot, with skipView as its skip button.
     */
    public void initShow(ViewGroup container, TextView skipView, View bottomLogo) {
        showSplash(Constants.SPLASH_POS_ID, container, skipView);
    }

    /**
     * Splash ad on the TT_SPLASH_CODE_ID slot, with the ad's own skip button.
     */
    public void loadSplashAd(ViewGroup container, View bottomLogo) {
        showSplash(Constants.TT_SPLASH_CODE_ID, container, null);
    }

    private void showSplash(String codeId, final ViewGroup container, final TextView skipView) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(getResources().getDisplayMetrics().widthPixels,
                        getResources().getDisplayMetrics().heightPixels)
                .build();
        TTAdManagerHolder.get().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                startMain();
            }

            @Override
            public void onTimeout() {
                startMain();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                if (ad == null) {
                    startMain();
                    return;
                }
                container.removeAllViews();
                container.addView(ad.getSplashView());
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onAdSkip() {
                        startMain();
                    }

                    @Override
                    public void onAdTimeOver() {
                        startMain();
                    }
                });
                if (skipView != null) {
                    skipView.setVisibility(View.VISIBLE);
                    skipView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startMain();
                        }
                    });
                }
            }
        }, SPLASH_TIMEOUT);
    }
}
