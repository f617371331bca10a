/*
 * Base presenter that ties a view to a named business logic object from BusinessLogicManager and
 * forwards UI requests to it. Each constructor calls init to store the context and view and to
 * make a BusinessHandler, on the given Looper when one is passed. setBusinessLogicName then picks
 * the final logic name and whether destroy unbinds it. While the view reports refresh as paused,
 * cacheDataOnWillInvisible keeps results by request code. resumeProcessCacheDataOnVisible posts
 * mResumeProcess 500 ms later to hand that cache to resumeProcessOnVisible, and
 * cancelProcessCacheDataOnInvisible drops the pending post. destroy runs the subclass hook, clears
 * handler messages and cache, unbinds if required, then marks the presenter destroyed.
 */
package com.ju.frame.mvp.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.BusinessLogicManager;
import com.ju.plat.businessframe.api.IBusinessLogicApi;
import com.ju.plat.businessframe.base.BusinessHandler;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IUiRequest;
import com.ju.uibase.base.IBaseContract;
import com.ju.uibase.base.IBasePresenterView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * Base Presenter
 */
public abstract class BasePresenter<T extends IBasePresenterView> implements IBaseContract.IPresenter {
    private static final String TAG = "BasePresenter";

    private Context mContext;
    private T mView;
    private IBusinessLogicApi mBusiness;
    private String mLogicName;
    private Handler mHandler;

    /**
     * Maps request code to the latest cached object; a second put with the same code replaces the
     * earlier object.
     */
    private Map<Integer, Object> mCache = new HashMap<>();
    /**
     * Set only at the end of destroy; once true, cacheDataOnWillInvisible refuses to cache.
     */
    private boolean mDestroyed = false;

    /**
     * Chosen by setBusinessLogicName; destroy calls unBindBusinessLogic only when this is true.
     */
    private boolean mUnBindLogicWhenDestroy = false;

    public static final class LogicMode {
        /**
         * 业务逻辑对象的创建模式
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Mode {}

        public static final int CREATE_SHARED_LOGIC = 0;
        public static final int USE_EXISTING_LOGIC = 1;
        public static final int CREATE_NEW_LOGIC = 2;
    }

    /**
     * build a base presenter without business logic
     * @param context
     * @param view
     */
    public BasePresenter(Context context, T view) {
        // No logic name is set here, so every logic call later throws BusinessLogicException from
        // checkLogicName.
        init(context, view, null);
    }

    /**
     * build a base presenter with new business logic
     * @param context
     * @param view
     * @param logicName
     */
    public BasePresenter(Context context, T view, String logicName) {
        init(context, view, null);
        // A null name leaves mLogicName null, which makes later logic calls throw.
        if (logicName == null) {
            return;
        }

        // CREATE_NEW_LOGIC gives each presenter instance its own logic name and unbinds it on
        // destroy.
        setBusinessLogicName(logicName, LogicMode.CREATE_NEW_LOGIC);
    }

    /**
     * build a base presenter with business logic
     * @param context
     * @param view
     * @param logicName
     */
    public BasePresenter(Context context, T view, String logicName, @LogicMode.Mode int mode) {
        init(context, view, null);
        if (logicName == null) {
            return;
        }

        setBusinessLogicName(logicName, mode);
    }

    /**
     * build a base presenter with bussiness logic and Looper
     * @param context
     * @param view
     * @param logicName
     * @param mode
     * @param looper
     */
    public BasePresenter(Context context, T view, String logicName, @LogicMode.Mode int mode, Looper looper) {
        init(context, view, looper);
        if (logicName == null) {
            return;
        }

        setBusinessLogicName(logicName, mode);
    }

    private void init(Context context, T view, Looper looper) {
        mContext = context;
        mView = view;
        // The manager is fetched even when no logic name will be set, so
        // observeLogicFrameInitSuccess still works.
        mBusiness = BusinessLogicManager.getInstance(context);
        if (looper != null){
            mHandler = new BusinessHandler(context, looper);
        } else {
            mHandler = new BusinessHandler(context);
        }
    }

    /**
     * Create Presenter
     */
    public void onCreate() {
        LogUtil.d(TAG, "onCreate(), this : ", this);
    }

    abstract protected void onDestroy();

    /**
     * logic name must be the same with the logic name in business frame. creates a new business logic
     * @param logicName
     */
    protected void setBusinessLogicName(String logicName) {
        setBusinessLogicName(logicName, LogicMode.CREATE_NEW_LOGIC);
    }

    /**
     * Any mode value outside the three constants falls into the default branch and behaves like
     * CREATE_NEW_LOGIC. Example: logicName "player" with hashCode 12345 becomes "player&_&12345",
     * so two presenters never share that logic.
     */
    private void setBusinessLogicName(String logicName, @LogicMode.Mode int mode) {
        /*
         * 业务逻辑对象的命名策略：
         * 1、CREATE_SHARED_LOGIC：直接使用逻辑名，销毁时解绑；
         * 2、USE_EXISTING_LOGIC：直接使用逻辑名，销毁时不解绑；
         * 3、CREATE_NEW_LOGIC：逻辑名后追加当前Presenter的hashCode，销毁时解绑；
         */
        switch (mode) {
            case LogicMode.CREATE_SHARED_LOGIC:
                mLogicName = logicName;
                mUnBindLogicWhenDestroy = true;
                break;

            case LogicMode.USE_EXISTING_LOGIC:
                mLogicName = logicName;
                mUnBindLogicWhenDestroy = false;
                break;

            case LogicMode.CREATE_NEW_LOGIC:
            default:
                mLogicName = logicName + "&_&" + String.valueOf(hashCode());
                mUnBindLogicWhenDestroy = true;
                break;
        }
    }

