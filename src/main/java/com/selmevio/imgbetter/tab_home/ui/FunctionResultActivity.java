/*
 * Shows the output of one image-processing function, and either saves it as a new history entry or
 * reopens an existing entry chosen by index. For a fresh result, a worker thread writes a PNG to
 * the public Pictures folder plus private copies of the result and its source images. The main
 * thread then records a GreenBean through GreenDaoUtils and points resultPath at the saved gallery
 * file. The user can switch between result and originals, share, or start again. Starting again
 * either opens another screen by type or goes through the picker, the crop screen (request 69), a
 * size check, and then SkyReplaceActivity or ImgRemoveActivity, directly or through
 * PictureUtil.getPic, whose callback is Onsuccess. The fields type, originalPath, path1,
 * resultPath and cleanupOnDestroy are shared across these steps, and onDestroy reads
 * cleanupOnDestroy to decide whether source files are deleted.
 */
package com.selmevio.imgbetter.tab_home.ui;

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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selmevio.imgbetter.R;
import com.selrevan.adbase.load.BaseActivity;
import com.selmevio.imgbetter.app.Constant;
import com.selmevio.imgbetter.baen.PackBean;
import com.selmevio.imgbetter.greendao.GreenBean;
import com.selmevio.imgbetter.launcher.MainActivity;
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

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements PictureBIggerInt so that its own Onsuccess can serve as the callback handed to
 * PictureUtil.getPic.
 */
public class FunctionResultActivity extends BaseActivity implements PictureBIggerInt {

