/*
 * Lets the user place draggable boxes over a picture, then applies ffmpeg's delogo filter to each
 * boxed area of the file. The picture path arrives by intent. Glide's load records the picture's
 * pixel size, and a layout listener records the size of the view that displays it. Tapping the
 * frame adds a DragView at the last touch point. The next button checks the network and sends a
 * remote request; its getData reply maps each box into image pixels through onSpanRect, joins the
 * ffmpeg arguments with a separator string and runs them. On success the result screen opens, and
 * onDestroy deletes the temporary files listed in MainActivity.arrayList.
 */
package com.selmevio.imgbetter.tab_home.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cafe.adriel.androidaudioconverter.AndroidAudioConverter;
import cafe.adriel.androidaudioconverter.callback.IConvertCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selmevio.imgbetter.R;
import com.selrevan.adbase.load.BaseActivity;
import com.selmevio.imgbetter.app.Constant;
import com.selmevio.imgbetter.baen.BaiduBean;
import com.selmevio.imgbetter.baen.PictureBean;
import com.selmevio.imgbetter.categroy.CateGroyModelImpl;
import com.selmevio.imgbetter.launcher.MainActivity;
import com.selmevio.imgbetter.mvp.view.BaseView;
import com.selmevio.imgbetter.mvp.view.BaiDuInt;
import com.selmevio.imgbetter.utils.Greenutil;
import com.selmevio.imgbetter.widget.DragView;
import com.selrevan.adbase.util.NetworkUtil;
import com.selrevan.adbase.util.ToastUtil;
import com.githang.statusbar.StatusBarCompat;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Serves as its own click listener and as the BaseView/BaiDuInt callback target, so results of the
 * remote request come back into getData or getError here.
 */
public class ImgRemoveActivity extends BaseActivity implements View.OnClickListener, BaseView, BaiDuInt {

