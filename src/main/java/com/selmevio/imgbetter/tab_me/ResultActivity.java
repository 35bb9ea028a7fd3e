/*
 * Shows the outcome of an activation or a purchase, chosen by the string cached under "ok". The
 * values "激活" and "购买" show the ok image and a success message. The values "激活err" and "购买err"
 * show the fail image, a message that the balance is insufficient, and a retry label on the
 * button. Any other value leaves the layout's own image and texts in place. Both imgB and btnBack
 * only close the activity.
 */
package com.selmevio.imgbetter.tab_me;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selmevio.imgbetter.R;
import com.selrevan.adbase.util.CacheUtils;
import com.githang.statusbar.StatusBarCompat;

public class ResultActivity extends AppCompatActivity {
  @BindView(R.id.img_b)
  ImageView imgB;
  @BindView(R.id.rel)
  RelativeLayout rel;
  @BindView(R.id.img)
  ImageView img;
  @BindView(R.id.tv_1)
  TextView tv1;
  @BindView(R.id.tv_2)
  TextView tv2;
  @BindView(R.id.tv_tt)
  TextView textView;
  @BindView(R.id.btn_back)
  Button btnBack;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_result);
    ButterKnife.bind(this);
    getIntent();
    StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.colorWhite));
    // The two if chains test different values, so at most one branch across both sets the views.
    // For example, "购买err" matches nothing in the first chain and takes the else-if branch of the
    // second.
    String ok = CacheUtils.getString(this, "ok");
    Log.e("TAG", "onCreate: "+ok );
    if (ok.equals("激活")) {
      Glide.with(this).load(R.mipmap.ok).into(img);
      tv1.setText("恭喜你,激活成功");
      btnBack.setText("返回");
      textView.setText("激活成功");
    }else if (ok.equals("激活err")){
      Glide.with(this).load(R.mipmap.fail).into(img);
      tv1.setText("激活失败,余额不足");
      btnBack.setText("重新激活");
      textView.setText("激活失败");
    }
    if (ok.equals("购买")) {
      Glide.with(this).load(R.mipmap.ok).into(img);
      tv1.setText("恭喜你,购买成功");
      btnBack.setText("返回");
      textView.setText("购买成功");
    }else if (ok.equals("购买err")){
      Glide.with(this).load(R.mipmap.fail).into(img);
      tv1.setText("购买失败,余额不足");
      btnBack.setText("重新购买");
      textView.setText("购买失败");
    }
    // imgB is given a plain listener here, while btn_back is bound through @OnClick. Both just
    // call finish.
    imgB.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
          finish();
      }
    });
    }

  @OnClick(R.id.btn_back)
  public void onViewClicked() {
    finish();
  }
}
