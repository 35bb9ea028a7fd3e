// Stand-in for PictureSelector's AttrsUtils (com.luck.picture.lib 2.x): reads colours from the current theme.
package com.luck.picture.lib.tools;

import android.content.Context;
import android.content.res.TypedArray;

public final class AttrsUtils {

    private AttrsUtils() {
    }

    /** The colour the context's theme gives the attribute, or 0 when the theme does not set it. */
    public static int getTypeValueColor(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        int color = array.getColor(0, 0);
        array.recycle();
        return color;
    }
}
