/*
 * Keeps two server-delivered configuration responses in memory, a VIP display list and a static
 * scene response, and answers lookups from them. initData, on a background pool, fills each field
 * from its cache file while it is still null and then asks the server for a fresh copy. The
 * broadcast receiver re-queries both three seconds after its action arrives. Network requests wait
 * for connectivity through requestNetData, and a successful response with a zero result code
 * replaces the field and the cache file only when its serialized MD5 differs. Writers synchronize
 * on the instance, while getters read a local snapshot of the field without locking.
 */
package com.ju.middleware.imp.vip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.ju.common.basp.MD5;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.file.FileProcess;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.network.NetworkInformation;
import com.ju.lib.utils.network.NetworkUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.system.vip.IVipStaticDataService;
import com.ju.middleware.diff.imp.vip.VipStaticDataServiceDiff;
import com.ju.middleware.imp.param.ParamRetryStrategy;
import com.ju.sysbos.bean.VipStaticDataBean;
import com.ju.sysbos.entity.vipstatic.VipStaticDataParam;
import com.ju.sysbos.entity.vipstatic.VipStaticDataResp;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.scene.bean.StaticSceneBean;
import com.ju.sysonline.scene.entity.PageParamsBean;
import com.ju.sysonline.scene.entity.StaticSceneResp;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VipStaticDataService implements IVipStaticDataService {
	private static final String TAG = "VipStaticDataService";
	/**
	 * Host application context, used to register the receiver and as the base directory for both
	 * cache file paths via getFilesDir.
	 */
	private final Context mContext = HostComponentContextHolder.get().getHostApplication();

	/**
	 * Evaluated once at construction; it gates the JSON serialization done in several getters, so
	 * that cost is only paid when debug logging for this tag is enabled.
	 */
	private final boolean DEBUG_LOG_SWITCH = Log.isLoggable("JHK", Log.DEBUG);
	/**
	 * Null until filled from the cache file or from an accepted server response;
	 * updateVipDisplayListData replaces the whole reference rather than editing it.
	 */
	@Nullable
	private VipStaticDataResp mVipDisplayList;
	/**
	 * Same lifecycle as mVipDisplayList but for the scene response; most getters scan its
	 * pageParams list for a scene code.
	 */
	@Nullable
	private StaticSceneResp mStaticSceneData;
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) {
				return;
			}
			LogUtil.d(TAG, "onReceive:", intent.getAction());
			// The work is scheduled on a pool with a 3-second delay, so onReceive returns at once;
			// both queries then go through requestNetData and wait for a connection if none
			// exists.
			ThreadManager.getSchedulePool().schedule(new Runnable() {
				@Override
				public void run() {
					queryVipDisplayListFromServer();
					queryMultiVipMarkFromServer();
				}
			}, 3, TimeUnit.SECONDS);
		}
	};
	private final VipStaticDataBean mVipStaticDataBean = new VipStaticDataBean();
	private final StaticSceneBean mStaticSceneBean;

	private static final String ACTION_STR_POWER_ON = "android.intent.action.ACTION_PANEL_ON";

	/**
	 * A failing onCreate on either bean is only logged, so construction always reaches
	 * registerReceiver.
	 */
	public VipStaticDataService() {
		try {
			mVipStaticDataBean.onCreate(mContext);
		} catch (JuSysException e) {
			LogUtil.e(TAG, e.getMessage());
		}
		mStaticSceneBean = new StaticSceneBean();
		try {
			mStaticSceneBean.onCreate(mContext);
		} catch (JuSysException e) {
			LogUtil.e(TAG, e.getMessage());
		}

		// The filter holds only the action in ACTION_STR_POWER_ON, so no other intent reaches
		// onReceive.
		mContext.registerReceiver(mReceiver, new IntentFilter(ACTION_STR_POWER_ON));
	}

	@Nullable
	@Override
	public VipStaticDataResp getVipStaticDataList() {
		// Returns the shared reference itself, which is null before initData's cache read or the
		// first accepted response.
		LogUtil.d(TAG, "getVipStaticDataList=", mVipDisplayList);
		return mVipDisplayList;
	}

	@Nullable
	@Override
	public StaticSceneResp.PageParams getMultiVipMark() {
		// work on a snapshot, the field may be replaced by another thread
		StaticSceneResp mStaticSceneData = this.mStaticSceneData;
		//STATIC_MULTI_VIP_MARK_JUUI801。
        if (mStaticSceneData != null && mStaticSceneData.pageParams != null) {
            StaticSceneResp.PageParams pageParams = null;
            // Linear scan where the first non-null entry with this exact code wins and later
            // duplicates are ignored; with no match null is returned from this branch without a
            // warning.
            for (StaticSceneResp.PageParams entry : mStaticSceneData.pageParams) {
            	if (entry != null && "STATIC_MULTI_VIP_MARK_JUUI801"
						.equals(entry.sceneCode)) {
					pageParams = entry;
					break;
                }
            }
			if (DEBUG_LOG_SWITCH) {
				LogUtil.d(TAG, "getMultiVipMark=", JsonUtil.serialize(pageParams));
			}
            return pageParams;
        }
        // Reached only when the snapshot or its pageParams list is null.
        LogUtil.w(TAG, "getMultiVipMark=", mStaticSceneData);
        return null;
	}

	@Nullable
	@Override
	public StaticSceneResp.PageParams.SportVipMark[] getSportVipCornerMarks() {
		StaticSceneResp mStaticSceneData = this.mStaticSceneData;
		if (mStaticSceneData != null && mStaticSceneData.pageParams != null) {
			// Matches the code "STATIC_MULTI_VIP_MARK" exactly, not the suffixed code used by
			// getMultiVipMark; the first match's array is returned as is and may itself be null.
			for (StaticSceneResp.PageParams entry : mStaticSceneData.pageParams) {
				if (entry != null && "STATIC_MULTI_VIP_MARK".equals(entry.sceneCode)) {
					return entry.sportingEventsQuality;
				}
			}
		} else {
			LogUtil.w(TAG, "getSportVipCornerMarks: mStaticSceneData=", mStaticSceneData);
		}
		return null;
	}

	@Nullable
	@Override
	public StaticSceneResp.PageParamsFV.AdSearchFV getAdSearchConfig() {
		StaticSceneResp mStaticSceneData = this.mStaticSceneData;
		// Reads pageParamsFV instead of the pageParams list; a null at any of the three levels
		// gives null and a warning.
		if (mStaticSceneData != null && mStaticSceneData.pageParamsFV != null
				&& mStaticSceneData.pageParamsFV.adSearchFV != null) {
			return mStaticSceneData.pageParamsFV.adSearchFV;
		} else {
			LogUtil.w(TAG, "getAdSearchConfig: mStaticSceneData=", mStaticSceneData);
			return null;
		}
	}

	@Nullable
	@Override
	public List<PageParamsBean.ParamsBean> getSportMiguLoadingPageConfig() {
		StaticSceneResp mStaticSceneData = this.mStaticSceneData;
		if (mStaticSceneData != null && mStaticSceneData.pageParams != null) {
			// Returns the first matching entry's params list unchanged, so a caller can still
			// receive null or an empty list.
			for (StaticSceneResp.PageParams entry : mStaticSceneData.pageParams) {
				if (entry != null && "STATIC_MIGU_LOADING_PAGE".equals(entry.sceneCode)) {
					return entry.params;
				}
			}
		} else {
			LogUtil.w(TAG, "getSportMiguLoadingPageConfig: mStaticSceneData=", mStaticSceneData);
		}
		return null;
	}

	@Nullable
	@Override
	public PageParamsBean.ParamsBean.MusicMark getMusicMark() {
		StaticSceneResp mStaticSceneData = this.mStaticSceneData;
		if (mStaticSceneData != null && mStaticSceneData.pageParams != null) {
			PageParamsBean.ParamsBean.MusicMark musicMark = null;
			for (StaticSceneResp.PageParams entry : mStaticSceneData.pageParams) {
                if (entry != null
						&& "STATIC_MARK_GLOBAL_CONFIG_JUUI801".equals(entry.sceneCode)) {
                    // A matching entry with null or empty params does not end the loop, so a later
                    // duplicate can still supply the mark; for entries [A with empty params, B
                    // with params [x]] the result is x.musicMark. Once an entry with params is
                    // found the loop stops, even if its first item is null.
                    if (entry.params != null && entry.params.size() > 0) {
                        PageParamsBean.ParamsBean item = entry.params.get(0);
                        if (item != null) {
                            musicMark = item.musicMark;
                        }
                        break;
                    }
                }
            }
			if (DEBUG_LOG_SWITCH) {
				LogUtil.d(TAG, "getMusicMark=", JsonUtil.serialize(musicMark));
			}
			return musicMark;
		} else {
			LogUtil.w(TAG, "getMusicMark: mStaticSceneData=", mStaticSceneData);
			return null;
		}
	}

	@Nullable
	@Override
	public PageParamsBean.ParamsBean getParamsBean(String sceneCode) {
		StaticSceneResp mStaticSceneData = this.mStaticSceneData;
		if (mStaticSceneData != null && mStaticSceneData.pageParams != null) {
			PageParamsBean.ParamsBean paramsBean = null;
			// The empty-code check runs only after the data check, so with no data loaded the
			// warning names the data rather than the code.
			if (!TextUtils.isEmpty(sceneCode)) {
				for (StaticSceneResp.PageParams entry : mStaticSceneData.pageParams) {
					// As in getMusicMark, matches with null or empty params are skipped and only
					// the first item of the first non-empty match is returned.
					if (entry != null && TextUtils.equals(sceneCode, entry.sceneCode)) {
						if (entry.params != null && entry.params.size() > 0) {
							paramsBean = entry.params.get(0);
							break;
						}
					}
				}
			} else {
				LogUtil.w(TAG, "getParamsBean: sceneCode=", sceneCode);
				return null;
			}
			if (DEBUG_LOG_SWITCH) {
				LogUtil.d(TAG, "getParamsBean=", JsonUtil.serialize(paramsBean));
			}
			return paramsBean;
		} else {
			LogUtil.w(TAG, "getParamsBean: mStaticSceneData=", mStaticSceneData);
			return null;
		}
	}

	@Nullable
	@Override
	public StaticSceneResp.PageParams getPlayBeanConfig() {
		StaticSceneResp mStaticSceneData = this.mStaticSceneData;
		if (mStaticSceneData != null && mStaticSceneData.pageParams != null) {
			StaticSceneResp.PageParams pageParams = null;
			// Same first-match rule as getMultiVipMark, but for the play bean scene code.
			for (StaticSceneResp.PageParams entry : mStaticSceneData.pageParams) {
				if (entry != null && "STATIC_PLAY_BEAN_CONFIG".equals(entry.sceneCode)) {
					pageParams = entry;
					break;
				}
			}
			if (DEBUG_LOG_SWITCH) {
				LogUtil.d(TAG, "getPlayBeanConfig=", JsonUtil.serialize(pageParams));
			}
			return pageParams;
		} else {
			LogUtil.w(TAG, "getPlayBeanConfig: mStaticSceneData=", mStaticSceneData);
			return null;
		}
	}

	@Nullable
	@Override
	public StaticSceneResp.PageParams getPageParams(String sceneCode) {
		StaticSceneResp mStaticSceneData = this.mStaticSceneData;
		StaticSceneResp.PageParams pageParams = null;
		// An empty code and missing data share one warning branch; a well-formed lookup that finds
		// nothing is warned about separately below.
		if (!TextUtils.isEmpty(sceneCode) && mStaticSceneData != null
				&& mStaticSceneData.pageParams != null) {
			for (StaticSceneResp.PageParams entry : mStaticSceneData.pageParams) {
				if (entry != null && TextUtils.equals(sceneCode, entry.sceneCode)) {
					pageParams = entry;
					break;
				}
			}
			if (pageParams != null) {
				if (DEBUG_LOG_SWITCH) {
					LogUtil.d(TAG, "getPageParams: ", sceneCode, " =",
							JsonUtil.serialize(pageParams));
				}
			} else {
				LogUtil.w(TAG, "getPageParams but not exist: ", sceneCode);
			}
		} else {
			LogUtil.w(TAG, "getPageParams: ", sceneCode, ", mStaticSceneData=", mStaticSceneData);
		}
		return pageParams;
	}

	@Nullable
    @Override
	public StaticSceneResp.PageParams getDefinitionGuidance() {
		StaticSceneResp mStaticSceneData = this.mStaticSceneData;
		if (mStaticSceneData != null && mStaticSceneData.pageParams != null) {
			// Unlike the other getters, the found entry is logged at debug level without checking
			// DEBUG_LOG_SWITCH.
			for (StaticSceneResp.PageParams entry : mStaticSceneData.pageParams) {
				if (entry != null && "STATIC_DEFINITION_GUIDANCE".equals(entry.sceneCode)) {
					LogUtil.d(TAG, "getDefinitionGuidance=", entry);
					return entry;
				}
			}
		}
		LogUtil.d(TAG, "getDefinitionGuidance=", null);
		return null;
    }

	public void initData() {
		LogUtil.d(TAG, "initData");
		ThreadManager.getSyncExecutePool().submit(new Runnable() {
			@Override
			public void run() {
				// Locks the same monitor as the two update methods, so a cache read cannot
				// interleave with a server update; the server queries are issued while the lock is
				// still held.
				synchronized (VipStaticDataService.this) {
					LogUtil.d(TAG, "initData mVipDisplayList=", mVipDisplayList);
					// The cache read and the server query happen only while the field is null, so
					// a later initData call with data present does neither.
					if (mVipDisplayList == null) {
						TraceUtil.begin("VipStaticDataService.readVipStaticDataRespCache");
						try {
							// A read exception is logged and leaves the field null; the server
							// query below still runs.
							mVipDisplayList = FileProcess.readObjectFromFile(
									getCacheFilePath("VipStaticDataResp"), VipStaticDataResp.class);
						} catch (Exception e) {
							LogUtil.e(TAG, e.getMessage());
						}
						finally {
							TraceUtil.end();
						}
						LogUtil.d(TAG, "initData vip_display_list=", mVipDisplayList);
						queryVipDisplayListFromServer();
					}
					LogUtil.d(TAG, "initData mMultiVipMark=", mStaticSceneData);
					// Same cache-then-query sequence for the scene response, independent of
					// whether the VIP list branch ran.
					if (mStaticSceneData == null) {
						TraceUtil.begin("VipStaticDataService.readStaticSceneRespCache");
						try {
							mStaticSceneData = FileProcess.readObjectFromFile(
									getCacheFilePath("StaticSceneResp"), StaticSceneResp.class);
						} catch (Exception e) {
							LogUtil.e(TAG, e.getMessage());
						}
						finally {
							TraceUtil.end();
						}
						queryMultiVipMarkFromServer();
					}
				}
			}
		});
	}

	private void queryVipDisplayListFromServer() {
        requestNetData(() -> queryVipDisplayListFromServerInternal());
	}

	private void queryVipDisplayListFromServerInternal() {
		LogUtil.d(TAG, "queryMultiVipMarkFromServerInternal");
		VipStaticDataParam param = new VipStaticDataParam();
		// Each request gets its own new ParamRetryStrategy instance.
		param.mRetryStrategy = new ParamRetryStrategy();
		mVipStaticDataBean.request2(param, new AbsRequestBean.ICallback<VipStaticDataResp>() {
			@Override
			public void onSuccess(VipStaticDataResp resp) {
				LogUtil.d(TAG, "queryVipDisplayListFromServer success");
				// Only success changes state; on failure the current field and cache file stay as
				// they were.
				updateVipDisplayListData(resp);
			}

			@Override
			public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
				LogUtil.e(TAG, "queryVipDisplayListFromServer failed");
			}
		});
	}

	/**
	 * The deferred action that requestNetData runs once the network is reported connected.
	 */
	private interface INetOKCallback {
		void request();
	}

	private void requestNetData(INetOKCallback callback) {
		if (callback == null) {
			LogUtil.w(TAG, "requestNetData callback is null");
			return;
		}

		// When already connected the request runs synchronously on the caller's thread; otherwise
		// a listener is registered and the request waits.
		if (NetworkUtil.isNetConnected()) {
			callback.request();
		} else {
			NetworkUtil.registerNetworkChanged(new NetworkUtil.INetworkListener() {
				@Override
				public void onChanged(NetworkInformation networkInformation) {
					LogUtil.d(TAG, "onChanged() networkInformation:", networkInformation);
					if (networkInformation == null) {
						return;
					}
					final boolean result = networkInformation.isConnected();
					LogUtil.i(TAG, "BroadcastReceiver onReceive:", result);
					// The listener unregisters itself before running the request so later change
					// events do not repeat it; disconnected events keep it registered. Each
					// offline call registers its own listener.
					if (result) {
						NetworkUtil.unregisterNetworkChanged(this);
						callback.request();
					}
				}

				@Override
				public NetworkUtil.CallbackPriority getPriority() {
					return NetworkUtil.CallbackPriority.High;
				}
			});
		}
	}

	private void queryMultiVipMarkFromServer() {
        requestNetData(() -> queryMultiVipMarkFromServerInternal());
	}

	private void queryMultiVipMarkFromServerInternal() {
		LogUtil.d(TAG, "queryMultiVipMarkFromServer");

		// VipStaticDataServiceDiff builds and sends the request with the scene bean; this class
		// only consumes the result through the callback.
		VipStaticDataServiceDiff.queryMultiVipMarkFromServer(mStaticSceneBean,
				new AbsRequestBean.ICallback<StaticSceneResp>() {
					@Override
					public void onSuccess(StaticSceneResp resp) {
						LogUtil.d(TAG, "queryMultiVipMarkFromServer success");
						updateMultiVipMarkData(resp);
					}

					@Override
					public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
						LogUtil.e(TAG, "queryMultiVipMarkFromServer failed");
					}
				});
	}

	private void updateVipDisplayListData(VipStaticDataResp vipStaticDataResp) {
		LogUtil.d(TAG, "updateVipDisplayListData :", vipStaticDataResp);
		// Null responses and nonzero result codes are dropped, so an error reply never overwrites
		// the current data or the cache file.
		if (vipStaticDataResp == null) {
			return;
		}
		if (0L != vipStaticDataResp.resultCode) {
			return;
		}
		synchronized (VipStaticDataService.this) {
			TraceUtil.begin("VipStaticDataService.updateVipDisplayListData");
			boolean needUpdate = true;
			if (mVipDisplayList != null) {
				// Contents are compared by the MD5 of their JSON serialization: an identical reply
				// hashes equal, needUpdate becomes false, and both the file write and the field
				// swap are skipped. With no current data needUpdate stays true.
				final String latestRespMD5 = MD5.md5(JsonUtil.serialize(vipStaticDataResp));
				final String currentRespMD5 = MD5.md5(JsonUtil.serialize(mVipDisplayList));
				needUpdate = !TextUtils.equals(currentRespMD5, latestRespMD5);
			}
			if (needUpdate) {
				// A failed save is only logged and the field is still replaced, so memory can hold
				// newer data than the cache file.
				try {
					FileProcess.saveObjectToFile(vipStaticDataResp,
							getCacheFilePath("VipStaticDataResp"));
				} catch (Exception e) {
					LogUtil.e(TAG, e.getMessage());
				}
				mVipDisplayList = vipStaticDataResp;
			}
			TraceUtil.end();
		}
	}

	/**
	 * Same acceptance, MD5 comparison and save-then-assign rules as updateVipDisplayListData,
	 * applied to the scene response and its cache file.
	 */
	private void updateMultiVipMarkData(StaticSceneResp staticSceneResp) {
		LogUtil.d(TAG, "updateMultiVipMarkData :", staticSceneResp);
		if (staticSceneResp == null) {
			return;
		}
		if (staticSceneResp.resultCode != 0) {
			return;
		}
		synchronized (VipStaticDataService.this) {
			TraceUtil.begin("VipStaticDataService.updateMultiVipMarkData");
			boolean needUpdate = true;
			if (mStaticSceneData != null) {
				final String latestRespMD5 = MD5.md5(JsonUtil.serialize(staticSceneResp));
				final String currentRespMD5 = MD5.md5(JsonUtil.serialize(mStaticSceneData));
				needUpdate = !TextUtils.equals(currentRespMD5, latestRespMD5);
			}
			if (needUpdate) {
				try {
					FileProcess.saveObjectToFile(staticSceneResp,
							getCacheFilePath("StaticSceneResp"));
				} catch (Exception e) {
					LogUtil.e(TAG, e.getMessage());
				}
				mStaticSceneData = staticSceneResp;
			}
			TraceUtil.end();
		}
	}

	private String getCacheFilePath(String key) {
		final String fileName;
		// Any key other than "VipStaticDataResp" maps to the scene cache file; for example
		// "StaticSceneResp" gives filesDir + separator + "static_scene_data_resp.cache".
		if (key.equals("VipStaticDataResp")) {
			fileName = "vip_static_data_resp.cache";
		} else {
			fileName = "static_scene_data_resp.cache";
		}

		return mContext.getFilesDir() + File.separator + fileName;
	}

	private String getParamSceneCode() {
		// A comma-joined list of six scene codes, among them the codes matched by getMultiVipMark,
		// getDefinitionGuidance, getSportMiguLoadingPageConfig, getPlayBeanConfig and
		// getMusicMark.
		return "STATIC_MULTI_VIP_MARK_JUUI801,STATIC_DEFINITION_GUIDANCE,STATIC_MIGU_LOADING_PAGE,STATIC_PLAY_BEAN_CONFIG,STATIC_MARK_GLOBAL_CONFIG_JUUI801,STATIC_DETAIL_AND_PLAYER_MARK_CONFIG";
	}
}
