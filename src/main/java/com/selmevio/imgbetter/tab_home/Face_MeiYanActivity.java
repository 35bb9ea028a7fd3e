/*
 * Screen for a face beautification job. It shows an input image and lets the user set three
 * strengths with seek bars. After a usage check, it sends the image and strengths to a remote
 * processing call. The submit button calls getdata, which asks the server whether the job may run;
 * if so, getOss runs and its result comes back to getData(PictureBean), which shows the output
 * and, because isSave is set, writes it to disk and records it in the local database on a worker
 * thread. If the check fails, a dialog leads to top-up or login. onActivityResult handles a fresh
 * pick or capture: it resizes the image through PictureUtil.getPic when the image is outside the
 * allowed size, then opens SkyReplaceActivity, either directly or from Onsuccess, and onDestroy
 * removes the input temp file and the files listed in MainActivity.arrayList.
 */
package com.selmevio.imgbetter.tab_home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selmevio.imgbetter.R;
import com.selrevan.adbase.load.BaseActivity;
import com.selmevio.imgbetter.app.Constant;
import com.selmevio.imgbetter.baen.BaiduBean;
import com.selmevio.imgbetter.baen.InfoBace;
import com.selmevio.imgbetter.baen.OrderInfoBean;
import com.selmevio.imgbetter.baen.PackBean;
import com.selmevio.imgbetter.baen.PictureBean;
import com.selmevio.imgbetter.categroy.CateGroyModelImpl;
import com.selmevio.imgbetter.greendao.GreenBean;
import com.selmevio.imgbetter.launcher.MainActivity;
import com.selmevio.imgbetter.mvp.view.BaseView;
import com.selmevio.imgbetter.mvp.view.BaiDuInt;
import com.selmevio.imgbetter.net.NetManage;
import com.selmevio.imgbetter.tab_home.ui.BalanceInt;
import com.selmevio.imgbetter.tab_home.ui.PictureBIggerInt;
import com.selmevio.imgbetter.tab_home.ui.SkyReplaceActivity;
import com.selmevio.imgbetter.tab_me.Top_UpActivity;
import com.selmevio.imgbetter.user.LoginActivity;
import com.selmevio.imgbetter.utils.Compressor;
import com.selmevio.imgbetter.utils.FileSizeUtils;
import com.selmevio.imgbetter.utils.GreenDaoUtils;
import com.selmevio.imgbetter.utils.Greenutil;
import com.selmevio.imgbetter.utils.PictureUtil;
import com.selrevan.adbase.util.CacheUtils;
import com.selrevan.adbase.util.JsonUtil;
import com.selrevan.adbase.util.ShareUtils;
import com.selrevan.adbase.util.ToastUtil;
import com.githang.statusbar.StatusBarCompat;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements BaseView for the getOss result and error, PictureBIggerInt for the resized file from
 * PictureUtil.getPic, BalanceInt for the balance shown in tvYuer, and BaiDuInt.
 */
public class Face_MeiYanActivity extends BaseActivity implements BaseView, PictureBIggerInt, BalanceInt, BaiDuInt {

