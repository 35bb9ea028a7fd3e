/*
 * An activity that applies a server-side face makeup effect to one image and saves the result.
 * onCreate reads the source image and flags from the intent, and a sticky MakeupBitmapBean event
 * then builds the grid of makeup styles. The submit button runs getdata, which asks the server for
 * permission and then starts processing; the result comes back through getData(PictureBean), which
 * shows it, caches it per style and, after a submit, writes local copies on a worker thread before
 * recording a history row on the UI thread. onActivityResult takes a newly picked or captured
 * picture, checks its size against the pack limits and hands it to SkyReplaceActivity, either
 * directly or after PictureUtil.getPic resizes it and calls Onsuccess. Most of the state lives in
 * static fields shared by these callbacks.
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
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.selmevio.imgbetter.adapter.MakeupAdapter;
import com.selrevan.adbase.load.BaseActivity;
import com.selmevio.imgbetter.app.Constant;
import com.selmevio.imgbetter.baen.BaiduBean;
import com.selmevio.imgbetter.baen.InfoBace;
import com.selmevio.imgbetter.baen.OrderInfoBean;
import com.selmevio.imgbetter.baen.PackBean;
import com.selmevio.imgbetter.baen.PictureBean;
import com.selmevio.imgbetter.baen.MakeupBitmapBean;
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
 * Network and picture helpers are handed this activity (as baseView, baiDuInt and the getYuE and
 * getPic listeners), so they call back into it for processing results, balance and resized
 * pictures.
 */
