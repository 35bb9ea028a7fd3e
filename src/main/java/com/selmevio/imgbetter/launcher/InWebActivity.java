package com.selmevio.imgbetter.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.okhttplib.bean.DownloadFileInfo;
import com.selmevio.imgbetter.utils.updateService;
import com.selrevan.adbase.load.BaseActivity;
import com.selrevan.adbase.widget.VersionFlikerProgressBar;

/**
 * A web page: extra "url" (http or file:///android_asset/...) under the title in extra "tit".
 * Links open in the page. A link to an APK is handed to updateService, which downloads it
 * (fileInfo is that download) and shows its progress in flikerProgressBar, above the page.
 */
public class InWebActivity extends BaseActivity {
    public static DownloadFileInfo fileInfo;
    public static VersionFlikerProgressBar flikerProgressBar;
    private TextView title;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        root.addView(title, ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * dp));
        flikerProgressBar = new VersionFlikerProgressBar(this);
        flikerProgressBar.setVisibility(View.GONE);
        root.addView(flikerProgressBar, ViewGroup.LayoutParams.MATCH_PARENT, (int) (24 * dp));
        webView = new WebView(this);
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (url.endsWith(".apk") || "application/vnd.android.package-archive".equals(mimetype)) {
                    startService(new Intent(InWebActivity.this, updateService.class)
                            .putExtra("appName", URLUtil.guessFileName(url, contentDisposition, mimetype))
                            .putExtra("url", url));
                }
            }
        });
        show(getIntent());
    }

    /** Opened again on top of itself (FLAG_ACTIVITY_SINGLE_TOP): shows the new page. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        show(intent);
    }

    private void show(Intent intent) {
        title.setText(intent.getStringExtra("tit"));
        webView.loadUrl(intent.getStringExtra("url"));
    }

    /** Back goes back through the pages first, then leaves. */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
