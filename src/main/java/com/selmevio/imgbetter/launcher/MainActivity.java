/*
 * Hosts the app's three-tab main screen and routes picked or captured pictures through cropping to
 * the processing screens. onCreate builds the navigation bar over three fragments, then starts
 * three background threads that download the image URLs listed in the cached "min" JSON and post
 * each bitmap list as a sticky EventBus event from the UI thread. Picker and camera results arrive
 * in onActivityResult, which sends the picture to Crop3Activity with request code 69; a crop
 * result of 100 is then routed to ImgRemoveActivity, SkyReplaceActivity or PictureUtil.getPic,
 * which is handed this activity as its PictureBIggerInt callback. Tapping the works tab opens the
 * greenDAO database on external storage once the manage-storage permission is held. Static fields
 * share the live instance, the login flag, the database helper and a list of files that onDestroy
 * deletes.
 */
package com.selmevio.imgbetter.launcher;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmevio.imgbetter.R;
import com.selrevan.adbase.load.BaseActivity;
import com.selmevio.imgbetter.app.Constant;
import com.selmevio.imgbetter.app.MApplication;
import com.selmevio.imgbetter.baen.FilterBitmapBean;
import com.selmevio.imgbetter.baen.BeautyBitmapBean;
import com.selmevio.imgbetter.baen.OrderCheckBean;
import com.selmevio.imgbetter.baen.OrderInfoBean;
import com.selmevio.imgbetter.baen.PackBean;
import com.selmevio.imgbetter.baen.MakeupBitmapBean;
import com.selmevio.imgbetter.net.NetManage;
import com.selmevio.imgbetter.tab_find.FindFragment;
import com.selmevio.imgbetter.tab_home.HomeFragment;
import com.selmevio.imgbetter.tab_home.ui.BalanceInt;
import com.selmevio.imgbetter.tab_home.ui.Crop3Activity;
import com.selmevio.imgbetter.tab_home.ui.ImgRemoveActivity;
import com.selmevio.imgbetter.tab_home.ui.PictureBIggerInt;
import com.selmevio.imgbetter.tab_home.ui.SkyReplaceActivity;
import com.selmevio.imgbetter.tab_me.MeFragment;
import com.selmevio.imgbetter.tab_me.PermissionActivity;
import com.selmevio.imgbetter.tab_me.Top_UpActivity;
import com.selmevio.imgbetter.user.LoginActivity;
import com.selmevio.imgbetter.user.UserInfo;
import com.selmevio.imgbetter.utils.Compressor;
import com.selmevio.imgbetter.utils.DoubleClickExit;
import com.selmevio.imgbetter.utils.Greenutil;
import com.selmevio.imgbetter.utils.PictureUtil;
import com.selrevan.adbase.cnf.CommonConst;
import com.selrevan.adbase.util.CacheUtils;
import com.selrevan.adbase.util.JsonUtil;
import com.selrevan.adbase.util.ToastUtil;
import com.example.xts.greendaodemo.db.DaoMaster;
import com.example.xts.greendaodemo.db.DaoSession;
import com.githang.statusbar.StatusBarCompat;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.next.easynavigation.view.EasyNavigationBar;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements PictureBIggerInt so PictureUtil.getPic can hand a finished file back through
 * Onsuccess, which then opens SkyReplaceActivity with that file.
 */
public class MainActivity extends BaseActivity implements PictureBIggerInt {
    /**
     * Bound by ButterKnife.bind in onCreate, so it is null until then.
     */
    @BindView(R.id.navigationBar)
    EasyNavigationBar navigationBar;

