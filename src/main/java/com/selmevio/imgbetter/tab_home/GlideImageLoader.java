package com.selmevio.imgbetter.tab_home;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selmevio.imgbetter.baen.BannerBean;
import com.selmevio.imgbetter.utils.ColorInfo;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

/**
 * Draws the home banner's pages with Glide. Each page's image is one slider item
 * (BannerBean.DataDTO.ItemsDTO) and shows the picture at its imgUrl.
 */
public class GlideImageLoader extends ImageLoader {
    /** The banner's pages as HomeFragment laid them out (one per page, wrapped copies at the ends). */
    private List<ColorInfo> colorList;

    public GlideImageLoader(List<ColorInfo> colorList) {
        this.colorList = colorList;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(((BannerBean.DataDTO.ItemsDTO) path).getImgUrl()).into(imageView);
    }
}
