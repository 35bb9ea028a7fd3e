/*
 * Shows an input image, lets the user pick a face-shaping option and a strength, and submits them
 * for server processing after a usage check that may instead offer top-up or login. The option
 * list is built when a sticky BeautyBitmapBean event arrives after registration in onCreate. A
 * PictureBean result is displayed, and when the run came from the submit button it is written to
 * several files, scanned into the gallery and recorded in the GreenDao store, which also enables
 * sharing. onActivityResult handles a picked or captured image: it forwards the image to
 * SkyReplaceActivity directly when its size is within the configured bounds, or after resizing
 * through PictureUtil.getPic. The balance label is refreshed on create and on restart.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selmevio.imgbetter.R;
import com.selmevio.imgbetter.adapter.BeautyAdapter;
import com.selrevan.adbase.load.BaseActivity;
import com.selmevio.imgbetter.app.Constant;
import com.selmevio.imgbetter.baen.BaiduBean;
import com.selmevio.imgbetter.baen.BeautyBitmapBean;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity implements all four callback interfaces itself, so the server, balance and resize
 * helpers report straight back to it.
 */
public class Face_Beauty_TypeActivity extends BaseActivity implements BaseView, PictureBIggerInt, BalanceInt, BaiDuInt {

    /**
     * Read from the "type" extra in onCreate.
     */
    private String type;
    /**
     * Input image from the "img" extra; it is loaded into relEffect, uploaded by getdata, copied
     * into file2 on save and deleted in onDestroy while deleteTempOnDestroy holds.
     */
    private String img;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.bar_qiangdu)
    SeekBar barQiangdu;
    @BindView(R.id.tv_ply)
    TextView tvPly;
    @BindView(R.id.rec_select)
    RecyclerView recSelect;
    @BindView(R.id.rel_ok)
    RelativeLayout relOk;
    @BindView(R.id.rel_effect)
    ImageView relEffect;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.rel_bar)
    RelativeLayout relBar;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.lin_function)
    RelativeLayout linFunction;
    @BindView(R.id.lin_main)
    RelativeLayout linMain;
    @BindView(R.id.rel_)
    ScrollView rel;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.lin_function1)
    LinearLayout linFunction1;
    @BindView(R.id.tv1_tip)
    TextView tv1Tip;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_pro)
    TextView tvPro;
    /**
     * Set from the "i" extra in onCreate and cleared after a successful save.
     */
    private boolean deleteTempOnDestroy = true;
    /**
     * Both baseView and baiDuInt point at this activity and are handed to getOss as its result
     * listeners.
     */
    private BaseView baseView;
    private BaiDuInt baiDuInt;

    /**
     * Option code sent to the server; "2" matches position 0, which get(BeautyBitmapBean) marks as
     * selected at start.
     */
    private String sharpType = "2";
    /**
     * Strength sent as a string; the seek bar replaces it with progress divided by 100.
     */
    private String qiangdu = "0.5";
    /**
     * One selection flag per option item, shared with BeautyAdapter so it can draw the selected
     * cell.
     */
    private ArrayList<Boolean> booleans;
    /**
     * Parsed only in onActivityResult on RESULT_OK, so Onsuccess relies on that having run first.
     */
    private PackBean packBean;
    private List<LocalMedia> localMedia;
    /**
     * Path of the image chosen in onActivityResult; a camera capture replaces it with the
     * compressed copy.
     */
    private String path2;
    /**
     * Save targets: file1 receives the re-encoded result and file2 the original input, both in the
     * MainActivity.get() folder.
     */
    private File file1;
    private File file2;

    private TreeMap<String, String> objectObjectTreeMap;
    /**
     * True only between a submit click and the end of the save it triggers.
     */
    private boolean isSave = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face__beauty__type);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        img = getIntent().getStringExtra("img");
        baiDuInt = this;
        // The extra defaults to false, so the input image is kept unless the caller passes "i" as
        // true.
        if (getIntent().getBooleanExtra("i", false)) {
            deleteTempOnDestroy = true;
        } else {
            deleteTempOnDestroy = false;
        }
        baseView = this;
        objectObjectTreeMap = new TreeMap<>();
        Glide.with(this).load(img).into(relEffect);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // The subscriber is sticky, so a BeautyBitmapBean posted before this activity started is
        // delivered on registration; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Pack prices come from the JSON in MainActivity.min; the face makeup coin cost fills the
        // pay label.
        packBean1 = JsonUtil.parseJsonToBean(MainActivity.min, PackBean.class);
        initClick();
        // getYuE reports back through getBalance, which writes the balance label.
        MainActivity.getYuE(this, this);
        tvPay.setText("支付：" + packBean1.getFaceMakeup().getCoins() + "图币");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs again when the user comes back, for example from the top-up screen, so the balance
        // stays current.
        MainActivity.getYuE(this, this);
    }

    private void initClick() {

        barQiangdu.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Updated only when the finger lifts, not while dragging; for example progress 35
                // gives 0.35f and the string "0.35", which is shown in tvPly.
                qiangdu = String.valueOf(seekBar.getProgress() / 100f);
                tvPly.setText(qiangdu);
            }
        });

    }

    /**
     * One preview ImageView per option item, created in get(BeautyBitmapBean); get(int) toggles
     * which one is visible.
     */
    private ArrayList<ImageView> arrayList;

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void get(BeautyBitmapBean bean) {

        ArrayList<Bitmap> arrayList1 = bean.getArrayList();
        booleans = new ArrayList<>();
        PackBean packBean = JsonUtil.parseJsonToBean(MainActivity.min, PackBean.class);
        PackBean.FaceTidyupDTO faceTidyup = packBean.getFaceTidyup();

        arrayList = new ArrayList<>();
        for (int i = 0; i < faceTidyup.getItems().size(); i++) {
            ImageView imageView = new ImageView(this);
            arrayList.add(imageView);
            booleans.add(false);
        }
        booleans.set(0, true);
        arrayList.get(0).setVisibility(View.VISIBLE);

        final BeautyAdapter beautyAdapter = new BeautyAdapter((ArrayList) faceTidyup.getItems(), this, booleans);
        // With the orientation changed to vertical, the span count of 5 gives five columns.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.HORIZONTAL);
        staggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        recSelect.setLayoutManager(staggeredGridLayoutManager);
        recSelect.setAdapter(beautyAdapter);
        beautyAdapter.setOnitemclick(new BeautyAdapter.onitemclick() {
            @Override
            public void onitem(int position) {

                // Maps the tapped position to an option code; positions past 4 leave sharpType as
                // it was while the selection flags still move.
                switch (position) {
                    case 0:

                        sharpType = "2";
                        closeLoading1();
                        break;
                    case 1:

                        sharpType = "8";
                        closeLoading1();
                        break;
                    case 2:

                        sharpType = "6";
                        closeLoading1();
                        closeLoading1();
                        break;
                    case 3:
                        sharpType = "19";
                        objectObjectTreeMap.containsKey(sharpType);
                        closeLoading1();
                        closeLoading1();
                        break;
                    case 4:

                        sharpType = "14";
                        closeLoading1();
                        closeLoading1();
                        break;
                }

                // Keeps exactly one flag true; tapping position 2 of five items gives false,
                // false, true, false, false.
                for (int i = 0; i < booleans.size(); i++) {

                    if (position == i) {

                        booleans.set(i, true);
                    } else {

                        booleans.set(i, false);
                    }
                }

                beautyAdapter.notifyDataSetChanged();

            }
        });

        // When the event carries i == 1, the bitmaps are matched to previews by index, so the
        // event must hold at least as many bitmaps as there are items.
        if (bean.getI() == 1) {
            for (int i = 0; i < arrayList.size(); i++) {
                arrayList.get(i).setImageBitmap(arrayList1.get(i));
                arrayList.get(i).setVisibility(View.GONE);
            }
            arrayList.get(0).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Records the use with the server first; only when the reply's flag is set does the processing
     * request go out, otherwise a dialog offers top-up or login.
     */
    private void getdata() {
        NetManage.recordKeeping(this, Constant.FACE_BEAUTY_TYPE, new Callback() {
            @Override
            public void onFailure(HttpInfo info) throws IOException {

            }

            @Override
            public void onSuccess(HttpInfo info) throws IOException {

                InfoBace bace = JsonUtil.parseJsonToBean(info.getRetDetail(), InfoBace.class);
                if (bace.getData().isFlag()) {

                    showLoading1();
                    CateGroyModelImpl cateGroyModelImpl = new CateGroyModelImpl();
                    // Results arrive through baseView and baiDuInt, which are both this activity,
                    // so getData(PictureBean) or getError() ends the loading state.
                    cateGroyModelImpl.getOss(Face_Beauty_TypeActivity.this,
                            Constant.FACE_BEAUTY_TYPE,
                            img,
                            "",
                            "",
                            "",
                            "",
                            "",
                            sharpType,
                            "",
                            qiangdu,
                            "",
                            "",
                            "",
                            baseView,
                            baiDuInt);

                } else {
                    closeLoading1();
                    // Read before the dialog opens; the confirm button sends a logged-in user to
                    // top-up (request 102) and anyone else to login (request 104).
                    boolean login = CacheUtils.getBoolean(Face_Beauty_TypeActivity.this, "login");
                    showLoadingVip(bace.getMsg(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            closeLoading1();
                            if (login) {

                                Intent intent = new Intent(Face_Beauty_TypeActivity.this, Top_UpActivity.class);
                                intent.putExtra("function", true);
                                startActivityForResult(intent, 102);
                            } else {

                                Intent intent = new Intent(Face_Beauty_TypeActivity.this, LoginActivity.class);
                                intent.putExtra("function", true);
                                startActivityForResult(intent, 104);
                            }
                        }
                    });
                }

            }
        });

    }

    /**
     * arrayList is built only in get(BeautyBitmapBean), so this must run after that event. It
     * shows the one preview at position and hides the rest.
     */
    public void get(int position) {

        for (int i = 0; i < arrayList.size(); i++) {
            if (position == i) {
                arrayList.get(i).setVisibility(View.VISIBLE);
            } else {
                arrayList.get(i).setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selector result is read before resultCode is checked; the cut path taken here is
        // replaced by the plain path when the result is RESULT_OK.
        localMedia = PictureSelector.obtainMultipleResult(data);
        if (localMedia.size() > 0) {
            path2 = localMedia.get(0).getCutPath();
        }
        if (resultCode == RESULT_OK) {
            packBean = JsonUtil.parseJsonToBean(MainActivity.min, PackBean.class);
            localMedia = PictureSelector.obtainMultipleResult(data);
            if (localMedia.size() > 0) {
                path2 = localMedia.get(0).getPath();
            }
            // Without a current capture path, a capture (909) stops here with the loading state
            // closed. A gallery pick goes on with the picked path.
            if (requestCode == PictureConfig.REQUEST_CAMERA && PictureUtil.currentPath == null) {
                closeLoading1();
                return;
            }
            // A non-empty capture is compressed to JPEG, into the download path on Android 11 (API
            // 30) and later and into the public Pictures folder before that; an empty capture file
            // keeps the selector's path.
            if (requestCode == PictureConfig.REQUEST_CAMERA) {
                File file = new File(PictureUtil.currentPath);

                if (file.length() != 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                        try {
                            path2 = new Compressor(this)
                                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                    .setDestinationDirectoryPath(PictureUtil.getDownloadPath(this))
                                    .compressToFile(PictureUtil.currentPath).getPath();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                            path2 = new Compressor(this)
                                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                    .setDestinationDirectoryPath(storageDir.getAbsolutePath())
                                    .compressToFile(PictureUtil.currentPath).getPath();

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Both bounds are strict: the longer side must be below max and the shorter side above
            // min. With max 4000 and min 100, a 3000x2000 image goes straight on, while a
            // 5000x3000 image is resized first.
            if (path2 != null) {
                Bitmap bitmap = BitmapFactory.decodeFile(path2);
                if (getMax(bitmap.getWidth(), bitmap.getHeight()) < packBean.getFaceTidyup().getMax() && getMin(bitmap.getWidth(), bitmap.getHeight()) > packBean.getFaceTidyup().getMin()) {

                    if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
                        Intent intent = new Intent(this, SkyReplaceActivity.class);
                        intent.putExtra("type", packBean.getFaceTidyup().getUseType());
                        intent.putExtra("img", path2);
                        intent.putExtra("qiang", qiangdu);
                        intent.putExtra("sharpType", sharpType);
                        startActivity(intent);

                    }
                } else {
                    // PictureUtil.getPic is given the max side and this activity as callback;
                    // Onsuccess then opens SkyReplaceActivity with the resized file.
                    PictureUtil.getPic(this, path2, packBean.getFaceTidyup().getMax(), Constant.FACE_BEAUTY_TYPE, this);
                }
            } else {
                Toast.makeText(this, "请选择图片", Toast.LENGTH_LONG).show();

            }
        } else if (resultCode == 192) {
            closeLoading1();
            ToastUtil.showToast("请选择图片", this);
        }
        // After the top-up (102) or login (104) screen returns 200, the original image is shown
        // again.
        if (requestCode == 102) {
            if (resultCode == 200) {
                if (img != null) {
                    Glide.with(this).load(img).into(relEffect);
                }
            }
        }
        if (requestCode == 104) {
            if (resultCode == 200) {
                if (img != null) {
                    Glide.with(this).load(img).into(relEffect);
                }
            }
        }
    }

    /**
     * Returns b when the two are equal; getMax does the same.
     */
    public int getMin(int a, int b) {
        if (a < b) {
            return a;
        } else {
            return b;
        }

    }

    public int getMax(int a, int b) {

        if (a > b) {
            return a;
        } else {
            return b;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // deleteTempOnDestroy comes from the "i" extra and is cleared after a successful save, so
        // the input image is deleted only if nothing was saved.
        if (deleteTempOnDestroy) {
            Greenutil.deleteFile(img);
        }
        // Every path listed in MainActivity.arrayList is deleted and a media scan is broadcast so
        // the gallery drops it; the list itself is not emptied here.
        if (MainActivity.arrayList.size() > 0) {
            for (int i = 0; i < MainActivity.arrayList.size(); i++) {
                File file11 = new File(MainActivity.arrayList.get(i));
                file11.delete();
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file11)));
            }
        }
        // Pairs with the registration in onCreate so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getData(BaiduBean bean) {

    }

    /**
     * Code 200 stores the output URL in imgot, which the tv_right toggle also uses, switches the
     * labels to the result view and shows the output.
     */
    @Override
    public void getData(PictureBean bean) {

        if (bean.getCode() == 200) {
            imgot = bean.getData().getImgOut();
            tv1.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
            Glide.with(this).load(imgot).into(relEffect);
            // The result is saved only when the run was started from the submit button; isSave is
            // reset after the save.
            if (isSave) {

                // Loading the result bitmap and writing the files happen off the main thread;
                // every UI change goes back through runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = PictureUtil.getBitmap(imgot);
                        Date dt = new Date();
                        // The name joins a fixed prefix, a yyMMdd date and an HHmmss time; a save
                        // at 14:05:09 ends in "_140509.png".
                        String name = "人脸美型" + "_" + new SimpleDateFormat("yyMMdd", Locale.getDefault()).format(dt) + "_" + new SimpleDateFormat("HHmmss").format(dt) + ".png";
                        // file goes to the getPicturesDir() folder and is the copy that is shared and
                        // scanned into the gallery.
                        file = new File(MainActivity.getPicturesDir(), name);
                        // Each getPath call sleeps one second, so file1 and file2 get different
                        // names and the save takes at least two seconds.
                        file1 = new File(MainActivity.get(), getPath());

                        file2 = new File(MainActivity.get(), getPath());

                        try {

                            FileOutputStream fos1 = new FileOutputStream(file1);

                            FileOutputStream fs = new FileOutputStream(file);

                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fs);

                            FileOutputStream fos2 = new FileOutputStream(file2);
                            // file1 is filled by decoding the bitmap just written to file, and
                            // file2 by decoding the input image at img.
                            Bitmap bitmap1 = BitmapFactory.decodeFile(file.getPath());
                            Bitmap bitmap2 = BitmapFactory.decodeFile(img);
                            bitmap1.compress(Bitmap.CompressFormat.PNG, 100, fos1);
                            bitmap2.compress(Bitmap.CompressFormat.PNG, 100, fos2);
                            fs.flush();
                            fs.close();
                            fos1.flush();
                            fos1.close();

                            fos2.flush();
                            fos2.close();
                            // Only file, the copy in the pictures folder, is announced to the
                            // media scanner.
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failed download or write is reported, and nothing is recorded.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    closeLoading1();
                                    ToastUtil.showToast("图片保存失败", Face_Beauty_TypeActivity.this);
                                }
                            });
                            return;
                        }
                        // This runs only when saving succeeded.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                closeLoading1();
                                // Sharing is allowed from now on, and the input image is no longer
                                // deleted in onDestroy.
                                fenxiang = true;
                                deleteTempOnDestroy = false;

                                // The record links the result copy (path), the original copy
                                // (yuantu1) and the size of the gallery file, under the
                                // face-beauty type.
                                GreenBean greenBean = new GreenBean();
                                greenBean.setTyp(Constant.FACE_BEAUTY_TYPE);
                                greenBean.setPath(file1.getPath());
                                greenBean.setYuantu1(file2.getPath());
                                greenBean.setYuantu2("");
                                greenBean.setTime(MainActivity.getFilenameDateTime());
                                greenBean.setLenght(FileSizeUtils.getAutoFileOrFilesSize(file.getPath()));
                                GreenDaoUtils.insertOrReplaceData(greenBean);

                                showInfoDialog1_result("图片已保存至相册", "确定", null);
                                isSave = false;
                            }
                        });
                    }
                }).start();


            } else {
                // A result that was not asked to be saved is only shown.
                closeLoading1();
            }
        } else {
            // Any code other than 200 ends loading and shows the server message.
            closeLoading1();
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getError(String s) {
        closeLoading1();
        Toast.makeText(this, s, Toast.LENGTH_LONG).show();
    }

    @Override
    public void Onsuccess(File file) {
        closeLoading1();
        Intent intent = new Intent(this, SkyReplaceActivity.class);
        intent.putExtra("type", packBean.getFaceTidyup().getUseType());
        intent.putExtra("img", file.getPath());
        intent.putExtra("qiang", qiangdu);
        intent.putExtra("sharpType", sharpType);
        startActivity(intent);
    }

    @Override
    public void getBalance(OrderInfoBean bean) {
        tvPrice.setText("余额：" + bean.getData().getValidTips());

    }

    @OnClick({R.id.img_back, R.id.btn_submit, R.id.tv_left, R.id.tv_right, R.id.img_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_submit:
                // Set before getdata so the result that comes back is saved.
                isSave = true;
                getdata();
                break;
            case R.id.tv_left:
                tv.setVisibility(View.VISIBLE);
                tv1.setVisibility(View.GONE);
                Glide.with(this).load(img).into(relEffect);

                break;
            case R.id.tv_right:
                tv.setVisibility(View.GONE);
                Glide.with(this).load(imgot).into(relEffect);
                tv1.setVisibility(View.VISIBLE);
                break;
            case R.id.img_share:
                // file is assigned only by the save thread, so sharing waits until fenxiang has
                // been set after a successful save.
                if (!fenxiang) {
                    ToastUtil.showToast("请调用功能获取图片", this);
                    return;
                }
                if (file.exists() && file.length() > 0) {
                    fenXing(Face_Beauty_TypeActivity.this, file);

                } else {
                    ToastUtil.showToast("图片不存在", this);
                }

                break;
        }
    }

    /**
     * The context is cast to Activity, so callers must pass an activity.
     */
    public void fenXing(Context context, File file) {
        closeLoading();
        ShareUtils.shareMsg((Activity) context, file);
    }

    /**
     * Gallery copy written by the save thread and used by sharing.
     */
    private File file;
    private PackBean packBean1;
    /**
     * False until a save completes; guards the share button.
     */
    private boolean fenxiang = false;
    /**
     * Output image URL from the last 200 result.
     */
    private String imgot;

    // Sleeps one second so that consecutive calls yield distinct timestamped file names
    private String getPath() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // HHmmss resolves only to the second, which is why the sleep before it is needed.
        Date dt = new Date();
        String name = "人脸美型" + "_" + new SimpleDateFormat("yyMMdd", Locale.getDefault()).format(dt) + "_" + new SimpleDateFormat("HHmmss").format(dt) + ".png";
        return name;
    }
}