    /**
     * Path of the last cropped or converted picture; onDestroy deletes it only when keepTempFile
     * is false.
     */
    private String img;
    /**
     * Tab order here must match normalIcon, selectIcon and fragments, because the listeners below
     * act on positions 0, 1 and 2.
     */
    private String tabText[] = {"首页", "作品", "我的"};
    /**
     * Set in onCreate to a method reference to Onsuccess; the capture branch of onActivityResult
     * passes it to PictureUtil.getPic from inside a Runnable.
     */
    private PictureBIggerInt inter;
    //未选中icon
    private int normalIcon[] = {R.mipmap.main_fragment_un, R.mipmap.zuopin, R.mipmap.me_fragment};
    //选中时icon
    private int selectIcon[] = {R.mipmap.main_fragment, R.mipmap.zuopin_ok, R.mipmap.me_fragment_select};
    /**
     * Filled in onCreate as Home, Find, Me, giving positions 0, 1 and 2.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Replaced by both openDatabase and openDatabaseAndShowWorks; only openDatabase closes the
     * previous helper first.
     */
    public static DaoMaster.OpenHelper mHelper;
    /**
     * Written by onPageSelected: true on page 0, false on pages 1 and 2.
     */
    public static boolean homeShown = true;
    /**
     * Copy of the cached "login" flag, reloaded in onCreate, on every tab tap and in onRestart.
     */
    public static boolean login;
    public static boolean bb = true;
    public static boolean isCamera;
    /**
     * Raw JSON read from the cache key "min" in onCreate and parsed into packBean.
     */
    public static String min;
    /**
     * Supplies the three item lists downloaded in onCreate and the size limits passed to
     * PictureUtil.getType and getTypeMin.
     */
    private PackBean packBean;

    /**
     * Public and static, so any class can append; onDestroy deletes each listed file and asks the
     * media scanner to rescan its path.
     */
    public static ArrayList<String> arrayList = new ArrayList<>(); //退出时要删除的文件路径
    /**
     * The boolean "i" extra from a crop result; it picks the branch in onActivityResult and is
     * forwarded as "i" to the next screen.
     */
    private boolean fromCapture;
    /**
     * Set in onCreate; the static openDatabase and the dialogs' callbacks reach the activity
     * through it, so it is null before the first onCreate.
     */
    private static MainActivity mainActivity;

