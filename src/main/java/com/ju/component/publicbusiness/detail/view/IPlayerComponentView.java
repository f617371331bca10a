/*
 * Contract for a component view on the detail page: a type code, its View, and attaching a view.
 */
package com.ju.component.publicbusiness.detail.view;

import android.view.View;

/**
 * IPlayerComponentView
 * Description: 详情页面显示的组件view
 */
public interface IPlayerComponentView {
    int getViewType();

    View getView();

    void attachView(View view);
}
