/*
 * Keeps one PreloadApi per license in a shared map and routes work to it. Mixed media lists are
 * posted to a dedicated HandlerThread and grouped by license there. Each group goes to the
 * PreloadApi that createAsync yields: a cached instance, one built synchronously from
 * FactoryManager, or one built by the asynchronous fallback. Separate static state holds the
 * latest preload MediaInfo and a weakly referenced listener that is told when it changes. Clearing
 * empties pending lists but keeps instances; destroy and release drop instances from the map.
 */
package com.ju.video.preload;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.common.ICallback;
import com.ju.video.play.Constants;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.plugin.FactoryManager;
import com.ju.video.util.SystemTime;
import com.ju.video.util.Tools;
import com.ju.video.vendor.hisense.ad.models.VideoADList;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 预加载 PreloadApi 管理器
 */
public class PreloadHelper {

    private static final String TAG = "PreloadHelper";

    /**
     * Started once in the static initializer and not quit anywhere here; its looper backs
     * mHandler, so all posted list work runs serially on this one thread.
     */
    private static final HandlerThread mHandlerThread;

    private static Handler mHandler;

    static {
        mHandlerThread = new HandlerThread("PRELOAD_WORK_THREAD");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
    }

    /**
     * Keyed by license; initialize puts entries and destroy removes them. The concurrent map lets
     * clearPendingList and release iterate while other threads add or remove entries.
     */
    final static Map<String, PreloadApi> API_MAP = new ConcurrentHashMap<>();

