/*
 * Downloads an APK in a started service and hands it to the system installer, showing progress in
 * a notification and in an optional progress bar held statically by InWebActivity. onStartCommand
 * reads the url extra, builds the notification and calls downLoad. downLoad stores one
 * DownloadFileInfo in the static InWebActivity.fileInfo, and starts a new download only when no
 * earlier entry is pending. The download callbacks update notification 124; on completion they
 * call installAPK, attach its intent to the notification and let a tap on the progress bar start
 * the install again. The service stops itself after the installer returns, after a cancellation,
 * or after a failed download.
 */
package com.selmevio.imgbetter.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.selmevio.imgbetter.R;
import com.selmevio.imgbetter.launcher.InWebActivity;
import com.selmevio.imgbetter.launcher.MainActivity;
import com.selrevan.adbase.util.ToastUtil;
import com.maning.updatelibrary.InstallUtils;
import com.maning.updatelibrary.MNUpdateApkFileProvider;
import com.maning.updatelibrary.utils.ActForResultCallback;
import com.maning.updatelibrary.utils.ActResultRequest;
import com.maning.updatelibrary.utils.MNUtils;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.bean.DownloadFileInfo;
import com.okhttplib.callback.ProgressCallback;

import java.io.File;

public class updateService extends Service {
    /**
     * Relative folder name; onStartCommand joins it into target only when external storage is
     * mounted.
     */
    private String apkPath= "apk";
    private String appName;
    private String url ;
    String target;
    /**
     * Starts a download only when InWebActivity.fileInfo is null. A finished earlier entry (status
     * COMPLETED) is cleared and the method calls itself once to start fresh; any other status only
     * shows a toast. The file is saved under the name up.apk.
     */
    private void downLoad(String downloadUrl) {
        if(InWebActivity.fileInfo==null) {
            // The callbacks capture builder1 and notificationManager, so onStartCommand must set
            // both before calling this, which it does.
            InWebActivity.fileInfo = new DownloadFileInfo(downloadUrl, "up.apk", new ProgressCallback() {

                @Override
                public void onProgressMain(int percent, long bytesWritted, long totalBytes, boolean done) {
                    Log.e("TAG111", percent + "");
                    // Progress updates use lights only. At 100 percent the text changes to a done
                    // message and the defaults switch to DEFAULT_ALL, so completion can also sound
                    // and vibrate.
                    builder1.setDefaults(Notification.DEFAULT_LIGHTS);
                    builder1.setContentText("正在下载:已完成" + percent + "%,点击取消");
                    if (percent == 100) {
                        builder1.setContentText("下载完成");
                        builder1.setDefaults(Notification.DEFAULT_ALL);

                    }
                    notification = builder1.build();
                    // Id 124 equals the 0x7c used in onStartCommand, so each update replaces the
                    // same notification instead of adding a new one.
                    notificationManager.notify(124, notification);
                    // The bar is a static view owned by InWebActivity and can be null when that
                    // screen has not set it, hence the check.
                    if (InWebActivity.flikerProgressBar != null) {
                        InWebActivity.flikerProgressBar.setVisibility(View.VISIBLE);
                        InWebActivity.flikerProgressBar.setProgress(percent);
                    }

                }

                @Override
                public void onResponseMain(String filePath, final HttpInfo info) {
                    Log.i("TAG", "onResponseMain:, " + filePath + info.getUrl());
                    Log.i("TAG", "onResponseMain: ,," + info);
                    boolean success = info.isSuccessful();
                    Log.i("TAG", "onResponseMain: " + success);
                    if (success) {
                        // The install path needs both a successful HttpInfo and a COMPLETED status
                        // on the shared DownloadFileInfo.
                        String status = InWebActivity.fileInfo.getDownloadStatus();
                        Log.i("TAG", "onResponseMain: " + status);
                        if (status.equals("COMPLETED")) {
                            Log.i(",,,,,,,,", "onResponseMain: 下载按成了");
                            // A bar that exists but is GONE counts as a cancellation: the finished
                            // file is not installed, the notification says so and the service
                            // stops.
                            if (InWebActivity.flikerProgressBar != null && InWebActivity.flikerProgressBar.getVisibility() == View.GONE) {
                                builder1.setContentText("下载已取消");
                                notification = builder1.build();
                                notificationManager.notify(124, notification);
                                stopSelf();
                                return;
                            }
                            // This value is passed to installAPK as the APK file path.
                            String ret = info.getRetDetail();
                            Log.i("TAG", "onResponseMain: ,,." + ret);

                            // installAPK launches the installer from MainActivity and also returns
                            // the same intent, so a tap on the notification can open it again. The
                            // service stops once the installer activity returns or the launch
                            // fails.
                            updateIntent = installAPK(MainActivity.getMainActivity(), ret, new InstallUtils.InstallCallBack() {
                                @Override
                                public void onSuccess() {
                                    Toast.makeText(updateService.this, "正在安装程序", Toast.LENGTH_SHORT).show();
                                    stopSelf();
                                }

                                @Override
                                public void onFail(Exception e) {
                                    Log.e("img", e.getMessage());
                                    stopSelf();
                                }
                            });
                            builder1.setAutoCancel(true);
                            // installAPK returns null when building or starting the intent threw;
                            // the notification then gets no content intent. FLAG_IMMUTABLE meets
                            // the mutability flag that Android 12 and later require for
                            // PendingIntents.
                            if (updateIntent != null) {
                                pendingIntent = PendingIntent.getActivity(updateService.this, 0, updateIntent, PendingIntent.FLAG_IMMUTABLE);
                                builder1.setContentIntent(pendingIntent);
                            }
                            builder1.setPriority(Notification.PRIORITY_MIN);
                            notification = builder1.build();
                            notificationManager.notify(124, notification);
                            boolean i = InWebActivity.flikerProgressBar != null;
                            Log.i("TAG", "onResponseMain: ，" + (i ? InWebActivity.flikerProgressBar.getVisibility() : "")+i);
                            // Makes the progress bar a second way to reinstall. The status is
                            // checked at click time and the path is read from this response's
                            // info. Unlike the first launch, these callbacks do not call stopSelf.
                            if (i) {
                                InWebActivity.flikerProgressBar.setOnClickListener(new View.OnClickListener() {



                                    @Override
                                    public void onClick(View v) {
                                        String m = InWebActivity.fileInfo.getDownloadStatus();
                                        Log.e(",,,", m);
                                        if (m.equals("COMPLETED")) {
                                            Log.e(".....", "onClick: " + info.getRetDetail());
                                            InstallUtils.installAPK(MainActivity.getMainActivity(), info.getRetDetail(), new InstallUtils.InstallCallBack() {

                                                @Override
                                                public void onSuccess() {
                                                    Toast.makeText(updateService.this, "正在安装程序", Toast.LENGTH_SHORT).show();
                                                }

                                                @Override
                                                public void onFail(Exception e) {
                                                    Log.e("..", e.getMessage());
                                                }
                                            });
                                        }

                                    }
                                });

                            }

                        }

                    } else {
                        // On failure the error text is shown and the shared entry is cleared, so
                        // the next downLoad call starts a new download instead of only toasting.
                        Log.i("TAG", "onResponseMain: " + info.getRetDetail());
                        Toast.makeText(updateService.this, info.getRetDetail(), Toast.LENGTH_SHORT).show();
                        InWebActivity.fileInfo = null;
                        stopSelf();
                    }
                }
            });

        // Wraps the shared DownloadFileInfo and downloads asynchronously with a read timeout of
        // 120. Results arrive through onProgressMain and onResponseMain above.
        HttpInfo info = HttpInfo.Builder().addDownloadFile(InWebActivity.fileInfo).build();
            //添加下载任务
            OkHttpUtil.Builder().setReadTimeout(120).build(this).doDownloadFileAsync(info);
        }else{
            // The success path leaves a COMPLETED entry in place so the bar's click listener can
            // still read it. Clearing it here lets the recursive call take the null branch.
            if(InWebActivity.fileInfo.getDownloadStatus().equals("COMPLETED")){
                InWebActivity.fileInfo=null;
                downLoad(downloadUrl);
            }else {
                ToastUtil.showToast("软件下载中...请稍后", this);
            }
        }
    }

