package com.selmevio.imgbetter.baen;

/**
 * Answer of api/use/save: {code, msg, data:{flag}}. flag true means the feature may be used
 * (paid for); otherwise msg is shown in the top-up dialog.
 */
public class InfoBace {
    private int code;
    private String msg;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private boolean flag;

        public boolean isFlag() {
            return flag;
        }
    }
}
