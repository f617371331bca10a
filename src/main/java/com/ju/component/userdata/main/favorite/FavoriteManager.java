/*
 * Offers a single process-wide entry point for media favorites, topic favorites and vote
 * reporting. Fetching the media list and uploading media are delegated to FavCloudManager.
 * Queries, topic upload, deletes and votes create request beans directly, call onCreate with the
 * stored context and then request. The class converts between local models (UdContent,
 * DataMediaInfo, Topic) and wire records (Content, UploadFavoriteRecordParam, Record), mapping
 * product codes through ProductConvertUtils or the fixed "2"/"21" rules. The context comes from
 * whichever getInstance call runs first.
 */
package com.ju.component.userdata.main.favorite;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.userdata.entity.Topic;
import com.ju.component.userdata.entity.UdBaseResponse;
import com.ju.component.userdata.entity.UdContent;
import com.ju.component.userdata.main.favorite.cloudmanager.FavCloudManager;
import com.ju.component.userdata.main.utils.UdUtils;
import com.ju.component.userdata.main.utils.convert.FavTopicBean;
import com.ju.component.userdata.main.utils.convert.ProductConvertUtils;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.string.TextUtil;
import com.ju.syscommon.base.JuSysException;
import com.ju.sysmember.entity.DataMediaInfo;
import com.ju.sysmember.favorite.bean.DeleteAllFavoriteBean;
import com.ju.sysmember.favorite.bean.DeleteFavoriteBean;
import com.ju.sysmember.favorite.bean.FavoriteQueryBean;
import com.ju.sysmember.favorite.bean.SpecialFavoriteQueryBean;
import com.ju.sysmember.favorite.bean.SpecialFavoriteUploadBean;
import com.ju.sysmember.favorite.bean.UploadFavoriteBean;
import com.ju.sysmember.favorite.entity.DeleteAllFavoriteParam;
import com.ju.sysmember.favorite.entity.DeleteFavoriteParam;
import com.ju.sysmember.favorite.entity.FavoriteBaseResponse;
import com.ju.sysmember.favorite.entity.FavoriteMediaResponse;
import com.ju.sysmember.favorite.entity.FavoriteQueryParam;
import com.ju.sysmember.favorite.entity.FavoriteRecord2Delete;
import com.ju.sysmember.favorite.entity.Record;
import com.ju.sysmember.favorite.entity.SpecialFavoriteParam;
import com.ju.sysmember.favorite.entity.SpecialFavoriteQueryParam;
import com.ju.sysmember.favorite.entity.SpecialFavoriteQueryResp;
import com.ju.sysmember.favorite.entity.UploadFavoriteParam;
import com.ju.sysmember.favorite.entity.UploadFavoriteRecordParam;
import com.ju.sysonline.favorite.bean.EduUserCenterVoteBean;
import com.ju.sysonline.favorite.entity.Content;
import com.ju.sysonline.favorite.entity.EduUserCenterVoteParam;
import com.ju.sysonline.favorite.entity.EduUserCenterVoteResp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p> 收藏Manager.
 * <p> 1、提供各种收藏相关的能力, 例如获取收藏/删除/收藏等.
 * <p> 2、提供收藏获取/删除接口 统一对外接口.
 * @see FavCloudManager
 */
public class FavoriteManager {
	private static final String TAG = "ud-FavoriteManager";

	/**
	 * volatile makes the double-checked locking in getInstance publish a fully constructed
	 * instance to other threads.
	 */
	private static volatile FavoriteManager sInstance;
	private Context mContext;

	/**
	 * Only the context from the first call is kept, and the context argument of later calls is
	 * ignored.
	 */
	public static FavoriteManager getInstance(Context context) {
		if (sInstance == null) {
			synchronized (FavoriteManager.class) {
				if (sInstance == null) {
					sInstance = new FavoriteManager(context);
				}
			}
		}
		return sInstance;
	}

	private FavoriteManager(Context context) {
		mContext = context;
	}