    /**
     * Runs on mHandler and passes the live map before clearing it, so an override must copy any
     * entries it needs after it returns.
     */
    private Runnable mResumeProcess = new Runnable() {
        @Override
        public void run() {
            resumeProcessOnVisible(mCache);
            mCache.clear();
        }
    };

    @Override
    public boolean cacheDataOnWillInvisible(int requestCode, Object obj) {
        LogUtil.i(TAG, "cacheDataOnWillInvisible(), obj : " + obj + ",  " + hashCode());
        if (!(mView instanceof IBaseContract.IView)) {
            return false;
        }

        boolean cached;
        cached = ((IBaseContract.IView)mView).isPauseRefresh()&&(!mDestroyed);
        if (cached) {
            mCache.put(requestCode, obj);
        }

        return cached;
    }

    @Override
    public void cancelProcessCacheDataOnInvisible() {
        // Only the pending post is removed; the cache itself stays, so the next visible call posts
        // again.
        mHandler.removeCallbacks(mResumeProcess);
    }

    @Override
    public void resumeProcessCacheDataOnVisible() {
        LogUtil.i(TAG, "resumeProcessCacheDataOnVisible(), mCache.size() : " + mCache.size() + ",  " + hashCode());
        // With nothing cached, no delayed run is posted.
        if (mCache.size() == 0) {
            return;
        }

        // Removing first keeps at most one pending run, so repeated calls within 500 ms restart
        // the delay instead of stacking runs.
        mHandler.removeCallbacks(mResumeProcess);
        mHandler.postDelayed(mResumeProcess, 500);
    }

    /**
     * Hook for subclasses; the cache is cleared right after it returns whether or not it is
     * overridden.
     */
    public void resumeProcessOnVisible(Map<Integer, Object> cache) {
        /* do nothing by default */
    }

    public Context getContext() {
        return mContext;
    }

    public Handler getmHandler() {
        return mHandler;
    }

    public T getPresenterView() {
        return mView;
    }

    /**
     * onDestroy runs while the handler and cache are still intact.
     * removeCallbacksAndMessages(null) then drops every pending message, including mResumeProcess.
     * An unbind failure is only printed, so mDestroyed is still set.
     */
    public void destroy() {
        LogUtil.i(TAG, "destroy(), this : ", this);
        onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        mCache.clear();

        if (mUnBindLogicWhenDestroy) {
            try {
                unBindBusinessLogic();
            } catch (BusinessLogicException e) {
                e.printStackTrace();
            }
        }

        mDestroyed = true;
    }

    /**
     * The id is the class name followed by the hashCode, with no separator.
     */
    public String getId() {
        return this.getClass().getName() + String.valueOf(hashCode());
    }

    public boolean ismDestroyed() {
        return mDestroyed;
    }

    /**
     * Each logic* method checks the name and the request before delegating to the manager under
     * mLogicName. The sync variants return the manager's result.
     */
    protected void logicGet(IUiRequest request) throws BusinessLogicException {
        checkLogicName(mLogicName);
        checkLogicRequest(request);
        mBusiness.get(mLogicName, request);
    }

    protected void logicSet(IUiRequest request) throws BusinessLogicException {
        checkLogicName(mLogicName);
        checkLogicRequest(request);
        mBusiness.set(mLogicName, request);
    }

    protected Object logicSyncGet(IUiRequest request) throws BusinessLogicException {
        checkLogicName(mLogicName);
        checkLogicRequest(request);
        return mBusiness.syncGet(mLogicName, request);
    }

    protected Object logicSyncSet(IUiRequest request) throws BusinessLogicException {
        checkLogicName(mLogicName);
        checkLogicRequest(request);
        return mBusiness.syncSet(mLogicName, request);
    }

    protected void logicRegisterListener(IUiRequest request) throws BusinessLogicException {
        checkLogicName(mLogicName);
        checkLogicRequest(request);
        mBusiness.registerListener(mLogicName, request);
    }

    protected void logicUnregisterListener(IUiRequest request) throws BusinessLogicException {
        checkLogicName(mLogicName);
        checkLogicRequest(request);
        mBusiness.unregisterListener(mLogicName, request);
    }

    /**
     * When the name is null this throws, and destroy catches it.
     */
    private void unBindBusinessLogic() throws BusinessLogicException {
        checkLogicName(mLogicName);
        mBusiness.unBindBusinessLogic(mLogicName);
    }

    /**
     * The name is not checked here, so a callback can be registered before or without a logic
     * name.
     */
    protected void observeLogicFrameInitSuccess(ICallback logicCallback){
        mBusiness.observeInitializationSuccessful(logicCallback);
    }

    private void checkLogicName(String logicName) throws BusinessLogicException {
        if (logicName == null) {
            throw new BusinessLogicException(-94909, "logicName is null");
        }
    }

    /**
     * Logic requests need a request code of zero or more: 0 passes and -1 throws.
     */
    private void checkLogicRequest(IUiRequest request) throws BusinessLogicException {
        if (request == null) {
            throw new BusinessLogicException(-94900, "request is null");
        }
        if (request.getRequestCode() < 0) {
            throw new BusinessLogicException(-94902, "request.getRequestCode() of logic is invalid and must be equal to 0 or bigger than 0");
        }
    }

    /**
     * The opposite rule applies here: only negative request codes pass, so 0 throws.
     */
    private void checkCommonLogicRequest(IUiRequest request) throws BusinessLogicException {
        if (request == null) {
            throw new BusinessLogicException(-94900, "request is null");
        }
        if (request.getRequestCode() >= 0) {
            throw new BusinessLogicException(-94902, "request.getRequestCode() of common logic is invalid and must be smaller than 0");
        }
    }
}
