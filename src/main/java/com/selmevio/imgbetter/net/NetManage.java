/*
 * Sends the app's backend requests. Each static method joins AppNet.url with one AppNet path, adds
 * query or form parameters, and hands the built HttpInfo and the caller's Callback to OkHttpUtil
 * through doGetAsync or doPostAsync. Most methods attach a shared set of identifiers: the package
 * name as aid, the version name as v, the device id as uuid, the token held by UserInfo, and pt,
 * which is a fixed prefix joined to the build channel. The class keeps no fields, and each call
 * reads these values again, so a token stored in UserInfo is sent from the next request onward. No
 * method returns a value, so results and failures reach the caller only through the supplied
 * Callback.
 */
package com.selmevio.imgbetter.net;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.selmevio.imgbetter.app.MApplication;
import com.selmevio.imgbetter.user.UserInfo;
import com.selmevio.imgbetter.utils.BuildUtil;
import com.selrevan.adbase.device.DeviceId;
import com.selrevan.adbase.util.APKUtils;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * Only static request helpers live here, with no fields. Any component holding a Context can call
 * them, and each call builds its own HttpInfo, so nothing is shared between requests.
 */
public class NetManage{


	/**
	 * Sends the shared identifiers plus model, taken from Build.MODEL, by GET to AppNet.dyopt. pt
	 * is the fixed prefix followed by the channel value, so a channel of "abc" gives
	 * "202104171427_abc".
	 */
	public static void dyopt(Context context,Callback callback){
		// The OkHttpUtil instance comes from MApplication.getInstance(), while the passed context
		// still supplies the package name, version name, device id and channel.
		OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.dyopt)
				.addParam("aid", context.getPackageName())
				.addParam("v", APKUtils.getVerName(context))
				.addParam("token", UserInfo.getToken())
				.addParam("uuid",DeviceId.getDeviceId(context))
				.addParam("pt","202104171427_"+BuildUtil.getChannelValue(context))
				.addParam("model",Build.MODEL)
				.build(),callback);
	}


	/**
	 * Sends the same fields as dyopt plus the constant init=1 to AppNet.cnf. The final callback is
	 * only passed through to doGetAsync.
	 */
	public static void cnf(Context context,final Callback callback){
		// Logs aid, v, uuid, pt and model under tag cnf before sending, with no separators between
		// the pieces. The token is sent in the request but is not written to this log line.
		Log.e("cnf","aid=="+context.getPackageName()
				+"v=="+ APKUtils.getVerName(context)
				+"uuid=="+DeviceId.getDeviceId(context)
				+"pt==202104171427_"+BuildUtil.getChannelValue(context)
				+"model=="+Build.MODEL);

		// This helper obtains OkHttpUtil from the passed context, unlike the helpers that use
		// MApplication.getInstance().
		OkHttpUtil.getDefault(context).doGetAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.cnf)
				.addParam("aid", context.getPackageName())
				.addParam("v", APKUtils.getVerName(context))
				.addParam("uuid", DeviceId.getDeviceId(context))
				.addParam("token", UserInfo.getToken())
				.addParam("init","1")
				.addParam("pt","202104171427_"+BuildUtil.getChannelValue(context))
				.addParam("model",Build.MODEL)
				.build(),callback);
	}

	/*帮助页面*/
	public static void help(Context context,Callback callback){
		// Sends the five shared identifiers and nothing else. feedback, share, ordercheck, slider,
		// getPreInfo, hoth5, about, accCancel, upLoadKeyEncryption, upLoadKey and UiTips build the
		// same parameter set and differ only in the AppNet path.
		OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.help)
				.addParam("aid", context.getPackageName())
				.addParam("v", APKUtils.getVerName(context))
				.addParam("uuid",DeviceId.getDeviceId(context))
				.addParam("pt","202104171427_"+BuildUtil.getChannelValue(context))
				.addParam("token", UserInfo.getToken())
				.build(),callback);
	}


	/*使用 反馈*/
	public static void feedback(Context context,Callback callback){
		// Takes no feedback text argument, so only the shared identifiers go out. Only the
		// Callback learns how the request ended.
		OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.feedback)
				.addParam("aid", context.getPackageName())
				.addParam("v", APKUtils.getVerName(context))
				.addParam("pt","202104171427_"+BuildUtil.getChannelValue(context))
				.addParam("uuid", DeviceId.getDeviceId(context))
				.addParam("token", UserInfo.getToken())
				.build(),callback);
	}


	/**
	 * A plain GET to AppNet.share. The response is handled entirely inside the caller's callback.
	 */
	public static void share(Context context,Callback callback){
		OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.share)
				.addParam("aid", context.getPackageName())
				.addParam("v", APKUtils.getVerName(context))
				.addParam("pt","202104171427_"+BuildUtil.getChannelValue(context))
				.addParam("uuid",DeviceId.getDeviceId(context))
				.addParam("token",UserInfo.getToken())
				.build(),callback);
	}

	/**
	 * Carries no order id parameter, only the shared identifiers.
	 */
	public static void ordercheck(Context context,Callback callback){
		OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.ordercheck)
				.addParam("aid", context.getPackageName())
				.addParam("v", APKUtils.getVerName(context))
				.addParam("pt","202104171427_"+BuildUtil.getChannelValue(context))
				.addParam("uuid", DeviceId.getDeviceId(context))
				.addParam("token", UserInfo.getToken())
				.build(),callback);
	}

	/**
	 * Same parameter set as help, sent to AppNet.slider.
	 */
	public static void slider(Context context,Callback callback){
		OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.slider)
				.addParam("aid", context.getPackageName())
				.addParam("pt","202104171427_"+BuildUtil.getChannelValue(context))
				.addParam("v", APKUtils.getVerName(context))
				.addParam("uuid", DeviceId.getDeviceId(context))
				.addParam("token", UserInfo.getToken())
				.build(),callback);
	}



	/*
	订单状态
	nowayCnf=1&nowayUpdate=1
	*/
	public static void getorderinfo(Context context,Callback callback){
		// Both extra flags are hard-coded strings here, so callers cannot change them.
		OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.getorderinfo)
				.addParam("pt","202104171427_"+BuildUtil.getChannelValue(context))
				.addParam("aid", context.getPackageName())
				.addParam("v", APKUtils.getVerName(context))
				.addParam("nowayCnf","1")
				.addParam("nowayUpdate","1")
				.addParam("uuid",DeviceId.getDeviceId(context))
				.addParam("token", UserInfo.getToken())
				.build(),callback);
	}

	/**
	 * page is forwarded exactly as given, with no range or format check, so the caller owns the
	 * paging.
	 */
	public static void getOrderLi(Context context,String page,Callback callback){
		OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.orderli)
				.addParam("v",  APKUtils.getVerName(context))
				.addParam("token", UserInfo.getToken())
				.addParam("pt","202104171427_"+BuildUtil.getChannelValue(context))
				.addParam("uuid", DeviceId.getDeviceId(context))
				.addParam("aid", context.getPackageName())
				.addParam("page", page)
				.build(),callback);
	}

	/**
	 * Requests the AppNet.get path with only the shared identifiers.
	 */
	public static void getPreInfo(Context context,Callback callback){
		OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.get)
				.addParam("aid", context.getPackageName())
				.addParam("v",  APKUtils.getVerName(context))
				.addParam("token", UserInfo.getToken())
				.addParam("pt","202104171427_"+BuildUtil.getChannelValue(context))
				.addParam("uuid", DeviceId.getDeviceId(context))
				.build(),callback);
	}

	/**
	 * Adds the caller's sn and mobile to the shared identifiers. The token is still read from
	 * UserInfo, so whatever token is stored at call time is sent along.
	 */
	public static void register(Context context,String sn,String mobile,Callback callback){
		OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.register)
				.addParam("aid", context.getPackageName())
				.addParam("pt","202104171427_"+BuildUtil.getChannelValue(context))
				.addParam("v", APKUtils.getVerName(context))
				.addParam("uuid",DeviceId.getDeviceId(context))
				.addParam("sn",sn)
				.addParam("mobile",mobile)
				.addParam("token", UserInfo.getToken())
				.build(),callback);
	}

	/**
	 * Forwards payType, packId, mobile and openid unchanged alongside the shared identifiers. The
	 * method neither checks nor combines them, so the caller decides which package and payment
	 * type to send.
	 */
	public static void order(Context context,String payType,String packId,String mobile,String openid,Callback callback){
		OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.order)
				.addParam("aid", context.getPackageName())
				.addParam("v", APKUtils.getVerName(context))
				.addParam("pt","202104171427_"+BuildUtil.getChannelValue(context))
				.addParam("uuid",DeviceId.getDeviceId(context))
				.addParam("payType",payType)
				.addParam("packId",packId)
				.addParam("mobile",mobile)
				.addParam("openid",openid)
				.addParam("token",UserInfo.getToken())
				.build(),callback);
	}

	/**
	 * Same parameter set as help, sent to AppNet.hoth5.
	 */
	public static void hoth5(Context context,Callback callback){
		OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.hoth5)
				.addParam("aid", context.getPackageName())
				.addParam("v", APKUtils.getVerName(context))
				.addParam("pt","202104171427_"+BuildUtil.getChannelValue(context))
				.addParam("token", UserInfo.getToken())
				.addParam("uuid", DeviceId.getDeviceId(context))
				.build(),callback);
	}

	/**
	 * Same parameter set as help, sent to AppNet.about.
	 */
	public static void about(Context context,Callback callback){
		OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.about)
				.addParam("aid", context.getPackageName())
				.addParam("v", APKUtils.getVerName(context))
				.addParam("token", UserInfo.getToken())
				.addParam("pt","202104171427_"+BuildUtil.getChannelValue(context))
				.addParam("uuid", DeviceId.getDeviceId(context))
				.build(),callback);

	}

	/*用户协议*/
	public static void agreement(Context context,Callback callback){
		// Sends aid, v, pt and token but no uuid, unlike most requests in this class.
		OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.agreement)
				.addParam("aid", context.getPackageName())
				.addParam("v", APKUtils.getVerName(context))
				.addParam("pt","202104171427_"+BuildUtil.getChannelValue(context))
				.addParam("token", UserInfo.getToken())
				.build(),callback);
	}

	/*隐私协议*/
	public static void useragree(Context context,Callback callback){
		// Uses exactly the parameters of agreement, and only the AppNet path differs.
		OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.useragree)
				.addParam("aid", context.getPackageName())
				.addParam("v", APKUtils.getVerName(context))
				.addParam("pt","202104171427_"+BuildUtil.getChannelValue(context))
				.addParam("token", UserInfo.getToken())
				.build(),callback);
	}

	/**
	 * Sends the caller's xxid, nickName and headUrl together with the shared identifiers,
	 * including the token UserInfo holds at this moment.
	 */
	public static void userLogin(Context context,String xxid,String nickName,String headUrl,Callback callback){
		OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.userlogin)
				.addParam("xxid",xxid)
				.addParam("nickName",nickName)
				.addParam("headUrl",headUrl)
				.addParam("aid", context.getPackageName())
				.addParam("v", APKUtils.getVerName(context))
				.addParam("pt","202104171427_"+BuildUtil.getChannelValue(context))
				.addParam("token", UserInfo.getToken())
				.addParam("uuid", DeviceId.getDeviceId(context))
				.build(),callback);
		// Logs the device id under tag uuid after the request has been handed to doGetAsync. This
		// runs whatever the request's outcome.
		Log.e("uuid",DeviceId.getDeviceId(context));
	}

	/*微信登录*/
	public static void getToken(Context context,String code,Callback callback){
		// Sends the caller's code with aid, pt, v and uuid. This is one of the few requests that
		// attach no token parameter.
		OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.token)
				.addParam("code",code)
				.addParam("aid", context.getPackageName())
				.addParam("pt","202104171427_"+BuildUtil.getChannelValue(context))
				.addParam("v", APKUtils.getVerName(context))
				.addParam("uuid", DeviceId.getDeviceId(context))
				.build(),callback);
		// Logs the package name under tag pag after the request has been handed off.
		Log.e("pag",context.getPackageName());
	}

	/*账户注销*/
	public static void accCancel(Context context,Callback callback){
		// Same parameter set as help, sent to AppNet.accCancel.
		OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.accCancel)
				.addParam("aid", context.getPackageName())
				.addParam("v", APKUtils.getVerName(context))
				.addParam("uuid", DeviceId.getDeviceId(context))
				.addParam("pt","202104171427_"+BuildUtil.getChannelValue(context))
				.addParam("token", UserInfo.getToken())
				.build(),callback);
	}

	/*资源消耗统计*/
	public static void recordKeeping(Context context,String useType,Callback callback){
		// Forwards useType unchanged together with the full shared identifier set.
		OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.recodekeeping)
				.addParam("uuid", DeviceId.getDeviceId(context))
				.addParam("aid", context.getPackageName())
				.addParam("pt", "202104171427_"+BuildUtil.getChannelValue(context))
				.addParam("v", APKUtils.getVerName(context))
				.addParam("useType", useType)
				.addParam("token", UserInfo.getToken())
				.build(),callback);
	}


	/*下载解析*/
	public static void downLoadParsing(Context context,String content,Callback callback){
		// content is forwarded untouched along with the shared identifiers. pt is added before
		// setUrl, on the same builder chain.
		OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder().addParam("pt", "202104171427_"+BuildUtil.getChannelValue(context))
				.setUrl(AppNet.url+AppNet.downloadparsing)
				.addParam("uuid", DeviceId.getDeviceId(context))
				.addParam("aid", context.getPackageName())
				.addParam("v", APKUtils.getVerName(context))
				.addParam("token", UserInfo.getToken())
				.addParam("content", content)
				.build(),callback);
	}


	/*上传 key加密数据*/
	public static void upLoadKeyEncryption(Context context,Callback callback){
		// Takes no data argument and sends only the shared identifiers to
		// AppNet.uploadkeyencryption.
		OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder().addParam("pt", "202104171427_"+BuildUtil.getChannelValue(context))
				.setUrl(AppNet.url+AppNet.uploadkeyencryption)
				.addParam("uuid", DeviceId.getDeviceId(context))
				.addParam("aid", context.getPackageName())
				.addParam("v", APKUtils.getVerName(context))
				.addParam("token", UserInfo.getToken())
				.build(),callback);
	}


	/*上传key*/
	public static void upLoadKey(Context context,Callback callback){
		// Has the same parameter set as upLoadKeyEncryption, and only the path AppNet.uploadkey
		// differs.
		OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.uploadkey)
				.addParam("uuid", DeviceId.getDeviceId(context))
				.addParam("pt", "202104171427_"+BuildUtil.getChannelValue(context))
				.addParam("aid", context.getPackageName())
				.addParam("v", APKUtils.getVerName(context))
				.addParam("token", UserInfo.getToken())
				.build(),callback);
	}

	/*订单通知*/
	public static void orderNotice(Context context,Callback callback){
		// Attaches no parameters at all, so none of the shared identifiers go with this GET.
		OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.ordernotice)
				.build(),callback);
	}

	/**
	 * Sends only uuid, aid and v, with neither pt nor token.
	 */
	public static void sogouPrivileges(Context context,Callback callback){
		OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.sogouprivileges)
				.addParam("uuid", DeviceId.getDeviceId(context))
				.addParam("aid", context.getPackageName())
				.addParam("v", APKUtils.getVerName(context))
				.build(),callback);
	}

	/*验证码*/
	public static void registCode(Context context,String packId,String amount,String thirdNo,String mobile,Callback callback){
		// Sends packId, amount, thirdNo and mobile with the shared identifiers by GET to
		// AppNet.ordernotice, the same path orderNotice calls with no parameters.
		OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.ordernotice)
				.addParam("uuid", DeviceId.getDeviceId(context))
				.addParam("aid", context.getPackageName())
				.addParam("mobile", mobile)
				.addParam("pt","202104171427_"+BuildUtil.getChannelValue(context))
				.addParam("packId", packId)
				.addParam("amount", amount)
				.addParam("thirdNo",thirdNo)
				.addParam("v", APKUtils.getVerName(context))
				.addParam("token", UserInfo.getToken())
				.build(),callback);
	}

	/*语音识别*/
	public static void speechRecognition(Context context,String fileUns,String filurl,String filesize,String filerate,
										 String fileLen,String fileName,String lang,Callback callback){
		// fileUns is sent twice, under the keys fileUns and fileUn. The other file fields go
		// through unchanged, and pt is not attached.
		OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.speechrecognition)
				.addParam("uuid", DeviceId.getDeviceId(context))
				.addParam("aid", context.getPackageName())
				.addParam("fileUns", fileUns)
				.addParam("fileUn", fileUns)
				.addParam("filurl",filurl)
				.addParam("filesize",filesize)
				.addParam("filerate",filerate)
				.addParam("fileLen",fileLen)
				.addParam("fileName",fileName)
				.addParam("lang",lang)
				.addParam("v", APKUtils.getVerName(context))
				.addParam("token", UserInfo.getToken())
				.build(),callback);
	}

	/*人脸文件检索*/
	public static void fileCheck(Context context,String fileUns,Callback callback){
		// Sends fileUns with uuid, aid, v and token, without pt.
		OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.fileCheck)
				.addParam("uuid", DeviceId.getDeviceId(context))
				.addParam("aid", context.getPackageName())
				.addParam("fileUns", fileUns)
				.addParam("v", APKUtils.getVerName(context))
				.addParam("token", UserInfo.getToken())
				.build(),callback);
	}

	/*识别结果列表*/
	public static void fileIdentity(Context context,String page,final Callback callback){
		// Sends page to AppNet.identifyLi without pt. The final callback is only passed on.
		OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.identifyLi)
				.addParam("uuid", DeviceId.getDeviceId(context))
				.addParam("aid", context.getPackageName())
				.addParam("page",page)
				.addParam("v", APKUtils.getVerName(context))
				.addParam("token", UserInfo.getToken())
				.build(),callback);
	}

	/*消费记录*/
	public static void xiaoFeiJiLu(Context context,String page,final Callback callback){
		// Sends page with the full shared identifier set to AppNet.xiaofeijil.
		OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.xiaofeijil)
				.addParam("uuid", DeviceId.getDeviceId(context))
				.addParam("aid", context.getPackageName())
				.addParam("v", APKUtils.getVerName(context))
				.addParam("token", UserInfo.getToken())
				.addParam("pt","202104171427_"+BuildUtil.getChannelValue(context))
				.addParam("page",page)
				.build(),callback);
	}

	/*人脸列表*/
	public static void fileList(Context context,String page,final Callback callback){
		// Unlike fileIdentity, page here goes with the full shared set, pt included.
		OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.fileList)
				.addParam("uuid", DeviceId.getDeviceId(context))
				.addParam("aid", context.getPackageName())
				.addParam("page",page)
				.addParam("pt","202104171427_"+BuildUtil.getChannelValue(context))
				.addParam("v", APKUtils.getVerName(context))
				.addParam("token", UserInfo.getToken())
				.build(),callback);
	}

	/*人脸识别状态*/
	public static void fileIdentify(Context context,String id,Callback callback){
		// Sends one request per call to AppNet.filedetail, with id forwarded as given.
		OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.filedetail)
				.addParam("uuid", DeviceId.getDeviceId(context))
				.addParam("aid", context.getPackageName())
				.addParam("v", APKUtils.getVerName(context))
				.addParam("token", UserInfo.getToken())
				.addParam("pt","202104171427_"+BuildUtil.getChannelValue(context))
				.addParam("id",id)
				.build(),callback);
	}

	/*功能列表*/
	public static void function(Context context,Callback callback){
		// Sends only pt, uuid and aid, with neither v nor token.
		OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder().addParam("pt", "202104171427_"+BuildUtil.getChannelValue(context))
				.setUrl(AppNet.url+AppNet.gongneng)
				.addParam("uuid", DeviceId.getDeviceId(context))
				.addParam("aid", context.getPackageName())
				.build(),callback);
	}

	/**
	 * Sends mobile with the shared identifiers. Any formatting of the number is left to the
	 * caller.
	 */
	public static void sendmessage(Context context,String mobile,Callback callback){
		OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.sendSms)
				.addParam("uuid", DeviceId.getDeviceId(context))
				.addParam("aid", context.getPackageName())
				.addParam("v", APKUtils.getVerName(context))
				.addParam("pt","202104171427_"+BuildUtil.getChannelValue(context))
				.addParam("token", UserInfo.getToken())
				.addParam("mobile", mobile)
				.build(),callback);
	}

	/*租借，注册弹窗*/
	public static void UiTips(Context context,Callback callback){
		// Same parameter set as help, sent to AppNet.UItips.
		OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.UItips)
				.addParam("aid", context.getPackageName())
				.addParam("v", APKUtils.getVerName(context))
				.addParam("token", UserInfo.getToken())
				.addParam("pt", "202104171427_"+BuildUtil.getChannelValue(context))
				.addParam("uuid",DeviceId.getDeviceId(context))
				.build(),callback);
	}

	/**
	 * Sends the token under the key koten, not token; hotInfo does the same. The other identifiers
	 * are the usual ones.
	 */
	public static void downLoad(Context context,Callback callback){
		new OkHttpClient.Builder().build();
		OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.downLoadUri)
				.addParam("aid", context.getPackageName())
				.addParam("pt","202104171427_"+BuildUtil.getChannelValue(context))
				.addParam("v", APKUtils.getVerName(context))
				.addParam("koten", UserInfo.getToken())
				.addParam("uuid", DeviceId.getDeviceId(context))
				.build(),callback);

	}

	/**
	 * Adds a fixed type=1, sends the token under koten, and leaves out pt.
	 */
	public static void hotInfo(Context context,Callback callback){
		OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.hotin)
				.addParam("aid", context.getPackageName())
				.addParam("v", APKUtils.getVerName(context))
				.addParam("koten", UserInfo.getToken())
				.addParam("uuid", DeviceId.getDeviceId(context))
				.addParam("type", "1")
				.build(),callback);
	}

	/**
	 * Sends fileUri and type with uuid, aid, v and token, without pt.
	 */
	public static void humanErase(Context context,String type,String fileUri,Callback callback){
		OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.humanerase)
				.addParam("uuid", DeviceId.getDeviceId(context))
				.addParam("aid", context.getPackageName())
				.addParam("v", APKUtils.getVerName(context))
				.addParam("fileUri",fileUri)
				.addParam("token",UserInfo.getToken())
				.addParam("type",type)
				.build(),callback);
	}

	/**
	 * Sends all five caller strings, imgData included, by GET to AppNet.picture. pictureBigger1
	 * sends imgData to the same path by POST.
	 */
	public static void pictureDeal(Context context,String option,String maskId,String type,String useType,String imgData,
								   Callback callback){
		OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder()
				.addParam("uuid", DeviceId.getDeviceId(context))
				.addParam("aid", context.getPackageName())
                .setUrl(AppNet.url+AppNet.picture)
				.addParam("v", APKUtils.getVerName(context))
				.addParam("token",UserInfo.getToken())
				.addParam("type",type)
				.addParam("useType",useType)
				.addParam("imgData",imgData)
				.addParam("maskId",maskId)
				.addParam("option",option)
				.build(),callback);
	}


	public static void cost(Context context,String page,Callback callback){
		// Unlike most helpers here, this one uses doPostAsync. page goes with aid, v, uuid and
		// token, without pt.
		OkHttpUtil.getDefault(MApplication.getInstance()).doPostAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.cost)
				.addParam("aid", context.getPackageName())
				.addParam("v", APKUtils.getVerName(context))
				.addParam("uuid", DeviceId.getDeviceId(context))
				.addParam("token",UserInfo.getToken())
				.addParam("page",page)
				.build(),callback);
	}
	

	/**
	 * Builds the fullest request to AppNet.human and forwards all eight caller strings without pt.
	 * faceMeiYan, pictureBeauty, faceMakeUp and faceAnim call the same path with smaller subsets.
	 */
	public static void human(Context context,String useType,String imgUrl,String sharp,String smooth,String white,
							 String sharpType,String resourceType,String strength,Callback callback){

		// Logs imgUrl directly followed by useType under tag human, with no separator.
		Log.e("human",imgUrl+useType);
		OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.human)
				.addParam("aid", context.getPackageName())
				.addParam("v", APKUtils.getVerName(context))
				.addParam("uuid", DeviceId.getDeviceId(context))
				.addParam("token",UserInfo.getToken())
				.addParam("imgUrl",imgUrl)
				.addParam("useType",useType)
				.addParam("sharp",sharp)
				.addParam("smooth",smooth)
				.addParam("white",white)
				.addParam("sharpType",sharpType)
				.addParam("resourceType",resourceType)
				.addParam("strength",strength)
				.build(),callback);
	}

	/**
	 * Sends sharp, smooth and white but not sharpType, resourceType or strength, and attaches no
	 * pt.
	 */
	public static void faceMeiYan(Context context,String useType,String imgUrl,String sharp,String smooth,String white,Callback callback){
		OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.human)
				.addParam("aid", context.getPackageName())
				.addParam("v", APKUtils.getVerName(context))
				.addParam("uuid", DeviceId.getDeviceId(context))
				.addParam("token",UserInfo.getToken())
				.addParam("imgUrl",imgUrl)
				.addParam("useType",useType)
				.addParam("sharp",sharp)
				.addParam("smooth",smooth)
				.addParam("white",white)
				.build(),callback);
	}

	/*人像美化*/
	public static void pictureBeauty(Context context,String useType,String imgUrl,String sharpType,String strength,Callback callback){
		// Sends sharpType and strength plus pt, and leaves out sharp, smooth, white and
		// resourceType.
		OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.human)
				.addParam("aid", context.getPackageName())
				.addParam("v", APKUtils.getVerName(context))
				.addParam("uuid", DeviceId.getDeviceId(context))
				.addParam("token",UserInfo.getToken())
				.addParam("pt","202104171427_"+BuildUtil.getChannelValue(context))
				.addParam("imgUrl",imgUrl)
				.addParam("useType",useType)
				.addParam("sharpType",sharpType)
				.addParam("strength",strength)
				.build(),callback);
	}

	/*人像美颜*/
	public static void faceMakeUp(Context context,String useType,String imgUrl,String resourceType,String strength,Callback callback){
		// Logs the device id under tag uuu before the request is built.
		Log.e("uuu",""+DeviceId.getDeviceId(context));
		// Sends resourceType and strength with pt and the shared identifiers, and leaves out the
		// sharp, smooth and white fields.
		OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.human)
				.addParam("aid", context.getPackageName())
				.addParam("v", APKUtils.getVerName(context))
				.addParam("uuid", DeviceId.getDeviceId(context))
				.addParam("token",UserInfo.getToken())
				.addParam("pt","202104171427_"+BuildUtil.getChannelValue(context))
				.addParam("imgUrl",imgUrl)
				.addParam("useType",useType)
				.addParam("resourceType",resourceType)
				.addParam("strength",strength)
				.build(),callback);
	}
	
	/*图片动画*/
	public static void faceAnim(Context context,String useType,String imgUrl,Callback callback){
		// Sends only imgUrl and useType beyond the shared identifiers.
		OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.human)
				.addParam("aid", context.getPackageName())
				.addParam("v", APKUtils.getVerName(context))
				.addParam("pt","202104171427_"+BuildUtil.getChannelValue(context))
				.addParam("uuid", DeviceId.getDeviceId(context))
				.addParam("token",UserInfo.getToken())
				.addParam("imgUrl",imgUrl)
				.addParam("useType",useType)
				.build(),callback);
	}

	/*图片人脸超分*/
	public static void pictureBigger(Context context,String useType,String imgUrl,Callback callback){
		// Logs useType and the identifier fields under tag pa. The token and imgUrl are sent but
		// not logged.
		Log.e("pa","ty"+useType+"aid="+context.getPackageName()
				+"v="+APKUtils.getVerName(context)
				+"uuid="+DeviceId.getDeviceId(context)
				+"p=202104171427_"+BuildUtil.getChannelValue(context));
		// Gets OkHttpUtil through getDefault(Map.class) and sends by POST, with type fixed to "1".
		OkHttpUtil.getDefault(Map.class).doPostAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.picture)
				.addParam("aid", context.getPackageName())
				.addParam("v", APKUtils.getVerName(context))
				.addParam("uuid", DeviceId.getDeviceId(context))
				.addParam("pt","202104171427_"+BuildUtil.getChannelValue(context))
				.addParam("token",UserInfo.getToken())
				.addParam("imgUrl",imgUrl)
				.addParam("useType",useType)
				.addParam("type","1")
				.build(),callback);
	}
	/*图片人脸超分*/
	public static void pictureBigger1(Context context,String useType,String imgData,Callback callback){
		// Writes the same log line as pictureBigger.
		Log.e("pa","ty"+useType+"aid="+context.getPackageName()
				+"v="+APKUtils.getVerName(context)
				+"uuid="+DeviceId.getDeviceId(context)
				+"p=202104171427_"+BuildUtil.getChannelValue(context));
		// Sends the same POST to AppNet.picture as pictureBigger, but carries imgData instead of
		// imgUrl and no type parameter.
		OkHttpUtil.getDefault(Map.class).doPostAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.picture)
				.addParam("aid", context.getPackageName())
				.addParam("v", APKUtils.getVerName(context))
				.addParam("uuid", DeviceId.getDeviceId(context))
				.addParam("pt","202104171427_"+BuildUtil.getChannelValue(context))
				.addParam("token",UserInfo.getToken())
				.addParam("imgData",imgData)
				.addParam("useType",useType)
				.build(),callback);
	}

	/**
	 * Sends two image URLs, imgUrl and img2Url, unchanged by GET to AppNet.kyreplace.
	 */
	public static void skyReplace(Context context,String imgUrl,String img2Url,String useType,Callback callback){
		// Gets OkHttpUtil through Map.class, as the pictureBigger pair does, but sends by GET.
		OkHttpUtil.getDefault(Map.class).doGetAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.kyreplace)
				.addParam("pt", "202104171427_"+BuildUtil.getChannelValue(context))
				.addParam("aid", context.getPackageName())
				.addParam("v", APKUtils.getVerName(context))
				.addParam("uuid", DeviceId.getDeviceId(context))
				.addParam("token",UserInfo.getToken())
				.addParam("img2Url",img2Url)
				.addParam("imgUrl",imgUrl)
				.addParam("useType",useType)
				.build(),callback);
	}

	/*画廊编辑除人*/
	public static void humanCrete(Context context,String imgUrl,String img2Url,String useType,Callback callback){
		// Sends imgUrl, img2Url and useType by POST to AppNet.humanErae, with no pt attached.
		OkHttpUtil.getDefault(MApplication.getInstance()).doPostAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.humanErae)
				.addParam("uuid",DeviceId.getDeviceId(context))
				.addParam("aid",context.getPackageName())
				.addParam("v",APKUtils.getVerName(context))
				.addParam("token",UserInfo.getToken())
				.addParam("imgUrl",imgUrl)
				.addParam("useType",useType)
				.addParam("img2Url",img2Url)
				.build(),callback);
		
	}

	/**
	 * Uses the same POST and path as humanCrete but without img2Url.
	 */
	public static void humanErase1(Context context,String imgUrl,String useType,Callback callback){
		OkHttpUtil.getDefault(MApplication.getInstance()).doPostAsync(HttpInfo.Builder().setUrl(AppNet.url+AppNet.humanErae)
				.addParam("uuid",DeviceId.getDeviceId(context))
				.addParam("aid",context.getPackageName())
				.addParam("v",APKUtils.getVerName(context))
				.addParam("token",UserInfo.getToken())
				.addParam("imgUrl",imgUrl)
				.addParam("useType",useType)
				.build(),callback);
	}

}
