/*
 * Runs a face-filter screen that shows a source image, lets the user choose a filter style and a
 * strength, and asks the server for the filtered result. Filter thumbnails and the list of styles
 * arrive as a sticky FilterBitmapBean over EventBus, so the activity registers in onCreate and
 * unregisters in onDestroy. The chosen style name (resourceType) and strength (qiang) are static
 * fields. They feed both the server request in getdata and the image-picker path in
 * onActivityResult and Onsuccess, which hands them to SkyReplaceActivity. Each result URL is
 * cached per style in initialMap. When the submit button started the request, getData also writes
 * the result and the source to files on a background thread, records them with GreenDaoUtils, and
 * only then allows sharing.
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
import com.selmevio.imgbetter.adapter.FilterAdapter;
import com.selrevan.adbase.load.BaseActivity;
import com.selmevio.imgbetter.app.Constant;
import com.selmevio.imgbetter.baen.BaiduBean;
import com.selmevio.imgbetter.baen.FilterBitmapBean;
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
import com.selrevan.adbase.util.ToastUtil;
import com.githang.statusbar.StatusBarCompat;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;
import com.tencent.mm.opensdk.utils.Log;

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
 * 人脸滤镜
 */
public class Face_FilterActivity extends BaseActivity implements BaseView, PictureBIggerInt, BalanceInt, BaiDuInt {
    /**
     * Shows the strength value set in the seek bar listener, for example "0.75".
     */
    @BindView(R.id.tv_pa)
    TextView tvPa;
    /**
     * Made visible when the screen shows the filtered result, and hidden when it shows the source.
     */
    @BindView(R.id.tv1)
    TextView tvResult;
    @BindView(R.id.tv1_tip)
    TextView tv1Tip;
    /**
     * Made visible when the screen shows the source image, and hidden when it shows the result.
     */
    @BindView(R.id.tv)
    TextView tv;
    /**
     * Both lists are rebuilt in get(); viewArrayList gets one ImageView per filter item, and the
     * first entries hold the event's bitmaps.
     */
    private ArrayList<ImageView> checkBoxes, viewArrayList;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    /**
     * The strength is read from this bar only when a touch ends, so dragging does not change qiang
     * until release.
     */
    @BindView(R.id.bar_qiangdu_makeup)
    SeekBar barQiangduMakeup;
    @BindView(R.id.lin_back)
    LinearLayout linBack;
    @BindView(R.id.tv_cli)
    TextView tvCli;
    @BindView(R.id.tv_c)
    TextView tvComparison;
    @BindView(R.id.lin_effect)
    ImageView linEffect;
    @BindView(R.id.rcy_select)
    RecyclerView rcySelect;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    String type;
    /**
     * Holds this activity; it is passed to getOss as the BaiDuInt callback.
     */
    private BaiDuInt baiduInterface;
    /**
     * Holds this activity; it is passed to getOss as the BaseView, so results come back through
     * getData(PictureBean) or getError.
     */
    private BaseView baseView;
    @BindView(R.id.lin_function)
    LinearLayout linFunction;
    @BindView(R.id.img_share)
    ImageView imgShare;
    /**
     * The source image path from the intent. It is shown at start, sent as the request input, and
     * copied when saving. onDestroy deletes it while isDestroy is true.
     */
    String img;
    /**
     * The last picked or captured image path, replaced by the compressed file for camera shots.
     */
    private static String path;
    /**
     * Strength as text, sent with the request and the picker flow; it starts at "0.5" and becomes
     * progress / 100.
     */
    private static String qiang = "0.5";
    /**
     * Style name sent with the request and used as the cache key in initialMap; it starts at the
     * first style.
     */
    private static String resourceType = "默认";
    private static List<LocalMedia> selectList;
    @BindView(R.id.lin_main)
    LinearLayout linMain;
    /**
     * Share is refused until a save of this screen has named snapshotFile. isSave is static, so
     * it keeps its value across instances.
     */
    private boolean isShare = false;
    private static boolean isSave = false;
    private static File snapshotFile;
    /**
     * Decides whether onDestroy deletes img. It starts from the "i" extra and is cleared after a
     * successful save so the source is kept.
     */
    private static boolean isDestroy = true;
    /**
     * Maps a style name to the output URL last returned for it. Selecting style 2, 4 or 5 shows
     * the cached URL if one exists.
     */
    private static TreeMap<String, String> initialMap;
    /**
     * The latest output URL; the comparison button shows it, so it is null until a result arrives.
     */
    String imgot;
    /**
     * Settings parsed from MainActivity.min; the face filter part gives the price in coins, the
     * size limits and the use type.
     */
    private static PackBean min;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face__filter);
        ButterKnife.bind(this);
        // Created before the EventBus registration so the cache is empty but not null when a
        // sticky FilterBitmapBean arrives. A new screen also starts with an empty cache.
        initialMap = new TreeMap<>();
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        //注册
        EventBus.getDefault().register(this);
        baiduInterface = this;
        initClick();
        type = getIntent().getStringExtra("type");
        img = getIntent().getStringExtra("img");
        // isDestroy simply mirrors the boolean "i" extra, which defaults to false.
        if (getIntent().getBooleanExtra("i", false)) {
            isDestroy = true;
        } else {
            isDestroy = false;
        }
        baseView = this;

        // Shows the source at once; the result later replaces it in the same view.
        Glide.with(this).load(img).into(linEffect);
        min = JsonUtil.parseJsonToBean(MainActivity.min, PackBean.class);
        // Builds the price label from the coin count, so MainActivity.min must already hold
        // parseable settings.
        tvPay.setText("支付：" + min.getFaceFilter().getCoins() + "图币");
        // Asks for the balance; the answer arrives in getBalance.
        MainActivity.getYuE(this, this);
    }

    /*
                        设置进度条的监听
                         */
    private void initClick() {
        //强度进度监听
        barQiangduMakeup.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Divides by a float, so progress 75 gives "0.75" and progress 0 gives "0.0".
                String value = String.valueOf(seekBar.getProgress() / 100f);
                qiang = value;
                tvPa.setText(value);

            }
        });


    }


    //recycview点击切换背景
    public void ge(int position) {
        // Shows the viewArrayList entry at position and hides all others; the loop bound is the
        // size of checkBoxes.
        for (int i = 0; i < checkBoxes.size(); i++) {
            if (position == i) {
                viewArrayList.get(i).setVisibility(View.VISIBLE);
                viewArrayList.get(i).setVisibility(View.VISIBLE);
            } else {
                viewArrayList.get(i).setVisibility(View.GONE);
                viewArrayList.get(i).setVisibility(View.GONE);
            }
        }
    }

    //接受消息
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void get(FilterBitmapBean message) {
        // Sticky delivery means an event posted before registration in onCreate still reaches this
        // method once registered.
        ArrayList<Bitmap> bitmaps = message.getBitmaps();
        // This local copy shadows the static min; only its face filter items are used here.
        PackBean min = JsonUtil.parseJsonToBean(MainActivity.min, PackBean.class);
        PackBean.FaceFilterDTO faceFilter = min.getFaceFilter();
        //初始化checkbox的集合
        checkBoxes = new ArrayList<>();
        viewArrayList = new ArrayList<>();
        //初始化checkbox的选中数组
        ArrayList<Boolean> mSelectArray = new ArrayList<Boolean>();
        // Adds one false selection flag and one ImageView per filter item, so both lists match the
        // item count.
        for (int i = 0; i < faceFilter.getItems().size(); i++) {
            mSelectArray.add(false);
            ImageView view = new ImageView(this);
            viewArrayList.add(view);
        }
        // Selects the first style by default; this needs at least one item, or set(0, …) throws.
        mSelectArray.set(0, true);
        viewArrayList.get(0).setVisibility(View.VISIBLE);
        FilterAdapter filterAdapter = new FilterAdapter(mSelectArray,
                (ArrayList) faceFilter.getItems(), this);
        // The span count of 5 is kept when the orientation becomes vertical, so the list is laid
        // out in five columns.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.HORIZONTAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        rcySelect.setLayoutManager(layoutManager);
        rcySelect.setAdapter(filterAdapter);
        // Each tap updates resourceType, marks a single item selected and redraws. Positions 0, 1
        // and 3 only close the loading view. Positions 2, 4 and 5 also show the cached result for
        // that style when one exists. Positions above 5 keep the previous style but still move the
        // selection.
        filterAdapter.setOnitemclick(new FilterAdapter.onitemclick() {
            @Override
            public void onitem(int position) {
                switch (position) {
                    case 0:
                        resourceType = "默认";
                        closeLoading1();
                        break;
                    case 1:
                        resourceType = "向日葵";
                        closeLoading1();
                        break;
                    case 2:
                        resourceType = "桔梗";
                        if (initialMap.containsKey(resourceType)) {
                            Glide.with(Face_FilterActivity.this).load(initialMap.get(resourceType)).into(linEffect);
                            closeLoading1();

                        }
                        break;
                    case 3:
                        resourceType = "垦丁";
                        closeLoading1();
                        break;
                    case 4:
                        resourceType = "大理";
                        if (initialMap.containsKey(resourceType)) {
                            closeLoading1();
                            Glide.with(Face_FilterActivity.this).load(initialMap.get(resourceType)).into(linEffect);
                        }
                        break;
                    case 5:
                        resourceType = "丽江";
                        if (initialMap.containsKey(resourceType)) {
                            Log.e("哦哦哦", "i");
                            closeLoading1();
                            Glide.with(Face_FilterActivity.this).load(initialMap.get(resourceType)).into(linEffect);
                        }
                        break;

                }

                // Keeps a single selection: only the tapped index is true, so the adapter
                // highlights one item.
                for (int i = 0; i < mSelectArray.size(); i++) {
                    if (i == position) {
                        mSelectArray.set(i, true);
                    } else {
                        mSelectArray.set(i, false);
                    }
                }
                filterAdapter.notifyDataSetChanged();
            }
        });
        // Puts bitmap i into image view i and hides it; this needs no more bitmaps than filter
        // items.
        for (int i = 0; i < bitmaps.size(); i++) {
            viewArrayList.get(i).setImageBitmap(bitmaps.get(i));
            Log.e("icon", bitmaps.get(i).getWidth() + "");
            viewArrayList.get(i).setVisibility(View.GONE);
        }
        //默认选中第一项
        viewArrayList.get(0).setVisibility(View.VISIBLE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles picker and camera results; BUY, LOGIN and the 192 code are checked separately
        // below.
        if (resultCode == RESULT_OK) {
            min = JsonUtil.parseJsonToBean(MainActivity.min, PackBean.class);
            // Takes the first picked item as path; an empty selection keeps the earlier path.
            selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                path = selectList.get(0).getPath();
            }

            // With no currentPath a capture (909) returns at once. A gallery pick goes on with the
            // picker's path.
            if (requestCode == PictureConfig.REQUEST_CAMERA && PictureUtil.currentPath == null) {
                closeLoading1();
                return;
            }
            // A gallery pick gives new File(""), whose length is 0, so compression runs only for a
            // non-empty camera file.
            File file = new File(requestCode == PictureConfig.REQUEST_CAMERA ? PictureUtil.currentPath : "");
            if (requestCode == PictureConfig.REQUEST_CAMERA && file.length() != 0) {
                // On Android R and later the JPEG goes to PictureUtil's download path; earlier
                // versions use the public Pictures directory. If compression throws, path keeps
                // the picker value.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    try {
                        path = new Compressor(this)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .setDestinationDirectoryPath(PictureUtil.getDownloadPath(this))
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
            // An image goes straight to SkyReplaceActivity only if its longer side is below max
            // and its shorter side is above min. For example, with max 4096 and min 100, a
            // 3000×2000 image passes. Any other image goes through PictureUtil.getPic, which
            // reports back through Onsuccess.
            if (path != null) {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (getMax(bitmap.getWidth(), bitmap.getHeight()
                ) < min.getFaceFilter().getMax() && getMin(bitmap.getWidth(), bitmap.getHeight()
                ) > min.getFaceFilter().getMin()) {
                    // Only gallery and camera request codes start the next screen; other codes
                    // with RESULT_OK do nothing here.
                    switch (requestCode) {
                        case PictureConfig.CHOOSE_REQUEST:
                        case PictureConfig.REQUEST_CAMERA:
                            Intent intent = new Intent(this, SkyReplaceActivity.class);
                            intent.putExtra("type", min.getFaceFilter().getUseType());
                            intent.putExtra("img", path);
                            intent.putExtra("resourceType", resourceType);
                            intent.putExtra("qiang", qiang);
                            startActivity(intent);
                            break;
                    }
                } else {
                    PictureUtil.getPic(this, path, min.getFaceFilter().getMax(), min.getFaceFilter().getUseType(), this);
                }
            } else {
                Toast.makeText(this, "请选择图片", Toast.LENGTH_LONG).show();
            }
        }
        // After a purchase returns 200, the source image is reloaded into the preview.
        if (requestCode == Constant.BUY && resultCode == 200) {
            if (img != null) {
                Glide.with(this).load(img).into(linEffect);
            }
        }
        // After a login returns 200, the source image is reloaded the same way.
        if (requestCode == Constant.LOGIN && resultCode == 200) {
            if (img != null) {
                Glide.with(this).load(img).into(linEffect);
            }
        } else {
            // This else covers every result except the LOGIN request with 200. Result code 192 means
            // no picture was chosen.
            if (resultCode == 192) {
                closeLoading1();
                ToastUtil.showToast("请选择图片", Face_FilterActivity.this);
            }
        }

    }


    //销毁
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Source images are removed unless the "i" extra was false or a save has cleared
        // isDestroy.
        if (isDestroy) {
            Greenutil.deleteFile(img);
        }
        // Deletes each temporary path collected in MainActivity.arrayList and sends a media scan
        // for it so the gallery drops it.
        if (MainActivity.arrayList.size() > 0) {
            for (int i = 0; i < MainActivity.arrayList.size(); i++) {
                File file = new File(MainActivity.arrayList.get(i));
                file.delete();
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }

        }
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.lin_back, R.id.tv_cli, R.id.tv_c, R.id.btn_submit, R.id.img_share})
    public void onViewClicked(View view) {
        // The two comparison buttons toggle the preview between source (img) and result (imgot)
        // and swap which label is visible.
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.tv_cli:
                tv.setVisibility(View.VISIBLE);
                tvResult.setVisibility(View.GONE);
                Glide.with(this).load(img).into(linEffect);
                break;
            case R.id.tv_c:
                tvResult.setVisibility(View.VISIBLE);
                tv.setVisibility(View.GONE);
                Glide.with(this).load(imgot).into(linEffect);
                break;
            case R.id.btn_submit:
                // isSave must be set before the request so that getData takes the save branch for
                // this result.
                isSave = true;
                getdata();
                break;
            case R.id.img_share:
                // Before any save, sharing only shows a prompt; after one, it also checks that the
                // snapshot file exists and is non-empty.
                if (!isShare) {
                    ToastUtil.showToast("请调用功能获取图片", this);
                } else {
                    if (snapshotFile.exists() && snapshotFile.length() > 0) {
                        fenXing(this, snapshotFile);
                    } else {
                        ToastUtil.showToast("图片不存在", this);
                    }
                }
                break;
        }
    }

    /**
     * Closes the loading view and passes the file to ShareUtils.shareMsg; the context is cast to
     * Activity, so callers must pass one.
     */
    public void fenXing(Context context, File file) {
        closeLoading();
        com.selrevan.adbase.util.ShareUtils.shareMsg((Activity) context, file);
    }


    /**
     * 必要参数
     */
    private static File file, file1;

    /**
     * Asks the server through recordKeeping whether this use is allowed. If the flag is true, it
     * shows loading and sends img, resourceType and qiang through getOss. If not, it shows the
     * server message with an action that opens top-up (request 102) or login (request 104),
     * depending on the cached "login" flag. onFailure is empty, so a failed check changes nothing
     * on screen.
     */
    private void getdata() {
        NetManage.recordKeeping(this, Constant.FACE_FILTER, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                InfoBace data = JsonUtil.parseJsonToBean(info.getRetDetail(), InfoBace.class);
                if (data.getData().isFlag()) {
                    showLoading1();
                    CateGroyModelImpl data2 = new CateGroyModelImpl();
                    data2.getOss(Face_FilterActivity.this, Constant.FACE_FILTER, img, "", "", "", "", "", "", resourceType, qiang, "", "", "", baseView, baiduInterface);
                } else {
                    closeLoading1();
                    boolean login = CacheUtils.getBoolean(Face_FilterActivity.this, "login");
                    showLoadingVip(data.getMsg(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            closeLoading1();
                            if (login) {
                                Intent intent = new Intent(Face_FilterActivity.this, Top_UpActivity.class);
                                intent.putExtra("function", true);
                                startActivityForResult(intent, 102);
                            } else {
                                Intent intent = new Intent(Face_FilterActivity.this, LoginActivity.class);
                                intent.putExtra("function", true);
                                startActivityForResult(intent, 104);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {

            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the balance whenever the user comes back, for example from the top-up screen.
        MainActivity.getYuE(this, this);
    }

    //接口回调处理结果
    @Override
    public void getData(PictureBean bean) {
        // Code 200 shows and caches the output for the current style. Any other code closes
        // loading and shows the server message.
        if (bean.getCode() == 200) {
            imgot = bean.getData().getImgOut();
            tvResult.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
            initialMap.put(resourceType, imgot);
            Glide.with(this).load(imgot).into(linEffect);
            // Saving happens only when the submit button started this request; otherwise the
            // result is just displayed.
            if (isSave) {
                //写保存的逻辑
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs off the main thread, because getting the bitmap and writing three
                        // files block, and getPath sleeps.
                        Bitmap bitmap = PictureUtil.getBitmap(imgot);
                        //写入相册
                        Date date = new Date();
                        // The name joins a six-digit day and a six-digit time, so two saves in the
                        // same second get the same snapshot name.
                        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyMMdd", Locale.getDefault());
                        String day = simpleDateFormat1.format(date);
                        SimpleDateFormat sdf = new SimpleDateFormat("HHmmss");
                        String name = "人脸滤镜_" + day + "_" + sdf.format(date) + ".png";
                        snapshotFile = new File(MainActivity.getPicturesDir(), name);
                        // Sharing opens only once snapshotFile is set, so a tap on share during
                        // the download does not read a null file.
                        isShare = true;
                        try {
                            // Each getPath call first waits one second, so file and file1, named
                            // from the second-resolution clock, get different names.
                            file = new File(MainActivity.get(), getPath());
                            file1 = new File(MainActivity.get(), getPath());
                            FileOutputStream fos = new FileOutputStream(file);
                            FileOutputStream fo2 = new FileOutputStream(file1);
                            FileOutputStream fos3 = new FileOutputStream(snapshotFile);
                            // The snapshot is written first. file is then a PNG re-encode of the
                            // snapshot read back from disk, and file1 is the source img re-encoded
                            // as PNG.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos3);
                            Bitmap bitmap1 = BitmapFactory.decodeFile(snapshotFile.getPath());
                            Bitmap bitmap2 = BitmapFactory.decodeFile(img);
                            bitmap1.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            bitmap2.compress(Bitmap.CompressFormat.PNG, 100, fo2);
                            fos3.flush();
                            fos3.close();
                            fos.flush();
                            fos.close();
                            fo2.flush();
                            fo2.close();
                            // Sends a media scan so the saved snapshot shows up in the gallery.
                            Face_FilterActivity.this.sendBroadcast(new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(snapshotFile)));
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failed download or write is reported, and nothing is recorded.
                            Face_FilterActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    closeLoading1();
                                    ToastUtil.showToast("图片保存失败", Face_FilterActivity.this);
                                }
                            });
                            return;
                        }
                        Face_FilterActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clearing isDestroy keeps the source image on destroy now that a
                                // record refers to a saved copy.
                                isDestroy = false;
                                // The record stores the type, both copy paths, a timestamp and the
                                // snapshot's readable size; the second source slot is left empty.
                                GreenBean res = new GreenBean();
                                res.setTyp(Constant.FACE_FILTER);
                                res.setPath(file.getPath());
                                res.setYuantu1(file1.getPath());
                                res.setYuantu2("");
                                res.setTime(MainActivity.getFilenameDateTime());
                                String size = FileSizeUtils.getAutoFileOrFilesSize(snapshotFile.getPath());
                                res.setLenght(size);
                                closeLoading1();
                                GreenDaoUtils.insertOrReplaceData(res);
                                showInfoDialog1_result("图片已保存至相册", "确定", null);
                                isShare = true;
                                // Clears isSave so that later style results are shown without
                                // being saved again.
                                isSave = false;
                            }
                        });
                    }
                }).start();
            } else {
                closeLoading1();
            }
        } else {
            // Uses closeLoading rather than closeLoading1, then shows the server's message.
            closeLoading();
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void getError(String error) {
        // Any request error closes loading and shows the error text for a long toast.
        closeLoading1();
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void Onsuccess(File file) {
        // Called with the file made by PictureUtil.getPic; it starts SkyReplaceActivity with the
        // same extras as the direct path in onActivityResult.
        closeLoading1();
        Intent intent = new Intent(this, SkyReplaceActivity.class);
        intent.putExtra("type", min.getFaceFilter().getUseType());
        intent.putExtra("img", file.getPath());
        intent.putExtra("resourceType", resourceType);
        intent.putExtra("qiang", qiang);
        startActivity(intent);
    }

    @Override
    public void getBalance(OrderInfoBean data) {
        // Shows the balance text from the order info returned by MainActivity.getYuE.
        tvPrice.setText("余额：" + data.getData().getValidTips());
    }

    /**
     * Blocks the calling thread for one second before reading the clock, so it must not run on the
     * main thread; the name uses the same pattern as the snapshot.
     */
    private String getPath() {

        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Date date = new Date();
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyMMdd", Locale.getDefault());
        String day = simpleDateFormat1.format(date);
        SimpleDateFormat sdf = new SimpleDateFormat("HHmmss");
        return "人脸滤镜_" + day + "_" + sdf.format(date) + ".png";
    }

    @Override
    public void getData(BaiduBean data) {

    }

    /**
     * Returns the larger side; on a tie it returns y. For example, (3000, 2000) gives 3000.
     */
    public int getMax(int x, int y) {
        if (x > y) {
            return x;
        } else {
            return y;
        }
    }

    /**
     * Returns the smaller side; on a tie it returns y. For example, (3000, 2000) gives 2000.
     */
    public int getMin(int x, int y) {
        if (x < y) {
            return x;
        } else {
            return y;
        }
    }


}
