/*
 * Static helpers for screen and status-bar size, dp/sp/px conversion, millisecond time formatting,
 * aspect-fitting of rectangles and sizes, and system-bar appearance. Each method stands alone,
 * reading the Context's resources or display metrics as needed, and none keeps state.
 */
package com.selmevio.imgbetter.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class Util {

	/**
	 * 获取屏幕宽高
	 */
	public static Pair<Integer, Integer> getScreenSize(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        // Width comes first and height second, as Pair.first and Pair.second.
        return new Pair<Integer, Integer>(dm.widthPixels, dm.heightPixels);
	}

	/**
	* 得到状态栏高度
	*/
	public static int getStatusBarHeight(Context context) {
		Resources resources = context.getResources();
		// getIdentifier returns 0 when the name is not found, and getDimensionPixelSize then
		// throws Resources.NotFoundException.
		int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
		return resources.getDimensionPixelSize(resourceId);
	}

	/**
	 * 将dp转成px
	 */
	public static int dpToPx(Context context, float dpValue) {
	    final float scale = context.getResources().getDisplayMetrics().density;
	    // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel. For
	    // example, 10 dp at density 2.75 is 27.5, which gives 28.
	    return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 将px转成dp
	 */
	public static int pxToDp(Context context, float pxValue) {
	    final float scale = context.getResources().getDisplayMetrics().density;
	    return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 将px转成sp
	 */
	public static int pxToSp(Context context, float pxValue) {
	    // scaledDensity includes the user's font scale, so the sp methods follow text-size
	    // settings while the dp methods do not.
	    final float scale = context.getResources().getDisplayMetrics().scaledDensity;
	    return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 将sp转成px
	 */
	public static int spToPx(Context context, float spValue) {
	    final float scale = context.getResources().getDisplayMetrics().scaledDensity;
	    return (int) (spValue * scale + 0.5f);
	}

	/**
	 * 获取格式化后的进度
	 */
	public static String getFormatProgress(long progress) {
		// 总秒数
	    long second = progress / 1000;
	    // progress is in milliseconds. Hours wrap at 24, and a whole day comes out as "00:00.0".
	    long ss = second % 60;
	    long mm = second / 60 % 60;
	    long hh = second / 3600 % 24;
	    // Only tenths are kept, printed as one digit: 83456 ms gives "01:23.4".
	    int tens = (int) (progress % 1000 / 100.0f + 0);
	    // Both branches print hours with two digits. For example, 3723000 ms gives 3723 s, so hh
	    // 1, mm 2, ss 3 and "01:02:03.0".
	    if (hh > 0) {
	    	// 有小时信息
			if (hh > 9) {
				return String.format(Locale.ENGLISH, "%02d:%02d:%02d.%d", hh, mm, ss, tens);
			} else {
				return String.format(Locale.ENGLISH, "%02d:%02d:%02d.%d", hh, mm, ss, tens);
			}
	    } else {
	    	// 无小时信息
	    	return String.format(Locale.ENGLISH, "%02d:%02d.%d", mm, ss, tens);
	    }
	}

	/**
	 * 将矩形映射到矩形
	 */
	public static RectF mapRectToRect(RectF srcRect, RectF destRect) {
		// Returns null when either rectangle is null.
		if (srcRect == null || destRect == null) {
			return null;
		}
		Matrix matrix = new Matrix();
		// CENTER keeps the source aspect ratio, scales it to fit inside destRect and centres it.
		// For example, 0,0,200,100 mapped into 0,0,100,100 gives 0,25,100,75.
		matrix.setRectToRect(srcRect, destRect, Matrix.ScaleToFit.CENTER);
        RectF dstRectF = new RectF();
        matrix.mapRect(dstRectF, srcRect);
        return dstRectF;
	}
	
	/**
	 * 设置全屏沉浸模式
	 */
	public static void setImmersiveMode(AppCompatActivity activity, boolean showStatusBar, boolean showNavigationBar) {
		int flag = 0;
		if (!showStatusBar) {
			// Without the status bar, FULLSCREEN is added. Both branches lay content out behind
			// the system bars in sticky immersive mode.
			flag = flag | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					| View.SYSTEM_UI_FLAG_FULLSCREEN;
		} else {
			flag = flag | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		}
		if (!showNavigationBar) {
			// The navigation bar is hidden only on request.
			flag = flag | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		}
		Window window = activity.getWindow();
		window.getDecorView().setSystemUiVisibility(flag);
		// The action bar is hidden whichever bars are shown.
		ActionBar actionBar = activity.getSupportActionBar();
		if (actionBar != null) {
			actionBar.hide();
		}
		if (!showNavigationBar) {
			setSystemBarColors(window, Color.TRANSPARENT);
		}
	}
	
	/**
	 * 设置系统状态栏和导航栏的颜色
	 */
	public static void setSystemBarColors(Window window, int color) {
		// On API levels below 21 this does nothing. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed
		// for the bar colours to take effect.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { 
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); 
			window.setNavigationBarColor(color); // 设置导航栏颜色
			window.setStatusBarColor(color); // 设置状态栏颜色
		}
	}
	
	/**
	 * 按比例拟合到新尺寸
	 */
	public static int[] fitSize(int srcWidth, int srcHeight, int destWidth, int destHeight) {
		// Returns null if any dimension is zero or negative.
		if (srcWidth <= 0 || srcHeight <= 0 || destWidth <= 0 || destHeight <= 0) {
			return null;
		}
		if (srcWidth == destWidth && srcHeight == destHeight) {
			return new int[] { srcWidth, srcHeight};
		}
		// 按比例计算出目标宽高
		float ratio = Math.max(srcWidth * 1.0f / destWidth, srcHeight * 1.0f / destHeight);
		return new int[] { (int) (srcWidth/ratio), (int) (srcHeight/ratio)};
	}
	
}
