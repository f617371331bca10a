/*
 * Hands out one business logic component per key, built lazily from the component configuration
 * read for the given package and configure key. getBusinessLogic checks the key, then getLogic
 * creates the component at most once per cached record using the inherited record cache, and
 * unBindLogic removes and destroys it. Each created component gets its configuration entry and the
 * shared ModuleManager, then onCreate with the manager's context. onDestroy tears down all
 * components and then the ModuleManager, and after it every getBusinessLogic call fails.
 */
package com.ju.plat.businessframe.imp.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.IBusinessLogic;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.ILogic;
import com.ju.plat.businessframe.configure.ComponentConfigureEntity;
import com.ju.plat.businessframe.configure.ComponentEntity;
import com.ju.plat.businessframe.configure.ConfigureUtil;

/**
 * 业务框架 Plat 引擎中的业务逻辑组件的管理类
 */
public class LogicManager extends AbsManager<IBusinessLogic> {
    private static final String TAG = "LogicManager";

    private ComponentConfigureEntity mLogicConfigure;

    /**
     * 模块管理类
     */
    private ModuleManager mModuleManager;

    /**
     * 是否已经 onDestroy,为 true 不能再调用
     */
    private volatile boolean mDestroy = false;

    /**
     * 构造函数
     *
     * @param context      当前线程的上下文
     * @param packageInfo  SDK的包信息
     * @param configureKey 配置的 key
     */
    public LogicManager(Context context, PackageInfo packageInfo, String configureKey)
        throws BusinessLogicException {
        super(context);

        this.mLogicConfigure = ConfigureUtil.getsInstance()
            .getComponentConfigureEntity(context, packageInfo, configureKey);//组件配置文件的解析类

        // One ModuleManager per LogicManager, built from the same context, package and key, is
        // injected into every component this manager creates.
        this.mModuleManager = new ModuleManager(context, packageInfo, configureKey);//模块管理类
    }


    /**
     * 处理 onDestroy 业务逻辑,包含组件 ，和模块
     *
     */
    public synchronized void onDestroy() {
        // The flag makes a second onDestroy a no-op, and getBusinessLogic reads it without
        // locking, which is why it is volatile.
        if (mDestroy) {
            return;
        }
        mDestroy = true;

        super.onDestroy();

        if (mModuleManager != null) {
            mModuleManager.onDestroy();
        }

        LogUtil.i(TAG, "onDestroy()");
    }

    /**
     * 获取业务逻辑的组件 ，单例
     *
     * @param key 组件的 Key ,可以是 类名，也可以是一个别名
     * @return IBusinessLogic 的子类
     */
    public IBusinessLogic getBusinessLogic(String key) throws BusinessLogicException {
        //检查 key 的有效性
        if (mDestroy) {
            throw new BusinessLogicException(-94913,
                ICallback.ResultCode.getResultMessage(-94913));
        }

        if (TextUtils.isEmpty(key)) {
            throw new BusinessLogicException(-94909,
                ICallback.ResultCode.getResultMessage(-94909));
        }

        IBusinessLogic component = getLogic(key);
        // A null here means creation failed; the empty record stays cached, so the next call with
        // the same key tries to create the component again.
        if (component == null) {
            throw new BusinessLogicException(-94911,
                ICallback.ResultCode.getResultMessage(-94911));
        }

        return component;
    }


    /**
     * 解绑业务逻辑的组件，并对其进行 onDestroy
     *
     * @param key 组件的 Key
     */
    public void unBindLogic(String key) throws BusinessLogicException {
        // The record is taken out of the cache before the checks, so a key whose record holds no
        // object is still dropped, even though -94911 is thrown.
        ILogic.Record<IBusinessLogic> record = removeRecord(key);
        if (record == null) {
            throw new BusinessLogicException(-94912,
                ICallback.ResultCode.getResultMessage(-94912));
        }

        if (null == record.getObject()) {
            throw new BusinessLogicException(-94911,
                ICallback.ResultCode.getResultMessage(-94911));
        }

        destroyLogic(record);
    }

    /**
     * 获取组建的对象
     *
     * @param key 绑定逻辑组建的 key
     * @return 组件对象
     */
    private IBusinessLogic getLogic(String key) {
        ILogic.Record<IBusinessLogic> record = getRecord(key);
        // Fast path without the record lock; the lock is taken only while the object is still
        // null, and the record is fetched again inside it so a creation finished by another thread
        // is returned instead of repeated.
        if (record.getObject() != null) {
            return record.getObject();
        }

        synchronized (record.lock) {
            //再次判断是否单例已经被创建
            record = getRecord(key);
            if (record.getObject() != null) {
                return record.getObject();
            }

            record.setObject(create(key));
        }
        return record.getObject();
    }


    private IBusinessLogic create(String key) {
        //这里需要根据 &_& 符号去解析业务层的绑定关系,这里约定 第一个为主组建
        String[] names = key.split("&_&");
        if (names.length == 0) {
            LogUtil.w(TAG, "create(), names.length is 0");
            return null;
        }

        if (TextUtils.isEmpty(names[0])) {
            LogUtil.w(TAG, "create(), names[0] is empty");
            return null;
        }

        ComponentEntity componentEntity = getComponentEntity(names[0]);
        if (componentEntity == null) {
            LogUtil.w(TAG, "create(), componentEntity is null");
            return null;
        }

        //1.创建类
        IBusinessLogic component = null;
        LogUtil.i(TAG, "create(), component name : ", key);
        Object entity = createObj(componentEntity.getClassName(), componentEntity.getPluginName());
        if (entity instanceof IBusinessLogic) {
            component = (IBusinessLogic) entity;

            componentEntity.setKey(key);
            component.setComponentEntity(componentEntity);
            component.setModuleManager(mModuleManager);

            component.onCreate(mContext);
        } else {
            LogUtil.e(TAG, "create(), component : ", entity);
        }

        return component;
    }


    /**
     * 根据 name 从map 中获取组件实体类
     *
     * @param name 组件的名字
     * @return 组件实体类
     */
    private ComponentEntity getComponentEntity(String name) {
        if (mLogicConfigure == null) {
            return null;
        }

        return mLogicConfigure.getComponents().get(name);
    }

}
