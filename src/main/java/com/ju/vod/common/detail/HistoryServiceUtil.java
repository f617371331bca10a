/*
 * Acts as a single shared entry point for watch-history records. putHistory wraps a
 * DataHistoryInfo and a cloud-sync flag in a HistoryParam and passes it to UserDataManage, and
 * getHistory reads a record back through the same manager. When a HistoryCallbackListener is
 * given, the integer result from UserDataManage becomes a call to onSuccess or onFailure on that
 * listener. The class also implements the business framework's ICallback, whose handlers log and
 * return early on a null request. The integer constants name kinds of history request, and
 * PRODUCTS lists product names.
 */
package com.ju.vod.common.detail;

import android.content.Context;
import android.os.Handler;

import com.ju.component.userdata.api.IUserDataCallBack;
import com.ju.component.userdata.entity.HistoryParam;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.vod.main.detail.manage.UserDataManage;

public class HistoryServiceUtil implements ICallback{
	private static final String TAG = HistoryServiceUtil.class.getSimpleName();
	private static final int CONTEXT_NULL_CODE = 100000;
	//请求的mount
    private static final int GET_HISTORY_MOUNT = 1;

    //清除指定历史
    private static final int DELETE_HISTORY_BY_CUSTOM = 2;

    //更新历史记录到匿名用户
    private static final int UPDATE_HISTORY_TO_ANOY = 3;

    //更新云端历史记录到本地库
    private static final int UPDATE_HISTORY_FROM_CLOUD= 4;

    //更新本地历史记录到云端
    private static final int UPDATE_LOCAL_HISTORY_TO_CLOUD = 5;

    //查询历史列表
    private static final int GET_HISTORY_LIST = 6;

    //查询指定应用的历史
    private static final int GET_HISTORY_LIST_BY_PRODUCT = 7;

    //删除单条历史
    private static final int DELETE_ONE_HISTORY = 8;

    //删除指定应用的所有历史
    private static final int DELETE_ALL_HISTORY_BY_PRODUCT = 9;

    //删除指定应用的指定供应商的所有历史
    private static final int DELETE_ALL_HISTORY_BY_PRODUCT_AND_PROVIDER = 10;
    
    //更新所有记录到sdk
    private static final int PUT_HISTORY = 11;

    //查询最后的播放历史
    private static final int GET_LAST_HISTORY = 12;

    //查询最后的播放历史
    private static final int GET_LAST_HISTORY_BY_PRODUCT = 13;
    
    //删除全部历史记录
    private static final int DELETE_ALL_HISTORY = 14;

    private static final int GET_HISTORY_POLICY = 15;

    private static final int GET_HIMOD_WORK_RECORD_LIST = 18;

    private static final int DELETE_ALLHISTORY_BY_PRODUCT_AND_CONTENTYPE = 19;
    
    //产品名称
	public static final String[] PRODUCTS = new String[] {"HIVOD", "HIEDU", "HIMOD", "HIKID", "HIKID",
			"fitness", "knowledge"};
	public static final String INIT_LOGIC_NAME = "JuHistoryBusinessLogic";

	/**
	 * 60*60*1000 = 3,600,000 milliseconds, which is the 60 minutes of the trailing comment.
	 */
	public static final int DEFAULT_POLICY=60*60*1000;//默认服务器修改策略开关为60分钟

	public void deleteHistory(Context context, DataHistoryInfo dataHistoryInfo, final HistoryCallbackListener listener){
		LogUtil.i(TAG, "deleteHistory>>" + dataHistoryInfo);
	}

	/**
	 * 根据产品和供应商删除历史记录
	 * @param product
	 * @param listener
	 */
	public void deleteAllHistoryByProductAndProvider(Context context, int product, String contentType,
			final HistoryCallbackListener listener) {

		LogUtil.i(TAG, "deleteAllHistoryByProductAndProvider>>product--"+product+"--provider=="+contentType);
	}