public class Face_Beauty_Makeup extends BaseActivity implements PictureBIggerInt, BaseView, BalanceInt, BaiDuInt {
    @BindView(R.id.rcy_select)
    RecyclerView rcySelect;
    @BindView(R.id.img_effent)
    ImageView imgEffent;
    /**
     * tv_1 and tv_2 mark which image is on screen: tv_1 shows for the original and tv_2 for the
     * processed result. Clicks on tv and tv1 switch between them.
     */
    @BindView(R.id.view)
    TextView tv_1;
    @BindView(R.id.view1)
    TextView tv_2;
    @BindView(R.id.too)
    RelativeLayout too;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_pa)
    TextView tvPa;
    @BindView(R.id.bar_qiangdu_makeup)
    SeekBar barQiangduMakeup;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.lin_function)
    RelativeLayout linFunction;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.lin_type)
    LinearLayout linType;
    @BindView(R.id.lin_back)
    LinearLayout linBack;
    @BindView(R.id.lin_mian)
    LinearLayout linMian;


    private static boolean vip;

    /**
     * Maps a makeup item index to the last result for that item. It holds the remote result URL
     * first, and the saved local path once a save succeeds. It is recreated in onCreate.
     */
    private static TreeMap<Integer, String> resultPaths;
    /**
     * The item index that the next processing result is filed under in resultPaths.
     */
    private int selectedIndex;
    /**
     * One check-mark ImageView per makeup item. All are created hidden and only index 0 is made
     * visible.
     */
    public static ArrayList<ImageView> selectedMarks;
    private static ArrayList<ImageView> views;
    private static ArrayList<ImageView> imageViews;
    /**
     * One flag per makeup item, shared with MakeupAdapter. The click handler keeps exactly the
     * tapped index true.
     */
    private static ArrayList<Boolean> selectedStates;
    private static PackBean packBean;
    /**
     * Source image from the "img" extra. It is sent for processing, shown again by the tv button,
     * decoded for the original-copy save and, when fromCapture is set, deleted in onDestroy.
     */
    private static String img;
    private static String fileName;
    private static String path;
    /**
     * Copies written to MainActivity.get() after a save. Their paths go into the history row.
     */
    private static File processedFile;
    private static File originalFile;
    /**
     * The file that sharing sends. It is set by a save or by tapping an item with a cached result.
     */
    private static File shareFile;
    /**
     * Stays false until a save finishes, so sharing is refused before then.
     */
    private boolean canShare;
    private static List<LocalMedia> selectList;
    /**
     * Set by the submit button and cleared after a save, so getData knows whether to write files.
     */
    private static boolean isSave;
    private BaiDuInt baiDuInt;
    /**
     * URL of the most recent processing result. tv1 shows it, and it is null before any result
     * arrives.
     */
    private String imgot;
    private BaseView baseView;
    /**
     * Selected item index as a string, sent as the style to getOss and passed to
     * SkyReplaceActivity.
     */
    private String resourceType = "0";
    /**
     * Makeup strength as a decimal string taken from the seek bar.
     */
    private String qiangdu = "0.5";
    private static String type;
    /**
     * Read from the "i" extra and false when that extra is absent. It decides whether onDestroy
     * deletes img.
     */
    private static boolean fromCapture = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face__beauty__makeup);
        ButterKnife.bind(this);
        img= getIntent().getStringExtra("img");
        baiDuInt = this;
        type = getIntent().getStringExtra("type");
        fromCapture = getIntent().getBooleanExtra("i", false);
        baseView = this;
        // resultPaths is built before register because EventBus delivers an already-posted sticky
        // event during register itself. get() can therefore run here, before initClick and before
        // packBean is parsed, which is why get() parses its own PackBean.
        resultPaths = new TreeMap<>();
        EventBus.getDefault().register(this);
        initClick();
        // The pack JSON held in MainActivity.min supplies the price, the size limits and the use
        // type for this function.
        packBean = JsonUtil.parseJsonToBean(MainActivity.min, PackBean.class);

        tvPay.setText("支付：" + packBean.getFaceMakeup().getCoins() + "图币");
        Glide.with(this).load(img)
                .into(imgEffent);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Balance is requested now and shown when getBalance is called back.
        MainActivity.getYuE(this, this);
    }

    private void initClick() {

        barQiangduMakeup.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The value is read only when the drag ends, so intermediate positions change
                // nothing. For example, progress 75 becomes 0.75 and is stored as "0.75" for the
                // next submit.
                int progress = seekBar.getProgress();
                float lp = (float) progress / 100;
                String s = String.valueOf(lp);
                tvPa.setText(s);
                qiangdu = s;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void get(MakeupBitmapBean bit) {
        showLoading1();
        PackBean.FaceMakeupDTO faceMakeup = JsonUtil.parseJsonToBean(MainActivity.min, PackBean.class).getFaceMakeup();
        imageViews = new ArrayList<>();
        views = new ArrayList<>();
        selectedMarks = new ArrayList<>();
        selectedStates = new ArrayList<>();
        // One hidden mark and one false flag are made per item, so the lists line up by index with
        // the adapter's items.
        for (int i = 0; i < faceMakeup.getItems().size(); i++) {
            ImageView d = new ImageView(this);
            imageViews.add(d);
            ImageView view = new ImageView(this);
            view.setVisibility(View.GONE);
            view.setImageResource(R.mipmap.face_xuanzhong);
            selectedMarks.add(view);
            selectedStates.add(false);
        }
        // Item 0 starts selected, which matches the default resourceType of "0". This requires at
        // least one makeup item, or set(0) throws.
        selectedStates.set(0, true);
        selectedMarks.get(0).setVisibility(View.VISIBLE);
        // The adapter gets the same selectedStates list, so changes made below appear after
        // notifyDataSetChanged.
        MakeupAdapter makeupAdapter = new MakeupAdapter((ArrayList) faceMakeup.getItems(), this, selectedStates);
        // The orientation is reset to vertical on the next line, so the result is a four-span
        // vertical grid.
        StaggeredGridLayoutManager manager1 = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.HORIZONTAL);
        manager1.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        rcySelect.setLayoutManager(manager1);
        rcySelect.setAdapter(makeupAdapter);

        makeupAdapter.setOnitemclick(new MakeupAdapter.onitemclick() {
            @Override
            public void onitem(int p) {

                // The tapped position becomes the style code. Tapping the fourth tile, for
                // example, sets resourceType to "3".
                resourceType = p + "";
                for (int i = 0; i < selectedStates.size(); i++) {
                    if (p == i) {


                        // A style that already has a result is shown from the cache with no new
                        // request, and shareFile is pointed at that cached value.
                        if (resultPaths.containsKey(p)) {
                            // 直接显示
                            selectedIndex = p;
                            Glide.with(Face_Beauty_Makeup.this)
                                    .load(resultPaths.get(p))
                                    .into(imgEffent);
                            shareFile = new File(resultPaths.get(p));
                            selectedIndex = p;
                        } else {

                            selectedIndex = p;
                        }
                        selectedStates.set(i, true);

                    } else {
                        selectedStates.set(i, false);

                    }
                }
                // Redraws every tile so the adapter picks up the new flags.
                makeupAdapter.notifyDataSetChanged();

            }
        });

        closeLoading1();

    }

    private void getdata() {

        // The server is asked first whether this function may run. Only a true flag starts
        // processing with the current resourceType and qiangdu. Otherwise the user is sent to
        // top-up (102) if logged in, or to login (104).
        NetManage.recordKeeping(this, Constant.FACE_BEAUTY_MAKEUP, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The server reply's flag decides between processing and the payment or login
                // prompt.
                InfoBace bace = JsonUtil.parseJsonToBean(info.getRetDetail(), InfoBace.class);
                if (bace.getData().isFlag()) {
                    showLoading1();
                    // The result comes back through baseView.getData on success or getError on
                    // failure, and getData closes the loading shown here.
                    new CateGroyModelImpl().getOss(Face_Beauty_Makeup.this, Constant.FACE_BEAUTY_MAKEUP, img,
                            "", "", "", "", "", "", resourceType,
                            qiangdu, "", "", "",
                            baseView, baiDuInt);
                } else {
                    closeLoading1();
                    // The login state is read when the reply arrives, and the button handler below
                    // uses that value.
                    boolean login1 =
                            CacheUtils.getBoolean(Face_Beauty_Makeup.this, "login");
                    showLoadingVip(bace.getMsg(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            closeLoading1();
                            if (login1) {
                                Intent intent1 = new Intent(Face_Beauty_Makeup.this, Top_UpActivity.class);
                                intent1.putExtra("function", true);
                                // The top-up and login screens are started for a result and marked
                                // with "function" set to true.
                                startActivityForResult(intent1, 102);
                            } else {
                                Intent intent = new Intent(Face_Beauty_Makeup.this, LoginActivity.class);
                                intent.putExtra("function", true);
                                startActivityForResult(intent, 104);
                            }

                        }
                    });
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // On a failed request only the HTTP response message is shown.
                Toast.makeText(Face_Beauty_Makeup.this, info.getResponse().message(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The pack is parsed again here, since this can run before the sticky event or after
            // state was replaced.
            packBean = JsonUtil.parseJsonToBean(MainActivity.min, PackBean.class);
            // onResult Callback
            selectList = PictureSelector.obtainMultipleResult(data);
            // With an empty selection, path keeps whatever value the static field already held.
            if (selectList.size() > 0) {
                path = selectList.get(0).getPath();
            }
            // Only a capture (909) needs currentPath, so it returns here when that is null. A
            // gallery pick goes on with the picked path.
            if (requestCode == PictureConfig.REQUEST_CAMERA && PictureUtil.currentPath == null) {
                closeLoading1();
                return;
            }
            if (requestCode == PictureConfig.REQUEST_CAMERA) {
                //拍照后的图片文件
                final File file = new File(PictureUtil.currentPath);
                // Only a non-empty capture is compressed. If compression throws, path stays as the
                // picker returned it.
                if (file.length() != 0) {
                    // On API 30 and above the compressed JPEG goes to the app download path, and
                    // on older versions into the public Pictures directory.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        try {
                            File comp = new Compressor(this)
                                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                    .setDestinationDirectoryPath(PictureUtil.getDownloadPath(this))
                                    .compressToFile(PictureUtil.currentPath);
                            path = comp.getPath();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            File comp = new Compressor(this)
                                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                    .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES).getAbsolutePath())
                                    .compressToFile(PictureUtil.currentPath);

                            path = comp.getPath();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            if (path == null) {
                Toast.makeText(this, "请选择图片", Toast.LENGTH_LONG).show();
            } else {
                // Both limits are strict. With max 4096 and min 100, a 3000x2000 image passes
                // because 3000 < 4096 and 2000 > 100. A 5000x3000 image fails and goes to getPic.
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (getMax(bitmap.getWidth(), bitmap.getHeight()) < packBean.getFaceMakeup().getMax() &&
                        getMin(bitmap.getWidth(), bitmap.getHeight()) > packBean.getFaceMakeup().getMin()) {
                    // Both request codes are already known to have RESULT_OK here, and only these
                    // two open the next screen directly.
                    if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
                        Intent intent1 = new Intent(this, SkyReplaceActivity.class);
                        intent1.putExtra("type", packBean.getFaceMakeup().getUseType());
                        intent1.putExtra("img", path);
                        intent1.putExtra("resourceType", resourceType);
                        intent1.putExtra("qiang", qiangdu);
                        startActivity(intent1);
                    }
                } else {

                    // PictureUtil.getPic is given the pack maximum, and the resized file arrives
                    // through Onsuccess, which opens the same screen.
                    PictureUtil.getPic(this, path, packBean.getFaceMakeup().getMax(), packBean.getFaceMakeup().getUseType(), this);
                }
            }
        }
        // After a purchase that returns 200, the original image is loaded again into the preview.
        if (requestCode == Constant.BUY && resultCode == 200) {
            if (img != null) {
                Glide.with(this).load(img)
                        .into(imgEffent);
            }

        }
        if (requestCode == Constant.LOGIN && resultCode == 200) {
            if (img != null) {
                Glide.with(this).load(img)
                        .into(imgEffent);
            }
        } else if (resultCode == 192) {
            closeLoading1();
            ToastUtil.showToast("请选择图片", this);
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Balance is fetched again on return to this screen, for example after visiting top-up.
        MainActivity.getYuE(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A source image created for this session is removed unless a save has cleared
        // fromCapture.
        if (fromCapture) {
            Greenutil.deleteFile(img);
        }

        // 删除 MainActivity.arrayList 中记录的文件并通知媒体库
        if (MainActivity.arrayList.size() > 0) {
            for (int i = 0; i < MainActivity.arrayList.size(); i++) {
                File file = new File(MainActivity.arrayList.get(i));
                file.delete();
                // Each deleted path is broadcast to the media scanner so the gallery drops it.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
        }

        // Unregistering here matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.btn_submit, R.id.img_share, R.id.tv, R.id.tv1, R.id.lin_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                getdata();
                // getdata() is asynchronous, so isSave is already true before any response can
                // reach getData.
                isSave = true;
                break;
            case R.id.img_share:
                // Sharing needs a finished save and a non-empty shareFile on disk.
                if (canShare) {
                    if (shareFile.exists() && shareFile.length() > 0) {
                        fenXing(Face_Beauty_Makeup.this, shareFile);
                    } else {
                        ToastUtil.showToast("图片不存在", Face_Beauty_Makeup.this);
                    }
                } else {
                    ToastUtil.showToast("请调用功能获取图片", Face_Beauty_Makeup.this);
                }
                break;
            case R.id.tv:
                // tv restores the original image and tv1 shows the latest result, and the two
                // markers swap to match.
                Glide.with(this).load(img)
                        .into(imgEffent);
                tv_1.setVisibility(View.VISIBLE);
                tv_2.setVisibility(View.GONE);
                break;
            case R.id.tv1:
                tv_2.setVisibility(View.VISIBLE);
                tv_1.setVisibility(View.GONE);
                Glide.with(this).load(imgot)
                        .into(imgEffent);
                break;
            case R.id.lin_back:
                finish();
                break;
        }
    }

    public void fenXing(final Context context, final File file) {
        // Any loading is closed before the share sheet opens. The context is cast to Activity, so
        // callers must pass an activity.
        closeLoading();

        ShareUtils.shareMsg((Activity) context, file);
    }

    @Override
    public void getData(PictureBean bean) {
        // Only code 200 counts as success, and any other code shows the server message.
        if (bean.getCode() == 200) {
            imgot = bean.getData().getImgOut();
            tv_2.setVisibility(View.VISIBLE);
            tv_1.setVisibility(View.GONE);

            // The remote result is cached under selectedIndex as it stands when the response
            // arrives.
            resultPaths.put(selectedIndex, imgot);
            Glide.with(this).load(imgot)
                    .into(imgEffent);

            // isSave is set by the submit button, so only a submitted request saves files and a
            // history row. Any other successful response just shows the result.
            if (isSave) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The result bitmap is loaded from imgot on this worker thread, off the UI
                        // thread.
                        Bitmap bitmap = PictureUtil.getBitmap(imgot);
                        try {
                            Date now = new Date();
                            // The name is the fixed prefix, six digits of yyMMdd, an underscore,
                            // six digits of HHmmss and ".png".
                            fileName = "人脸美妆_" + new SimpleDateFormat("yyMMdd", Locale.getDefault()).format(now) + "_"
                                    + new SimpleDateFormat("HHmmss").format(now) + ".png";
                            // Each getPath call sleeps one second first, so these two names fall
                            // in different seconds and the two files get distinct names. The save
                            // therefore takes at least two seconds.
                            processedFile = new File(MainActivity.get(), getPath());
                            originalFile = new File(MainActivity.get(), getPath());
                            shareFile = new File(MainActivity.getPicturesDir(), fileName);
                            FileOutputStream fos = new FileOutputStream(shareFile);
                            // The share copy is written first, since the processed copy below is
                            // decoded back from it.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            fos.flush();
                            fos.close();

                            FileOutputStream fos1 = new FileOutputStream(processedFile);
                            FileOutputStream fos2 = new FileOutputStream(originalFile);
                            Bitmap bitmap1 = BitmapFactory.decodeFile(shareFile.getPath());
                            // The original copy is decoded from img as a file path, so img has to
                            // name a local file for that copy.
                            Bitmap bitmap2 = BitmapFactory.decodeFile(img);
                            bitmap1.compress(Bitmap.CompressFormat.PNG, 100, fos1);
                            bitmap2.compress(Bitmap.CompressFormat.PNG, 100, fos2);
                            fos1.flush();
                            fos1.close();
                            fos2.flush();
                            fos2.close();
                            // The scan broadcast lets the gallery list the new share copy.
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(shareFile)));
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failed download or write is reported, and nothing is recorded.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    closeLoading1();
                                    ToastUtil.showToast("图片保存失败", Face_Beauty_Makeup.this);
                                }
                            });
                            return;
                        }
                        // The database row and the dialog are done back on the UI thread, once
                        // the file writes have succeeded.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The item's cached result now names the saved local copy, so
                                // showing it again from its tile also makes it the share target.
                                resultPaths.put(selectedIndex, shareFile.getPath());
                                canShare = true;
                                closeLoading1();
                                isSave = false;
                                // Once saved, the source image is kept, so onDestroy no longer
                                // deletes it.
                                fromCapture = false;
                                // The history row records the function type, the two copy paths, a
                                // time string and the share copy's size.
                                GreenBean bean1 = new GreenBean();

                                bean1.setTyp(Constant.FACE_BEAUTY_MAKEUP);
                                bean1.setPath(processedFile.getPath());
                                bean1.setYuantu1(originalFile.getPath());
                                bean1.setYuantu2("");
                                bean1.setTime(MainActivity.getFilenameDateTime());
                                bean1.setLenght(FileSizeUtils.getAutoFileOrFilesSize(shareFile.getPath()));
                                GreenDaoUtils.insertOrReplaceData(bean1);
                                // The confirmation dialog appears only after the row is stored.
                                showInfoDialog1_result("图片已保存至相册", "确定", null);
                            }
                        });
                    }
                }).start();
            } else {
                // A result shown without a submit still has to close the loading.
                closeLoading1();
            }
        } else {
            closeLoading1();
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void getError(String error) {
        // Processing failures close the loading and show the error text.
        closeLoading1();
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }


    @Override
    public void Onsuccess(File file) {
        closeLoading1();
        Intent intent1 = new Intent(this, SkyReplaceActivity.class);
        intent1.putExtra("type", packBean.getFaceMakeup().getUseType());
        intent1.putExtra("img", file.getPath());
        intent1.putExtra("resourceType", resourceType);
        intent1.putExtra("qiang", qiangdu);
        startActivity(intent1);
    }

    @Override
    public void getBalance(OrderInfoBean bean) {
        tvPrice.setText("余额：" + bean.getData().getValidTips());
    }

    @Override
    public void getData(BaiduBean bean) {

    }

    /**
     * Builds a timestamped PNG name after a one-second pause, in the same pattern as the share
     * file name.
     */
    private String getPath() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Date now = new Date();
        return "人脸美妆_" + new SimpleDateFormat("yyMMdd", Locale.getDefault()).format(now) + "_" + new SimpleDateFormat("HHmmss").format(now) + ".png";
    }

    /**
     * Larger of two dimensions. For example, getMax(3000, 2000) returns 3000, and equal values
     * return that value.
     */
    public int getMax(int a, int b) {
        return a > b ? a : b;
    }

    /**
     * Smaller of two dimensions. For example, getMin(3000, 2000) returns 2000, and it is used for
     * the lower size bound.
     */
    public int getMin(int a, int b) {
        return a > b ? b : a;
    }
}
