/*
 * Holds app-wide static values: string codes that identify each image or face processing feature,
 * int codes for buying and login, the two image-source choices, and a few mutable fields such as a
 * path, a coin count and a current type. None of the fields are final, so any code can reassign
 * them while the app runs.
 */
package com.selmevio.imgbetter.app;

public class Constant {
    /**
     * Feature codes are digit strings, so they must be compared as strings, not as numbers.
     */
    public static String PICTURE_REPAIR = "301";//老照片修复
    public static String PICTURE_COLOURIZE = "302";//照片着色
    public static String PICTURE_ANIM = "303";//照片动漫化
    /**
     * Unlike the three-digit 3xx codes around it, this code has two digits.
     */
    public static String PICTURE_QUSHUIYIN = "11";//照片去水印
    public static String PICTURE_DEHAZE = "309";//照片去雾
    public static String PICTURE_IMAGEQUALITYENHANCE = "307";//图像质量增强

    //人脸
    public static String FACE_REPAIR = "330";//去痘
    public static String FACE_SKIN_CARE = "331";//皮肤美化
    public static String FACE_BEAUTY_TYPE = "332";//颜值评测
    public static String FACE_BEAUTY_MAKEUP = "333";//人像美妆
    public static String FACE_FILTER = "334";//人像卡通
    public static String FACE_ANIMATION = "335";//人像动漫化


    //人像分割
    public static String HUMAN_SEGMENTATION = "350";//人像分割

    public static String IMAGE_SEGMENTATION = "351";//图像分割

    public static String PRODUCTS_DIVISION = "353";//商品图像分割

    public static String SKY_REPLACE = "356";//天空换图

    //内容消除
    public static String HUMAN_ERASE = "360";//人脸消除
    public static String SUBTITLES_ERASE = "361";//屏幕横幅文字去除
    public static String MARK_ERASE = "362";//标注文字消除

    /**
     * BUY and LOGIN are ints, unlike the string feature codes above.
     */
    public static int BUY = 102;

    public static int LOGIN = 104;
    public static String mpath = "";
    /**
     * XIANGCE and XIANGJI use 1 and 2 to tell the two image sources apart.
     */
    public static int XIANGCE = 1;//相册
    public static int XIANGJI = 2;//相机
    /**
     * It has no initializer, so it starts at 0 until assigned.
     */
    public static int Glod;//金币

    /**
     * It has no initializer, so it stays null until assigned.
     */
    public static String type;
}
