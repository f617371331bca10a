/*
 * Request bean for the favoriteDownloadMulti endpoint, built on AbsPostStringRequestBean with
 * FavoriteDownloadMultiParam and FavoriteDownloadMultiResp.
 */
package com.ju.sysonline.favorite.bean;

import com.ju.syscommon.bean.AbsPostStringRequestBean;
import com.ju.sysonline.favorite.entity.FavoriteDownloadMultiParam;
import com.ju.sysonline.favorite.entity.FavoriteDownloadMultiResp;

public class FavoriteDownloadMultiBean extends AbsPostStringRequestBean<FavoriteDownloadMultiResp, FavoriteDownloadMultiParam>{

    @Override
    protected String getUrl(FavoriteDownloadMultiParam requestParams) {
        // The path is joined to a host that already ends in a slash, so it must not start with
        // one.
        String apiName = "api/v1.0/vipUserApi/favoriteDownloadMulti";
        return "http://vip-launcher-verif.example/" + apiName;
    }
}
