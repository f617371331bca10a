/*
 * Wraps a continuity manager, fetched from the component registry, to bind a relay service for one
 * ocean ID, start relays, and cache the flags that the callbacks report. The constructor looks the
 * manager up into a static field. bindService registers callbacks that set mBindResult,
 * mAbilityAvailable and mContinuePlay. startRelay sends both voice and non-voice results through
 * dealRelayResult, which stores mRelayResult and mContinuePlay before calling the caller's
 * callback. setOceanId should come before bindService, because the bind and the success report
 * both use mOceanId, and unbindService clears every flag through resetRelayStatus.
 */
package com.ju.vod.main.detail.manage;

import android.text.TextUtils;

import com.ju.component.ComponentRepository;
import com.ju.component.hisenseablility.api.IContinuityManager;
import com.ju.component.hisenseablility.api.IHisenseAbilityApi;
import com.ju.lib.utils.log.LogUtil;
import com.ju.vod.common.detail.JuApplication;

public class RelayServiceManager {

    public static final String TAG = "RelayServiceManager";

    /**
     * Shared instance, created lazily by getInstance on first use.
     */
    private static RelayServiceManager sManager;

    /**
     * Static, so a manager found once is kept. While it stays null, every bind, relay and unbind
     * call returns without effect.
     */
    private static IContinuityManager sContinuityManager;

    private String mOceanId;
    /**
     * Set true only inside onBindSuccess and cleared only by resetRelayStatus. bindService skips
     * binding while it is true, and unbindService calls unbind only when it is true.
     */
    private Boolean mBindResult = false;
    private final Object mBindLock = new Object();
    private boolean mAbilityAvailable = false;
    private boolean mContinuePlay = false;
    private boolean mRelayResult = false;

    private RelayServiceManager(){
        initContinuityManager();
    }

    public static RelayServiceManager getInstance() {
        if (sManager == null) {
            sManager = new RelayServiceManager();
        }
        return sManager;
    }

    /**
     * Asks the registry for the component twice, once for the null check and once to read its
     * implementation. Nothing is assigned when either the component or its implementation is
     * absent.
     */
    private void initContinuityManager() {
        //get the relay ability of ocean
        if (sContinuityManager == null && ComponentRepository.getComponent("HisenseAbility") != null) {
            IHisenseAbilityApi impl = (IHisenseAbilityApi) ComponentRepository.getComponent("HisenseAbility").getImp();
            if (impl != null) {
                sContinuityManager = impl.getContinuityManager();
            }
        }
    }

    public void setOceanId(String id){
        mOceanId = id;
    }

    public boolean isAbilityAvailable(){
        return mAbilityAvailable;
    }

    public boolean isContinuePlay(){
        return mContinuePlay;
    }

    public boolean isRelaySuccess(){
        return mRelayResult;
    }

    /**
     * mBindResult turns true only when onBindSuccess runs, not when bind returns, so the guard
     * reflects completed binds only.
     */
    public void bindService(){
        if (sContinuityManager != null && ! mBindResult) {
            synchronized (mBindLock){
                sContinuityManager.bind(JuApplication.sContext, "videoPlayControl|1001", mOceanId, new IContinuityManager.OnBindCallback() {
                    @Override
                    public void onBindSuccess() {
                        mBindResult = true;
                        LogUtil.i(TAG,"onBindSuccess() mOceanId",mOceanId);
                        // The success report is sent only when an ocean ID was set beforehand;
                        // with an empty ID the bind still counts as successful.
                        if (! TextUtils.isEmpty(mOceanId) && sContinuityManager != null) {
                            sContinuityManager.report(JuApplication.sContext,true,mOceanId);
                        }
                    }

                    @Override
                    public void onAbilityAvailable(boolean available) {
                        mAbilityAvailable = available;
                        LogUtil.i(TAG,"onAbilityAvailable() mRelayServiceAbilityAvailable",available);
                    }

                    @Override
                    public void onContinuePlay(boolean innerContinue) {
                        mContinuePlay = innerContinue;
                        LogUtil.i(TAG,"onContinuePlay() mContinuePlay",innerContinue);
                    }
                });
            }
        }
    }

    /**
     * Acts only when the given ID is non-empty and equal to the stored one: stored "A" with
     * argument "A" unbinds and binds again, while argument "B" does nothing. Unbinding first
     * clears mBindResult, so bindService does not skip the new bind.
     */
    public void reBindService(String oceanId) {
        LogUtil.i(TAG,"reBindService mOceanId:",mOceanId, ",oceanId:",oceanId);
        if (! TextUtils.isEmpty(oceanId) && TextUtils.equals(oceanId,mOceanId)) {
            mOceanId = oceanId;
            LogUtil.i(TAG,"reBindService start...");
            unbindService();
            bindService();
        }
    }

    /**
     * Returns without ever calling the callback when no continuity manager is available. fromVoice
     * picks relayFromVoice, which also passes text, instead of relay.
     */
    public void startRelay(String oceanId, String text, boolean fromVoice, final StartRelayCallBack callback){
        if (sContinuityManager == null) {
            return;
        }
        LogUtil.i(TAG,"startRelay formVoice:",fromVoice);
        if (fromVoice) {
            sContinuityManager.relayFromVoice(JuApplication.sContext, oceanId, text, new IContinuityManager.OnRelayResultCallback() {
                @Override
                public void onRelayResult(boolean isRelaySuccess, boolean isContinuePlay, String oceanId) {
                    dealRelayResult(isRelaySuccess, isContinuePlay, oceanId, callback);
                }
            });
        } else {
            sContinuityManager.relay(JuApplication.sContext, oceanId, new IContinuityManager.OnRelayResultCallback() {
                @Override
                public void onRelayResult(boolean isRelaySuccess, boolean isContinuePlay, String oceanId) {
                    dealRelayResult(isRelaySuccess, isContinuePlay, oceanId, callback);
                }
            });
        }
    }

    /**
     * Both flags are stored before the callback runs, so isRelaySuccess and isContinuePlay already
     * give the new values inside it. A null callback only updates the flags.
     */
    private void dealRelayResult(boolean isRelaySuccess, boolean isContinuePlay, String oceanId, StartRelayCallBack callback) {
        mRelayResult = isRelaySuccess;
        mContinuePlay = isContinuePlay;
        LogUtil.i(TAG,"startRelayService mRelayResult:",mRelayResult, "-mContinuePlay:",mContinuePlay);
        if (callback != null) {
            callback.getRelayResult(mRelayResult,mContinuePlay, oceanId);
        }
    }

    public void unbindService(){
        //The matching relay is unbound
        LogUtil.i(TAG,"unbindService mBindResult:",mBindResult);
        if (sContinuityManager != null) {
            synchronized (mBindLock){
                if (mBindResult) {
                    sContinuityManager.unbind(JuApplication.sContext);
                    // This also clears mBindResult, which lets a later bindService bind again.
                    resetRelayStatus();
                    LogUtil.i(TAG,"unbindService success");
                }
            }
        }
    }

    /**
     * Public, so callers can clear the cached flags without unbinding. Clearing mBindResult here
     * makes the next bindService bind again.
     */
    public void resetRelayStatus() {
        mAbilityAvailable = false;
        mContinuePlay = false;
        mRelayResult = false;
        mBindResult = false;
    }

    public interface StartRelayCallBack {
        void getRelayResult(boolean result, boolean continuePlay, String oceanId);
    }
}
