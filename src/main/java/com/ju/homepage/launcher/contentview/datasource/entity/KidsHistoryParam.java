/*
 * Pairs a source column bean with its kids-history template info. Both values come from the
 * constructor and stay publicly assignable.
 */
package com.ju.homepage.launcher.contentview.datasource.entity;

import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.ui.uitemplate.bean.TemplateKidHistoryInfo;

public class KidsHistoryParam {

    public KidsHistoryParam(ColumnShowBean originData, TemplateKidHistoryInfo templateKidHistoryInfo) {
        this.originData = originData;
        this.templateKidHistoryInfo = templateKidHistoryInfo;
    }

    public ColumnShowBean originData;
    public TemplateKidHistoryInfo templateKidHistoryInfo;
}
