/*
 * Sends blacklist entries (DataBlackInfo) to the cloud favorite service and reads them back. Each
 * public method builds a request param, creates the matching request bean, calls onCreate with the
 * stored context and then runs a blocking request. If onCreate throws, the error is only printed
 * and the request is still sent. upload hands back the raw response, the two delete methods reduce
 * the response to 0 or -1, and getList turns the returned tiles into DataBlackInfo through
 * BlackTileConvert.
 */
package com.ju.component.userdata.main.black;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.userdata.main.utils.convert.tile.BlackTileConvert;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.base.JuSysException;
import com.ju.sysmember.entity.DataBlackInfo;
import com.ju.sysmember.favorite.bean.DeleteAllFavoriteBean;
import com.ju.sysmember.favorite.bean.DeleteFavoriteBean;
import com.ju.sysmember.favorite.bean.UploadFavoriteBean;
import com.ju.sysmember.favorite.entity.Content;
import com.ju.sysmember.favorite.entity.DeleteAllFavoriteParam;
import com.ju.sysmember.favorite.entity.DeleteFavoriteParam;
import com.ju.sysmember.favorite.entity.FavoriteBaseResponse;
import com.ju.sysmember.favorite.entity.FavoriteRecord2Delete;
import com.ju.sysmember.favorite.entity.UploadFavoriteParam;
import com.ju.sysmember.favorite.entity.UploadFavoriteRecordParam;
import com.ju.sysonline.favorite.bean.FavoriteDownloadMultiBean;
import com.ju.sysonline.favorite.entity.FavoriteDownloadMultiParam;
import com.ju.sysonline.favorite.entity.FavoriteDownloadMultiResp;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BlackCloudManager {
	private static final String TAG = "ud-BlackCloudManager";

	/**
	 * Held for the manager's lifetime and passed to the onCreate of every request bean.
	 */
	private Context mContext;

	public BlackCloudManager(Context context) {
		mContext = context;
	}

	/**
	 * 写入云端
	 * @param  list 上传的list
	 * @return FavoriteBaseResponse
	 */
	public FavoriteBaseResponse upload(List<DataBlackInfo> list) {
		// The list must not be null, since buildUploadRecords iterates it directly; null entries
		// inside it are skipped.
		UploadFavoriteParam param = new UploadFavoriteParam(buildUploadRecords(list));

		UploadFavoriteBean bean = new UploadFavoriteBean();
		try {
			bean.onCreate(mContext);
		} catch (JuSysException e) {
			e.printStackTrace();
		}

		// A null from request is passed straight to the caller, because this method makes no
		// failure substitution, unlike delete.
		return bean.request(param);
	}

	/**
	 * Builds one record per non-null entry, in input order, with the fields split across the two
	 * helpers below.
	 */
	private List<UploadFavoriteRecordParam> buildUploadRecords(List<DataBlackInfo> backBeans) {
		List<UploadFavoriteRecordParam> records = new ArrayList<>();
		for (DataBlackInfo backBean : backBeans) {
			if (backBean == null) {
				continue;
			}
			UploadFavoriteRecordParam record = new UploadFavoriteRecordParam();
			buildUploadRecords1(backBean, record);
			buildUploadRecords2(backBean, record);
			records.add(record);
		}
		return records;
	}

	private void buildUploadRecords1(DataBlackInfo backBean, UploadFavoriteRecordParam record) {
		record.program_id = backBean.programId;
		record.provider = backBean.provider;
		record.productCode = backBean.productCode;
		try {
			// passback is held as JSON text and parsed into a generic object. If the parse or the
			// Serializable cast fails, the error is printed, passback stays unset, and the rest of
			// the record is still built.
			record.passback = (Serializable) JsonUtil.parse(backBean.passback, Object.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		record.contentType = backBean.contentType;
	}

	private void buildUploadRecords2(DataBlackInfo backBean, UploadFavoriteRecordParam record) {
		record.poster_url = backBean.posterUrl;
		record.title = backBean.title;
		record.episode_name = backBean.episodeName;
		// String.valueOf turns the watched value into text; for example, 12345 becomes "12345".
		record.date_watched = String.valueOf(backBean.dateWatched);
		LogUtil.d(TAG, "bean.date_watched:", record.date_watched);
	}

	/**
	 * 删除云端
	 * @param param 删除到list
	 * @return result
	 */
	public int delete(List<DataBlackInfo> param) {
		List<FavoriteRecord2Delete> records = new ArrayList<>();
		for (DataBlackInfo bean : param) {
			if (bean == null) {
				continue;
			}
			FavoriteRecord2Delete del = new FavoriteRecord2Delete();
			del.program_id = bean.programId;
			del.provider = bean.provider;
			del.productCode = bean.productCode;
			// An empty contentType is not copied, so the field keeps its default value.
			if (!TextUtils.isEmpty(bean.contentType)) {
				del.contentType = bean.contentType;
			}
			records.add(del);
		}

		DeleteFavoriteParam deleteParam = new DeleteFavoriteParam(records);

		DeleteFavoriteBean delBean = new DeleteFavoriteBean();
		try {
			delBean.onCreate(mContext);
		} catch (JuSysException e) {
			e.printStackTrace();
		}
		FavoriteBaseResponse result = delBean.request(deleteParam);

		// A null response is replaced with a -1 failure, so the check below needs no null branch.
		if (result == null) {
			result = new FavoriteBaseResponse();
			result.resultCode = -1;
			result.errorDesc = "result is null fail";
		}

		// Only resultCode 0 gives 0. Any other code, including the substituted -1, gives -1.
		if (result.resultCode == 0) {
			return 0;
		}

		return -1;
	}

	/**
	 * Follows the same flow as delete, but the caller's contents are sent as they are, with no
	 * per-item filtering.
	 */
	public int deleteAllFavoriteProducts(List<Content> contents) {
		DeleteAllFavoriteParam param = new DeleteAllFavoriteParam(contents);

		DeleteAllFavoriteBean bean = new DeleteAllFavoriteBean();
		try {
			bean.onCreate(mContext);
		} catch (JuSysException e) {
			e.printStackTrace();
		}
		FavoriteBaseResponse result = bean.request(param);

		if (result == null) {
			result = new FavoriteBaseResponse();
			result.resultCode = -1;
			result.errorDesc = "result is null fail";
		}

		if (result.resultCode == 0) {
			return 0;
		}

		return -1;
	}

	/**
	 * 获取云端所有收藏
	 * @param contents
	 * @return List<DataBlackInfo>
	 */
	public List<DataBlackInfo> getList(List<com.ju.sysonline.favorite.entity.Content> contents) {
		LogUtil.i(TAG, "getList, contents: ", contents);
		List<DataBlackInfo> result = new ArrayList<>();

		FavoriteDownloadMultiParam param = new FavoriteDownloadMultiParam(contents);
		param.pagationMode = "0";
		param.recordVersion = "0";

		FavoriteDownloadMultiBean bean = new FavoriteDownloadMultiBean();
		try {
			bean.onCreate(mContext);
		} catch (JuSysException e) {
			e.printStackTrace();
		}
		FavoriteDownloadMultiResp resp = bean.request(param);

		// A null response returns null, while a response with no tiles returns an empty list, so
		// callers can tell a failed request from an empty result.
		if (resp == null) {
			LogUtil.i(TAG, "getList, resp is null");
			return null;
		}

		if (resp.tiles == null || resp.tiles.isEmpty()) {
			LogUtil.i(TAG, "getList, resp tiles is null,resp:", resp);
			return result;
		}

		List<DataTile> tiles = resp.tiles;
		// Null tiles are skipped, and each remaining tile is converted in order by the shared
		// BlackTileConvert instance.
		for (int i = 0; i < tiles.size(); i++) {
			if (null != tiles.get(i)) {
				result.add(BlackTileConvert.getInstance().convert(tiles.get(i)));
			}
		}

		return result;
	}
}
