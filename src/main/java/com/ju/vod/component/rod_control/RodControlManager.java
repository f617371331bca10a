/*
 * A singleton that wraps the IRodManager obtained from the ability API. It binds that manager,
 * passes incoming messages and bind success on to the registered listeners, and sends JSON strings
 * back. Every send needs three things: the manager is present, the bind has succeeded, and no exit
 * message has been sent yet. The expected order is bindService, then wait for onBindSuccess before
 * sending. sendRodExitMsg blocks further sends until resetRodStatus or unbindService runs, and
 * unbindService drops the manager so the next bindService fetches it again.
 */
package com.ju.vod.component.rod_control;

import android.text.TextUtils;

import com.ju.component.hisenseablility.api.IRodManager;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.vod.VodApiImp;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.component.rod_control.bean.RodConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RodControlManager {
    public static final String TAG = "RodControlManager";
    /**
     * Created lazily on the first getInstance call and kept afterwards.
     */
    private static RodControlManager sManager ;
    /**
     * Static and shared; unbindService clears it, and initRodControlService fetches it again on
     * the next bind.
     */
    private static IRodManager sRodManager;
    /**
     * Becomes true only inside onBindSuccess, not when bind is called, so sends return early until
     * the callback arrives.
     */
    private boolean mBindResult = false;
    /**
     * Latch set by sendRodExitMsg; while true, every send method returns without sending.
     */
    private boolean mHasSendRodExitMsg = false;
    private List<RodControlCallBack> mRodMsgListener;

    private RodControlManager() {
        initRodControlService();
        mRodMsgListener = new ArrayList<RodControlCallBack>();
    }

    public static RodControlManager getInstance() {
        if (sManager==null){
            sManager = new RodControlManager();
        }
        return sManager;
    }

    public void addRodMsgListener(RodControlCallBack listener) {
        mRodMsgListener.add(listener);
    }

    public void removeRodMsgListener(RodControlCallBack listener) {
        mRodMsgListener.remove(listener);
    }

    public void clearRodMsgListener() {
        mRodMsgListener.clear();
    }

    public interface RodControlCallBack {
        void rodBindResult(boolean result);

        void handleRodExecute(String message);
    }

    private void initRodControlService() {
        // When the ability API is not available yet, the manager stays null, and bindService and
        // the send methods do nothing until a later call finds it.
        if (sRodManager == null && VodApiImp.getAbilityApi() != null) {
            LogUtil.d(TAG, "initRodControlService");
            sRodManager = VodApiImp.getAbilityApi().getRodManager();
        }
    }

    public void bindService() {
        initRodControlService();
        if (mBindResult) {
            LogUtil.e(TAG, "bindService failed,has bind");
        }
        // A second bind after success only logs and returns, so the callback is registered once
        // per bind cycle.
        if (sRodManager == null || mBindResult) {
            return;
        }
        sRodManager.bind(JuApplication.sContext, new IRodManager.OnRodExecuteCallback() {

            @Override
            public void onRodExecute(String s) {
                // Each received message goes to every registered non-null listener, in the order
                // they were added.
                for (RodControlCallBack listener : mRodMsgListener) {
                    if (listener != null) {
                        listener.handleRodExecute(s);
                    }
                }
            }

            @Override
            public void onBindSuccess() {
                mBindResult = true;
                for (RodControlCallBack listener : mRodMsgListener) {
                    if (listener != null) {
                        listener.rodBindResult(true);
                    }
                }
                LogUtil.i(TAG, "RodControlService onBindSuccess()");
            }
        });

    }

    public boolean bindSuccess() {
        return mBindResult;
    }

    public void sendRodMessage(String sRodMessage) {
        LogUtil.d(
            TAG,
            "sendRodMessage mBindResult:",
            mBindResult,
            "mHasSendRodExitMsg:",
            mHasSendRodExitMsg);
        // Null or empty messages are dropped silently, as are all messages before the bind
        // succeeds or after the exit message.
        if (sRodManager == null || sRodMessage == null || mHasSendRodExitMsg
                || TextUtils.isEmpty(sRodMessage) || !mBindResult) {
            return;
        }
        sRodManager.rodSend(JuApplication.sContext, sRodMessage);
    }

    public void sendRodExecuteMsg(long command, boolean exeResult) {
        LogUtil.i(TAG, "sendExecuteMsg mBindResult" , mBindResult);
        if (sRodManager == null || mHasSendRodExitMsg || !mBindResult) {
            return;
        }
        // Builds an object with commandID and result keys, for example command 7 with success
        // gives commandID 7 and result true.
        Map<String, Object> message = new HashMap<String, Object>();
        message.clear();
        message.put("commandID", command);
        message.put("result", exeResult);
        String mRodMessageJson = JsonUtil.serialize(message);
        LogUtil.i(TAG, "sendExecuteMsg mRodMessageJson" , mRodMessageJson);
        sRodManager.rodSend(JuApplication.sContext, mRodMessageJson);

    }

    public void unbindService() {
    	LogUtil.i(TAG, "unbindService:"  , mBindResult);
        if (sRodManager == null) {
            return;
        }
        sRodManager.unbind(JuApplication.sContext);
        // Clearing the static reference makes the next bindService fetch a fresh manager and bind
        // again.
        sRodManager = null;
        mBindResult = false;
        resetRodStatus();
    }

    public void sendRodExitMsg() {
        if (sRodManager == null || mHasSendRodExitMsg ||
                !mBindResult) {
            return;
        }
        Map<String, Object> mRodMessage = new HashMap<String, Object>();
        // 100 is the same value as RodConstants.ROD_CONTROL_TEMPLATE_ID; the exit message pairs it
        // with the play-end status 2.
        mRodMessage.put(RodConstants.ROD_TEMPLATE_ID, 100);
        mRodMessage.put(RodConstants.ROD_PLAY_STATUS, RodConstants.RodPlayStatus.VOD_PLAY_END);
        String content = JsonUtil.serialize(mRodMessage);
        sRodManager.rodSend(JuApplication.sContext, content);
        // Set only after the send, so a skipped call leaves it false; once set, all later sends,
        // including execute results, are blocked.
        mHasSendRodExitMsg = true;
        LogUtil.d(
            TAG,
            "sendRodExitMsg() playStatus:",
            RodConstants.RodPlayStatus.VOD_PLAY_END,
            "mRodMessage",
            mRodMessage);
    }

    /**
     * Re-enables sending without unbinding. It clears only the exit flag; the bound flag stays.
     */
    public void resetRodStatus() {
        mHasSendRodExitMsg = false;
    }

}
