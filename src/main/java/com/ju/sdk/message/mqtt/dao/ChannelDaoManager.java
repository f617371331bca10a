/*
 * Singleton that loads the MQTT hub configuration and owns the HiMqttDao built from it, fanning
 * connection and message events out to registered listeners. Every load goes through restart,
 * which replaces any pending MSG_RESTART_CONNECT on the main-thread handler; when that message
 * fires, getParam cancels queued work on the background HandlerThread and runs the
 * MqttHubConfigHandler chain there. The chain reports its outcome by throwing ChainException,
 * which mParamLogicCallback turns into either startMqttDao or another delayed restart whose delay
 * comes from one of the retry cycles. Publishing, subscribing and network events are delegated to
 * the current HiMqttDao and are skipped while it is null.
 */
package com.ju.sdk.message.mqtt.dao;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.sdk.message.mqtt.ExtraException;
import com.ju.sdk.message.mqtt.bean.ReceivedMessage;
import com.ju.sdk.message.mqtt.bean.V2MessageBean;
import com.ju.sdk.message.mqtt.bean.jsonbean.MqttHubConfigBean;
import com.ju.sdk.message.mqtt.callback.HiMqttActionListener;
import com.ju.sdk.message.mqtt.callback.HiMqttCommonCallBack;
import com.ju.sdk.message.mqtt.callback.HiMqttSdkCallBack;
import com.ju.sdk.message.mqtt.dao.cycle.AbsCycle;
import com.ju.sdk.message.mqtt.dao.cycle.LinerCycle;
import com.ju.sdk.message.mqtt.dao.param.base.ChainException;
import com.ju.sdk.message.mqtt.dao.param.base.ICallback;
import com.ju.sdk.message.mqtt.dao.param.bean.MqttConnectParam;
import com.ju.sdk.message.mqtt.dao.param.bean.Result;
import com.ju.sdk.message.mqtt.dao.param.bean.SocketConfigure;
import com.ju.sdk.message.mqtt.dao.param.handler.IHandler;
import com.ju.sdk.message.mqtt.dao.param.handler.MqttHubConfigHandler;
import com.ju.sdk.message.mqtt.util.CommonUtils;
import com.ju.sdk.message.sdk.HiImCallback;
import com.ju.sdk.message.sdk.HiImConnectionListener;
import com.ju.sdk.message.sdk.HiImMessageListener;
import com.ju.sdk.message.sdk.HiImValueCallback;
import com.ju.sdk.message.sdk.Tools;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChannelDaoManager {
    private static final String TAG = "HiMsgSdk-ChannelDaoManager";

    /**
     * Set by getInstance and cleared by destroy only while it still points at that instance;
     * volatile so the unsynchronized first read in getInstance sees a fully constructed object.
     */
    private static volatile ChannelDaoManager sInstance = null;

    private Context mContext;
    /**
     * Retry delay sources built in getConfigData; they stay null until startLoadConfigAndConnect
     * first runs, which is why reGetConfig and reSetGetConfig test for null.
     */
    private AbsCycle mReGetConfigCycle;
    private AbsCycle mTokenExpiredCycle;
    private AbsCycle mParamFailureCycle;
    /**
     * The only message type on mainThreadHandler; at most one is pending because restart removes
     * earlier ones before sending, and checkIfReconnect tests for it.
     */
    private static final int MSG_RESTART_CONNECT = 1;
    /**
     * Bound to mHandlerThread's looper, so getParam runs the config chain off the main thread.
     */
    private Handler mThreadHandler;

    private HiMqttDao mHiMqttDao;
    private MqttHubConfigHandler mConfigHandler;
    /**
     * Handler type of the last reported failure; a failure from a different type resets both retry
     * cycles before its delay is read.
     */
    private IHandler.HandlerType mCurrentType = IHandler.HandlerType.Invalid;

    /**
     * Read only when startMqttDao constructs a new HiMqttDao, so setCleanSession affects daos
     * created afterwards, not the current one.
     */
    private boolean mCleanSession = true; // 默认是 true

    /**
     * Copy-on-write lists: the notify loops iterate a snapshot, so a listener may add or remove
     * listeners inside its callback without a ConcurrentModificationException.
     */
    private final List<HiImMessageListener> mHiMqttMessageListeners = new CopyOnWriteArrayList<>();
    private final List<HiImConnectionListener> mHiMqttConnectionListener = new CopyOnWriteArrayList<>();

    private HandlerThread mHandlerThread;

    /**
     * The thread is started before getLooper is called, because getLooper returns null for a
     * thread that was never started; the thread runs until destroy quits it.
     */
    public ChannelDaoManager(Context context) throws ChainException {
        mHandlerThread = new HandlerThread("ChannelDaoManager");
        mHandlerThread.start();
        mThreadHandler = new Handler(mHandlerThread.getLooper());
        mConfigHandler = new MqttHubConfigHandler(context);
        mContext = context;
    }

    /**
     * Double-checked locking around construction. An exception from the constructor is only
     * printed, so this returns null and the next call tries again; once an instance exists, the
     * context passed in later calls is ignored.
     */
    public static ChannelDaoManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ChannelDaoManager.class) {
                try {
                    if (sInstance == null) {
                        sInstance = new ChannelDaoManager(context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return sInstance;
    }


    /**
     * Unpacks the MqttConnectParam carried by a restart message into a getParam call that always
     * reports to mParamLogicCallback, which closes the retry loop.
     */
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_RESTART_CONNECT) {
                MqttConnectParam connectParam = (MqttConnectParam) msg.obj;
                getParam(connectParam.isNeedConnect, connectParam.isRegetConfig,
                        connectParam.isLoginChange, mParamLogicCallback, connectParam.forceUpdateParam, null, connectParam.type);
            }
        }
    };

    /**
     * Builds fresh retry cycles from SocketConfigure settings, then schedules an immediate forced
     * load for the MqttHubConfigHandler type with isNeedConnect true. If SocketConfigure throws
     * partway, cycles assigned before the throw are new and the rest keep their earlier values;
     * loading is skipped only when the token or parameter cycle is still null.
     */
    private void getConfigData(HiImCallback callBack) {
        try {
            mTokenExpiredCycle = new LinerCycle(SocketConfigure.getTokenExpiredCycle(null), 1000L * 60 * 5);
            mParamFailureCycle = new LinerCycle(SocketConfigure.getParamGetFailRetryCycle(null), 1000L * 60 * 5);
            mReGetConfigCycle = new LinerCycle(SocketConfigure.getWebSocketCloseRetryCycle(null), 1000L * 60 * 5);
        } catch (ExtraException e) {
            e.printStackTrace();
            if (mTokenExpiredCycle == null || mParamFailureCycle == null) {
                LogUtil.e(TAG, "getConfigData cycles are null, load skipped!");
                return;
            }
        }
        restart(true, false, false, true, 0, null, IHandler.HandlerType.MqttHubConfigHandler);
    }

    /**
     * Debounces loads: the pending restart message is removed first, so only the latest parameters
     * reach getParam, after their own delay. For example, restart with delay 5000 followed at once
     * by restart with delay 0 leaves a single load that runs immediately with the second call's
     * flags.
     */
    private void restart(boolean isNeedConnect, boolean reGetConfig, boolean isLoginChange, boolean forceUpdate, long delay, final HiMqttSdkCallBack callBack,
                         IHandler.HandlerType type) {
        mainThreadHandler.removeMessages(MSG_RESTART_CONNECT);
        Message msg = mainThreadHandler.obtainMessage();
        msg.what = MSG_RESTART_CONNECT;
        MqttConnectParam connectParam = new MqttConnectParam();
        connectParam.isNeedConnect = isNeedConnect;
        connectParam.isRegetConfig = reGetConfig;
        connectParam.isLoginChange = isLoginChange;
        connectParam.forceUpdateParam = forceUpdate;
        connectParam.type = type;
        msg.obj = connectParam;
        mainThreadHandler.sendMessageDelayed(msg, delay);
    }

    /**
     * Clears everything queued on the worker thread and raises the chain's interrupt flag, so a
     * chain still running for an earlier request stops with ACTIVE_INTERRUPT; the posted run
     * lowers the flag as it starts, because it executes only after the interrupted run has
     * returned.
     */
    private void getParam(final boolean isNeedConnect, final boolean isRegetConfig,
                          final boolean isLoginChange, final ICallback<SocketConfigure> callback, final boolean forceUpdateParam,
                          final HiMqttSdkCallBack callBack, final IHandler.HandlerType... type) {
        mThreadHandler.removeCallbacksAndMessages(null);
        setActiveInterrupt(true);
        mThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                setActiveInterrupt(false);
                SocketConfigure socketConfigure = forceUpdateParam ?
                        SocketConfigure.create(forceUpdateParam)
                        : SocketConfigure.createForceUpdate(type);
                socketConfigure.setLoginChange(isLoginChange);
                socketConfigure.setReGetConfig(isRegetConfig);
                socketConfigure.setNeedConnect(isNeedConnect);
                socketConfigure.setmCallBack(callBack);
                // The chain reports every outcome, success included, by throwing ChainException;
                // if startHandle returns normally, nothing reaches callback.
                try {
                    mConfigHandler.startHandle(new Result(socketConfigure));
                } catch (ChainException e) {
                    // An interrupted run is only logged, because the request that interrupted it
                    // is already queued and will report in its place.
                    if (e.getCode() == ChainException.Code.ACTIVE_INTERRUPT) {
                        LogUtil.i(TAG, "ParamLogic getParam(), ChainException.Code.ACTIVE_INTERRUPT");
                    } else if (e.getCode() == ChainException.Code.SUCCESS) {
                        proCallBack(true, callback, null, 0, null, socketConfigure);
                    } else { //handler
                        // The handler type from the exception tells mParamLogicCallback which step
                        // failed, and that decides which retry cycles are reset.
                        proCallBack(false, callback, e.getType(), e.getCode(), e.getMessage(), socketConfigure);
                    }
                }
            }
        });
    }

    /**
     * A null callback drops the result; type, code and msg are only used on the failure path, and
     * data is passed to both.
     */
    private void proCallBack(boolean isSuccess, ICallback callback, IHandler.HandlerType type, int code, String msg, Object data) {
        if (callback == null) {
            return;
        }
        if (isSuccess) {
            callback.onSuccess(data);
        } else {
            callback.onFailure(type, code, msg, data);
        }
    }

    /**
     * getParam sets this before posting and clears it when the posted run begins.
     */
    private void setActiveInterrupt(boolean isInterrupt) {
        mConfigHandler.setActiveInterrupt(isInterrupt);
    }

    /**
     * Passed to the current dao only; events that arrive before a dao exists are dropped.
     */
    public void onNetChange(boolean connect) {
        if (mHiMqttDao != null) {
            mHiMqttDao.onNetChange(connect);
        }
    }

    public void onStrOn() {
        if (mHiMqttDao != null) {
            mHiMqttDao.onStrOn();
        }
    }

    /**
     * Receives every result of a getParam started from a restart message and decides between
     * connecting and rescheduling.
     */
    private ICallback<SocketConfigure> mParamLogicCallback = new ICallback<SocketConfigure>() {
        @Override
        public void onSuccess(SocketConfigure data) {
            LogUtil.i(TAG, "mParamLogicCallback, onSuccess data : " + data);
            // Any successful chain run resets both failure cycles, so the next failure begins
            // again from their starting delay.
            mTokenExpiredCycle.reset();
            mParamFailureCycle.reset();
            // A result without hub config data is treated like a parameter failure: it is reloaded
            // for the MqttHubConfigHandler type after mParamFailureCycle's current value, without
            // a forced update.
            if (data == null || data.getMqttHubConfigBean() == null
                    || data.getMqttHubConfigBean().getData() == null) {
                LogUtil.i(TAG, "mParamLogicCallback  data invalable");
                restart(data == null ? false : data.isNeedConnect(),
                        data == null ? false : data.isReGetConfig(),
                        data == null ? false : data.isLoginChange(),
                        false,
                        mParamFailureCycle.getValue(),
                        data.getmCallBack(),
                        IHandler.HandlerType.MqttHubConfigHandler);
                return;
            }
            MqttHubConfigBean mqttHubConfigBean = data.getMqttHubConfigBean().getData();
            startMqttDao(data.getmCallBack(), mqttHubConfigBean, data.isNeedConnect(), data.isLoginChange(), data.isReGetConfig());
        }

        @Override
        public void onFailure(IHandler.HandlerType type, int code, String msg, SocketConfigure data) {
            LogUtil.i(TAG, "mParamLogicCallback, onFailure, type : " + type + ",code : " + code + ", message : " + msg + ",  data: " + data);
            if (mCurrentType != type) {
                mTokenExpiredCycle.reset();
                mParamFailureCycle.reset();
                mCurrentType = type;
            }
            // FAILURE and RESULT_ERROR retry on mParamFailureCycle without forcing an update;
            // TOKEN_EXPIRED retries on mTokenExpiredCycle with forceUpdate set; PARAMETER_INVALID
            // only reports, so no further load happens until something else calls restart.
            switch (code) {
                case ChainException.Code.FAILURE:
                case ChainException.Code.RESULT_ERROR:
                    LogUtil.i(TAG, "mParamLogicCallback  onFailure(), RESULT_ERROR or FAILURE");
                    restart(data == null ? false : data.isNeedConnect(),
                            data == null ? false : data.isReGetConfig(),
                            data == null ? false : data.isLoginChange(),
                            false,
                            mParamFailureCycle.getValue(),
                            data.getmCallBack(),
                            type);
                    CommonUtils.reportGetParameterFail(msg, type);
                    break;
                case ChainException.Code.TOKEN_EXPIRED:
                    LogUtil.i(TAG, "mParamLogicCallback  onFailure(), TOKEN_EXPIRED");
                    restart(data == null ? false : data.isNeedConnect(),
                            data == null ? false : data.isReGetConfig(),
                            data == null ? false : data.isLoginChange(),
                            true,
                            mTokenExpiredCycle.getValue(),
                            data.getmCallBack(),
                            type);
                    CommonUtils.reportGetParameterFail(msg, type);
                    break;
                case ChainException.Code.PARAMETER_INVALID:
                    LogUtil.w(TAG, "mParamLogicCallback  onFailure(), PARAMETER_INVALID");
                    CommonUtils.reportGetParameterFail(msg, type);
                    break;
                // Any other code retries like TOKEN_EXPIRED but passes HandlerType.Invalid instead
                // of the failing type to the next load.
                default:
                    LogUtil.i(TAG, "mParamLogicCallback  onFailure(), DEFAULT");
                    restart(data == null ? false : data.isNeedConnect(),
                            data == null ? false : data.isReGetConfig(),
                            data == null ? false : data.isLoginChange(),
                            true,
                            mTokenExpiredCycle.getValue(),
                            data.getmCallBack(),
                            IHandler.HandlerType.Invalid);
                    CommonUtils.reportGetParameterFail(msg, type);
                    break;

            }
        }
    };

    /**
     * Each call rebuilds the retry cycles in getConfigData, so their progression starts over.
     */
    public void startLoadConfigAndConnect(HiImCallback callBack) {
        LogUtil.i(TAG, "startLoadConfigAndConnect, getConfigData...");
        getConfigData(callBack);
    }

    /**
     * Acts only while connected: an immediate TokenHandler reload with isLoginChange true and
     * isReGetConfig false, so startMqttDao keeps the existing dao and calls onLoginChange on it
     * instead of creating a new one.
     */
    public void onLoginStatusChanged() {
        // 处理登录状态变更
        if (isMqttConnect()) {
            restart(true, false, true,
                    false, 0, null, IHandler.HandlerType.TokenHandler);
        } else {
            LogUtil.i(TAG, "onLoginStatusChanged false !");
        }
    }

    public boolean isMqttConnect() {
        return mHiMqttDao != null && mHiMqttDao.isMqttConnect();
    }

    /**
     * 延迟后重新获取一次配置并连接
     */
    public void reGetConfig() {
        // The delay is mReGetConfigCycle's current value, or 10000 if the cycles have not been
        // built yet; isRegetConfig true makes startMqttDao build a new dao.
        LogUtil.i(TAG, "mMessageServiceDao reGetConfig!");
        long delayTime = 10000L;
        if (mReGetConfigCycle != null) {
            delayTime = mReGetConfigCycle.getValue();
        } else {
            LogUtil.e(TAG, " reGetConfig mReGetConfigCycle is null!! ");
        }
        LogUtil.i(TAG, "mMessageServiceDao reGetConfig!,delay:", delayTime);
        restart(true, true, false, true, delayTime, null, IHandler.HandlerType.Invalid);
    }

    /**
     * Resets the delay source used by reGetConfig; before startLoadConfigAndConnect has built it,
     * this only logs.
     */
    public void reSetGetConfig() {
        LogUtil.i(TAG, "reSetGetConfig!");
        if (mReGetConfigCycle != null) {
            mReGetConfigCycle.reset();
        } else {
            LogUtil.e(TAG, " reSetGetConfig mReGetConfigCycle is null!! ");
        }
    }

    /**
     * With isNeedConnect false the loaded config is not used here. A new HiMqttDao is built when
     * none exists or isReGetConfig is set; otherwise the existing one is kept and told only about
     * a login change. Exceptions are logged and swallowed, so they schedule no retry.
     */
    private void startMqttDao(final HiMqttSdkCallBack callBack, MqttHubConfigBean data, boolean isNeedConnect, boolean isLoginChange, boolean isReGetConfig) {
        try {
            LogUtil.i(TAG, "startMqttDao isLoginChange:", isLoginChange, ",isReGetConfig:", isReGetConfig, ",isNeedConnect:", isNeedConnect);

            if (!isNeedConnect) {
                LogUtil.i(TAG, " no need connect,data init");
                return;
            }

            // 重新获取配置后需要重新实例化
            if (mHiMqttDao == null || isReGetConfig) {
                mHiMqttDao = new HiMqttDao(mContext, mCleanSession);
                // Calls the caller's callback first, then every registered listener; each arriving
                // message is parsed once, for the listeners.
                HiMqttSdkCallBack sdkCallBack = new HiMqttSdkCallBack() {
                    @Override
                    public void onConnectionSuccess() {
                        if (callBack != null) {
                            callBack.onConnectionSuccess();
                        }
                        notifyConnectionReceivedEvent(true, null);
                    }

                    @Override
                    public void onConnectionLost(HiMqttException exception) {
                        if (callBack != null) {
                            callBack.onConnectionLost(exception);
                        }
                        notifyConnectionReceivedEvent(false, exception);
                    }

                    @Override
                    public void onMessageArrived(ReceivedMessage message) {
                        if (callBack != null) {
                            callBack.onMessageArrived(message);
                        }
                        notifyMessageReceivedEvent(message.parserMessage());
                    }
                };
                mHiMqttDao.startConnect(data, sdkCallBack);
                return;
            }
            LogUtil.i(TAG, "mHiMqttDao has been creat!isLoginChange:", isLoginChange, ",isReGetConfig:", isReGetConfig);
            if (isLoginChange) {
                mHiMqttDao.onLoginChange();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "startMqttDao exception!!!");
        }
    }

    /**
     * The worker looper quits, so this instance can no longer run getParam; the singleton is
     * cleared only while it still points here, so a newer instance stays, and the next getInstance
     * builds a fresh manager.
     */
    public void destroy() {
        LogUtil.i(TAG, " onDestroy()");

        mThreadHandler.removeCallbacksAndMessages(null);
        mHandlerThread.quit();
        synchronized (ChannelDaoManager.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }

        if (mHiMqttDao != null) {
            mHiMqttDao.destroy();
            mHiMqttDao = null;
        }
    }

    /**
     * The reference is dropped right after the disconnect request, so isMqttConnect is false and
     * subTopic and publish calls are skipped until a later load builds a new dao.
     */
    public void disconnect(HiMqttCommonCallBack iMqttActionListener) {
        LogUtil.i(TAG, " disconnect()");

        if (mHiMqttDao != null) {
            mHiMqttDao.disConnect(iMqttActionListener);
            mHiMqttDao = null;
        }
    }

    /**
     * Checks run in order: account, connection, dao, then empty body. Each failing check reports
     * and returns early, and for the last two the callback receives code -1. The business report
     * at the end runs once the publish is issued, whether or not it later succeeds.
     */
    public void pubIMMessage(String message, final HiImValueCallback<String> callBack) {
        LogUtil.i(TAG, " pubIMMessage message:", message);
        if (!Tools.checkAccountInfo(mContext, callBack)) {
            CommonUtils.reportExceptionPushMessage("008014", "pubIMMessage-accountInfo is invalid");
            return;
        }

        if (!Tools.checkConnected(mContext, callBack)) {
            CommonUtils.reportExceptionPushMessage("008014", "pubIMMessage-not connected");
            return;
        }


        if (mHiMqttDao == null) {
            if (callBack != null) {
                callBack.onError(-1, "mHiMqttDao is null!");
            }
            CommonUtils.reportExceptionPushMessage("008014", "pubIMMessage-mHiMqttDao is null");
            return;
        }

        if (TextUtils.isEmpty(message)) {
            if (callBack != null) {
                callBack.onError(-1, "message body can not be null!");
            }
            CommonUtils.reportExceptionPushMessage("008014", "pubIMMessage-message body is null");
            return;
        }

        LogUtil.i(TAG, " pubIMMessage publishImMessage:", message);
        mHiMqttDao.publishImMessage(message, new HiMqttActionListener() {
            @Override
            public void onSuccess(String response) {
                LogUtil.i(TAG, "publishImMessage ==>sucess,msg:", response);
                if (callBack != null) {
                    callBack.onSuccess(response);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                if (callBack != null) {
                    callBack.onError(-1, throwable != null ? throwable.toString() : "throwable is null.");
                }
                CommonUtils.reportExceptionPushMessage("008014", "pubIMMessage-message onFail");
            }
        });

        CommonUtils.reportBusinessSendRecviceMessage("201001", message);
    }

    /**
     * Without a dao the request is dropped and callBack is never invoked; unSubTopics behaves the
     * same way.
     */
    public void subTopic(String[] topics, HiImCallback callBack) {
        if (mHiMqttDao == null) {
            LogUtil.w(TAG, "subTopic, mHiMqttDao is null!");
            return;
        }
        mHiMqttDao.subTopics(topics, callBack);
    }

    public void unSubTopics(String[] topics, HiImCallback callBack) {
        if (mHiMqttDao == null) {
            LogUtil.w(TAG, "unSubTopics, mHiMqttDao is null!");
            return;
        }
        mHiMqttDao.unSubTopics(topics, callBack);
    }

    /**
     * The contains check keeps each listener in the list once; adding it a second time does
     * nothing.
     */
    public void addMessageListener(HiImMessageListener listener) {
        if (!mHiMqttMessageListeners.contains(listener)) {
            mHiMqttMessageListeners.add(listener);
        }
    }

    public void removeMessageListener(HiImMessageListener listener) {
        if (mHiMqttMessageListeners.contains(listener)) {
            mHiMqttMessageListeners.remove(listener);
        }
    }

    /**
     * Called from the dao's message callback; each non-null listener gets exactly one of the two
     * callbacks, chosen by the message's pushType.
     */
    private void notifyMessageReceivedEvent(V2MessageBean response) {
        LogUtil.i(TAG, "notifyMessageReceivedEvent start, mHiMqttMessageListeners size: ", mHiMqttMessageListeners.size());
        for (HiImMessageListener listener : mHiMqttMessageListeners) {
            if (listener != null) {
                // 3 为群聊
                if (3 == response.getPushType()) {
                    listener.onRecvGroupTextMessage(response);
                } else {
                    // 其他的类型统一按 p2p 处理
                    listener.onRecvC2CTextMessage(response);
                }
            }
        }
    }

    public void addConnectionListener(HiImConnectionListener listener) {
        LogUtil.i(TAG, "addConnectionListener, listener size:", mHiMqttConnectionListener.size());
        if (!mHiMqttConnectionListener.contains(listener)) {
            mHiMqttConnectionListener.add(listener);
        }
    }

    public void removeConnectionListener(HiImConnectionListener listener) {
        LogUtil.i(TAG, "removeConnectionListener, listener size:", mHiMqttConnectionListener.size());
        if (mHiMqttConnectionListener.contains(listener)) {
            mHiMqttConnectionListener.remove(listener);
        }
    }

    /**
     * Same fan-out as for messages: each non-null listener gets onConnectionSuccess or
     * onConnectionLost, and the exception is passed only on loss.
     */
    private void notifyConnectionReceivedEvent(boolean isConnected, HiMqttException e) {
        LogUtil.i(TAG, "notifyConnectionReceivedEvent start, mHiMqttConnectionListener size: ", mHiMqttConnectionListener.size());
        for (HiImConnectionListener listener : mHiMqttConnectionListener) {
            if (listener != null) {
                if (isConnected) {
                    listener.onConnectionSuccess();
                } else {
                    listener.onConnectionLost(e);
                }
            }
        }
    }

    public boolean isCleanSession() {
        return mCleanSession;
    }

    public void setCleanSession(boolean cleanSession) {
        mCleanSession = cleanSession;
    }

    /**
     * 获取遗嘱时间，无法获取时返回 -1
     */
    public long getLastWillTime() {
        if (mHiMqttDao != null && mHiMqttDao.getOptions() != null) {
            return mHiMqttDao.getOptions().getLastWillTime();
        }
        return -1;
    }

    /**
     * 若有待执行的重连消息，立即重新加载配置并连接
     */
    public void checkIfReconnect() {
        if (mainThreadHandler.hasMessages(MSG_RESTART_CONNECT)) {
            LogUtil.i(TAG, "checkIfReconnect, hasMessages MSG_RESTART_CONNECT, reconnect now!");
            mainThreadHandler.removeMessages(MSG_RESTART_CONNECT);
            startLoadConfigAndConnect(null);
        }
    }

}
