/*
 * Supplies the fixed batch favorite upload URL, under the internal path, for a request whose
 * parameter is UploadBatchFavoriteParam and whose result is FavoriteBaseResponse.
 */
package com.ju.sysmember.favorite.bean;

import com.ju.syscommon.bean.AbsPostStringRequestBean;
import com.ju.sysmember.favorite.entity.FavoriteBaseResponse;
import com.ju.sysmember.favorite.entity.UploadBatchFavoriteParam;

public class UploadBatchFavoriteBean extends AbsPostStringRequestBean<FavoriteBaseResponse, UploadBatchFavoriteParam> {
    @Override
    protected String getUrl(UploadBatchFavoriteParam param) {
        return "http://member-cloud.example/vipcloud/internal/favorite_upload_batch";
    }
}
