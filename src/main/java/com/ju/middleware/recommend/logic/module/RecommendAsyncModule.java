/*
 * Fetches launcher recommendation data over HTTP and hands the parsed result to the request's
 * callback as success or failure. getRecommendData serves the general and activity-resource
 * endpoints. The three getKid* methods call the brain and related recommendation endpoints and
 * share updateRelativeOrGussReponse for parsing, tile post-processing and the success/failure
 * decision. Each call builds its query from getSystemParameters, merges the caller's map over it,
 * adds an X-Sign-For header and a JSON signature, and runs synchronously through execute().
 * mOperationName, mFromHistory and mEventPos are per-instance, not per-request: each entry method
 * sets them, and notifyError and notifyFail read them later for error reports.
 */
package com.ju.middleware.recommend.logic.module;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.recommend.bean.BrainRecommendResultBean;
import com.ju.middleware.recommend.bean.RecommendResultBean;
import com.ju.middleware.recommend.bean.RecommendResultShowBean;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.utils.MdexExceptionReportUtils;
import com.ju.plat.businessframe.base.AbstractLogicModule;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.video.util.SystemTime;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendAsyncModule extends AbstractLogicModule {
	private static final String TAG = "RecommendAsyncModule";
	private static final String RECOMMENDS = "http://recommender-launcher.tv-cloud.example/api/recommenders";
	private static final String ACTIVITY_RESOURCES = "http://home-launcher.tv-cloud.example/api/activityResources";
	private static final String KID_GUSS_URL = "http://recommender-launcher.tv-cloud.example/api/v1.1.0/recommendApi/brainRecommendation";//猜你喜欢推荐接口
	private static final String KID_RELATIVE_URL = "http://recommender-launcher.tv-cloud.example/api/v1.1.0/recommendApi/relatedRecommendation";//相关推荐接口
	private static final String DATA_CONFIG_FILE = "data/recommend.json";
	// 埋点错误返回的Operation Name
	private String mOperationName;
	// 埋点错误返回的eventPos
	private String mEventPos;
	// 请求参数中是否带有 from_histroy
	private boolean mFromHistory = false;
	/**
	 * Request-param key whose value is a URL; the getKidRelative* methods remove it and merge that
	 * URL's query pairs into the request.
	 */
	private static final String KEY_META = "meta";

	@Override
	public void onCreate(Context context) {
		super.onCreate(context);
		LogUtil.i(TAG, "onCreate() this : ", this);
	}

	/**
	 * A "from_histroy" key with any value switches to the activity-resources endpoint. A
	 * productCode equal to the String "2" selects the education signature; an Integer 2 would not
	 * match.
	 */
	public void getRecommendData(IRequest request) {
		LogUtil.i(TAG, "getRecommendData enter");
		String url = null;
		// Reset on every call because the field outlives the call and the error reporters read it.
		mFromHistory = false;
		boolean isEducation = false;
		Map<String, String> params = getSystemParameters();
		if (request.getParam() instanceof Map) {
			final Map<String, Object> todayRecommendRequest = (Map<String, Object>) request.getParam();
			if (todayRecommendRequest != null) {
				if (todayRecommendRequest.containsKey("from_histroy")) {
					mFromHistory = true;
					// Removed from the caller's own map before the merge, so the flag is never
					// sent as a query parameter.
					todayRecommendRequest.remove("from_histroy");
				}
				if (todayRecommendRequest.containsKey("productCode") && "2".equals(todayRecommendRequest.get("productCode"))) {
					isEducation = true;
				}
			}
			// Merged after the system parameters, so a caller key with the same name overrides the
			// fixed value.
			params.putAll((Map<String, String>) request.getParam());
		}

		// Used as the operation name in every error report for this request.
		mOperationName = mFromHistory ? "/api/activityResources" : "/api/recommenders";
		try {
			url = mFromHistory ? ACTIVITY_RESOURCES : RECOMMENDS;
			// The X-Sign-For value is computed over the same merged map that is sent as query
			// parameters.
			HiResponse response = HttpManager.getHttpApi().get().url(url).addQueryParams(params).addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(params))
					.signature(isEducation ? JsonSignature.crerateEducationSignature() : JsonSignature.createJsonSignature()).execute();

			if (response.isSuccessful()) {
				String body = response.getBody().string();
				LogUtil.i(TAG, "getRecommendData  isSuccessful--->>");
				// An empty body yields null, which haveData rejects, so the caller gets failure
				// code -1.
				RecommendResultBean recommendResultBean = TextUtils.isEmpty(body) ? null : JsonUtil.parse(body, RecommendResultBean.class);
				if (haveData(recommendResultBean)) {
					// The columns are parsed again and updated, but the callback receives
					// recommendResultBean itself, not this list.
					List<ColumnShowBean> columnShowBeanList = ColumnShowBean.parse(recommendResultBean.getColumns());
					for (ColumnShowBean columnShowBean : columnShowBeanList) {
						columnShowBean.updateOtherInfo();
					}
					request.getCallback().onSuccess(recommendResultBean, request);
				} else {
					LogUtil.i(TAG, "getRecommendData  isSuccessful, but haveNoData>>");
					// resultCode is passed through when the body parsed but held no tiles or a
					// non-zero code.
					int errorCode = recommendResultBean != null ? recommendResultBean.getResultCode() : -1;
					request.getCallback().onFailure(errorCode, "", request);
				}
			} else {
				LogUtil.i(TAG, "getRecommendData  isFail");
				// HTTP-level failures use event positions 009/007, while exceptions in notifyError
				// use 008/006. The callback fires before both reports.
				mEventPos = mFromHistory ? "009" : "007";
				request.getCallback().onFailure(response.getCode(), response.getMessage(), request);
				notifyFail(mFromHistory, response);
				SystemReportManager.getInstance().exceptionLogReport("000", mEventPos, mOperationName, "getDataFailed", response.getMessage());
			}
		} catch (HttpException e) {
			LogUtil.e(TAG, e, "request network");
			notifyError(e.getCode(), e.getMessage(), request);
		} catch (Exception e) {
			LogUtil.e(TAG, e, "request network");
			notifyError(1000, "非网络错误", request);
		}
	}

	/**
	 * Reads mOperationName, so it must run after the entry method has set it.
	 */
	private void notifyFail(boolean fromHisroty, HiResponse response) {
		if (fromHisroty) {
			MdexExceptionReportUtils.report_000009(mOperationName, "getDataFailed", response.getMessage());
		} else {
			MdexExceptionReportUtils.report_000007(mOperationName, "getDataFailed", response.getMessage());
		}
	}

	/**
	 * The callback runs first, then both reports. The whole body is wrapped so an exception from
	 * the callback or a reporter does not reach the caller.
	 */
	private void notifyError(int code, String errorMsg, IRequest request) {
		try {
			request.getCallback().onFailure(code, errorMsg, request);
			mEventPos = mFromHistory ? "008" : "006";
			if (mFromHistory) {
				MdexExceptionReportUtils.report_000008(mOperationName, "getDataFailed", errorMsg);
			} else {
				MdexExceptionReportUtils.report_000006(mOperationName, "getDataFailed", errorMsg);
			}
			SystemReportManager.getInstance().exceptionLogReport("000", mEventPos, mOperationName, "getDataFailed", errorMsg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * True when recommendationInfo has at least one tile, or when columns is non-empty even if
	 * those columns hold no tiles. For example, a null recommendationInfo with columns=[one empty
	 * column] gives true.
	 */
	private boolean haveRecommonData(RecommendResultShowBean resultBean) {
		return null != resultBean
				&& ((null != resultBean.getRecommendationInfo()
						&& null != resultBean.getRecommendationInfo().getTiles()
				&& resultBean.getRecommendationInfo().getTiles().length > 0)
				||
					// recommendationInfo 没有数据时，columns 有数据也算
					(null != resultBean.getColumns()
							&& resultBean.getColumns().size() > 0));
	}

	/**
	 * Needs resultCode 0, non-null columns, and at least one parsed column with a non-empty tile
	 * array. For example, parsed columns [0 tiles, 2 tiles] return true at i=1; a resultCode of 1
	 * returns false without parsing.
	 */
	private boolean haveData(RecommendResultBean resultBean) {
		if (null != resultBean && null != resultBean.getColumns() && resultBean.getResultCode() == 0) {
			List<ColumnShowBean> columnShowBeanList = ColumnShowBean.parse(resultBean.getColumns());
			for (int i = 0; i < columnShowBeanList.size(); i++) {
				TileShowBean[] tiles = columnShowBeanList.get(i).getTiles();
				if (tiles != null && tiles.length > 0) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The platform's common params come first, then fixed values overwrite any same-named entries.
	 * timeStamp is in seconds, so 12345678 ms becomes "12345".
	 */
	private Map<String, String> getSystemParameters() {
		Map<String, String> systemParameters = new HashMap<>();
		try {
			// The map is replaced, not filled. If getContext or getCommonParamsV2 throws, the
			// empty HashMap is returned without any of the fixed fields.
			systemParameters = HttpCommonParam.getCommonParamsV2(getContext());
			systemParameters.put("timeStamp", (SystemTime.currentTimeMillis() / 1000) + "");
			systemParameters.put("sourceType", "1");
			systemParameters.put("version", "1.0");
			systemParameters.put("deviceType", "1");
			systemParameters.put("format", String.valueOf(1));
			systemParameters.put("appType", "1");
			systemParameters.put("operatorCode", "ExampleOperator");
			systemParameters.put("areaGroup", "0");
			systemParameters.put("softwareType", "1");
		} catch (BusinessLogicException e) {
			e.printStackTrace();
		}
		return systemParameters;
	}

	/**
	 * 儿童模式下的猜你喜欢接口调用、和解析
	 * @param request Request
	 */
	public void getKidGussData(IRequest request) {
		// Cleared so that errors from this call are reported with the non-history event positions.
		mFromHistory = false;
		mOperationName = "/api/v1.1.0/recommendApi/brainRecommendation";
		Map<String, String> params = getSystemParameters();
		// A parameter that is not a Map skips the request entirely, and no callback is invoked.
		if (request.getParam() instanceof Map) {
			params.putAll((Map<String, String>) request.getParam());
			try {
				HiResponse response = HttpManager.getHttpApi().get().url(KID_GUSS_URL).addQueryParams(params).addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(params))
						.signature(JsonSignature.createJsonSignature()).execute();
				updateRelativeOrGussReponse(response, request);
			} catch (HttpException e) {
				LogUtil.e(TAG, e, "request network");
				notifyError(e.getCode(), e.getMessage(), request);
			} catch (Exception e) {
				LogUtil.e(TAG, e, "request network");
				notifyError(1000, "非网络错误", request);
			}
		}
	}

	/**
	 * 儿童模式下的相关推荐接口、和解析
	 * @param request Request
	 */
	public void getKidRelativeData(IRequest request) {
		mFromHistory = false;
		mOperationName = "/api/v1.1.0/recommendApi/relatedRecommendation";
		Map<String, String> params = getSystemParameters();
		if (request.getParam() instanceof Map) {
			// The meta value must be a String because of the cast. The caller's map is edited in
			// place: meta is removed and its query pairs are added.
			final Map<String, Object> todayRecommendRequest = (Map<String, Object>) request.getParam();
			String meta = (String) todayRecommendRequest.get(KEY_META);
			todayRecommendRequest.remove(KEY_META);
			if (!TextUtils.isEmpty(meta)) {
				LogUtil.d(TAG, "recommend meta : ", meta);
				// Pairs from meta overwrite caller keys with the same name.
				todayRecommendRequest.putAll(getUrlParams(meta));
			}
			// The raw cast lets the Object-valued caller map be merged into the String map without
			// a per-value check.
			params.putAll((Map<String, String>) (Map) todayRecommendRequest);

			try {
				HiResponse response = HttpManager.getHttpApi().get().url(KID_RELATIVE_URL).addQueryParams(params)
						.addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(params)).signature(JsonSignature.createJsonSignature()).execute();

				updateRelativeOrGussReponse(response, request);
			} catch (HttpException e) {
				LogUtil.e(TAG, e, "request network");
				notifyError(e.getCode(), e.getMessage(), request);
			} catch (Exception e) {
				LogUtil.e(TAG, e, "request network");
				notifyError(1000, "非网络错误", request);
			}
		}
	}

	/**
	 * 儿童模式下的相关推荐接口、和解析，与上面接口不同的是需要添加模板数据
	 * @param request Request
	 */
	public void getKidRelativeDataAsTemplate(IRequest request) {
		mFromHistory = false;
		mOperationName = "/api/v1.1.0/recommendApi/relatedRecommendation";
		Map<String, String> params = getSystemParameters();
		if (request.getParam() instanceof Map) {
			final Map<String, Object> todayRecommendRequest = (Map<String, Object>) request.getParam();
			String meta = (String) todayRecommendRequest.get(KEY_META);
			todayRecommendRequest.remove(KEY_META);
			if (!TextUtils.isEmpty(meta)) {
				LogUtil.d(TAG, "recommend meta : ", meta);
				todayRecommendRequest.putAll(getUrlParams(meta));
			}
			params.putAll((Map<String, String>) (Map) todayRecommendRequest);

			try {
				HiResponse response = HttpManager.getHttpApi().get().url(KID_RELATIVE_URL).addQueryParams(params)
						.addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(params)).signature(JsonSignature.createJsonSignature()).execute();

				// Same request as getKidRelativeData; only the template flag differs.
				updateRelativeOrGussReponse(response, request, true /*是否生成模板*/);
			} catch (HttpException e) {
				LogUtil.e(TAG, e, "request network");
				notifyError(e.getCode(), e.getMessage(), request);
			} catch (Exception e) {
				LogUtil.e(TAG, e, "request network");
				notifyError(1000, "非网络错误", request);
			}
		}
	}

	/**
	 * 更新返回的bean
	 * @param response response
	 * @param request Request
	 */
	private void updateRelativeOrGussReponse(HiResponse response, IRequest request) {
		updateRelativeOrGussReponse(response, request, false /*不添加模板数据*/);
	}

	/**
	 * 更新返回的bean
	 * @param response response
	 * @param request Request
	 * @param needTemplate 是否添加模板数据
	 */
	private void updateRelativeOrGussReponse(HiResponse response, IRequest request, boolean needTemplate) {
		// sceneCode is null when the caller's map lacks the key, and stays "" for a non-Map
		// parameter.
		try {
			String sceneCode = "";
			if (request.getParam() instanceof Map) {
				final Map<String, Object> todayRecommendRequest = (Map<String, Object>) request.getParam();
				sceneCode = (String) todayRecommendRequest.get("sceneCode");
				LogUtil.i(TAG, "sceneCode--->>", sceneCode);
			}
			if (response.isSuccessful()) {
				String body = response.getBody().string();
				LogUtil.i(TAG, "updateRelativeOrGussReponse  isSuccessful--->>");
				// An empty body gives a null bean. Only the vodPlay menu path below passes that
				// null to onSuccess.
				RecommendResultShowBean resultBean = TextUtils.isEmpty(body) ? null : new RecommendResultShowBean(JsonUtil.parse(body, BrainRecommendResultBean.class));

				final boolean isVodPlayFunctionMenu = TextUtils.equals(sceneCode, "vodPlayFuncMenu") || TextUtils.equals(sceneCode, "cinemaVodPlayFuncMenu");

				if (isVodPlayFunctionMenu) {
					//请求来自点播播放的底菜单,不论有无数据都回调成功
					request.getCallback().onSuccess(resultBean, request);
					return;
				}

				// resultBean is non-null past this test, because haveRecommonData is false for
				// null and the meta check tests null first. A non-empty meta alone is enough for
				// success even without tiles.
				if ((resultBean != null && !TextUtils.isEmpty(resultBean.getMeta())) || haveRecommonData(resultBean)) {
					//recommendationInfo 中的 tiles
					if (null != resultBean.getRecommendationInfo()
							&& null != resultBean.getRecommendationInfo().getTiles()
							&& resultBean.getRecommendationInfo().getTiles().length > 0) {
						for (TileShowBean tileShowBean : resultBean.getRecommendationInfo().getTiles()) {
							tileShowBean.updateShowType();
						}
					} else {
						//columns 中第一个栏目的 tiles 或其子栏目的 tiles
						if (null != resultBean.getColumns()
								&& resultBean.getColumns().size() > 0
								&& null != resultBean.getColumns().get(0)
								&& null != resultBean.getColumns().get(0).getTiles()) {
							// Templates are built from every column, but only in this
							// first-column-tiles branch.
							if (needTemplate) {
								appendTemplateData(getContext(), resultBean, resultBean.getColumns(), needTemplate);
							}
							for (TileShowBean tileShowBean : resultBean.getColumns().get(0).getTiles()) {
								tileShowBean.updateShowType();
								tileShowBean.setSceneCode(sceneCode);
							}
							// sceneCode is stamped on the bean and its tiles only in this branch.
							resultBean.setSceneCode(sceneCode);
						} else if (null != resultBean.getColumns()
								&& resultBean.getColumns().size() > 0
								&& null != resultBean.getColumns().get(0)
								&& null != resultBean.getColumns().get(0).getSubColumns()
								&& resultBean.getColumns().get(0).getSubColumns().length > 0) {
							for (ColumnShowBean columnShowBean : resultBean.getColumns().get(0).getSubColumns()) {
								if (null != columnShowBean
										&& null != columnShowBean.getTiles()
										&& columnShowBean.getTiles().length > 0) {
									for (TileShowBean tileShowBean : columnShowBean.getTiles()) {
										tileShowBean.updateShowType();
									}
								}
							}
						}
					}
					request.getCallback().onSuccess(resultBean, request);
				} else {
					// Uses the code of the first error entry when present, otherwise -1.
					int errorCode = -1;
					if (resultBean != null && resultBean.getError() != null && resultBean.getError().size() > 0) {
						if (resultBean.getError().get(0) != null) {
							errorCode = resultBean.getError().get(0).getCode();
						}
					}
					request.getCallback().onFailure(errorCode, "", request);
					LogUtil.i(TAG, "updateRelativeOrGussReponse  isSuccessful--haveNoRecommonData->>");
				}
			} else {
				LogUtil.i(TAG, "updateRelativeOrGussReponse  isFail");
				// Unlike getRecommendData, an HTTP failure here goes only to the callback and is
				// not passed to the exception reporters.
				request.getCallback().onFailure(response.getCode(), response.getMessage(), request);
			}
		} catch (HttpException e) {
			LogUtil.e(TAG, e, "request network");
			notifyError(e.getCode(), e.getMessage(), request);
		} catch (Exception e) {
			LogUtil.e(TAG, e, "request network");
			notifyError(1000, "非网络错误", request);
		}
	}

	/**
	 * Each column goes through a fresh Parser, and null results are skipped. templateDataList is
	 * created lazily, so it stays null when no column yields a template. A JuPlatException skips
	 * only that column; other exceptions propagate to the caller's catch.
	 */
	private void appendTemplateData(Context context, RecommendResultShowBean resultShowBean, List<ColumnShowBean> columnShowBeans, boolean needTemplate) {
		if (!needTemplate)
			return;

		Parser parser = new Parser(context);
		for (ColumnShowBean columnShowBean : columnShowBeans) {
			try {
				TemplateData templateData = parser.parse(columnShowBean);
				if (templateData != null) {
					if (resultShowBean.templateDataList == null) {
						resultShowBean.templateDataList = new ArrayList<TemplateData>();
					}
					resultShowBean.templateDataList.add(templateData);
				}
			} catch (JuPlatException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 处理儿童模式下猜你喜欢、相关推荐接口，直接返回的meta参数
	 */
	private static Map<String, String> getUrlParams(String param) {
		// The whole string is decoded before splitting, so an encoded '&' or '=' inside a value
		// becomes a separator.
		param = URLDecoder.decode(param);
		LogUtil.d(TAG, "url : ", param);
		// Without a '?', indexOf gives -1, so the whole string is parsed as the query.
		String params = param.substring(param.indexOf("?") + 1);
		Map<String, String> map = new HashMap<>(0);
		if (TextUtils.isEmpty(params))
			return map;

		String[] param1 = params.split("&");
		for (int i = 0; i < param1.length; i++) {
			// Only exact key=value pairs are kept. For "a?x=1&y=&z=2=3" the result is {x=1}: "y="
			// splits to one part and "z=2=3" to three. A repeated key keeps its last value.
			String[] keyValues = param1[i].split("=");
			if (keyValues.length == 2) {
				map.put(keyValues[0], keyValues[1]);
			}
		}
		LogUtil.d(TAG, "param map : ", map);
		return map;
	}

}
