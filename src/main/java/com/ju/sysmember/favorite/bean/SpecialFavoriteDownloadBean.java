/*
 * Supplies the fixed special-favorite download URL; its result type is SpecialFavoriteParam, the
 * same type the upload and delete beans take as their parameter.
 */
package com.ju.sysmember.favorite.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysmember.favorite.entity.SpecialFavoriteDownloadParam;
import com.ju.sysmember.favorite.entity.SpecialFavoriteParam;

//下载特殊收藏记录
public class SpecialFavoriteDownloadBean extends AbsGetRequestBean<SpecialFavoriteParam, SpecialFavoriteDownloadParam> {

	@Override
	protected String getUrl(SpecialFavoriteDownloadParam param) {
		return "http://member-cloud.example/vipcloud/specialfavorite/download";
	}

}
