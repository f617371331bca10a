/*
 * Holds the context and view a presenter works against: the public constructor stores both and
 * getPresenterView returns the view. The no-argument constructor is private, so every subclass
 * must supply both.
 */
package com.ju.component.member.columnalbum.widget.base;

import android.content.Context;

public abstract class BaseWidgetPresenter<T extends BaseView> {
    private static final String TAG = BaseWidgetPresenter.class.getSimpleName();
    private T mView;
    protected Context mContext;

    private BaseWidgetPresenter() {
    }

    public BaseWidgetPresenter(Context context, T v) {
        init(context, v);
    }

    private void init(Context context, T view) {
        mContext = context;
        mView = view;
    }

    public T getPresenterView() {
        return mView;
    }

}
