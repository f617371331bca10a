package com.ju.plat.businessframe.imp.helper;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 通道管理类，用于管理通道 的Context 信息
 */
public class PlatChannelManager {

    private static final String TAG = "PlatChannelManager";

    /**
     * Eager singleton created when the class loads. The private constructor keeps it the only
     * instance.
     */
    private static PlatChannelManager sInstance = new PlatChannelManager();

    public static PlatChannelManager getsInstance() {
        return sInstance;
    }

    private PlatChannelManager() {

    }

    /**
     * 缓存的 Context 对象，key 为注解中 providerId + actionId 组成的唯一值
     */
    private Map<String, Context> mContextMap = new HashMap<>();

    /**
     * 添加 Context到 map中
     *
     * @param name    注解中 providerId + actionId 组成的唯一值
     * @param context 通道的 context
     */
    public void addContext(String name, Context context) {
        LogUtil.i(TAG, "addContext, name = ", name, ", context = ", context);
        if (TextUtils.isEmpty(name)) {
            LogUtil.e(TAG, "cacheContext, name is empty");
            return;
        }

        if (context == null) {
            LogUtil.e(TAG, "cacheContext, context is null");
            return;
        }

        // The first registration wins. A later add under the same name is logged and ignored, so
        // the earlier Context stays until removeContext is called.
        if (mContextMap.containsKey(name)) {
            LogUtil.w(TAG, "cacheContext, has added ", name);
            return;
        }

        mContextMap.put(name, context);
    }


    /**
     * 根据 providerId + "-" + actionId 获取Context
     *
     * @param name 注解中 providerId + actionId 组成的
     * @return Context
     */
    public Context getContext(String name) {
        // Returns null when nothing was stored under this name. Empty names and null contexts are
        // never stored.
        return mContextMap.get(name);
    }

    public void removeContext(String name) {
        LogUtil.i(TAG, "removeContext, name = ", name);
        if (TextUtils.isEmpty(name)) {
            LogUtil.e(TAG, "cacheContext, name is empty");
            return;
        }
        mContextMap.remove(name);
    }
}
