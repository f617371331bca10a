/*
 * Builds a BaseTemplate from a column's data and supplies the BaseTemplateFilter used for that
 * template id.
 */
package com.ju.middleware.ui.uitemplate.factory.creator;

import android.content.Context;

import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.ui.uitemplate.base.template.BaseTemplate;

public interface ITemplateCreator {

    BaseTemplate create(Context context, ColumnShowBean columnShowBean);

    BaseTemplateFilter getTemplateFilter(int templateId);
}