    @BindView(R.id.img_)
    ImageView img;
    /**
     * Read only in onDestroy. It starts from the "i" extra and is forced to false in history mode
     * and once a newly picked image exists, so files still in use are not deleted.
     */
    private boolean cleanupOnDestroy = true;
    @BindView(R.id.img_function)
    ImageView imgFunction;
    @BindView(R.id.tv_again)
    Button tvAgain;
    /**
     * Function identifier from the "type" extra or from a history record. It chooses how the
     * result is decoded, the title, whether a second original is recorded, and where "again"
     * leads.
     */
    private String type;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.tv_tit)
    TextView tvTit;
    /**
     * originalPath holds the original image and resultPath the processed result, which may be a
     * local path or a URL depending on type.
     */
    private String originalPath = null;
    /**
     * After a fresh save succeeds this is replaced by the gallery file path, so later sharing
     * reads the local PNG even when a URL came in.
     */
    private String resultPath = null;
    /**
     * Set only in fresh mode, named from the title and the current date and time; it stays null
     * while a history entry is shown.
     */
    private File galleryFile;
    /**
     * savedResult, savedOriginal and savedSecondOriginal are private PNG copies under
     * MainActivity.get() whose paths go into the history record.
     */
    private File savedResult;
    private File savedOriginal;
    private File savedSecondOriginal;
    @BindView(R.id.tv_yuantu)
    TextView tvYuantu;
    @BindView(R.id.picture)
    TextView picture;
    @BindView(R.id.rel)
    RelativeLayout rel;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.tv_crod)
    TextView tvCrod;
    @BindView(R.id.tv1_crod)
    TextView tv1Crod;
    /**
     * Second source image used by SKY_REPLACE; onActivityResult overwrites it with a newly picked
     * image.
     */
    private String path1 = null;
    @BindView(R.id.lin_gongneng)
    LinearLayout linGongneng;
    @BindView(R.id.rel_function)
    RelativeLayout relFunction;
    @BindView(R.id.lin_function)
    RelativeLayout linFunction;
    private boolean popwin = false;
    /**
     * Title text returned by getName; it keeps "图片" or its last value when the type matches none
     * of getName's checks.
     */
    private String name = "图片";
    /**
     * History index from the "po" extra. The default -1 selects fresh mode, and fenXing also
     * branches on its sign.
     */
    private int po;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function_result);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        // The loading indicator stays up until the save thread finishes or fails; history mode
        // closes it at once.
        showLoading1();
        originalPath = intent.getStringExtra("path");
        path1 = intent.getStringExtra("path1");
        // The "exchange" extra carries the processed result, which the save thread reads as a
        // local path or downloads as a URL depending on type.
        resultPath = intent.getStringExtra("exchange");
        po = intent.getIntExtra("po", -1);
        imgFunction.setVisibility(View.VISIBLE);
        // Callback handed to PictureUtil.getPic when a cropped image fails the size check in
        // onActivityResult.
        inter = this::Onsuccess;
        // The gallery copy galleryFile is written here. The result of mkdirs is ignored.
        File dirf = new File(Environment.getExternalStorageDirectory(), "/Pictures");
        dirf.mkdirs();

        // "i" decides whether onDestroy may delete the incoming source files; history mode below
        // overrides it to false.
        if (intent.getBooleanExtra("i", false)) {
            cleanupOnDestroy = true;
        } else {
            cleanupOnDestroy = false;
        }

        // These loads use the intent values; history mode reloads all three after replacing the
        // paths. Both original views then start hidden so the result shows first.
        Glide.with(FunctionResultActivity.this).load(resultPath).into(imgFunction);
        Glide.with(FunctionResultActivity.this).load(originalPath).into(img1);
        if (path1 != null) {
            Glide.with(FunctionResultActivity.this).load(path1).into(img2);

        }
        img1.setVisibility(View.GONE);
        img2.setVisibility(View.GONE);
        // History mode walks the records from last to first and keeps only those whose result file
        // still exists, so po indexes that filtered, reversed list. Example: queryAll returns A,
        // B, C and B's file is gone; the list becomes C, A, and po 1 selects A.
        if (po >= 0) {
            cleanupOnDestroy = false;
            closeLoading1();
            ArrayList<GreenBean> arrayList = GreenDaoUtils.queryAll();
            ArrayList<GreenBean> arrayList1 = new ArrayList<>();
            for (int i = 0; i < arrayList.size(); i++) {
                GreenBean bean = arrayList.get((arrayList.size() - 1) - i);
                String path = bean.getPath();
                if (new File(path).exists()) {
                    arrayList1.add(bean);
                }
            }
            // All four values come from the chosen record and replace the intent extras; the
            // second original is an empty string for types other than SKY_REPLACE.
            originalPath = arrayList1.get(po).getYuantu1();
            resultPath = arrayList1.get(po).getPath();
            path1 = arrayList1.get(po).getYuantu2();
            type = arrayList1.get(po).getTyp();
            // Sets the title from the stored type.
            getName(type);

            Glide.with(FunctionResultActivity.this).load(originalPath).into(img1);
            if (path1 != null) {
                Glide.with(img).load(path1).into(img2);
            }
            Glide.with(FunctionResultActivity.this).load(resultPath).into(imgFunction);
            img2.setVisibility(View.GONE);
            img1.setVisibility(View.GONE);

        } else {
            // Fresh mode names the gallery file title_yyMMdd_HHmmss.png from the current time, so
            // a function titled 天空替换 yields 天空替换_ followed by the date and time digits.
            Date date = new Date();
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyMMdd", Locale.getDefault());
            SimpleDateFormat sdf3 = new SimpleDateFormat("HHmmss");
            String data = sdf2.format(date);
            String time = sdf3.format(date);
            galleryFile = new File(dirf, getName(type) + "_" + data + "_" + time + ".png");
            getName(type);


            // This runs on a worker thread because it may download, encodes several PNGs and
            // sleeps in getPath. If the try block fails, nothing is recorded and a toast says so.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap;
                    // These types are decoded from a local file. Every other type treats
                    // resultPath as a URL and downloads it with getBitmap. If decoding or
                    // downloading yields null, compress throws and the catch below ends the save.
                    if (type.equals(Constant.PICTURE_DEHAZE) || type.equals(Constant.PICTURE_COLOURIZE) || type.equals(Constant.PICTURE_REPAIR) || type.equals(Constant.PICTURE_IMAGEQUALITYENHANCE)
                    ) {
                        bitmap = BitmapFactory.decodeFile(resultPath);
                    } else if (type.equals(Constant.PICTURE_QUSHUIYIN)) {
                        bitmap = BitmapFactory.decodeFile(resultPath);
                    } else {
                        bitmap = getBitmap(resultPath);
                    }
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(galleryFile);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                        fos.close();


                        // Each getPath call sleeps one second before formatting the time, so the
                        // three names get different HHmmss parts and none overwrites another. The
                        // worker thread is held for about three seconds here.
                        savedResult = new File(MainActivity.get(), getPath(PictureUtil.get(type)));
                        savedOriginal = new File(MainActivity.get(), getPath(PictureUtil.get(type)));
                        savedSecondOriginal = new File(MainActivity.get(), getPath(PictureUtil.get(type)));

                        // All three streams are opened, creating their files, before any source
                        // image is decoded.
                        fos = new FileOutputStream(savedResult);
                        FileOutputStream fos1 = new FileOutputStream(savedOriginal);
                        FileOutputStream fos2 = new FileOutputStream(savedSecondOriginal);
                        // The stored result copy is re-decoded from galleryFile, so it matches what
                        // was written to the gallery.
                        Bitmap bitmap1 = BitmapFactory.decodeFile(galleryFile.getPath());
                        // If the gallery copy or the original cannot be decoded, the compress call
                        // on it throws. galleryFile has already been written by then, but it is
                        // neither announced to the media scanner nor recorded.
                        Bitmap bitmap2 = BitmapFactory.decodeFile(originalPath);
                        Bitmap bitmap3 = null;
                        if (path1 != null) {
                            bitmap3 = BitmapFactory.decodeFile(path1);
                        }
                        bitmap1.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        bitmap2.compress(Bitmap.CompressFormat.PNG, 100, fos1);
                        // savedSecondOriginal is always created by its stream, but receives data
                        // only when a second original exists. The record refers to it only for
                        // SKY_REPLACE.
                        if (bitmap3 != null) {
                            bitmap3.compress(Bitmap.CompressFormat.PNG, 100, fos2);
                        }
                        fos.flush();
                        fos.close();
                        fos1.flush();
                        fos2.flush();
                        fos1.close();
                        fos2.close();

                        // Tells the media scanner about the new gallery file so it shows up in the
                        // system gallery.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(galleryFile)));

                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(() -> {
                            closeLoading1();
                            Toast.makeText(FunctionResultActivity.this, "图片保存失败", Toast.LENGTH_LONG).show();
                        });
                        return;
                    }
                    // The record is built on the main thread only after every file has been
                    // written and closed, so a failed write never produces a history entry.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // From here on resultPath points at the saved local file instead of
                            // the incoming path or URL, so sharing uses the local file.
                            resultPath = galleryFile.getPath();
                            GreenBean bean = new GreenBean();
                            bean.setTime(MainActivity.getFilenameDateTime());
                            // Only SKY_REPLACE records keep a path to the second original; every
                            // other type stores an empty string.
                            if (type.equals(Constant.SKY_REPLACE)) {
                                bean.setYuantu2(savedSecondOriginal.getPath());
                            } else {
                                bean.setYuantu2("");
                            }
                            bean.setYuantu1(savedOriginal.getPath());
                            bean.setPath(savedResult.getPath());
                            // The stored size string is computed from the gallery PNG, not from
                            // the private copy.
                            bean.setLenght(FileSizeUtils.getAutoFileOrFilesSize(galleryFile.getPath()));
                            bean.setTyp(type);
                            // History mode reads this record back through GreenDaoUtils.queryAll
                            // when the screen is opened with po.
                            GreenDaoUtils.insertOrReplaceData(bean);
                            closeLoading1();
                            // Loading is closed before the confirmation dialog appears.
                            showInfoDialog1_result("图片已保存至相册", "确定", null);

                        }
                    });
                }
            }).start();
        }
        // In fresh mode this runs as soon as the thread starts, so it logs whether the incoming
        // path exists, not the saved file.
        Log.e("TAG", "onCreate: " + new File(resultPath).exists());
    }


    /**
     * ButterKnife routes clicks on the back icon, share icon, "again" button and the two tab
     * labels to this method.
     */
    @OnClick({R.id.img_, R.id.img_share, R.id.tv_again, R.id.tv_yuantu, R.id.picture})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_:
                finish();
                break;
            case R.id.img_share:
                Log.e("TAG", "onCreate: " + new File(resultPath).exists());
                fenXing(FunctionResultActivity.this);
                break;
            // Result tab: hides both originals, shows the processed image, and moves the highlight
            // and the marker under the label from the originals tab to this one.
            case R.id.picture:


                img2.setVisibility(View.GONE);
                img1.setVisibility(View.GONE);
                picture.setTextColor(getResources().getColor(R.color.click));
                tvYuantu.setTextColor(getResources().getColor(R.color.yuan));
                tvYuantu.setTextSize(14);
                picture.setTextSize(15);
                tv1Crod.setVisibility(View.VISIBLE);
                tvCrod.setVisibility(View.GONE);
                imgFunction.setVisibility(View.VISIBLE);
                break;

            // Originals tab: shows both original views and hides the result. img2 only has content
            // when a second original was loaded. Both branches of the SKY_REPLACE check leave the
            // result hidden and the originals visible, as set just above.
            case R.id.tv_yuantu:
                tvYuantu.setTextColor(getResources().getColor(R.color.click));
                tvYuantu.setTextSize(15);
                picture.setTextColor(getResources().getColor(R.color.yuan));
                picture.setTextSize(14);
                img1.setVisibility(View.VISIBLE);
                img2.setVisibility(View.VISIBLE);
                imgFunction.setVisibility(View.GONE);
                if (type.equals(Constant.SKY_REPLACE)) {
                    imgFunction.setVisibility(View.GONE);
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                } else {
                    imgFunction.setVisibility(View.GONE);
                }

                tvCrod.setVisibility(View.VISIBLE);
                tv1Crod.setVisibility(View.GONE);


                break;
            // The "findfragment" flag is stored before branching, for every type. Face types and
            // the filter type return to their input screens with CLEAR_TOP, and SKY_REPLACE
            // reopens SkyReplaceActivity.
            case R.id.tv_again:
                CacheUtils.setBoolean(this, "findfragment", true);

                if (type.equals(Constant.FACE_BEAUTY_TYPE)) {
                    Intent gintent = new Intent(FunctionResultActivity.this, CarToonActivity.class);
                    gintent.putExtra("type", type);
                    startActivity(gintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else if (type.equals(Constant.FACE_BEAUTY_MAKEUP)) {
                    Intent gintent = new Intent(FunctionResultActivity.this, CarToonActivity.class);
                    gintent.putExtra("type", type);
                    startActivity(gintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

                } else if (type.equals(Constant.FACE_SKIN_CARE)) {
                    Intent gintent = new Intent(FunctionResultActivity.this, CarToonActivity.class);
                    gintent.putExtra("type", type);
                    startActivity(gintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

                } else if (type.equals(Constant.FACE_FILTER)) {
                    Intent gintent = new Intent(FunctionResultActivity.this, PictureFunctionActivity.class);
                    gintent.putExtra("type", type);
                    startActivity(gintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else if (type.equals(Constant.SKY_REPLACE)) {
                    Intent gintent = new Intent(FunctionResultActivity.this, SkyReplaceActivity.class);
                    gintent.putExtra("type", type);
                    startActivity(gintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else {
                    // Any other type calls PictureUtil.getPermissionGallery with this window and
                    // relFunction; onActivityResult handles the PictureConfig choose and camera
                    // results.
                    PictureUtil.getPermissionGallery(this, getWindow(), relFunction);
                }
                break;
        }
    }


    /**
     * For fresh SKY_REPLACE or FACE_ANIMATION results it shares galleryFile, and only if it exists.
     * Every other case shares the file at resultPath.
     */
    public void fenXing(Context context) {

        // Closes any loading indicator still showing, including one left up by an unfinished save.
        closeLoading1();
        File file = new File(resultPath);
        boolean exists = file.exists();
        Log.e("TAG", "fenXing: p" + resultPath + exists);

        // galleryFile is set only for fresh results, so the history branch must not read it.
        if (po < 0) {
            if (type.equals(Constant.SKY_REPLACE) || type.equals(Constant.FACE_ANIMATION)) {
                // If the gallery file is missing, for example because the save failed or has not
                // finished, the tap does nothing.
                if (galleryFile.exists()) {
                    ShareUtils.shareMsg(context, galleryFile);
                }
            } else {
                // Other fresh types share resultPath. It points at the gallery PNG once the save
                // has finished and at the incoming path or URL before that.
                if (resultPath != null) {
                    ShareUtils.shareMsg(context, file);
                } else {
                    Toast.makeText(FunctionResultActivity.this, "图片不存在", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            // History mode shares the record's private result copy.
            if (resultPath != null) {
                ShareUtils.shareMsg(context, file);
            } else {
                Toast.makeText(FunctionResultActivity.this, "图片不存在", Toast.LENGTH_LONG).show();
            }
        }

    }

    private void keepToGally(Bitmap bitmap) {
    }


    //得到当前系统时间
    private String getFilenameDateTime() {
        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat("MM月dd日HH点mm分ss秒", Locale.getDefault());
        return sdf.format(new Date());
    }


    /**
     * 获取bitmap
     *
     * @param path
     * @return
     */
    public Bitmap getBitmap(String path) {
        URL url = null;
        Bitmap bitmap = null;
        try {
            url = new URL(path);
            URLConnection connection = url.openConnection();
            HttpURLConnection http = (HttpURLConnection) connection;
            http.setRequestMethod("GET");
            // Reading the content length already opens the connection, so the connect call that
            // follows adds nothing.
            int length = http.getContentLength();
            connection.connect();
            // 获得文件的输入流
            InputStream in = connection.getInputStream();
            // content length is -1 when the server does not send it
            BufferedInputStream bis = length > 0 ? new BufferedInputStream(in, length) : new BufferedInputStream(in);
            bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Sets the title view and name for a known type and returns name. Because it touches tvTit,
     * every call in this class is made on the main thread. A type matching none of the checks
     * leaves both unchanged.
     */
    public String getName(String type) {
        if (type.equals(Constant.FACE_BEAUTY_MAKEUP)) {
            tvTit.setText("人脸美妆");
            name = "人脸美妆";
        } else if (type.equals(Constant.FACE_SKIN_CARE)) {
            tvTit.setText("人脸美颜");
            name = "人脸美颜";
        }
        if (type.equals(Constant.FACE_BEAUTY_TYPE)) {
            tvTit.setText("人脸美型");
            name = "人脸美型";
        }
        if (type.equals(Constant.FACE_ANIMATION)) {
            tvTit.setText("人脸动漫");
            name = "人脸动漫";
        }
        if (type.equals(Constant.FACE_FILTER)) {
            tvTit.setText("人脸滤镜");
            name = "人脸滤镜";
        }
        if (type.equals(Constant.PICTURE_REPAIR)) {
            tvTit.setText("图片修复");
            name = "图片修复";
        }
        if (type.equals(Constant.PICTURE_COLOURIZE)) {
            tvTit.setText("黑白上色");
            name = "黑白上色";
        }

        if (type.equals(Constant.PICTURE_QUSHUIYIN)) {
            name = "图去水印";
            tvTit.setText("图去水印");
        }
        if (type.equals(Constant.SKY_REPLACE)) {
            name = "天空替换";
            tvTit.setText("天空替换");
        }
        if (type.equals(Constant.PICTURE_IMAGEQUALITYENHANCE)) {
            name = "无损放大";
            tvTit.setText("无损放大");
        }
        if (type.equals(Constant.PICTURE_DEHAZE)) {
            name = "图像去雾";
            tvTit.setText("图像去雾");
        }
        return name;
    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Sleeps one second, then returns type_yyMMdd_HHmmss.png; called at 14:05:09, the name ends in
     * _140509.png. Because of the sleep, back-to-back calls never share a second, and it is only
     * called from the save thread.
     */
    public String getPath(String type) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Date date = new Date();
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyMMdd", Locale.getDefault());
        SimpleDateFormat sdf3 = new SimpleDateFormat("HHmmss");
        String data = sdf2.format(date);
        String time = sdf3.format(date);
        return type + "_" + data + "_" + time + ".png";
    }

    /**
     * Whether the crop result came from the camera path, read from the crop's "i" extra and
     * forwarded as "i" to SkyReplaceActivity, including from Onsuccess.
     */
    private boolean fromCapture;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The package limits are reparsed from the cached "min" JSON on every result, before the
        // size checks below use them.
        packBean = JsonUtil.parseJsonToBean(CacheUtils.getString(FunctionResultActivity.this, "min"), PackBean.class);

        // A choose result is accepted whatever its resultCode, while a camera result needs
        // RESULT_OK. The first returned item becomes path1.
        if (requestCode == PictureConfig.CHOOSE_REQUEST || (requestCode == PictureConfig.REQUEST_CAMERA && resultCode == Activity.RESULT_OK)) {
            localMedia = PictureSelector.obtainMultipleResult(data);
            if (localMedia.size() > 0) {
                path1 = localMedia.get(0).getPath();
            }
            Log.e("TAG", "onActivityResult: " + localMedia.size() + path1);
            // For the camera, PictureUtil.currentPath holds the capture. A non-empty file is
            // recompressed as JPEG, into the app download path on Android 11 and later or the
            // public Pictures folder before that, and path1 becomes the compressed file. An empty
            // capture shows a toast, but the method continues with the picker's path1.
            if (requestCode == PictureConfig.REQUEST_CAMERA) {
                if (new File(PictureUtil.currentPath).length() != 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        try {
                            path1 = new Compressor(FunctionResultActivity.this)
                                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                    .setDestinationDirectoryPath(PictureUtil.getDownloadPath(FunctionResultActivity.this))
                                    .compressToFile(PictureUtil.currentPath)
                                    .getPath();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            path1 = new Compressor(FunctionResultActivity.this)
                                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                    .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES).getAbsolutePath())
                                    .compressToFile(PictureUtil.currentPath)
                                    .getPath();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                } else {
                    closeLoading1();
                    ToastUtil.showToast("请选择图片", FunctionResultActivity.this);
                }
            }

            // With no path at all the flow stops here with a toast.
            if (path1 == null) {
                closeLoading1();
                ToastUtil.showToast("请选择图片", FunctionResultActivity.this);
                return;
            }
            File file = new File(path1);
            if (path1 != null && file.exists()) {
                // From here onDestroy no longer deletes path1 or originalPath, since path1 now
                // holds a newly picked image that is handed to the crop screen.
                cleanupOnDestroy = false;
                showLoading1();
                popwin = true;
                // A camera image is first copied into MainActivity.get() under a name made of the
                // title and two millisecond timestamps. The capture itself is deleted and
                // announced to the scanner, off the main thread, before the crop screen opens.
                if (requestCode == PictureConfig.REQUEST_CAMERA) {
                    File photoFile = new File(path1);
                    String s = String.valueOf(new Date().getTime());
                    String fileName = getName(type) + s
                            + System.currentTimeMillis() + ".png";
                    File file1 = new File(MainActivity.get(), fileName);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.refile(path1, file1.getPath());
                            photoFile.delete();
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(photoFile)));
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(FunctionResultActivity.this, Crop3Activity.class);
                                    intent.putExtra("type", type).putExtra("img", file1.getPath());
                                    startActivityForResult(intent, 69);
                                    closeLoading1();
                                }
                            });

                        }
                    }).start();

                } else {
                    // A picked gallery image goes to the crop screen unchanged.
                    Intent intent = new Intent(FunctionResultActivity.this, Crop3Activity.class);
                    intent.putExtra("type", type).putExtra("img", path1);
                    startActivityForResult(intent, 69);
                    closeLoading1();
                }
            } else {
                closeLoading1();
                Toast.makeText(FunctionResultActivity.this, "请选择图片", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 69) {
            // result of Crop3Activity
            if (data != null) {
                showLoading1();
                // This local type from the crop result shadows the field for the rest of this
                // branch; the field type that Onsuccess reads is unchanged.
                String type = data.getStringExtra("type");
                String img = data.getStringExtra("img");
                if (img == null) {
                    closeLoading1();
                    Toast.makeText(FunctionResultActivity.this, "请选择图片", Toast.LENGTH_LONG).show();
                    return;
                }
                fromCapture = data.getBooleanExtra("i", false);
                // Capture results are moved into MainActivity.get() under a new name and the
                // cropped file is deleted; the copy is then decoded to read its size.
                if (fromCapture) {
                    File photoF = new File(img);
                    String s = String.valueOf(new Date().getTime());
                    String fileName = getName(type) + s
                            + System.currentTimeMillis() + ".png";
                    File file1 = new File(MainActivity.get(), fileName);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.refile(img, file1.getPath());
                            photoF.delete();
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(photoF)));
                            Bitmap bitmap = BitmapFactory.decodeFile(file1.getPath());

                            FunctionResultActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A missing or unreadable crop result ends here, before its size is read.
                                    if (bitmap == null) {
                                        closeLoading1();
                                        Toast.makeText(FunctionResultActivity.this, "请选择图片", Toast.LENGTH_LONG).show();
                                        return;
                                    }

                                    // The image goes straight on only if its longer side is below
                                    // getType's limit and its shorter side above getTypeMin's,
                                    // both taken from packBean. Example: with limits U and L, a
                                    // 3000 by 2000 image passes when 3000 < U and 2000 > L.
                                    // Otherwise PictureUtil.getPic receives it along with inter.
                                    if (PictureUtil.getMax(bitmap.getWidth(), bitmap.getHeight()) < PictureUtil.getType(type, packBean) && PictureUtil.getMin(bitmap.getWidth(), bitmap.getHeight()) > PictureUtil.getTypeMin(type, packBean)) {
                                        if (type.equals(Constant.PICTURE_QUSHUIYIN)) {
                                            Intent gintent = new Intent(FunctionResultActivity.this, ImgRemoveActivity.class);
                                            startActivity(gintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("path", file1.getPath()));
                                            closeLoading1();
                                        } else {
                                            Intent gintent = new Intent(FunctionResultActivity.this, SkyReplaceActivity.class);
                                            gintent.putExtra("type", type);
                                            gintent.putExtra("img", file1.getPath());
                                            gintent.putExtra("i", fromCapture);
                                            startActivity(gintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                            closeLoading1();
                                        }
                                        closeLoading1();

                                    } else {
                                        closeLoading1();
                                        PictureUtil.getPic(FunctionResultActivity.this, file1.getPath(), PictureUtil.getType(type, packBean), type, inter);
                                    }
                                }
                            });
                        }
                    }).start();
                } else {
                    // Non-capture results are copied into MainActivity.get() under a name prefixed
                    // by PictureUtil.get(type). The copy is decoded for the size check, but the
                    // routing below passes the original img path, not the copy.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String s = String.valueOf(new Date().getTime());
                            String fileName = PictureUtil.get(type) + s
                                    + System.currentTimeMillis() + ".png";
                            File file1 = new File(MainActivity.get(), fileName);
                            MainActivity.refile(img, file1.getPath());
                            Bitmap bitmap = BitmapFactory.decodeFile(file1.getPath());
                            FunctionResultActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // As above, a missing or unreadable file ends here.
                                    if (bitmap == null) {
                                        closeLoading1();
                                        Toast.makeText(FunctionResultActivity.this, "请选择图片", Toast.LENGTH_LONG).show();
                                        return;
                                    }

                                    if (PictureUtil.getMax(bitmap.getWidth(), bitmap.getHeight()) < PictureUtil.getType(type, packBean) && PictureUtil.getMin(bitmap.getWidth(), bitmap.getHeight()) > PictureUtil.getTypeMin(type, packBean)) {
                                        if (type.equals(Constant.PICTURE_QUSHUIYIN)) {
                                            Intent gintent = new Intent(FunctionResultActivity.this, ImgRemoveActivity.class);
                                            startActivity(gintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("path", img));
                                            closeLoading1();
                                        } else {
                                            // Unlike the capture branch, this start uses
                                            // FLAG_ACTIVITY_SINGLE_TOP rather than CLEAR_TOP.
                                            Intent gintent = new Intent(FunctionResultActivity.this, SkyReplaceActivity.class);
                                            gintent.putExtra("type", type);
                                            gintent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            gintent.putExtra("img", img);
                                            gintent.putExtra("i", fromCapture);
                                            startActivity(gintent);
                                            closeLoading1();
                                        }

                                    } else {
                                        closeLoading1();
                                        PictureUtil.getPic(FunctionResultActivity.this, img, PictureUtil.getType(type, packBean), type, inter);

                                    }
                                }
                            });
                        }
                    }).start();
                }


            } else {
                closeLoading1();
                Toast.makeText(FunctionResultActivity.this, "请选择图片", Toast.LENGTH_LONG).show();
            }
        } else if (resultCode == 192) {
            closeLoading1();
            ToastUtil.showToast("请选择图片", FunctionResultActivity.this);
        }
    }

    /**
     * Assigned this::Onsuccess in onCreate.
     */
    private PictureBIggerInt inter;
    /**
     * Items returned by PictureSelector; only the first path is used.
     */
    private List<LocalMedia> localMedia;
    /**
     * Refreshed at the start of every onActivityResult.
     */
    private PackBean packBean;

    /**
     * Receives the file produced by PictureUtil.getPic and routes it by the field type. The
     * watermark type, or the literal "秒11", opens ImgRemoveActivity with the path; everything else
     * opens SkyReplaceActivity with type, path and fromCapture.
     */
    @Override
    public void Onsuccess(File path) {
        closeLoading1();
        if (type.equals(Constant.PICTURE_QUSHUIYIN) || type.equals("秒11")) {
            startActivity(new Intent(FunctionResultActivity.this, ImgRemoveActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("path", path.getPath()));
        } else {
            Intent gintent = new Intent(FunctionResultActivity.this, SkyReplaceActivity.class);
            gintent.putExtra("type", type);
            gintent.putExtra("i", fromCapture);
            gintent.putExtra("img", path.getPath());
            startActivity(gintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }


    /**
     * When cleanupOnDestroy is true, the picked second image and the original are deleted; the
     * original is kept for SKY_REPLACE. Each deletion is announced to the media scanner so the
     * gallery refreshes.
     * Every path in MainActivity.arrayList is deleted regardless of cleanupOnDestroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cleanupOnDestroy) {
            if (path1 != null) {
                Greenutil.deleteFile(path1);
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path1))));
            }

            if (originalPath != null && !type.equals(Constant.SKY_REPLACE)) {
                Log.e("TAG", "onDestroy: " + originalPath);

                Greenutil.deleteFile(originalPath);
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(originalPath))));
            }
        }

        // These entries are deleted and announced one by one; the list itself is not cleared here.
        if (MainActivity.arrayList.size() > 0) {
            for (int i = 0; i < MainActivity.arrayList.size(); i++) {
                File file = new File(MainActivity.arrayList.get(i));
                file.delete();
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
        }
    }

}
