/*
 * Holds the HTTPS control configuration as a process-wide singleton, trying three sources in
 * order: an in-memory copy, a JSON file in the app's files directory, and a bundled asset of the
 * same name. requestHttpsControlConfigFromServer sends the md5 of the current copy through the
 * shared request bean. The callback parses the reply and picks the entry named by the scene code,
 * then handleSuccess converts it, replaces the memory copy and writes the file, which later reads
 * prefer over the asset. Network failures lead handleFailed to retry a limited number of times
 * with growing delays.
 */
package com.ju.lib.httpsupgrade;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datacommunication.network.http.core.ICallback;
import com.ju.lib.httpsupgrade.bean.DomainConfigFormatBean;
import com.ju.lib.httpsupgrade.bean.DomainConfigRequestBean;
import com.ju.lib.httpsupgrade.bean.DomainConfigResp;
import com.ju.lib.httpsupgrade.bean.DomainConfigRespHelper;
import com.ju.lib.networkext.errorreport.ReportConfigHelper;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.file.Assets;
import com.ju.lib.utils.file.FileProcess;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：处理下载数据
 */
public class DomainConfigManager {

	private static final String TAG = "DomainConfigManager";

	private final static String HTTPS_CONTROL_CONFIG_FILE = "https_control_config.json";

	//缓存一下数据，减少对文件的读取
	private DomainConfigFormatBean domainConfigFormatBean = null;

	private Context mContext;

	private DomainConfigRequestBean domainConfigRequestBean = new DomainConfigRequestBean();

	private static volatile DomainConfigManager sInstance;

	/**
	 * Double-checked locking on a volatile field; only the first caller's context is kept and
	 * later contexts are ignored.
	 */
	public static DomainConfigManager getInstance(Context context) {
		if (sInstance == null) {
			synchronized (DomainConfigManager.class) {
				if (sInstance == null) {
					sInstance = new DomainConfigManager(context);
				}
			}
		}
		return sInstance;
	}

	private DomainConfigManager(Context ctx) {
		mContext = ctx;
		domainConfigRequestBean.onCreate(mContext);
	}


	public DomainConfigRequestBean domainConfigRequestBean() {
		return domainConfigRequestBean;
	}

	/**
	 * 获取配置，优先内存缓存，其次本地文件或assets
	 *
	 * @return 配置数据，获取失败时返回null
	 */
	public DomainConfigFormatBean getHttpsControlConfigFromFile() {
		LogUtil.i(TAG, "getHttpsControlConfigFromFile()");

		//优先内存缓存的数据
		DomainConfigFormatBean domainConfigFormatBeanObj = getHttpsConfigureCache();
		// Once anything is cached the file is not read again, so a new configuration only takes
		// effect through cacheHttpsConfigureResp.
		if (domainConfigFormatBeanObj != null) {
			return domainConfigFormatBeanObj;
		}

		String jsonStr = readHttpsControlConfigFromFile();
		if (TextUtils.isEmpty(jsonStr)) {
			LogUtil.w(TAG, " get from file json is null ");
			return null;
		}

		DomainConfigFormatBean resp = JsonUtil.parse(jsonStr, DomainConfigFormatBean.class);
		LogUtil.d(TAG, "getHttpsControlConfigFromFile() end, resp = ", resp);
		// When parsing gives null nothing is cached, so the next call reads the file again.
		if (resp == null) {
			return null;
		}
		cacheHttpsConfigureResp(resp);

		return resp;
	}

	public void requestHttpsControlConfigFromServer() {
		LogUtil.i(TAG, "requestHttpsControlConfigFromServer()");
		// Can read the file or asset on the calling thread before sending; a null result sends an
		// empty md5.
		DomainConfigFormatBean lastCache = getHttpsControlConfigFromFile();
		requestHttpsControlConfigFromServer(lastCache);
	}

	/**
	 * 从本地文件中获取数据，本地文件不存在时读取assets
	 *
	 * @return json字符串，读取失败时返回null
	 */
	private String readHttpsControlConfigFromFile() {
		LogUtil.d(TAG, "readHttpsControlConfigFromFile()");
		String readPath = getHttpsControlConfigFilePath();
		if (readPath == null) {
			return null;
		}

		// The asset is used only while no file exists; once handleSuccess has written the file,
		// the file is read instead.
		boolean localFileExist = new File(readPath).exists();
		LogUtil.d(TAG, "readPath:", readPath, ", localFileExist:", localFileExist);

		String json = null;
		try {
			if (localFileExist) {
				json = FileProcess.readFromFile(readPath);
			} else {
				json = Assets.getFromAssets(mContext, HTTPS_CONTROL_CONFIG_FILE);
			}
		} catch (JuPlatException e) {
			e.printStackTrace();
			return null;
		}
		LogUtil.d(TAG, "readHttpsControlConfigFromFile(), json = ", json);

		return json;
	}

	private void requestHttpsControlConfigFromServer(final DomainConfigFormatBean last) {
		LogUtil.i(TAG, "requestHttpsControlConfigFromServer(HttpsConfigureResp last), last:", last);
		String md5 = (last == null ? "" : last.md5);
		domainConfigRequestBean.setMd5(md5);
		domainConfigRequestBean.httpRequest(mCallback);
	}

	void handleSuccess(DomainConfigResp httpsConfigureRespServer) {
		// Memory and file are replaced only when the conversion succeeds; a failed conversion
		// keeps the previous configuration.
		DomainConfigFormatBean httpsConfigureResp = DomainConfigRespHelper.convertToHttpsConfigureResp(httpsConfigureRespServer);
		if (httpsConfigureResp == null) {
			LogUtil.i(TAG, "data convert fail, httpsConfigureResp is null, return");
			return;
		}

		cacheHttpsConfigureResp(httpsConfigureResp);

		String json = JsonUtil.serialize(httpsConfigureResp);
		LogUtil.d(TAG, "json = ", json);

		String writePath = getHttpsControlConfigFilePath();
		LogUtil.d(TAG, "writePath, path:", writePath);


		try {
			// A write failure is only logged, and the memory copy set above stays in use.
			FileProcess.saveObjectToFile(json, writePath);

		} catch (JuPlatException e) {
			e.printStackTrace();
		}

	}

