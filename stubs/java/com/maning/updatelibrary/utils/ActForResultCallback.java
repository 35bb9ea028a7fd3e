// Stand-in for MNUpdateAPK (com.maning.updatelibrary.utils.ActForResultCallback): the result of ActResultRequest.startForResult.
package com.maning.updatelibrary.utils;

import android.content.Intent;

public interface ActForResultCallback {

    void onActivityResult(int resultCode, Intent data);
}
