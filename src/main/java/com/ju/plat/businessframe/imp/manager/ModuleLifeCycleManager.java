/*
 * Counts which logic keys use each module and decides when a module may be destroyed.
 * registerReference validates its arguments, builds the cache key, and gets or creates the module
 * through the caller's IRegisterCallback, recording the logic key only once a module exists.
 * unregisterReference removes the logic key and then tells the IUnRegisterCallback whether the
 * module can be destroyed. The caller owns the module cache: this class only reads the Record it
 * is given and keeps the reference sets.
 */
package com.ju.plat.businessframe.imp.manager;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.ILogic;
import com.ju.plat.businessframe.base.ILogicModule;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 模块的管理类
 */
public class ModuleLifeCycleManager {
    private static final String TAG = "ModuleLifeCycleManager";

    /**
     * 模块使用 map 做引用计数
     */
    private final Map<String, Set<String>> mReferenceMap = new HashMap<>();

    /**
     * onDestroy 调用,置空数据
     */
    public void onDestroy() {
        // Clearing drops every reference set, so unregistering afterwards throws -949404 for any
        // key.
        synchronized (mReferenceMap) {
            mReferenceMap.clear();
        }
        LogUtil.i(TAG, "onDestroy()");
    }


    /**
     * 注册组件的引用，每次注册的引用都会记录在内存里
     *
     * @param moduleClassName moduleClassName
     * @param logicKey        引用组件的key
     * @param lifeCycleType   生命周期类型
     * @param callback        注册生命周期的回调
     * @return ILogicModule 创建成功的模块对象
     * @throws BusinessLogicException 参数错误或模块创建失败时抛出异常
     */
    public ILogicModule registerReference
    (
        String moduleClassName,
        String logicKey,
        String lifeCycleType,
        IRegisterCallback callback
    ) throws BusinessLogicException {
        checkParam(moduleClassName, logicKey, lifeCycleType, callback);
        String key = getKey(moduleClassName, logicKey, lifeCycleType);

        // 如果没有则在 record 中 创建对象
        ILogic.Record<ILogicModule> record = callback.getCache(key);
        if (record == null) {
            // The callback must always supply a Record, even an empty one; its lock is what keeps
            // concurrent registrations of the same key from creating two modules.
            throw new BusinessLogicException(-949405,
                "registerReference(), record of " + key + " is null");
        }

        ILogicModule module = record.getObject();
        if (null != module) {
            // A reference is added only after a module is known to exist, so a failed check or
            // creation leaves the counts unchanged.
            registerReference(key, logicKey);
            return module;
        }

        ILogicModule tempModule;


        synchronized (record.lock) {
            //再次判断是否单例已经被创建
            tempModule = record.getObject();
            if (null != tempModule) {
                registerReference(key, logicKey);
                return tempModule;
            }

            // onBeforeCreate can throw to abort before anything is created; the record then keeps
            // a null object and the next call checks again.
            callback.onBeforeCreate();

            //这里如果创建失败，则 record 相当于是占据了一个坑位,但是却是一个空对象
            tempModule = callback.create();
            if (tempModule == null) {
                throw new BusinessLogicException(-949406,
                    "registerReference(), create module failed");
            }

            record.setObject(tempModule);
        }

        registerReference(key, logicKey);
        return tempModule;
    }


    /**
     * 注销模块的生命周期
     *
     * @param moduleClassName 模块的名称，即类名
     * @param logicKey        引用组件的key
     * @param lifeCycleType   生命周期类型
     * @param callback        注销生命周期的回调
     * @throws BusinessLogicException 参数错误或未找到引用时抛出异常
     */
    public void unregisterReference
    (
        String moduleClassName,
        String logicKey,
        String lifeCycleType,
        IUnRegisterCallback callback
    ) throws BusinessLogicException {
        checkParam(moduleClassName, logicKey, lifeCycleType, callback);
        String key = getKey(moduleClassName, logicKey, lifeCycleType);

        // The reference is dropped before isDestroy is asked, so removing the last logic key makes
        // the module destroyable. Unregistering a key that was never registered, or unregistering
        // it twice, throws -949404 before the callback runs.
        unregisterReference(key, logicKey);
        callback.onDestroy(key, isDestroy(key, lifeCycleType));
    }


