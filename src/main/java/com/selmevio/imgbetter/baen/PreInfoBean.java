/*
 * Maps the pack answer in two parts: data.items are the purchasable packs, and data.obj groups the
 * activity tips, each with its own ItemsDTO type. Every value, price and hot included, is a
 * String. Prices need parsing before any arithmetic, and hot is tested by text comparison.
 */
package com.selmevio.imgbetter.baen;

import java.util.List;

/**
 * Answer of api/pack/get, the top-up packs: {code, msg, data:{tipMain, items:[{packId, title,
 * desc, price, hot}], obj:{actType, items:[{title, tips}]}}}. hot "1" marks the recommended pack;
 * the top-up screen reads three packs and two obj items.
 */
public class PreInfoBean {
    private int code;
    private String msg;
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String tipMain;
        private List<ItemsDTO> items;
        private ObjDTO obj;

        public String getTipMain() {
            return tipMain;
        }

        public List<ItemsDTO> getItems() {
            return items;
        }

        public ObjDTO getObj() {
            return obj;
        }

        public static class ItemsDTO {
            private String packId;
            private String title;
            private String desc;
            /**
             * The price stays text, so it must be parsed before packs are compared by amount.
             */
            private String price;
            /**
             * "1".equals(hot) also handles a null hot without throwing.
             */
            private String hot;

            public String getPackId() {
                return packId;
            }

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public String getPrice() {
                return price;
            }

            public String getHot() {
                return hot;
            }
        }

        public static class ObjDTO {
            private String actType;
            private List<ItemsDTO> items;

            public String getActType() {
                return actType;
            }

            public List<ItemsDTO> getItems() {
                return items;
            }

            /**
             * This ItemsDTO is a different class from DataDTO.ItemsDTO despite the same simple
             * name, so qualify it when importing.
             */
            public static class ItemsDTO {
                private String title;
                private String tips;

                public String getTitle() {
                    return title;
                }

                public String getTips() {
                    return tips;
                }
            }
        }
    }
}
