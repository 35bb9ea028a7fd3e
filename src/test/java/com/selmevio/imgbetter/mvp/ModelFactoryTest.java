/*
 * Checks that ModelFactory.createModel caches by class. A nested Model, which implements both
 * BaseModel and BaseView with empty methods, is requested twice, and the second call must hand
 * back the identical instance rather than a new one.
 */
package com.selmevio.imgbetter.mvp;

import android.content.Context;

import com.selmevio.imgbetter.baen.PictureBean;
import com.selmevio.imgbetter.mvp.model.BaseModel;
import com.selmevio.imgbetter.mvp.view.BaseView;
import com.selmevio.imgbetter.mvp.view.BaiDuInt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

/** ModelFactory makes one model per class and hands the same one out again. */
@RunWith(RobolectricTestRunner.class)
public class ModelFactoryTest {

    /**
     * The methods are empty because the test only needs a concrete class that createModel can
     * build, and nothing here calls them.
     */
    public static class Model implements BaseModel, BaseView {
        @Override
        public void getOss(Context context, String UseType, String imgPath, String base, String ruihua, String pinghua, String meibai, String makeup, String sharpType, String resourceType, String qiangdu, String option, String maskId, String indexs, BaseView baseView, BaiDuInt baiDuInt) {
        }

        @Override
        public void getData(PictureBean picture) {
        }

        @Override
        public void getError(String error) {
        }
    }

    @Test
    public void theFirstCallCreatesTheModelAndLaterCallsReuseIt() {
        Model first = ModelFactory.createModel(Model.class);
        assertNotNull(first);
        // assertSame compares references, so a factory that built a second Model would fail here
        // even though both objects are empty and alike.
        assertSame(first, ModelFactory.createModel(Model.class));
    }
}
