/*
 * Builds the home tab: an image banner loaded from the server, a four-column grid of eight photo
 * tools, and three shortcut images, all leading to tool screens. Grid taps and shortcut clicks
 * both go through openFunction, which maps a position to an intent for CarToonActivity or
 * PictureFunctionActivity, with a tool constant as the "type" extra. The watermark tool only asks
 * for gallery access. Some tools also write the shared static Constant.type. The banner is filled
 * in the slider callback, stopped in onPause and restarted in onResume.
 */
package com.selmevio.imgbetter.tab_home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmevio.imgbetter.R;
import com.selmevio.imgbetter.app.Constant;
import com.selmevio.imgbetter.baen.BannerBean;
import com.selmevio.imgbetter.baen.HomeRecBean;
import com.selmevio.imgbetter.baen.PackBean;
import com.selmevio.imgbetter.launcher.MainActivity;
import com.selmevio.imgbetter.net.NetManage;
import com.selmevio.imgbetter.tab_home.ui.CarToonActivity;
import com.selmevio.imgbetter.tab_home.ui.PictureBIggerInt;
import com.selmevio.imgbetter.tab_home.ui.PictureFunctionActivity;
import com.selmevio.imgbetter.tab_home.ui.SkyReplaceActivity;
import com.selmevio.imgbetter.user.LoginActivity;
import com.selmevio.imgbetter.utils.ColorInfo;
import com.selmevio.imgbetter.utils.PictureUtil;
import com.selrevan.adbase.util.CacheUtils;
import com.selrevan.adbase.util.JsonUtil;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;
import com.youth.banner.Banner;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the PictureBIggerInt callback, so a chosen image file comes back through
 * Onsuccess.
 */
