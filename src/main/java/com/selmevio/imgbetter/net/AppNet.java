/*
 * Holds the server base address and the API paths as public static strings that any code can read
 * or reassign. The base comes from the imgbetter.server system property when it is set, and from a
 * built-in default otherwise. Every path begins with api/ and none begins with a slash, while the
 * default base ends with one.
 */
package com.selmevio.imgbetter.net;

public class AppNet {
    /**
     * Read once, when the class is initialised; setting the system property later does not change
     * this value.
     */
    public static String url = System.getProperty("imgbetter.server", "https://api.service.example/");
    /**
     * Copies url at class initialisation, so a url assigned afterwards leaves url2 on the old
     * base.
     */
    public static String url2 = url;


    public static String ver = "api/app/ver";//版本更新
    public static String help = "api/app/help";//帮助
    public static String slider = "api/app/slider";
    public static String useragree = "api/app/useragree";//用户协议
    public static String UItips = "api/app/tips";//悬浮框提示
    public static String hotin = "api/app/hotinfo";//热点资讯
    public static String sendSms = "api/app/sms";//发送短信
    public static String userlogin = "api/app/login";//登录
    public static String token = "api/app/login/token";//token
    public static String hoth5 = "api/app/hoth5";//热点资讯h5
    public static String agreement = "api/app/agreement";
    public static String fileList = "api/asr/fileList";
    public static String fileCheck = "api/asr/check";
    public static String filedetail = "api/asr/fileDetail";//识别详情
    /**
     * Same path as downloadparsing; reassigning one does not change the other.
     */
    public static String downLoadUri = "api/tool/url/file";
    public static String share = "api/app/share";
    public static String feedback = "api/app/feedback";


    public static String exceptional = "api/reward/get";//获取打赏数据
    public static String exceptionalpay = "api/reward/submit";//确定支付


    public static String cnf = "api/app/cnf";

    public static String ordercheck = "api/order/check";//检测订单


    public static String order = "api/order/submit";//购买


    public static String orderli = "api/order/list";


    public static String getorderinfo = "api/order/info";//订单详情


    public static String gongneng = "api/use/clear";

    public static String downloadparsing = "api/tool/url/file";


    public static String regist = "api/sn/get";


    public static String register = "api/sn/register";
    public static String ordernotice = "api/order/notice/iap";

    /**
     * Same path as uploadkeyencryption.
     */
    public static String music = "api/sts/ram";


    public static String dyopt = "api/app/dyopt";


    public static String tag = "api/res/bgm/tag";//获取标签

    public static String kyreplace = "api/imgprocess/segment/render";//扣影换背景

    /**
     * Same path as cost.
     */
    public static String xiaofeijil = "api/imgprocess/trade/list";//消费记录

    public static String get = "api/pack/get";

    public static String uploadkey = "api/sts/ram/provider";//获取上传key
    public static String uploadkeyencryption = "api/sts/ram";
    public static String cost = "api/imgprocess/trade/list"; //消费记录


    public static String picture = "api/imgprocess/render";//智能生图

    public static String sogouprivileges = "api/app/auth/sgai";

    public static String accCancel = "api/app/accCancel";//用户注销

    public static String identifyLi = "api/asr/list";

    public static String human = "api/imgprocess/face/render";


    public static String about = "api/app/about";





    /*音频识别*/
    public static String speechrecognition="api/asr/recognize";

    /*百度人体消除*/
    public static String humanerase="api/photo/bodyseg";

    /*人像美化*/
    public static String humanErae="api/imgprocess/enhan/render";

    /*功能软件提交信息*/
    public static String recodekeeping="api/use/save";



}
