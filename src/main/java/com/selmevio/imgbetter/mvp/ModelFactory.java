package com.selmevio.imgbetter.mvp;

import com.selmevio.imgbetter.mvp.model.BaseModel;
import com.selmevio.imgbetter.mvp.view.BaseView;

import java.util.HashMap;

/**
 * Caches one instance per class, keyed by the class's fully qualified name.
 */
public class ModelFactory {
    public static HashMap<String, BaseModel> modelHashMap = new HashMap<>();

    /**
     * Returns the cached instance for modelClass, or creates one through its public no-argument
     * constructor and caches it; on IllegalAccess or Instantiation failure it returns null.
     */
    public static <M extends BaseView> M createModel(Class<M> modelClass) {
        if (modelHashMap.get(modelClass.getName()) != null) {//如果已经存在model则直接返回
            return (M) modelHashMap.get(modelClass.getName());
        } else {
            BaseView bView = null;
            try {
                //否则反射创建model
                bView = modelClass.newInstance();
                if (bView != null) {
                    //反射创建后的保存
                    modelHashMap.put(modelClass.getName(), (BaseModel) bView);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
            return (M) bView;
        }
    }
}
