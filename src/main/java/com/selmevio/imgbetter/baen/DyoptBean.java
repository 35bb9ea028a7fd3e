/*
 * Holds a code/msg/data response whose DataEntity carries one TxadsEntity of string settings and
 * IDs, plus a list of ApiMoresEntity pairs (apimtype, apimurl). TxadsEntity in turn carries a list
 * of WhtsEntity entries, each holding an int val and a String title. Unlike the static nested
 * holders in the other beans of this package, these are inner classes. Each instance is therefore
 * tied to an enclosing instance and must be created through it, e.g. bean.new DataEntity() and
 * then data.new TxadsEntity(). Nothing is validated, and lists and nested objects stay null until
 * set.
 */
package com.selmevio.imgbetter.baen;

import java.util.List;

public class DyoptBean {


    /**
     * An unset code reads as 0.
     */
    private int code;
    private String msg;
    private DataEntity data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * A non-static inner class: outside a DyoptBean instance it must be created as outerBean.new
     * DataEntity(), and each DataEntity keeps a reference to that enclosing bean.
     */
    public class DataEntity {

        private TxadsEntity txads;

        /**
         * The list may be null as well as empty, so callers iterating it should test for null
         * first.
         */
        private List<ApiMoresEntity> apiMores;

        public void setTxads(TxadsEntity txads) {
            this.txads = txads;
        }

        public void setApiMores(List<ApiMoresEntity> apiMores) {
            this.apiMores = apiMores;
        }

        public TxadsEntity getTxads() {
            return txads;
        }

        public List<ApiMoresEntity> getApiMores() {
            return apiMores;
        }

        /**
         * Also an inner class, so building one needs an existing DataEntity: data.new
         * TxadsEntity().
         */
        public class TxadsEntity {
            private String appsw;
            private String splash_pos_id;
            private String appid;
            private String appname;
            private String interteristal_pos_id;
            private String banner_pos_id;
            private String native_pos_id;
            private String xysnd;
            private String xymode;
            private String xyfst;

            /**
             * These accessors appear before the tt_appid declaration below. Java resolves instance
             * fields regardless of where they are declared, so the placement changes nothing.
             */
            public String getTt_appid() {
                return tt_appid;
            }

            public void setTt_appid(String tt_appid) {
                this.tt_appid = tt_appid;
            }

            private String tt_appid;
            /**
             * Null until setWhts is called; each element is an inner WhtsEntity bound to this
             * TxadsEntity.
             */
            private List<WhtsEntity> whts;

            public String getAppname() {
                return appname;
            }

            public void setAppname(String appname) {
                this.appname = appname;
            }

            public String getXysnd() {
                return xysnd;
            }

            public void setXysnd(String xysnd) {
                this.xysnd = xysnd;
            }

            public String getXymode() {
                return xymode;
            }

            public void setXymode(String xymode) {
                this.xymode = xymode;
            }

            public String getXyfst() {
                return xyfst;
            }

            public void setXyfst(String xyfst) {
                this.xyfst = xyfst;
            }

            public List<WhtsEntity> getWhts() {
                return whts;
            }

            public void setWhts(List<WhtsEntity> whts) {
                this.whts = whts;
            }

            public String getTt_banner_code_id() {
                return tt_banner_code_id;
            }

            public void setTt_banner_code_id(String tt_banner_code_id) {
                this.tt_banner_code_id = tt_banner_code_id;
            }

            public String getTt_native_code_id() {
                return tt_native_code_id;
            }

            public void setTt_native_code_id(String tt_native_code_id) {
                this.tt_native_code_id = tt_native_code_id;
            }

            public String getTt_splash_code_id() {
                return tt_splash_code_id;
            }

            public void setTt_splash_code_id(String tt_splash_code_id) {
                this.tt_splash_code_id = tt_splash_code_id;
            }

            public String getTt_reward_video_code_id() {
                return tt_reward_video_code_id;
            }

            public void setTt_reward_video_code_id(String tt_reward_video_code_id) {
                this.tt_reward_video_code_id = tt_reward_video_code_id;
            }

            public String getTt_interaction_code_id() {
                return tt_interaction_code_id;
            }

            public void setTt_interaction_code_id(String tt_interaction_code_id) {
                this.tt_interaction_code_id = tt_interaction_code_id;
            }

            /**
             * The five tt_ IDs are declared after their accessors and are all kept as plain
             * strings, with no format check.
             */
            private String tt_banner_code_id;
            private String tt_native_code_id;
            private String tt_splash_code_id;
            private String tt_reward_video_code_id;
            private String tt_interaction_code_id;

            public String getReward_video_pos_id() {
                return reward_video_pos_id;
            }

            public void setReward_video_pos_id(String reward_video_pos_id) {
                this.reward_video_pos_id = reward_video_pos_id;
            }

            /**
             * Declared after its accessors, which compiles and behaves the same as declaring it
             * first.
             */
            private String reward_video_pos_id;
            public void setAppsw(String appsw) {
                this.appsw = appsw;
            }

            public void setSplash_pos_id(String splash_pos_id) {
                this.splash_pos_id = splash_pos_id;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }


            public void setInterteristal_pos_id(String interteristal_pos_id) {
                this.interteristal_pos_id = interteristal_pos_id;
            }

            public void setBanner_pos_id(String banner_pos_id) {
                this.banner_pos_id = banner_pos_id;
            }

            public void setNative_pos_id(String native_pos_id) {
                this.native_pos_id = native_pos_id;
            }

            public String getAppsw() {
                return appsw;
            }

            public String getSplash_pos_id() {
                return splash_pos_id;
            }

            public String getAppid() {
                return appid;
            }


            public String getInterteristal_pos_id() {
                return interteristal_pos_id;
            }

            public String getBanner_pos_id() {
                return banner_pos_id;
            }

            public String getNative_pos_id() {
                return native_pos_id;
            }

            /**
             * An inner class of TxadsEntity, so it is created with txads.new WhtsEntity(). val
             * starts at 0 and title at null.
             */
            public class WhtsEntity {
                private int val;

                public void setVal(int val) {
                    this.val = val;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public int getVal() {
                    return val;
                }

                public String getTitle() {
                    return title;
                }

                private String title;
            }
        }

        /**
         * An inner class of DataEntity, created with data.new ApiMoresEntity(). It pairs apimtype
         * with apimurl as two strings, with no check that the URL is well formed.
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
