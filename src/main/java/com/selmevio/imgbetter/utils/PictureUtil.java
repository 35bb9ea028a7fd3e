/*
 * Static helpers for the image-editing screens: a bottom popup that leads to the gallery picker or
 * the system camera after storage and camera permission checks, dialogs that explain denied
 * permissions, compression, scaling, cropping and network loading of bitmaps, and lookups that
 * pick a price, limits, title or text out of a PackBean by a feature key. The class's own shared
 * state is currentPath and photoUri, both written when the camera is opened; the popup also sets
 * MainActivity.isCamera. Gallery, camera and crop results come back to the calling activity's
 * onActivityResult under PictureConfig.CHOOSE_REQUEST, PictureConfig.REQUEST_CAMERA and UCrop's
 * own request code. getPic, the popup, showNoPermission and getPermission cast their context to
 * BaseActivity for its dialogs and loading indicator, so they need that activity type.
 */
package com.selmevio.imgbetter.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.selmevio.imgbetter.R;
import com.selrevan.adbase.load.BaseActivity;
import com.selmevio.imgbetter.app.Constant;
import com.selmevio.imgbetter.baen.PackBean;
import com.selmevio.imgbetter.launcher.MainActivity;
import com.selmevio.imgbetter.tab_home.ui.PictureBIggerInt;
import com.selmevio.imgbetter.tab_me.PermissionActivity;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.tools.AttrsUtils;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import news.jaywei.com.compresslib.CompressTools;
import news.jaywei.com.compresslib.FileUtil;

/**
 * Holds no instance state; everything is reached through static methods and the two static fields
 * below.
 */
public class PictureUtil {
    /**
     * Absolute path of the last file saveFileName created for a camera shot; the camera app writes
     * its photo there through EXTRA_OUTPUT. Being public and static, it keeps the last value
     * across calls and is overwritten each time openCamera gets a new file.
     */
    public static String currentPath;
    /**
     * Uri handed to the camera as EXTRA_OUTPUT: a FileProvider content Uri on Android N and later,
     * a file Uri before that; replaced on each openCamera that finds a camera app.
     */
    private static Uri photoUri;


    /**
     * Asks the user to confirm compression. On confirm, the file at path is compressed to fit
     * within size x size, as PNG at quality 60, and the result is passed to callback. context
     * must be a BaseActivity.
     */
    public static void getPic(Activity context, String path, int size, String useType, PictureBIggerInt callback) {
        // 弹窗提示需要压缩，确认后开始压缩

        ((BaseActivity) context).showInfoDialog2("当前图片尺寸过大 需要压缩", "取消", "确认", new View.OnClickListener() {
            // Cancel only hides the loading indicator; no compression runs and callback is never
            // called.
            @Override
            public void onClick(View v) {

                ((BaseActivity) context).closeLoading1();
            }
        }, new View.OnClickListener() {
            // Confirm shows the loading indicator, then hands the file to CompressTools; the
            // result arrives later on the listener below, not on return from this click.
            @Override
            public void onClick(View v) {
                ((BaseActivity) context).showLoading1();

                // Each side of the output is capped at size pixels; the same fixed file name is
                // used on every call, in the library's photo directory.
                new CompressTools.Builder(context)
                        .setMaxWidth(size)
                        .setMaxHeight(size)
                        .setQuality(60)
                        .setCompressFormat(Bitmap.CompressFormat.PNG)
                        .setFileName("test1")//设置生成图片的名字
                        .setDestinationDirectoryPath(FileUtil.getPhotoFileDir().getAbsolutePath())//设置生成图片的位置
                        .build()
                        .compressToFileJni(new File(path), new CompressTools.OnCompressListener() {
                            // Nothing is done when compression starts, since the loading indicator
                            // was already shown before the builder ran.
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {

                                // Only success is forwarded; this listener defines no other hook,
                                // so callback sees only a finished file.
                                callback.Onsuccess(file);

                            }
                        });
            }
        });
    }