    @BindView(R.id.iv_crop)
    ImageView mIvCrop;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.iv_finish)
    ImageView mIvFinish;
    @BindView(R.id.tvShare)
    TextView mTvShare;
    @BindView(R.id.header_relative)
    RelativeLayout mHeaderRelative;
    @BindView(R.id.fl_view)
    FrameLayout mFlView;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.btn_next)
    TextView mBtnNext;
    /**
     * Position of the latest ACTION_DOWN inside mFlView, read by the click that follows when it
     * places a new DragView.
     */
    private float motionX;
    private float motionY;
    private String mPath;
    /**
     * EXIF rotation in degrees (0, 90, 180 or 270); any nonzero value swaps mWidth and mHeight and
     * makes the filter chain end with transpose=1.
     */
    private int mRotate;
    /**
     * Pixel size of the picture as ffmpeg will process it, set once Glide finishes loading;
     * onSpanRect scales box coordinates into this size.
     */
    private int mHeight;
    private int mWidth;
    /**
     * Displayed size of mIvCrop, refreshed on each layout pass; onSpanRect divides by these
     * values.
     */
    private int mImageViewHeight;
    private int mImageViewWidth;
    /**
     * File extension including its dot, reused so the output keeps the input's format.
     */
    private String mFormat;
    /**
     * Output path of the current ffmpeg run; empty until setFFmpegString sets it.
     */
    private String mEndPath = "";
    /**
     * Whether onDestroy deletes the input file; taken from the boolean extra "i" and cleared once
     * a conversion succeeds, because the result screen is handed the source path.
     */
    private boolean deleteSource = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_remove);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white), true);//白色背景 黑色字体
        initView();
        initClick();
    }

    private void initClick() {
        mIvFinish.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        // A tap on the frame adds a DragView that fills the frame and moves its box so it is
        // centred on the touch point; the view removes itself through OnRemoveListener.
        mFlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final DragView dragview = new DragView(ImgRemoveActivity.this, null, 0);
                dragview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                dragview.setListener(new DragView.OnRemoveListener() {
                    @Override
                    public void remove() {
                        mFlView.removeView(dragview);
                    }
                });
                mFlView.addView(dragview);
                // Example: a box size of 200 and a touch at (300, 400) put the box's top-left
                // corner at (200, 300).
                dragview.setBorderLeft((int) (motionX - dragview.getBoxSize() / 2.0F));
                dragview.setBorderTop((int) (motionY - dragview.getBoxSize() / 2.0F));
            }
        });

        findViewById(R.id.tv_c).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Returns false so the event is not consumed and the frame's click listener still fires;
        // the ACTION_DOWN position stored here is what that click uses.
        mFlView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    motionX = event.getX();
                    motionY = event.getY();
                }
                return false;
            }
        });

        // The listener stays registered, so the view size is re-read after every layout, not only
        // the first.
        mIvCrop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                readPictureDegree(mPath);
                mImageViewWidth = mIvCrop.getWidth();
                mImageViewHeight = mIvCrop.getHeight();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The input survives when the extra "i" was missing or a conversion succeeded.
        if (deleteSource) {
            Greenutil.deleteFile(mPath);
        }
        // Deletes every file listed in MainActivity.arrayList and skips null entries and the
        // output passed on to the result screen, which that screen deletes.
        for (int i = 0; i < MainActivity.arrayList.size(); i++) {
            if (MainActivity.arrayList.get(i) != null && !MainActivity.arrayList.get(i).equals(mEndPath)) {
                File file=new File(MainActivity.arrayList.get(i));
                if (file.exists())
                    file.delete();
            }

        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    private void initView() {

        mPath = getIntent().getStringExtra("path");
        int dot_index = mPath.lastIndexOf(".");
        // Only an explicit true for "i" lets onDestroy delete the input.
        if (getIntent().getBooleanExtra("i", false)) {
            deleteSource = true;
        } else {
            deleteSource = false;
        }
        // For "a/b.jpg" this gives ".jpg"; with no dot, lastIndexOf returns -1, substring throws,
        // and the catch falls back to ".png".
        try {
            mFormat = mPath.substring(dot_index, mPath.length());
             } catch (Exception e) {
            e.printStackTrace();
            mFormat = ".png";
        }
        Log.e("睚眦", mPath);
        // Glide decodes asynchronously, so mWidth and mHeight stay 0 until onResourceReady runs;
        // for a 4000x3000 bitmap with mRotate 90 the code sets mWidth 3000 and mHeight 4000.
        Glide.with(this).asBitmap().load(mPath).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                mRotate = readPictureDegree(mPath);
                Log.e("睚眦", mRotate + "角度");
                if (mRotate != 0) {
                    mHeight = resource.getWidth();
                    mWidth = resource.getHeight();
                } else {
                    mWidth = resource.getWidth();
                    mHeight = resource.getHeight();
                }
            }
        });

        // Decodes the full file on the calling thread; with rotate 0, rotateBitmap returns the
        // bitmap unchanged, and Glide shows it in mIvCrop.
        Bitmap bitmap = BitmapFactory.decodeFile(mPath);
        Bitmap bitmap1 = rotateBitmap(bitmap, 0);
        Glide.with(this).load(bitmap1).into(mIvCrop);

    }


    /**
     * Maps the EXIF orientation tag to degrees; normal, flipped and transposed orientations, a
     * missing tag and an IOException all give 0.
     */
    public static int readPictureDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return degree;
    }

    /**
     * Rotates about the centre into a new filtered bitmap and recycles the input, so for a nonzero
     * rotate callers must use only the returned bitmap; rotate 0 or a null bitmap comes back as
     * passed.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotate) {
        if (rotate == 0 || bitmap == null) return bitmap;
        Matrix matrix = new Matrix();
        matrix.setRotate(rotate, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (bitmap != null) {
            bitmap.recycle();
        }
        return bmp;
    }

    /**
     * Divides by screen density and adds 0.5 before truncating, which rounds: 101 px at density
     * 2.0 gives 50.5 + 0.5 = 51.
     */
    public int px2dip(float pxValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 把sp值(文字大小)转为px
     *
     * @param sp
     * @param context
     * @return
     */
    public int dp2sp(int sp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }
    /**
     * Snapshot of mFlView's descendants taken when the next button is pressed; getData reads each
     * entry and casts it to DragView.
     */
    private List<View> dragViews;
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
            case R.id.tv_c:
                finish();
                break;
            case R.id.btn_next:
                // The request starts only when at least one box exists; its reply comes through
                // getData or getError, and each of those paths, including the ffmpeg callbacks,
                // closes the loading dialog opened here.
                if (NetworkUtil.isNetworkAvailable(this)) {
                    this.dragViews = getAllChildViews(mFlView);
                    if (this.dragViews.size() > 0) {
                        CateGroyModelImpl cateGroyModelImpl = new CateGroyModelImpl();
                        showLoading1();
                        cateGroyModelImpl.CateGroyPictureModelImpl(this, "", Constant.PICTURE_QUSHUIYIN, this);
                    } else {
                        Toast.makeText(this, "请选择去水印区域", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ToastUtil.showToast("当前无网络连接", this);
                }
                break;
        }
    }

    /**
     * Collects descendants depth-first in pre-order: a frame holding boxes A and B yields A, A's
     * subtree, B, then B's subtree.
     */
    private List<View> getAllChildViews(View view) {
        List<View> allchildren = new ArrayList<View>();
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewchild = vp.getChildAt(i);
                allchildren.add(viewchild);
                allchildren.addAll(getAllChildViews(viewchild));
            }
        }
        return allchildren;
    }

    /**
     * Scales a box from view pixels to image pixels (value / view size * image size), keeps x and
     * y at least 1 and leaves a 2 px margin at the right and bottom, then formats one delogo
     * filter. Example: view 500x1000, image 1000x2000, box (100, 50, 600, 200) scales to x 200, y
     * 100, w 1200, h 400; w is cut to 998, then to 1000 - 200 - 2 = 798, giving
     * delogo=x=200.0:y=100.0:w=798.0:h=400.0.
     */
    public String onSpanRect(float x, float y, float w, float h) {
        Log.e("睚眦", mImageViewHeight + "高  " + mImageViewWidth + "宽  " + mHeight + "高  " + mWidth + "宽   ");
        float scalex;
        float scaley;
        float scalew;
        float scaleh;
        scalex = x / (Float.valueOf(mImageViewWidth)) * Float.valueOf(mWidth);
        scaley = y / (Float.valueOf(mImageViewHeight)) * Float.valueOf(mHeight);
        scalew = w / (Float.valueOf(mImageViewWidth)) * Float.valueOf(mWidth);
        scaleh = h / (Float.valueOf(mImageViewHeight)) * Float.valueOf(mHeight);
        if (scalew + 2 > Float.valueOf(mWidth)) {
            scalew = Float.valueOf(mWidth) - 2;
        }
        if (scaleh + 2 > Float.valueOf(mHeight)) {
            scaleh = Float.valueOf(mHeight) - 2;
        }
        if (scalex <= 0) {
            scalex = 1;//防止坐标为0
        }
        if (scaley <= 0) {
            scaley = 1;//防止坐标为0
        }
        // This width clamp runs after x is final, so the box's right edge always ends 2 px inside
        // the image.
        if (scalex + scalew + 2 >= Float.valueOf(mWidth)) {
            scalew = Float.valueOf(mWidth) - scalex - 2;
        }
        if (scaley + scaleh + 2 >= Float.valueOf(mHeight)) {
            scaleh = Float.valueOf(mHeight) - scaley - 2;
        }
        return String.format("delogo=x=%s:y=%s:w=%s:h=%s", scalex, scaley, scalew, scaleh);
    }

    /**
     * Joins the ffmpeg arguments with the @@@&&& separator that FFmpegCMDRun splits on. The filter
     * string from getData ends in a comma when rotated, so transpose=1 joins the same -vf chain;
     * otherwise it ends in the separator, so -y becomes its own argument. Without rotation the
     * split gives ffmpeg, -i, input, -vf, filters, -y, output.
     */
    public void setFFmpegString(String mPath, String mEndPath, String string) {
        // Stored before the run so the success callback and onDestroy know which output to keep.
        this.mEndPath = mEndPath;
        String format = "";
        if (mRotate != 0) {  //画面旋转90度
            format = String.format("ffmpeg@@@&&&-i@@@&&&%s@@@&&&-vf@@@&&&%stranspose=1@@@&&&-y@@@&&&%s", mPath, string, mEndPath);
        } else {
            format = String.format("ffmpeg@@@&&&-i@@@&&&%s@@@&&&-vf@@@&&&%s-y@@@&&&%s", mPath, string, mEndPath);
        }
        Log.e("睚眦", format);
        FFmpegCMDRun(format);

    }

    /**
     * Runs the argument array through AndroidAudioConverter with mEndPath as the output, reporting
     * back through the callback below.
     */
    public void FFmpegCMDRun(String ffmpegCmd) {
        Log.e("TAG", "FFmpegCMDRun: " + ffmpegCmd);
        String[] commandArray = ffmpegCmd.split("@@@&&&");
        IConvertCallback callback = new IConvertCallback() {
            @Override
            public void onSuccess(File convertedFile) {
                // Clearing deleteSource and listing mEndPath before finish() keeps both the source
                // and the output out of onDestroy's deletions.
                deleteSource = false;
                MainActivity.arrayList.add(mEndPath);
                Intent intent = new Intent(ImgRemoveActivity.this, FunctionResultActivity.class);
                intent.putExtra("type", Constant.PICTURE_QUSHUIYIN);
                intent.putExtra("path", mPath);
                intent.putExtra("exchange", convertedFile.getPath());
                startActivity(intent);
                closeLoading1();
                finish();
            }

            @Override
            public void onFailure(Exception error) {
                // On failure the screen stays open with its boxes in place, so the user can try
                // again.
                closeLoading1();
                Toast.makeText(ImgRemoveActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();

            }

            @Override
            public void onProgress(int progress, long total) {

            }
        };

        AndroidAudioConverter.with(this)
                .setCallback(callback)
                .executeCmd(commandArray, mEndPath);
    }

    /**
     * Timestamp with one-second resolution in the default locale; two runs in the same second get
     * the same name, and ffmpeg's -y overwrites the earlier file.
     */
    private String getFilenameDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日HH点mm分ss秒", Locale.getDefault());
        return dateFormat.format(new Date());
    }

    String rect = "";

    @Override
    public void getData(PictureBean bean) {
        String rect = "";
        // Every box except the last ends with a comma so ffmpeg chains the delogo filters; the
        // last one ends the way setFFmpegString expects (a comma when rotated, the separator
        // otherwise).
        for (int i = 0; i < dragViews.size(); i++) {
            DragView childAt = (DragView) dragViews.get(i);
            if (dragViews.size() - 1 == i) {
                if (mRotate != 0) {  //画面旋转90度
                    rect += onSpanRect(childAt.getDragX(), childAt.getDragY(), childAt.getDragWidth(),
                            childAt.getDragHeight()) + ",";
                } else {
                    rect += onSpanRect(childAt.getDragX(), childAt.getDragY(), childAt.getDragWidth(),
                            childAt.getDragHeight()) + "@@@&&&";
                }
            } else {
                rect += onSpanRect(childAt.getDragX(), childAt.getDragY(), childAt.getDragWidth(),
                        childAt.getDragHeight()) + ",";
            }
        }
        // Output goes to Pictures on external storage, named by the timestamp plus the input's
        // extension.
        String path = Environment.getExternalStorageDirectory() + "/Pictures/" + getFilenameDateTime() + mFormat;
        if (bean.getCode() == 200) {
            setFFmpegString(mPath, path, rect);
        } else {
            closeLoading1();
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void getData(BaiduBean bean) {

        // Unlike the PictureBean reply, this one checks the code first and turns an exception from
        // building or starting the command into a toast, using the same box assembly.
        if (bean.getCode() == 200) {
            String rect = "";
            for (int i = 0; i < dragViews.size(); i++) {

                DragView childAt = (DragView) dragViews.get(i);
                if (dragViews.size() - 1 == i) {
                    if (mRotate != 0) {  //画面旋转90度
                        rect += onSpanRect(childAt.getDragX(), childAt.getDragY(), childAt.getDragWidth(),
                                childAt.getDragHeight()) + ",";
                    } else {
                        rect += onSpanRect(childAt.getDragX(), childAt.getDragY(), childAt.getDragWidth(),
                                childAt.getDragHeight()) + "@@@&&&";
                    }
                } else {
                    rect += onSpanRect(childAt.getDragX(), childAt.getDragY(), childAt.getDragWidth(),
                            childAt.getDragHeight()) + ",";
                }
            }
            String path = Environment.getExternalStorageDirectory() + "/Pictures/" + getFilenameDateTime() + mFormat;
            try {
                setFFmpegString(mPath, path, rect);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        } else {
            closeLoading1();
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void getError(String msg) {
        // The request failed before any conversion started, so only the dialog and a message
        // remain to handle.
        closeLoading1();
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }
}
