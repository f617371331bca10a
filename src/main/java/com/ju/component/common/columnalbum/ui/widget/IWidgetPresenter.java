/*
 * Root presenter contract. BaseJuCommonWidget calls initialize after creating the presenter,
 * forwards activity results, and calls destroy when the widget is destroyed.
 */
package com.ju.component.common.columnalbum.ui.widget;

import android.content.Intent;

/**
 * description ： presenter的根接口
 */
public interface IWidgetPresenter {
    /**
     * 初始化的时候执行
     */
    void initialize();

    /**
     * 处理Activity返回结果
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void destroy();
}