    /**
     * Shows a bottom popup with three buttons: btn_1 opens the gallery picker, btn_2 opens the
     * system camera, cannl just closes. Both action buttons first check permissions and, when one
     * is missing, show an explanation dialog whose confirm button starts the XXPermissions
     * request. context must be a BaseActivity; Window and view are used only to build and anchor
     * the popup.
     */
    public static void getPermissionGallery(Activity context, Window Window, View view) {
        final View popView = LayoutInflater.from(context).inflate(R.layout.work_pop, null);
        PopupWindow popWin = new PopWin().getPopWin(context, popView, 1, Window);

//                初始化按钮
        TextView v1 = popView.findViewById(R.id.btn_1);
        TextView v2 = popView.findViewById(R.id.btn_2);
        TextView v3 = popView.findViewById(R.id.cannl);
        // Focusable so the popup takes touch and key events while it is open.
        popWin.setFocusable(true);
        // If the window is already showing, the method returns before showing it again or wiring
        // the buttons.
        if (popWin.isShowing()) {
            return;
        }
        popWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);


        v1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before any permission check, so it stays true even if the user later cancels
                // the dialog.
                MainActivity.isCamera = true;
                // The gallery path needs only external storage management; without it an
                // explanation dialog comes first, and the real request starts only from its
                // confirm button, since the cancel listener is null.
                if (!XXPermissions.hasPermission(context, Permission.MANAGE_EXTERNAL_STORAGE)) {
                    ((BaseActivity) context).showInfoDialogper("调用功能需要用到\n\n【 ① 外部存储管理：用于读取、存储文件。】\n\n需要您授权并同意后才可以使用！", "取消", "确认", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            XXPermissions.with(context)
                                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                    .request(new OnPermission() {
                                        @Override
                                        public void hasPermission(List<String> granted, boolean isAll) {

                                                // Runs on any grant XXPermissions reports; it does
                                                // not look at isAll, and it opens the database
                                                // unconditionally, unlike the already-granted
                                                // branch, which checks the DAO session first.
                                                MainActivity.openDatabase();

                                            // 打开相册
                                            PictureSelector.create(context)
                                                    .openGallery(PictureMimeType.ofImage()) //全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                                    .scaleEnabled(true)//裁剪是否可放大缩小图片
                                                    .selectionMode(PictureConfig.SINGLE)//PictureConfig.SINGLE   PictureConfig.MULTIPLE
                                                    .isCamera(true)//是否显示拍照按钮
                                                    .isZoomAnim(true)//图片列表点击动画效果
                                                    .compress(true)// 是否压缩
                                                    .cropCompressQuality(91)  //压缩保存后图片的质量
                                                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                                            // The popup was already dismissed at the end of the
                                            // click handler, so this call finds it closed and has
                                            // no effect.
                                            popWin.dismiss();
                                        }

                                        @Override
                                        public void noPermission(List<String> denied, boolean never) {
                                            // never is passed through so the follow-up dialog can
                                            // say the denial is permanent.
                                            showNoPermission("外部存储管理", never, context);
                                        }
                                    });
                        }
                    });

                } else {


                    // The database is opened only while MainActivity's DAO session is still null;
                    // MainActivity.getMainActivity() has to return a live activity at this point.
                    if (MainActivity.getMainActivity().getDaoSession() == null) {

                        MainActivity.openDatabase();

                    }


                    // 打开相册
                    PictureSelector.create(context)
                            .openGallery(PictureMimeType.ofImage()) //全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .scaleEnabled(true)//裁剪是否可放大缩小图片
                            .selectionMode(PictureConfig.SINGLE)//PictureConfig.SINGLE   PictureConfig.MULTIPLE
                            .isCamera(true)//是否显示拍照按钮
                            .isZoomAnim(true)//图片列表点击动画效果
                            .compress(true)// 是否压缩
                            .cropCompressQuality(91)  //压缩保存后图片的质量
                            .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                    popWin.dismiss();
                }


                // Runs right after either branch, so the popup closes as soon as btn_1 is tapped,
                // even while the permission dialog is still on screen.
                popWin.dismiss();

            }
        });

        v2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MainActivity.isCamera = true;
                // The camera path needs both camera access and storage management; if either is
                // missing, both are requested together below.
                if (XXPermissions.hasPermission(context, Permission.CAMERA) && XXPermissions.hasPermission(context, Permission.MANAGE_EXTERNAL_STORAGE)) {

                    // 打开拍照

                    if (MainActivity.getMainActivity().getDaoSession() == null) {
                        // The DAO layer is set up through initGreenDao here, whereas the gallery
                        // path uses MainActivity.openDatabase.
                        MainActivity.getMainActivity().initGreenDao();

                    }

                    XXPermissions.hasPermission(context, Permission.CAMERA);


                    // openCamera does nothing when no camera activity resolves, yet the popup is
                    // still dismissed below.
                    openCamera(context);

                    popWin.dismiss();
                } else {
                    ((BaseActivity) context).showInfoDialogper("调用功能需要用到\n\n【 1 相机权限：用于拍照,  2 存储权限:用于读取,存储文件】\n\n需要您授权并同意后才可以使用！", "取消", "确认", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            XXPermissions.with(context)
                                    .permission(Permission.CAMERA)
                                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                    .request(new OnPermission() {
                                        @Override
                                        public void hasPermission(List<String> granted, boolean isAll) {
                                            // The camera opens only when every requested
                                            // permission was granted; a partial grant does nothing
                                            // here.
                                            if (isAll) {

                                                openCamera(context);
                                                // Here database set-up follows the camera launch,
                                                // the reverse of the already-granted branch; since
                                                // startActivityForResult returns at once, both
                                                // finish before the photo result arrives.
                                                if (MainActivity.getMainActivity().getDaoSession() == null) {
                                                    MainActivity.getMainActivity().initGreenDao();
                                                }
                                                popWin.dismiss();
                                            }

                                        }

                                        @Override
                                        public void noPermission(List<String> denied, boolean never) {
                                            // Same follow-up dialog as the gallery path, naming
                                            // camera or storage as the missing permission.
                                            showNoPermission("相机或存储", never, context);
                                        }
                                    });


                        }
                    });
                }


                // As on btn_1, the popup closes right after the tap whichever branch ran.
                popWin.dismiss();
            }
        });
        v3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel only closes the popup.
                popWin.dismiss();
            }
        });
    }

    /**
     * 打开相机
     * 版本适配
     */
    private static void openCamera(Activity activity) {
//        这个是打开相机的
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断是否有相机
        if (takePhotoIntent.resolveActivity(activity.getPackageManager()) != null) {
            File photoFile = null;
            // Creates the empty target file and stores its absolute path in currentPath before the
            // camera is launched.
            photoFile = saveFileName(activity); //指定产生的图片，创建一个文件

            // 保存照片的文件
            if (photoFile != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoUri = FileProvider.getUriForFile(activity.getApplicationContext(), "com.selmevio.imgbetter.provider", photoFile);
                } else {
                    // Before N a plain file Uri of photoFile is used.
                    photoUri = Uri.fromFile(photoFile);
                }
                // The camera app needs write access to the content Uri to store the photo in it.
                takePhotoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // The result arrives in the activity's onActivityResult with
                // PictureConfig.REQUEST_CAMERA; because EXTRA_OUTPUT is set, the full image is
                // written to the file at currentPath rather than returned in the Intent.
                activity.startActivityForResult(takePhotoIntent, PictureConfig.REQUEST_CAMERA);
            }

        }
    }

    /**
     * Builds a file Uri in the app's external pictures directory, named with the current
     * millisecond timestamp and a .jpg suffix; the file itself is not created.
     */
    private static Uri getDestinationUri(Activity ac) {
        // 文件名使用当前系统时间的时间戳
        // 这里可以更改对应后缀的格式
        String fileName = String.format("winetalk_%s.jpg", System.currentTimeMillis());
        // 创建一个对应的文件，并返回Uri
        return Uri.fromFile(new File(ac.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName));
    }


    /**
     * Returns a directory path that ends in a separator, so a file name can be appended directly.
     * From Android R on it uses the directory from Constants.SDCardConstants; before that, a fixed
     * folder under the external storage root.
     */
    public static String getDownloadPath(Context context) {
        String DOWNLOAD_PATH;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //这段内容就是保存到该文件下的路径
            DOWNLOAD_PATH = Constants.SDCardConstants.getDir(context) + File.separator;
        } else {
            DOWNLOAD_PATH = Environment.getExternalStorageDirectory() + "/winetalk/";
        }
        return DOWNLOAD_PATH;
    }

    /**
     * 创建或保存拍照产生的图片
     *
     * @return File
     */
    private static File saveFileName(Activity activity) {

        File file = null;
        // Target directory is the app's own external pictures directory, which needs no storage
        // permission from API 19 on.
        File imgDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // 创建文件名
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        // The name has second resolution, a 14-digit timestamp plus .jpg; two shots in the same
        // second get the same name, and createNewFile then leaves the existing file in place,
        // returning false rather than throwing.
        String time = format.format(new Date(System.currentTimeMillis()));
        String imgFileFullName = time + ".jpg";
//路径是 Environment.DIRECTORY_PICTURES

        try {
            file = new File(imgDir + "/" + imgFileFullName);
            // If this throws, the stack trace is printed, currentPath keeps its old value and the
            // File object is still returned.
            file.createNewFile();
            // 保存当前路径
            currentPath = file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 网络加载图片
     */
    public static Bitmap getBitmap(String path) {

        URL url;
        HttpURLConnection connection = null;
        Bitmap bitmap = null;
        try {
            url = new URL(path);

            // Blocking call: on Android's main thread the network access throws, which the catch
            // below turns into a null result, so this belongs on a background thread.
            connection = (HttpURLConnection) url.openConnection();
            // Only the connect phase has a 6-second limit; reading the body has no timeout set
            // here.
            connection.setConnectTimeout(6000); // 设置超时时间
            connection.setDoInput(true);
            connection.setUseCaches(false); // 不缓存
            InputStream inputStream = connection.getInputStream();


            // decodeStream returns null when the bytes are not a decodable image, so the method
            // can yield null without any exception.
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("他给", e.getMessage());
        } finally {
            // Disconnect runs on success and failure alike, releasing the connection.
            if (connection != null) {
                connection.disconnect();
            }
        }


        // null on any failure: malformed URL, network error, an error HTTP status (getInputStream
        // throws for those) or undecodable data.
        return bitmap;
    }

    /**
     * Explains a denied permission; never adds the word for permanently to the message. Cancel has
     * no listener, and the other button opens PermissionActivity so the user can grant it there.
     * context must be a BaseActivity.
     */
    public static void showNoPermission(String permissionName, boolean never, Context context) {
        ((BaseActivity) context).showInfoDialog2("您已" + (never ? "永久" : "") + "拒绝【" + permissionName + "】权限，本功能暂不能使用，请点击【去授权】按钮，到权限列表页面开启！", "取消", "去授权", null, new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                context.startActivity(new Intent(context, PermissionActivity.class));
            }

        });
    }


    /**
     * 图片裁剪
     */
    public static void startCrop(Context context, String path) {

        UCrop.Options options = new UCrop.Options();
        // Toolbar, status bar and title colours come from the current theme's picture_crop
        // attributes, so the crop screen follows the picker's styling.
        int toolbarColor = AttrsUtils.getTypeValueColor(context, R.attr.picture_crop_toolbar_bg);
        int statusColor = AttrsUtils.getTypeValueColor(context, R.attr.picture_crop_status_color);
        int titleColor = AttrsUtils.getTypeValueColor(context, R.attr.picture_crop_title_color);
        options.setToolbarColor(toolbarColor);
        options.setStatusBarColor(statusColor);
        options.setToolbarWidgetColor(titleColor);
        boolean isHttp = PictureMimeType.isHttp(path);
        String imgType = PictureMimeType.getLastImgType(path);
        // An http path is used as a Uri as is; anything else is treated as a local file path.
        Uri uri = isHttp ? Uri.parse(path) : Uri.fromFile(new File(path));
        // Output goes to the picker's disk cache, named by millisecond time plus the extension
        // taken from the source path; the result reaches the activity's onActivityResult with
        // UCrop's request code, so context must be an Activity.
        UCrop.of(uri, Uri.fromFile(new File(PictureFileUtils.getDiskCacheDir(context),
                System.currentTimeMillis() + imgType)))
                .withOptions(options)
                .start((Activity) context);
        System.out.println(context);
    }

    /**
     * 图片压缩
     * <p>
     * bos.toByteArray().length / 1024
     * 获取得到图片的大小
     */
    public static Bitmap imageZoom(Bitmap bitMap) {
        // 图片允许最大空间 单位：KB
        double maxSize = 400.00;
        // 将bitmap放至数组中，意在bitmap的大小（与实际读取的原文件要大）
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Measures the bitmap as a quality-100 JPEG; that encoded size, not its pixel memory, is
        // what is compared with the 400 KB limit.
        bitMap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Integer division drops the remainder, e.g. 409,000 bytes gives 399 KB and the bitmap is
        // left as is. Worked example: 1,600 KB gives i = 4 and a square root of 2, so a 2000x1500
        // bitmap is scaled to 1000x750, a quarter of the pixels, aiming at about 400 KB; the
        // result is not measured again.
        byte[] b = baos.toByteArray();
        // 将字节换成KB
        int mid = b.length / 1024;
        // 判断bitmap占用空间是否大于允许最大空间 如果大于则压缩 小于则不压缩
        if (mid > maxSize) {
            // 获取bitmap大小 是允许最大大小的多少倍
            double i = mid / maxSize;
            // 开始压缩 此处用到平方根 将宽带和高度压缩掉对应的平方根倍
            bitMap = zoomImage(bitMap, bitMap.getWidth() / Math.sqrt(i), bitMap.getHeight() / Math.sqrt(i));
        }
        // Returns the same bitmap object when it is already small enough, otherwise a new scaled
        // bitmap; the input bitmap is not recycled.
        return bitMap;
    }

    /***
     * 图片的缩放方法
     * @param bgimage ：源图片资源
     *  @param newWidth ：缩放后宽度
     *   @param newHeight ：缩放后高度
     *
     */
    private static Bitmap zoomImage(Bitmap bgimage, double newWidth, double newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        // Separate x and y factors, e.g. 2000 wide to 1000 gives 0.5; imageZoom divides both sides
        // by the same root, so the aspect ratio is kept.
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // createBitmap applies the matrix to the whole source with filtering on, giving a new
        // bitmap of the scaled size.
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width, (int) height, matrix, true);
        return bitmap;
    }

    /**
     * Returns the coin price for a feature key from the matching PackBean entry; the first
     * matching branch wins and an unknown key gives 0. Keys 350, 351, 353, 360, 361 and 362, which
     * have limits in getType, have no branch here and so come out as 0 unless a constant shares
     * their value. type must be non-null, since equals is called on it.
     */
    public static int getCoins(String type, PackBean packBean) {
        if (type.equals("330")) {
            return packBean.getFaceEnhance().getCoins();
        }
        if (type.equals("335")) {
            return packBean.getHumanAnime().getCoins();
        }
        if (type.equals(Constant.PICTURE_DEHAZE)) {
            return packBean.getDehaze().getCoins();
        }
        if (type.equals(Constant.PICTURE_IMAGEQUALITYENHANCE)) {
            return packBean.getImageQualityEnhance().getCoins();
        }
        // The chain switches to else-if here, but each earlier branch returns, so behaviour
        // matches separate ifs.
        if (type.equals(Constant.PICTURE_QUSHUIYIN)) {
            return packBean.getImgEraseMark().getCoins();
        } else if (type.equals(Constant.FACE_FILTER)) {
            return packBean.getFaceFilter().getCoins();
        } else if (type.equals(Constant.FACE_BEAUTY_TYPE)) {
            return packBean.getFaceTidyup().getCoins();
        } else if (type.equals(Constant.FACE_SKIN_CARE)) {
            return packBean.getFaceBeauty().getCoins();

        } else if (type.equals(Constant.FACE_BEAUTY_MAKEUP)) {
            return packBean.getFaceMakeup().getCoins();
        } else if (type.equals(Constant.PICTURE_REPAIR)) {
            return packBean.getPhotoRepair().getCoins();
        } else if (type.equals(Constant.PICTURE_COLOURIZE)) {
            return packBean.getColourize().getCoins();
        } else if (type.equals(Constant.PICTURE_DEHAZE)) {
            return packBean.getDehaze().getCoins();
        } else if (type.equals(Constant.PICTURE_QUSHUIYIN)) {
            return packBean.getImgEraseMark().getCoins();
        } else if (type.equals(Constant.PICTURE_IMAGEQUALITYENHANCE)) {
            return packBean.getImageQualityEnhance().getCoins();
        } else if (type.equals(Constant.PICTURE_ANIM)) {
            return packBean.getSelfieAnime().getCoins();
        } else if (type.equals(Constant.SKY_REPLACE)) {
            return packBean.getChangeSky().getCoins();
        }

        return 0;
    }

    /**
     * Returns the maximum stored on the PackBean entry for a feature key; getTypeMin reads the
     * minimum from the same entry. Unknown keys give 0, and type must be non-null.
     */
    public static int getType(String type, PackBean packBean) {
        if (type.equals("330")) {//人像美化
            return packBean.getFaceEnhance().getMax();
        } else if (type.equals("335")) {//人像动漫
            return packBean.getHumanAnime().getMax();
        } else if (type.equals("350")) {//人体分割
            return packBean.getSegBody().getMax();
        } else if (type.equals("351")) {//头部分割
            return packBean.getSegHead().getMax();
        } else if (type.equals("353")) {//商品分割
            return packBean.getSegCommodity().getMax();
        } else if (type.equals("361")) {//去字幕
            return packBean.getRemoveImageSubtitles().getMax();
        } else if (type.equals("362")) {//去水印
            return packBean.getRemoveImageWatermark().getMax();
        } else if (type.equals("360")) {//图片消除
            return packBean.getErasePerson().getMax();
        } else if (type.equals(Constant.PICTURE_REPAIR)) {//修复图片
            return packBean.getPhotoRepair().getMax();
        } else if (type.equals(Constant.PICTURE_COLOURIZE)) {//黑白上色
            return packBean.getColourize().getMax();
        } else if (type.equals(Constant.FACE_BEAUTY_MAKEUP)) {
            return packBean.getFaceMakeup().getMax();
        } else if (type.equals(Constant.FACE_SKIN_CARE)) {
            return packBean.getFaceBeauty().getMax();
        } else if (type.equals(Constant.SKY_REPLACE)) {
            return packBean.getChangeSky().getMax();
        } else if (type.equals(Constant.FACE_BEAUTY_TYPE)) {
            return packBean.getFaceTidyup().getMax();

        } else if (type.equals(Constant.FACE_FILTER)) {
            return packBean.getFaceFilter().getMax();
        } else if (type.equals(Constant.PICTURE_DEHAZE)) {
            return packBean.getDehaze().getMax();
        } else if (type.equals(Constant.PICTURE_QUSHUIYIN)) {
            return packBean.getImgEraseMark().getMax();
        } else if (type.equals(Constant.PICTURE_IMAGEQUALITYENHANCE)) {
            return packBean.getImageQualityEnhance().getMax();
        } else if (type.equals(Constant.PICTURE_ANIM)) {
            return packBean.getSelfieAnime().getMax();

        }

        return 0;
    }

    /**
     * Same nineteen keys as getType in a different order, each read with getMin; an unknown key
     * gives 0.
     */
    public static int getTypeMin(String type, PackBean packBean) {
        if (type.equals("330")) {
            return packBean.getFaceEnhance().getMin();
        } else if (type.equals("335")) {
            return packBean.getHumanAnime().getMin();
        } else if (type.equals("350")) {
            return packBean.getSegBody().getMin();
        } else if (type.equals("351")) {
            return packBean.getSegHead().getMin();
        } else if (type.equals("353")) {
            return packBean.getSegCommodity().getMin();
        } else if (type.equals("361")) {
            return packBean.getRemoveImageSubtitles().getMin();
        } else if (type.equals("362")) {
            return packBean.getRemoveImageWatermark().getMin();
        } else if (type.equals("360")) {
            return packBean.getErasePerson().getMin();

        } else if (type.equals(Constant.FACE_BEAUTY_MAKEUP)) {
            return packBean.getFaceMakeup().getMin();
        } else if (type.equals(Constant.SKY_REPLACE)) {
            return packBean.getChangeSky().getMin();
        } else if (type.equals(Constant.FACE_SKIN_CARE)) {
            return packBean.getFaceBeauty().getMin();
        } else if (type.equals(Constant.FACE_BEAUTY_TYPE)) {
            return packBean.getFaceTidyup().getMin();
        } else if (type.equals(Constant.FACE_FILTER)) {
            return packBean.getFaceFilter().getMin();
        } else if (type.equals(Constant.PICTURE_REPAIR)) {
            return packBean.getPhotoRepair().getMin();
        } else if (type.equals(Constant.PICTURE_COLOURIZE)) {
            return packBean.getColourize().getMin();
        } else if (type.equals(Constant.PICTURE_DEHAZE)) {
            return packBean.getDehaze().getMin();
        } else if (type.equals(Constant.PICTURE_QUSHUIYIN)) {
            return packBean.getImgEraseMark().getMin();
        } else if (type.equals(Constant.PICTURE_IMAGEQUALITYENHANCE)) {
            return packBean.getImageQualityEnhance().getMin();
        } else if (type.equals(Constant.PICTURE_ANIM)) {
            return packBean.getSelfieAnime().getMin();
        }

        return 0;
    }

    /**
     * Title for a feature key; the face makeup, skin care, beauty type and filter constants have
     * no branch here, so unless their values match a listed key they get the empty string, as does
     * any unknown key.
     */
    public static String getTypeTitle(String type, PackBean packBean) {
        if (type.equals("330")) {
            return packBean.getFaceEnhance().getTitle();
        } else if (type.equals("335")) {
            return packBean.getHumanAnime().getTitle();
        } else if (type.equals("350")) {
            return packBean.getSegBody().getTitle();
        } else if (type.equals("351")) {
            return packBean.getSegHead().getTitle();
        } else if (type.equals("353")) {
            return packBean.getSegCommodity().getTitle();
        } else if (type.equals("361")) {
            return packBean.getRemoveImageSubtitles().getTitle();
        } else if (type.equals("362")) {
            return packBean.getRemoveImageWatermark().getTitle();
        } else if (type.equals("360")) {
            return packBean.getErasePerson().getTitle();
        } else if (type.equals(Constant.PICTURE_REPAIR)) {
            return packBean.getPhotoRepair().getTitle();
        } else if (type.equals(Constant.PICTURE_COLOURIZE)) {
            return packBean.getColourize().getTitle();
        } else if (type.equals(Constant.PICTURE_DEHAZE)) {
            return packBean.getDehaze().getTitle();
        } else if (type.equals(Constant.SKY_REPLACE)) {
            return packBean.getChangeSky().getTitle();
        } else if (type.equals(Constant.PICTURE_QUSHUIYIN)) {
            return packBean.getImgEraseMark().getTitle();
        } else if (type.equals(Constant.PICTURE_IMAGEQUALITYENHANCE)) {
            return packBean.getImageQualityEnhance().getTitle();
        } else if (type.equals(Constant.PICTURE_ANIM)) {
            return packBean.getSelfieAnime().getTitle();

        }

        return "";
    }

    /**
     * Same fifteen keys as getTypeTitle, returning each entry's text; unknown keys give the empty
     * string.
     */
    public static String getTypeText(String type, PackBean packBean) {
        if (type.equals("330")) {
            return packBean.getFaceEnhance().getText();
        } else if (type.equals("335")) {
            return packBean.getHumanAnime().getText();
        } else if (type.equals("350")) {
            return packBean.getSegBody().getText();
        } else if (type.equals("351")) {
            return packBean.getSegHead().getText();
        } else if (type.equals("353")) {
            return packBean.getSegCommodity().getText();
        } else if (type.equals("361")) {
            return packBean.getRemoveImageSubtitles().getText();
        } else if (type.equals("362")) {
            return packBean.getRemoveImageWatermark().getText();
        } else if (type.equals("360")) {
            return packBean.getErasePerson().getText();
        } else if (type.equals(Constant.PICTURE_REPAIR)) {
            return packBean.getPhotoRepair().getText();
        } else if (type.equals(Constant.PICTURE_COLOURIZE)) {
            return packBean.getColourize().getText();
        } else if (type.equals(Constant.SKY_REPLACE)) {
            return packBean.getChangeSky().getText();
        } else if (type.equals(Constant.PICTURE_DEHAZE)) {
            return packBean.getDehaze().getText();
        } else if (type.equals(Constant.PICTURE_QUSHUIYIN)) {
            return packBean.getImgEraseMark().getText();
        } else if (type.equals(Constant.PICTURE_IMAGEQUALITYENHANCE)) {
            return packBean.getImageQualityEnhance().getText();
        } else if (type.equals(Constant.PICTURE_ANIM)) {
            return packBean.getSelfieAnime().getText();
        }

        return "";
    }

    /**
     * Maps eleven feature keys to Chinese display labels; any other string is returned unchanged.
     * s must be non-null.
     */
    public static String get(String s) {
        if (s.equals(Constant.FACE_ANIMATION)) {//人像动漫
            return "人脸动漫";
        }
        if (s.equals(Constant.SKY_REPLACE)) {//天空替换
            return "天空替换";
        }
        if (s.equals(Constant.PICTURE_QUSHUIYIN)) {//图去水印
            return "图去水印";
        }
        if (s.equals(Constant.FACE_BEAUTY_MAKEUP)) {//人脸美妆
            return "人脸美妆";
        }
        if (s.equals(Constant.FACE_BEAUTY_TYPE)) {//人脸美型
            return "人脸美型";
        }
        if (s.equals(Constant.FACE_SKIN_CARE)) {//人脸美颜
            return "人脸美颜";
        }
        if (s.equals(Constant.FACE_FILTER)) {//人脸滤镜
            return "人脸滤镜";
        }
        if (s.equals(Constant.PICTURE_COLOURIZE)) {//黑白上色
            return "黑白上色";
        }
        if (s.equals(Constant.PICTURE_DEHAZE)) {//图像去雾
            return "图像去雾";
        }
        if (s.equals(Constant.PICTURE_IMAGEQUALITYENHANCE)) {//无损放大
            return "无损放大";
        }
        if (s.equals(Constant.PICTURE_REPAIR)) {//修复图片
            return "修复图片";
        }
        return s;
    }

    /**
     * Reverse of get: each of the eleven labels get produces maps back to the key get took it
     * from, so getname(get(k)) returns k for those keys; any other string comes back unchanged.
     */
    public static String getname(String s) {
        if (s.equals("人脸动漫")) {//人像动漫
            return Constant.FACE_ANIMATION;
        }
        if (s.equals("天空替换")) {//天空替换
            return Constant.SKY_REPLACE;
        }
        if (s.equals("图去水印")) {//图去水印
            return Constant.PICTURE_QUSHUIYIN;
        }
        if (s.equals("人脸美妆")) {//人脸美妆
            return Constant.FACE_BEAUTY_MAKEUP;
        }
        if (s.equals("人脸美型")) {//人脸美型
            return Constant.FACE_BEAUTY_TYPE;
        }
        if (s.equals("人脸美颜")) {//人脸美颜
            return Constant.FACE_SKIN_CARE;
        }
        if (s.equals("人脸滤镜")) {//人脸滤镜
            return Constant.FACE_FILTER;
        }
        if (s.equals("黑白上色")) {//黑白上色
            return Constant.PICTURE_COLOURIZE;
        }
        if (s.equals("图像去雾")) {//图像去雾
            return Constant.PICTURE_DEHAZE;
        }
        if (s.equals("无损放大")) {//无损放大
            return Constant.PICTURE_IMAGEQUALITYENHANCE;
        }
        if (s.equals("修复图片")) {//修复图片
            return Constant.PICTURE_REPAIR;
        }

        return s;
    }

    /**
     * Builds a permission explanation from a fixed header plus only the first non-null of the
     * three strings, e.g. (null, B, C) shows just B; if all three are null only the header is
     * shown. Confirm opens PermissionActivity, cancel has no listener, and context must be a
     * BaseActivity.
     */
    public static void getPermission(String string1, String string2, String string3, Context context) {
        StringBuilder per = new StringBuilder();
        per.append("为了更好的提供服务，需要获取以下权限:\n");//权限
        if (string1 != null) {
            per.append("\n" + string1);
        } else if (string2 != null) {
            per.append("\n" + string2);
        } else if (string3 != null) {
            per.append("\n" + string3);
        }
        ((BaseActivity) context).showInfoDialog2(per.toString(), "取消", "确认", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//        跳转到权限
                Intent intent = new Intent(context, PermissionActivity.class);
                context.startActivity(intent);
            }


        });
    }

    /**
     * Larger of the two arguments whatever their names, e.g. getMax(3, 7) is 7; equal values
     * return that value.
     */
    public static int getMax(int max, int min) {
        if (max > min) {
            return max;
        }
        return min;
    }

    /**
     * Smaller of the two, e.g. getMin(3, 7) is 3; paired with getMax it orders two bounds
     * whichever way round they were passed.
     */
    public static int getMin(int max, int min) {
        if (max > min) {
            return min;
        }
        return max;
    }
}
