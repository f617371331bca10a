/*
 * Provides the GET endpoint pairing ItemDetailParameter with ResponseItemDetail. getUrl returns a
 * fixed host and API path and does not read the parameter.
 */
package com.ju.sysonline.detail.liveedu.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.detail.liveedu.entity.ItemDetailParameter;
import com.ju.sysonline.detail.liveedu.entity.response.ResponseItemDetail;

public class ItemDetailRequestBean extends AbsGetRequestBean<ResponseItemDetail, ItemDetailParameter> {

    @Override
    protected String getUrl(ItemDetailParameter param) {
        String host = "http://detail-launcher.media.example/";
        String apiPath = "api/v1.1.0/detailApi/itemDetail";
        return host + apiPath;
    }
}
