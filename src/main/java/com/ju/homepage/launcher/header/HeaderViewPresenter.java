/*
 * Feeds the launcher header's shared data holders with network state and system parameters, and
 * every result goes through this presenter's own onSuccess. initialize may post a network load at
 * once. After the logic frame reports success, it waits mLoadingDelayed milliseconds, then
 * registers a change listener on the main-page parameter service and reads the cached parameters.
 * Network info comes either from an asynchronous business request on one device type or straight
 * from AndroidUtil. Parameter changes are re-posted to the handler before they reach onSuccess.
 * onDestroy unregisters the listener and drops every pending handler message.
 */
package com.ju.homepage.launcher.header;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.ju.common.logic.module.systeminfo.entity.NetworkInformation;
import com.ju.device.ability.DeviceAbility;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.util.AndroidUtil;
import com.ju.homepage.util.DebugUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.base.ISetParamHandler;
import com.ju.middleware.api.service.system.param.IMainPageSystemParamService;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.sysonline.homepage.entity.SystemParams;

public class HeaderViewPresenter extends BasePresenter<IHeaderViewContract.IHeaderView>
        implements IHeaderViewContract.IPresenter, ICallback {
    /**
     * Appending hashCode lets log lines from separate presenter instances be told apart.
     */
    private final String TAG = "HeaderViewPresenter" + hashCode();
    private static final String LOGIC_NAME = "com.ju.homepage.launcher.header.logic.JuHeaderLogic";
    //联网状态
    private boolean mConnected;
    /**
     * Milliseconds passed to postDelayed after the logic frame succeeds, so listener registration
     * and the cache read both wait this long.
     */
    private int mLoadingDelayed;
    private Context mContext;

    HeaderViewPresenter(Context context, IHeaderViewContract.IHeaderView view, int loadingDelayed) {
        super(context, view, LOGIC_NAME, 2, Looper.getMainLooper());
        mContext = context;
        mLoadingDelayed = loadingDelayed;
    }

    @Override
    public void initialize() {
        Log.d(TAG, "header init " + mLoadingDelayed);
        try {
            DebugUtil.begin("HeaderViewInit");
            // Network info is loaded here only when the device is not a new TV. Otherwise
            // initialize never triggers loadNetWorkInfo and leaves it to callers of the contract
            // method.
            if (!AndroidUtil.isNewTv()) {
                getmHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        loadNetWorkInfo();
                    }
                });
            }
            // Failure and progress are ignored, so if the logic frame never succeeds, neither the
            // change listener nor the cached parameters are ever set up.
            observeLogicFrameInitSuccess(new ICallback() {
                @Override
                public void onSuccess(Object result, IRequest request) {
                    getmHandler().postDelayed(() -> {
                        try {
                            DebugUtil.begin("HeaderViewSuccess");
                            // Registering before the cache read means a change made just after the
                            // read is still delivered; in the reverse order it could fall into the
                            // gap and be missed.
                            registerLisenter();
                            getCachSysParam();
                        } finally {
                            // end runs in finally so it stays paired with begin even when
                            // registration or the cache read throws.
                            DebugUtil.end();
                        }
                    }, mLoadingDelayed);
                }

                @Override
                public void onFailure(int errorCode, String errorMessage, IRequest request) {
                }

                @Override
                public void onProgress(Object progress, IRequest request) {
                }
            });
        } finally {
            DebugUtil.end();
        }
    }

    /**
     * The same instance must go to both registerDataChanged and unregisterDataChanged. Changes are
     * re-posted to the handler, whatever thread the service calls from, so they reach
     * HeaderManager in order with the other results.
     */
    private ISetParamHandler.ICallback mMainPageSystemParamListener = new ISetParamHandler.ICallback() {
        @Override
        public void onChanged(Object data) {
            getmHandler().post(new Runnable() {
                @Override
                public void run() {
                    // The request is null because this result does not come from a business
                    // request, and onSuccess never reads it.
                    onSuccess(data, null);
                }
            });
        }
    };

    private void registerLisenter() {
        try {
            HomePageApiImp.getPlatService(IMainPageSystemParamService.class)
                    .getParamHandler()
                    .registerDataChanged(mMainPageSystemParamListener);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "registerDataChanged error,", e);
        }

    }

    private void unregisterLisenter() {
        try {
            HomePageApiImp.getPlatService(IMainPageSystemParamService.class)
                    .getParamHandler()
                    .unregisterDataChanged(mMainPageSystemParamListener);
            LogUtil.i(TAG, "unregisterDataChanged");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "unregisterDataChanged error,", e);
        }
    }

    @Override
    public void loadNetWorkInfo() {
        // On this device type the network info comes asynchronously, through this presenter as the
        // ICallback. The return skips the local read. If logicGet throws, no network info is
        // delivered.
        if (DeviceAbility.INFO.isDeviceType("Social_1.0")) {
            BusinessRequest request = new BusinessRequest(
                    10283, null, null,
                    getmHandler(), this);
            try {
                logicGet(request);
            } catch (BusinessLogicException e) {
                e.printStackTrace();
            }
            return;
        }

        // Synchronous path: the info is read on the spot and handed straight to onSuccess.
        NetworkInformation networkInfo = AndroidUtil.getNetInfo(mContext);//网络相关
        onSuccess(networkInfo, null);

    }

    private void getCachSysParam() {
        LogUtil.i(TAG, "getCachSysParam()");
        try {
            SystemParams paramInfo = HomePageApiImp.getPlatService(IMainPageSystemParamService.class)
                    .getParamHandler()
                    .get();
            // A null from get() is dropped by onSuccess, and exceptions are only printed, so the
            // holder simply keeps its previous value.
            onSuccess(paramInfo, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterLisenter();
        // Passing null removes every pending runnable, including the delayed registration. If
        // destroy comes before mLoadingDelayed has elapsed, nothing is registered, and the
        // unregister call above is covered by its own catch.
        getmHandler().removeCallbacksAndMessages(null);
    }


    @Override
    public void onSuccess(Object result, IRequest request) {
        // Null results and results of any other type are ignored without logging.
        if (result == null) return;
        if (result instanceof NetworkInformation) {
            NetworkInformation networkInfo = (NetworkInformation) result;
            HeaderManager.getInstance().mNetWorkInfo.postData(networkInfo);
            // isConnect returns a Boolean, so a null value counts as disconnected instead of
            // failing on unboxing.
            Boolean isConnect = networkInfo.isConnect();
            internetStatusChange(isConnect != null ? isConnect : false);

        } else if (result instanceof SystemParams) {
            SystemParams param = (SystemParams) result;
            HeaderManager.getInstance().mSystemParam.postData(param);
        }
    }

    /**
     * Business-request failures are ignored, so the header keeps whatever network info it last
     * received.
     */
    @Override
    public void onFailure(int errorCode, String errorMessage, IRequest request) {

    }

    @Override
    public void onProgress(Object progress, IRequest request) {

    }

    /**
     * 网络连接状态改变时执行
     * @param isConnected true已联网 false未联网
     */
    private void internetStatusChange(boolean isConnected) {
        this.mConnected = isConnected;
    }
}
