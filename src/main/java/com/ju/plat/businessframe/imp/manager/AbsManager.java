/*
 * Caches and builds logic objects by string key for its subclasses. getRecord hands out a per-key
 * Record that the caller fills under the record's own lock, removeRecord takes a record out, and
 * onDestroy calls onDestroy on every cached object. createObj builds an object reflectively
 * through its no-argument constructor. It loads the class from the host class loader first and, if
 * the class is not found there, from the class loader of a named plugin supplied by the
 * application's plugin manager. The record map has its own lock, separate from each record's lock,
 * so filling one record never blocks lookups of others.
 */
package com.ju.plat.businessframe.imp.manager;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.plugin.IPluginApplication;
import com.ju.lib.utils.plugin.IPluginManager;
import com.ju.lib.utils.plugin.PluginPackage;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.ILogic;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AbsManager<T extends ILogic> {

    private static final String TAG = "AbsManager";

    /**
     * 缓存组件的Record ，由于各个组件有相互依赖的关系，为了避免出现依赖死锁
     * 特使用map ，以类名为单位缓存对象，且各个对象之间不干扰
     */
    private Map<String, ILogic.Record<T>> mRecordMap = new HashMap<>();

    /**
     * 当前组件所在线程的上线文
     */
    protected Context mContext;

    /**
     * The plugin manager is taken only when the application context implements IPluginApplication;
     * otherwise it stays null and any class the host cannot load fails in getPluginClassLoader.
     */
    public AbsManager(Context context) {
        this.mContext = context;

        /*检查 Application，看看是否使用了 框架提供的插件机制 **/
        if (context.getApplicationContext() instanceof IPluginApplication) {
            IPluginApplication application = (IPluginApplication) mContext.getApplicationContext();
            mPluginManager = application.getPluginManager();
        }
    }

    public void onDestroy() {
        /*对每个业务逻辑组件的实例遍历处理 **/
        List<ILogic.Record<T>> records;
        // The records are copied and the map emptied under the map lock, but each onDestroy runs
        // after the lock is released, so a logic that calls getRecord or removeRecord while being
        // destroyed does not wait on it. Records handed out earlier are no longer in the map
        // afterwards.
        synchronized (mRecordMap) {
            records = new ArrayList<>(mRecordMap.values());
            mRecordMap.clear();
        }
        for (ILogic.Record<T> record : records) {
            destroyLogic(record);
        }

        LogUtil.i(TAG, "onDestroy()");
    }


    /**
     * 对未用的实例进行 onDestroy
     *
     * @param record 组件的记录类
     */
    protected void destroyLogic(ILogic.Record<T> record) {
        if (record == null || record.getObject() == null) {
            return;
        }

        record.getObject().onDestroy();
    }


    /**
     * 从map 移除Record 类
     *
     * @param key 缓存的key
     * @return 缓存的 Record 类
     */
    protected ILogic.Record<T> removeRecord(String key) {
        synchronized (mRecordMap) {
            return mRecordMap.remove(key);
        }
    }


    /**
     * 从 map 获取 Record 类，不存在则新建添加进去
     *
     * @param key 缓存的key
     * @return Record 类
     */
    protected ILogic.Record<T> getRecord(String key) {
        //这里时刻要注意死锁的问题，需要单独对map 做一个锁
        synchronized (mRecordMap) {
            ILogic.Record<T> logic = mRecordMap.get(key);
            if (logic != null) {
                return logic;
            }

            // A new key gets an empty Record as a placeholder whose object stays null until the
            // caller creates one, so two callers asking for the same key share one Record and one
            // lock.
            ILogic.Record<T> record = new ILogic.Record<>();
            mRecordMap.put(key, record);
            return record;
        }
    }


    /**
     * 创建组件对象的构造函数
     *
     * @param className  待创建的组件类名
     * @param pluginName 类加载器在插件中加载
     * @return 组件的对象
     */
    protected Object createObj(String className, String pluginName) {
        LogUtil.i(TAG, "createObj(), className : ", className, ", pluginName : ", pluginName);
        Object component = null;

        try {
            Class<?> classType = getClassType(className, pluginName);

            LogUtil.i(TAG, "createObj(), classType : ", classType);

            if (classType == null) {
                LogUtil.w(TAG, "createObj(), classType is null");
                return null;
            }

            // Private no-argument constructors are allowed; a class without one ends here with
            // null. Any other failure, including a missing plugin or a class found in neither
            // loader, is logged and also yields null.
            Constructor<?> constructor = classType.getDeclaredConstructor();
            constructor.setAccessible(true);
            component = constructor.newInstance();
        } catch (NoSuchMethodException e) {
            LogUtil.e(TAG, "Missing default constructor: ", className);
        } catch (Exception e) {
            LogUtil.i(TAG, "create() e : ", e);
        }
        return component;
    }


    private Class<?> getClassType(String className, String pluginName)
        throws ClassNotFoundException,
        BusinessLogicException {
        // The class is loaded and initialized through the context's class loader; if the host does
        // not have it, the class loader of the plugin named by pluginName is used.
        LogUtil.i(TAG, "getClassType(), className : ", className, ", pluginName : ", pluginName,
            ", mContext.getClassLoader() : ", mContext.getClassLoader());
        //先在宿主中找这个类
        Class<?> classType;
        try {
            classType = Class.forName(className, true, mContext.getClassLoader());
        } catch (ClassNotFoundException e) {
            // Only a ClassNotFoundException from the host loader falls through to the plugin;
            // getPluginClassLoader throws when there is no plugin manager or no package under
            // pluginName.
            classType = Class.forName(className, true, getPluginClassLoader(pluginName));
        }
        if (classType == null) {
            classType = mContext.getClassLoader().loadClass(className);
        }
        return classType;
    }

    private IPluginManager mPluginManager;

    private ClassLoader getPluginClassLoader(String pluginName) throws BusinessLogicException {

        if (mPluginManager == null || mPluginManager.getPluginPackages() == null) {
            throw new BusinessLogicException(0, "mPluginManager is null");
        }

        PluginPackage pluginPackage = mPluginManager.getPluginPackages().get(pluginName);
        if (pluginPackage == null) {
            throw new BusinessLogicException(0, "plugin is null");
        }

        LogUtil.i(TAG, "getPluginClassLoader(), pluginName : ", pluginName,
            ", classLoader : ", pluginPackage.classLoader);
        return pluginPackage.classLoader;
    }

}
