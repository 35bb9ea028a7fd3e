/*
 * Only data has a getter, so callers reach each banner picture as
 * getData().getItems().get(i).getImgUrl().
 */
package com.selmevio.imgbetter.baen;

import java.util.List;

/**
 * Answer of api/app/slider, the home banner: {code, msg, data:{items:[{imgUrl}]}}.
 */
public class BannerBean {
    private int code;
    private String msg;
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * The list keeps the order of the items array in the answer.
         */
        private List<ItemsDTO> items;

        public List<ItemsDTO> getItems() {
            return items;
        }

        public static class ItemsDTO {
            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}