public class HomeFragment extends Fragment implements PictureBIggerInt {
    @BindView(R.id.rel_hom)
    Banner banner;
    @BindView(R.id.img_function)
    ImageView imgFunction;
    @BindView(R.id.img_color)
    ImageView imgColor;
    @BindView(R.id.img_anim)
    ImageView imgAnim;
    @BindView(R.id.lin_gong)
    RelativeLayout linGong;
    @BindView(R.id.rec_function)
    RecyclerView recFunction;
    private PackBean packBean;
    private HomeAdapter homeAdapter;
    @BindView(R.id.picture_repair)
    LinearLayout pictureRepair;
    @BindView(R.id.rel)
    LinearLayout rel;
    @BindView(R.id.rel_function)
    ScrollView relFunction;
    @BindView(R.id.rel_gong)
    RelativeLayout relGong;
    @BindView(R.id.tv_gong)
    TextView tvGong;
    private static int vibrantColor;
    /**
     * Per-page image URLs for the banner's loader, appended to when a slider reply arrives.
     */
    private List<ColorInfo> colorList = new ArrayList<>();
    private boolean ban=true;
    private boolean login;
    private String type;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, null);
        // Binding must come before initBan and initRecycle, as both reach views such as banner and
        // recFunction that it assigns.
        ButterKnife.bind(this, view);
        initBan();
        // Sets the cached "pic" flag to true each time the view is created.
        CacheUtils.setBoolean(getActivity(),"pic",true);
        packBean= JsonUtil.parseJsonToBean(CacheUtils.getString(getActivity(),"min"),PackBean.class);
        initRecycle();
        return view;
    }

    private void initRecycle() {
        // The order of these eight entries is the contract with getClick: position 0 is the first
        // entry, and so on up to 7.
        ArrayList<HomeRecBean> arrayList=new ArrayList<>();
        arrayList.add(new HomeRecBean("人脸美颜",R.mipmap.meiyan));
        arrayList.add(new HomeRecBean("人脸美型",R.mipmap.meixing));
        arrayList.add(new HomeRecBean("人脸美妆",R.mipmap.meizhuang));
        arrayList.add(new HomeRecBean("人脸滤镜",R.mipmap.liujing));
        arrayList.add(new HomeRecBean("图去水印",R.mipmap.qushuiyin));
        arrayList.add(new HomeRecBean("天空替换",R.mipmap.replace_sky));
        arrayList.add(new HomeRecBean("无损放大",R.mipmap.bigger));
        arrayList.add(new HomeRecBean("图像去雾",R.mipmap.quwu));
        homeAdapter=new HomeAdapter(arrayList,getActivity());
        // Four columns over eight entries gives two full rows.
        recFunction.setLayoutManager(new GridLayoutManager(getActivity(),4));
        recFunction.setAdapter(homeAdapter);
        homeAdapter.setOnitem(new HomeAdapter.OnItemClick() {
            @Override
            public void onitemclick(int position) {
                // Reads MainActivity's static login flag at click time, not when the grid was
                // built.
                openFunction(position,MainActivity.login);
            }
        });
    }
    private void openFunction(int position, boolean login) {
        // Positions 0 to 7 are grid cells; anything else is a shortcut id from onViewClicked. For
        // example, 9 reaches the colourize branch, and 100, like any value above 9, falls to the
        // face animation branch.
        if(position<8){
            getClick(position,login);
        }else if(position==8){
            toIntentPic(Constant.PICTURE_REPAIR);
        } else if(position==9){
            toIntentPic(Constant.PICTURE_COLOURIZE);
        }else {
            toIntentCar(Constant.FACE_ANIMATION);
        }
    }
    private void getClick(int position, boolean login) {
        switch (position) {
            case 0:
                toIntentCar(Constant.FACE_SKIN_CARE);
                break;
            case 1:
                toIntentCar(Constant.FACE_BEAUTY_TYPE);
                break;
            case 2:
                toIntentCar(Constant.FACE_BEAUTY_MAKEUP);
                break;
            case 3:
                toIntentPic(Constant.FACE_FILTER);
                break;
            case 4:
                // This tool opens no activity here. It stores its kind in the shared static
                // Constant.type, then asks for gallery access by passing the activity, its window
                // and relFunction to PictureUtil.
                Constant.type=Constant.PICTURE_QUSHUIYIN;
                PictureUtil.getPermissionGallery(getActivity(),getActivity().getWindow(),relFunction);
                break;
            case 5:
                toIntentSky(Constant.SKY_REPLACE);
                break;
            case 6:
                // Both the static Constant.type and the intent extra carry the same tool constant.
                Constant.type=Constant.PICTURE_IMAGEQUALITYENHANCE;
                toIntentCar(Constant.PICTURE_IMAGEQUALITYENHANCE);
                break;
            case 7:
                toIntentCar(Constant.PICTURE_DEHAZE);
                // Assigned after startActivity, which only queues the launch, so the value is in
                // place before the new activity starts.
                Constant.type = Constant.PICTURE_DEHAZE;
                break;
        }
    }
    private void toLogin() {
        startActivity(new Intent(getContext(), LoginActivity.class));
    }
    /**
     * The ids 8, 9 and 100 lie past the grid's 0 to 7, so openFunction can tell the shortcuts
     * apart from grid cells.
     */
    @OnClick({R.id.img_function, R.id.img_color, R.id.img_anim})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_function:
                openFunction(8,!login);
                break;
            case R.id.img_color:
                openFunction(9,!login);
                break;
            case R.id.img_anim:
                openFunction(100,!login);
                break;
        }
    }
    /*
     * 美妆类的跳转
     * */
    public void toIntentCar(String type) {
        // Opens CarToonActivity with the tool constant under "type". FLAG_ACTIVITY_SINGLE_TOP
        // reuses an instance already at the top of the task instead of stacking a second one.
        Intent intent=new Intent(getActivity(),CarToonActivity.class);
        intent.putExtra("type",type);
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
    public void toIntentPic(String type) {
        Intent intent=new Intent(getActivity(),PictureFunctionActivity.class);
        intent.putExtra("type",type).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
    public void toIntentSky(String type) {
        // Unlike toIntentPic, this launch sets no SINGLE_TOP flag, so repeated launches can stack
        // copies of the screen.
        Intent intent=new Intent(getActivity(),PictureFunctionActivity.class);
        intent.putExtra("type",type);
        startActivity(intent);
    }
    @Override
    public void Onsuccess(File file) {
        // Hands the picked file to SkyReplaceActivity as a path string under "img", together with
        // this fragment's type field under "type".
        Intent intent=new Intent(getActivity(),SkyReplaceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Log.e("无损",file.getPath());
        intent.putExtra("type",type);
        intent.putExtra("img",file.getPath());
        startActivity(intent);
    }

    /**
     * 轮播图
     * **/
    private void initBan() {
        // The reply arrives in a callback, so the banner stays empty until it does; onFailure
        // leaves it unstarted.
        NetManage.slider(getActivity(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                Log.e("ban",info.getRetDetail());
                BannerBean bannerBean = JsonUtil.parseJsonToBean(info.getRetDetail(), BannerBean.class);
                ArrayList<BannerBean.DataDTO.ItemsDTO> itemsDTOS=new ArrayList<>();
                // An error reply has no data or item list; like a failed request it leaves the
                // banner unstarted.
                if (bannerBean.getData() == null || bannerBean.getData().getItems() == null) {
                    return;
                }
                // Copies the reply's items, in order, into a list the banner takes as its images.
                for (int i=0;i<bannerBean.getData().getItems().size();i++){
                    itemsDTOS.add(bannerBean.getData().getItems().get(i));
                }
                banner.setClipToOutline(true);
                // Five seconds per slide during auto-play.
                banner.setDelayTime(5000);
                banner.setImages(itemsDTOS);
                int size = itemsDTOS.size();
                if (size > 0) {
                    // Wraps the items with one extra entry at each end: index 0 copies the last
                    // item and index size+1 copies the first. With items A, B, C this adds C, A,
                    // B, C, A, which is five entries for three items.
                    for (int i = 0; i <= size+1; i++) {
                        ColorInfo colorInfo = new ColorInfo();
                        if (i == 0) {
                            colorInfo.setImgUrl(itemsDTOS.get(size - 1).getImgUrl());
                        } else if (i == size + 1) {
                            colorInfo.setImgUrl(itemsDTOS.get(0).getImgUrl());
                        } else {
                            colorInfo.setImgUrl(itemsDTOS.get(i - 1).getImgUrl());
                        }
                        colorList.add(colorInfo);
                    }
                }
                // The loader gets the wrapped list, while setImages above got the plain one.
                GlideImageLoader glideImageLoader=new GlideImageLoader(colorList);
                banner.setImageLoader(glideImageLoader);
                banner.start();
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner while the fragment is paused; onResume starts it again.
        banner.releaseBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the auto-play that onPause stopped. Before the slider callback has filled the
        // banner there is nothing to play.
        banner.startAutoPlay();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only delegates to the superclass; visibility changes have no effect of their own here.
        super.setUserVisibleHint(isVisibleToUser);
    }
}
