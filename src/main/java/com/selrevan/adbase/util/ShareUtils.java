package com.selrevan.adbase.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.selrevan.adbase.load.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shares images through the system share sheet. Files are handed out through the app's
 * FileProvider, authority package name + ".provider".
 */
public class ShareUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Fetches the image into the app's "Share" dir, then shares that file. The caller's loading
     * view (BaseActivity.showLoading1) is closed when the image has arrived or failed.
     */
    public static void Share(final Activity activity, String imageUrl) {
        CLIENT.newCall(new Request.Builder().url(imageUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(activity);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    failed(activity);
                    return;
                }
                final File file = new File(FileUtils.getAppPath(activity, "Share"), "share_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(response.body().bytes());
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((BaseActivity) activity).closeLoading1();
                        shareMsg(activity, file);
                    }
                });
            }
        });
    }

    private static void failed(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((BaseActivity) activity).closeLoading1();
                ToastUtil.showToast("分享图片获取失败", activity);
            }
        });
    }

    /**
     * Opens the share sheet for an image file.
     */
    public static void shareMsg(Context context, File file) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
