package com.selmevio.imgbetter.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * The full-width popup the picker and works screens show from the bottom of the screen.
 */
public class PopWin {

    /**
     * Wraps content in a popup that closes on a touch outside it. With mode 1 the window behind is
     * dimmed while the popup shows. The caller shows it (showAtLocation with Gravity.BOTTOM).
     */
    public PopupWindow getPopWin(Context context, View content, int mode, final Window window) {
        PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        if (mode == 1) {
            setAlpha(window, 0.5f);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setAlpha(window, 1f);
                }
            });
        }
        return popupWindow;
    }

    private static void setAlpha(Window window, float alpha) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }
}