    /**
     * Shared notification builder. It is created in onStartCommand and changed by the download
     * callbacks before each build.
     */
    Notification.Builder builder1;

 /**
  * Every start command rereads appName and url, rebuilds the channel and builder, posts the
  * initial 0% notification, and starts a download only when url is present.
  */
 @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        appName = intent.getStringExtra("appName");
        url = intent.getStringExtra("url");
        Log.e("img_", "" + url);

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            target = apkPath + "/crave.apk";
        }
        //获取通知控制类
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8 (O), so there the builder is bound to
        // channel id with low importance. Before O the notification is made ongoing instead, which
        // stops the user from swiping it away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("id", "name", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
            builder1 = new Notification.Builder(this).setChannelId("id")
                    .setContentTitle("下载中")
                    .setContentText("应用下载中已完成" + 0 + "%")
                    .setSmallIcon(R.mipmap.e_logo);

        } else {
            builder1 = new Notification.Builder(this).setContentTitle("下载中")
                    .setContentText("应用下载中已完成" + 0 + "%")
                    .setSmallIcon(R.mipmap.e_logo)
                    .setOngoing(true);
        }
        // This applies only to the first post; onProgressMain later replaces the defaults with
        // lights only.
        builder1.setDefaults(Notification.DEFAULT_ALL);
        notification = builder1.build();
        //显示通知
        notificationManager.notify(0x7c, notification);
     //调用更新的方法
     if (url != null)
         downLoad(url);

     // START_NOT_STICKY stops the system from recreating the service after it is killed, so an
     // interrupted download is not restarted by this service.
     return START_NOT_STICKY;
    }

    /**
     * State shared between onStartCommand and the download callbacks: the last built notification,
     * the manager used to post it, and the install intent with its PendingIntent.
     */
    private Notification notification = null;
    private NotificationManager notificationManager = null;
    private Intent updateIntent = null;
    private PendingIntent pendingIntent = null;

    /**
     * The service is only started, never bound; returning null refuses binding.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        System.out.println("serviceDestroy");
        super.onDestroy();
    }

    /**
     * Builds an ACTION_VIEW intent for the APK, starts it through ActResultRequest so the activity
     * result reaches the callback, and returns the intent for reuse. Any exception goes to
     * callBack.onFail, and the method then returns null.
     */
    public static Intent installAPK(Activity context, String apkPath, final InstallUtils.InstallCallBack callBack) {
        try {
            //先对文件设置权限
            MNUtils.changeApkFileMode(new File(apkPath));
            Intent intent = new Intent();
            // NEW_TASK allows starting the installer outside an existing task stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            File file = new File(apkPath);
            //兼容Android 7 file://
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = MNUpdateApkFileProvider.getUriForFile(context, context.getPackageName() + ".updateFileProvider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            // This MIME type routes the intent to the package installer.
            intent.setDataAndType(uri, "application/vnd.android.package-archive");

            //回调打开apk界面之后的状态
            ActResultRequest actResultRequest = new ActResultRequest(context);
            actResultRequest.startForResult(intent, new ActForResultCallback() {
                @Override
                public void onActivityResult(int resultCode, Intent data) {
                    //成功打开
                    if (callBack != null) {
                        // Runs for any result code, so it only signals that the installer screen
                        // returned, not that installation succeeded.
                        callBack.onSuccess();
                    }
                }
            });
            return intent;
        } catch (Exception e) {
            //打开错误
            if (callBack != null) {
                callBack.onFail(e);
            }
        }
        return null;
    }

}
