/*
 * Runs business-logic calls for one framework context. Every public call except getContext and
 * onDestroy first passes the destroyed check in preProcess and then looks up the IBusinessLogic by
 * name in LogicManager. set, get, registerListener and unregisterListener wrap the call in a
 * Runnable and send it to either the shared executor or the shared handler thread, as the
 * component's execute type decides; errors raised inside that Runnable go to the request's
 * callback. syncGet and syncSet run on the caller's thread. The executor must be set through
 * setsExecutorService before any "executor" component is used.
 */
package com.ju.plat.businessframe.imp.channel;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.HandlerThread;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.plat.businessframe.api.FrameworkConfigure;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.IBusinessLogic;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.plat.businessframe.configure.ConfigureUtil;
import com.ju.plat.businessframe.imp.manager.LogicManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * set、get、registerListener和unregisterListener方法根据组件配置的执行类型在对应的线程中执行
 */
public class PlatEngineLogic {
    private final static String TAG = "PlatEngineLogic";

    /**
     * Volatile so the unlocked first check in getThreadHandler sees a fully built handler. It is
     * created lazily, shared by every instance, and reset to null by onDestroy.
     */
    private static volatile Handler sHandler;

    /**
     * Read and written only while holding the PlatEngineLogic.class lock, together with sHandler.
     */
    private static HandlerThread sHandlerThread;

    /**
     * Set once for the whole process; asyncExecute needs it only for components whose execute type
     * is "executor".
     */
    private static ExecutorService sExecutorService;

    private static FrameworkConfigure.IPlatEngineLogicStatusObserver sPlatEngineLogicStatusObserver;

    private LogicManager mLogicManager;

    private Context mContext;

    /**
     * Volatile so that threads calling preProcess see the flag once onDestroy sets it; after that
     * every guarded call throws -949308.
     */
    private volatile boolean mDestroy = false;

    /**
     * Milliseconds, so the configuration save runs 10 seconds after construction.
     */
    private static final int SAVE_CONFIGURE_ENTITY_DELAY = 10 * 1000;


    public Context getContext() {
        return mContext;
    }

    /**
     * Only the first call with a non-null value takes effect. The existing-value check comes
     * before the null check, so set(A) followed by set(null) returns quietly and A stays; a null
     * passed first throws -949210.
     */
    public static void setsExecutorService(ExecutorService executorService) throws BusinessLogicException {
        if(sExecutorService != null){
            return;
        }

        synchronized (PlatEngineLogic.class) {
            if(sExecutorService != null){
                return;
            }

            if(executorService == null){
                throw new BusinessLogicException(-949210,
                        "the execute service of framework is null");
            }

            sExecutorService = executorService;
        }
    }

    /**
     * Set-once, but null is accepted: if null is stored first, a later call can still install an
     * observer.
     */
    public static void setsPlatEngineLogicStatusObserver(
            FrameworkConfigure.IPlatEngineLogicStatusObserver platEngineLogicStatusObserver) {
        if (sPlatEngineLogicStatusObserver != null) {
            return;
        }

        synchronized (PlatEngineLogic.class) {
            if (sPlatEngineLogicStatusObserver != null) {
                return;
            }

            sPlatEngineLogicStatusObserver = platEngineLogicStatusObserver;
        }
    }

    /**
     * A null context throws before anything is built. packageInfo and hostVersion are passed on
     * unchecked.
     */
    public PlatEngineLogic(final Context context, final PackageInfo packageInfo, String hostVersion)
            throws BusinessLogicException {
        LogUtil.i(TAG, "onCreate");
        if (context == null) {
            throw new BusinessLogicException(-949203,
                    "context is null");
        }
        mContext = context;

        mLogicManager = new LogicManager(context, packageInfo, hostVersion);

        // 延迟将配置实体保存到文件
        ThreadManager.getSchedulePool().schedule(new Runnable() {
            @Override
            public void run() {
                ConfigureUtil.getsInstance().saveConfigureEntityToFile(context, packageInfo, hostVersion);
            }
        }, SAVE_CONFIGURE_ENTITY_DELAY, TimeUnit.MILLISECONDS);
    }