    /**
     * Returns the instance stored by the latest onCreate, for code that has no Context of its own.
     */
    public static MainActivity getMainActivity() {
        return mainActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or navigationBar would find no view to
        // bind.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Stored before anything below can call openDatabase or getMainActivity.
        mainActivity = this;
        login = CacheUtils.getBoolean(this, "login");
        upver();
        // A missing "i" reads as the default -1; any negative value is replaced with 1 (-1 + 2),
        // so later reads of "i" return at least 1.
        if (CacheUtils.getInt(this, "i", -1) < 0) {
            CacheUtils.setInt(this, "i", -1 + 2);
        }
        //添加fragment
        fragments.add(new HomeFragment());
        fragments.add(new FindFragment());
        fragments.add(new MeFragment());
        // Runs checkLogin only when the cached int "co" equals 200.
        cnf();
        inter = this::Onsuccess;

        //初始化导航栏
        navigationBar.titleItems(tabText)
                .normalIconItems(normalIcon)
                .selectIconItems(selectIcon)
                .fragmentList(fragments)
                .fragmentManager(getSupportFragmentManager())
                .canScroll(false)  //设置是否可以滑动
                .build();
        navigationBar.smoothScroll(true);
        // The boolean returned here goes back to EasyNavigationBar; it is false in every case
        // except a tap on position 1 without the permission, where !permissionGranted is returned.
        navigationBar.onTabClickListener(new EasyNavigationBar.OnTabClickListener() {
            @Override
            public boolean onTabClickEvent(View view, int position) {
                // Re-reads the cached flag on every tap so a login or logout elsewhere is seen.
                login = CacheUtils.getBoolean(MainActivity.this, "login");
                if (position == 1) {
                    // Marks that the works tab was tapped; onActivityResult resets this flag to
                    // false on any result.
                    CacheUtils.setBoolean(getMainActivity(), "findfragment", true);
                    // With the permission the database is reopened at once; without it the
                    // dialog's "授权" button calls initGreenDao, which requests the permission and
                    // then selects tab 1 itself.
                    if (XXPermissions.hasPermission(mainActivity, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                        openDatabase();
                    } else {
                        showInfoDialogper("使用此功能需要用到\n\n【 ① 管理外部存储权限：用于读取、存储文件。】\n\n需要您授权并同意后才可以使用！", "取消", "授权", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                permissionGranted = false;
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                initGreenDao();
                            }
                        });
                        // The dialog does not block, so this reads permissionGranted as it stood
                        // before the user answers: false on the first tap, which returns true.
                        return !permissionGranted;
                    }
                } else if (position == 2) {
                    // The Me tab's status bar colour is set here on tap and again in
                    // onPageSelected.
                    StatusBarCompat.setStatusBarColor(getMainActivity(), getResources().getColor(R.color.logintext));
                }
                return false;
            }
        });
        ImmersionBar.with(this).init();
        navigationBar.getmViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // homeShown is true only while the home page is shown. Each page sets its own status bar
                // colour.
                if (position == 0) {
                    // ImmersionBar is re-initialised before the transparent colour is set, so the
                    // home page draws under the status bar.
                    ImmersionBar.with(MainActivity.this).init();
                    StatusBarCompat.setStatusBarColor(MainActivity.this, getResources().getColor(R.color.transparen));
                    homeShown = true;
                } else if (position == 1) {
                    homeShown = false;
                    StatusBarCompat.setStatusBarColor(MainActivity.this, getResources().getColor(R.color.colorWhite));
                } else if (position == 2) {
                    homeShown = false;
                    StatusBarCompat.setStatusBarColor(MainActivity.this, getResources().getColor(R.color.mefrag));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        min = CacheUtils.getString(this, "min");
        // The three item lists read from packBean below are captured by the download threads.
        packBean = JsonUtil.parseJsonToBean(min, PackBean.class);
        PackBean.FaceMakeupDTO faceMakeup = packBean.getFaceMakeup();
        PackBean.FaceTidyupDTO faceTidyup = packBean.getFaceTidyup();
        PackBean.FaceFilterDTO faceFilter = packBean.getFaceFilter();
        // Raw list filled only by thread t until the list is posted; it is cleared at the start of
        // the run.
        final ArrayList makeupBitmaps = new ArrayList();
        // Downloads the makeup images one at a time; a fetch that throws is logged and skipped, so
        // the posted list can hold fewer entries than there are items, and a body BitmapFactory
        // cannot decode adds null.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                makeupBitmaps.clear();
                for (int i = 0; i < faceMakeup.getItems().size(); i++) {
                    InputStream is = null;
                    BufferedInputStream bis = null;
                    Bitmap bitmap = null;

                    String uriStr = faceMakeup.getItems().get(i).getImg();
                    URL url;
                    try {
                        url = new URL(uriStr);
                        HttpURLConnection httpURLConnection = (HttpURLConnection) url
                                .openConnection();
                        httpURLConnection.setRequestMethod("GET");
                        httpURLConnection.connect();
                        // getContentLength returns -1 when the header is absent; a known length
                        // sizes the buffer to the whole body, for example a 52,000-byte image gets
                        // a 52,000-byte buffer.
                        int contentLength = httpURLConnection.getContentLength();

                        is = httpURLConnection.getInputStream();
                        // 长度未知时使用默认缓冲区大小
                        bis = contentLength > 0 ? new BufferedInputStream(is, contentLength) : new BufferedInputStream(is);

                        bitmap = BitmapFactory.decodeStream(bis);
                        makeupBitmaps.add(bitmap);
                        bis.close();
                        is.close();

                    } catch (ProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                // Posted from the UI thread after every item has been tried; being sticky, the
                // event also reaches subscribers that register later, and the int 0 marks it as
                // the makeup list.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().postSticky(new MakeupBitmapBean(makeupBitmaps, 0));
                    }
                });
            }
        });
        t.start();
        // Filled only by thread t1 until posted.
        ArrayList bitmaps = new ArrayList();

        // Same download loop for faceTidyup; the result is posted as a BeautyBitmapBean tagged 1.
        Thread t1 = new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < faceTidyup.getItems().size(); i++) {
                    InputStream is = null;
                    BufferedInputStream bis = null;
                    Bitmap bitmap = null;

                    String uriStr = faceTidyup.getItems().get(i).getImg();
                    URL url;
                    try {
                        url = new URL(uriStr);
                        HttpURLConnection httpURLConnection = (HttpURLConnection) url
                                .openConnection();
                        httpURLConnection.setRequestMethod("GET");

                        httpURLConnection.connect();
                        int contentLength = httpURLConnection.getContentLength();
                        is = httpURLConnection.getInputStream();
                        // 长度未知时使用默认缓冲区大小
                        bis = contentLength > 0 ? new BufferedInputStream(is, contentLength) : new BufferedInputStream(is);
                        bitmap = BitmapFactory.decodeStream(bis);
                        bitmaps.add(bitmap);
                        is.close();
                        bis.close();
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().postSticky(new BeautyBitmapBean(bitmaps, 1));
                    }
                });
            }
        });
        t1.start();
        // Filled only by thread t3 until posted.
        ArrayList filterBitmaps = new ArrayList();
        // Same download loop for faceFilter; the result is posted as a FilterBitmapBean tagged 2.
        // The three threads run at the same time and each touches only its own list.
        Thread t3 = new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < faceFilter.getItems().size(); i++) {
                    InputStream is = null;
                    BufferedInputStream bis = null;
                    Bitmap bitmap = null;
                    String uriStr = faceFilter.getItems().get(i).getImg();
                    URL url;
                    try {
                        url = new URL(uriStr);
                        HttpURLConnection httpURLConnection = (HttpURLConnection) url
                                .openConnection();
                        httpURLConnection.setRequestMethod("GET");
                        httpURLConnection.connect();
                        int contentLength = httpURLConnection.getContentLength();
                        is = httpURLConnection.getInputStream();
                        // 长度未知时使用默认缓冲区大小
                        bis = contentLength > 0 ? new BufferedInputStream(is, contentLength) : new BufferedInputStream(is);
                        bitmap = BitmapFactory.decodeStream(bis);
                        filterBitmaps.add(bitmap);
                        bis.close();
                        is.close();
                    } catch (ProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().postSticky(new FilterBitmapBean(filterBitmaps, 2));
                    }
                });
            }
        });
        t3.start();
    }

    /**
     * Checks login only when the cached int "co" is 200; any other value, including an unset one,
     * skips the check.
     */
    public void cnf() {
        int co = CacheUtils.getInt(this, "co");
        if (co == 200) {
            checkLogin();
        }
    }


    /**
     * Returns whichever session openDatabase or openDatabaseAndShowWorks stored last in
     * MApplication.
     */
    public DaoSession getDaoSession() {
        return MApplication.mDaoSession;
    }

    /**
     * Formats the current time as month, day, hour, minute and second with Chinese unit characters
     * and no year, so two calls within the same second give the same name.
     */
    public static String getFilenameDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日HH点mm分ss秒", Locale.getDefault());
        Date date = new Date();
        return sdf.format(date);
    }

    /**
     * A cached "VerifyLogin" of "2" clears the user and shows the cached tip with a button that
     * opens LoginActivity; "3" clears the user and opens LoginActivity at once; any other value,
     * null included, does nothing.
     */
    private void checkLogin() {//验证登录状态
        String verifyLogin = CacheUtils.getString(this, "VerifyLogin");
        String verifyLoginTips = CacheUtils.getString(this, "VerifyLoginTips");
        if ("2".equals(verifyLogin)) {
            exitLogin();
            showLoginInfoDialog(verifyLoginTips, "去登录", v -> {
                startActivity(new Intent(this, LoginActivity.class));
            });
        } else if ("3".equals(verifyLogin)) {
            exitLogin();
            startActivity(new Intent(this, LoginActivity.class));
        }

    }

    public static File getPicturesDir() {
        // Points at a "Pictures" folder under the external storage root; mkdirs is called every
        // time and its result is not checked, so the File is returned even if creation failed.
        File storage = new File(Environment.getExternalStorageDirectory(), "/Pictures");
        storage.mkdirs();
        return storage;
    }

    /**
     * The 202 branch casts context to BaseActivity, so callers must pass one. A response that
     * parses to null returns silently, 200 hands the bean to balanceInt, 202 offers a top-up
     * screen, and any other code shows the server message.
     */
    public static void getYuE(Context context, BalanceInt balanceInt) {//校验用户余额
        NetManage.getorderinfo(context, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                OrderInfoBean orderInfoBean = JsonUtil.parseJsonToBean(info.getRetDetail(), OrderInfoBean.class);
                if (orderInfoBean == null) {
                    return;
                }
                int code = orderInfoBean.getCode();
                if (code == 200) {
                    balanceInt.getBalance(orderInfoBean);
                } else if (code == 202) {
                    ((BaseActivity) context).showInfoDialog2("当前余额不足 是否去充值", "取消", "去充值", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, Top_UpActivity.class);
                            context.startActivity(intent);

                        }
                    });
                } else
                    Toast.makeText(context, orderInfoBean.getMsg(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // Shows what went wrong with the request.
                Toast.makeText(context, info.getRetDetail(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // DoubleClickExit decides whether the key is consumed, so back-press exit handling lives
        // there.
        return DoubleClickExit.onKeyDown(this, keyCode, event);
    }

    /**
     * Clears only the three UserInfo fields; the cached "login" flag is left as it is.
     */
    private void exitLogin() {
        UserInfo.setHeadimgurl(null);
        UserInfo.setNickname(null);
        UserInfo.setToken(null);
    }

    public void showNoPermission(String permissionName, boolean never) {
        // When never is true the word "永久" is inserted before the denial text; the "去授权" button
        // opens PermissionActivity so the user can grant it by hand.
        showInfoDialogper("您已" + (never ? "永久" : "") +
                "拒绝【" + permissionName + "】权限，本功能暂不能使用，请点击【去授权】按钮，到权限列表页面开启！", "取消", "去授权", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, PermissionActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes VIP status on every resume; a successful reply sets CommonConst's VIP flag,
        // and a failure leaves the previous value in place.
        NetManage.ordercheck(MainActivity.this, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                OrderCheckBean orderCheckBean = JsonUtil.parseJsonToBean(info.getRetDetail(), OrderCheckBean.class);
                boolean vip = orderCheckBean.getData().isVip();
                CommonConst.setIsVip(vip);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {

            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the login flag when returning from another activity, since that activity may
        // have changed it.
        login = CacheUtils.getBoolean(this, "login");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reset on every result, whatever the request code.
        CacheUtils.setBoolean(getMainActivity(), "findfragment", false);
        // Picker results are accepted for any result code, camera results only for RESULT_OK.
        if (requestCode == PictureConfig.CHOOSE_REQUEST || (requestCode == PictureConfig.REQUEST_CAMERA && resultCode == RESULT_OK)) {
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            // The loading indicator opened here is closed on every branch below, in some cases
            // only after a worker thread finishes.
            showLoading1();
            // An empty result clears selectedPath, so a path from an earlier pick cannot pass the
            // null check below.
            selectedPath = null;
            if (localMedia.size() > 0) {
                selectedPath = localMedia.get(0).getPath();
            }
            // File.length returns 0 for a missing or empty file, so a capture with no saved
            // picture takes the first branch.
            if (requestCode == PictureConfig.REQUEST_CAMERA) { //拍照
                long length = new File(PictureUtil.currentPath).length();
                if (length == 0) {
                    closeLoading1();
                    ToastUtil.showToast("请选择图片", mainActivity);
                } else {
                    // On Android R and later the compressed JPEG goes to
                    // PictureUtil.getDownloadPath; below that it goes to the public Pictures
                    // directory. If compression throws, selectedPath keeps the picker's path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        try {
                            File compressedImageFile = new Compressor(this)
                                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                    .setDestinationDirectoryPath(PictureUtil.getDownloadPath(this))
                                    .compressToFile(PictureUtil.currentPath);
                            selectedPath = compressedImageFile.getPath();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            File compressedImageFile = new Compressor(this)
                                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                    .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                                    .compressToFile(PictureUtil.currentPath);
                            selectedPath = compressedImageFile.getPath();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
            if (selectedPath != null) {
                // A camera picture is re-encoded as PNG in the works folder on a worker thread;
                // the name is PictureUtil.get(Constant.type) followed by two epoch-millisecond
                // readings, for example two 13-digit numbers, then ".png".
                if (requestCode == PictureConfig.REQUEST_CAMERA) {
                    File file = new File(selectedPath);
                    String currentTime = String.valueOf(new Date().getTime());
                    String currentTime1 = String.valueOf(System.currentTimeMillis());
                    String name = PictureUtil.get(Constant.type) + currentTime + currentTime1 + ".png";
                    File file1 = new File(get(), name);
                    Thread t2 = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The compressed JPEG is deleted after conversion and its path
                            // rescanned so the gallery drops it.
                            refile(selectedPath, file1.getPath());
                            // path is written on the worker thread before the UI Runnable is
                            // posted, so the Runnable sees the new value.
                            path = file1.getPath();
                            file.delete();
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(file)));
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(MainActivity.this, Crop3Activity.class);
                                    intent.putExtra("img", path).
                                            putExtra("type", Constant.type)
                                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    // Request code 69 brings the crop result back to this method,
                                    // where result code 100 is handled below.
                                    startActivityForResult(intent, 69);
                                    closeLoading1();
                                }
                            });
                        }
                    });
                    t2.start();
                } else {
                    // A picked picture goes to cropping as is, with no PNG conversion.
                    Intent intent = new Intent(this, Crop3Activity.class);
                    intent.putExtra("img", selectedPath).
                            putExtra("type", Constant.type)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, 69);
                    closeLoading1();
                }
            } else {
                closeLoading1();
                Toast.makeText(this, "请选择图片", Toast.LENGTH_LONG).show();

            }

        } else if (requestCode == 69 && resultCode == 100) {
            showLoading1();
            // type is used only to name the converted file in the capture branch; routing below
            // goes by Constant.type.
            String type = data.getStringExtra("type");
            fromCapture = data.getBooleanExtra("i", false);
            // A non-capture result is decoded on the UI thread and keepTempFile is set so
            // onDestroy leaves img in place.
            if (fromCapture == false) {
                keepTempFile = true;
                img = data.getStringExtra("img");
                Bitmap bitmap = BitmapFactory.decodeFile(img);
                int height = bitmap.getHeight();
                int width = bitmap.getWidth();
                // max is the long edge and min the short edge; the local min hides the static
                // field of the same name.
                int max = PictureUtil.getMax(width, height); //长边
                int min = PictureUtil.getMin(width, height); //短边
                // When Constant.type equals Constant.PICTURE_QUSHUIYIN, ImgRemoveActivity gets the
                // path with no size check.
                if (Constant.type.equals(Constant.PICTURE_QUSHUIYIN)) {
                    Intent intent = new Intent(this, ImgRemoveActivity.class);
                    intent.putExtra("type", Constant.type);
                    intent.putExtra("path", img);
                    intent.putExtra("i", fromCapture);
                    startActivity(intent);
                    closeLoading1();
                } else {
                    // Both limits are strict: with limits of 4000 and 200, a 3000x2000 picture
                    // opens SkyReplaceActivity directly, while 4000x3000 or 1000x150 goes through
                    // PictureUtil.getPic with the getType value.
                    if (max < PictureUtil.getType(Constant.type, packBean) && min > PictureUtil.getTypeMin(Constant.type, packBean)) {
                        Intent intent = new Intent(this, SkyReplaceActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("type", Constant.type);
                        intent.putExtra("img", img);
                        intent.putExtra("i", fromCapture);
                        startActivity(intent);
                        closeLoading1();
                    } else {
                        closeLoading1();
                        // this is passed as the callback, so Onsuccess later sets keepTempFile to
                        // false and onDestroy deletes img.
                        PictureUtil.getPic(this, img, PictureUtil.getType(Constant.type, packBean), Constant.type, this);
                    }
                }
            } else {
                // A capture result is converted to PNG in the works folder on a worker thread, the
                // source is deleted and rescanned, and routing then runs on the UI thread with the
                // same rules.
                String imgPath = data.getStringExtra("img");
                File file = new File(imgPath);
                String currentTime = String.valueOf(System.currentTimeMillis());
                String name = PictureUtil.get(type) + new Date().getTime() + currentTime + ".png";
                File file1 = new File(get(), name);
                Thread t2 = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        refile(imgPath, file1.getPath());
                        img = file1.getPath();
                        Bitmap bitmap = BitmapFactory.decodeFile(file1.getPath());
                        // These edge lengths, taken from the converted file on the worker thread,
                        // are the ones the size check in the UI Runnable uses.
                        int max = PictureUtil.getMax(bitmap.getWidth(), bitmap.getHeight());
                        int min = PictureUtil.getMin(bitmap.getWidth(), bitmap.getHeight());
                        file.delete();
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(file)));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap1 = BitmapFactory.decodeFile(img);
                                int height = bitmap1.getHeight();
                                int width = bitmap1.getWidth();
                                PictureUtil.getMax(width, height);
                                PictureUtil.getMin(width, height);
                                if (Constant.type.equals(Constant.PICTURE_QUSHUIYIN)) {
                                    Intent intent = new Intent(MainActivity.this, ImgRemoveActivity.class);
                                    intent.putExtra("type", Constant.type);
                                    intent.putExtra("path", img);
                                    intent.putExtra("i", fromCapture);
                                    startActivity(intent);
                                    closeLoading1();
                                } else {
                                    if (max < PictureUtil.getType(Constant.type, packBean) && min > PictureUtil.getTypeMin(Constant.type, packBean)) {
                                        Intent intent = new Intent(MainActivity.this, SkyReplaceActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        intent.putExtra("type", Constant.type);
                                        intent.putExtra("img", img);
                                        intent.putExtra("i", fromCapture);
                                        startActivity(intent);
                                        closeLoading1();
                                    } else {
                                        closeLoading1();
                                        // Here the callback is inter, the Onsuccess reference,
                                        // because this inside the Runnable is not the activity.
                                        PictureUtil.getPic(MainActivity.this, img, PictureUtil.getType(Constant.type, packBean), Constant.type, inter);
                                    }
                                }

                            }
                        });
                    }
                });
                t2.start();
            }
        } else if (resultCode == 192) {
            // Result code 192 is handled for any request code: the indicator is closed and the
            // user is asked to pick a picture.
            closeLoading1();
            ToastUtil.showToast("请选择图片", mainActivity);
        }
    }

    /**
     * Starts true and is set true on each non-capture crop result; only Onsuccess sets it to
     * false, which lets onDestroy delete img.
     */
    private boolean keepTempFile = true;
    /**
     * Kept as a field because the camera branch's worker thread reads it after onActivityResult
     * returns.
     */
    private String selectedPath;
    /**
     * Written by the camera branch's worker thread and read by the Runnable it posts.
     */
    private String path;
    /**
     * Set by the dialog's cancel button and by the permission callbacks; its negation is returned
     * from the works tab tap when the permission is missing.
     */
    private boolean permissionGranted = false;

    public void initGreenDao() {
        // With the permission missing it is requested first; a grant opens the database and
        // switches to tab 1, and a denial shows showNoPermission with the library's never flag.
        if (!XXPermissions.hasPermission(mainActivity, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            XXPermissions.with(mainActivity)
                    .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            permissionGranted = true;
                            openDatabaseAndShowWorks();
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean never) {
                            permissionGranted = false;
                            showNoPermission("管理外部存储", never);
                        }
                    });
        } else {
            openDatabaseAndShowWorks();
        }
    }

    /**
     * Same setup as openDatabase, plus the tab switch. Each call replaces the shared MApplication DAO
     * objects.
     */
    public void openDatabaseAndShowWorks() {
        // The database file is imgbetter/imgbetter.db under the external storage root, so storage
        // access must already be granted.
        String path = Environment.getExternalStorageDirectory() + "/imgbetter/imgbetter.db";
        mHelper = new DaoMaster.OpenHelper(mainActivity, path) {};
        // getWritableDatabase opens the file, or creates it on first use, before the DaoMaster and
        // the session are built from it.
        SQLiteDatabase db = mHelper.getWritableDatabase();
        MApplication.mDaoMaster = new DaoMaster(db);
        MApplication.mDaoSession = MApplication.mDaoMaster.newSession();
        // Switches to the works tab only after the new session is stored in MApplication.
        navigationBar.selectTab(1);
    }

    /**
     * Static, but it needs mainActivity, so it only works after onCreate has run; the previous
     * helper is closed before being replaced.
     */
    public static void openDatabase() {
        String path = Environment.getExternalStorageDirectory() + "/imgbetter/imgbetter.db";
        if (mHelper != null) mHelper.close();
        mHelper = new DaoMaster.OpenHelper(mainActivity, path) {};
        SQLiteDatabase db = mHelper.getWritableDatabase();
        MApplication.mDaoMaster = new DaoMaster(db);
        MApplication.mDaoSession = MApplication.mDaoMaster.newSession();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ImmersionBar state is released for this activity.
        ImmersionBar.with(mainActivity).destroy();
        // img is deleted only after Onsuccess ran and no later non-capture crop result reset the
        // flag.
        if (!keepTempFile) {
            if (img != null) Greenutil.deleteFile(img);
        }
        // Each recorded path is deleted and rescanned; the static list is not cleared here, so it
        // keeps its entries for the life of the process.
        if (arrayList.size() > 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                File file = new File(arrayList.get(i));
                file.delete(); //删除本地路径显示的文件
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(file)));
            }

        }

    }

    /**
     * Gives fragments and other screens access to the bar, for example to call selectTab.
     */
    public EasyNavigationBar getNavigationBar() {
        return navigationBar;
    }

    /**
     * 图片处理完成后打开 SkyReplaceActivity
     */
    @Override
    public void Onsuccess(File file) {
        // Clearing keepTempFile lets onDestroy delete img; both loading indicators are closed, and
        // the processed file's path, not img, goes to SkyReplaceActivity along with fromCapture as
        // "i".
        keepTempFile = false;
        closeLoading();
        closeLoading1();
        Intent intent = new Intent(this, SkyReplaceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("type", Constant.type);
        intent.putExtra("img", file.getPath());
        intent.putExtra("i", fromCapture);
        startActivity(intent);
    }

    /**
     * Decodes any image BitmapFactory can read and writes it to path2 as PNG, for which Android
     * ignores the quality value; any exception, including one from a picture that fails to decode,
     * is logged and returns false.
     */
    public static boolean refile(String imgPath, String path2) { //转为png格式
        Bitmap source = BitmapFactory.decodeFile(imgPath);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path2);
            source.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Returns the imgbetter/zuopin folder under external storage; when it already exists a
     * .nomedia file is added so the media scanner skips it, while on the call that creates the
     * folder no .nomedia is written until the next call.
     */
    public static String get() {
        File storage = new File(Environment.getExternalStorageDirectory(), "/imgbetter/zuopin");
        if (storage.exists()) {
            File file = new File(storage.getPath(), "/.nomedia");//新建一个文件对象
            if (!file.exists())
                try {
                    file.createNewFile(); //然后创建这个文件
                } catch (IOException e) {
                    e.printStackTrace();
                }
            return storage.getPath();
        } else {
            storage.mkdirs();
            return storage.getPath();
        }
    }

}
