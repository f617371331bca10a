/*
 * Fetches plugin configuration from a remote endpoint once the device is online, and registers it
 * with the rest of the SDK. queryPluginInfo only registers a network listener; on the first
 * connected event the listener unregisters itself and runs PluginInfoTask in the background. The
 * task sends signed device and app parameters and takes the "sdkParam" string from the first
 * "pageParams" entry. On success it caches that string in shared preferences; on failure it parses
 * the cached copy instead. The resulting PluginInfoList goes through setPluginInfo, which posts it
 * to the main thread for Tools and FactoryManager.
 */
package com.ju.video.plugin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.datalayer.sharedpreferences.SharedPreferencesUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.network.NetworkInformation;
import com.ju.lib.utils.network.NetworkUtil;
import com.ju.video.stat.Tools;
import com.ju.video.stat.VODLogReportUtil;
import com.ju.video.util.Device;
import com.ju.video.util.VideoTask;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicPluginMgr {
	
	private static final String TAG = "DynamicPluginMgr";
	
	private static final String SP_PLUGIN_INFO = "dynamic_plugin_info";
	
	private static final String URL_PLUGIN_INFO = "https://layout-launcher.example/api/v1.1.0/layoutApi/secondParams";

	/**
	 * Bound to the main looper, so setPluginInfo can be called from the background task and still
	 * update Tools and FactoryManager on the main thread.
	 */
	private Handler mMainHandler;
	
	private static volatile DynamicPluginMgr sInstance;
	
	/**
	 * Static, but when it fires it passes sInstance to the task. queryPluginInfo is an instance
	 * method, so getInstance has already run by the time the listener is registered. It asks for
	 * low callback priority.
	 */
	private static final NetworkUtil.INetworkListener mNetworkListener = new NetworkUtil.INetworkListener() {
		
		@Override
		public NetworkUtil.CallbackPriority getPriority() {
			return NetworkUtil.CallbackPriority.Low;
		}
		
		@Override
		public void onChanged(NetworkInformation networkInfo) {
            LogUtil.i(TAG, "NetworkUtil onChanged: ", networkInfo);
            // Unregistering before the task starts limits each queryPluginInfo call to one fetch.
            // Later connectivity changes fetch nothing until queryPluginInfo registers the
            // listener again.
            if(networkInfo!=null && networkInfo.isConnected()){
            	NetworkUtil.unregisterNetworkChanged(mNetworkListener);
            	PluginInfoTask pluginInfoTask = new PluginInfoTask(sInstance,
            			new WeakReference<>(Tools.getsContext()), com.ju.video.util.Tools.getDefaultApiVersion());
            	pluginInfoTask.exec();
            }
		}
	};
	
	private DynamicPluginMgr() {
		mMainHandler = new Handler(Looper.getMainLooper());
	}
	
	/**
	 * Double-checked locking; the volatile field keeps other threads from seeing a partly built
	 * instance.
	 */
	public static DynamicPluginMgr getInstance() {
		if (sInstance == null) {
			synchronized (DynamicPluginMgr.class) {
				if (sInstance == null) {
					sInstance = new DynamicPluginMgr();
				}
			}
		}
		
		return sInstance;
	}
	
	/**
	 * No request is made here. The fetch starts only when the listener reports a connected
	 * network.
	 */
	public void queryPluginInfo(Context context) {
		NetworkUtil.registerNetworkChanged(mNetworkListener);
	}
	
	public void setPluginInfo(final PluginInfoList pluginInfo) {
		LogUtil.i(TAG, "setPluginInfo ", pluginInfo);
		// Null is skipped, so a failed fetch with no usable cache leaves previously registered
		// plugin info as it was.
		if (pluginInfo != null) {
			mMainHandler.post(new Runnable() {
				
				@Override
				public void run() {
					com.ju.video.util.Tools.addPluginInfo(pluginInfo);
					FactoryManager.addPluginInfo(pluginInfo);
				}
			});
		}
	}
	
	static class PluginInfoTask extends VideoTask<Void, Void, String> {
		private WeakReference<Context> ctxRef;
		private String appVersion;
		private DynamicPluginMgr out;
		PluginInfoTask(DynamicPluginMgr out, WeakReference<Context> ctxRef, String appVersion) {
			this.out = out;
			this.ctxRef = ctxRef;
			this.appVersion = appVersion;
		}

		@Override
		protected String doInBackground(Void... vs) {
			LogUtil.d(TAG, "refreshPluginInfo: doInBackground ---- ", this);

			String strPluginInfo = null;
			// The "N" values are sent when the weak reference no longer holds a Context.
			String deviceId = "N";
			String appVersionCode = "N";
            String appVersionName = "N";
			if (ctxRef!=null && ctxRef.get()!=null){
				deviceId = Device.getDeviceId(ctxRef.get());
				appVersionCode = com.ju.video.util.Tools.getAppVersionCode(ctxRef.get());
                appVersionName = com.ju.video.util.Tools.getAppVersionName(ctxRef.get());
			}
			int errCode = 1;
			Map<String, String> params = new HashMap<>();
			params.put("productCode", "1");
			params.put("sceneCode", "SDK_PARAM");
			params.put("sceneCodeFV", "");
			params.put("appVersionName", appVersionName);
			params.put("appVersionCode", appVersionCode);
			params.put("deviceId", deviceId);
			params.put("appVersion", appVersion);
			params.put("otaVersion", Device.getOtaVersion());

			// The MD5 signature covers the same map that is sent as query parameters, so it must
			// be computed after every put above.
			String sign = HiCloudKey.encyptMapMD5(params);
			try {
				HiResponse hiResponse = HttpManager.getHttpApi().get().url(URL_PLUGIN_INFO).tag(TAG).addQueryParams(params)
						.header("X-Sign-For", sign).signature(JsonSignature.createJsonSignature())
						.execute();

				int responseCode = hiResponse.getCode();
				HiResponse.Body body = hiResponse.getBody();
				LogUtil.i(TAG, "refreshPluginInfo: http result, code = ", responseCode,
						", deviceId = ", deviceId, ", appVersion = ", appVersion);

				// Integer division accepts any 2xx code: for example 204 / 100 = 2 is accepted,
				// while 302 / 100 = 3 goes to the error branch.
				if (responseCode / 100 == 2 && body != null) {
					String bodyStr = body.string();
					LogUtil.i(TAG, "refreshPluginInfo: http result, bodyStr = ", bodyStr);
					JSONObject jsonObject = new JSONObject(bodyStr);
					JSONArray array = jsonObject.getJSONArray("pageParams");
					// Only the first entry is used. An empty array throws JSONException, which is
					// reported below and leaves errCode at 1, so the cached value is used.
					JSONObject pageParam = array.getJSONObject(0);
					strPluginInfo = pageParam.optString("sdkParam");

					// Set only when the body parsed this far; it chooses between writing and
					// reading the cache below.
					errCode = 0;
					LogUtil.i(TAG, "refreshAbility: http result, strPluginInfo = ", strPluginInfo);
				} else {
					LogUtil.e(TAG, " http response code error,", responseCode,
							" or body is null, need retry" );
					reportPluginInfoTaskError(ctxRef, " http response code error,"+responseCode+" or body is null, need retry", TAG);
				}
			}catch (HttpException e){
				LogUtil.e(TAG, "e.getMessage():", e.getMessage());
				reportPluginInfoTaskError(ctxRef, e.getMessage(), TAG);
			}catch (JSONException e2) {
				LogUtil.e(TAG, "e2.getMessage():", e2.getMessage());
				reportPluginInfoTaskError(ctxRef, e2.getMessage(), TAG);
			}
			catch (Exception e3) {
				LogUtil.e(TAG, "e3.getMessage():", e3.getMessage());
				reportPluginInfoTaskError(ctxRef, e3.getMessage(), TAG);
			}
			PluginInfoList pluginInfoList = null;
			try {
				Gson gson = new Gson();
				// The network string is parsed before it is cached. A string Gson rejects throws
				// before putString, so the cache keeps its older value.
				pluginInfoList = gson.fromJson(strPluginInfo, PluginInfoList.class);
				if (ctxRef != null && ctxRef.get() != null) {
					if (errCode == 0) {
						SharedPreferencesUtils.putString(ctxRef.get(), SP_PLUGIN_INFO, strPluginInfo);
						LogUtil.i(TAG, "save cache plugin info : ", strPluginInfo);
					} else {
						String cachePluginInfo = SharedPreferencesUtils.getString(ctxRef.get(), SP_PLUGIN_INFO, "");
						LogUtil.i(TAG, "cachePluginInfo = ", cachePluginInfo);
						pluginInfoList = gson.fromJson(cachePluginInfo, PluginInfoList.class);
					}
				}
			} catch (Exception e) {
				LogUtil.e(TAG, "parse json error:", e.getMessage());
			}
			// Called even when the result is null; setPluginInfo ignores null.
			out.setPluginInfo(pluginInfoList);
			return strPluginInfo;
		}
	}
	
	/**
	 * The report needs a live Context; otherwise the error is only logged. Callers pass TAG as
	 * pluginName.
	 */
	private static void reportPluginInfoTaskError(WeakReference<Context> ctxRef, String errMsg, String pluginName) {
		if (ctxRef!=null && ctxRef.get()!=null){
			VODLogReportUtil.getInstance().reportPluginInfoException(ctxRef.get(), errMsg, pluginName);
		} else {
			LogUtil.e(TAG, "reportPluginInfoTaskError error due to null context");
		}
	}
}