	/**
	 * Copies the record field by field. The three conversions below are each guarded, so a bad
	 * value leaves only that one field unset.
	 */
	private DataMediaInfo changeToMediaInfo(UploadFavoriteRecordParam record) {
		DataMediaInfo bean = new DataMediaInfo();

		bean.setContentType(record.contentType);
		bean.setProvider(record.provider);
		bean.setProduct_code(record.productCode);
		bean.setWxpushsrc(record.wxpushsrc);
		bean.setTitle(record.title);
		bean.setProgramId(record.program_id);
		bean.setDetailUrl(record.detail_url);
		bean.setPosterUrl(record.poster_url);
		bean.setShowDetail(record.show_detail);
		try {
			// category_id is parsed only when TextUtil.isNumber accepts it, for example "12" gives
			// 12. Any parse exception is silently ignored.
			if (TextUtil.isNumber(record.category_id)) {
				bean.setCategoryId(Integer.valueOf(record.category_id));
			}
		}catch (Exception e) {
		}
		try {
			if (record.passback != null) {
				LogUtil.d(TAG, "changeToMediaInfo: backBean.passback=", record.passback);
				// A String passback is kept as it is, and any other object is serialized to JSON.
				// If serialization fails, a warning is logged and passback stays unset.
				if (record.passback instanceof String) {
					bean.setPassback((String) record.passback);
				} else {
					bean.setPassback(JsonUtil.serialize(record.passback));
				}
			}
		} catch (Exception e) {
			LogUtil.w(TAG, "changeToMediaInfo, invalid backBean.passback:", record.passback);
		}

		try {
			LogUtil.d(TAG, "changeToMediaInfo1, date_watched:", record.date_watched);
			// date_watched is parsed as a long, so "12345" gives 12345. A null or non-numeric
			// value logs a warning and leaves the update time unset.
			bean.setLastFavoriteUpdateTime(Long.parseLong(record.date_watched));
		} catch (Exception e) {
			LogUtil.w(TAG, "changeToMediaInfo1, invalid date_watched:", record.date_watched);
		}

		return bean;
	}

	/**
	 * 获取收藏列表
	 * @param contentList contentList
	 * @return List<FavTopicBean>
	 */
	public List<FavTopicBean> unifiedGetList(List<UdContent> contentList, int pagationMode, List<UdContent> topicContentList) {
		// Converts both content lists before delegating, and pagationMode is passed through
		// unchanged.
		return FavCloudManager.getInstance(mContext).
				getList(buildMediaContents(contentList), pagationMode, buildTopicContents(topicContentList));
	}

	private List<Content> buildMediaContents(List<UdContent> contentList) {
		List<Content> contents = new ArrayList<>();
		// contentList must not be null because size() is called on it, although null elements are
		// skipped; this differs from buildTopicContents, which accepts null.
		int size = contentList.size();
		for (int i = 0; i < size; i++) {
			UdContent udContent = contentList.get(i);
			if (udContent == null) {
				continue;
			}
			int product = udContent.product;
			//收藏分类列表需传用于区分的数据类型.
			String[] contentType = udContent.contentType;

			String productCode = ProductConvertUtils.terminal2Member(product);
			LogUtil.i(TAG, "getFavorite productCode: ", productCode, " , contentTypes: ", Arrays.toString(contentType));
			Content content = new Content();
			content.productCode = productCode;
			if (contentType != null) {
				// Gives filterEmpty a resizable copy instead of the fixed-size view that
				// Arrays.asList places over the caller's array.
				List<String> contentTypeList = new ArrayList<>(Arrays.asList(contentType));
				UdUtils.filterEmpty(contentTypeList);
				// If nothing is left after filtering, contentType stays at its default and is not
				// set to an empty list.
				if (contentTypeList.size() > 0) {
					content.contentType = contentTypeList;
				}
			}

			// Duplicates are dropped only as far as Content.equals treats two entries as equal.
			if (!contents.contains(content)) {
				contents.add(content);
			}
		}
		return contents;
	}

