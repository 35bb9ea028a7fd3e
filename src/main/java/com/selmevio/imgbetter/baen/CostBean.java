package com.selmevio.imgbetter.baen;

import java.util.List;

/**
 * Answer of api/imgprocess/trade/list, one page of spending records:
 * {code, msg, data:{items:[{payTime, title, payVal}]}}. payVal is signed text such as "-10".
 */
public class CostBean {
    private int code;
    private String msg;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private List<ItemsDTO> items;

        public List<ItemsDTO> getItems() {
            return items;
        }

        public static class ItemsDTO {
            private String payTime;
            private String title;
            private String payVal;

            public String getPayTime() {
                return payTime;
            }

            public String getTitle() {
                return title;
            }

            public String getPayVal() {
                return payVal;
            }
        }
    }
}