    @BindView(R.id.tv1_play)
    TextView tv1Play;
    @BindView(R.id.pro_ruihua)
    SeekBar proRuihua;
    @BindView(R.id.tv2_play)
    TextView tv2Play;
    @BindView(R.id.pro_pinghua)
    SeekBar proPinghua;
    @BindView(R.id.tv3_play)
    TextView tv3Play;
    @BindView(R.id.pro_meibai)
    SeekBar proMeibai;
    @BindView(R.id.tv_play)
    TextView tvPlay;
    @BindView(R.id.i)
    ImageView imgPreview;
    @BindView(R.id.tv)
    TextView textView;
    @BindView(R.id.tv1)
    TextView textView1;
    @BindView(R.id.img_effect)
    ImageView imgEffect;
    @BindView(R.id.lin_back)
    ImageView linBack;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.lin_main)
    LinearLayout linMain;
    @BindView(R.id.lin_center)
    LinearLayout linCenter;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    /**
     * Path of the input image from the "img" extra; it is shown on the original tab, sent to
     * getOss, and decoded again as the original copy when saving.
     */
    private String img;
    /**
     * Strength values are kept as strings because they go out as intent extras and request values
     * as is; each starts at "0.5" and is replaced when its bar is released.
     */
    private String ruihua = "0.5";
    private String pinhua = "0.5";
    private String meibai = "0.5";
    /**
     * Output image location from a successful getOss result; it stays null until one arrives.
     */
    private String imgot;
    private String type;
    /**
     * Set to this activity so that getOss reports back to getData(PictureBean) and getError.
     */
    private BaseView baseView;
    private BaiDuInt baiDuInt;
    /**
     * Set on the worker thread in getData(PictureBean): file is the copy that is shared and
     * media-scanned, file1 the saved output, and file2 the saved input.
     */
    private File file, file1, file2;
    /**
     * Static, so its value is shared by every instance of this screen; onCreate sets it from the
     * boolean "i" extra, and a successful save clears it.
     */
    private static boolean deleteTempOnDestroy = true;

    private Date date = new Date();
    private SimpleDateFormat format = new SimpleDateFormat("yyMMdd", Locale.getDefault());
    private String format1 = format.format(date);
    private SimpleDateFormat hHmmss = new SimpleDateFormat("HHmmss");
    private String format2 = hHmmss.format(date);
    /**
     * Path of the newly picked or captured image, replaced by the compressed copy for a camera
     * capture.
     */
    private String path1;
    private List<LocalMedia> localMedia;
    /**
     * Filled only in onActivityResult; Onsuccess reads its limits and use type from here, so that
     * step must have run first.
     */
    private PackBean packBean;
    @BindView(R.id.tv_yuer)
    TextView tvYuer;
    @BindView(R.id.tv1_tip)
    TextView tv1Tip;
    @BindView(R.id.tv1_max)
    TextView tv1Max;
    @BindView(R.id.tv1_min)
    TextView tv1Min;
    @BindView(R.id.tv2_tip)
    TextView tv2Tip;
    @BindView(R.id.tv2_max)
    TextView tv2Max;
    @BindView(R.id.tv2_min)
    TextView tv2Min;
    @BindView(R.id.tv3_tip)
    TextView tv3Tip;
    @BindView(R.id.tv3_max)
    TextView tv3Max;
    @BindView(R.id.tv3_min)
    TextView tv3Min;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face__mei_yan);

        ButterKnife.bind(this);

        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));

        // The cached "min" JSON supplies the FaceBeauty settings: the introduction text here and
        // the coin price shown in tvPlay. The packBean parsed here is a local variable and does
        // not set the field.
        String min = CacheUtils.getString(this, "min");
        PackBean packBean = JsonUtil.parseJsonToBean(min, PackBean.class);
        PackBean.FaceBeautyDTO faceBeauty = packBean.getFaceBeauty();
        tvIntroduce.setText(faceBeauty.getText());

        baseView = this;
        type = getIntent().getStringExtra("type");
        img = getIntent().getStringExtra("img");
        // When "i" is true, the input img is deleted in onDestroy; when the extra is absent it
        // defaults to false and the file is kept.
        if (getIntent().getBooleanExtra("i", false)) {
            deleteTempOnDestroy = true;
        } else {
            deleteTempOnDestroy = false;
        }

        baseView = this;

        Glide.with(this).load(img).into(imgEffect);
        tvPlay.setText("支付：" + packBean.getFaceBeauty().getCoins() + "图币");
        // Requests the balance, whose answer arrives in getBalance; onRestart repeats this so the
        // balance is current after returning from another screen.
        MainActivity.getYuE(this, this);

        initClick();
    }

    /**
     * Each bar stores its value only on release, so dragging does not change the stored strength
     * until the finger lifts.
     */
    private void initClick() {
        proRuihua.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is divided by 100 as a float, so progress 37 gives "0.37" and progress
                // 50 gives "0.5".
                ruihua = String.valueOf(((float) seekBar.getProgress()) / 100);
                tv1Play.setText(ruihua);

            }
        });
        proPinghua.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Same scaling as ruihua above: progress 80 gives "0.8".
                pinhua = String.valueOf(((float) seekBar.getProgress()) / 100);
                tv2Play.setText(pinhua);

            }
        });
        proMeibai.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Same scaling again: progress 5 gives "0.05".
                meibai = String.valueOf(((float) seekBar.getProgress()) / 100);
                tv3Play.setText(meibai);

            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        MainActivity.getYuE(this, this);

    }


    /**
     * Handles three cases. A successful pick or capture (RESULT_OK) goes on to resizing or the
     * next screen. A return with code 200 from the BUY or LOGIN request reloads img into the
     * preview. Result code 192 closes the loading view and asks for a picture.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Settings are reparsed from MainActivity.min rather than the cache and kept in the
            // field for Onsuccess.
            String min = MainActivity.min;
            packBean = JsonUtil.parseJsonToBean(min, PackBean.class);
            // Only the first selected item is used; with an empty list, path1 keeps its previous
            // value.
            localMedia = PictureSelector.obtainMultipleResult(data);
            if (localMedia.size() > 0) {
                path1 = localMedia.get(0).getPath();

            }
            // Only a capture (909) needs currentPath; a gallery pick goes on with its own path.
            if (requestCode == PictureConfig.REQUEST_CAMERA && PictureUtil.currentPath == null) {
                closeLoading1();
                return;
            }
            if (requestCode == PictureConfig.REQUEST_CAMERA && PictureUtil.currentPath == null) {
                closeLoading1();
                return;
            }

            File imageFile = new File(requestCode == PictureConfig.REQUEST_CAMERA ? PictureUtil.currentPath : "");

            // A capture is compressed to JPEG only when the file at currentPath is non-empty. On
            // Android 11 (R) and later the copy goes to PictureUtil.getDownloadPath, and before
            // that to the public Pictures folder. If compression throws, path1 keeps the
            // selector's path.
            if (requestCode == PictureConfig.REQUEST_CAMERA && imageFile.length() != 0) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    try {
                        path1 = new Compressor(this)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .setDestinationDirectoryPath(PictureUtil.getDownloadPath(this))
                                .compressToFile(PictureUtil.currentPath).getPath();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        path1 = new Compressor(this)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                                .compressToFile(PictureUtil.currentPath).getPath();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (path1 != null) {

                // The image is decoded here only to read its width and height.
                Bitmap bitmap = BitmapFactory.decodeFile(path1);
                // getMax and getMin give the longer and shorter side. With limits of 2000 and 300,
                // a 4000x3000 photo (4000 ≥ 2000) is resized, while a 1600x1200 photo goes
                // straight on.
                int max = getMax(bitmap.getWidth(), bitmap.getHeight());
                int min1 = getMin(bitmap.getWidth(), bitmap.getHeight());

                // Images outside the allowed size range are resized first
                if (max >= packBean.getFaceBeauty().getMax() || min1 <= packBean.getFaceBeauty().getMin()) {
                    // The resized file comes back through Onsuccess, which opens
                    // SkyReplaceActivity with the same extras as the else branch.
                    PictureUtil.getPic(this, path1, packBean.getFaceBeauty().getMax(), packBean.getFaceBeauty().getUseType(), this);

                } else {
                    // Only the gallery and camera request codes start the next screen, carrying
                    // the use type, the path and the three current strengths.
                    if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
                        Intent intent = new Intent(this, SkyReplaceActivity.class);
                        intent.putExtra("type", packBean.getFaceBeauty().getUseType());
                        intent.putExtra("img", path1);
                        intent.putExtra("ruihua", ruihua);
                        intent.putExtra("pinhua", pinhua);
                        intent.putExtra("meibai", meibai);
                        startActivity(intent);
                    }
                }
            } else {
                // Reached when no path was selected or captured.
                Toast.makeText(this, "请选择图片", Toast.LENGTH_LONG).show();
            }
        }
        if (requestCode == Constant.BUY && resultCode == 200) {
            if (img!=null){
                Glide.with(this).load(img).into(imgEffect);
            }
        }
        // The else branch pairs with this LOGIN check, so result code 192 is handled for any
        // request code.
        if (requestCode == Constant.LOGIN && resultCode == 200) {
            if (img != null) {
                Glide.with(this).load(img).into(imgEffect);
            }
        } else if (resultCode == 192) {
            closeLoading1();
            ToastUtil.showToast("请选择图片", this);
        }
    }

    /**
     * Set by the submit button; getData(PictureBean) writes files only while it is true, and
     * nothing in this class sets it back to false.
     */
    private boolean isSave = false;

    /**
     * Closes the loading view and hands the file to ShareUtils; the context must be an Activity
     * because of the cast.
     */
    public void fenXing(Context context, File file) {
        closeLoading();
        ShareUtils.shareMsg((Activity) context, file);
    }

    private boolean fenxiang = false;

    /**
     * Records a FACE_SKIN_CARE use on the server and reads the flag from the reply: true starts
     * processing, and false shows a dialog with the server message.
     */
    private void getdata() {
        NetManage.recordKeeping(this, Constant.FACE_SKIN_CARE, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {

                Log.e("...", info.getRetDetail());
                InfoBace bace = JsonUtil.parseJsonToBean(info.getRetDetail(), InfoBace.class);
                Log.e("..", "onSuccess: " + bace.getData().isFlag());
                if (bace.getData().isFlag()) {
                    showLoading1();
                    // Only img and the three bar values are passed. Results return through
                    // getData(PictureBean) or getError, because baseView is this activity.
                    new CateGroyModelImpl().getOss(Face_MeiYanActivity.this, Constant.FACE_SKIN_CARE, img, "", ruihua, pinhua, meibai, "", "", "", "", "", "", "", baseView, baiDuInt);

                } else {
                    closeLoading1();
                    // Read now so that the dialog's second button opens top-up for a logged-in
                    // user and login otherwise; both screens are started for a result with the
                    // "function" extra.
                    boolean login = CacheUtils.getBoolean(Face_MeiYanActivity.this, "login");
                    showLoadingVip(bace.getMsg(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            closeLoading1();
                            if (login) {
                                Intent intent = new Intent(Face_MeiYanActivity.this, Top_UpActivity.class);
                                intent.putExtra("function", true);
                                startActivityForResult(intent, 102);
                            } else {
                                Intent intent = new Intent(Face_MeiYanActivity.this, LoginActivity.class);
                                intent.putExtra("function", true);
                                startActivityForResult(intent, 104);
                            }
                        }
                    });

                }

            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // A failed request closes the loading view and shows the HTTP response message.
                closeLoading1();
                Toast.makeText(Face_MeiYanActivity.this, info.getResponse().message(), Toast.LENGTH_LONG).show();
            }
        });
    }


    @OnClick({R.id.tv_1, R.id.tv_2, R.id.btn_submit, R.id.lin_back, R.id.img_share, R.id.tv_play1, R.id.tv_play})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:

                // Set before the request so that the result from getOss is also written to disk.
                isSave = true;

                getdata();

                break;
            case R.id.lin_back:
                finish();
                break;
            // tv_1 and tv_2 switch the preview between the input img and the output imgot, and
            // mark the active tab by showing textView or textView1.
            case R.id.tv_1:
                textView.setVisibility(View.VISIBLE);
                textView1.setVisibility(View.GONE);
                Glide.with(this).load(img).into(imgEffect);
                break;
            case R.id.tv_2:
                textView1.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                Glide.with(this).load(imgot).into(imgEffect);
                break;
            case R.id.img_share:
                // fenxiang is set only once the save has written file, so sharing stays
                // unavailable until a processed result has been saved.
                if (!fenxiang) {
                    ToastUtil.showToast("请调用功能获取图片", this);
                    return;
                }

                // The saved file is checked again because it may have been removed since the save.
                if (file.exists() && file.length() > 0) {
                    fenXing(this, file);
                } else {
                    ToastUtil.showToast("图片不存在", this);
                }
                break;
        }
    }

    /**
     * Result of the getOss request. On code 200 the output is shown. Files are written only when
     * isSave is set, that is, after the submit button.
     */
    @Override
    public void getData(PictureBean bean) {
        if (bean.getCode() == 200) {
            imgot = bean.getData().getImgOut();
            textView1.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            Glide.with(this).load(imgot).into(imgEffect);
            Log.e("com", String.valueOf(isSave));
            if (isSave) {
                // The bitmap fetch, file writes and getPath sleeps run off the UI thread. Only the
                // database record and the dialog, or the failure toast, go back to it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Loads the output as a bitmap; if this or any write below throws, the
                        // catch reports the failure.
                        Bitmap bitmap = PictureUtil.getBitmap(imgot);
                        try {
                            // Each getPath call sleeps one second, so the three names carry
                            // different HHmmss stamps and this block takes about three seconds.
                            file = new File(MainActivity.getPicturesDir(), getPath(""));//转换后的文件
                            file1 = new File(MainActivity.get(), getPath(""));//保存的文件
                            file2 = new File(MainActivity.get(), getPath("原图"));//保存的文件
                            // Three PNGs are written: file in getPicturesDir() is shared and
                            // media-scanned, file1 in get() holds the output, and file2 in get()
                            // holds the input img with the "原图" tag.
                            FileOutputStream outputStream1 = new FileOutputStream(file1);
                            FileOutputStream yuantu = new FileOutputStream(file2);
                            Bitmap bitmap1 = BitmapFactory.decodeFile(img);
                            FileOutputStream outputStream = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream1);
                            bitmap1.compress(Bitmap.CompressFormat.PNG, 100, yuantu);
                            outputStream.flush();
                            outputStream.close();
                            outputStream1.flush();
                            outputStream1.close();
                            yuantu.flush();
                            yuantu.close();
                            Log.e("TAG", "run: 111111111" + bitmap1.getWidth() + "///" + file1.exists() + img);
                            // Only file is broadcast for scanning; file1 and file2 are not.
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(file)));
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failed download or write is reported, and nothing is recorded.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    closeLoading1();
                                    ToastUtil.showToast("图片保存失败", Face_MeiYanActivity.this);
                                }
                            });
                            return;
                        }

                        // This runs only when the writes above succeeded. It records file1 and
                        // file2 in the database and then reports the save.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // After a save, sharing is enabled and img is kept when the screen
                                // is destroyed.
                                fenxiang = true;
                                deleteTempOnDestroy = false;
                                closeLoading1();
                                GreenBean greenBean = new GreenBean();
                                Log.e("..........", "run: " + file1 + "??" + file2);
                                greenBean.setTyp(Constant.FACE_SKIN_CARE);

                                greenBean.setPath(file1.getPath());
                                greenBean.setYuantu1(file2.getPath());
                                greenBean.setYuantu2("");
                                greenBean.setTime(MainActivity.getFilenameDateTime());
                                // The stored size is that of file, which was written from the same
                                // output bitmap as file1.
                                greenBean.setLenght(FileSizeUtils.getAutoFileOrFilesSize(file.getPath()));
                                GreenDaoUtils.insertOrReplaceData(greenBean);
                                showInfoDialog1_result("图片已保存至相册", "确定", null);

                            }
                        });

                    }
                }).start();
            }
        } else {
            // A non-200 code closes the loading view and shows the server message; nothing is
            // saved.
            closeLoading1();
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called by getOss on failure; it closes the loading view and shows the message in a long
     * toast.
     */
    @Override
    public void getError(String s) {
        closeLoading1();
        Toast.makeText(this, s, Toast.LENGTH_LONG).show();
    }

    /**
     * Deletes img only while deleteTempOnDestroy is true. It then deletes every path in
     * MainActivity.arrayList and broadcasts a scan for each so the gallery drops it; the list
     * itself is not cleared here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (deleteTempOnDestroy) {
            Greenutil.deleteFile(img);
        }
        if (MainActivity.arrayList.size() > 0) {
            for (int i = 0; i < MainActivity.arrayList.size(); i++) {
                File file = new File(MainActivity.arrayList.get(i));
                file.delete();
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(file)));
            }
        }
    }

    /**
     * Receives the resized file from PictureUtil.getPic and starts SkyReplaceActivity with it;
     * packBean must already have been set by onActivityResult.
     */
    @Override
    public void Onsuccess(File file) {
        closeLoading1();
        Intent intent = new Intent(this, SkyReplaceActivity.class);
        intent.putExtra("type", packBean.getFaceBeauty().getUseType());
        intent.putExtra("img", file.getPath());
        intent.putExtra("ruihua", ruihua);
        intent.putExtra("pinhua", pinhua);
        intent.putExtra("meibai", meibai);
        startActivity(intent);
    }

    /**
     * Shows the server's validTips text as the balance, in answer to getYuE.
     */
    @Override
    public void getBalance(OrderInfoBean bean) {
        String validTips = bean.getData().getValidTips();
        tvYuer.setText("余额：" + validTips);
    }

    /**
     * Builds names of the form 人脸美颜__yyMMdd_HHmmss.png for an empty tag, or
     * 人脸美颜_原图_yyMMdd_HHmmss.png with the "原图" tag. The one-second sleep keeps successive names
     * apart and blocks the calling thread; the calls shown run on the save worker thread.
     */
    private String getPath(String type1) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Date date = new Date();

        SimpleDateFormat format = new SimpleDateFormat("yyMMdd", Locale.getDefault());
        String format1 = format.format(date);
        SimpleDateFormat hHmmss = new SimpleDateFormat("HHmmss");
        String format2 = hHmmss.format(date);
        String path = "人脸美颜_" + type1 + "_" + format1 + "_" + format2 + ".png";
        return path;
    }

    /**
     * Required by BaiDuInt; this screen takes no action on the result.
     */
    @Override
    public void getData(BaiduBean bean) {

    }

    /**
     * Returns the larger of the two sides; for 1080 and 1920 it returns 1920, and equal sides give
     * that same value.
     */
    public int getMax(int i, int i1) {
        if (i > i1) {
            return i;
        } else {
            return i1;
        }
    }

    /**
     * Returns the smaller of the two sides; for 1080 and 1920 it returns 1080.
     */
    public int getMin(int i, int i1) {
        if (i > i1) {
            return i1;
        } else {
            return i;
        }
    }
}
