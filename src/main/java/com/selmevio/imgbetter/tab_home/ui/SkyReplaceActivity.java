/*
 * Lets the user pick one or two images, resizes them to limits taken from cached package data, and
 * submits them to a remote image-processing service. onCreate reads the task type and extras from
 * the intent and sets the title; for sky replacement it shows two pick slots instead of one
 * preview. A picked or captured image goes through Crop3Activity (request 69), then imgSelect or
 * Onsuccess stores it in path1 or path2. The commit button runs getnet, which asks the server to
 * record the use and then calls CateGroyModelImpl.getOss; a getData callback then opens
 * FunctionResultActivity. The keepFiles flag decides whether onDestroy deletes the working images.
 */
package com.selmevio.imgbetter.tab_home.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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
import com.selmevio.imgbetter.launcher.MainActivity;
import com.selmevio.imgbetter.mvp.view.BaseView;
import com.selmevio.imgbetter.mvp.view.BaiDuInt;
import com.selmevio.imgbetter.net.NetManage;
import com.selmevio.imgbetter.tab_me.Top_UpActivity;
import com.selmevio.imgbetter.user.LoginActivity;
import com.selmevio.imgbetter.utils.Compressor;
import com.selmevio.imgbetter.utils.Greenutil;
import com.selmevio.imgbetter.utils.PictureUtil;
import com.selrevan.adbase.util.CacheUtils;
import com.selrevan.adbase.util.JsonUtil;
import com.selrevan.adbase.util.NetworkUtil;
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
import java.util.Date;
import java.util.List;

