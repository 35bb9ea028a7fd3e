package com.selrevan.adbase.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * style 2 shows the toast in the middle of the screen; any other style at the default place.
     */
    public static void showToaststyle(Context context, int style, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        if (style == 2) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