    /**
     * Returns right after posting, so grouping and service creation happen on the preload thread,
     * and the logged time covers only the post itself.
     */
    public static void addPendingList(final List<MediaInfo> list) {
        long start = SystemTime.currentTimeMillisFromHiSDK();
        try {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    _addPendingList(list);
                }
            });
        } catch (Exception e) {
            LogUtil.e(TAG, "addPendingList fail, exception is ", e.getMessage());
        } catch (Throwable e) {
            LogUtil.e(TAG, "addPendingList fail, throwable is ", e.getMessage());
        }

        LogUtil.i(TAG, "addPendingList time = ", (SystemTime.currentTimeMillisFromHiSDK() - start));
    }

    /**
     * 将list中的所有item按license分组，添加到对应的预加载列表里面
     *
     * @param list
     */
    private static void _addPendingList(List<MediaInfo> list) {
        if (list == null || list.size() == 0) {
            LogUtil.i(TAG, "addPendingList list = ", list);
            return;
        }

        LogUtil.i(TAG, "addPendingList size = ", list.size());
        // Groups by resolved license. For example, items licensed IQIYI, IQIYI, plus one with an
        // empty license whose firstVendorId maps to another source name, yield two groups, each
        // sent to its own PreloadApi.
        Map<String, List<MediaInfo>> map = new HashMap<>(3);

        for (MediaInfo mi : list) {
            //license为空时，从firstVendorId获取
            String license;
            if (!TextUtils.isEmpty(mi.license)) {
                license = mi.license;
            } else {
                license = Tools.getSourceName(mi.firstVendorId);
            }

            //KTV类的license统一按酷狗license处理
            if (Tools.isKtvLicense(license)) {
                license = Constants.getKuGouLicense();
                // The item's own license is overwritten too, so later steps such as
                // PreloadApi.checkMediaValid and the service's key conversion see the KuGou
                // license.
                mi.license = Constants.getKuGouLicense();
            }

            if (!map.containsKey(license)) {
                map.put(license, new ArrayList<MediaInfo>());
            }
            map.get(license).add(mi);
        }

        for (Map.Entry<String, List<MediaInfo>> entry : map.entrySet()) {
            addPendingList(entry.getKey(), entry.getValue());
        }
    }


    /**
     * 添加指定提供者的预加载列表
     *
     * @param license
     * @param list
     */
    public static void addPendingList(final String license, final List<MediaInfo> list) {
        // Empty or null lists are ignored before any service lookup, so no PreloadApi is created
        // for them.
        if (list == null || list.size() == 0) {
            return;
        }
        LogUtil.i(TAG, "addPendingList ", license, " ", list.size());
        createAsync(license, new ICallback<PreloadApi>() {
            @Override
            public void onResult(PreloadApi preloadApi) {
                if (null == preloadApi) {
                    LogUtil.e(TAG, "preload api is null");
                    return;
                }
                preloadApi.addPendingList(list);
            }

            @Override
            public void onError(String errorCode, String errMessage) {
                LogUtil.e(TAG, "addPendingList error ", errorCode, ",", errMessage);
            }
        });
    }

    /**
     * 清除所有厂商的预加载列表信息
     */
    public static void clearPendingList() {
        LogUtil.i(TAG, "clearPendingList all");
        // Only empties pending lists and resets force mode; instances stay in API_MAP and can be
        // reused.
        for (Map.Entry<String, PreloadApi> entry : API_MAP.entrySet()) {
            if (null != entry && null != entry.getValue()) {
                entry.getValue().clearPendingList();
            }
        }
    }

    /**
     * 清除待预加载列表信息
     *
     * @param license 提供者标识
     */
    public static void clearPendingList(String license) {
        LogUtil.i(TAG, "clearPendingList ", license);

        PreloadApi preloadApi = get(license);
        if (null != preloadApi) {
            preloadApi.clearPendingList();
        }
    }


    /**
     * 清除直播预加载队列
     */
    public static void clearJuLivePendingList() {
        LogUtil.i(TAG, "clearJuLivePendingList");
        // Same as clearPendingList(String) for the fixed "CQ_LIVE" license.
        PreloadApi preloadApi = get("CQ_LIVE");
        if (null != preloadApi) {
            preloadApi.clearPendingList();
        }
    }

    /**
     * 释放所有厂商的预加载信息
     */
    public static void release() {
        LogUtil.i(TAG, "release all");

        // Removes every instance from the map without first clearing its pending list, unlike
        // release(String), which clears and then destroys.
        for (Map.Entry<String, PreloadApi> entry : API_MAP.entrySet()) {
            if (null != entry) {
                destroy(entry.getKey());
            }
        }
    }

    /**
     * 释放预加载信息
     *
     * @param license 提供者标识
     */
    public static void release(String license) {
        LogUtil.i(TAG, "release ", license);
        clearPendingList(license);
        destroy(license);
    }

    /**
     * 获取预加载服务的便捷方法
     *
     * @param license 提供者标识
     * @return
     */
    public static synchronized PreloadApi get(String license) {
        // Returns null when no instance is registered for the license; it never creates one.
        PreloadApi preloadApi = null;
        if (API_MAP.containsKey(license)) {
            preloadApi = API_MAP.get(license);
            LogUtil.i(TAG, "get ", license, ", ", preloadApi);
        }
        return preloadApi;
    }

    /**
     * 创建预加载服务的便捷方法，注意第一次该创建方法的创建者负责释放预加载服务
     *
     * @param license 提供者标识
     * @return
     * @throws IllegalArgumentException
     */
    public static synchronized PreloadApi create(String license) throws IllegalArgumentException {
        return create(license, null);
    }

    /**
     * 创建预加载服务的便捷方法，注意第一次该创建方法的创建者负责释放预加载服务
     *
     * @param license 提供者标识
     * @param args 该参数由具体服务进行解释
     * @return
     * @throws IllegalArgumentException
     */
    public static synchronized PreloadApi create(String license, Object args) throws IllegalArgumentException {
        PreloadApi preloadApi = null;
        if (API_MAP.containsKey(license)) {
            preloadApi = API_MAP.get(license);
            LogUtil.i(TAG, "get ", license, ", ", preloadApi);

        } else {
            // A null result means the factory cannot build the service synchronously; createAsync
            // then tries the asynchronous factory path.
            IPreload preloadService = FactoryManager.createPreload(license);

            if (preloadService == null) {
                LogUtil.i(TAG, "create fail, service is null for ", license);
                return null;
            }

            preloadApi = initialize(preloadService, license, args);
            LogUtil.i(TAG, "create ", license, ", ", preloadApi);
        }
        return preloadApi;
    }

    /**
     * 异步创建方法，只有在该方法返回的赋予服务不为null时，才可以调用其他方法。
     *
     * @param license  提供者标识
     * @param callback 回调接口，在onResult里面返回创建的服务；在onError回调返回创建失败
     * @throws IllegalArgumentException
     */
    public static synchronized void createAsync(final String license, final ICallback<PreloadApi> callback)
            throws IllegalArgumentException {
        createAsync(license, null, callback);
    }

    /**
     * 异步创建方法，只有在该方法返回的赋予服务不为null时，才可以调用其他方法。
     *
     * @param license  提供者标识
     * @param callback 回调接口，在onResult里面返回创建的服务；在onError回调返回创建失败
     * @throws IllegalArgumentException
     */
    public static synchronized void createAsync(final String license, final Object params, final ICallback<PreloadApi> callback)
            throws IllegalArgumentException {

        // Runs under the class lock, so a cached or synchronously created instance reaches the
        // callback on the calling thread. Only when create yields null does the asynchronous
        // factory run. Its callback reports onError with code "0" if it also yields null;
        // otherwise it initializes and registers the service.
        PreloadApi preloadApi = create(license, params);

        if (null == preloadApi) {

            FactoryManager.createPreloadAsync(license, new ICallback<IPreload>() {
                @Override
                public void onResult(IPreload result) {
                    if (result == null) {
                        LogUtil.i(TAG, "createAsync service is null");
                        callback.onError("0", license + " do not support preload");

                    } else {
                        PreloadApi preloadApi = initialize(result, license, params);
                        LogUtil.i(TAG, "createAsync ", license, ", ", preloadApi);
                        callback.onResult(preloadApi);
                    }
                }

                @Override
                public void onError(String errorCode, String errMessage) {
                    callback.onError(errorCode, errMessage);
                }
            });
        } else {
            callback.onResult(preloadApi);
        }
    }

    /**
     * init runs before the PreloadApi wraps the service. The put replaces any instance already
     * stored for the license, so the latest initialized service wins.
     */
    private static PreloadApi initialize(IPreload service, String license, Object args) {
        service.init(args);
        PreloadApi preloadApi = new PreloadApi(service);

        API_MAP.put(license, preloadApi);
        return preloadApi;
    }

    /**
     * 销毁预加载服务
     *
     * @param license 服务标识
     */
    public static synchronized void destroy(String license) {
        // Only drops the map entry; a caller still holding the PreloadApi can keep using it.
        PreloadApi preloadApi = API_MAP.remove(license);
        LogUtil.i(TAG, "destroy ", license, ", ", preloadApi);
    }

    /**
     * Latest media published by PreloadApi.checkPreloadScene, read through getPreloadMedia.
     */
    private static MediaInfo mPreloadMedia;
    /**
     * Held weakly, so registering a listener does not keep it alive; once it is collected,
     * setPreloadMedia skips notification.
     */
    private static WeakReference<ICallback<MediaInfo>> mPreloadCallbackWeakReference;

    public static void setPreloadMedia(MediaInfo media) {
        // Stores a new MediaInfo built from the argument, while the listener receives the argument
        // itself. A null argument clears the stored value and notifies nobody.
        mPreloadMedia = media == null ? null : new MediaInfo(media);

        if (mPreloadCallbackWeakReference == null) return;
        ICallback<MediaInfo> callback = mPreloadCallbackWeakReference.get();
        if (callback != null && media != null) {
            LogUtil.d(TAG, "setPreloadMedia onResult:", media);
            callback.onResult(media);
        }
    }

    public static MediaInfo getPreloadMedia() {
        return mPreloadMedia;
    }

    /**
     * 添加贴片广告的预加载
     *
     * @param videoADList
     * @param mediaInfo
     */
    public static void addAdPendingList(final VideoADList videoADList, final MediaInfo mediaInfo) {
        // Ad lists go through the PreloadApi of the media's own license, with no grouping and no
        // posting to the preload thread.
        if (videoADList == null || videoADList.size() == 0 || mediaInfo == null) {
            return;
        }
        LogUtil.i(TAG, "addAdPendingList ", mediaInfo);
        createAsync(mediaInfo.license, new ICallback<PreloadApi>() {
            @Override
            public void onResult(PreloadApi preloadApi) {
                if (null == preloadApi) {
                    LogUtil.e(TAG, "preload api is null");
                    return;
                }
                preloadApi.addAdPendingList(videoADList, mediaInfo);
            }

            @Override
            public void onError(String errorCode, String errMessage) {
                LogUtil.e(TAG, "addPendingList error ", errorCode, ",", errMessage);
            }
        });
    }

    public static Handler getPreloadHandler() {

        // Recreates the handler on the same preload looper if the field is null.
        if (mHandler == null) {

            mHandler = new Handler(mHandlerThread.getLooper());

        }
        return mHandler;
    }

    /**
     * 注册预加载媒资的回调，回调是单例，新的回调会覆盖老的回调。
     *
     * @param callback
     */
    public static void registerCallback(ICallback<MediaInfo> callback) {
        if (callback != null) {
            // Replaces any earlier listener; passing null removes the current one.
            mPreloadCallbackWeakReference = new WeakReference<>(callback);
        } else {
            mPreloadCallbackWeakReference = null;
        }
    }

    /**
     * 取消回调
     *
     * @param callback
     */
    public static void unRegisterCallback(ICallback<MediaInfo> callback) {
        if (callback != null && mPreloadCallbackWeakReference != null) {
            // Compared by identity, so only the currently registered instance can unregister
            // itself; any other callback leaves the registration in place.
            if (callback == mPreloadCallbackWeakReference.get()) {
                mPreloadCallbackWeakReference.clear();
                mPreloadCallbackWeakReference = null;
            }
        }
    }
}
