/*
 * Base presenter that keeps a context and a view-layer interface, both set once by the public
 * constructor. destroy() logs this instance and then calls the subclass's onDestroy hook.
 */
package com.ju.vod.main.detail.widget;

import android.content.Context;
import android.content.Intent;

import com.ju.lib.utils.log.LogUtil;
import com.ju.uibase.base.IBasePresenterView;

public abstract class BaseWidgetPresenter<T extends IBasePresenterView> {
    private static final String TAG="BaseWidgetPresenter";
    protected Context mContext;
    /**
     * The no-arg constructor is private, so subclasses must call the (Context, T) constructor and
     * supply a view.
     */
    private BaseWidgetPresenter() {
    }
    /**
     * @param view View层接口
     */
    public BaseWidgetPresenter(Context context,T view) {
        init(context,view);
    }
    private void init(Context context,T view) {
        mContext = context;
        mView = view;
    }
    /**
     * Assigned only in init, and exposed through getPresenterView().
     */
    private T mView;

    public T getPresenterView() {
        return mView;
    }
    /**
     * Subclasses release resources in onDestroy, which is reached only through this method.
     */
    public void destroy() {
        LogUtil.i(TAG,"destroy(), this : ",this);
        onDestroy();
    }
    protected abstract void onDestroy();
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