    /**
     * Double-checked lazy start of one HandlerThread whose looper backs the handler that every
     * instance shares.
     */
    private Handler getThreadHandler() {
        if (sHandler != null) {
            return sHandler;
        }
        synchronized (PlatEngineLogic.class) {
            if (sHandler != null) {
                return sHandler;
            }

            sHandlerThread = new HandlerThread("PlatEngineLogicPlatEngine Process Thread");
            sHandlerThread.start();
            sHandler = new Handler(sHandlerThread.getLooper());

            return sHandler;
        }
    }

    public void onDestroy() {
        // A second call returns at once, so the observer and LogicManager are torn down only once
        // per instance.
        if (mDestroy) {
            return;
        }

        mDestroy = true;
        if (sPlatEngineLogicStatusObserver != null) {
            // Called before mContext is cleared, so the observer receives the live context.
            sPlatEngineLogicStatusObserver.onDestroy(mContext);
        }

        if (sHandler != null) {
            synchronized (PlatEngineLogic.class) {
                if (sHandler != null) {
                    // quitSafely lets messages that are already due finish. Because both
                    // references are then set to null, the next "handler thread" dispatch starts a
                    // fresh thread through getThreadHandler.
                    sHandlerThread.quitSafely();
                    sHandlerThread = null;
                    sHandler = null;
                }
            }
        }

        mLogicManager.onDestroy();
        // After this, getContext returns null.
        mContext = null;

        LogUtil.i(TAG, "onDestroy");
    }

