package com.ju.middleware.ui.uitemplate.base.template;

import android.content.Context;

import com.ju.lib.utils.base.JuPlatException;
import com.ju.middleware.data.showbean.ColumnShowBean;

//根据模板类型创建模板实例，期望结果实例化模板，但不立即执行初始化，实现分拆
public interface ITemplateFactory {
    /**
     * 创建模板实例，期望结果实例化模板，但不立即执行初始化，实现分拆
     *
     * @param context
     * @param mTemplate
     * @return
     * @throws JuPlatException
     */
    BaseTemplate createTemplate(Context context, ColumnShowBean mTemplate,Object  pageParamEntity) throws JuPlatException;

}