	/**
	 * @param context 
	 * @param dataHistoryInfo
	 */
	public void putHistory(Context context, DataHistoryInfo dataHistoryInfo, boolean isNeedSyncToCloud) {//直接更新记录
		LogUtil.d(TAG, "putHistory>>" +  ",isNeedSyncToCloud:" + isNeedSyncToCloud);
		// Delegates with a null listener, so nothing reports the outcome of this write to the
		// caller.
		putHistory(context, dataHistoryInfo, isNeedSyncToCloud, null);
	}

	/**
	 * 记录历史，绑定一个监听
	 * @param context
	 * @param dataHistoryInfo
	 * @param listener
	 * @param isNeedSyncToCloud 是否需要上报云端
	 */
	public void putHistory(Context context, DataHistoryInfo dataHistoryInfo,
			boolean isNeedSyncToCloud, final HistoryCallbackListener listener) {
		// The product, program id and content type are joined with no separator in the log, and a
		// null record logs as "null" instead of throwing.
		LogUtil.d(TAG, "putHistory2>>",
				(dataHistoryInfo != null ? dataHistoryInfo.getProduct() + dataHistoryInfo.getProgram_id() + dataHistoryInfo.getContentType() : "null"), ",isNeedSyncToCloud:", isNeedSyncToCloud, ", historyInfo.passback=", (dataHistoryInfo!=null?dataHistoryInfo.getPassback():"null"));
		HistoryParam historyParam = new HistoryParam(7);
		historyParam.dataHistoryInfo=dataHistoryInfo;
		historyParam.isNeedSyncToCloud=isNeedSyncToCloud;
		// The result is passed on to the listener when one is given (0 is success).
		UserDataManage.getInstance().addHitoryData(historyParam, listener == null ? null : new IUserDataCallBack<Integer>() {
			@Override
			public void onHandleResult(Integer result) {
				if (result != null && result == 0) {
					listener.onSuccess(result, null);
				} else {
					// A null result is reported as error code -1, and any other non-zero code
					// passes through unchanged; for example, a result of 3 gives onFailure(null,
					// 3, null).
					listener.onFailure(null, result == null ? -1 : result, null);
				}
			}
		});
	}

	public DataHistoryInfo getHistory(HistoryParam historyParam) {
		LogUtil.d(TAG, "getHistory>>provider:", historyParam);
		// Returns whatever UserDataManage finds for the given parameters, after logging the
		// parameter object.
		return UserDataManage.getInstance().getHistoryData(historyParam);
	}

	public HistoryServiceUtil() {
	}
	/**
	 * Guards the body of onSuccess; onFailure does not take this lock.
	 */
	private final Object mCallbackListenerLock = new Object();
	/**
	 * putHistory calls onSuccess with the integer result as data and a null request, and calls
	 * onFailure with a null request, the error code and a null message.
	 */
	public interface HistoryCallbackListener{
		public void onSuccess(final Object data, IRequest request);
		public void onFailure(IRequest request, int errorCode, String errorInfo);
	}
	
	private Handler mHandler=null;
    /**
     * Creates one Handler on the application's main looper the first time and reuses it later; a
     * null context returns null without creating it.
     */
    private Handler getHandler(Context context){
        if(null==context){
            return null ;
        }
        if(null==mHandler){
            mHandler = new Handler(context.getApplicationContext().getMainLooper());
        }
        return mHandler;
    }
	@Override
	public void onSuccess(Object data, IRequest request) {
		synchronized (mCallbackListenerLock) {
			LogUtil.i(TAG, "onSuccess");
			if(request==null){
				LogUtil.i(TAG, "request is null");
				return;
			}
		}
	}
	@Override
	public void onFailure(int arg0, String arg1, IRequest request) {
		LogUtil.i(TAG, "onFailure");
		if(request==null){
			LogUtil.i(TAG, "request is null");
			return;
		}
	}
	@Override
	public void onProgress(Object data, IRequest request) {

	}

	/**
	 * The JVM initialises INSTANCE on the first getInstance call and runs class initialisation
	 * only once, so concurrent first callers get the same object.
	 */
	private static class SingletonHolder {
		private static final HistoryServiceUtil INSTANCE = new HistoryServiceUtil();
	}
	public static HistoryServiceUtil getInstance() {
		return SingletonHolder.INSTANCE;
	}

}
