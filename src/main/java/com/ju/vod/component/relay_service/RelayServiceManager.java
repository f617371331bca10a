/*
 * Process-wide holder of the continuity binding and relay state, obtained through getInstance. The
 * continuity manager is fetched once from the ability API into a static field. bindService binds
 * it with the current ocean id and lets callbacks fill the bind, availability and continue-play
 * flags. reBindService switches to a new id by unbinding and binding again. startRelay sends jump
 * data through either the voice or the normal relay call and records the result before forwarding
 * it. resetRelayStatus clears all four flags, which lets a later bindService bind again.
 */
package com.ju.vod.component.relay_service;

import android.text.TextUtils;

import com.ju.component.hisenseablility.api.IContinuityManager;
import com.ju.component.hisenseablility.api.IHisenseAbilityApi;
import com.ju.lib.utils.log.LogUtil;
import com.ju.vod.VodApiImp;
import com.ju.vod.common.detail.JuApplication;

public class RelayServiceManager {
    public static final String TAG = "RelayServiceManager";
    private static RelayServiceManager sManager;
    private String mOceanId;

    /**
     * Set to true only by onBindSuccess and cleared by resetRelayStatus; while true, bindService
     * does nothing.
     */
    private Boolean mBindResult = false;
    /**
     * Serialises the bind call with unbindService's check-and-unbind.
     */
    private final Object mBindLock = new Object();
    private boolean mAbilityAvailable = false;
    private boolean mContinuePlay = false;
    private boolean mRelayResult = false;


    /**
     * Static, so a later instance reuses an already fetched manager; stays null when the ability
     * API is unavailable, and bind, unbind and relay calls then return early.
     */
    private static IContinuityManager sContinuityManager;
    public interface StartRelayCallBack {
        void getRelayResult(boolean bindSuccess, boolean continuePlay, String extraMsg);
    }

    /**
     * Created on first call; later calls return the same instance.
     */
    public static RelayServiceManager getInstance() {
        if (sManager == null) {
            sManager = new RelayServiceManager();
        }
        return sManager;
    }

    private RelayServiceManager() {
        initContinuityManager();
    }

    private void initContinuityManager() {
        if (sContinuityManager == null) {
            IHisenseAbilityApi abilityApi = VodApiImp.getAbilityApi();
            if (abilityApi != null) {
                sContinuityManager = abilityApi.getContinuityManager();
            } else {
                LogUtil.e(TAG, "initContinuityManager failed,error abilityApi");
            }
        } else {
            LogUtil.e(TAG, "initContinuityManager failed,error component");
        }
    }

    public void setOceanId(String oceanId) {
        mOceanId = oceanId;
    }

    public boolean isAbilityAvailable() {
        return mAbilityAvailable;
    }

    public boolean isContinuePlay() {
        return mContinuePlay;
    }

    public boolean isRelaySuccess() {
        return mRelayResult;
    }

    public void bindService() {
        if (sContinuityManager == null) {
            LogUtil.e(TAG, "bindService failed,null sContinuityManager");
            return;
        }
        LogUtil.i(TAG, "bindService", mBindResult);
        if (mBindResult) {
            return;
        }

        synchronized (mBindLock) {
            //绑定服务
            sContinuityManager.bind(JuApplication.sContext, "videoPlayControl|1001", mOceanId, new IContinuityManager.OnBindCallback() {
                @Override
                public void onBindSuccess() {
                    //绑定成功
                    mBindResult = true;
                    LogUtil.i(TAG, "onBindSuccess() mOceanId", mOceanId);
                    // The status report needs a non-empty ocean id; without one the bind still
                    // succeeds but nothing is reported.
                    if (!TextUtils.isEmpty(mOceanId) && sContinuityManager != null) {
                        //状态上报
                        sContinuityManager.report(JuApplication.sContext, true, mOceanId);
                    }
                }

                @Override
                public void onAbilityAvailable(boolean available) {
                    //服务是否可用
                    mAbilityAvailable = available;
                    LogUtil.i(TAG, "onAbilityAvailable() mRelayServiceAbilityAvailable", available);
                }

                @Override
                public void onContinuePlay(boolean continuePlay) {
                    //是否继续播放
                    mContinuePlay = continuePlay;
                    LogUtil.i(TAG, "onContinuePlay() mContinuePlay", continuePlay);
                }
            });
        }
    }

    public void reBindService(String oceanId) {
        LogUtil.i(TAG, "reBindService mOceanId:", mOceanId, ",oceanId:", oceanId);
        if (TextUtils.isEmpty(oceanId)) {
            return;
        }
        // Example: when bound with "a", reBindService("a") or reBindService("") returns at once,
        // while reBindService("b") stores "b", unbinds and binds again with "b".
        if (TextUtils.equals(oceanId, mOceanId)) {
            return;
        }
        mOceanId = oceanId;
        LogUtil.i(TAG, "reBindService start...");
        // unbindService resets mBindResult, and bindService needs it to be false to proceed.
        unbindService();
        bindService();
    }

    public void startRelay(String jumpData, String extraMsg, boolean formVoice, StartRelayCallBack callBack) {
        if (sContinuityManager == null) {
            LogUtil.e(TAG, "startRelay failed,null sContinuityManager");
            return;
        }
        LogUtil.i(TAG, "startRelay formVoice:", formVoice);
        // Both branches route the result through dealRelayResult, so the stored flags update
        // before callBack sees them.
        if (formVoice) {
            sContinuityManager.relayFromVoice(JuApplication.sContext, jumpData, extraMsg, new IContinuityManager.OnRelayResultCallback() {
                @Override
                public void onRelayResult(boolean success, boolean continuePlay, String extraMsg) {
                    dealRelayResult(success, continuePlay, extraMsg, callBack);
                }
            });
        } else {
            sContinuityManager.relay(JuApplication.sContext, jumpData, new IContinuityManager.OnRelayResultCallback() {
                @Override
                public void onRelayResult(boolean success, boolean continuePlay, String extraMsg) {
                    dealRelayResult(success, continuePlay, extraMsg, callBack);
                }
            });
        }
    }

    private void dealRelayResult(boolean success, boolean continuePlay, String extraMsg, StartRelayCallBack callBack) {
        // 接力成功回调，success代表接力是否成功

        mRelayResult = success;
        // This overwrites the continue-play value from the bind callback with the relay's own
        // result.
        mContinuePlay = continuePlay;

        LogUtil.i(TAG, "startRelayService mRelayResult:", success,"-mContinuePlay:", mContinuePlay);

        if (callBack != null) {
            callBack.getRelayResult(mRelayResult, mContinuePlay, extraMsg);
        }
    }

    /**
     * 解绑服务
     */
    public void unbindService() {
        LogUtil.i(TAG, "unbindService mBindResult:", mBindResult);
        if (sContinuityManager != null) {
            synchronized (mBindLock) {
                // Nothing is unbound unless a bind success was recorded.
                if (mBindResult) {
                    sContinuityManager.unbind(JuApplication.sContext);
                    resetRelayStatus();
                    LogUtil.i(TAG, "unbindService success");
                }
            }
        }
    }

    /**
     * 重置接力相关的状态条件
     */
    public void resetRelayStatus() {
        mAbilityAvailable = false;
        mContinuePlay = false;
        mRelayResult = false;
        mBindResult = false;
    }
}