public class SkyReplaceActivity extends BaseActivity implements PictureBIggerInt, BaseView, BalanceInt, BaiDuInt {
    /**
     * ButterKnife fills these view fields during the bind call in onCreate, so they are null
     * before it.
     */
    @BindView(R.id.img_bacm)
    ImageView imgBacm;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_yuer)
    TextView tvYuer;
    @BindView(R.id.img_function)
    ImageView imgFunction;
    @BindView(R.id.img_)
    ImageView img;
    @BindView(R.id.img_one)
    ImageView imgOne;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.lin_function1)
    LinearLayout linFunction1;
    @BindView(R.id.lin_function)
    LinearLayout linFunction;
    @BindView(R.id.rel_functo)
    ScrollView relFuncto;
    @BindView(R.id.rel)
    RelativeLayout rel;
    @BindView(R.id.lin_inf)
    RelativeLayout linInf;
    @BindView(R.id.tv_play)
    TextView tvPlay;
    /**
     * pickSlot records which slot the next picked image fills: 1, 2 or 3, and 0 before any pick.
     */
    private String type;
    private int pickSlot = 0;
    /**
     * For sky replacement path1 is the first image and path2 the second; path1 starts as the
     * intent's "img" path and is replaced by later picks.
     */
    public String path1 = null, path2 = null;
    /**
     * Holds the picker or camera result until it is handed to Crop3Activity, then is set back to
     * null so a later empty result cannot resend it.
     */
    private String path;
    /**
     * The image passed in by the intent; it is the source for every type except sky replacement,
     * and onDestroy deletes it when keepFiles is false.
     */
    private String imgpath;
    /**
     * Both point at this activity and are passed to getOss, which reports back through one of the
     * two getData methods or getError.
     */
    private BaseView baseView;
    private BaiDuInt baiDuInt;
    /**
     * Path returned by the crop screen; imgSelect reads it, so it must be set before imgSelect
     * runs.
     */
    private String pickedPath;
    private boolean isProcessed;//是否处理过
    /**
     * Parsed from the cached JSON under "min"; PictureUtil.getType and getTypeMin read the size
     * limits from it.
     */
    private PackBean packBean;
    /**
     * ruihua, meibai, qiang, pinhua, sharpType and resourceType come unchanged from intent extras
     * and are only forwarded to getOss.
     */
    private String ruihua;
    private String meibai;
    private String qiang;
    /**
     * When false, onDestroy deletes imgpath and one of path1 or path2; a successful Baidu result,
     * a crop result or any key press sets it to true.
     */
    private boolean keepFiles = false;
    private String pinhua;
    /**
     * Set in onCreate for sky replacement so the commit button can restore type, which crop
     * results may overwrite.
     */
    private boolean isSkyReplace = false;
    private String sharpType;
    private String resourceType;
    /**
     * Set to true only when a top-up result (102 or 104) returns with both paths filled.
     */
    private boolean hasBothPaths = false;
    /**
     * When true, onRestart finishes the activity; picking an image or tapping the VIP button sets
     * it to false so the screen survives the return trip.
     */
    private boolean isSelect = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sky_replace);
        ButterKnife.bind(this);
        baseView = this;
        baiDuInt = this;
        // type must be present in the intent, because every equals below is called on it.
        type = getIntent().getStringExtra("type");
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.white));
        packBean = JsonUtil.parseJsonToBean(CacheUtils.getString(SkyReplaceActivity.this, "min"), PackBean.class);
        imgpath = getIntent().getStringExtra("img");
        path1 = imgpath;

        Intent intent1 = getIntent();
        ruihua = intent1.getStringExtra("ruihua");
        // keepFiles is the inverse of extra "i": processed input may be deleted on destroy,
        // unprocessed input is kept.
        isProcessed = intent1.getBooleanExtra("i",false);
        if (isProcessed){
            keepFiles = false;
        }else {
            keepFiles  = true;
        }
        pinhua = intent1.getStringExtra("pinhua");
        meibai = intent1.getStringExtra("meibai");
        qiang = intent1.getStringExtra("qiang");
        sharpType = intent1.getStringExtra("sharpType");
        resourceType = intent1.getStringExtra("resourceType");
        // Starts the balance request; the answer arrives in getBalance.
        MainActivity.getYuE(SkyReplaceActivity.this,this);
        // The single-preview layout is the default; the sky-replacement branch below swaps it for
        // the two slots.
        imgFunction.setVisibility(View.VISIBLE);
        linFunction1.setVisibility(View.GONE);
        Glide.with(this).load(imgpath).into(imgFunction);

        // Only sets the title; a type that matches no branch keeps the layout's own title.
        if (type.equals(Constant.SKY_REPLACE)){
            linFunction1.setVisibility(View.VISIBLE);
            imgFunction.setVisibility(View.GONE);
            tvTitle.setText("天空替换");
            Glide.with(this).load(R.mipmap.picture_repair_one).into(imgOne);
            Glide.with(this).load(R.mipmap.picture_repair_fenggetu).into(img);
            // Remembered so the commit button can reset type to sky replacement before calling
            // getnet.
            isSkyReplace = true;
        }else if (type.equals(Constant.PICTURE_IMAGEQUALITYENHANCE)){
            tvTitle.setText("无损放大");
        }else if (type.equals(Constant.PICTURE_DEHAZE)){
            tvTitle.setText("图像去雾");
        }else if (type.equals(Constant.FACE_SKIN_CARE)){
            tvTitle.setText("人脸美颜");
        }else if (type.equals(Constant.PICTURE_COLOURIZE)){
            tvTitle.setText("黑白上色");
        }else if (type.equals(Constant.FACE_ANIMATION)){
            tvTitle.setText("人像漫画");
        }else if (type.equals(Constant.PICTURE_REPAIR)){
            tvTitle.setText("图片修复");
        }else if (type.equals(Constant.FACE_BEAUTY_MAKEUP)){
            tvTitle.setText("人脸美妆");
        }else if (type.equals(Constant.FACE_SKIN_CARE)){
            tvTitle.setText("人脸美颜");
        }else if (type.equals(Constant.FACE_BEAUTY_TYPE)){
            tvTitle.setText("人脸美型");
        }else if (type.equals(Constant.FACE_FILTER)){
            tvTitle.setText("人脸滤镜");
        }
    }
    @OnClick({R.id.btn_commit,R.id.img_bacm,R.id.img_function,R.id.img_one,R.id.img_})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // Loading is shown only when a network is present; without one the user gets only
                // a toast.
                if (NetworkUtil.isNetworkAvailable(SkyReplaceActivity.this)) {
                    showLoading1();
                    // Restores the sky type in case a crop result changed it, and re-arms isSelect
                    // so the screen closes if restarted after the result screen.
                    if (isSkyReplace){
                        type =Constant.SKY_REPLACE;
                        isSelect = true;
                    }
                        getnet();

                } else ToastUtil.showToast("当前无网络链接",SkyReplaceActivity.this);
                break;
            case R.id.img_bacm:
                finish();
                break;
            case R.id.img_function:
                // The single preview opens the gallery only in sky-replacement mode; pickSlot 3
                // later routes the image to path1 and imgFunction.
                if (type.equals(Constant.SKY_REPLACE)) {
                    PictureUtil.getPermissionGallery(this, getWindow(), relFuncto);
                    pickSlot = 3;
                }
                break;
            case R.id.img_one:
                // isSelect is cleared so onRestart does not finish when the gallery returns.
                // pickSlot is set after the gallery call, but onActivityResult runs on the main
                // thread after this handler returns, so the slot is in place before any result.
                isSelect = false;
                type =Constant.SKY_REPLACE;
                PictureUtil.getPermissionGallery(this, getWindow(), relFuncto);
                pickSlot = 1;
                break;
            case R.id.img_:
                type =Constant.SKY_REPLACE;
                isSelect = false;
                PictureUtil.getPermissionGallery(this, getWindow(), relFuncto);
                pickSlot = 2;
                break;

        }
    }
    /**
     * Records one use of type with the server before processing. Code 200 with flag true uploads;
     * code 200 with flag false opens the VIP dialog; any other code shows the server message; a
     * network failure only closes the loading view.
     */
    private void getnet(){
        NetManage.recordKeeping(SkyReplaceActivity.this, type, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                InfoBace infoBace = JsonUtil.parseJsonToBean(info.getRetDetail(), InfoBace.class);
                if (infoBace.getCode()==200){
                    if (infoBace.getData().isFlag()){
                        CateGroyModelImpl cateGroyModelImpl = new CateGroyModelImpl();
                        if (type.equals(Constant.SKY_REPLACE)){
                            // Sky replacement needs both images, and an empty string counts as
                            // missing.
                            if (path1!=null&&!path1.equals("")&&path2!=null&&!path2.equals("")) {
                                // Re-encodes path1 in place: it decodes the file, scales it with
                                // imageZoom and writes it back as PNG under the same path. If
                                // keepFiles is false the old file is deleted first;
                                // FileOutputStream then creates it again.
                                File file = new File(path1);
                                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                                Bitmap bitmap1 = PictureUtil.imageZoom(bitmap);
                                File file1;
                                String path = file.getPath();
                                if (!keepFiles) {
                                    file.delete();
                                }
                                file1 = new File(path);
                                FileOutputStream fos = new FileOutputStream(file1);
                                bitmap1.compress(Bitmap.CompressFormat.PNG, 90, fos);
                                fos.flush();
                                fos.close();
                                Log.e("TAG", "onSuccess: 11" + file1.getPath());
                                // Uploads the rewritten first image together with path2 and the
                                // forwarded extras; the three trailing empty strings fill the
                                // remaining parameters.
                                cateGroyModelImpl.getOss(SkyReplaceActivity.this, type, file1.getPath(), path2,ruihua,pinhua,meibai,resourceType,sharpType,resourceType,qiang,"","","",baseView,baiDuInt);
                            }else {
                                closeLoading1();
                                ToastUtil.showToast("请先选择图片",SkyReplaceActivity.this);
                            }
                        }else {
                            // The types listed here send only imgpath with every extra blank; all
                            // other types also forward path2 and the intent extras.
                            if (!type.equals(Constant.PICTURE_QUSHUIYIN)&&!type.equals(Constant.PICTURE_REPAIR)&&!type.equals(Constant.PICTURE_IMAGEQUALITYENHANCE)
                                    &&!type.equals(Constant.PICTURE_DEHAZE)&&!type.equals(Constant.PICTURE_COLOURIZE)){
                                if (imgpath!=null){
                                    cateGroyModelImpl.getOss(SkyReplaceActivity.this, type, imgpath, path2,ruihua,pinhua,meibai,resourceType,sharpType,resourceType,qiang,"","","",baseView,baiDuInt);
                                }else {
                                    closeLoading1();
                                }
                            }else {
                                if (imgpath!=null){
                                    Log.e("...", "onSuccess: "+imgpath );
                                    cateGroyModelImpl.getOss(SkyReplaceActivity.this, type, imgpath, "","","","","","","","","","","",baseView,baiDuInt);
                                }else {
                                    ToastUtil.showToast("请选择图片",SkyReplaceActivity.this);
                                    closeLoading1();
                                }
                            }

                        }
                    }else {
                        closeLoading1();
                        // The login flag is read once when the dialog opens; the button then opens
                        // top-up for result 102, or the login screen if the user is not logged in.
                        boolean login = CacheUtils.getBoolean(SkyReplaceActivity.this, "login");
                        showLoadingVip(infoBace.getMsg(), null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cleared so that returning from top-up or login does not trigger
                                // the finish in onRestart.
                                isSelect = false;
                                if (login)
                                    startActivityForResult(new Intent(SkyReplaceActivity.this, Top_UpActivity.class).putExtra("function",true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                            , 102);
                                else startActivity(new Intent(SkyReplaceActivity.this, LoginActivity.class));
                            }
                        });

                    }
                }else {
                    closeLoading1();
                    ToastUtil.showToast(infoBace.getMsg(), SkyReplaceActivity.this);
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                closeLoading1();
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("tag", "onActivityResult: " + resultCode + "........................");
        // && binds tighter than ||, so a CHOOSE_REQUEST enters whatever its result code is, while
        // the camera request needs RESULT_OK.
        if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is used; an empty list leaves path as it was.
            if (selectList.size() > 0) {
                path = selectList.get(0).getPath();
            }
            Log.e("TAG", "onActivityResult: " + selectList.size() + path);
            if (requestCode == PictureConfig.REQUEST_CAMERA) {
                // A zero-length file at currentPath means nothing was captured, so processing
                // stops here.
                if (new File(PictureUtil.currentPath).length() == 0) {
                    closeLoading1();
                    ToastUtil.showToast("请选择图片", this);
                    return;
                }
                // From Android 11 the photo is compressed to JPEG in the app's download path, and
                // on older versions in the public Pictures folder; if compression throws, path
                // keeps the picker path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    try {
                        path = new Compressor(this)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .setDestinationDirectoryPath(PictureUtil.getDownloadPath(SkyReplaceActivity.this))
                                .compressToFile(PictureUtil.currentPath).getPath();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        path = new Compressor(this)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES).getAbsolutePath())
                                .compressToFile(PictureUtil.currentPath).getPath();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            Log.e("...", "onActivityResult: " + path);
            if (path == null) {
                closeLoading1();
                return;
            } else {
                if (path != null) {
                    showLoading1();
                    // A camera image is copied under a new name in MainActivity.get() on a worker
                    // thread. The source is then deleted and the media scanner told about it, and
                    // only afterwards is the crop screen opened on the UI thread.
                    if (requestCode == PictureConfig.REQUEST_CAMERA){
                        final File file1 = new File(path);
                        Date d = new Date();
                        String str = String.valueOf(d.getTime());
                        // The name is a prefix from PictureUtil.get followed by two millisecond
                        // timestamps taken one after the other, then ".png".
                        final String name = PictureUtil.get(Constant.SKY_REPLACE) + str + System.currentTimeMillis() + ".png";
                        File dir = new File(MainActivity.get());
                        final File file = new File(dir, name);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                MainActivity.refile(path, file.getPath());
                                path = file.getPath();
                                file1.delete();

                                // 通知系统刷新文件索引
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file1)));
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(SkyReplaceActivity.this, Crop3Activity.class);
                                        intent.putExtra("img",path);
                                        startActivityForResult(intent,69);
                                        path = null;
                                        closeLoading1();
                                    }
                                });
                            }
                        }).start();
                    }else {
                        // A gallery pick goes straight to the crop screen with no copy.
                        Intent intent = new Intent(this, Crop3Activity.class);
                        intent.putExtra("img",path);
                        startActivityForResult(intent,69);
                        closeLoading1();
                        path = null;
                    }

                } else {
                    closeLoading1();
                    ToastUtil.showToast("请选择图片", this);
                }
            }
        }
        // The crop screen answers with result 100 and the extras "type", "img" and "i". The bitmap
        // is decoded once here and reused after any move, since the pixels do not depend on the
        // file name.
        if (requestCode==69&&resultCode==100){
            type = data.getStringExtra("type");
            showLoading1();
            pickedPath = data.getStringExtra("img");
            Bitmap bitmap = BitmapFactory.decodeFile(pickedPath);
            int height = bitmap.getHeight();
            isProcessed = data.getBooleanExtra("i", false);
            // An unprocessed image is checked at once. A processed one is first moved to a new
            // file on a worker thread, so pickedPath points at the moved copy before imgSelect
            // runs.
            if (!isProcessed) {
                keepFiles = true;
                imgSelect(bitmap, height);
                closeLoading1();
            } else {
                keepFiles  = true;

                final File file = new File(pickedPath);
                Date d = new Date();
                String str = String.valueOf(d.getTime());
                final String name = PictureUtil.get(Constant.SKY_REPLACE) + str + System.currentTimeMillis() + ".png";
                File dir = new File(MainActivity.get());
                final File file1 = new File(dir, name);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        MainActivity.refile(pickedPath, file1.getPath());
                        file.delete();
                        // 通知系统刷新文件索引
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                        pickedPath = file1.getPath();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                imgSelect(bitmap, height);
                                closeLoading1();
                            }
                        });
                    }
                }).start();
            }
        }
        // After a top-up, both slot previews are reloaded, but only when both paths are set.
        if (requestCode==102&&resultCode==200){
            if (path1!=null&&path2!=null){
                hasBothPaths = true;
                Glide.with(this).load(path1).into(imgOne);
                Glide.with(this).load(path2).into(img);
            }
        }
        if (requestCode==104&&resultCode==200){
            if (path1!=null&&path2!=null){
                hasBothPaths = true;
                Glide.with(this).load(path1).into(imgOne);
                Glide.with(this).load(path2).into(img);
            }
        }else if(resultCode == 192){
            closeLoading1();
            ToastUtil.showToast("请选择图片",this);
        }
    }

    /**
     * pickSlot picks the slot: 1 fills path1 and imgOne, 2 fills path2 and img, 3 fills path1 and
     * imgFunction. An image is used as it is only when its longer side is below the getType limit
     * and its shorter side is above getTypeMin. Otherwise PictureUtil.getPic resizes it and hands
     * the result to Onsuccess.
     */
    public void imgSelect(Bitmap bitmap, int height) {
        int width = bitmap.getWidth();
        // Example: a 4000x3000 image gives max 4000 and min 3000; it is used as it is only if 4000
        // is below the getType limit and 3000 above the getTypeMin limit.
        int max = PictureUtil.getMax(width, height);
        int min = PictureUtil.getMin(width, height);
        if (pickSlot == 1) {
            if (max < PictureUtil.getType(Constant.SKY_REPLACE, packBean) && min > PictureUtil.getTypeMin(Constant.SKY_REPLACE, packBean)) {
                Glide.with(this).load(pickedPath).into(imgOne);
                path1 = pickedPath;
            } else {
                closeLoading1();
                PictureUtil.getPic(this, pickedPath, PictureUtil.getType(Constant.SKY_REPLACE, packBean), Constant.SKY_REPLACE, this::Onsuccess);
            }
        } else {
            if (pickSlot == 2) {
                if (max < PictureUtil.getType(Constant.SKY_REPLACE, packBean) && min > PictureUtil.getTypeMin(Constant.SKY_REPLACE, packBean)) {
                    Glide.with(this).load(pickedPath).into(img);
                    path2 = pickedPath;
                } else {
                    closeLoading1();
                    PictureUtil.getPic(this, pickedPath, PictureUtil.getType(Constant.SKY_REPLACE, packBean), Constant.SKY_REPLACE, this);
                }
            } else if (pickSlot==3){
                // Slot 3 stores the path before the size check, so a resized file delivered to
                // Onsuccess later replaces it.
                path1 = pickedPath;
                if (max < PictureUtil.getType(Constant.SKY_REPLACE, packBean) && min > PictureUtil.getTypeMin(Constant.SKY_REPLACE, packBean)) {
                    Glide.with(this).load(pickedPath).into(imgFunction);
                } else {
                    closeLoading1();
                    // Unlike slots 1 and 2, slot 3 takes its limit and label from the current
                    // type, not from the sky-replacement constant.
                    PictureUtil.getPic(this, pickedPath, PictureUtil.getType(type, packBean), type, this);
                }
            }
        }
    }

    @Override
    public void Onsuccess(File file) {
        if (pickSlot == 1) {
            Glide.with(this).load(file.getPath()).into(imgOne);
            path1 = file.getPath();
        } else if (pickSlot==2){
            Glide.with(this).load(file.getPath()).into(img);
            path2 = file.getPath();
        }else {
            path1 = file.getPath();
            Glide.with(this).load(file.getPath()).into(imgFunction);
        }
        closeLoading1();
    }
    @Override
    public void getData(PictureBean pictureBean) {
        int code = pictureBean.getCode();
        if (code == 200) {
            Intent intent = new Intent(this, FunctionResultActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("path", path1);
            intent.putExtra("i", isProcessed);
            intent.putExtra("path1", path2);
            intent.putExtra("exchange", pictureBean.getData().getImgOut());
            startActivityForResult(intent,100);
            closeLoading1();
        } else {
            closeLoading1();
            ToastUtil.showToast(pictureBean.getMsg(), this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void getData(BaiduBean baiduBean) {
        int code = baiduBean.getCode();
        if (code == 200) {
            keepFiles  = true;
            Intent intent = new Intent(this, FunctionResultActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("path", imgpath);
            intent.putExtra("path1", path2);
            intent.putExtra("exchange", CacheUtils.getString(this, "baidupath"));
            intent.putExtra("i",isProcessed);
            closeLoading1();
            startActivity(intent);
        } else {
            closeLoading1();
            ToastUtil.showToast(baiduBean.getMsg(), this);
        }
    }

    @Override
    public void getError(String s) {
        closeLoading1();
        ToastUtil.showToast(s, this);
    }



    @Override
    public void getBalance(OrderInfoBean orderInfoBean) {
        tvYuer.setText("余额：" + orderInfoBean.getData().getValidTips());
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("TAG", "onDestroy: "+keepFiles+"."+imgpath );
        if (!keepFiles) {
            if (imgpath!=null) {
                Greenutil.deleteFile(imgpath);
                File file = new File(imgpath);
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
            if (path1 != null) {
                Log.e("TAG", "Onsuccess: " + keepFiles);
                Greenutil.deleteFile(path1);
                File file = new File(path1);
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            } else if (path2 != null) {
                File file = new File(path2);
                Greenutil.deleteFile(path2);
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
        }
        if (MainActivity.arrayList.size()>0){
            for (int i = 0; i <MainActivity.arrayList.size() ; i++) {
                File file = new File(MainActivity.arrayList.get(i));
                file.delete();
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (isSelect){
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        keepFiles = true;
        return super.onKeyDown(keyCode, event);
    }
}
