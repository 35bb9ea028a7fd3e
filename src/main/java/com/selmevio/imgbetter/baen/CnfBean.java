/*
 * Holds a message string, an integer code and one DataEntity, which groups many settings into
 * smaller inner classes: key and id strings, tip texts, option strings, storage settings, integer
 * limits, and lists of entries and paths. Values enter only through setters and leave only through
 * getters. No method derives one field from another, checks its argument, or copies a list or
 * object, so a later getter returns exactly what was stored, null included. Every level is a
 * non-static inner class, so objects must be built outside-in: a CnfBean first, then its
 * DataEntity, then that DataEntity's nested entities.
 */
package com.selmevio.imgbetter.baen;

import java.util.List;

/**
 * No constructor is declared, so the compiler's no-argument one is used. A fresh instance has msg
 * and data set to null and code set to 0 until the setters run.
 */
public class CnfBean {
    private String msg;
    /**
     * Being a primitive int, code reads 0 both when it was never set and when 0 was stored
     * explicitly, so a caller cannot tell those two cases apart from this object alone.
     */
    private int code;
    /**
     * This stays null until setData is called, so chained calls such as getData().getAllowMore()
     * throw NullPointerException on an unpopulated bean.
     */
    private DataEntity data;

    /**
     * Like the other setters in this file, it assigns the argument directly. Null, an empty string
     * or any other value is accepted unchanged.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Only the reference is stored. A DataEntity changed after this call is also changed as seen
     * through getData, because both point to the same object.
     */
    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * This is a non-static inner class, so creating one needs an enclosing CnfBean, written as
     * cnf.new DataEntity(). The hidden outer reference is never read by any method here. Its
     * object fields start null and stay null until their setters run.
     */
    public class DataEntity {
        private BdCloudEntity bdCloud;
        private AsrObjEntity asrObj;
        private String bdCloudRT;
        private BdCloud_bxsEntity bdCloud_bxs;
        private TipFuncEntity tipFunc;
        private String redataopt;
        private String rescanmode;
        private String verifyLogin;
        /**
         * The leading underscore is kept in the accessor names too, so set_temp and get_temp are
         * the matching pair for this field.
         */
        private String _temp;
        private TencentCloudEntity tencentCloud;
        private String rewardsw;
        private TipAgreeEntity tipAgree;
        private String verifyLoginTips;
        private XfyunEntity xfyun;
        private FxoptEntity fxopt;
        private String aid;
        private String xxBindCnf;
        private OptobjEntity optobj;
        private DyshareEntity dyshare;
        private OssYunEntity ossYun;
        private AllowVipEntity allowVip;
        private AllowMoreEntity allowMore;
        /**
         * Stored as the caller's own List, not a copy. It is null until set, and an empty list is
         * kept as empty, so callers must handle both states. Duplicate entries are kept, and list
         * order is the order they were added in.
         */
        private List<ApiMoresEntity> apiMores;
        /**
         * This field and the two path lists below are independent String lists. No method merges
         * them, removes duplicates, or checks that an entry names an existing path.
         */
        private List<String> audioQQPath;
        private List<String> audioPath;
        private List<String> audioWxPath;

        public void setBdCloud(BdCloudEntity bdCloud) {
            this.bdCloud = bdCloud;
        }

        public void setAsrObj(AsrObjEntity asrObj) {
            this.asrObj = asrObj;
        }

        public void setBdCloudRT(String bdCloudRT) {
            this.bdCloudRT = bdCloudRT;
        }

        public void setBdCloud_bxs(BdCloud_bxsEntity bdCloud_bxs) {
            this.bdCloud_bxs = bdCloud_bxs;
        }

        public void setTipFunc(TipFuncEntity tipFunc) {
            this.tipFunc = tipFunc;
        }

        public void setRedataopt(String redataopt) {
            this.redataopt = redataopt;
        }

        public void setRescanmode(String rescanmode) {
            this.rescanmode = rescanmode;
        }

        public void setVerifyLogin(String verifyLogin) {
            this.verifyLogin = verifyLogin;
        }

        public void set_temp(String _temp) {
            this._temp = _temp;
        }

        public void setTencentCloud(TencentCloudEntity tencentCloud) {
            this.tencentCloud = tencentCloud;
        }

        public void setRewardsw(String rewardsw) {
            this.rewardsw = rewardsw;
        }

