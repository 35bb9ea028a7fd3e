/*
 * Shows a picture passed in by path and lets the user either return it unchanged or crop it with
 * uCrop and return the cropped copy. When the crop result arrives, the cropped image is decoded,
 * then written as a PNG under the external Pictures folder on a worker thread. Every return uses
 * result code 100 with the same "type" value, an "i" flag saying whether cropping happened, and
 * the image path. The back key instead finishes with result code 192. The close button finishes
 * without setting a result.
 */
package com.selmevio.imgbetter.tab_home.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selmevio.imgbetter.R;
import com.selrevan.adbase.load.BaseActivity;
import com.selmevio.imgbetter.utils.PictureUtil;
import com.githang.statusbar.StatusBarCompat;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 裁剪
 */
public class Crop3Activity extends BaseActivity {

    /**
     * Read from the starting intent and sent back unchanged in each result 100, so the caller can
     * match the result to its request.
     */
    private String type;
    /**
     * Path of the picture to show and crop; it is returned as is when the user accepts without
     * cropping.
     */
    private String imagePath;

    @BindView(R.id.rc)
    ImageView rc;

    @BindView(R.id.tv)
    ImageView tv;
    @BindView(R.id.tv_1)
    ImageView tv1;
    @BindView(R.id.rel)
    RelativeLayout rel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop3);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.ing));
        imagePath = getIntent().getStringExtra("img");
        type = getIntent().getStringExtra("type");

        Glide.with(this).load(imagePath).into(rc);

        // This close button is not bound through ButterKnife; finishing without setResult returns
        // the default RESULT_CANCELED.
        ImageView img = findViewById(R.id.img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Accepting without cropping returns the original path with "i" false, which is how this
        // result differs from the cropped one below.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("type", type);
                intent.putExtra("img", imagePath);
                intent.putExtra("i", false);
                setResult(100, intent);
                finish();
            }
        });
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The crop result comes back to onActivityResult under UCrop.REQUEST_CROP.
                PictureUtil.startCrop(Crop3Activity.this, imagePath);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Only crop replies that carry data are handled; the resultCode is not examined, so a
        // reply without an output URI reaches the else branch below.
        if (requestCode == UCrop.REQUEST_CROP && data != null) {
            final Uri resultUri = UCrop.getOutput(data);
            // The loading indicator opened here is closed on every later path: no URI, a failure
            // to open or decode, a failure to create the file, or after the result is set.
            showLoading1();


            if (resultUri != null) {
                try{
                    // Opening and decoding run on the calling thread; only writing the file is
                    // moved to the worker thread.
                    InputStream in = getContentResolver().openInputStream(resultUri);
                    final Bitmap bitmap1 = BitmapFactory.decodeStream(in);
                    in.close();
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            File file = new File(Environment.getExternalStorageDirectory() + "/Pictures");
                            // The millisecond timestamp makes each saved name distinct, for
                            // example a crop at 1700000000000 ms gets its own file.
                            final File photoFile = new File(file, "剪裁" + System.currentTimeMillis() + ".png");
                            FileOutputStream fileOutputStream = null;
                            try {
                                fileOutputStream = new FileOutputStream(photoFile);
                            } catch (FileNotFoundException e) {
                                // No result without the file: the loading closes and the screen stays.
                                e.printStackTrace();
                                closeLoading1();
                                return;
                            }
                            // PNG is lossless, so the quality argument of 100 has no effect on the
                            // output.
                            bitmap1.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                            try {
                                fileOutputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // The result is set and the activity finished from the worker thread,
                            // after the file has been written and closed.
                            Intent intent = new Intent();
                            intent.putExtra("type", type);
                            intent.putExtra("i", true);
                            intent.putExtra("img", photoFile.getPath());
                            setResult(100, intent);
                            finish();
                            closeLoading1();
                        }
                    });
                    thread.start();
                }catch (Exception e){
                    e.printStackTrace();
                    closeLoading1();
                }
            } else {
                closeLoading1();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of the back key sets result 192 with an empty intent, which keeps it
        // apart from the 100 used for a chosen picture.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            setResult(192, new Intent());
            finish();
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


}
