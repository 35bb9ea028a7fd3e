/*
 * Sends a local picture through the server's processing features. getOss first fetches the upload
 * settings and decrypts them into the shared static CommonConst fields. It then uploads the
 * picture to OSS from a new thread and routes the uploaded URL by UseType. Picture types go to
 * CateGroyPictureModelImpl, whose base64 result is saved as a PNG and reported through BaiDuInt.
 * Face types go through pictureChange to their own request, whose result is reported through
 * BaseView. When a second picture path is given it is uploaded after the first, and getPicture
 * then sends both URLs for sky replacement. The uploaded URLs are kept in the fields uri and url2
 * between callbacks.
 */
package com.selmevio.imgbetter.categroy;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.selrevan.adbase.load.BaseActivity;
import com.selmevio.imgbetter.app.Constant;
import com.selmevio.imgbetter.baen.ArmBean;
import com.selmevio.imgbetter.baen.BaiduBean;
import com.selmevio.imgbetter.baen.PictureBean;
import com.selmevio.imgbetter.launcher.MainActivity;
import com.selmevio.imgbetter.mvp.view.BaseView;
import com.selmevio.imgbetter.mvp.view.BaiDuInt;
import com.selmevio.imgbetter.net.NetManage;
import com.selmevio.imgbetter.utils.Base64Tools;
import com.selrevan.adbase.util.AliChatUtil;
import com.selrevan.adbase.util.CacheUtils;
import com.selrevan.adbase.cnf.CommonConst;
import com.selrevan.adbase.util.JsonUtil;
import com.selrevan.adbase.util.OssUploadUtil;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CateGroyModelImpl implements Categroy.CateGroyModel {

    private String imgData;
    /**
     * Shared between callbacks: each first upload overwrites it, and the follow-up requests read
     * it back through CateGroyModelImpl.this.
     */
    public String uri;

    public CateGroyModelImpl cateGroyModelImpl;

    /**
     * Creates one CateGroyModelImpl on the first call, under a lock on this object, and returns
     * that same object on every later call made on this instance.
     */
    public CateGroyModelImpl getInstance() {
        synchronized (this) {
            if (cateGroyModelImpl == null) {
                cateGroyModelImpl = new CateGroyModelImpl();
            }
            return cateGroyModelImpl;

        }
    }

    private String type;
    private String sharpType;
    private String option;
    private String maskId;
    private String qiangdu;
    public String ruihua = "1";
    private String pinghua = "0.6";
    private String meibai = "1";
    private String makeup;
    /**
     * Set to the second upload's URL inside getOss, just before getPicture runs.
     */
    public String url2;

    /**
     * Only sky replacement is handled, and any other UseType does nothing. A null UseType throws
     * NullPointerException.
     */
    private void getPicture(Context context, String imgUrl, String img2Url, String UseType, BaseView baseView) {
        if (UseType.equals(Constant.SKY_REPLACE)) {
            cateGroyTianKongModelImpl(context, imgUrl, img2Url, UseType, baseView);
        }
    }

    /**
     * Dispatches a face feature by UseType to its request and passes only the arguments that
     * request uses. A type outside the four branches sends no request.
     */
    private void pictureChange(Context context, String imgUrl, String UseType, String imgPath, String ruihua, String pinghua, String meibai, String makeup, String sharpType, String resourceType, String qiangdu, String option, String maskId, BaseView baseView) {

        // Filter and makeup share one request: resourceType names the chosen style and qiangdu is
        // passed as its strength.
        if (UseType.equals(Constant.FACE_FILTER) || UseType.equals(Constant.FACE_BEAUTY_MAKEUP)) {
            cateGroyFaceMakeUpModelImpl(context, UseType, imgUrl, resourceType, qiangdu, baseView);

        } else if (UseType.equals(Constant.FACE_SKIN_CARE)) {

            CateGroyFaceSkinModelImpl(context, imgUrl, UseType, ruihua, pinghua, meibai, baseView);

        } else if (UseType.equals(Constant.FACE_BEAUTY_TYPE)) {

            CateGroyFaceBeautyModelImpl(context, imgUrl, UseType, sharpType, qiangdu, baseView);

        } else if (UseType.equals(Constant.FACE_ANIMATION))

        {
            CateGroyFaceAnimModelImpl(context, imgUrl, UseType, baseView);
        }
    }

    private void cateGroyTianKongModelImpl(Context context, String imgUrl, String img2Url, String useType, BaseView baseView) {
        // On success the parsed PictureBean goes to the view even when its code is not 200, so the
        // view must check getCode itself.
        NetManage.skyReplace(context, imgUrl, img2Url, useType, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                PictureBean pictureBean = JsonUtil.parseJsonToBean(info.getRetDetail(), PictureBean.class);
                baseView.getData(pictureBean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // getResponse().message() is the HTTP status text, such as "Not Found", not the
                // server's msg field.
                baseView.getError(info.getResponse().message());


            }
        });

    }

    /**
     * @param useType   图像类型
     * @param baseView   mvp通用接口回调
     */
    private void cateGroyFaceMakeUpModelImpl(Context context, String useType, String imgUrl, String resourceType, String strength, BaseView baseView) {
        // strength here is the qiangdu value that pictureChange passes in.
        NetManage.faceMakeUp(context, useType, imgUrl, resourceType, strength, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                PictureBean pictureBean = JsonUtil.parseJsonToBean(info.getRetDetail(), PictureBean.class);
                baseView.getData(pictureBean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                baseView.getError(info.getResponse().message());

            }
        });
    }

    /**
     * @param context   上下文
     * @param imageUrl  图片路径
     * @param type      操作类型
     * @param ruihua    锐化度
     * @param pinghua   磨皮度
     * @param meibai    美白度
     */
    @Override
    public void CateGroyFaceSkinModelImpl(Context context, String imageUrl, String type, String ruihua, String pinghua, String meibai, BaseView baseView) {
        Log.e("MotionScene", "CateGroyFaceSkinModelImpl: " + imageUrl);
        // The argument order differs from this method's own: type comes before imageUrl in the
        // NetManage call.
        NetManage.faceMeiYan(context, type, imageUrl, ruihua, pinghua, meibai, new Callback() {


            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                PictureBean pictureBean = JsonUtil.parseJsonToBean(info.getRetDetail(), PictureBean.class);
                baseView.getData(pictureBean);

            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                String message = info.getResponse().message();
                baseView.getError(message);
            }
        });
    }

    @Override
    public void CateGroyFaceBeautyModelImpl(Context context, String imageUrl, String type, String sharpType, String qiangdu, BaseView baseView) {
        NetManage.pictureBeauty(context, type, imageUrl, sharpType, qiangdu, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                PictureBean pictureBean = JsonUtil.parseJsonToBean(info.getRetDetail(), PictureBean.class);
                baseView.getData(pictureBean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                baseView.getError(info.getResponse().message());
            }
        });
    }

    @Override
    public void CateGroyPictureModelImpl(Context context, String imgUrl, String useType, BaiDuInt baiDuInt) {

        Log.e("MotionScene", "CateGroyPictureModelImpl: " + imgUrl);
        // The watermark type calls pictureBigger1 with an empty image argument and reports the
        // parsed BaiduBean straight to baiDuInt, with no file saved.
        if (useType.equals(Constant.PICTURE_QUSHUIYIN)) {
            NetManage.pictureBigger1(context, useType, "", new Callback() {
                @Override
                public void onSuccess(HttpInfo info) throws IOException {
                    BaiduBean data = JsonUtil.parseJsonToBean(info.getRetDetail(), BaiduBean.class);
                    baiDuInt.getData(data);
                }

                @Override
                public void onFailure(HttpInfo info) throws IOException {
                    baiDuInt.getError(info.getResponse().message());


                }
            });

        } else {
            if (useType.equals(Constant.PICTURE_QUSHUIYIN)) {
                imgUrl = "";
            }
            Log.e("MotionScene", "CateGroyPictureModelImpl: 111111" + useType + imgUrl);
            NetManage.pictureBigger(context, useType, imgUrl, new Callback() {
                @Override
                public void onSuccess(HttpInfo info) throws IOException {
                    Log.e("MotionScene", "onSuccess: ");
                    BaiduBean data = JsonUtil.parseJsonToBean(info.getRetDetail(), BaiduBean.class);

                    // Only a result with code 200 is written to disk. For any other code nothing
                    // is saved, and the bean still reaches baiDuInt.
                    if (data.getCode() == 200) {
                        // Writes into a Pictures folder at the root of external storage. mkdir
                        // creates only that last level when it is missing.
                        File appDir = new File(Environment.getExternalStorageDirectory(), "/Pictures");
                        if (!appDir.exists()) {
                            appDir.mkdir();
                        }
                        String fileName = null;
                        // The feature prefix is followed by month, day, hour, minute and second
                        // from getFilenameDateTime. Two saves of the same feature within one
                        // second get the same name, and the later one overwrites the earlier file.
                        if (useType.equals(Constant.PICTURE_REPAIR)) {
                            fileName = "图片修复";
                        } else if (useType.equals(Constant.PICTURE_COLOURIZE)) {
                            fileName = "黑白上色";
                        } else if (useType.equals(Constant.PICTURE_IMAGEQUALITYENHANCE)) {
                            fileName = "无损放大";
                        } else if (useType.equals(Constant.PICTURE_DEHAZE)) {
                            fileName = "图像去雾";
                        } else if (useType.equals(Constant.FACE_ANIMATION)) {
                            fileName = "人像动漫";
                        }
                        fileName = fileName + getFilenameDateTime() + ".png";
                        File file = new File(appDir, fileName);

                        // Decodes the base64 imgData into a Bitmap. The quality value 100 has no
                        // effect for PNG, which is lossless.
                        Bitmap bitmap = Base64Tools.base64ToBitmap(data.getData().getImgData());
                        FileOutputStream os = new FileOutputStream(file);
                        // The finally block closes the stream even if compress or the cache writes
                        // throw.
                        try {
                            boolean compress = bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                            // The compress result and the saved path are stored under "compre" and
                            // "baidupath", and the path is also appended to
                            // MainActivity.arrayList.
                            CacheUtils.setBoolean(context, "compre", compress);
                            MainActivity.arrayList.add(file.getPath());
                            CacheUtils.setString(context, "baidupath", file.getPath());
                        } finally {
                            os.close();
                        }
                    }
                    baiDuInt.getData(data);

                }

                @Override
                public void onFailure(HttpInfo info) throws IOException {
                    String message = info.getResponse().message();
                    Log.e("MotionScene", "onFailure: " + info.getResponse().message());
                    baiDuInt.getError(message);
                }

            });
        }

    }

    /**
     * Formats the current time in the device's default locale. The pattern has no year, so names
     * can repeat from one year to the next.
     */
    private String getFilenameDateTime() {
        String mDateTimeformat = "MM月dd日HH点mm分ss秒";
        return new SimpleDateFormat(mDateTimeformat, Locale.getDefault()).format(new Date());

    }

    @Override
    public void CateGroyFaceAnimModelImpl(Context context, String imageUrl, String type, BaseView baseView) {
        // The cartoon request takes only the image URL, with no style or strength.
        NetManage.faceAnim(context, type, imageUrl, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                PictureBean pictureBean = JsonUtil.parseJsonToBean(info.getRetDetail(), PictureBean.class);
                baseView.getData(pictureBean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                baseView.getError(info.getResponse().message());
            }
        });
    }

    @Override
    public void getOss(Context context, String UseType, String imgPath, String base, String ruihua, String pinghua, String meibai, String makeup, String sharpType, String resourceType, String qiangdu, String option, String maskId, String indexs, BaseView baseView, BaiDuInt baiDuInt) {
        Log.e("MotionScene", "getOss: " + context + UseType);
        //获取加密key
        NetManage.upLoadKeyEncryption(context, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // 动态获取key
                ArmBean data = JsonUtil.parseJsonToBean(info.getRetDetail(), ArmBean.class);

                // Each value is decrypted with AliChatUtil.decryptDES into static CommonConst
                // fields that later uploads read. endpoint and allEndPoint both come from ep.
                CommonConst.domain = AliChatUtil.decryptDES(data.getData().getBd());
                CommonConst.endpoint = AliChatUtil.decryptDES(data.getData().getEp());
                CommonConst.accessKeyId = AliChatUtil.decryptDES(data.getData().getAk());
                CommonConst.accessKeySecret = AliChatUtil.decryptDES(data.getData().getAks());
                CommonConst.bucket = AliChatUtil.decryptDES(data.getData().getBn());
                CommonConst.allEndPoint = AliChatUtil.decryptDES(data.getData().getEp());
                CommonConst.token = AliChatUtil.decryptDES(data.getData().getToken());
                // The upload starts from a new thread rather than from inside the HTTP callback.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // The folder value is decrypted on this thread and used only for the first
                        // picture; the second upload passes null.
                        String dir = AliChatUtil.decryptDES(data.getData().getDir());
                        OssUploadUtil instance = OssUploadUtil.initData(context, CommonConst.domain, CommonConst.endpoint, CommonConst.accessKeyId,
                                CommonConst.accessKeySecret, CommonConst.bucket, CommonConst.allEndPoint);
                        instance.upImage(dir, imgPath, new OssUploadUtil.OssComplete() {
                            @Override
                            public void UpProgress(double progress) {
                                Log.e("TAG", "UpProgress: " + progress);
                            }

                            @Override
                            public void UpComplete(String url) {
                                CateGroyModelImpl.this.uri = url;


                                // The five picture types go to CateGroyPictureModelImpl.
                                // pictureChange below still runs for every type, so a type matched
                                // both here and there would send two requests.
                                if (UseType.equals(Constant.PICTURE_QUSHUIYIN) || UseType.equals(Constant.PICTURE_REPAIR) ||
                                        UseType.equals(Constant.PICTURE_IMAGEQUALITYENHANCE) || UseType.equals(Constant.PICTURE_DEHAZE) ||
                                        UseType.equals(Constant.PICTURE_COLOURIZE)) {
                                    CateGroyModelImpl.this.CateGroyPictureModelImpl(context, CateGroyModelImpl.this.uri, UseType, baiDuInt);

                                }


                                // The uploaded URL is cached under "img" for later reads.
                                CacheUtils.setString(context, "img", CateGroyModelImpl.this.uri);

                                // Exceptions from the dispatch and from starting the second upload
                                // are only printed; the view gets no error callback for them.
                                try {
                                    pictureChange(context, CateGroyModelImpl.this.uri, UseType, imgPath, ruihua, pinghua, meibai, makeup, sharpType, resourceType, qiangdu, option, maskId, baseView);

                                    // a second image is uploaded only when one was given
                                    if (base != null) {
                                        // A new OssUploadUtil is built from the same CommonConst
                                        // values for the second picture.
                                        OssUploadUtil instance = OssUploadUtil.initData(context, CommonConst.domain, CommonConst.endpoint, CommonConst.accessKeyId,
                                                CommonConst.accessKeySecret, CommonConst.bucket, CommonConst.allEndPoint);
                                        instance.upImage(null, base, new OssUploadUtil.OssComplete() {
                                            @Override
                                            public void UpProgress(double progress) {
                                                Log.e("MotionScene", "UpProgress: 111111");
                                            }

                                            @Override
                                            public void UpComplete(String url) {
                                                CateGroyModelImpl.this.url2 = url;

                                                // Both URLs are passed on; getPicture acts only for
                                                // sky replacement.
                                                getPicture(context, CateGroyModelImpl.this.uri, url, UseType, baseView);
                                            }

                                            @Override
                                            public void UpFailure() {
                                                // only sky replacement waits on the second image
                                                if (UseType.equals(Constant.SKY_REPLACE)) {
                                                    ((BaseActivity) context).runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // The error reaches the view on the main thread.
                                                            // context must be a BaseActivity, or the cast throws
                                                            // ClassCastException.
                                                            baseView.getError("图片上传失败");
                                                        }
                                                    });
                                                }
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // A failed first upload only closes the loading indicator; no error
                            // goes to baseView or baiDuInt. context must be a BaseActivity here as
                            // well.
                            @Override
                            public void UpFailure() {
                                ((BaseActivity) context).closeLoading();
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                ArmBean armBean = JsonUtil.parseJsonToBean(info.getRetDetail(), ArmBean.class);
                // Shows the HTTP status text in a long Toast, and no upload starts.
                Toast.makeText(context, info.getResponse().message(), Toast.LENGTH_LONG).show();
            }
        });
    }


}
