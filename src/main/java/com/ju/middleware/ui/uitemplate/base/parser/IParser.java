/*
 * Declares the single conversion from a column's ColumnShowBean into TemplateData, which may fail
 * with JuPlatException.
 */
package com.ju.middleware.ui.uitemplate.base.parser;

import com.ju.lib.utils.base.JuPlatException;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;

/**
 * Template数据解析器，将栏目数据转化为通用Template数据格式： TemplateData
 */
public interface IParser
{
	public TemplateData parse(ColumnShowBean columnShowBean) throws JuPlatException;
}
