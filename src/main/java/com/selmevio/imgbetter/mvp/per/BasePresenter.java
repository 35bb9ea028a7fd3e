/*
 * Holds the view a presenter works for. attachView wraps the view in a WeakReference and also
 * keeps it in mView, and destroyView drops both.
 */
package com.selmevio.imgbetter.mvp.per;

import com.selmevio.imgbetter.mvp.CallBack;
import com.selmevio.imgbetter.mvp.view.BaseView;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.lang.ref.WeakReference;

public class BasePresenter<V extends BaseView> implements CallBack {


    public WeakReference<V> view;
    public V mView;


    public void attachView(V view){
        this.view=new WeakReference<V>(view);
        mView=this.view.get();
    }
    /**
     * mView must also implement LifecycleProvider, or this cast throws ClassCastException.
     */
    public LifecycleProvider getlife() {
        return (LifecycleProvider) mView;
    }



    @Override
    public void getData() {

    }

    /**
     * Clears the weak reference and mView, so the presenter no longer keeps the view.
     */
    public void destroyView(){
        if (view!=null){
            view.clear();
        }
        mView=null;
    }
}
