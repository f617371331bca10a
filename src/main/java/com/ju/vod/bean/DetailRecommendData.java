/*
 * Pairs a column's display data with the template data used to render it; both are set once by the
 * constructor and read through public fields.
 */
package com.ju.vod.bean;

import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;

public class DetailRecommendData {
    public DetailRecommendData(ColumnShowBean column, TemplateData template) {
        this.column = column;
        this.template = template;
    }

    public ColumnShowBean column;
    public TemplateData template;
}
