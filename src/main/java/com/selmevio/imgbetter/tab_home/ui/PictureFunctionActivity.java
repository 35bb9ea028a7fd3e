/*
 * Presents one of four picture tools, chosen by the "type" extra, as a before/after preview with
 * three sample thumbnails, then takes the user's picture through cropping to that tool's screen.
 * onCreate fills the title, the description from the PackBean JSON cached under "min", and the
 * first sample pair. onViewClicked swaps samples or starts picking. onActivityResult runs two
 * stages in order: a gallery or camera result opens Crop3Activity under request 69, and the crop
 * result is size-checked against PackBean limits, then sent to toIntent or resized by
 * PictureUtil.getPic, which calls back into Onsuccess. passedOn and img together decide whether
 * onDestroy deletes the last working file.
 */
package com.selmevio.imgbetter.tab_home.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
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
import com.selmevio.imgbetter.launcher.MainActivity;
import com.selmevio.imgbetter.tab_home.Face_FilterActivity;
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

public class PictureFunctionActivity extends BaseActivity implements PictureBIggerInt {

    @BindView(R.id.rel)
    RelativeLayout rel;
    @BindView(R.id.img_picture)
    CompareBitmapView imgPicture;
    @BindView(R.id.img_function_one)
    ImageView imgFunctionOne;
    @BindView(R.id.img_function)
    ImageView imgFunction;
    @BindView(R.id.img_function_three)
    ImageView imgFunctionThree;
    @BindView(R.id.funct)
    LinearLayout funct;
    @BindView(R.id.img_tip)
    ImageView imgTip;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_shuoming)
    TextView tvShuoming;
    @BindView(R.id.rel_tip)
    RelativeLayout relTip;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rel_function)
    RelativeLayout relativeLayout;
    /**
     * Tool key compared against the Constant values. It is read from the intent in onCreate and
     * later replaced by the crop result's own "type" extra.
     */
    private String type;
    /**
     * Path of the picked or captured image. For camera results it is replaced first by the
     * compressed copy and then by the renamed file. Null at the check below means the pick failed.
     */
    private String path;
    /**
     * The crop result's "i" flag. It decides whether the cropped file is renamed first, and it is
     * forwarded as "i" to the next screen.
     */
    private boolean cropped;
    /**
     * Set once a file has been handed to the next screen, so onDestroy keeps img. It is reset when
     * a new cropped file arrives.
     */
    private boolean passedOn = false;
    /**
     * Path of the crop result, possibly moved to a renamed file. onDestroy deletes it unless
     * passedOn is set.
     */
    private String img = null;

    /**
     * Reads the cached PackBean once, for the description text only. A type matching none of the
     * four constants runs no branch, so the title, text and samples keep what the layout gives
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_function);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        Intent intent = getIntent();
        PackBean bean = JsonUtil.parseJsonToBean(CacheUtils.getString(this, "min"), PackBean.class);
        type = intent.getStringExtra("type");
        // 人脸滤镜
        if (type.equals(Constant.FACE_FILTER)) {
            tvTitle.setText("人脸滤镜");

            tvShuoming.setText(bean.getFaceFilter().getText());

            Glide.with(PictureFunctionActivity.this).load(R.mipmap.function_lvjing1_1).into(imgFunctionOne);
            Glide.with(PictureFunctionActivity.this).load(R.mipmap.picture_function_lvjing2_1).into(imgFunction);
            Glide.with(PictureFunctionActivity.this).load(R.mipmap.function_lvjing3_1).into(imgFunctionThree);
            // The pair shown on entry is the same pair a tap on img_function_one shows for this
            // type, so the preview and the first thumbnail agree from the start.
            imgPicture.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.function_lvjing1_2),
                    BitmapFactory.decodeResource(getResources(), R.mipmap.picture_function_lvjing1_1));
        }
        // 图片修复
        else if (type.equals(Constant.PICTURE_REPAIR)) {
            tvTitle.setText("图片修复");
            tvShuoming.setText(bean.getPhotoRepair().getText());

            Glide.with(PictureFunctionActivity.this).load(R.mipmap.function_xiufu1_1).into(imgFunctionOne);
            Glide.with(PictureFunctionActivity.this).load(R.mipmap.function_xiufu3_1).into(imgFunction);
            Glide.with(PictureFunctionActivity.this).load(R.mipmap.function_xiufu2_1).into(imgFunctionThree);
            imgPicture.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.function_xiufu1_2),
                    BitmapFactory.decodeResource(getResources(), R.mipmap.picture_function_xiufu1_1));

        }
        // 图片上色
        else if (type.equals(Constant.PICTURE_COLOURIZE)) {
            tvTitle.setText("黑白上色");
            tvShuoming.setText(bean.getColourize().getText());
            Glide.with(PictureFunctionActivity.this).load(R.mipmap.picture_function_heibai1_1).into(imgFunctionOne);
            Glide.with(PictureFunctionActivity.this).load(R.mipmap.picture_function_heibai2_1).into(imgFunction);
            Glide.with(PictureFunctionActivity.this).load(R.mipmap.picture_function_heibai3_1).into(imgFunctionThree);
            imgPicture.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.function_heibai1_2),
                    BitmapFactory.decodeResource(getResources(), R.mipmap.function_heibai1_1));
        } else if (type.equals(Constant.SKY_REPLACE)) {
            tvTitle.setText("天空替换");
            tvShuoming.setText(bean.getChangeSky().getText());
            Glide.with(PictureFunctionActivity.this).load(R.mipmap.picture_function_repairthree).into(imgFunctionOne);
            Glide.with(PictureFunctionActivity.this).load(R.mipmap.picture_function_repairone).into(imgFunction);
            Glide.with(PictureFunctionActivity.this).load(R.mipmap.picture_function_repairtwo).into(imgFunctionThree);
            imgPicture.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.picture_function_repair1_1),
                    BitmapFactory.decodeResource(getResources(), R.mipmap.picture_function_repair1_2));
        }
    }


    /**
     * Each sample tap decodes its two bitmaps afresh from resources and hands both to
     * CompareBitmapView.setBitmap. The final else catches whatever type the earlier branches did
     * not name, so the fallback type differs by button: sky replace for img_function_one,
     * colourize for the other two.
     */
    @OnClick({R.id.img_function_one, R.id.img_function_three, R.id.img_function, R.id.img_back, R.id.btn_cartoon_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_function_one:
                if (type.equals(Constant.FACE_FILTER)) {
                    imgPicture.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.function_lvjing1_2),
                            BitmapFactory.decodeResource(getResources(), R.mipmap.picture_function_lvjing1_1));
                } else if (type.equals(Constant.PICTURE_REPAIR)) {
                    imgPicture.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.function_xiufu1_2),
                            BitmapFactory.decodeResource(getResources(), R.mipmap.picture_function_xiufu1_1));
                } else if (type.equals(Constant.PICTURE_COLOURIZE)) {
                    imgPicture.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.function_heibai1_2),
                            BitmapFactory.decodeResource(getResources(), R.mipmap.function_heibai1_1));
                } else {
                    imgPicture.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.picture_function_repair1_1),
                            BitmapFactory.decodeResource(getResources(), R.mipmap.picture_function_repair1_2));
                }
                break;
            case R.id.img_function_three:
                if (type.equals(Constant.FACE_FILTER)) {
                    imgPicture.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.function_lvjing3_2),
                            BitmapFactory.decodeResource(getResources(), R.mipmap.picture_function_filter3_1));
                } else if (type.equals(Constant.PICTURE_REPAIR)) {
                    imgPicture.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.function_xiufu2_2),
                            BitmapFactory.decodeResource(getResources(), R.mipmap.picture_function_xiufu2_1));
                } else if (type.equals(Constant.SKY_REPLACE)) {
                    imgPicture.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.picture_function_repair3_1),
                            BitmapFactory.decodeResource(getResources(), R.mipmap.picture_function_repair3_2));
                } else {
                    imgPicture.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.function_heibai3_2),
                            BitmapFactory.decodeResource(getResources(), R.mipmap.function_heibai3_1));
                }
                break;
            case R.id.img_function:
                if (type.equals(Constant.FACE_FILTER)) {
                    imgPicture.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.function_lvjing2_2),
                            BitmapFactory.decodeResource(getResources(), R.mipmap.function_lvjing2_1));
                } else if (type.equals(Constant.SKY_REPLACE)) {
                    imgPicture.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.picture_function_repair2_1),
                            BitmapFactory.decodeResource(getResources(), R.mipmap.picture_function_repair2_2));
                } else if (type.equals(Constant.PICTURE_REPAIR)) {
                    imgPicture.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.function_xiufu3_2),
                            BitmapFactory.decodeResource(getResources(), R.mipmap.picture_function_xiufu3_1));
                } else {
                    imgPicture.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.function_heibai2_2),
                            BitmapFactory.decodeResource(getResources(), R.mipmap.function_heibai2_1));
                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_cartoon_commit:
                // Repair, colourize and face filter ask for an image through
                // PictureUtil.getPermissionGallery. Sky replace opens its screen directly, passing only
                // the type.
                if (type.equals(Constant.PICTURE_REPAIR)) {
                    PictureUtil.getPermissionGallery(PictureFunctionActivity.this, this.getWindow(), relativeLayout);
                } else if (type.equals(Constant.PICTURE_COLOURIZE)) {
                    PictureUtil.getPermissionGallery(PictureFunctionActivity.this, this.getWindow(), relativeLayout);
                } else if (type.equals(Constant.FACE_FILTER)) {
                    PictureUtil.getPermissionGallery(PictureFunctionActivity.this, this.getWindow(), relativeLayout);
                } else if (type.equals(Constant.SKY_REPLACE)) {
                    startActivity(new Intent(this, SkyReplaceActivity.class).putExtra("type", type));
                }
                break;
        }
    }

    /**
     * Two stages share this callback. A picker or camera result starts cropping under request code
     * 69, and a 69 result with result code 100 carries the cropped file. The PackBean is parsed on
     * every call because the second stage takes its size limits from it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PackBean packBean = JsonUtil.parseJsonToBean(CacheUtils.getString(this, "min"), PackBean.class);
        // A camera result is accepted whatever its result code. Its outcome is judged further down
        // by the length of the file at PictureUtil.currentPath instead.
        if ((requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) || requestCode == PictureConfig.REQUEST_CAMERA) {
            // Only the first selected item is used. An empty list leaves path at whatever an
            // earlier result set.
            List<LocalMedia> mediaList_camera = PictureSelector.obtainMultipleResult(data);
            showLoading1();
            if (mediaList_camera.size() > 0) {
                path = mediaList_camera.get(0).getPath();
            }
            if (requestCode == PictureConfig.REQUEST_CAMERA) {
                // A zero-length file means nothing was captured, and the result ends with the
                // select-image toast, whatever path held from an earlier pick.
                if (new File(PictureUtil.currentPath).length() != 0) {
                    // From API 30 the compressed copy goes to the app's download path; below it,
                    // it goes to the public Pictures directory. On IOException, path is cleared,
                    // which is caught further down.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        try {
                            path = new Compressor(this)
                                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                    .setDestinationDirectoryPath(PictureUtil.getDownloadPath(PictureFunctionActivity.this))
                                    .compressToFile(PictureUtil.currentPath).getPath();
                        } catch (IOException e) {
                            e.printStackTrace();
                            path = null;
                        }
                    } else {
                        try {
                            path = new Compressor(this)
                                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                    .setDestinationDirectoryPath(
                                            Environment.getExternalStoragePublicDirectory(
                                                    Environment.DIRECTORY_PICTURES).getAbsolutePath())
                                    .compressToFile(PictureUtil.currentPath).getPath();
                        } catch (IOException e) {
                            e.printStackTrace();
                            path = null;
                        }
                    }
                } else {
                    closeLoading1();
                    ToastUtil.showToast("请选择图片", this);
                    return;
                }
            }
            // Path is null here after a failed compression, or when no result has ever set it.
            if (path != null) {
                showLoading1();
                if (requestCode == PictureConfig.REQUEST_CAMERA) {
                    // Move the camera photo to a timestamped file before cropping
                    File file_time = new File(path);
                    String
                            nameTime = String.valueOf(new Date().getTime());
                    String
                            timestamp = nameTime + System.currentTimeMillis();
                    String
                            fileName = PictureUtil.get(type) + timestamp + ".png";
                    File
                            af_file =
                            new File(MainActivity.get(), fileName);
                    // The move runs off the main thread. The Crop3Activity launch and
                    // closeLoading1 go back through runOnUiThread so they happen only after the
                    // move and the path update.
                    new Thread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    MainActivity.refile(path, af_file.getPath());
                                    // After MainActivity.refile, the source file is deleted and a
                                    // scan broadcast is sent for its path, so the media store
                                    // rescans that now-removed file.
                                    file_time.delete();
                                    PictureFunctionActivity.this.sendBroadcast(
                                            new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                    Uri.fromFile(file_time)));
                                    path = af_file.getPath();
                                    runOnUiThread(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    Intent
                                                            intent =
                                                            new Intent(PictureFunctionActivity.this, Crop3Activity.class);
                                                    intent.putExtra("type", type);
                                                    intent.putExtra("img", path);
                                                    PictureFunctionActivity.this
                                                            .startActivityForResult(intent, 69);
                                                    closeLoading1();
                                                }
                                            });
                                }
                            })
                            .start();
                } else {
                    // Gallery picks are cropped from the picker's own path, with no compression or
                    // renaming.
                    Intent intent = new Intent(this, Crop3Activity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("img", path);
                    startActivityForResult(intent, 69);
                    closeLoading1();
                }
            } else {
                closeLoading1();
                Toast.makeText(PictureFunctionActivity.this, "请选择图片", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 69 && resultCode == 100) {
            // The crop screen sends the type back, and it replaces the field, so the size checks
            // and the next screen use the value Crop3Activity returned.
            type = data.getStringExtra("type");
            showLoading1();
            img = data.getStringExtra("img");
            // A missing "img" extra ends with the select-image toast. img stays null, so onDestroy
            // has nothing to delete.
            if (img == null) {
                closeLoading1();
                ToastUtil.showToast("请选择图片", this);
                return;
            }
            Bitmap photo = BitmapFactory.decodeFile(img);
            // A missing or unreadable file ends here, before its size is read, and is left for
            // onDestroy to keep.
            if (photo == null) {
                img = null;
                closeLoading1();
                ToastUtil.showToast("请选择图片", this);
                return;
            }
            // h comes from this first decode, but only the uncropped branch uses it. The cropped
            // branch decodes the renamed file again.
            int h = photo.getHeight();
            cropped = data.getBooleanExtra("i", false);
            // A cropped file is renamed to a timestamped name the same way camera photos are. The
            // renamed path replaces img before the size is checked.
            if (cropped) {
                // A new cropped file has not been handed on yet, so onDestroy would delete it if
                // the user left now.
                passedOn = false;
                File file_time = new File(img);
                String nameTime = String.valueOf(new Date().getTime());
                String timestamp = nameTime + System.currentTimeMillis();
                String fileName = PictureUtil.get(type) + timestamp + ".png";
                File af_file = new File(MainActivity.get(), fileName);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        MainActivity.refile(img, af_file.getPath());
                        file_time.delete();
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file_time)));
                        img = af_file.getPath();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap photo1 = BitmapFactory.decodeFile(af_file.getPath());
                                int w = photo1.getWidth();
                                int h1 = photo1.getHeight();
                                int max = PictureUtil.getMax(w, h1);
                                int min = PictureUtil.getMin(w, h1);
                                // The file goes straight on only if its longer side is strictly
                                // below the type's maximum and its shorter side strictly above the
                                // type's minimum. Anything else is resized by PictureUtil.getPic,
                                // with Onsuccess as the callback. Example: with a maximum of 4000
                                // and a minimum of 200, a 3000×1500 image passes, while 4000×1500
                                // or 3000×150 goes through getPic.
                                if (max < PictureUtil.getType(type, packBean)) {
                                    if (min > PictureUtil.getTypeMin(type, packBean)) {
                                        toIntent(af_file.getPath());
                                        closeLoading1();
                                    } else {
                                        closeLoading1();
                                        PictureUtil.getPic(PictureFunctionActivity.this, af_file.getPath(),
                                                PictureUtil.getType(type, packBean), type, PictureFunctionActivity.this::Onsuccess);
                                    }
                                } else {
                                    closeLoading1();
                                    PictureUtil.getPic(PictureFunctionActivity.this, af_file.getPath(), PictureUtil.getType(type, packBean), type, PictureFunctionActivity.this::Onsuccess);
                                }
                            }
                        });
                    }
                }).start();
            } else {
                // Same size test as the cropped branch, applied to the first decode of img without
                // renaming. Here the activity itself is passed as the callback and reaches
                // Onsuccess through PictureBIggerInt.
                int w = photo.getWidth();
                int max = PictureUtil.getMax(w, h);
                int min = PictureUtil.getMin(w, h);
                if (max < PictureUtil.getType(type, packBean)) {
                    if (min > PictureUtil.getTypeMin(type, packBean)) {
                        toIntent(img);
                        closeLoading1();
                    } else {
                        closeLoading1();
                        PictureUtil.getPic(this, img, PictureUtil.getType(type, packBean), type, this);
                    }
                } else {
                    closeLoading1();
                    PictureUtil.getPic(this, img, PictureUtil.getType(type, packBean), type, this);
                }

            }
        } else if (resultCode == 192) {
            // Result code 192 shows the select-image toast when the earlier branches did not
            // match.
            closeLoading1();
            ToastUtil.showToast("请选择图片", this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Marks the file as handed on, so onDestroy keeps img. Repair and colourize go to
     * SkyReplaceActivity and every other type goes to Face_FilterActivity, each receiving the
     * path, type and cropped flag. FLAG_ACTIVITY_SINGLE_TOP reuses the target if it is already at
     * the top of the task.
     */
    public void toIntent(String filePath) {
        passedOn = true;
        if (type.equals(Constant.PICTURE_REPAIR) || type.equals(Constant.PICTURE_COLOURIZE)) {
            Intent intent = new Intent(this, SkyReplaceActivity.class);
            intent.putExtra("img", filePath);
            intent.putExtra("type", type);
            intent.putExtra("i", cropped);
            this.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        } else {
            Intent intent = new Intent(this, Face_FilterActivity.class);
            intent.putExtra("img", filePath);
            intent.putExtra("type", type);
            intent.putExtra("i", cropped);
            this.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));


        }

    }

    /**
     * img is deleted only if it was never handed on. Every path in MainActivity.arrayList is
     * deleted regardless. Each deletion is followed by a scan broadcast so the media store sees
     * the removal.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!passedOn) {
            if (img != null) {
                Greenutil.deleteFile(img);
                File file = new File(img);
                sendBroadcast(
                        new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
        }
        if (MainActivity.arrayList.size() > 0) {
            // The shared list is only read here, so the same paths are deleted again by any later
            // call.
            for (int i = 0; i < MainActivity.arrayList.size(); i++) {
                File file = new File(MainActivity.arrayList.get(i));
                file.delete();
                sendBroadcast(
                        new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
        }
    }

    /**
     * Receives the resized file from PictureUtil.getPic, hides the loader, and forwards the file's
     * path through toIntent. toIntent sets passedOn as well, so onDestroy keeps img.
     */
    @Override
    public void Onsuccess(File file) {
        closeLoading1();
        passedOn = true;
        toIntent(file.getPath());
    }
}
