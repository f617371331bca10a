/*
 * Request bean for the favoriteDownload endpoint, typed by FavoriteDownloadParam and
 * FavoriteDownloadResp.
 */
package com.ju.sysonline.favorite.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.favorite.entity.FavoriteDownloadParam;
import com.ju.sysonline.favorite.entity.FavoriteDownloadResp;

public class FavoriteDownloadBean extends AbsGetRequestBean<FavoriteDownloadResp, FavoriteDownloadParam> {

	@Override
	protected String getUrl(FavoriteDownloadParam requestParams) {
		// The URL is the same whatever requestParams holds.
		String apiName = "api/v1.6.2/vipUserApi/favoriteDownload";
		return "http://vip-launcher-verif.example/" + apiName;
	}
}
