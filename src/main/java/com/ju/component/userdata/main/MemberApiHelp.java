/*
 * Fetches a customer's favorites for one product code and content type from the member favorites
 * service and turns each returned record into a DataMediaInfo. getAllFavoriteMedia builds the
 * download request and runs it through a DownloadFavoriteBean set up with the stored Context. It
 * then maps each record's product code string to a local product number, while changeToMediaInfo
 * copies the record's fields across. Failures in setup or in single-field conversions are printed
 * or ignored rather than thrown.
 */
package com.ju.component.userdata.main;

import android.content.Context;

import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.string.TextUtil;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.entity.CustomerInfo;
import com.ju.syscommon.helper.CustomerHelper;
import com.ju.sysmember.entity.DataMediaInfo;
import com.ju.sysmember.favorite.bean.DownloadFavoriteBean;
import com.ju.sysmember.favorite.entity.DownloadFavoriteContentParam;
import com.ju.sysmember.favorite.entity.DownloadFavoriteParam;
import com.ju.sysmember.favorite.entity.FavoriteMediaResponse;
import com.ju.sysmember.favorite.entity.UploadFavoriteRecordParam;

import java.util.ArrayList;
import java.util.List;

public class MemberApiHelp {

	private static final String TAG = "ud-MemberApiHelp";
	private Context mContext;

	public MemberApiHelp(Context context){
		this.mContext=context;
	}

	/**
	 * 默认产品
	 */
	private static final int DEFAULT_PRODUCT = 11;
	/**
	 * Returns an empty list when no customer is known or the response has no records; otherwise it
	 * returns one entry per record, in server order.
	 */
	public List<DataMediaInfo> getAllFavoriteMedia(String productCode, String contentType) {
		List<DownloadFavoriteContentParam> contentParams = new ArrayList<>();
		// 获取产品收藏内容
		DownloadFavoriteContentParam contentParam = new DownloadFavoriteContentParam();
		contentParam.productCode = productCode;
		contentParam.contentType = new String[]{contentType};
		CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
		// Without customer info, no request is made at all.
		if (customerInfo == null) {
			return new ArrayList<>();
		}
		// Replaced below by the current customer's id.
		String customerId = "5989126";
		if (customerInfo != null) {
			customerId = customerInfo.getCustomerId();
		}
		contentParam.customerId = customerId;
		contentParams.add(contentParam);
		// Only the content list is given; the first two constructor arguments are null.
		DownloadFavoriteParam downloadFavoriteParam = new DownloadFavoriteParam(null, null, contentParams);
		// 收藏版本号
		downloadFavoriteParam.recordVersion = "0";
		DownloadFavoriteBean bean = new DownloadFavoriteBean();
		try {
			// If setup throws, the stack trace is printed and the request below is still sent.
			bean.onCreate(mContext);
		} catch (JuSysException e) {
			e.printStackTrace();
		}
		// 下载收藏内容
		FavoriteMediaResponse baseRespnose = bean.request(downloadFavoriteParam);
		// 收藏内容结构对象集合
		List<DataMediaInfo> mediaInfos = new ArrayList<>();
		if (baseRespnose != null && baseRespnose.records != null) {
			// 服务器返回的收藏内容集合
			UploadFavoriteRecordParam[] uploadFavoriteRecordParams = baseRespnose.records;
			for (UploadFavoriteRecordParam uploadFavoriteRecordParam : uploadFavoriteRecordParams) {
				// data内容结构对象转换为收藏内容结构对象
				DataMediaInfo dataMediaInfo = changeToMediaInfo(uploadFavoriteRecordParam);
				// data的内容结构[产品、内容ID]没有本地收藏内容的产品、内容ID结构，需要转换
				if ("HIEDU".equals(dataMediaInfo.getProduct_code())){
					dataMediaInfo.setProduct(1);
				} else if ("HIVOD".equals(dataMediaInfo.getProduct_code())){
					dataMediaInfo.setProduct(0);
				} else if ("hometheater".equals(dataMediaInfo.getProduct_code())){
					dataMediaInfo.setProduct(10);
				} else if ("HIKID".equals(dataMediaInfo.getProduct_code())){
					dataMediaInfo.setProduct(3);
				} else if ("spintv".equals(dataMediaInfo.getProduct_code())) {
					dataMediaInfo.setProduct(8);
				} else if ("hiting".equals(dataMediaInfo.getProduct_code())) {
					dataMediaInfo.setProduct(9);
				} else if ("music".equals(dataMediaInfo.getProduct_code())) {
					dataMediaInfo.setProduct(12);
				} else if ("TVUserSetting".equals(dataMediaInfo.getProduct_code())) {
					dataMediaInfo.setProduct(DEFAULT_PRODUCT);
				}else {
					dataMediaInfo.setProduct(DEFAULT_PRODUCT);
				}
				mediaInfos.add(dataMediaInfo);
			}
		}
		return mediaInfos;
	}

	/**
	 * Copies the record's fields one to one, except that the category id, passback and update time
	 * are converted first and may be left unset.
	 */
	private DataMediaInfo changeToMediaInfo(UploadFavoriteRecordParam uploadFavoriteRecordParam) {
		DataMediaInfo mediaInfo = new DataMediaInfo();
		mediaInfo.setContentType(uploadFavoriteRecordParam.contentType);
		mediaInfo.setProvider(uploadFavoriteRecordParam.provider);
		mediaInfo.setProduct_code(uploadFavoriteRecordParam.productCode);
		mediaInfo.setWxpushsrc(uploadFavoriteRecordParam.wxpushsrc);
		mediaInfo.setTitle(uploadFavoriteRecordParam.title);
		mediaInfo.setProgramId(uploadFavoriteRecordParam.program_id);

		mediaInfo.setDetailUrl(uploadFavoriteRecordParam.detail_url);

		mediaInfo.setPosterUrl(uploadFavoriteRecordParam.poster_url);

		mediaInfo.setShowDetail(uploadFavoriteRecordParam.show_detail);

		// Category and passback share one try block, so an exception while setting the category
		// also skips the passback.
		try {
			if (TextUtil.isNumber(uploadFavoriteRecordParam.category_id)) {
				mediaInfo.setCategoryId(Integer.valueOf(uploadFavoriteRecordParam.category_id));
			}
			if (uploadFavoriteRecordParam.passback != null) {
				LogUtil.d(TAG, "changeToMediaInfo: backBean.passback=", uploadFavoriteRecordParam.passback);
				// A string passback is kept as it is, and any other object is stored as its JSON
				// serialization.
				if(uploadFavoriteRecordParam.passback instanceof String) {
					mediaInfo.setPassback((String) uploadFavoriteRecordParam.passback);
				}else {
					mediaInfo.setPassback(JsonUtil.serialize(uploadFavoriteRecordParam.passback));
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		// 更新的时间
		try {
			LogUtil.d(TAG, "changeToMediaInfo, date_watched:", uploadFavoriteRecordParam.date_watched);
			// date_watched must parse as a long; a null or non-numeric value throws, the exception
			// is silently ignored, and the update time stays unset.
			mediaInfo.setLastFavoriteUpdateTime(Long.parseLong(uploadFavoriteRecordParam.date_watched));
		} catch (Exception e) {
		}
		return mediaInfo;
	}

}
