// Stand-in for MNUpdateAPK (com.maning.updatelibrary.InstallUtils): opens the system installer for a downloaded APK.
package com.maning.updatelibrary;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.maning.updatelibrary.utils.ActForResultCallback;
import com.maning.updatelibrary.utils.ActResultRequest;
import com.maning.updatelibrary.utils.MNUtils;

import java.io.File;

public class InstallUtils {

    public interface InstallCallBack {
        /** The installer was opened and the user came back from it. */
        void onSuccess();

        void onFail(Exception e);
    }

    /** Shows the APK at filePath in the system installer (through MNUpdateApkFileProvider from Android 7). */
    public static void installAPK(Activity activity, String filePath, final InstallCallBack callBack) {
        try {
            File file = new File(filePath);
            MNUtils.changeApkFileMode(file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = MNUpdateApkFileProvider.getUriForFile(activity, activity.getPackageName() + ".updateFileProvider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            new ActResultRequest(activity).startForResult(intent, new ActForResultCallback() {
                @Override
                public void onActivityResult(int resultCode, Intent data) {
                    if (callBack != null) {
                        callBack.onSuccess();
                    }
                }
            });
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFail(e);
            }
        }
    }
}
