/*
 * Supplies the favorite query URL and replaces the default parser with one that reads the reply by
 * hand with org.json into a FavoriteMediaResponse. Its parser is a line-for-line copy of the one
 * in DownloadFavoriteBean, so a change to the reply format must be made in both. getUrl ignores
 * its param.
 */
package com.ju.sysmember.favorite.bean;

import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.syscommon.bean.AbsParserBean;
import com.ju.sysmember.favorite.entity.FavoriteMediaResponse;
import com.ju.sysmember.favorite.entity.FavoriteQueryParam;
import com.ju.sysmember.favorite.entity.UploadFavoriteRecordParam;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 查询收藏记录，get
 */
public class FavoriteQueryBean extends AbsGetRequestBean<FavoriteMediaResponse, FavoriteQueryParam> {

	@Override
	protected String getUrl(FavoriteQueryParam param) {
		return "http://member-cloud.example/vipcloud/favorite/query";
	}

	@Override
	protected AbsParserBean<FavoriteMediaResponse> createParseBean() throws JuSysException {
		return new FavoriteMediaResponseParser();
	}

	private static class FavoriteMediaResponseParser extends AbsParserBean<FavoriteMediaResponse> {
		@Override
		public FavoriteMediaResponse parse(String json, FavoriteMediaResponse entity) {
			FavoriteMediaResponse result = new FavoriteMediaResponse();
			try {
				JSONObject jsonObj = new JSONObject(json);
				// The opt getters give defaults instead of throwing when a key is absent or has
				// the wrong type.
				result.startRow = jsonObj.optString("startRow");
				result.totalCount = jsonObj.optInt("totalCount");
				
				JSONArray jsonArray = jsonObj.optJSONArray("records");
				// No records array gives length 0, and result.records then keeps whatever value
				// FavoriteMediaResponse gives it.
				int length = jsonArray == null ? 0 : jsonArray.length();
				
				if(length > 0) {
					result.records = new UploadFavoriteRecordParam[length];
					for(int i=0;i<length;i++) {
						UploadFavoriteRecordParam favorite = new UploadFavoriteRecordParam();
						// A non-object element throws here, which sends control to the catch and
						// makes the whole call return null.
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						favorite.category_id = jsonObject.optString("category_id");
						favorite.contentType = jsonObject.optString("contentType");
						favorite.detail_url = jsonObject.optString("detail_url");
						favorite.poster_url = jsonObject.optString("poster_url");
						favorite.productCode = jsonObject.optString("productCode");
						favorite.program_id = jsonObject.optString("program_id");
						favorite.provider = jsonObject.optString("provider");
						favorite.show_detail = jsonObject.optString("show_detail");
						favorite.title = jsonObject.optString("title");
						favorite.wxpushsrc = jsonObject.optInt("wxpushsrc");
						favorite.passback = jsonObject.optString("passback");
						result.records[i] = favorite;
					}
				}
				return result;
			} catch (JSONException e) {
				// The exception is only logged, and the caller gets null rather than a partly
				// filled result.
				e.printStackTrace();
			}
			return null;
		}
	};

}
