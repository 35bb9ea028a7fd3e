/*
 * Shows a before/after sample for one photo feature, picked by the launching intent's "type"
 * extra, then takes the user's own picture through selection and cropping on to the matching
 * editor screen. onCreate fills the title, description and CompareBitmapView samples, and the two
 * thumbnails switch between two sample pairs. The commit button calls
 * PictureUtil.getPermissionGallery, and onActivityResult handles gallery and camera results:
 * camera shots are compressed and copied by camerFunction, and every picture then goes to
 * Crop3Activity under request code 69. The crop result goes either straight to toIntent or through
 * PictureUtil.getPic, whose PictureBIggerInt callback Onsuccess also ends in toIntent. The
 * cleanupOnDestroy flag decides whether onDestroy deletes the working files, and it is cleared on
 * the paths that keep the picture.
 */
package com.selmevio.imgbetter.tab_home.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selmevio.imgbetter.R;
import com.selrevan.adbase.load.BaseActivity;
import com.selmevio.imgbetter.app.Constant;
import com.selmevio.imgbetter.baen.PackBean;
import com.selmevio.imgbetter.launcher.MainActivity;
import com.selmevio.imgbetter.tab_home.Face_Beauty_Makeup;
import com.selmevio.imgbetter.tab_home.Face_Beauty_TypeActivity;
import com.selmevio.imgbetter.tab_home.Face_MeiYanActivity;
import com.selmevio.imgbetter.utils.Compressor;
import com.selmevio.imgbetter.utils.Greenutil;
import com.selmevio.imgbetter.utils.PictureUtil;
import com.selmevio.imgbetter.widget.CompareBitmapView;
import com.selrevan.adbase.util.CacheUtils;
import com.selrevan.adbase.util.JsonUtil;
import com.selrevan.adbase.util.ToastUtil;
import com.githang.statusbar.StatusBarCompat;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;

//功能页面
public class CarToonActivity extends BaseActivity implements PictureBIggerInt {

    /**
     * Receives a pair of sample bitmaps through setBitmap; onCreate and both thumbnail clicks
     * replace that pair.
     */
    @BindView(R.id.img_picture)
    CompareBitmapView imgPicture;

    /**
     * Thumbnail whose click loads the second sample pair for the current type.
     */
    @BindView(R.id.img_function)
    ImageView imgFunction;

    /**
     * Thumbnail whose click restores the first sample pair, the same pair onCreate shows.
     */
    @BindView(R.id.img_function_one)
    ImageView imgFunctionOne;

    /**
     * Passed as the anchor view to PictureUtil.getPermissionGallery by every branch of the commit
     * click.
     */
    @BindView(R.id.rel_functon)
    RelativeLayout relativeLayout;


    @BindView(R.id.img_tip)
    ImageView imgTip;

    @BindView(R.id.tv_tip)
    TextView tvTip;

    @BindView(R.id.rel_tip)
    RelativeLayout relTip;

    @BindView(R.id.funct)
    LinearLayout funct;

    @BindView(R.id.rel)
    RelativeLayout rel;

    @BindView(R.id.tv_tit)
    TextView tvTit;

    @BindView(R.id.tv_shuoming)
    TextView tvShuoming;

    /**
     * Latest source picture path: the gallery pick, the compressed camera shot, and then the copy
     * that camerFunction's background thread writes here before the UI thread reads it.
     */
    private String path;

    /**
     * Set from the launching intent, then replaced by the "type" extra of the crop result; every
     * branch in this class compares it with equals, so it must never be null.
     */
    private String type;
    /**
     * Stays true until a picture is handed on or kept (the in-place crop path, toIntent,
     * Onsuccess); while true, onDestroy deletes img and every file in MainActivity.arrayList.
     */
    private boolean cleanupOnDestroy = true;

    /**
     * Path of the cropped picture, null until a request-69 result arrives and reset to null when
     * that file cannot be decoded, so onDestroy skips deleting it.
     */
    private String  img = null;

