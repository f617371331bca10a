/*
 * Keeps in-memory caches of recommendation columns (exit, bought, recently) and related
 * recommendations, and fills them through asynchronous LBDataManager queries. Getters return
 * whatever is cached at that moment, and a null result means the data has not arrived yet. On a
 * cache miss they start a load so a later call can find the data; the exit getter reloads on every
 * call. Exit data for product id 7 is held in a single field, and exit data for other products
 * goes into a map keyed by the configured column id. Related-recommendation loads are debounced on
 * the main-thread Handler, so only the last request within the delay window is sent.
 */
package com.ju.lb.scene.channel.data;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.lb.comm.LBTools;
import com.ju.lb.interfaces.IDataCallback;
import com.ju.lb.manager.LBDataManager;
import com.ju.lb.model.RecommendColumn;
import com.ju.lb.model.RelatedRecommendation;
import com.ju.lib.utils.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 缓存并预加载退出推荐、已购推荐、最近推荐及相关推荐数据
 */
public class LBRecommendManager {
	private static final String TAG = "LBRecommendManager2";
	private static volatile LBRecommendManager sInstance;
	/**
	 * Keyed by the exit column id from LBProductConfigManager, so the getter and the preload must
	 * resolve the id the same way to find each other's entries.
	 */
	private Map<String,RecommendColumn> mMapRecommendColumns = new HashMap<>();
	private Map<Integer,RecommendColumn> mMapRecommendRecently = new HashMap<>();
	private Map<String,RecommendColumn> mMapRecommendBought = new HashMap<>();
    private Map<String,RelatedRecommendation> mMapRecommendRelatied = new HashMap<>();
	/**
	 * Exit column for product id 7 only. It is overwritten on every successful load, even when the
	 * returned column is null.
	 */
	private RecommendColumn mRecommendColumn;

	/**
	 * Debounce window in milliseconds for related-recommendation loads, passed to postDelayed.
	 */
	private final long DELAY_PRELOAD_RELATIED_DATA = 1000;

	/**
	 * Bound to the main Looper, so the debounced runnable always runs on the main thread whatever
	 * thread called the preload.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());
	private Runnable mRunnablePreloadRelatiedData;

	/**
	 * Double-checked creation locked on TAG. sInstance is volatile so a second thread sees a fully
	 * built instance.
	 */
	public static LBRecommendManager getsInstance(){
		if (sInstance == null){
			synchronized(TAG){
				if (sInstance == null){
					sInstance = new LBRecommendManager();
				}
			}
		}
		return sInstance;
	}

	public void preloadRecommendColumn(int productId){
		// Logs a boolean, true when the load below will run.
		LogUtil.d(TAG,"preloadRecommendColumn-is CAROUSEL_PRODUCT_JUTV:",productId != 7);
	    if (productId != 7){
	        //非JuTv时预加载数据
            preloadRecommendColumn(productId,null);
        }
	}

	/**
	 * The callback is null when called from the public preload and is the caller's callback when
	 * called from getRecommendExit. It is invoked on success and on failure.
	 */
	private void preloadRecommendColumn(int productId,IDataCallback<String,RecommendColumn> callback){
        LogUtil.d(TAG,"preloadRecommendColumn-productId:" + productId);
		if (productId == 7){
            LogUtil.d(TAG,"preloadRecommendColumn-jutv");
		    //juTv的退出推荐数据加载
            LBDataManager.queryExitRecommendData(new IDataCallback<String, RecommendColumn>() {
                @Override
                public void onResult(boolean success, String msg, RecommendColumn column) {
                    if (success){
                        mRecommendColumn = column;
                    }
                    //数据加载完通知外部数据已加载完成
                    if (callback != null){
                        callback.onResult(success, msg, column);
                    }
                }
            });
        }else {
            // Also the cache key in the put below, so the stored entry matches the lookup in
            // getRecommendExit.
            String columnId = LBProductConfigManager.getsInstance().getExitColumeIdByProductId(productId);
            LogUtil.d(TAG, "preloadRecommendColumn-columnId:" + columnId);
            LBDataManager.queryRecommendColumn(columnId, new IDataCallback<String, RecommendColumn>() {
                @Override
                public void onResult(boolean success, String msg, RecommendColumn column) {
                    // A failed or empty result leaves any older entry in place, so a stale column
                    // keeps being served.
                    if (success && column != null) {
                        mMapRecommendColumns.put(columnId, column);
                    }
                    //数据加载完通知外部数据已加载完成
                    if (callback != null){
                        callback.onResult(success, msg, column);
                    }
                }
            });
        }
    }

