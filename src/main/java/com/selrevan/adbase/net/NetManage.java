package com.selrevan.adbase.net;

import android.content.Context;

import com.selmevio.imgbetter.utils.BuildUtil;
import com.selrevan.adbase.device.DeviceId;
import com.selrevan.adbase.util.APKUtils;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

/**
 * The library's own requests, sent asynchronously to the app's server. The server base is the
 * system property imgbetter.server (the same setting the app's AppNet reads).
 */
public class NetManage {

	public static final String ver = "api/app/ver";//版本更新

	private static String server() {
		return System.getProperty("imgbetter.server", "https://api.service.example/");
	}

	/*版本更新*/
	public static void ver(Context context, Callback callback) {
		OkHttpUtil.getDefault(context).doGetAsync(HttpInfo.Builder().setUrl(server() + ver)
				.addParam("aid", context.getPackageName())
				.addParam("v", APKUtils.getVerName(context))
				.addParam("uuid", DeviceId.getDeviceId(context))
				.addParam("pt", "202104171427_" + BuildUtil.getChannelValue(context))
				.build(), callback);
	}
}