        public void setTipAgree(TipAgreeEntity tipAgree) {
            this.tipAgree = tipAgree;
        }

        public void setVerifyLoginTips(String verifyLoginTips) {
            this.verifyLoginTips = verifyLoginTips;
        }

        public void setXfyun(XfyunEntity xfyun) {
            this.xfyun = xfyun;
        }

        public void setFxopt(FxoptEntity fxopt) {
            this.fxopt = fxopt;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public void setXxBindCnf(String xxBindCnf) {
            this.xxBindCnf = xxBindCnf;
        }

        public void setOptobj(OptobjEntity optobj) {
            this.optobj = optobj;
        }

        public void setDyshare(DyshareEntity dyshare) {
            this.dyshare = dyshare;
        }

        public void setOssYun(OssYunEntity ossYun) {
            this.ossYun = ossYun;
        }

        public void setAllowVip(AllowVipEntity allowVip) {
            this.allowVip = allowVip;
        }

        public void setAllowMore(AllowMoreEntity allowMore) {
            this.allowMore = allowMore;
        }

        /**
         * Because the list is assigned by reference, adding to the caller's list after this call
         * also changes what getApiMores returns.
         */
        public void setApiMores(List<ApiMoresEntity> apiMores) {
            this.apiMores = apiMores;
        }

        public void setAudioQQPath(List<String> audioQQPath) {
            this.audioQQPath = audioQQPath;
        }

        public void setAudioPath(List<String> audioPath) {
            this.audioPath = audioPath;
        }

        public void setAudioWxPath(List<String> audioWxPath) {
            this.audioWxPath = audioWxPath;
        }

        public BdCloudEntity getBdCloud() {
            return bdCloud;
        }

        public AsrObjEntity getAsrObj() {
            return asrObj;
        }

        public String getBdCloudRT() {
            return bdCloudRT;
        }

        public BdCloud_bxsEntity getBdCloud_bxs() {
            return bdCloud_bxs;
        }

        public TipFuncEntity getTipFunc() {
            return tipFunc;
        }

        public String getRedataopt() {
            return redataopt;
        }

        public String getRescanmode() {
            return rescanmode;
        }

        public String getVerifyLogin() {
            return verifyLogin;
        }

        public String get_temp() {
            return _temp;
        }

        public TencentCloudEntity getTencentCloud() {
            return tencentCloud;
        }

        public String getRewardsw() {
            return rewardsw;
        }

        public TipAgreeEntity getTipAgree() {
            return tipAgree;
        }

        public String getVerifyLoginTips() {
            return verifyLoginTips;
        }

        public XfyunEntity getXfyun() {
            return xfyun;
        }

        public FxoptEntity getFxopt() {
            return fxopt;
        }

        public String getAid() {
            return aid;
        }

        public String getXxBindCnf() {
            return xxBindCnf;
        }

        public OptobjEntity getOptobj() {
            return optobj;
        }

        public DyshareEntity getDyshare() {
            return dyshare;
        }

        public OssYunEntity getOssYun() {
            return ossYun;
        }

        public AllowVipEntity getAllowVip() {
            return allowVip;
        }

        public AllowMoreEntity getAllowMore() {
            return allowMore;
        }

        /**
         * This returns the stored list itself, so a caller that adds or removes items changes this
         * DataEntity's state for every later reader.
         */
        public List<ApiMoresEntity> getApiMores() {
            return apiMores;
        }

        /**
         * Returns the same list instance that setAudioQQPath stored, or null if that setter was
         * never called.
         */
        public List<String> getAudioQQPath() {
            return audioQQPath;
        }

        public List<String> getAudioPath() {
            return audioPath;
        }

        public List<String> getAudioWxPath() {
            return audioWxPath;
        }

        /**
         * Like the other nested entities, this needs an enclosing DataEntity, built as data.new
         * BdCloudEntity(). Its three strings are only stored and returned. This class does not
         * check their format or whether they are present.
         */
        public class BdCloudEntity {
            private String apiKey;
            private String secretKey;
            private String appId;

            public void setApiKey(String apiKey) {
                this.apiKey = apiKey;
            }

            public void setSecretKey(String secretKey) {
                this.secretKey = secretKey;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public String getApiKey() {
                return apiKey;
            }

            public String getSecretKey() {
                return secretKey;
            }

            public String getAppId() {
                return appId;
            }
        }

        /**
         * Both values are free text. No set of allowed values is enforced here, so an unknown
         * asrEngine string is stored as readily as a known one.
         */
        public class AsrObjEntity {
            private String asrEncode;
            private String asrEngine;

            public void setAsrEncode(String asrEncode) {
                this.asrEncode = asrEncode;
            }

            public void setAsrEngine(String asrEngine) {
                this.asrEngine = asrEngine;
            }

            public String getAsrEncode() {
                return asrEncode;
            }

            public String getAsrEngine() {
                return asrEngine;
            }
        }

        /**
         * This has the same three fields as BdCloudEntity but is a separate type, so an instance
         * of one cannot be passed where the other is expected. The getBdCloud and getBdCloud_bxs
         * values are held apart and can differ.
         */
        public class BdCloud_bxsEntity {
            private String apiKey;
            private String secretKey;
            private String appId;

            public void setApiKey(String apiKey) {
                this.apiKey = apiKey;
            }

            public void setSecretKey(String secretKey) {
                this.secretKey = secretKey;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public String getApiKey() {
                return apiKey;
            }

            public String getSecretKey() {
                return secretKey;
            }

            public String getAppId() {
                return appId;
            }
        }

        /**
         * This holds fifteen independent text values. Fourteen are declared here and
         * tipAccCancelFinal is declared further down. Any of them may be null or empty, and
         * nothing here supplies a fallback text.
         */
        public class TipFuncEntity {
            private String tipOnlineHelp;
            private String tipChoiceAlbum;
            private String tipOnlineHolder;
            private String tipAsr;
            private String tipRecord;
            private String tipAsrVipLimit;
            private String tipTranslate;
            private String tipChoiceMedia;
            private String tipChoiceMore;
            private String tipChoiceWx;
            private String tipChoiceAppLib;
            private String tipChoiceQq;
            private String tipFile;
            private String tipAccCancel;

            /**
             * This getter and the three accessors after it use fields declared later in the class.
             * That is legal because the position of a field declaration does not limit which
             * methods can access it.
             */
            public String getTipAccCancel() {
                return tipAccCancel;
            }

            public void setTipAccCancel(String tipAccCancel) {
                this.tipAccCancel = tipAccCancel;
            }

            public String getTipAccCancelFinal() {
                return tipAccCancelFinal;
            }

            public void setTipAccCancelFinal(String tipAccCancelFinal) {
                this.tipAccCancelFinal = tipAccCancelFinal;
            }

            /**
             * Although declared after its accessors, this field defaults to null like the others
             * until setTipAccCancelFinal is called.
             */
            private String tipAccCancelFinal;

            /**
             * The setters from here on each replace a single field. Changing one tip text leaves
             * the others as they were.
             */
            public void setTipOnlineHelp(String tipOnlineHelp) {
                this.tipOnlineHelp = tipOnlineHelp;
            }

            public void setTipChoiceAlbum(String tipChoiceAlbum) {
                this.tipChoiceAlbum = tipChoiceAlbum;
            }

            public void setTipOnlineHolder(String tipOnlineHolder) {
                this.tipOnlineHolder = tipOnlineHolder;
            }

            public void setTipAsr(String tipAsr) {
                this.tipAsr = tipAsr;
            }

            public void setTipRecord(String tipRecord) {
                this.tipRecord = tipRecord;
            }

            public void setTipAsrVipLimit(String tipAsrVipLimit) {
                this.tipAsrVipLimit = tipAsrVipLimit;
            }

            public void setTipTranslate(String tipTranslate) {
                this.tipTranslate = tipTranslate;
            }

            public void setTipChoiceMedia(String tipChoiceMedia) {
                this.tipChoiceMedia = tipChoiceMedia;
            }

            public void setTipChoiceMore(String tipChoiceMore) {
                this.tipChoiceMore = tipChoiceMore;
            }

            public void setTipChoiceWx(String tipChoiceWx) {
                this.tipChoiceWx = tipChoiceWx;
            }

            public void setTipChoiceAppLib(String tipChoiceAppLib) {
                this.tipChoiceAppLib = tipChoiceAppLib;
            }

            public void setTipChoiceQq(String tipChoiceQq) {
                this.tipChoiceQq = tipChoiceQq;
            }

            public void setTipFile(String tipFile) {
                this.tipFile = tipFile;
            }

            public String getTipOnlineHelp() {
                return tipOnlineHelp;
            }

            public String getTipChoiceAlbum() {
                return tipChoiceAlbum;
            }

            public String getTipOnlineHolder() {
                return tipOnlineHolder;
            }

            public String getTipAsr() {
                return tipAsr;
            }

            public String getTipRecord() {
                return tipRecord;
            }

            public String getTipAsrVipLimit() {
                return tipAsrVipLimit;
            }

            public String getTipTranslate() {
                return tipTranslate;
            }

            public String getTipChoiceMedia() {
                return tipChoiceMedia;
            }

            public String getTipChoiceMore() {
                return tipChoiceMore;
            }

            public String getTipChoiceWx() {
                return tipChoiceWx;
            }

            public String getTipChoiceAppLib() {
                return tipChoiceAppLib;
            }

            public String getTipChoiceQq() {
                return tipChoiceQq;
            }

            public String getTipFile() {
                return tipFile;
            }
        }

        /**
         * The three strings are stored as given and are separate from the BdCloud entities.
         * Setting secretKey here does not affect the secretKey fields in BdCloudEntity or
         * BdCloud_bxsEntity.
         */
        public class TencentCloudEntity {
            private String secretId;
            private String secretKey;
            private String appId;

            public void setSecretId(String secretId) {
                this.secretId = secretId;
            }

            public void setSecretKey(String secretKey) {
                this.secretKey = secretKey;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public String getSecretId() {
                return secretId;
            }

            public String getSecretKey() {
                return secretKey;
            }

            public String getAppId() {
                return appId;
            }
        }

        /**
         * This holds eight text values. Four are declared here and four below the first group of
         * accessors. The fields are independent, so, for example, content and contentAuth can be
         * set separately and either can be missing.
         */
        public class TipAgreeEntity {
            private String ttitle;
            private String btnOk;
            private String btnNo;
            private String content;

            public String getAuthStorage() {
                return authStorage;
            }

            public void setAuthStorage(String authStorage) {
                this.authStorage = authStorage;
            }

            public String getAuthStatus() {
                return authStatus;
            }

            public void setAuthStatus(String authStatus) {
                this.authStatus = authStatus;
            }

            public String getContentAuth() {
                return contentAuth;
            }

            public void setContentAuth(String contentAuth) {
                this.contentAuth = contentAuth;
            }

            public String getContentNo() {
                return contentNo;
            }

            public void setContentNo(String contentNo) {
                this.contentNo = contentNo;
            }

            /**
             * These four fields sit after the accessors that use them. Declaration position does
             * not matter here, and all four start as null.
             */
            private String authStorage;
            private String authStatus;
            private String contentAuth;
            private String contentNo;

            public void setTtitle(String ttitle) {
                this.ttitle = ttitle;
            }

            public void setBtnOk(String btnOk) {
                this.btnOk = btnOk;
            }

            public void setBtnNo(String btnNo) {
                this.btnNo = btnNo;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTtitle() {
                return ttitle;
            }

            public String getBtnOk() {
                return btnOk;
            }

            public String getBtnNo() {
                return btnNo;
            }

            public String getContent() {
                return content;
            }
        }

        /**
         * This is a plain pair of strings. An instance with only appId set returns null from
         * getAppSecret.
         */
        public class XfyunEntity {
            private String appId;
            private String appSecret;

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public void setAppSecret(String appSecret) {
                this.appSecret = appSecret;
            }

            public String getAppId() {
                return appId;
            }

            public String getAppSecret() {
                return appSecret;
            }
        }

        /**
         * Both values are Strings, so even a field such as wxappmoney is not parsed or
         * range-checked here. Text such as "1.5" comes back exactly as it was stored.
         */
        public class FxoptEntity {
            private String wxappmoney;
            private String wxappicon;

            public void setWxappmoney(String wxappmoney) {
                this.wxappmoney = wxappmoney;
            }

            public void setWxappicon(String wxappicon) {
                this.wxappicon = wxappicon;
            }

            public String getWxappmoney() {
                return wxappmoney;
            }

            public String getWxappicon() {
                return wxappicon;
            }
        }

        /**
         * This holds five independent option strings with no default values. A caller reading one
         * that was never set gets null, not an empty string.
         */
        public class OptobjEntity {
            private String optHot;
            private String optUserAgree;
            private String optReward;
            private String optAbout;
            private String optAgree;

            public void setOptHot(String optHot) {
                this.optHot = optHot;
            }

            public void setOptUserAgree(String optUserAgree) {
                this.optUserAgree = optUserAgree;
            }

            public void setOptReward(String optReward) {
                this.optReward = optReward;
            }

            public void setOptAbout(String optAbout) {
                this.optAbout = optAbout;
            }

            public void setOptAgree(String optAgree) {
                this.optAgree = optAgree;
            }

            public String getOptHot() {
                return optHot;
            }

            public String getOptUserAgree() {
                return optUserAgree;
            }

            public String getOptReward() {
                return optReward;
            }

            public String getOptAbout() {
                return optAbout;
            }

            public String getOptAgree() {
                return optAgree;
            }
        }

        /**
         * numPyq and numFri are held as String, not int. A value such as "3" stays text, and a
         * non-numeric value is stored just as readily. Any counting must convert the value outside
         * this class.
         */
        public class DyshareEntity {
            private String dysharesw;
            private String numPyq;
            private String numFri;

            public void setDysharesw(String dysharesw) {
                this.dysharesw = dysharesw;
            }

            public void setNumPyq(String numPyq) {
                this.numPyq = numPyq;
            }

            public void setNumFri(String numFri) {
                this.numFri = numFri;
            }

            public String getDysharesw() {
                return dysharesw;
            }

            public String getNumPyq() {
                return numPyq;
            }

            public String getNumFri() {
                return numFri;
            }
        }

        /**
         * This holds six independent strings. ossEndpoint and ossAllEndpoint are stored
         * separately, and nothing here builds one from the other or from ossBucketName or
         * ossBindDomain.
         */
        public class OssYunEntity {
            private String ossAccessId;
            private String ossEndpoint;
            private String ossBindDomain;
            private String ossAccessSecret;
            private String ossAllEndpoint;
            private String ossBucketName;

            /**
             * This setter and those below do no trimming or URL checking. A value with trailing
             * spaces is stored and returned with the spaces still in it.
             */
            public void setOssAccessId(String ossAccessId) {
                this.ossAccessId = ossAccessId;
            }

            public void setOssEndpoint(String ossEndpoint) {
                this.ossEndpoint = ossEndpoint;
            }

            public void setOssBindDomain(String ossBindDomain) {
                this.ossBindDomain = ossBindDomain;
            }

            public void setOssAccessSecret(String ossAccessSecret) {
                this.ossAccessSecret = ossAccessSecret;
            }

            public void setOssAllEndpoint(String ossAllEndpoint) {
                this.ossAllEndpoint = ossAllEndpoint;
            }

            public void setOssBucketName(String ossBucketName) {
                this.ossBucketName = ossBucketName;
            }

            public String getOssAccessId() {
                return ossAccessId;
            }

            public String getOssEndpoint() {
                return ossEndpoint;
            }

            public String getOssBindDomain() {
                return ossBindDomain;
            }

            public String getOssAccessSecret() {
                return ossAccessSecret;
            }

            public String getOssAllEndpoint() {
                return ossAllEndpoint;
            }

            public String getOssBucketName() {
                return ossBucketName;
            }
        }

        /**
         * All seven limits are primitive ints and start at 0 until set. Negative values are
         * accepted as they are: setVipAsrFileSize(-1) makes getVipAsrFileSize return -1. Units are
         * not recorded here.
         */
        public class AllowVipEntity {
            private int vipAsrFileSize;
            private int vipAsrFileLen;
            private int vipAsrFileNum;
            private int vipAsrTranslateLen;
            private int vipAsrTranslateNum;
            private int vipAsrSpeakLen;
            private int vipAsrSpeakNum;

            /**
             * Values are stored unchecked across the whole int range, and no ordering with the
             * matching AllowMoreEntity field is enforced. A vip value smaller than its max value
             * is accepted.
             */
            public void setVipAsrFileSize(int vipAsrFileSize) {
                this.vipAsrFileSize = vipAsrFileSize;
            }

            public void setVipAsrFileLen(int vipAsrFileLen) {
                this.vipAsrFileLen = vipAsrFileLen;
            }

            public void setVipAsrFileNum(int vipAsrFileNum) {
                this.vipAsrFileNum = vipAsrFileNum;
            }

            public void setVipAsrTranslateLen(int vipAsrTranslateLen) {
                this.vipAsrTranslateLen = vipAsrTranslateLen;
            }

            public void setVipAsrTranslateNum(int vipAsrTranslateNum) {
                this.vipAsrTranslateNum = vipAsrTranslateNum;
            }

            public void setVipAsrSpeakLen(int vipAsrSpeakLen) {
                this.vipAsrSpeakLen = vipAsrSpeakLen;
            }

            public void setVipAsrSpeakNum(int vipAsrSpeakNum) {
                this.vipAsrSpeakNum = vipAsrSpeakNum;
            }

            public int getVipAsrFileSize() {
                return vipAsrFileSize;
            }

            public int getVipAsrFileLen() {
                return vipAsrFileLen;
            }

            public int getVipAsrFileNum() {
                return vipAsrFileNum;
            }

            public int getVipAsrTranslateLen() {
                return vipAsrTranslateLen;
            }

            public int getVipAsrTranslateNum() {
                return vipAsrTranslateNum;
            }

            public int getVipAsrSpeakLen() {
                return vipAsrSpeakLen;
            }

            public int getVipAsrSpeakNum() {
                return vipAsrSpeakNum;
            }
        }

        /**
         * This has the same seven limits as AllowVipEntity under a max prefix, plus maxRecordLen,
         * which has no vip counterpart. Nothing here compares a max value with the matching vip
         * value.
         */
        public class AllowMoreEntity {
            private int maxAsrFileSize;
            private int maxAsrFileLen;
            private int maxAsrFileNum;
            private int maxAsrTranslateLen;
            private int maxAsrTranslateNum;
            private int maxAsrSpeakLen;
            private int maxAsrSpeakNum;
            private int maxRecordLen;

            public void setMaxAsrFileSize(int maxAsrFileSize) {
                this.maxAsrFileSize = maxAsrFileSize;
            }

            public void setMaxAsrFileLen(int maxAsrFileLen) {
                this.maxAsrFileLen = maxAsrFileLen;
            }

            public void setMaxAsrFileNum(int maxAsrFileNum) {
                this.maxAsrFileNum = maxAsrFileNum;
            }

            public void setMaxAsrTranslateLen(int maxAsrTranslateLen) {
                this.maxAsrTranslateLen = maxAsrTranslateLen;
            }

            public void setMaxAsrTranslateNum(int maxAsrTranslateNum) {
                this.maxAsrTranslateNum = maxAsrTranslateNum;
            }

            public void setMaxAsrSpeakLen(int maxAsrSpeakLen) {
                this.maxAsrSpeakLen = maxAsrSpeakLen;
            }

            public void setMaxAsrSpeakNum(int maxAsrSpeakNum) {
                this.maxAsrSpeakNum = maxAsrSpeakNum;
            }

            /**
             * As with the other limits, an unset maxRecordLen reads as 0, which cannot be told
             * apart from an explicit 0.
             */
            public void setMaxRecordLen(int maxRecordLen) {
                this.maxRecordLen = maxRecordLen;
            }

            public int getMaxAsrFileSize() {
                return maxAsrFileSize;
            }

            public int getMaxAsrFileLen() {
                return maxAsrFileLen;
            }

            public int getMaxAsrFileNum() {
                return maxAsrFileNum;
            }

            public int getMaxAsrTranslateLen() {
                return maxAsrTranslateLen;
            }

            public int getMaxAsrTranslateNum() {
                return maxAsrTranslateNum;
            }

            public int getMaxAsrSpeakLen() {
                return maxAsrSpeakLen;
            }

            public int getMaxAsrSpeakNum() {
                return maxAsrSpeakNum;
            }

            public int getMaxRecordLen() {
                return maxRecordLen;
            }
        }

        /**
         * Each entry pairs two strings. Entries live in DataEntity's apiMores list, which allows
         * two entries with the same apimtype, and no method here finds an entry by apimtype.
         */
        public class ApiMoresEntity {
            private String apimtype;
            private String apimurl;

            public void setApimtype(String apimtype) {
                this.apimtype = apimtype;
            }

            public void setApimurl(String apimurl) {
                this.apimurl = apimurl;
            }

            public String getApimtype() {
                return apimtype;
            }

            public String getApimurl() {
                return apimurl;
            }
        }
    }
}
