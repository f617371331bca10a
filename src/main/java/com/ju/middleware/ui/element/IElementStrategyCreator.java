package com.ju.middleware.ui.element;

import android.content.Context;

import com.ju.middleware.ui.uitemplate.bean.AbstractShowInfo;
import com.ju.middleware.ui.uitemplate.cardview.TitleChangeListener;

/**
 * @ingroup GroupElement1
 * @brief 获取对应策略的元素集合
 **/
public interface IElementStrategyCreator {

    /**
     * @param context   上下文
     * @param info      顶角样式
     * @param showType  展示类型
     * @param listener  通告改变
     * @param isPreview 预览
     * @return <ElementArray>
     * @brief 获取元素数量
     **/
    ElementArray createArray(Context context, AbstractShowInfo info, int showType, TitleChangeListener listener,
            boolean isPreview);
}
