/*
 * Gives subclasses a shared set of modal dialogs built with DialogUtils.Builder: a loading
 * spinner, two-button prompts, one-button notices kept unique by their text, and agreement, buy,
 * recovery and clean prompts, plus a permission gate. upver fetches version data through
 * NetManage.ver. When an update is switched on, it shows either a dialog that opens a link or an
 * in-app download dialog whose button calls download. download streams the file with OkHttpUtil,
 * drives a progress bar and then hands the file to InstallUtils. Most show methods overwrite
 * shared fields such as dialogUtils, du_content and down, so each of those fields refers to the
 * dialog of that kind opened last.
 */
package com.selrevan.adbase.load;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.selrevan.adbase.R;
import com.selrevan.adbase.bean.VerBean;
import com.selrevan.adbase.net.NetManage;
import com.selrevan.adbase.util.ClickUtils;
import com.selrevan.adbase.util.DensityUtil;
import com.selrevan.adbase.util.DialogUtils;
import com.selrevan.adbase.util.JsonUtil;
import com.selrevan.adbase.util.ToastUtil;
import com.selrevan.adbase.widget.VersionFlikerProgressBar;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.maning.updatelibrary.InstallUtils;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.bean.DownloadFileInfo;
import com.okhttplib.callback.Callback;
import com.okhttplib.callback.ProgressCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity {
    /**
     * loadingDialog is created lazily by whichever of initLoadingDialog or initLoadingDialog1 runs
     * first, and both pairs of show and close methods then use that one instance. loadingDialog1
     * holds the link-style update dialog built in upver.
     */
    private DialogUtils loadingDialog, loadingDialog1;
    public Button buyBtn;
    /**
     * Each field holds the most recent instance of its dialog, so that its own click handlers can
     * dismiss it and subclasses can reach it after the show call returns.
     */
    public DialogUtils buyDialogUtil, recoveryDialog, cleanDialog;
    /**
     * Reassigned by showInfoDialogper, both showInfoDialog2 overloads, showLoadingVip and
     * showUserAgreeDialog. Their button handlers read this field when clicked, so they dismiss
     * whichever of these dialogs was created most recently.
     */
    public DialogUtils dialogUtils;
    public TextView du_content;
    private TextView down, cancel, du_content1, down1, du_title,
            upinfo, upClose, dialogTitle, okTv,
            loginTint, login;
    public TextView buyInfo;

    private VersionFlikerProgressBar flikerProgressBar;
    /**
     * Built on the first call to download and reused on every later call, so the URL and the
     * progress callback from that first call stay in effect.
     */
    private DownloadFileInfo fileInfo = null;

    /**
     * Built only once, on the first in-app update. Its up_apk handler keeps the verBean captured
     * at that time, while the message text and the visibility of the close button are refreshed on
     * each upver call.
     */
    private DialogUtils downloadDialog = null;
    /**
     * Tracks the open one-button notices so that a notice with the same text is not opened twice.
     * An entry leaves the list only when its own down button is pressed.
     */
    public List<DialogUtils> dialogUtils1list;

    /**
     * Points at the tt_ad_container view of the recovery or clean dialog shown last, so a subclass
     * can fill it after calling the show method. It is null if that layout has no such view.
     */
    public FrameLayout ttAdContainer;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    /**
     * Builds the centered wait dialog from dialog_wait, but only when none exists yet, so repeated
     * calls keep the same instance.
     */
    private void initLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog =
                    new DialogUtils
                            .Builder(this)
                            .view(R.layout.dialog_wait)
                            .gravity(Gravity.CENTER)
                            .cancelTouchout(false)
                            .style(R.style.dialog_loading)
                            .build();
            // Together with cancelTouchout(false), this keeps the back key and outside taps from
            // closing the spinner, so closeLoading is the way to remove it.
            loadingDialog.setCancelable(false);
        }
    }

    /**
     * Same as initLoadingDialog but with the dialog1_wait layout. Because it tests and assigns the
     * same loadingDialog field, its layout is used only if no loading dialog has been built yet.
     */
    private void initLoadingDialog1() {
        if (loadingDialog == null) {
            loadingDialog =
                    new DialogUtils
                            .Builder(this)
                            .view(R.layout.dialog1_wait)
                            .gravity(Gravity.CENTER)
                            .cancelTouchout(false)
                            .style(R.style.dialog_loading)
                            .build();
            loadingDialog.setCancelable(false);
        }
    }

    /**
     * Creates the dialog if needed and shows it only when it is not already showing, so nested
     * calls do not stack windows.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            initLoadingDialog();
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Creating the dialog first means calling close before any show never meets a null field.
     * Dismissing only when it is showing makes repeated calls do nothing further.
     */
    public void closeLoading() {
        if (loadingDialog == null) {
            initLoadingDialog();
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Shares loadingDialog with showLoading, so whichever layout was built first is the one shown
     * here.
     */
    public void showLoading1() {
        if (loadingDialog == null) {
            initLoadingDialog1();
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Closes the same shared instance as closeLoading, so either close method hides a spinner
     * opened by either show method.
     */
    public void closeLoading1() {
        if (loadingDialog == null) {
            initLoadingDialog1();
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Shows a two-button prompt from dialog_layout. Each button runs its listener, if one was
     * given, and then dismisses the dialog. Outside taps may close it because cancelTouchout is
     * true.
     */
    public void showInfoDialogper(String content, String cancelText, String downText, View.OnClickListener leftlistener, View.OnClickListener rightlistener) {
        dialogUtils = new DialogUtils
                .Builder(BaseActivity.this)

                .view(R.layout.dialog_layout)
                .gravity(Gravity.CENTER)
                .style(R.style.dialog_loading)
                .cancelTouchout(true)
                .addViewOnclick(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (leftlistener != null) {
                            leftlistener.onClick(view);
                        }
                        dialogUtils.dismiss();
                    }

                })
                .addViewOnclick(R.id.down, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (rightlistener != null) {
                            rightlistener.onClick(view);
                        }
                        dialogUtils.dismiss();
                    }

                })
                .build();
        // The dialog is shown before its text views are looked up and filled in.
        dialogUtils.show();
        du_content = dialogUtils.findViewById(R.id.dialog_content);
        // Highlights the first bracketed span. For the content "ab【cd】e", start is 2 and indexOf
        // returns 5, so end becomes 6 and the span covers "【cd】", including both brackets.
        int start = content.indexOf("【");
        int end = content.indexOf("】") + 1;
        // If the closing bracket is missing, end is 0 and fails end > start. It also fails when
        // the closing bracket comes before the opening one. Either way the content is set as plain
        // text.
        if (start != -1 && end > start) {
            // 创建 SpannableStringBuilder 对象
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            int color = getResources().getColor(R.color.green);
            // 设置指定文字颜色
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            du_content.setText(builder);
        } else {
            du_content.setText(content);
        }

        down = dialogUtils.findViewById(R.id.down);
        down.setText(downText);
        cancel = dialogUtils.findViewById(R.id.cancel);
        cancel.setText(cancelText);
    }


    /**
     * Shows the spinner, then calls NetManage.ver. On success, a dialog appears only when upon is
     * "1". upway "1" picks the link dialog; any other value picks the download dialog. upnomust
     * "1" makes the close button visible. On failure, only the spinner is closed.
     */
    public void upver() {
        showLoading();
        NetManage.ver(this, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                closeLoading();
                // The raw response text from info.getRetDetail() is parsed into VerBean, and every
                // later decision reads its data object.
                VerBean verBean = JsonUtil.parseJsonToBean(info.getRetDetail(), VerBean.class);
                if (verBean.getData().getUpon().equals("1")) {
                    if (verBean.getData().getUpway().equals("1")) {
                        // Rebuilt on every successful check with the server message placed in
                        // dialog_content, so each call shows a fresh dialog.
                        loadingDialog1 = new DialogUtils
                                .Builder(BaseActivity.this)
                                .view(R.layout.dialog_layout_upone)
                                .gravity(Gravity.CENTER)
                                .cancelTouchout(false)
                                .settext(verBean.getData().getMsg(), R.id.dialog_content)
                                .style(R.style.dialog_loading)
                                .addViewOnclick(R.id.up_close, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        loadingDialog1.dismiss();
                                    }

                                })
                                .addViewOnclick(R.id.down, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Opens upaddr with ACTION_VIEW. The handler does not
                                        // dismiss, so the dialog stays up when the user returns.
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse(verBean.getData().getUpaddr()));
                                        startActivity(intent);
                                    }

                                })
                                .build();
                        // Together with cancelTouchout(false), the back key and outside taps
                        // cannot close it, so up_close is the only exit, and only when it is
                        // visible.
                        loadingDialog1.setCancelable(false);
                        loadingDialog1.show();
                        upClose = loadingDialog1.findViewById(R.id.up_close);
                        // Any value other than "1" hides up_close, which leaves the user no way to
                        // close this dialog.
                        if (verBean.getData().getUpnomust().equals("1")) {
                            upClose.setVisibility(View.VISIBLE);
                        } else {
                            upClose.setVisibility(View.GONE);
                        }
                    } else {
                        // Built once. Later upver calls reuse it with the listeners, and the
                        // verBean, captured on the first build.
                        if (downloadDialog == null) {
                            downloadDialog = new DialogUtils
                                    .Builder(BaseActivity.this)
                                    .view(R.layout.dialog_down_load)
                                    .gravity(Gravity.CENTER)
                                    .cancelTouchout(false)
                                    .style(R.style.dialog_loading)
                                    .addViewOnclick(R.id.up_close, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            downloadDialog.dismiss();
                                        }

                                    })
                                    .addViewOnclick(R.id.up_apk, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The download needs MANAGE_EXTERNAL_STORAGE. If it is
                                            // missing, it is requested first. If it is already
                                            // granted, the branch below starts the download at
                                            // once.
                                            if (!XXPermissions.hasPermission(BaseActivity.this, Permission.MANAGE_EXTERNAL_STORAGE)) {
                                                //没有此权限
                                                XXPermissions.with(BaseActivity.this)
                                                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                                        .request(new OnPermission() {
                                                            @Override
                                                            public void hasPermission(List<String> granted, boolean isAll) {
                                                                // Hides up_apk so it cannot be tapped again, and
                                                                // shows the progress bar before download starts
                                                                // writing progress to it. This callback does not
                                                                // check isAll.
                                                                downloadDialog.findViewById(R.id.up_apk).setVisibility(View.GONE);
                                                                flikerProgressBar.setVisibility(View.VISIBLE);
                                                                download(verBean.getData().getUpaddr());
                                                            }

                                                            @Override
                                                            public void noPermission(List<String> denied, boolean quick) {
                                                                // The dialog stays open after a refusal, so the user
                                                                // can tap up_apk again to retry.
                                                                ToastUtil.showToast("下载需要此权限，请先同意权限请求", BaseActivity.this);
                                                            }
                                                        });
                                            } else {
                                                downloadDialog.findViewById(R.id.up_apk).setVisibility(View.GONE);
                                                flikerProgressBar.setVisibility(View.VISIBLE);
                                                download(verBean.getData().getUpaddr());
                                            }

                                        }

                                    })
                                    .build();
                        }

                        // Set on every call because the dialog instance is reused.
                        downloadDialog.setCancelable(false);
                        downloadDialog.show();
                        // Looked up again after each show. The download callbacks write to this
                        // field, and up_apk can only be tapped once the dialog is shown, so the
                        // field is set before a download starts.
                        flikerProgressBar = downloadDialog.findViewById(R.id.round_flikerbar);
                        upinfo = downloadDialog.findViewById(R.id.up_info);
                        upinfo.setText(verBean.getData().getMsg());
                        upClose = downloadDialog.findViewById(R.id.up_close);
                        if (verBean.getData().getUpnomust().equals("1")) {
                            upClose.setVisibility(View.VISIBLE);
                        } else {
                            upClose.setVisibility(View.GONE);
                        }
                    }
                }


            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // No dialog follows a failed check. The spinner is closed so the screen is not
                // left blocked.
                closeLoading();
            }
        });
    }

    /**
     * Creates fileInfo only on the first call, saving to the name up.apk. The Url argument is read
     * only then. Every call builds a new HttpInfo and a new OkHttpUtil with a read timeout value
     * of 120, then starts the download asynchronously.
     */
    public void download(String Url) {
        if (fileInfo == null) {
            //自动下载安装
            fileInfo = new DownloadFileInfo(Url, "up.apk", new ProgressCallback() {
                /**
                 * 进度条回调
                 *
                 * @param progress 下载进度
                 * @param total 文件总大小
                 * @param done 文件已下好,下载任务完成通知
                 */
                @Override
                public void onProgressMain(int progress, long total, long speed, boolean done) {
                    // Only progress is passed to the bar. The total, speed and done values are not
                    // used here.
                    flikerProgressBar.setProgress(progress);
                }

                @Override
                public void onResponseMain(String failreson, final HttpInfo info) {
                    // On success, installing is wired to a click on the progress bar, and
                    // performClick fires it at once. Later taps on the bar repeat the status check
                    // and the install.
                    if (info.isSuccessful()) {
                        flikerProgressBar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String downloadStatus = fileInfo.getDownloadStatus();
                                ToastUtil.showToast(downloadStatus, BaseActivity.this);
                                Log.e("TAG", "onClick: " + downloadStatus);
                                // The install runs only when the status string equals "COMPLETED".
                                // Any other status just shows a toast and writes to the log.
                                // info.getRetDetail() is handed to installAPK as the file to
                                // install.
                                if (downloadStatus.equals("COMPLETED")) {
                                    InstallUtils.installAPK(BaseActivity.this, info.getRetDetail(), new InstallUtils.InstallCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            Toast.makeText(BaseActivity.this, "正在安装程序", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onFail(Exception e) {
                                            ToastUtil.showToast("当前下载错误", BaseActivity.this);
                                        }

                                    });
                                }

                            }

                        });
                        flikerProgressBar.performClick();
                    } else {
                        // On failure, the response detail is shown as a toast. fileInfo stays set,
                        // so a retry reuses it.
                        Toast.makeText(BaseActivity.this, info.getRetDetail(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        //添加进度监听和完成监听
        HttpInfo info = HttpInfo.Builder().addDownloadFile(fileInfo).build();
        // A new client is built for each call. Only the read timeout is set here.
        OkHttpUtil okHttpUtil = OkHttpUtil.Builder()
                .setReadTimeout(120)
                .build(this);
        okHttpUtil.doDownloadFileAsync(info);
    }

    /**
     * 页面只能竖屏*
     */
    @Override
    public void setContentView(int layoutResID) {
        // The orientation is requested before super.setContentView, so every subclass that
        // inflates by layout id is portrait. The other setContentView overloads are not overridden
        // and do not force it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.setContentView(layoutResID);
    }

    /**********************我的弹窗***********************/

    public void showInfoDialog1(String content, String downText, View.OnClickListener listener) {
        // Shows a one-button notice from dialog_layout_one. It returns without showing anything if
        // a tracked notice already shows the same text. The list is created lazily on first use.
        if (dialogUtils1list == null) {
            dialogUtils1list = new ArrayList<>();
        }
        if (dialogUtils1list != null) {
            for (int i = 0; i < dialogUtils1list.size(); i++) {
                TextView dialogContent = dialogUtils1list.get(i).findViewById(R.id.dialog_content);
                // Compares the text shown in each tracked dialog with the new content, and stops
                // at the first match.
                if (dialogContent.getText().equals(content)) {
                    return;
                }
            }
        }
        DialogUtils dialogUtils1 = new DialogUtils
                .Builder(BaseActivity.this)
                .view(R.layout.dialog_layout_one)
                .gravity(Gravity.CENTER)
                .style(R.style.dialog_loading)
                .cancelTouchout(true)
                .addViewOnclick(R.id.down, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onClick(view);
                        }
                        //关闭并移除内容相同的弹窗
                        for (int i = 0; i < dialogUtils1list.size(); i++) {
                            TextView dialogContent = dialogUtils1list.get(i).findViewById(R.id.dialog_content);
                            if (dialogContent.getText().equals(content)) {
                                dialogUtils1list.get(i).dismiss();
                                dialogUtils1list.remove(i);
                                return;
                            }
                        }
                    }

                })
                .build();
        dialogUtils1.show();
        // Added to the list only after show, so the duplicate check applies to notices that have
        // actually been opened.
        dialogUtils1list.add(dialogUtils1);
        dialogUtils1.setCancelable(false);
        // du_content1 and down1 end up pointing at the views of the latest notice.
        du_content1 = dialogUtils1.findViewById(R.id.dialog_content);
        du_content1.setText(content);
        down1 = dialogUtils1.findViewById(R.id.down);
        down1.setText(downText);
    }

    public void showInfoDialog1_result(String content, String downText, View.OnClickListener listener) {
        // Same duplicate check and list handling as showInfoDialog1, but with the
        // dialog_layout_picture layout. The button label is not set, so the layout's own text
        // remains.
        if (dialogUtils1list == null) {
            dialogUtils1list = new ArrayList<>();
        }
        if (dialogUtils1list != null) {
            for (int i = 0; i < dialogUtils1list.size(); i++) {
                TextView dialogContent = dialogUtils1list.get(i).findViewById(R.id.dialog_content);
                if (dialogContent.getText().equals(content)) {
                    return;
                }
            }
        }
        DialogUtils dialogUtils1 = new DialogUtils
                .Builder(BaseActivity.this)
                .view(R.layout.dialog_layout_picture)
                .gravity(Gravity.CENTER)
                .style(R.style.dialog_loading)
                .cancelTouchout(true)
                .addViewOnclick(R.id.down, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onClick(view);
                        }
                        //关闭并移除内容相同的弹窗
                        for (int i = 0; i < dialogUtils1list.size(); i++) {
                            TextView dialogContent = dialogUtils1list.get(i).findViewById(R.id.dialog_content);
                            if (dialogContent.getText().equals(content)) {
                                dialogUtils1list.get(i).dismiss();
                                dialogUtils1list.remove(i);
                                return;
                            }
                        }
                    }

                })
                .build();
        dialogUtils1.show();
        dialogUtils1list.add(dialogUtils1);
        dialogUtils1.setCancelable(false);
        du_content1 = dialogUtils1.findViewById(R.id.dialog_content);
        du_content1.setText(content);

    }

    public void showInfoDialog2(String content, String cancelText, String downText, View.OnClickListener leftlistener, View.OnClickListener rightlistener) {
        // Two-button prompt from dialog_layout_info. Outside taps do not close it. Each button
        // runs its listener and then dismisses the dialog through the shared dialogUtils field.
        dialogUtils = new DialogUtils
                .Builder(BaseActivity.this)

                .view(R.layout.dialog_layout_info)
                .gravity(Gravity.CENTER)
                .style(R.style.dialog_loading)
                .cancelTouchout(false)
                .addViewOnclick(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (leftlistener != null) {
                            leftlistener.onClick(view);
                        }
                        dialogUtils.dismiss();
                    }

                })
                .addViewOnclick(R.id.down, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (rightlistener != null) {
                            rightlistener.onClick(view);
                        }
                        dialogUtils.dismiss();
                    }

                })
                .build();
        dialogUtils.show();
        du_content = dialogUtils.findViewById(R.id.du_content);
        du_content.setText(content);
        down = dialogUtils.findViewById(R.id.down);
        down.setText(downText);
        cancel = dialogUtils.findViewById(R.id.cancel);
        cancel.setText(cancelText);
    }

    public void showLoadingVip(String content, View.OnClickListener listene, View.OnClickListener listener) {
        // Uses the ip layout with two clickable views, im and down. Each runs its listener and
        // then dismisses. The content goes into dialog_content through du_content1.
        dialogUtils = new DialogUtils
                .Builder(BaseActivity.this)
                .view(R.layout.ip)
                .gravity(Gravity.CENTER)
                .style(R.style.dialog_loading)
                .cancelTouchout(true)
                .addViewOnclick(R.id.im, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listene != null) {
                            listene.onClick(view);
                        }
                        dialogUtils.dismiss();
                    }

                })
                .addViewOnclick(R.id.down, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onClick(view);
                        }
                        dialogUtils.dismiss();
                    }

                })

                .build();
        dialogUtils.show();
        du_content1 = dialogUtils.findViewById(R.id.dialog_content);
        du_content1.setText(content);


    }

    public void showInfoDialog2(String title, String content, String cancelText, String downText, View.OnClickListener leftlistener, View.OnClickListener rightlistener) {
        // Overload with a title, using dialog_layout_info1, that allows outside taps to close it.
        // getPermission and permissionTintDialog build their prompts with it.
        dialogUtils = new DialogUtils
                .Builder(BaseActivity.this)

                .view(R.layout.dialog_layout_info1)
                .gravity(Gravity.CENTER)
                .style(R.style.dialog_loading)
                .cancelTouchout(true)
                .addViewOnclick(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (leftlistener != null) {
                            leftlistener.onClick(view);
                        }
                        dialogUtils.dismiss();
                    }

                })
                .addViewOnclick(R.id.down, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (rightlistener != null) {
                            rightlistener.onClick(view);
                        }
                        dialogUtils.dismiss();
                    }

                })
                .build();
        dialogUtils.show();
        du_content = dialogUtils.findViewById(R.id.du_content);
        du_title = dialogUtils.findViewById(R.id.title);
        du_title.setText(title);
        du_content.setText(content);
        down = dialogUtils.findViewById(R.id.down);
        down.setText(downText);
        cancel = dialogUtils.findViewById(R.id.cancel);
        cancel.setText(cancelText);
    }

    public void showLoginInfoDialog(String content, String loginText, View.OnClickListener listener) {
        // Stored in tintLoginDialog so that the tv_login handler and subclasses can reach the
        // latest login prompt. The handler runs the listener and then dismisses.
        tintLoginDialog = new DialogUtils
                .Builder(BaseActivity.this)
                .view(R.layout.tint_login_dialog)
                .gravity(Gravity.CENTER)
                .style(R.style.dialog_loading)
                .cancelTouchout(true)
                .addViewOnclick(R.id.tv_login, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onClick(view);
                        }
                        tintLoginDialog.dismiss();
                    }

                })
                .build();
        tintLoginDialog.show();
        tintLoginDialog.setCancelable(false);

        loginTint = tintLoginDialog.findViewById(R.id.tv_content);
        loginTint.setText(content);
        login = tintLoginDialog.findViewById(R.id.tv_login);
        login.setText(loginText);
    }

    /**
     * Holds the login prompt shown most recently by showLoginInfoDialog.
     */
    public DialogUtils tintLoginDialog;

    public void showUserAgreeDialog(String title, SpannableStringBuilder content, String cancelText, String downText, View.OnClickListener leftlistener, View.OnClickListener rightlistener) {
        // Agreement dialog from dialog_layout_info2. The cancel button only runs leftlistener and
        // does not dismiss, so the caller must close it through dialogUtils. The down button runs
        // rightlistener and then dismisses.
        dialogUtils = new DialogUtils
                .Builder(BaseActivity.this)
                .view(R.layout.dialog_layout_info2)
                .gravity(Gravity.CENTER)
                .style(R.style.tint_dialog)
                .cancelTouchout(false)
                .addViewOnclick(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (leftlistener != null) {
                            leftlistener.onClick(view);
                        }
                    }

                })
                .addViewOnclick(R.id.down, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (rightlistener != null) {
                            rightlistener.onClick(view);
                        }
                        dialogUtils.dismiss();
                    }

                })
                .build();
        dialogUtils.show();
        du_content = dialogUtils.findViewById(R.id.du_content);
        // LinkMovementMethod is needed for taps on clickable spans in content to reach their
        // handlers.
        du_content.setMovementMethod(LinkMovementMethod.getInstance());//让变色部分加链接
        du_content.setText(content);
        down = dialogUtils.findViewById(R.id.down);
        down.setText(downText);
        cancel = dialogUtils.findViewById(R.id.cancel);
        cancel.setText(cancelText);
        du_title = dialogUtils.findViewById(R.id.du_title);
        du_title.setText(title);
        // The key listener returns true for every key, which consumes back presses, so only the
        // down button or caller code closes this dialog.
        dialogUtils.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
    }

    public void showBuyDialog(String info, String btnText, View.OnClickListener listener) {
        // Buy prompt from dialog_go_buy_bg. buy_btn runs the listener and then dismisses.
        // setCancelable(true) lets the back key close it.
        buyDialogUtil = new DialogUtils
                .Builder(BaseActivity.this)
                .view(R.layout.dialog_go_buy_bg)
                .gravity(Gravity.CENTER)
                .style(R.style.dialog_loading)
                .cancelTouchout(true)
                .addViewOnclick(R.id.buy_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onClick(view);
                        }
                        buyDialogUtil.dismiss();
                    }

                })
                .build();
        buyDialogUtil.show();
        buyDialogUtil.setCancelable(true);
        buyInfo = buyDialogUtil.findViewById(R.id.buy_info);
        buyInfo.setText(info);
        buyBtn = buyDialogUtil.findViewById(R.id.buy_btn);
        buyBtn.setText(btnText);
    }

    public void showRecoveryDialog(String title, String okText, View.OnClickListener leftlistener) {
        // Recovery prompt from dialog_recovery_tint. iv_close and cancel_ok only dismiss; buy_vip
        // runs leftlistener and then dismisses.
        recoveryDialog = new DialogUtils
                .Builder(BaseActivity.this)
                .view(R.layout.dialog_recovery_tint)
                .gravity(Gravity.CENTER)
                .style(R.style.tint_dialog)
                .cancelTouchout(false)
                .addViewOnclick(R.id.iv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        recoveryDialog.dismiss();
                    }

                })
                .addViewOnclick(R.id.buy_vip, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (leftlistener != null) {
                            leftlistener.onClick(view);
                        }
                        recoveryDialog.dismiss();
                    }

                })
                .addViewOnclick(R.id.cancel_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        recoveryDialog.dismiss();
                    }

                })
                .build();
        recoveryDialog.show();
        dialogTitle = recoveryDialog.findViewById(R.id.clean_title);
        // The null checks let layouts without these views still show the dialog, simply skipping
        // the text.
        if (dialogTitle != null) {
            dialogTitle.setText(title);
        }
        okTv = recoveryDialog.findViewById(R.id.ok_tv);
        if (okTv != null) {
            okTv.setText(okText);
            // Only when okText equals this literal does it add 20dp of horizontal padding,
            // converted with DensityUtil.dip2px. Other labels keep the layout's padding.
            if ("清理".equals(okText)) {
                okTv.setPadding(DensityUtil.dip2px(this, 20), 0, DensityUtil.dip2px(this, 20), 0);
            }
        }

        ttAdContainer = recoveryDialog.findViewById(R.id.tt_ad_container);

    }

    public void showCleanDialog(String title, View.OnClickListener leftlistener, View.OnClickListener rightlistener) {
        // Clean prompt from dialog_clean_tint. buy_vip runs leftlistener, clean_ok runs
        // rightlistener, and both then dismiss. iv_close only dismisses.
        cleanDialog = new DialogUtils
                .Builder(BaseActivity.this)
                .view(R.layout.dialog_clean_tint)
                .gravity(Gravity.CENTER)
                .style(R.style.tint_dialog)
                .cancelTouchout(false)
                .addViewOnclick(R.id.iv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cleanDialog.dismiss();
                    }

                })
                .addViewOnclick(R.id.buy_vip, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (leftlistener != null) {
                            leftlistener.onClick(view);
                        }
                        cleanDialog.dismiss();
                    }

                })
                .addViewOnclick(R.id.clean_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (rightlistener != null) {
                            rightlistener.onClick(view);
                        }
                        cleanDialog.dismiss();
                    }

                })
                .build();
        cleanDialog.show();
        dialogTitle = cleanDialog.findViewById(R.id.clean_title);
        if (dialogTitle != null) {
            dialogTitle.setText(title);
        }

        ttAdContainer = cleanDialog.findViewById(R.id.tt_ad_container);

    }

    //权限
    public void getPermission(Activity activity, String title, String content, String cancelText,
                              String downText, PermissListener permissListener, String... permissions) {
        // If every requested permission is already held, agreePermission runs at once and no
        // dialog appears. Otherwise a prompt is shown whose confirm button requests the
        // permissions for the given activity, while its cancel button only dismisses.
        if (XXPermissions.hasPermission(this, permissions)) {
            permissListener.agreePermission();
        } else {
            showInfoDialog2(title, content, cancelText, downText, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XXPermissions.with(activity)//activity不用写null
                            .permission(permissions)
                            .request(new OnPermission() {

                                @Override
                                public void hasPermission(List<String> granted, boolean isAll) {
                                    // agreePermission runs only when every permission was granted.
                                    // A partial grant reports nothing from this callback, and
                                    // refusePermission comes only through noPermission.
                                    if (isAll) {//全部权限申请成功
                                        permissListener.agreePermission();
                                    }
                                }

                                @Override
                                public void noPermission(List<String> denied, boolean quick) {
                                    permissListener.refusePermission();
                                }
                            });
                }
            });
        }
    }

    //权限
    public void permissionTintDialog(String title, String content, String cancelText, String downText, SkipListener accessListener) {
        // Goes on only when ClickUtils.isFastClick() returns true; otherwise the call does
        // nothing.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // The confirm button calls accessListener.toActivity without a null check, so
        // accessListener must be non-null. The cancel button only dismisses.
        showInfoDialog2(title, content, cancelText, downText, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accessListener.toActivity();
            }
        });
    }
}
