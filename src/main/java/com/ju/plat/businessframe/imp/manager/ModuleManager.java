/*
 * Creates, shares and releases module objects for logic components, using the module configuration
 * read for the given package and key. bindModule finds the module's configuration entry and lets
 * ModuleLifeCycleManager choose the cache key and count references, while this class supplies the
 * cached Record, the dependency check and the reflective creation. unBindModule drops a reference
 * and destroys and uncaches the module once unused. All instances share one static executor, set
 * once from outside, and one static callback thread whose Handler goes to every created module; a
 * static count of live instances decides when that thread quits.
 */
package com.ju.plat.businessframe.imp.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.ILogic;
import com.ju.plat.businessframe.base.ILogicModule;
import com.ju.plat.businessframe.configure.ConfigureUtil;
import com.ju.plat.businessframe.configure.ModuleConfigureEntity;
import com.ju.plat.businessframe.configure.ModuleEntity;

import java.util.Map;
import java.util.concurrent.ExecutorService;

public class ModuleManager extends AbsManager {
    private static final String TAG = "ModuleManager";

    /**
     * 模块的配置信息
     */
    private ModuleConfigureEntity mModuleConfigureEntity;

    /**
     * 模块的生命周期管理类
     */
    private ModuleLifeCycleManager mLifeCycleManager;


    /**
     * 执行子线程的线程池
     */
    private static ExecutorService sExecutorService;

    /**
     * 处理接口回调的线程
     */
    private static HandlerThread sHandlerThread;

    /**
     * 处理接口回调的 Handler
     */
    private static volatile Handler sHandler;

    /**
     * 尚未 onDestroy 的 ModuleManager 数量
     */
    private static int sInstanceCount = 0;

    /**
     * 是否已经 onDestroy,为 true 不能再调用
     */
    private volatile boolean mDestroy = false;

    /**
     * initThread runs last, after the configuration is read, so a constructor that throws never
     * counts toward the live instances.
     */
    public ModuleManager(Context context, PackageInfo packageInfo, String configureKey) throws BusinessLogicException {
        super(context);

        mModuleConfigureEntity = ConfigureUtil.getsInstance()
            .getModuleConfigureEntity(context, packageInfo, configureKey);
        LogUtil.d(TAG, "ModuleManager() mModuleConfigureEntity : ", mModuleConfigureEntity);

        mLifeCycleManager = new ModuleLifeCycleManager();

        initThread();
    }

    /**
     * 设置线程池，只在第一次设置时生效
     *
     * @param executor ExecutorService
     */
    public static void setsExecutorService(ExecutorService executor) throws BusinessLogicException {
        // Only the first non-null executor is kept; later calls return without effect, and a null
        // executor throws -949210 only while none is set. Modules created before any executor is
        // set receive null.
        if (sExecutorService != null) {
            return;
        }

        synchronized (ModuleManager.class) {
            if (sExecutorService != null) {
                return;
            }

            if (executor == null) {
                throw new BusinessLogicException(-949210,
                    "the execute service of framework is null");
            } else {
                sExecutorService = executor;
            }
        }
    }

    private void initThread() {
        synchronized (ModuleManager.class) {
            // The count is raised for every instance, even when the shared thread already exists,
            // so that onDestroy can tell when the last one goes away.
            sInstanceCount++;
        }
        // Unlocked check on the volatile Handler, repeated inside the class lock so only one
        // thread is started.
        if (sHandler != null) {
            return;
        }

        synchronized (ModuleManager.class) {
            if (sHandler != null) {
                return;
            }

            //创建回调线程
            sHandlerThread = new HandlerThread("ModuleManagerPlatEngine Process Module Callback Thread");
            sHandlerThread.start();
            sHandler = new Handler(sHandlerThread.getLooper());
        }
    }

    public synchronized void onDestroy() {
        if (mDestroy) {
            return;
        }
        mDestroy = true;

        // Destroys every module still cached in this instance, regardless of remaining references.
        super.onDestroy();

        // Quits the shared callback thread once no ModuleManager remains alive. quitSafely still delivers
        // messages that are already due. A later constructor starts a new thread.
        synchronized (ModuleManager.class) {
            sInstanceCount--;
        }
        if (sHandler != null) {
            synchronized (ModuleManager.class) {
                if (sInstanceCount == 0 && sHandler != null) {
                    sHandlerThread.quitSafely();
                    sHandler = null;
                    sHandlerThread = null;
                }
            }
        }

        // Reference counts are cleared after the modules themselves have been destroyed.
        mLifeCycleManager.onDestroy();

        LogUtil.i(TAG, "onDestroy()");
    }


