package com.ju.middleware.ui.element;

import android.content.Context;

import com.ju.middleware.ui.uitemplate.bean.AbstractShowInfo;
import com.ju.middleware.ui.uitemplate.cardview.TitleChangeListener;

/**
 * @ingroup GroupElement1
 * @brief 元素组合器
 **/
public interface IElementArrayCreator {

    /**
     * @param context   上下文
     * @param info      顶角样式
     * @param showType  显示类型
     * @param listener  通告改变
     * @param isPreview 预览
     * @return <ElementArray>
     * @brief 返回一个数组的element集合 == 封装数组集合从showInfo中 封装处理逻辑 实体类转换为Element
     **/
    ElementArray showInfo2ElementArray(Context context, AbstractShowInfo info, int showType,
            TitleChangeListener listener, boolean isPreview);

}
