package com.ju.vod.component.related;

import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;

import java.util.List;

public interface RelatedDataRequestCallback {
    /**
     * 获取recommendData之后的回调.
     *
     * @param columns     columns.
     * @param dataList    list of data.
     */
    void onRecommendDataLoaded(List<ColumnShowBean> columns, List<TemplateData> dataList);

    /**
     * 获取recommendData失败之后的回调.
     */
    void onRecommendDataFail();

    /**
     * notify load related data.
     * @param typecode
     * @param mediaId
     * @param meta
     */
    void loadRelatedData(String typecode, String mediaId, String meta);
}
