/*
 * Base presenter that holds the context and its view. Both are fixed at construction, because the
 * no-argument constructor is private. destroy() logs and then runs the subclass's onDestroy(), and
 * onActivityResult is an empty default.
 */
package com.ju.component.common.filtercategory.columns.ui.widget;

import android.content.Context;
import android.content.Intent;

import com.ju.lib.utils.log.LogUtil;
import com.ju.uibase.base.IBasePresenterView;

public abstract class BaseWidgetPresenter<T extends IBasePresenterView> {
    private static final String TAG = "BaseWidgetPresenter";
    protected Context mContext;
    private T mView;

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

    protected abstract void onDestroy();

    /**
     * Subclasses put their cleanup in onDestroy, and callers use destroy.
     */
    public void destroy() {
        LogUtil.i(TAG, "destroy(), this : ", this);
        onDestroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