    /**
     * Errors from the destroyed check, the lookup or the dispatch are thrown to the caller. Errors
     * from logic.set inside the Runnable are sent to the request's callback instead.
     */
    public void set(final String implName, final IRequest request) throws BusinessLogicException {
        preProcess();

        final IBusinessLogic logic = mLogicManager.getBusinessLogic(implName);

        //获取执行类型
        String executeType = logic.getComponentEntity().getExecuteType();
        asyncExecute(executeType, new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG, "set() logic name:", logic.getComponentEntity().getKey(),
                        ", current thread : ", Thread.currentThread());
                try {
                    logic.set(request);
                } catch (BusinessLogicException e) {
                    asyncExceptionHandle(e, request);
                }
            }
        });
    }

    /**
     * Same flow as set, but it calls logic.get on the chosen thread.
     */
    public void get(final String implName, final IRequest request) throws BusinessLogicException {
        preProcess();

        final IBusinessLogic logic = mLogicManager.getBusinessLogic(implName);
        String executeType = logic.getComponentEntity().getExecuteType();
        asyncExecute(executeType, new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG, "get() logic name:", logic.getComponentEntity().getKey(), ", current thread : ",
                        Thread.currentThread());
                try {
                    logic.get(request);
                } catch (BusinessLogicException e) {
                    asyncExceptionHandle(e, request);
                }
            }
        });
    }

    /**
     * Same flow as set, but it calls logic.registerListener on the chosen thread.
     */
    public void registerListener(final String implName, final IRequest request)
            throws BusinessLogicException {
        preProcess();

        final IBusinessLogic logic = mLogicManager.getBusinessLogic(implName);
        String executeType = logic.getComponentEntity().getExecuteType();
        asyncExecute(executeType, new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG, "registerListener() logic name:", logic.getComponentEntity().getKey(),
                        ",  current thread : ", Thread.currentThread());
                try {
                    logic.registerListener(request);
                } catch (BusinessLogicException e) {
                    asyncExceptionHandle(e, request);
                }
            }
        });
    }

    /**
     * Same flow as set, but it calls logic.unregisterListener on the chosen thread.
     */
    public void unregisterListener(final String implName, final IRequest request)
            throws BusinessLogicException {
        preProcess();

        final IBusinessLogic logic = mLogicManager.getBusinessLogic(implName);
        String executeType = logic.getComponentEntity().getExecuteType();
        asyncExecute(executeType, new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG, "unregisterListener() logic name:", logic.getComponentEntity().getKey(),
                        ",  current thread : ", Thread.currentThread());
                try {
                    logic.unregisterListener(request);
                } catch (BusinessLogicException e) {
                    asyncExceptionHandle(e, request);
                }
            }
        });
    }

    /**
     * Ignores the execute type and runs on the caller's thread; the logic's result and exceptions
     * reach the caller directly.
     */
    public Object syncGet(String implName, IRequest request) throws BusinessLogicException {
        preProcess();

        IBusinessLogic logic = mLogicManager.getBusinessLogic(implName);
        LogUtil.i(TAG, "syncGet() logic name:", logic.getComponentEntity().getKey(),
                ",  current thread : ", Thread.currentThread());
        return logic.syncGet(request);
    }

    /**
     * Like syncGet, but it calls logic.syncSet.
     */
    public Object syncSet(String implName, IRequest request) throws BusinessLogicException {
        preProcess();

        IBusinessLogic logic = mLogicManager.getBusinessLogic(implName);
        LogUtil.i(TAG, "syncSet() logic name:", logic.getComponentEntity().getKey(),
                ",  current thread : ", Thread.currentThread());
        return logic.syncSet(request);
    }

    /**
     * The name is logged only after LogicManager has unbound it, so a failed unbind logs nothing.
     */
    public void unBindBusinessLogic(String implName) throws BusinessLogicException {
        preProcess();
        mLogicManager.unBindLogic(implName);
        LogUtil.i(TAG, "unBindBusinessLogic() logic name:", implName,
                ", unBindBusinessLogic() current thread : ", Thread.currentThread());
    }

    /**
     * For example, "executor" goes to sExecutorService.execute, or throws -949302 if no executor
     * was set. "handler thread" is posted to the lazily created looper. Anything else throws
     * -949104.
     */
    private void asyncExecute(String executeType, Runnable r) throws BusinessLogicException {
        LogUtil.i(TAG, "asyncExecute() executeType : ", executeType);
        if ("executor".equals(executeType)) {
            if (sExecutorService == null) {
                throw new BusinessLogicException(-949302,
                        ICallback.ResultCode.getResultMessage(-949302));
            }

            sExecutorService.execute(r);
            // Active-thread count is available only from ThreadPoolExecutor, so other executor
            // types skip this log.
            if (sExecutorService instanceof ThreadPoolExecutor) {
                LogUtil.d(TAG, "asyncExecute(), sExecutorService.getActiveCount() = ",
                        ((ThreadPoolExecutor) sExecutorService).getActiveCount());
            }
        } else if ("handler thread".equals(executeType)) {
            // Holding the class lock keeps onDestroy from clearing the handler between
            // getThreadHandler returning it and post being called.
            synchronized (PlatEngineLogic.class) {
                getThreadHandler().post(r);
            }
        } else {
            throw new BusinessLogicException(-949104,
                    ICallback.ResultCode.getResultMessage(-949104));
        }
    }

    /**
     * Runs on the worker thread, so nothing can be thrown back to the original caller. A null
     * request or null callback is only logged; otherwise the code and message go to onFailure.
     */
    private void asyncExceptionHandle(BusinessLogicException e, IRequest request) {
        if (e == null) {
            return;
        }

        if (request == null) {
            LogUtil.w(TAG, "asyncExceptionHandle(), request is null");
            LogUtil.w(TAG, e);
            return;
        }

        try {
            ICallback callback = request.getCallback();
            if (callback == null) {
                LogUtil.w(TAG, "asyncExceptionHandle(), callback is null");
                LogUtil.w(TAG, e);
                return;
            }

            callback.onFailure(e.getCode(), e.getMessage(), request);
        } catch (BusinessLogicException throwable) {
            // A failure inside onFailure is printed rather than rethrown, so it does not escape
            // the executor or looper.
            throwable.printStackTrace();
        }
    }

    /**
     * Guard used by every public entry point except getContext and onDestroy.
     */
    private void preProcess() throws BusinessLogicException {
        if (mDestroy) {
            throw new BusinessLogicException(-949308,
                    ICallback.ResultCode.getResultMessage(-949308));
        }
    }
}
