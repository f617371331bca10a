/*
 * Abstract base for widget presenters that holds the context and the view. The only public way to
 * build one is with both values. destroy logs the presenter and then calls the subclass's
 * onDestroy, which is where each presenter releases its own resources.
 */
package com.ju.component.common.columnalbum.ui.widget;

import android.content.Context;
import android.content.Intent;

import com.ju.lib.utils.log.LogUtil;
import com.ju.uibase.base.IBasePresenterView;

/**
 * description ： 最底层的presenter基类，比如widget中的presenter
 */
public abstract class BaseWidgetPresenter<T extends IBasePresenterView> {
    private static final String TAG = "BaseWidgetPresenter";

    protected Context mContext;
    private T mView;

    /**
     * Being private, this keeps subclasses from skipping the (context, view) constructor.
     */
    @SuppressWarnings("unused")
    private BaseWidgetPresenter() {

    }

    public BaseWidgetPresenter(Context context, T view) {
        init(context, view);
    }

    private void init(Context context, T view) {
        mContext = context;
        mView = view;
    }

    public T getPresenterView() {
        return mView;
    }

    public void destroy() {
        LogUtil.i(TAG, "destroy(), this : ", this);
        onDestroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    protected abstract void onDestroy();
}
