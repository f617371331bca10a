/*
 * Creates detail-page component views of a requested IPlayerComponentView type under a parent;
 * ViewCreator builds one from a Context alone.
 */
package com.ju.component.publicbusiness.detail.view;

import android.content.Context;
import android.view.ViewGroup;

/**
 * IViewFactory
 * Description: 获取播放界面上的组件view的工厂接口类
 */
public interface IViewFactory {

    <T extends IPlayerComponentView> T createView(Context context, Class<T> viewClass, ViewGroup parentView);

    interface ViewCreator {
        IPlayerComponentView createView(Context context);
    }
}