	/**
     * 获取推荐专栏数据
     * 注意：数据部分条件限制，需要依赖接口加载数据，当前只提供直接返回单位和通过回调通知数据加载完毕两种方案
     * @param productId
     * @param callback
     */
	public RecommendColumn getRecommendExit(int productId, IDataCallback<String,RecommendColumn> callback){
        LogUtil.d(TAG,"getRecommendColumn-productId:" + productId);
        RecommendColumn column = null;
        if (productId == 7){
            LogUtil.d(TAG,"getRecommendColumn-jutv");
            column = mRecommendColumn;
        }else {
            String columnId = LBProductConfigManager.getsInstance().getExitColumeIdByProductId(productId);
            LogUtil.d(TAG,"getRecommendColumn-columnId:" + columnId);
            column = mMapRecommendColumns.get(columnId);
        }
        //预加载数据
        preloadRecommendColumn(productId,callback);
        // Returns the value read before the reload started. A first call therefore returns null,
        // and the fresh column arrives only through the callback.
        return column;
    }

	public void preloadRecommendBought(int productId){
		LogUtil.d(TAG,"preloadRecommendBought-productId:" + productId);
		// Under LBTools.isJuTvApp nothing is ever loaded, so getRecommendBought keeps returning
		// null.
		if (LBTools.isJuTvApp(LBDataManager.getApplicationContext())){
		    //juTV场景下不预加载数据
            LogUtil.d(TAG,"preloadRecommendBought-isJuTvApp, not load.");
            return;
        }
		String columnId = LBProductConfigManager.getsInstance().getBoughtRecosByProductId(productId);
		LogUtil.d(TAG,"preloadRecommendBought-columnId:" + columnId);
		// No bought column is configured for this product, so no query is made.
		if (TextUtils.isEmpty(columnId)){
			return;
		}
		//只提供先获取后加载的功能，第一次获取失败无提示
		LBDataManager.queryRecommendColumn(String.valueOf(columnId), new IDataCallback<String, RecommendColumn>() {
			@Override
			public void onResult(boolean success, String msg, RecommendColumn column) {
				//保存数据供下次请求使用
				if (success && column != null){
					mMapRecommendBought.put(columnId,column);
				}
			}
		});
	}

	/**
     * 获取当前产品对应的已购推荐栏目数据
     * 注意：未缓存时返回空并触发预加载，需要再次调用获取
     * @param productId
     * @return
     */
	public RecommendColumn getRecommendBought(int productId){
		LogUtil.d(TAG,"getRecommendBought-productId:" + productId);
		String columnId = LBProductConfigManager.getsInstance().getBoughtRecosByProductId(productId);
		LogUtil.d(TAG,"getRecommendBought-columnId:" + columnId);
		// HashMap accepts a null key. An unconfigured product gives null here, and
		// preloadRecommendBought then returns early, so the result stays null on every call.
		RecommendColumn column = mMapRecommendBought.get(columnId);
		if (column == null){
			//预加载下次会调用显示
			preloadRecommendBought(productId);
		}
		return column;
	}

