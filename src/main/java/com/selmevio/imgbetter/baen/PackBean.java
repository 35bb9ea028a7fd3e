/*
 * Holds one FeatureDTO subclass per feature, and all of them share the same seven fields. Only
 * FaceMakeupDTO, FaceTidyupDTO and FaceFilterDTO add an items list of StyleDTO entries. The empty
 * subclasses give each section its own type, so a caller reads, for example,
 * getFaceFilter().getItems().get(0).getImg() without casting. A section the JSON omits stays null.
 */
package com.selmevio.imgbetter.baen;

import java.util.List;

/**
 * The per-feature settings the server sends in cnf's coinPack (kept as JSON under CacheUtils
 * "min"). Each section, named after its feature, holds coins (price in 图币), max (longest
 * side in px a picture may have) and min (shortest side it must exceed), the intro title,
 * text and img, and for the face screens useType (the feature code sent on) and items (the
 * styles to pick).
 */
public class PackBean {
    /**
     * Each field name must match its JSON key exactly, because nothing here renames keys.
     */
    private FaceEnhanceDTO faceEnhance;
    private HumanAnimeDTO humanAnime;
    private SegBodyDTO segBody;
    private SegHeadDTO segHead;
    private SegCommodityDTO segCommodity;
    private RemoveImageSubtitlesDTO removeImageSubtitles;
    private RemoveImageWatermarkDTO removeImageWatermark;
    private ErasePersonDTO erasePerson;
    private PhotoRepairDTO photoRepair;
    private ColourizeDTO colourize;
    private FaceMakeupDTO faceMakeup;
    private FaceBeautyDTO faceBeauty;
    private ChangeSkyDTO changeSky;
    private FaceTidyupDTO faceTidyup;
    private FaceFilterDTO faceFilter;
    private DehazeDTO dehaze;
    private ImgEraseMarkDTO imgEraseMark;
    private ImageQualityEnhanceDTO imageQualityEnhance;
    private SelfieAnimeDTO selfieAnime;

    /**
     * Each getter returns the stored section object itself, so changes made through it show up in
     * this PackBean.
     */
    public FaceEnhanceDTO getFaceEnhance() {
        return faceEnhance;
    }

    public HumanAnimeDTO getHumanAnime() {
        return humanAnime;
    }

    public SegBodyDTO getSegBody() {
        return segBody;
    }

    public SegHeadDTO getSegHead() {
        return segHead;
    }

    public SegCommodityDTO getSegCommodity() {
        return segCommodity;
    }

    public RemoveImageSubtitlesDTO getRemoveImageSubtitles() {
        return removeImageSubtitles;
    }

    public RemoveImageWatermarkDTO getRemoveImageWatermark() {
        return removeImageWatermark;
    }

    public ErasePersonDTO getErasePerson() {
        return erasePerson;
    }

    public PhotoRepairDTO getPhotoRepair() {
        return photoRepair;
    }

    public ColourizeDTO getColourize() {
        return colourize;
    }

    public FaceMakeupDTO getFaceMakeup() {
        return faceMakeup;
    }

    public FaceBeautyDTO getFaceBeauty() {
        return faceBeauty;
    }

    public ChangeSkyDTO getChangeSky() {
        return changeSky;
    }

    public FaceTidyupDTO getFaceTidyup() {
        return faceTidyup;
    }

    public FaceFilterDTO getFaceFilter() {
        return faceFilter;
    }

    public DehazeDTO getDehaze() {
        return dehaze;
    }

    public ImgEraseMarkDTO getImgEraseMark() {
        return imgEraseMark;
    }

    public ImageQualityEnhanceDTO getImageQualityEnhance() {
        return imageQualityEnhance;
    }

    public SelfieAnimeDTO getSelfieAnime() {
        return selfieAnime;
    }

    /**
     * What every section may hold; each section names its own subclass.
     */
    public static class FeatureDTO {
        /**
         * All three ints read as 0 when the section omits them, because an int field defaults to
         * 0.
         */
        private int coins;
        /**
         * Example: with max 4096 and min 15, a 2000 by 800 picture passes, since its longest side
         * 2000 is at most 4096 and its shortest side 800 exceeds 15.
         */
        private int max;
        private int min;
        private String title;
        private String text;
        private String img;
        /**
         * Stays null in sections that do not send it, so callers cannot rely on it outside the
         * face screens.
         */
        private String useType;

        public int getCoins() {
            return coins;
        }

        public int getMax() {
            return max;
        }

        public int getMin() {
            return min;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getImg() {
            return img;
        }

        public String getUseType() {
            return useType;
        }
    }

    /**
     * One style to pick: icon for the picker, img for the preview MainActivity loads.
     */
    public static class StyleDTO {
        private String icon;
        private String title;
        private String img;

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }
    }

    /**
     * The empty subclasses add no fields; each one only gives its section a named type.
     */
    public static class FaceEnhanceDTO extends FeatureDTO {
    }

    public static class HumanAnimeDTO extends FeatureDTO {
    }

    public static class SegBodyDTO extends FeatureDTO {
    }

    public static class SegHeadDTO extends FeatureDTO {
    }

    public static class SegCommodityDTO extends FeatureDTO {
    }

    public static class RemoveImageSubtitlesDTO extends FeatureDTO {
    }

    public static class RemoveImageWatermarkDTO extends FeatureDTO {
    }

    public static class ErasePersonDTO extends FeatureDTO {
    }

    public static class PhotoRepairDTO extends FeatureDTO {
    }

    public static class ColourizeDTO extends FeatureDTO {
    }

    /**
     * Each of the three style-bearing sections declares its own ItemsDTO subclass of StyleDTO.
     * Their lists therefore have distinct element types even though the fields are identical.
     */
    public static class FaceMakeupDTO extends FeatureDTO {
        private List<ItemsDTO> items;

        /**
         * The list keeps the server's array order, so index i is the i-th style offered.
         */
        public List<ItemsDTO> getItems() {
            return items;
        }

        public static class ItemsDTO extends StyleDTO {
        }
    }

    public static class FaceBeautyDTO extends FeatureDTO {
    }

    public static class ChangeSkyDTO extends FeatureDTO {
    }

    public static class FaceTidyupDTO extends FeatureDTO {
        private List<ItemsDTO> items;

        public List<ItemsDTO> getItems() {
            return items;
        }

        public static class ItemsDTO extends StyleDTO {
        }
    }

    public static class FaceFilterDTO extends FeatureDTO {
        private List<ItemsDTO> items;

        public List<ItemsDTO> getItems() {
            return items;
        }

        public static class ItemsDTO extends StyleDTO {
        }
    }

    public static class DehazeDTO extends FeatureDTO {
    }

    public static class ImgEraseMarkDTO extends FeatureDTO {
    }

    public static class ImageQualityEnhanceDTO extends FeatureDTO {
    }

    public static class SelfieAnimeDTO extends FeatureDTO {
    }
}