	private ICallback mCallback = new ICallback() {

		@Override
		public void response(HiResponse response) {
			if (response == null) {
				LogUtil.w(TAG, "requestNetworkData(), response is null");
				return;
			}

			if (response.isSuccessful()) {
				String responseStr = null;
				try {
					responseStr = response.getBody().string();
					LogUtil.i(TAG, " get from server success: ", responseStr);
				} catch (HttpException e) {
					e.printStackTrace();
					handleFailed(true);
					return;
				}


				// 解析数据
				DomainConfigResp httpsConfigureRespServer = new DomainConfigResp();
				try {
					JSONObject xorJsonOrData = new JSONObject(responseStr);
					// resultCode defaults to -1 when missing, so such a reply is ignored like any
					// other non-zero code, with no retry.
					int resultCode = xorJsonOrData.optInt("resultCode", -1);
					httpsConfigureRespServer.resultCode = resultCode;
					if (resultCode != 0) {
						//不做任何处理
						LogUtil.i(TAG, " resultCode is: ", resultCode, ", do nothing ");
						return;
					}

					// getString and getJSONObject throw JSONException for a missing key, which the
					// catch below turns into a return without retry; this includes a scene code
					// that has no entry in pageParamsFV.
					httpsConfigureRespServer.md5 = xorJsonOrData.getString("md5");
					httpsConfigureRespServer.pageParamsFV = xorJsonOrData.getJSONObject("pageParamsFV");
					if (httpsConfigureRespServer.pageParamsFV == null) {
						LogUtil.e(TAG, " DomainConfigResp parse failed, pageParamsFV is null");
						handleFailed(false);
						return;
					}
					//按特征值取对应配置
					LogUtil.i(TAG, "sceneCodeFV: ", domainConfigRequestBean.getSceneCodeFV());
					httpsConfigureRespServer.httpsControlFv = JsonUtil.parse(
							httpsConfigureRespServer.pageParamsFV.getString(domainConfigRequestBean.getSceneCodeFV()),
							DomainConfigResp.HttpsControlFv.class);

					//接口出错上报的开关
					if (domainConfigRequestBean.errorReportEnabled()) {
						// The error-report switch is saved from the same reply before
						// handleSuccess runs, so it is stored even if the later conversion fails.
						ReportConfigHelper.saveConfigString(
								mContext,
								httpsConfigureRespServer.pageParamsFV.getString("STATIC_INTERNET_WRONG_REPORT_FV"));
					}

				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}

				handleSuccess(httpsConfigureRespServer);
			} else {
				LogUtil.e(TAG, " https config get failed: " + response.getCode(), response.getMessage());

				handleFailed(false);
			}


		}

		@Override
		public void failure(HiRequest request, HiResponse.Trace trace, Exception e) {
			LogUtil.e(TAG, " https config get Exception: " + e);
			LogUtil.e(TAG, " failed trace: " + trace);
			e.printStackTrace();

			// Only IOExceptions, such as a lost connection, lead to a retry; other exceptions end
			// the attempt.
			handleFailed(e instanceof IOException);
		}
	};

	/**
	 * Shared by every request made through this singleton; with maxRetryTimes at 2, handleFailed
	 * schedules a retry only while fewer than two have been made.
	 */
	int hasRetryTimes = 0;
	final int maxRetryTimes = 2;

	void handleFailed(boolean shouldRetry) {
		LogUtil.i(TAG, " handleFailed shouldRetry: ", shouldRetry,
				", hasRetryTimes: ", hasRetryTimes);

		/**
		 * 需要重试时按指数递增的间隔重新请求，最多重试 maxRetryTimes 次
		 */
		if (shouldRetry) {
			if (hasRetryTimes < maxRetryTimes) {
				hasRetryTimes++;
				// The counter is raised before the delay is computed, so the first retry waits
				// 2^(1+1)*20 = 80 s and the second 2^(2+1)*20 = 160 s; the retry goes through the
				// public overload, which reloads the cached configuration for the md5.
				ThreadManager.getSchedulePool().schedule(new Runnable() {
					@Override
					public void run() {
						requestHttpsControlConfigFromServer();
					}
				}, (long) (Math.pow(2, hasRetryTimes + 1) * 20), TimeUnit.SECONDS);
			}
		}
	}

	/**
	 * 获取当前内存缓存的http配置数据
	 *
	 * @return 缓存的配置，可能为null
	 */
	private DomainConfigFormatBean getHttpsConfigureCache() {
		LogUtil.d(TAG, "getHttpsConfigureCache, mHttpsConfigureResp:", domainConfigFormatBean);
		return domainConfigFormatBean;
	}

	/**
	 * 缓存，内存缓存便于拿数据
	 *
	 * @param resp 配置数据
	 */
	private void cacheHttpsConfigureResp(DomainConfigFormatBean resp) {
		LogUtil.d(TAG, "cacheHttpsConfigureResp, resp:", resp);
		domainConfigFormatBean = resp;
	}


	private String getHttpsControlConfigFilePath() {
		File file = mContext.getFilesDir();
		// With no files directory this gives null, and readHttpsControlConfigFromFile then returns
		// null without trying the asset.
		if (file == null) {
			return null;
		}
		return file.getAbsolutePath() + File.separator + HTTPS_CONTROL_CONFIG_FILE;
	}

}