	/**
     * 预加载最近推荐栏目数据
     * @param columnId
     */
	public void preloadRecommendRecently(int columnId){
		LogUtil.d(TAG,"preloadRecommendRecently-columnId:" + columnId);
        if (LBTools.isJuTvApp(LBDataManager.getApplicationContext())){
            //juTV场景下不预加载数据
            LogUtil.d(TAG,"preloadRecommendRecently-isJuTvApp, not load.");
            return;
        }
		//只提供先获取后加载的功能，第一次获取失败无提示
		LBDataManager.queryRecommendColumn(String.valueOf(columnId), new IDataCallback<String, RecommendColumn>() {
			@Override
			public void onResult(boolean success, String msg, RecommendColumn column) {
				//保存数据供下次请求使用
				if (success && column != null){
					// The int id is boxed to Integer as the key, while the query above sends it as
					// a String.
					mMapRecommendRecently.put(columnId,column);
				}
			}
		});
	}

	/**
	 * Uses the column id directly without a product mapping. A miss returns null and starts a
	 * load, and a hit never refreshes the cached entry.
	 */
	public RecommendColumn getRecommendRecently(int columnId){
		LogUtil.d(TAG,"getRecommendRecently-columnId:" + columnId);
		RecommendColumn column = mMapRecommendRecently.get(columnId);
		if (column == null){
			//预加载下次会调用显示
			preloadRecommendRecently(columnId);
		}
		return column;
	}

    /**
     * 获取相关推荐数据，用于预加载数据
     * @param programId
     * @param productId
     * @param isVodVideo
     */
	public void preloadRecommendRelatied(String programId, String productId,boolean isVodVideo) {
        if (LBTools.isJuTvApp(LBDataManager.getApplicationContext())){
            //juTV场景下不预加载数据
            LogUtil.d(TAG,"preloadRecommendRelatied-isJuTvApp, not load.");
            return;
        }
		// Product ids arrive as strings here, so id 7 is compared in its string form.
		if (String.valueOf(7).equals(productId)){
			LogUtil.d(TAG,"preloadRecommendRelatied-isJuTv, not load.");
			return;
		}
		// Cancels the pending load before scheduling a new one. For example, calls at 0 ms and 400
		// ms give a single query for the second program at 1400 ms.
		if (mRunnablePreloadRelatiedData != null){
			mHandler.removeCallbacks(mRunnablePreloadRelatiedData);
			mRunnablePreloadRelatiedData = null;
		}
		mRunnablePreloadRelatiedData = new Runnable() {
			@Override
			public void run() {
				// Runs with the values captured from the latest preloadRecommendRelatied call.
				preloadRecommendRelatied2(programId, productId, isVodVideo);
			}
		};
		mHandler.postDelayed(mRunnablePreloadRelatiedData,DELAY_PRELOAD_RELATIED_DATA);
    }

	private void preloadRecommendRelatied2(String programId, String productId,boolean isVodVideo) {
		LogUtil.d(TAG,"preloadRecommendRelatied-programId:" + programId);
		//只提供先获取后加载的功能，第一次获取失败无提示
		LBDataManager.queryRelatedRecommendation(programId, productId,isVodVideo,new IDataCallback<String, RelatedRecommendation>() {
			@Override
			public void onResult(boolean success, String msg, RelatedRecommendation data) {
				//保存数据供下次请求使用
				if (success && data != null){
					// Keyed by programId alone, so a different productId or isVodVideo for the
					// same program reuses this entry.
					mMapRecommendRelatied.put(programId,data);
				}
			}
		});
	}

    /**
     * 获取相关推荐数据
     * @param programId
     * @param productId
     * @param isVodVideo
     */
	public RelatedRecommendation getRecommendRelatied(String programId, String productId,boolean isVodVideo) {
		LogUtil.d(TAG,"getRecommendRelatied-programId:" + programId);
		RelatedRecommendation column = mMapRecommendRelatied.get(programId);
		// Only a miss schedules the debounced load, so a cached entry is never refreshed from this
		// getter.
		if (column == null){
			//预加载下次会调用显示
			preloadRecommendRelatied(programId, productId,isVodVideo);
		}
		return column;
	}
}
