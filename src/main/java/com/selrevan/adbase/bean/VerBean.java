package com.selrevan.adbase.bean;

/**
 * Answer of api/app/ver.
 */
public class VerBean {
    /**
     * data : {"upon":"1","upway":"2","msg":"<what is new>","upaddr":"<apk url>","upnomust":"1"}
     */

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * upon: "1" when there is an update; upway: "1" to update in the browser, otherwise in the
         * app; msg: the text shown; upaddr: the download address; upnomust: "1" when the update
         * may be skipped.
         */

        private String upon;
        private String upway;
        private String msg;
        private String upaddr;
        private String upnomust;

        public String getUpon() {
            return upon;
        }

        public String getUpway() {
            return upway;
        }

        public String getMsg() {
            return msg;
        }

        public String getUpaddr() {
            return upaddr;
        }

        public String getUpnomust() {
            return upnomust;
        }
    }
}