    /**
     * Cached configuration whose per-feature entries supply description texts and which
     * PictureUtil.getType and getTypeMin also read for the size check.
     */
    private PackBean packBean;
    /**
     * Crop result's "i" extra: true means the cropped file is copied to a new name before use;
     * forwarded unchanged as "i" to the editor screen.
     */
    private boolean needsCopy;

    /**
     * Holds this activity so the nested Runnable in onActivityResult can pass the listener, where
     * a bare this would be the Runnable.
     */
    private PictureBIggerInt pictureBIggerInt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_toon);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));

         // A missing extra leaves type null, and the first type.equals call then throws
         // NullPointerException.
         type = getIntent().getStringExtra("type");

        // Parsed from the string cached under "min"; each branch below calls a getter on it.
        packBean = JsonUtil.parseJsonToBean(CacheUtils.getString(this, "min"), PackBean.class);

        // Default description; each matched branch below overwrites it with its own packBean text,
        // so only an unmatched type keeps this one.
        tvShuoming.setText(PictureUtil.getTypeText(type,packBean));
        pictureBIggerInt=CarToonActivity.this;
        // An unmatched type sets no title or sample images here and opens no editor in toIntent.
        if (type.equals(Constant.FACE_ANIMATION)) {
            tvShuoming.setText(packBean.getHumanAnime().getText());
            tvTit.setText("人像漫画");
            Glide.with(this).load(R.mipmap.function_cartoon).into(imgFunctionOne);
            Glide.with(this).load(R.mipmap.function_cartoon_1).into(imgFunction);
            // The first bitmap of each pair comes from the first sample set; the same pairs are
            // set again by the img_function_one click.
            imgPicture.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.function_cartoon), BitmapFactory.decodeResource(getResources(), R.mipmap.function_cartoon1));

        } else if (type.equals(Constant.FACE_SKIN_CARE)) {
            tvTit.setText("人脸美颜");
            Glide.with(this).load(R.mipmap.function_meiyan2_1).into(imgFunction);
            Glide.with(this).load(R.mipmap.function_meiyan1_1).into(imgFunctionOne);
            tvShuoming.setText(packBean.getFaceBeauty().getText());
            imgPicture.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.function_meiyan1_2), BitmapFactory.decodeResource(getResources(), R.mipmap.function_meiyan1_1));
        } else if (type.equals(Constant.FACE_BEAUTY_TYPE)) {
            tvTit.setText("人脸美型");
            Glide.with(this).load(R.mipmap.function_meixing1_1).into(imgFunctionOne);
            Glide.with(this).load(R.mipmap.function_meixing2_1).into(imgFunction);
            tvShuoming.setText(packBean.getFaceTidyup().getText());
            imgPicture.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.function_meixing1_2), BitmapFactory.decodeResource(getResources(), R.mipmap.function_meixing1_1));
        } else if (type.equals(Constant.FACE_BEAUTY_MAKEUP)) {
            tvTit.setText("人脸美妆");
            tvShuoming.setText(packBean.getFaceMakeup().getText());
            Glide.with(this).load(R.mipmap.function_meizhuang1_1).into(imgFunctionOne);
            Glide.with(this).load(R.mipmap.function_meizhuang2_1).into(imgFunction);
            imgPicture.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.function_meizhuang1_2), BitmapFactory.decodeResource(getResources(), R.mipmap.function_meizhuang1_1));
        } else if (type.equals(Constant.PICTURE_IMAGEQUALITYENHANCE)) {//无损放大

            tvTit.setText("无损放大");
            tvShuoming.setText(packBean.getImageQualityEnhance().getText());
            Glide.with(this).load(R.mipmap.function_fangda1).into(imgFunctionOne);
            Glide.with(this).load(R.mipmap.function_fangda2).into(imgFunction);
            imgPicture.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.picture_function_fangda1_2), BitmapFactory.decodeResource(getResources(), R.mipmap.picture_function_fangda1_1));

        } else if (type.equals(Constant.PICTURE_DEHAZE)) {//去雾
            tvTit.setText("图像去雾");
            tvShuoming.setText(packBean.getDehaze().getText());
            Glide.with(this).load(R.mipmap.function_quwu2).into(imgFunctionOne);
            Glide.with(this).load(R.mipmap.function_quwu1).into(imgFunction);

            imgPicture.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.picture_function_quwu1_2), BitmapFactory.decodeResource(getResources(), R.mipmap.picture_function_quwu1_1));
        }

    }


    /**
     * The thumbnail cases only swap sample bitmaps, while the commit case starts picking a picture
     * whose results come back through onActivityResult.
     */
    @OnClick({R.id.btn_commit, R.id.img_back, R.id.img_function_one, R.id.img_function})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // The final else serves FACE_SKIN_CARE and also any type not listed.
            case R.id.img_function:
                if (type.equals(Constant.FACE_ANIMATION)) {
                    imgPicture.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.function_cartoon_1), BitmapFactory.decodeResource(getResources(), R.mipmap.function_cartoon_2));
                } else if (type.equals(Constant.FACE_BEAUTY_MAKEUP)) {
                    imgPicture.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.function_meizhuang2_1), BitmapFactory.decodeResource(getResources(), R.mipmap.function_meizhuang2_2));
                } else if (type.equals(Constant.FACE_BEAUTY_TYPE)) {
                    imgPicture.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.function_meixing2_2), BitmapFactory.decodeResource(getResources(), R.mipmap.function_meixing2_1));
                } else if (type.equals(Constant.PICTURE_IMAGEQUALITYENHANCE)) {
                    imgPicture.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.picture_function_fangda2_2), BitmapFactory.decodeResource(getResources(), R.mipmap.picture_function_fangda2_1));
                } else if (type.equals(Constant.PICTURE_DEHAZE)) {
                    imgPicture.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.picture_function_quwu2_2), BitmapFactory.decodeResource(getResources(), R.mipmap.picture_function_quwu2_1));
                } else {
                    imgPicture.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.function_meiyan2_2), BitmapFactory.decodeResource(getResources(), R.mipmap.function_meiyan2_1));
                }
                break;

            // Mirrors onCreate so the user can return to the first sample after viewing the
            // second.
            case R.id.img_function_one:
                if (type.equals(Constant.FACE_ANIMATION)) {
                    imgPicture.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.function_cartoon), BitmapFactory.decodeResource(getResources(), R.mipmap.function_cartoon1));
                } else if (type.equals(Constant.FACE_BEAUTY_MAKEUP)) {
                    imgPicture.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.function_meizhuang1_2), BitmapFactory.decodeResource(getResources(), R.mipmap.function_meizhuang1_1));
                } else if (type.equals(Constant.FACE_BEAUTY_TYPE)) {
                    imgPicture.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.function_meixing1_2), BitmapFactory.decodeResource(getResources(), R.mipmap.function_meixing1_1));
                } else if (type.equals(Constant.PICTURE_IMAGEQUALITYENHANCE)) {
                    imgPicture.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.picture_function_fangda1_2), BitmapFactory.decodeResource(getResources(), R.mipmap.picture_function_fangda1_1));
                } else if (type.equals(Constant.PICTURE_DEHAZE)) {
                    imgPicture.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.picture_function_quwu1_2), BitmapFactory.decodeResource(getResources(), R.mipmap.picture_function_quwu1_1));
                } else {
                    imgPicture.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.function_meiyan1_2), BitmapFactory.decodeResource(getResources(), R.mipmap.function_meiyan1_1));
                }


                break;
            case R.id.btn_commit:
                // Every branch makes the same PictureUtil.getPermissionGallery call anchored on
                // relativeLayout.
                if (type.equals(Constant.FACE_BEAUTY_TYPE)) {
                    PictureUtil.getPermissionGallery(this, getWindow(), relativeLayout);

                } else if (type.equals(Constant.FACE_SKIN_CARE)) {
                    PictureUtil.getPermissionGallery(this, getWindow(), relativeLayout);

                } else if (type.equals(Constant.FACE_BEAUTY_MAKEUP)) {
                    PictureUtil.getPermissionGallery(this, getWindow(), relativeLayout);

                } else if (type.equals(Constant.PICTURE_DEHAZE)) {
                    PictureUtil.getPermissionGallery(this, getWindow(), relativeLayout);

                } else if (type.equals(Constant.PICTURE_IMAGEQUALITYENHANCE)) {
                    PictureUtil.getPermissionGallery(this, getWindow(), relativeLayout);

                } else {
                    PictureUtil.getPermissionGallery(this, getWindow(), relativeLayout);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 69 is the one used when starting Crop3Activity from this class; result code
        // 100 is the only crop result handled here.
        if (requestCode == 69 && resultCode == 100) {
            showLoading1();
            // Both fields are overwritten by the crop result, so later checks and toIntent use the
            // cropped file and the type Crop3Activity returns.
            type = data.getStringExtra("type");
            img  = data.getStringExtra("img");
            Bitmap bitmap = BitmapFactory.decodeFile(img);
            // A missing or unreadable file ends here, before its size is read, and is left for
            // onDestroy to keep.
            if (bitmap == null) {
                img = null;
                closeLoading1();
                ToastUtil.showToast("请选择图片", this);
                return;
            }
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            // max and min come from PictureUtil on the decoded width and height and are compared
            // below against limits that PictureUtil derives from type and packBean.
            int max = PictureUtil.getMax(width, height);
            int min = PictureUtil.getMin(width, height);
            File file = new File(img);
            BitmapFactory.decodeFile(file.getPath());
            if (!file.exists()) {
                closeLoading1();
                ToastUtil.showToast("onActivityResult", CarToonActivity.this);
            }
            // Missing extra defaults to false, so the file is used where it is.
            needsCopy = data.getBooleanExtra("i", false);
            if (!needsCopy) {
                // Clearing the flag here keeps the cropped file on disk even if the user leaves
                // before getPic calls back.
                cleanupOnDestroy=false;
                // Either condition sends the picture through PictureUtil.getPic with this activity
                // as callback; otherwise it is already within range and goes straight to the
                // editor.
                if (max >=PictureUtil.getType(type,packBean)|| min <= PictureUtil.getTypeMin(type,packBean)) {

                    closeLoading1();
                   PictureUtil.getPic(this,img,PictureUtil.getType(type,packBean),type,CarToonActivity.this);
                } else {
                    toIntent(img);
                    closeLoading1();
                }
            }else {
                File filefrom = new File(img);
                if (img==null&&!filefrom.exists()) {
                    closeLoading1();
                    ToastUtil.showToast("请选择图片", this);
                    return;
                }else {
                    // The name is PictureUtil.get(type) followed by two millisecond readings and
                    // ".png", e.g. prefix + 13 digits + 13 digits + ".png", placed in
                    // MainActivity.get().
                    long time = new Date().getTime();
                    String timeData = String.valueOf(time);
                    String mIMGUrl = PictureUtil.get(type)+timeData+ System.currentTimeMillis() + ".png";
                    File file1 = new File(MainActivity.get(), mIMGUrl);
                    // Copying runs off the UI thread; cleanupOnDestroy is not cleared on this
                    // path, so leaving before toIntent or Onsuccess lets onDestroy delete the
                    // copy.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.refile(img,file1.getPath());
                            // The field now names the copy, which the UI-thread Runnable below
                            // reads.
                            img=file1.getPath();
                            // The source is removed after copying and the media-scanner broadcast
                            // for its URI lets the gallery drop the deleted entry.
                            filefrom.delete();
                            // Size is measured again on the copy, and these max and min shadow the
                            // outer ones.
                            Bitmap bitmap2 = BitmapFactory.decodeFile(file1.getPath());
                            int max = PictureUtil.getMax(bitmap2.getWidth(), bitmap2.getHeight());
                            int min = PictureUtil.getMin(bitmap2.getWidth(), bitmap2.getHeight());
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(filefrom)));

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Reads the type field again rather than a captured local, so
                                    // it sees the value set from the crop result; same decision as
                                    // the in-place path above.
                                    if (max >= PictureUtil.getType(CarToonActivity.this.type,packBean)|| min <=PictureUtil. getTypeMin(CarToonActivity.this.type,packBean)) {
                                        closeLoading1();
                                        PictureUtil.getPic(CarToonActivity.this,img,PictureUtil. getType(CarToonActivity.this.type,packBean),CarToonActivity.this.type,pictureBIggerInt);
                                    } else {
                                        CarToonActivity.this.toIntent(img);
                                        closeLoading1();
                                    }

                                }
                            });
                        }
                    }).start();
                }
            }


            //相册
        } else if (requestCode == PictureConfig.REQUEST_CAMERA || (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK)) {
            // Operator precedence makes REQUEST_CAMERA match whatever the resultCode, while
            // CHOOSE_REQUEST needs RESULT_OK.
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            showLoading1();
            // An empty result leaves path at its previous value; the camera branch below replaces
            // it anyway.
            if (localMedia.size() > 0) {
                path = localMedia.get(0).getPath();
            }
            // A camera shot is read from PictureUtil.currentPath; File.length() is 0 both for an
            // empty file and for a file that does not exist, and both end with the toast.
            if (requestCode == PictureConfig.REQUEST_CAMERA) {
                File file = new File(PictureUtil.currentPath);
                if (file.length()!=0) {
                    // From Android 11 (API 30, Build.VERSION_CODES.R) the JPEG is written to
                    // PictureUtil.getDownloadPath; below that, to the public Pictures directory.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                        try {
                            File file1 = new Compressor(this)
                                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                    .setDestinationDirectoryPath(PictureUtil.getDownloadPath(this))
                                    .compressToFile(PictureUtil.currentPath);
                            path = file1.getPath();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A failed compression nulls path so the check below ends the flow
                            // with a toast instead of cropping a stale path.
                            path = null;
                        }
                    } else {
                        try {
                            File file1 = new Compressor(this)
                                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                    .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                                    .compressToFile(PictureUtil.currentPath);
                            path = file1.getPath();
                        } catch (IOException e) {
                            e.printStackTrace();
                            path = null;
                        }
                    }
                }else {
                    closeLoading1();
                    ToastUtil.showToast("请选择图片", this);
                    return;
                }

            }
            if (path == null) {
                closeLoading1();
                ToastUtil.showToast("请选择图片", this);
                return;
            }
            File filefrom = new File(path);


            // Camera pictures are first copied by camerFunction, which starts the crop itself;
            // gallery picks go to Crop3Activity directly.
            if (requestCode == PictureConfig.REQUEST_CAMERA) {

                camerFunction(filefrom, path);
            } else {
                Intent intent = new Intent(this, Crop3Activity.class);
                intent.putExtra("type", type);
                intent.putExtra("img", path);
                // The result comes back to the request-69 branch above, which needs resultCode
                // 100.
                startActivityForResult(intent, 69);

                closeLoading1();
            }

        } else if (resultCode == 192) {
            // Matches result code 192 from any request and only shows the select-image toast.
            closeLoading1();
            ToastUtil.showToast("请选择图片", this);
        }
    }


    /**
     * Copies the compressed camera file to a fresh name in MainActivity.get() on a background
     * thread, deletes the compressed file and asks the media scanner to refresh it, then starts
     * Crop3Activity from the UI thread; the naming follows the same pattern as the copy in
     * onActivityResult.
     */
    private void camerFunction(File ImgFile, String ImgPATH) {

        long time = new Date().getTime();
        String timeData = String.valueOf(time);
        String mIMGUrl = PictureUtil.get(type) + timeData+System.currentTimeMillis()+ ".png";
        File file = new File(MainActivity.get(), mIMGUrl);

        new Thread(new Runnable() {
            @Override
            public void run() {
                MainActivity.refile(ImgPATH,file.getPath());
                // Written on the background thread before runOnUiThread, so the UI Runnable passes
                // the copy's path as "img".
                path = file.getPath();
                ImgFile.delete();

                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(ImgFile)));

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Intent intent = new Intent(CarToonActivity.this, Crop3Activity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("img", path);
                        startActivityForResult(intent, 69);

                        // The loading indicator stays up until the request-69 result or resultCode
                        // 192 branch closes it.
                        showLoading1();

                    }
                });
            }
        }).start();

    }


    /**
     * Marks the picture as kept, then opens the editor for the current type with "img", "type" and
     * "i"; this activity is not finished.
     */
    public void toIntent(String filePath) {
        cleanupOnDestroy = false;
        closeLoading1();


        // FACE_ANIMATION, PICTURE_DEHAZE and PICTURE_IMAGEQUALITYENHANCE all open
        // SkyReplaceActivity, which tells them apart by the "type" extra; the face types open
        // their own screens.
        if (type.equals(Constant.FACE_ANIMATION)) {
            Intent intent = new Intent(CarToonActivity.this, SkyReplaceActivity.class);
            intent.putExtra("img", filePath);
            intent.putExtra("type", type);
            intent.putExtra("i", needsCopy);
            startActivity(intent);

        } else if (type.equals(Constant.FACE_BEAUTY_MAKEUP)) {
            Intent intent = new Intent(CarToonActivity.this, Face_Beauty_Makeup.class);
            intent.putExtra("img", filePath);
            intent.putExtra("type", type);
            intent.putExtra("i", needsCopy);
            startActivity(intent);
        } else if (type.equals(Constant.FACE_SKIN_CARE)) {
            Intent intent = new Intent(CarToonActivity.this, Face_MeiYanActivity.class);
            intent.putExtra("img", filePath);
            intent.putExtra("type", type);
            intent.putExtra("i", needsCopy);
            startActivity(intent);
        } else if (type.equals(Constant.PICTURE_DEHAZE)) {
            Intent intent = new Intent(CarToonActivity.this, SkyReplaceActivity.class);
            intent.putExtra("img", filePath);
            intent.putExtra("type", type);
            intent.putExtra("i", needsCopy);
            startActivity(intent);

        } else if (type.equals(Constant.PICTURE_IMAGEQUALITYENHANCE)) {
            Intent intent = new Intent(CarToonActivity.this, SkyReplaceActivity.class);
            intent.putExtra("img", filePath);
            intent.putExtra("type", type);
            intent.putExtra("i", needsCopy);
            startActivity(intent);

        } else if (type.equals(Constant.FACE_BEAUTY_TYPE)) {
            Intent intent = new Intent(CarToonActivity.this, Face_Beauty_TypeActivity.class);
            intent.putExtra("img", filePath);
            intent.putExtra("type", type);
            intent.putExtra("i", needsCopy);
            startActivity(intent);

        }
    }

    /**
     * Runs cleanup only when no picture was handed on or kept, so files passed to an editor stay
     * on disk.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        Log.e("TAG", "onDestroy: "+cleanupOnDestroy+img );
        // img is null before any crop result and after an undecodable one, and then only the
        // MainActivity.arrayList files are deleted.
        if (cleanupOnDestroy) {
           if (img!=null){
                Greenutil.deleteFile(img);

            }
        // Each listed file is deleted and announced to the media scanner so the gallery stops
        // listing it; the list itself is not cleared here.
        if (MainActivity.arrayList.size()>0){
            for (int i = 0; i < MainActivity.arrayList.size(); i++) {
                File file = new File(MainActivity.arrayList.get(i));
                file.delete();
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }

        }

        }




    }

    /**
     * Adds nothing to the base onStart.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * PictureBIggerInt callback passed to PictureUtil.getPic; it takes the produced file's path,
     * keeps it from onDestroy cleanup and continues through toIntent as the direct path does.
     */
    @Override
    public void Onsuccess(File filePath) {
        String path = filePath.getPath();
        cleanupOnDestroy=false;
        closeLoading1();
        toIntent(path);

    }
}
