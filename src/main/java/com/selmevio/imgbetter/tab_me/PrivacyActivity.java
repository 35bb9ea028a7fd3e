/*
 * Shows the privacy layout and closes itself when ll_finish is tapped, which is its only action.
 */
package com.selmevio.imgbetter.tab_me;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmevio.imgbetter.R;
import com.selrevan.adbase.load.BaseActivity;

public class PrivacyActivity extends BaseActivity {

  @BindView(R.id.ll_finish)
  LinearLayout llFinish;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_privacy);
    ButterKnife.bind(this);
  }

  @OnClick({R.id.ll_finish})
  public void onViewClicked(View view) {
    // Only ll_finish is bound to this handler, so the switch has a single case.
    switch (view.getId()) {
    case R.id.ll_finish:
        finish();
        break;
    }
  }
}