    /**
     * @param moduleClassName moduleClassName
     * @param logicKey        引用组件的key
     * @param lifeCycleType   生命周期类型
     * @param callback        生命周期中的回调
     * @throws BusinessLogicException 参数错误等异常
     */
    private void checkParam
    (
        String moduleClassName,
        String logicKey,
        String lifeCycleType,
        ILifeCycleCallback callback
    ) throws BusinessLogicException {
        if (TextUtils.isEmpty(moduleClassName)) {
            throw new BusinessLogicException(-949405,
                "moduleClassName is null");
        }

        if (TextUtils.isEmpty(logicKey)) {
            throw new BusinessLogicException(-949405,
                "logicId is null");
        }

        if (TextUtils.isEmpty(lifeCycleType)) {
            throw new BusinessLogicException(-949405,
                "lifeCycleType is null");
        }

        if (callback == null) {
            throw new BusinessLogicException(-949405,
                "callback is null");
        }
    }


    private boolean isDestroy(String key, String lifeCycleType) {
        // Modules of type "singleInstance" are never reported as destroyable. For other types, a
        // key with no remaining reference set counts as unused and returns true.
        if ("singleInstance".equals(lifeCycleType)) {
            return false;
        }

        LogUtil.i(TAG, "isDestroy() key : ", key);
        //如果是非单例模式，则移除引用信息,相当于对内存的对象进行 GC
        synchronized (mReferenceMap) {
            Set<String> map = mReferenceMap.get(key);
            if (map == null) {
                LogUtil.i(TAG, "isDestroy() map is null");
                return true;
            }

            boolean empty = map.isEmpty();
            if (empty) {
                mReferenceMap.remove(key);
            }
            return empty;
        }
    }


    private String getKey(String moduleClassName, String logicKey, String lifeCycleType) {
        // With lifecycle type "default" every logic key gets its own module: module "M" with logic
        // "L1" is cached as "M-L1". Any other type uses the class name alone, so all logic keys
        // share one instance and one reference set.
        if ("default".equals(lifeCycleType)) {
            return new StringBuilder(moduleClassName)
                .append("-")
                .append(logicKey)
                .toString();
        }
        return moduleClassName;
    }


    private void registerReference(String key, String logicKey) {
        synchronized (mReferenceMap) {
            //添加到缓存以对其进行统计
            Set<String> map = mReferenceMap.get(key);
            LogUtil.i(TAG, "registerReference() key : ", key, "   map : ", map);
            if (map == null) {
                map = new HashSet<>();
                mReferenceMap.put(key, map);
            }
            // The references are a set, so binding the same logic key twice counts once and a
            // single unregister removes it.
            map.add(logicKey);
        }
    }


    private void unregisterReference(String key, String logicKey) throws BusinessLogicException {
        synchronized (mReferenceMap) {
            // a. 判空
            if (!mReferenceMap.containsKey(key)) {
                throw new BusinessLogicException(-949404,
                    "when sub ,not find the reference " + key);
            }

            // b. 在 map 中获取 引用key
            Set<String> map = mReferenceMap.get(key);
            LogUtil.i(TAG, "unregisterReference() key : ", key, "   map : ", map);

            if (map == null) {
                mReferenceMap.remove(key);
                throw new BusinessLogicException(-949404,
                    "when sub ,not find the reference " + key);
            }

            //将引用移除
            map.remove(logicKey);
            // An empty set is removed from the map. Trace for a shared module bound by L1 and L2:
            // unregistering L1 leaves {L2} and isDestroy returns false; unregistering L2 empties
            // and removes the set, so isDestroy finds no entry and returns true.
            if (map.size() == 0) {
                mReferenceMap.remove(key);
            }
        }
    }

    /*生命周期回调 **/
    public interface ILifeCycleCallback {}


    /*注册一个逻辑组件的生命周期 **/
    public interface IRegisterCallback extends ILifeCycleCallback {
        /**
         * 从缓存中获取对象
         *
         * @param key String
         * @return ILogic.Record
         */
        ILogic.Record<ILogicModule> getCache(String key);

        /**
         * 在创建对象之前的校验操作
         *
         * @throws BusinessLogicException 业务异常
         */
        void onBeforeCreate() throws BusinessLogicException;

        /**
         * 创建对象的方法
         *
         * @return ILogicModule
         */
        ILogicModule create();
    }

    /*解注册一个逻辑组件的生命周期 **/
    public interface IUnRegisterCallback extends ILifeCycleCallback {
        /**
         * 销毁对象
         *
         * @param key           缓存的 key
         * @param canBeDestroyed 是否可以被销毁
         */
        void onDestroy(String key, boolean canBeDestroyed);
    }
}