    public void unBindModule(final ILogicModule module, String logicId) throws BusinessLogicException {

        /*1.校验模块是否可以销毁 **/
        if (mDestroy) {
            throw new BusinessLogicException(-949407,
                "the module manager is destroy");
        }

        if (module == null) {
            throw new BusinessLogicException(-949401,
                "not find the module");
        }

        if (TextUtils.isEmpty(logicId)) {
            throw new BusinessLogicException(-949405,
                "logicId is empty");
        }

        ModuleEntity entity = module.getModuleEntity();
        if (entity == null) {
            throw new BusinessLogicException(-949405,
                "entity is null");
        }

        // The class name and lifecycle type come from the module's own entity, so the cache key
        // matches the one built when it was bound; the module is destroyed and its record removed
        // only when the callback is told it is unused.
        mLifeCycleManager.unregisterReference(entity.getClassName(), logicId, entity.getLifeCycleType(),
            new ModuleLifeCycleManager.IUnRegisterCallback() {
                @Override
                public void onDestroy(String canBeDestroyedKey, boolean isDestroy) {
                    /*2.从对象缓存中移除 **/
                    if (isDestroy) {
                        module.onDestroy();
                        removeRecord(canBeDestroyedKey);
                    }
                }
            });

    }


    public ILogicModule bindModule(final String moduleClassName, String logicId, final Map<String, ILogicModule> relyModules)
        throws BusinessLogicException {
        if (mDestroy) {
            throw new BusinessLogicException(-949407,
                "the module manager is destroy");
        }

        LogUtil.i(TAG, "bindModule() moduleClassName : ", moduleClassName, "  , logicId : ", logicId);

        /*1.从缓存中获取 模块的实体类 **/
        final ModuleEntity entity = getModuleEntity(moduleClassName);
        if (entity == null) {
            throw new BusinessLogicException(-949101,
                "can not find " + moduleClassName + " in th module configure file");
        }

        /*2.根据生命周期类型，增加组件的引用信息 **/
        ILogicModule logicModule = mLifeCycleManager.registerReference(moduleClassName, logicId,
            entity.getLifeCycleType(), new ModuleLifeCycleManager.IRegisterCallback() {

                @Override
                public ILogic.Record<ILogicModule> getCache(String key) {
                    // getRecord adds an empty Record for a new key, which registerReference then
                    // fills under that record's lock.
                    return getRecord(key);
                }

                @Override
                public void onBeforeCreate() throws BusinessLogicException {
                    /*3.对象的创建之前进行模块校验 **/
                    checkRelyModules(entity, relyModules);
                }

                @Override
                public ILogicModule create() {
                    return createModule(moduleClassName, entity, relyModules);
                }
            });

        if (logicModule == null) {
            throw new BusinessLogicException(-949401,
                "not find the module : " + moduleClassName);
        }

        return logicModule;
    }


    /**
     * 如果依赖模块的 executeType 和 待生成模块的 executeType 不一致则会抛出 BusinessLogicException
     *
     * @param entity 待生成的模块实体类
     * @param relyModules 依赖的模块
     * @throws BusinessLogicException 业务异常
     */
    private void checkRelyModules(ModuleEntity entity, Map<String, ILogicModule> relyModules)
        throws BusinessLogicException {
        // Every dependency must share the new module's execute type. With no dependencies the
        // check passes even when that type is null. Example: a module of type X with a dependency
        // of type Y throws -949403; a null dependency throws -949401 and one without an entity
        // throws -949101.
        if (relyModules == null || relyModules.size() == 0) {
            return;
        }

        String executeType = entity.getExecuteType();
        if (executeType == null) {
            throw new BusinessLogicException(-949402,
                "execute type is null");
        }

        for (Map.Entry<String, ILogicModule> module : relyModules.entrySet()) {
            ILogicModule logicModule = module.getValue();
            if (logicModule == null) {
                throw new BusinessLogicException(-949401,
                    module.getKey() + " is null");
            }

            ModuleEntity moduleEntity = logicModule.getModuleEntity();
            if (moduleEntity == null) {
                throw new BusinessLogicException(-949101,
                    module.getKey() + " ModuleEntity is null");
            }

            if (!executeType.equals(moduleEntity.getExecuteType())) {
                throw new BusinessLogicException(-949403,
                    module.getKey() + " and  " + entity.getClassName() + " is not same execute type");
            }
        }
    }

    private ModuleEntity getModuleEntity(String moduleClassName) {
        return mModuleConfigureEntity.getModules().get(moduleClassName);
    }

    private ILogicModule createModule(String moduleClassName, ModuleEntity entity,
        Map<String, ILogicModule> relyModules) {
        ILogicModule module = null;
        LogUtil.i(TAG, "create(), module name : ", moduleClassName);
        // The class loaded is the name passed to bindModule, from the plugin named in its entity;
        // a failed load or a class that is not an ILogicModule returns null, which
        // registerReference turns into -949406.
        Object entityObject = createObj(moduleClassName, entity.getPluginName());
        if (entityObject instanceof ILogicModule) {
            module = (ILogicModule) entityObject;

            module.setModuleEntity(entity);
            module.setRelyModules(relyModules);
            // Every dependency and shared resource is set before onCreate, so onCreate can use
            // them. The Handler is the shared callback thread's, as current at creation time.
            module.setChildThreadHandler(sHandler);
            module.setExecutorService(sExecutorService);

            module.onCreate(mContext);
        } else {
            LogUtil.e(TAG, "create(), module : ", entityObject);
        }

        return module;
    }

}
