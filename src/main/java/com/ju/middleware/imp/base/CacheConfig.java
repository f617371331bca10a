/*
 * Caches one object of type T as JSON in a host SharedPreferences file, next to a key derived from
 * a parameter of type S. readCache returns the stored object only when the saved key equals
 * calcParamMd5 of the current parameter, and null otherwise. It marks the cache as read even if
 * reading throws. writeCache serializes the data and saves it together with the key for its
 * parameter. The delay and auto-request settings are only stored and exposed here.
 */
package com.ju.middleware.imp.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.api.service.data.ISharedPreferenceService;
import com.ju.middleware.imp.MiddlewareApiImp;

/**
 * 可缓存存取的简单类
 */
public class CacheConfig<T,S> {
    private static final boolean DEBUG = false;

    private static final String SP_KEY_PARAM_MD5 = "ParamMd5";
    private static final String SP_KEY_DATA = "Data";

    protected final String TAG;

    private int mDelayMinutes;
    private boolean mAutoRequest;
    private String mSpFileName;

    private Class<T> mClassT;

    private volatile boolean mHasReadCache;

    @SuppressWarnings("unchecked")
    public CacheConfig(int delayMinutes, boolean autoRequest, String spFileName, Class clazz) {
        TAG = "CacheConfig_" + spFileName;
        mDelayMinutes = delayMinutes;
        mAutoRequest = autoRequest;
        mSpFileName = spFileName;
        mClassT = clazz;
    }


    //----------------------------------------------------子类可重写
    protected boolean canReadInMainThread() {
        return false;
    }

    public boolean hasReadCache() {
        return mHasReadCache;
    }

    public T readCache(S obj) {
        try {
            TraceUtil.begin("CacheConfig.readCache");
            return _readCache(obj);
        } finally {
            mHasReadCache = true;
            TraceUtil.end();
        }
    }



    protected T _readCache(S param) {
        T val = null;
        ISharedPreferenceService spService = MiddlewareApiImp.getService(ISharedPreferenceService.class);
        SharedPreferences sp = spService.getHostSp(mSpFileName, Context.MODE_PRIVATE);
        String md5 = sp.getString(SP_KEY_PARAM_MD5, "");
        String targetMd5 = calcParamMd5(param);
        // A different key means the data was written for another parameter, so it is ignored and
        // null is returned.
        if (TextUtils.equals(md5, targetMd5)) {
            String result = sp.getString(SP_KEY_DATA, null);
            LogUtil.d(TAG, "readCache cache in thread=",Thread.currentThread(), (result!=null?", exist":", not exist"));
            val = JsonUtil.parse(result, mClassT);
        } else {
            LogUtil.d(TAG, "readCache cache in thread=",Thread.currentThread(), ", param changed");
        }
        return val;
    }

    /**
     * Subclasses override this to tie cached data to a parameter; by default every parameter
     * yields the same key, so a change of parameter never invalidates the cache.
     */
    protected String calcParamMd5(S param) {
        // 不携带参数
        return "";
    }

    public void writeCache(final T data, final S param) {
        LogUtil.d(TAG,"writeCache");
        _writeCache(data,param);
    }

    protected String _writeCache(final T data, final S param) {
        String valJson = JsonUtil.serialize(data);
        ISharedPreferenceService spService = MiddlewareApiImp.getService(ISharedPreferenceService.class);
        SharedPreferences.Editor editor = spService.getHostSp(mSpFileName, Context.MODE_PRIVATE).edit();
        editor.putString(SP_KEY_PARAM_MD5, calcParamMd5(param));
        editor.putString(SP_KEY_DATA, valJson);
        // commit writes both entries synchronously in one edit, so the key and the data are saved
        // together.
        editor.commit();
        return valJson;
    }



    public int getDelayMillis() {
        // Example: 5 minutes gives 5 * 60 * 1000 = 300000 ms; values above 35791 minutes overflow
        // int.
        return mDelayMinutes * 60 * 1000;
    }

    public boolean autoRequest() {
        return mAutoRequest;
    }

}