	private String buildTopicContents(List<UdContent> contentList) {
		// A null or empty list gives an empty string, with no conversion done.
		if (contentList == null || contentList.isEmpty()) {
			return "";
		}

		StringBuilder sb = new StringBuilder();
		int size = contentList.size();
		for(int i = 0; i < size; i++) {
			UdContent udContent = contentList.get(i);
			if (udContent == null) {
				continue;
			}
			String memberCode = ProductConvertUtils.terminal2Member(udContent.product);
			//专题取所有,HIMOD表示所有品类
			if (TextUtils.equals("HIMOD", memberCode)) {
				return "ALL_TOPIC";
			}

			// Builds a comma-joined list, so the codes A and B give "A,B". A null member code
			// would be appended as "null".
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(memberCode);
		}
		return sb.toString();
	}

	/**
	 * Maps the product code back with member2onLine. time is set only when it is numeric, and a
	 * parse failure is printed.
	 */
	public Topic changeToTopic(Record record) {
		Topic bean = new Topic();

		bean.setProgramId(record.program_id);
		bean.setTypeCode(record.type_code);
		bean.setUrl(record.url);
		bean.setTitle(record.title);
		bean.setProduct_code(ProductConvertUtils.member2onLine(record.productCode));
		try {
			if (TextUtil.isNumber(record.time)) {
				bean.setTime(Long.valueOf(record.time));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bean;
	}

	/**
	 * 收藏查询
	 * @param  param 请求 programId, productCode, contentType
	 * @return 查询到的收藏列表
	 */
	public List<DataMediaInfo> isFavoriteMedia(DataMediaInfo param) {
		// param must not be null, because its getters are called before any check.
		FavoriteQueryParam requestParam = new FavoriteQueryParam(param.getProgramId(), param.getProduct_code(), param.getContentType());

		FavoriteQueryBean bean = new FavoriteQueryBean();
		try {
			bean.onCreate(mContext);
		} catch (JuSysException e) {
			e.printStackTrace();
		}

		FavoriteMediaResponse response = bean.request(requestParam);

		// The same empty list comes back when nothing matches, when the response is null, and when
		// records is null.
		List<DataMediaInfo> datas = new ArrayList();
		if (response != null && response.records != null) {
			for (UploadFavoriteRecordParam record : response.records) {
				datas.add(changeToMediaInfo(record));
			}
		}

		return datas;
	}

	/**
	 * 判断收藏是否存在
	 * @param param 请求 programId
	 * @return 查询到的专题收藏列表
	 * @throws Exception
	 */
	public List<Topic> isFavoriteTopic(Topic param) throws Exception {
		// Maps "2" to HIEDU, "21" to HIKID, and anything else, including null, to HIVOD.
		// putFavoriteTopic uses the same mapping.
		String productCode = ("2".equals(param.getProduct_code()) ?
				"HIEDU" : ("21".equals(param.getProduct_code()) ? "HIKID" : "HIVOD"));
		SpecialFavoriteQueryParam requestParam = new SpecialFavoriteQueryParam(productCode,
				param.getTypeCode(), param.getProgramId());

		SpecialFavoriteQueryBean bean = new SpecialFavoriteQueryBean();
		try {
			bean.onCreate(mContext);
		} catch (JuSysException e) {
			e.printStackTrace();
		}
		SpecialFavoriteQueryResp response = bean.request(requestParam);

		List<Topic> datas = new ArrayList();
		if (response != null && response.records != null) {
			for (Record record : response.records) {
				datas.add(changeToTopic(record));
			}
		}

		return datas;
	}

	/**
	 * 写入云端
	 * @param  list 上传到list
	 * @return UdBaseResponse
	 */
	public UdBaseResponse putFavoriteMedia(List<DataMediaInfo> list) {
		return FavCloudManager.getInstance(mContext).put(list);
	}

	/**
	 * 上传专题收藏
	 * @param  param 上传到list
	 * @return  FavoriteBaseResponse
	 */
	public FavoriteBaseResponse putFavoriteTopic(List<Topic> param) {
		List<Record> records = new ArrayList<>();
		// A null or empty list still sends an upload request, carrying an empty record list.
		if (param != null &&  param.size() > 0) {
			for (Topic bean : param) {
				Record record = new Record();
				record.program_id = bean.getProgramId();
				record.type_code = bean.getTypeCode();
				record.url = bean.getUrl();
				record.title = bean.getTitle();
				// Concatenation stores the time as text, so 0 becomes "0".
				record.time = ""+ bean.getTime();
				if ("2".equals(bean.getProduct_code())) {
					record.productCode = "HIEDU";
				} else if ("21".equals(bean.getProduct_code())) {
					record.productCode = "HIKID";
				} else {
					record.productCode = "HIVOD";
				}
				records.add(record);
			}
		}
		SpecialFavoriteParam bean = new SpecialFavoriteParam(records);

		SpecialFavoriteUploadBean uploadBean = new SpecialFavoriteUploadBean();
		try {
			uploadBean.onCreate(mContext);
		} catch (JuSysException e) {
			e.printStackTrace();
		}

		return uploadBean.request(bean);
	}

	/**
	 * 删除收藏
	 * @param param 删除到list
	 * @return result
	 * @throws Exception
	 */
	public FavoriteBaseResponse deleteFavoriteMedia(List<DataMediaInfo> param) throws Exception {
		List<FavoriteRecord2Delete> records = new ArrayList<>();
		// param must not be null. Null entries are skipped, and contentType is copied only when it
		// is non-empty.
		for (DataMediaInfo bean : param) {
			if (bean == null) {
				continue;
			}
			FavoriteRecord2Delete del = new FavoriteRecord2Delete();
			del.program_id = bean.getProgramId();
			del.provider = bean.getProvider();
			del.productCode = bean.getProduct_code();
			if (!TextUtils.isEmpty(bean.getContentType())) {
				del.contentType = bean.getContentType();
			}
			records.add(del);
		}
		DeleteFavoriteParam deleteParam = new DeleteFavoriteParam(records);
		// Returns the full response object, never null, rather than a 0/-1 code.
		return doDeteleFavorite(deleteParam);
	}

	public FavoriteBaseResponse deleteAllFavoriteProducts(List<com.ju.sysmember.favorite.entity.Content> contents) {
		DeleteAllFavoriteParam param = new DeleteAllFavoriteParam(contents);
		return doDeteteAllFavorite(param);
	}

	// 上传收藏
	private FavoriteBaseResponse doPutFavorite(UploadFavoriteParam param) {
		UploadFavoriteBean bean = new UploadFavoriteBean();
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

		return result;
	}

	/**
	 * A null response becomes a resultCode -1 response, so callers never receive null.
	 */
	private FavoriteBaseResponse doDeteteAllFavorite(DeleteAllFavoriteParam param) {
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

		return result;
	}

	/**
	 * Uses the same null-to-failure substitution as the delete-all helper above.
	 */
	private FavoriteBaseResponse doDeteleFavorite(DeleteFavoriteParam param) {
		DeleteFavoriteBean bean = new DeleteFavoriteBean();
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

		return result;
	}

	/**
	 * 用户投票上报，忽略结果
	 *
	 * @param param
	 */
	public void vote(String param) {
		// The outcome is only logged, at error level in both branches, and the method returns
		// nothing either way.
		EduUserCenterVoteParam voteParam = new EduUserCenterVoteParam(param);
		EduUserCenterVoteBean voteBean = new EduUserCenterVoteBean();
		try {
			voteBean.onCreate(mContext);
		} catch (JuSysException e) {
			e.printStackTrace();
		}
		EduUserCenterVoteResp voteResp = voteBean.request(voteParam);

		if (voteResp == null) {
			LogUtil.e(TAG, "requestVote failed.");
		} else {
			LogUtil.e(TAG, "requestVote resp=" + voteResp.toString());
		}
	}
}
