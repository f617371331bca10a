/*
 * Supplies the favorite download URL and replaces the default parser with one that reads the reply
 * by hand with org.json into a FavoriteMediaResponse. The parser first copies the paging fields at
 * the top level. It then copies each element of "records" into an UploadFavoriteRecordParam, in
 * array order. getUrl ignores its param.
 */
package com.ju.sysmember.favorite.bean;

import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsParserBean;
import com.ju.syscommon.bean.AbsPostStringRequestBean;
import com.ju.sysmember.favorite.entity.DownloadFavoriteParam;
import com.ju.sysmember.favorite.entity.FavoriteMediaResponse;
import com.ju.sysmember.favorite.entity.UploadFavoriteRecordParam;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 下载收藏记录，post
 */
public class DownloadFavoriteBean extends AbsPostStringRequestBean<FavoriteMediaResponse, DownloadFavoriteParam> {

	@Override
	protected String getUrl(DownloadFavoriteParam param) {
		return "http://member-cloud.example/vipcloud/favorite/download";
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
				// The opt getters return a default value instead of throwing when a key is missing
				// or has the wrong type, so an absent startRow or totalCount does not fail the
				// parse.
				result.startRow = jsonObj.optString("startRow");
				result.totalCount = jsonObj.optInt("totalCount");
				
				JSONArray jsonArray = jsonObj.optJSONArray("records");
				// A missing records key, or one that is not an array, gives length 0, and
				// result.records is then left as FavoriteMediaResponse sets it.
				int length = jsonArray == null ? 0 : jsonArray.length();
				
				if(length > 0) {
					result.records = new UploadFavoriteRecordParam[length];
					for(int i=0;i<length;i++) {
						UploadFavoriteRecordParam favorite = new UploadFavoriteRecordParam();
						// getJSONObject throws when an element is not an object, as in
						// "records":[1], and that turns the whole result into null, not only that
						// record.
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
				// Malformed JSON is logged, and the parser returns null instead of passing the
				// exception on.
				e.printStackTrace();
			}
			return null;
		}
	};
}
