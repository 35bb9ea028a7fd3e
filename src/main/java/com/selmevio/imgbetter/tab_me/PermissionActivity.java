/*
 * Shows whether the storage, phone state and camera permissions are granted, and opens the
 * permission settings page when a row is tapped. initView reads the current states and sets each
 * of three labels to "已授权" (granted) in green or "未授权" (not granted) in red. It runs from
 * onResume, so the labels are read again whenever the user returns from the settings page. From
 * API level R (Android 11), the storage label follows MANAGE_EXTERNAL_STORAGE as reported by
 * XXPermissions. On earlier versions it needs both WRITE_EXTERNAL_STORAGE and
 * READ_EXTERNAL_STORAGE.
 */
package com.selmevio.imgbetter.tab_me;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmevio.imgbetter.R;
import com.selrevan.adbase.load.BaseActivity;
import com.githang.statusbar.StatusBarCompat;
import com.hjq.permissions.XXPermissions;

public class PermissionActivity extends BaseActivity {
  @BindView(R.id.permission_text2)
  TextView permissionText2;
  @BindView(R.id.permission_text3)
  TextView permissionText3;
  @BindView(R.id.permission_textfo)
  TextView permissionTextfo;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_permission);
    ButterKnife.bind(this);
    StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.colorWhite));
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Calling initView here rather than in onCreate re-reads the permissions every time the screen
    // comes back to the front.
    initView();
  }
  private void initView() {
    PackageManager packageManager = getPackageManager();
    int writeState = packageManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName());
    int readState = packageManager.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getPackageName());
    // Both storage permissions must be granted. For example, read granted with write denied gives
    // false and a red label.
    boolean storageGranted = writeState == packageManager.PERMISSION_GRANTED&&readState==packageManager.PERMISSION_GRANTED;
    // This is computed on every version but only read on API level R and above.
    boolean manageGranted = XXPermissions.hasPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      if (manageGranted) {
        permissionText2.setText("已授权");
        permissionText2.setTextColor(getResources().getColor(R.color.colorgreen));
      }else {
        permissionText2.setText("未授权");
        permissionText2.setTextColor(Color.RED);
      }
    }else {
      if (storageGranted){
        permissionText2.setText("已授权");
        permissionText2.setTextColor(getResources().getColor(R.color.colorgreen));
      }else {
        permissionText2.setText("未授权");
        permissionText2.setTextColor(Color.RED);
      }
      Log.e("ereeee",""+Build.VERSION.SDK_INT);
    }
    // The phone state label shows granted only when checkPermission returns PERMISSION_GRANTED.
    // The camera check below follows the same rule.
    int phoneState = packageManager.checkPermission(Manifest.permission.READ_PHONE_STATE, getPackageName());
    boolean phoneGranted = phoneState == packageManager.PERMISSION_GRANTED;
    if (phoneGranted){
      permissionText3.setText("已授权");
      permissionText3.setTextColor(getResources().getColor(R.color.colorgreen));
    }else {
      permissionText3.setText("未授权");
      permissionText3.setTextColor(Color.RED);
    }

    int cameraState = packageManager.checkPermission(Manifest.permission.CAMERA, getPackageName());
    boolean cameraGranted = cameraState == packageManager.PERMISSION_GRANTED;
    if (cameraGranted){
      permissionTextfo.setText("已授权");
      permissionTextfo.setTextColor(getResources().getColor(R.color.colorgreen));
    }else {
      permissionTextfo.setText("未授权");
      permissionTextfo.setTextColor(Color.RED);
    }
  }

  /**
   * Three of the four bound rows open the settings page, and only ll_finish closes this activity.
   * Ids not listed in the annotation never reach this switch.
   */
  @OnClick({R.id.ll_finish,R.id.permission_ll2,R.id.aa,R.id.permission_ll3})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.permission_ll2:
        start();
        break;
      case R.id.aa:
        start();
        break;
      case R.id.ll_finish:
        finish();
        break;
      case R.id.permission_ll3:
        start();
        break;
    }
  }

  private void start() {
    // Opens XXPermissions' permission settings page for this app. The labels change only when
    // onResume runs initView on return.
    XXPermissions.startPermissionActivity(this);
  }
}
