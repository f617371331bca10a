/*
 * Process-wide singleton facade over one PersistentDataImp. init builds the implementation once
 * from a filled-in copy of the configuration, and every other call forwards to it. Until init has
 * succeeded, each forwarding method logs a warning and returns a fixed fallback without touching
 * the implementation. A failed init leaves the implementation null, so a later init call can try
 * again.
 */
package com.ju.lib.datalayer.file;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.datalayer.file.api.ICallback;
import com.ju.lib.datalayer.file.api.IPersistentData;
import com.ju.lib.datalayer.file.api.IPersistentDataUtil;
import com.ju.lib.datalayer.file.api.PersistentDataUtilConfig;
import com.ju.lib.datalayer.file.imp.PersistentDataImp;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;

/**
 * 存储跨进程数据的工具类
 */
public class PersistentDataUtils implements IPersistentDataUtil {
    private final static String TAG = PersistentDataUtils.class.getSimpleName();

    private static PersistentDataUtils sInstance = new PersistentDataUtils();

    public static PersistentDataUtils getInstance() {
        return sInstance;
    }

    private PersistentDataUtils(){
    }

    /**
     * Copy owned by this class; defaults are written into it rather than into the caller's object.
     */
    private PersistentDataUtilConfig mConfig;
    private IPersistentData mImp;

    @Override
    public synchronized void init(Context hostApplication, PersistentDataUtilConfig configure) {

        // Once init has succeeded, repeat calls are ignored, so the first configuration wins.
        // synchronized keeps two threads from both building an implementation.
        if (mImp != null) {
            return;
        }

        if (configure == null) {
            PersistentDataUtilConfig.Builder builder = new PersistentDataUtilConfig.Builder();

            builder.asyncExecutor(ThreadManager.getPool());
            builder.dataFileName(PersistentDataUtilConfig.DEFAULT_DATA_SAVE_FILE_NAME);

            mConfig = new PersistentDataUtilConfig(builder);
        } else {
            // Cloning lets the defaults below be filled in without mutating the caller's config. A
            // null executor becomes the shared pool, and an empty file name becomes
            // DEFAULT_DATA_SAVE_FILE_NAME.
            mConfig = configure.clone();
            if (mConfig.asyncExecutor == null) {
                mConfig.asyncExecutor = ThreadManager.getPool();
            }
            if (TextUtils.isEmpty(mConfig.dataStorageFileName)) {
                mConfig.dataStorageFileName = PersistentDataUtilConfig.DEFAULT_DATA_SAVE_FILE_NAME;
            }
        }

        // Constructor failures, whether bad parameters or a rejected storage file name, are only
        // logged and leave mImp null.
        try {
            mImp = new PersistentDataImp(hostApplication, mConfig);
        } catch (JuPlatException e) {
            LogUtil.e(TAG, "init()", e);
        }
    }

    @Override
    public <T> boolean extraInit(T entity) {
        if (!checkInitialized("startProvider")) {
            return false;
        }

        return mImp.extraInit(entity);
    }

    @Override
    public <T> int syncWrite(String key, T entity) throws JuPlatException {
        if (!checkInitialized("syncWrite")) {
            return -1;
        }

        return mImp.syncWrite(key, entity);
    }

    @Override
    public <T> T syncRead(String key, Class<T> defValue) throws JuPlatException{
        if (!checkInitialized("syncRead")) {
            return null;
        }

        return mImp.syncRead(key, defValue);
    }

    @Override
    public <T> void asyncWrite(String key, T data , ICallback<Integer> callback) {
        if (!checkInitialized("asyncWrite")) {
            return;
        }

        mImp.asyncWrite(key, data, callback);
    }

    @Override
    public <T> void asyncRead(String key, Class<T> defValue, int period, ICallback<T> callback) {
        if (!checkInitialized("asyncRead")) {
            return;
        }

        mImp.asyncRead(key, defValue, period, callback);
    }

    /**
     * On failure the fallbacks are false for extraInit, -1 for syncWrite and null for syncRead.
     * The async calls simply return, so their callbacks never run.
     */
    private boolean checkInitialized(String methodName) {
        if (mImp == null) {
            LogUtil.w(TAG, methodName , "(), persistentDataImp is not initialized.");
            return false;
        }
        return true;
    }

}
