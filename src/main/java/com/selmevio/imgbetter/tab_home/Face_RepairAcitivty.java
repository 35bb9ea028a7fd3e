/*
 * Shows an intro screen for one image feature chosen by the "type" intent extra, then reads back
 * the picture the user picks. onCreate parses the JSON in MainActivity.min into a PackBean and
 * fills the title, description and sample image from the sub-object matching the type. The submit
 * button hands off to PictureUtil.getPermissionGallery. onActivityResult parses the same JSON
 * again and uses the three lookup methods, keyed by the same type string, to read coin, maximum
 * and minimum values for the first selected picture. type must be set in onCreate before a result
 * arrives, since every lookup calls equals on it.
 */
package com.selmevio.imgbetter.tab_home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selmevio.imgbetter.R;
import com.selrevan.adbase.load.BaseActivity;
import com.selmevio.imgbetter.app.Constant;
import com.selmevio.imgbetter.baen.PackBean;
import com.selmevio.imgbetter.launcher.MainActivity;
import com.selmevio.imgbetter.utils.PictureUtil;
import com.selrevan.adbase.util.JsonUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class Face_RepairAcitivty extends BaseActivity {
    @BindView(R.id.lin_back)
    LinearLayout linBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_effect)
    ImageView imgEffect;
    @BindView(R.id.img_)
    ImageView img;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.rel_main)
    RelativeLayout relMain;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Pictures returned with the result; only the first entry is read.
     */
    private  List<LocalMedia> selectList;
    /**
     * Set only in onActivityResult; onCreate parses into a local variable of the same name, which
     * shadows this field.
     */
    private PackBean packBean;

    /**
     * Value of the "type" extra. It is compared with equals throughout, so the launching intent
     * must supply it.
     */
    private String type;
    /**
     * Coin value that gettypr returns for the current type, or 0 when the type has no branch
     * there.
     */
    private  int gettypr;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        // MainActivity.min holds the JSON text; each branch below reads only the PackBean
        // sub-object for its type.
        PackBean packBean = JsonUtil.parseJsonToBean(MainActivity.min,PackBean.class);
        // Each branch loads the sample image into imgEffect with Glide and sets the title and
        // description. A type that matches no branch leaves the layout's default content in place.
        if (type.equals(Constant.FACE_REPAIR)){
            PackBean.FaceEnhanceDTO faceEnhance = packBean.getFaceEnhance();
            Glide.with(this).load(faceEnhance.getImg()).into(imgEffect);
            tvTitle.setText(faceEnhance.getTitle());
            tvIntroduce.setText(faceEnhance.getText());
        }else if (type.equals(Constant.FACE_SKIN_CARE)){
            PackBean.FaceBeautyDTO faceBeauty = packBean.getFaceBeauty();
            Glide.with(this).load(faceBeauty.getImg()).into(imgEffect);
            tvTitle.setText(faceBeauty.getTitle());
            tvIntroduce.setText(faceBeauty.getText());
        }else if (type.equals(Constant.FACE_ANIMATION)){
            PackBean.HumanAnimeDTO humanAnime = packBean.getHumanAnime();
            Glide.with(this).load(humanAnime.getImg()).into(imgEffect);
            tvIntroduce.setText(humanAnime.getText());
            tvTitle.setText(humanAnime.getTitle());
        }else if (type.equals(Constant.IMAGE_SEGMENTATION)){
            PackBean.SegHeadDTO segHead = packBean.getSegHead();
            Glide.with(this).load(segHead.getImg()).into(imgEffect);
            tvIntroduce.setText(segHead.getText());
            tvTitle.setText(segHead.getTitle());
        }else if (type.equals(Constant.HUMAN_SEGMENTATION)){
            PackBean.SegBodyDTO segBody = packBean.getSegBody();
            Glide.with(this).load(segBody.getImg()).into(imgEffect);
            tvIntroduce.setText(segBody.getText());
            tvTitle.setText(segBody.getTitle());
        }else if (type.equals(Constant.PRODUCTS_DIVISION)){
            PackBean.SegCommodityDTO segCommodity = packBean.getSegCommodity();
            Glide.with(this).load(segCommodity.getImg()).into(imgEffect);
            tvIntroduce.setText(segCommodity.getText());
            tvTitle.setText(segCommodity.getTitle());
        }else if (type.equals(Constant.SUBTITLES_ERASE)){
            PackBean.RemoveImageSubtitlesDTO removeImageSubtitles = packBean.getRemoveImageSubtitles();
            Glide.with(this).load(removeImageSubtitles.getImg()).into(imgEffect);
            tvIntroduce.setText(removeImageSubtitles.getText());
            tvTitle.setText(removeImageSubtitles.getTitle());
        }else if (type.equals(Constant.MARK_ERASE)){
            PackBean.RemoveImageWatermarkDTO removeImageWatermark = packBean.getRemoveImageWatermark();
            tvIntroduce.setText(removeImageWatermark.getText());
            tvTitle.setText(removeImageWatermark.getTitle());
            Glide.with(this).load(removeImageWatermark.getImg()).into(imgEffect);
        }else if (type.equals(Constant.HUMAN_ERASE)){
            PackBean.ErasePersonDTO erasePerson = packBean.getErasePerson();
            tvIntroduce.setText(erasePerson.getText());
            tvTitle.setText(erasePerson.getTitle());
            Glide.with(this).load(erasePerson.getImg()).into(imgEffect);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted as long as the result is RESULT_OK.
        if (resultCode == RESULT_OK) {

            // The data intent must hold at least one selected item, since index 0 is read below
            // without a size check.
            selectList = PictureSelector.obtainMultipleResult(data);
            packBean = JsonUtil.parseJsonToBean(MainActivity.min,PackBean.class);
            PackBean.FaceEnhanceDTO faceEnhance = packBean.getFaceEnhance();
            gettypr = gettypr(type, packBean);
            int width = selectList.get(0).getWidth();
            int height = selectList.get(0).getHeight();
            String path = selectList.get(0).getPath();
            // max is the longer side of the picture, for example 4000 for a 4000x3000 image.
            int max = getMax(width,height);
            int min = 0;
            // The shorter side and the type's minimum are read only when the longer side is below
            // the type's maximum. With a maximum of 4096, a 4000x3000 picture gives min 3000 and
            // min1 from getTypeMin. A 5000x3000 picture skips this block, and min stays 0.
            if (max<getType(type,packBean)){
                min = getMin(width,height);
                int min1 = getTypeMin(type,packBean);
            }
        }
    }


    /**
     * Maps the type code to the coin value of its PackBean sub-object; getType and getTypeMin
     * repeat the same chain of codes for the max and min values.
     */
    public int gettypr(String  type ,PackBean packBean){
        if (type.equals("330")){
            return  packBean.getFaceEnhance().getCoins();
        }else if (type.equals("335")){
            return         packBean.getHumanAnime().getCoins();
        }else if (type.equals("350")){
            return    packBean.getSegBody().getCoins();
        }else if (type.equals("351")){
            return    packBean.getSegHead().getCoins();
        }else if (type.equals("353")){
            return      packBean.getSegCommodity().getCoins();
        }else if (type.equals("361")){
            return    packBean.getRemoveImageSubtitles().getCoins();
        }else if (type.equals("362")){
            return     packBean.getRemoveImageWatermark().getCoins();
        }else if (type.equals("360")){
            return    packBean.getErasePerson().getCoins();
        }
        // Codes without a branch give 0; getFaceBeauty is not consulted in any of the three
        // lookups.
        return 0;
    }

    public int getType(String  type ,PackBean packBean){
        if (type.equals("330")){
            return  packBean.getFaceEnhance().getMax();
        }else if (type.equals("335")){
            return         packBean.getHumanAnime().getMax();
        }else if (type.equals("350")){
            return    packBean.getSegBody().getMax();
        }else if (type.equals("351")){
            return    packBean.getSegHead().getMax();
        }else if (type.equals("353")){
            return      packBean.getSegCommodity().getMax();
        }else if (type.equals("361")){
            return    packBean.getRemoveImageSubtitles().getMax();
        }else if (type.equals("362")){
            return     packBean.getRemoveImageWatermark().getMax();
        }else if (type.equals("360")){
            return    packBean.getErasePerson().getMax();
        }
        // A 0 here means an unlisted type. Because max < 0 is false for any non-negative side, the
        // check in onActivityResult then skips its block.
        return 0;


    }

    public int getTypeMin(String  type ,PackBean packBean){
        if (type.equals("330")){
            return  packBean.getFaceEnhance().getMin();
        }else if (type.equals("335")){
            return         packBean.getHumanAnime().getMin();
        }else if (type.equals("350")){
            return    packBean.getSegBody().getMin();
        }else if (type.equals("351")){
            return    packBean.getSegHead().getMin();
        }else if (type.equals("353")){
            return      packBean.getSegCommodity().getMin();
        }else if (type.equals("361")){
            return    packBean.getRemoveImageSubtitles().getMin();
        }else if (type.equals("362")){
            return     packBean.getRemoveImageWatermark().getMin();
        }else if (type.equals("360")){
            return    packBean.getErasePerson().getMin();
        }
        return 0;


    }

    @OnClick({R.id.lin_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        // Dispatches on the id of the clicked view, since both bound views share this handler.
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.btn_submit:
                PictureUtil.getPermissionGallery(this, getWindow(),relMain);

                break;
        }
    }

    /**
     * Ties return b, which holds the same value, so getMax(5, 5) is 5.
     */
    public int getMax(int a, int b) {
        return a > b ? a : b;
    }

    /**
     * Returns the smaller side, for example getMin(4000, 3000) is 3000; ties return a.
     */
    public int getMin(int a, int b) {
        return a > b ? b : a;
    }

}
