/*
 * Bridges a broadcast channel for smart image scenes to in-app callbacks through one shared
 * instance. A broadcast receiver for the request action is registered on the application context
 * when the first callback is added and removed when the last one is removed. Each received
 * request's task id goes to every non-null callback, and each callback builds a response that
 * sendImageResponse serializes to JSON and broadcasts.
 */
package com.ju.vod.component.extendapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.vod.common.detail.JuApplication;

import java.util.ArrayList;

/**
 * 智慧画质消息发送和消息接收逻辑管理
 */

public class SmartImageMessageManager {

    /**
     * The only action the receiver's filter accepts.
     */
    public static final String ACTION_REQUEST_IMAGE = "com.zalmevik.smartimages.REQUEST_SCENE";
    /**
     * Action used for outgoing response broadcasts.
     */
    private static final String ACTION_RESPONSE_IMAGE = "com.zalmevik.smartimages.RESPONSE_SCENE";
    /**
     * Sent as the package-name extra of every response.
     */
    private static final String JUUI_PACKAGE_NAME = "com.fenmevik.tv.vod";
    public static final String TAG = "SmartImageMessageManager";

    /**
     * Intent extra keys shared by requests and responses.
     */
    public static class Param {
        public static final String PACKAGE_NAME = "pkgName";
        public static final String DATA = "data";
        public static final String TASK_ID = "task_id";
    }

    /**
     * Not synchronized and not deduplicated; its size alone decides when the receiver is
     * registered or removed.
     */
    private final ArrayList<SmartImageMsgCallBack> mCallbacks = new ArrayList<>();

    /**
     * The holder class is initialized on the first call, so the instance is created once and
     * lazily.
     */
    public static SmartImageMessageManager getInstance() {
        return SingleHolder.sInstance;
    }

    /**
     * The size is checked before the add, so the receiver is registered on the change from zero to
     * one callback; the callback is added even if registration returned early.
     */
    public void register(SmartImageMsgCallBack callBack) {
        try {
            // 如果是第一次监听时，开始注册广播
            if (mCallbacks.size() == 0) {
                registerBroadcastReceiver();
            }
            mCallbacks.add(callBack);
            LogUtil.e(TAG, "register SmartImageMsgCallBack");
        } catch (Exception e) {
            LogUtil.e(TAG, "register Exception:", e);
        }
    }

    /**
     * The size is checked after the removal, so the receiver is removed when the list reaches
     * zero; an Android unregister of a receiver that is not registered throws and is caught below.
     */
    public void unregister(SmartImageMsgCallBack callBack) {
        try {
            mCallbacks.remove(callBack);
            // 如果是最后一次时去注销广播
            if (mCallbacks.size() == 0) {
                unRegisterBroadcastReceiver();
            }
            LogUtil.e(TAG, "unregister SmartImageMsgCallBack");
        } catch (Exception e) {
            LogUtil.e(TAG, "unregister Exception:", e);
        }
    }

    /**
     * The receiver is registered on the application-wide context stored in JuApplication.sContext;
     * failures are only logged.
     */
    private void registerBroadcastReceiver() {
        Context context = JuApplication.sContext;
        try {
            if (context == null) {
                LogUtil.e(TAG, "registerBroadcastReceiver: context is null");
                return;
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_REQUEST_IMAGE);
            context.registerReceiver(mSmartImagesReceiver, filter);
        } catch (Exception e) {
            LogUtil.e(TAG, "registerBroadcastReceiver Exception");
        }
    }

    private void unRegisterBroadcastReceiver() {
        Context context = JuApplication.sContext;
        try {
            if (context == null) {
                LogUtil.e(TAG, "registerBroadcastReceiver: context is null");
                return;
            }
            context.unregisterReceiver(mSmartImagesReceiver);
        } catch (Exception e) {
            LogUtil.e(TAG, "registerBroadcastReceiver Exception");
        }
    }

    /**
     * A missing task id extra reads as 0; intents with any other action are logged and ignored.
     */
    private final BroadcastReceiver mSmartImagesReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            long taskId = intent.getLongExtra(Param.TASK_ID, 0);
            LogUtil.i(TAG, "onReceive action", action, "taskId:", taskId);
            if (SmartImageMessageManager.ACTION_REQUEST_IMAGE.equals(action)) {
                handleReceiveImageRequest(taskId);
            }
        }
    };

    /**
     * An exception thrown by one callback ends the loop, so later callbacks miss that request.
     */
    private void handleReceiveImageRequest(long taskId) {
        try {
            int size = mCallbacks.size();
            LogUtil.d(TAG, "handleReceiveImageRequest taskId:", taskId, "size:", size);
            if (size == 0) {
                return;
            }
            for (SmartImageMsgCallBack callBack : mCallbacks) {
                if (callBack != null) {
                    callBack.onReceiveSmartImageRequest(taskId);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "handleReceiveImageRequest Exception");
        }
    }

    private static final class SingleHolder {
        private static final SmartImageMessageManager sInstance = new SmartImageMessageManager();
    }

    /**
     * A null response is dropped with a log line; serialization or send failures are logged rather
     * than thrown.
     */
    public void sendImageResponse(SmartImageResponse response) {
        if (response == null) {
            LogUtil.d(TAG, "sendImageResponse failed: null SmartImageResponse");
            return;
        }
        try {
            Intent intent = new Intent(ACTION_RESPONSE_IMAGE);
            String content = JsonUtil.serialize(response);
            intent.putExtra(Param.PACKAGE_NAME, JUUI_PACKAGE_NAME);
            intent.putExtra(Param.DATA, content);
            JuApplication.sContext.sendBroadcast(intent);
            LogUtil.d(TAG, "sendImageResponse data:", content);
        } catch (Exception e) {
            LogUtil.e(TAG, "sendImageResponse Exception:", e);
        }
    }

    /**
     * Implemented by components that answer a request identified by taskId.
     */
    public interface SmartImageMsgCallBack {
        void onReceiveSmartImageRequest(long taskId);
    }
}
