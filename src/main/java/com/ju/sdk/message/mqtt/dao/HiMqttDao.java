/*
 * Keeps one device's MQTT session running. It builds publish and subscribe topics from a hub
 * config, connects through HiMqttClient, subscribes the default topics, publishes online and
 * device messages, and passes incoming messages to an SDK callback. Reconnects, retries and
 * delayed publishes are posted as messages to a handler on a private HandlerThread, and mCallBack
 * runs them there. The connection callbacks drive the cycle: on success the backoff is reset, the
 * topics are subscribed and the publishes are scheduled; on loss the reason code decides whether
 * the config is fetched again or in-progress losses are counted. startConnect must run before any
 * publish or subscribe call, because it creates the client.
 */
package com.ju.sdk.message.mqtt.dao;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sdk.message.mqtt.bean.HiMqttOptions;
import com.ju.sdk.message.mqtt.bean.ReceivedMessage;
import com.ju.sdk.message.mqtt.bean.jsonbean.MqttHubConfigBean;
import com.ju.sdk.message.mqtt.callback.HiMqttActionListener;
import com.ju.sdk.message.mqtt.callback.HiMqttCallBack;
import com.ju.sdk.message.mqtt.callback.HiMqttCommonCallBack;
import com.ju.sdk.message.mqtt.callback.HiMqttSdkCallBack;
import com.ju.sdk.message.mqtt.manager.TokenManager;
import com.ju.sdk.message.mqtt.util.CommonUtils;
import com.ju.sdk.message.mqtt.util.HiMqttPrivateUtil;
import com.ju.sdk.message.mqtt.util.TopicManager;
import com.ju.sdk.message.sdk.HiImCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttException;

public class HiMqttDao implements HiMqttCallBack {
    private final static String TAG = "HiMsgSdk-HiMqttDao";

    /**
     * Values for Message.what, handled by mCallBack; the RE_ codes carry the String[] being
     * retried as msg.obj.
     */
    private final int RECONNECT_BROKER = 0x03; // 连接不通
    private final int RE_SUBTOPIC = 0x04;
    private final int RE_UNSUBTOPIC = 0x05;
    private final int PUB_DEVICE_MESSAGE = 0x06;
    private final int PUB_ONLINE_MESSAGE = 0x07;
    private final int PUB_TEST_MESSAGE = 0x08;
    private final int MQTT_CONFIG_ERROR = 0x09;
    private final int MQTT_ISCONNECT_ERROR = 0x0A;

    private Context mContext;
    private HiMqttClient mHiMqttClient;

    private MqttHubConfigBean mMqttHubConfig;

    private String mPubTopic;
    private String mPubLastWillTopic;
    private String mPubOnlineTopic;

    private String mUserSubTopic;
    private String mDeviceSubTopic;

    /**
     * Segments that getSubTopic inserts to derive the extra device and user topics.
     */
    private static final String HALL="HALL";
    private String mDeviceSubTopicHall;
    private String mUserSubTopicHall;
    private static final String HISONG="HISONG";
    private String mDeviceSubTopicHiSong;
    private String mUserSubTopicHiSong;
    private String mPubTopicIm;

    private String mDeviceId;
    private String mClientId;
    private String mCustomerId;
    /**
     * Set only when a PUB_DEVICE_MESSAGE publish succeeds and cleared by onStrOn; while it is
     * false, each connection success schedules another device message.
     */
    private boolean isHasPubDeviceMessage = false;
    private HandlerThread mHandlerThread;

    private Handler mHandler;

    private HiMqttOptions mOptions;
    private HiMqttPrivateUtil mMqttPrivateUtil;

    /**
     * Counts connection losses in a row whose reason is connect-in-progress; the tenth rebuilds
     * the client, and success or any other loss reason resets it.
     */
    private int mConnectInProgressCount = 0;

    private HiMqttSdkCallBack mHiMqttSdkCallBack;
    /**
     * Set by destroy and disConnect and cleared nowhere in this class; once it is true, mCallBack
     * drops every message.
     */
    private boolean isDisAble = false;
    private boolean isCinema = false;

    /**
     * Counts losses since the last success: the first loss is reported at once, and the total is
     * reported with the next success.
     */
    private int mReportExceptionCount = 0;
    private boolean mCleanSession = false;

    /**
     * Field initializers run before the constructor body, so mCallBack is already assigned when
     * the handler is built on the started thread's looper.
     */
    public HiMqttDao(Context context, boolean cleanSession) {
        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper(), mCallBack);

        mClientId = CommonUtils.getMqttSn(context);
        mDeviceId = DeviceConfig.getDeviceId(context);
        mContext = context;
        mMqttPrivateUtil = new HiMqttPrivateUtil();
        isCinema = CommonUtils.isCinema(mContext);
        mCleanSession = cleanSession;
    }

    /**
     * Rejects a null or invalid config, then fills the topic templates and queues a connect on the
     * handler thread instead of connecting on the caller's thread.
     */
    public void startConnect(MqttHubConfigBean mqttHubConfig, HiMqttSdkCallBack callBack) throws IllegalArgumentException {
        LogUtil.i(TAG, "mHiMqttDao startConnect!");
        if (mqttHubConfig == null || !mqttHubConfig.isValid()) {
            throw new IllegalArgumentException("SystemHubMqttConfig is invalid!!");
        }
        // Appending "" turns a null customer id into the text "null" instead of throwing.
        mCustomerId = TokenManager.getInstance(mContext).getCustomerId() + "";

        LogUtil.i(TAG, mqttHubConfig.toString(), ",customerId:", mCustomerId,
                ",deviceId:", mDeviceId);
        mHiMqttClient = new HiMqttClientImpl();
        mMqttHubConfig = mqttHubConfig;
        // replace swaps every literal placeholder: a template "p/deviceId/msgType" with device
        // "D1" gives "p/D1/2" here and "p/D1/3" for the last-will and online topics.
        mPubTopic = mqttHubConfig.getPubTopic().replace("deviceId", mDeviceId)
                .replace("msgType", "2");
        mPubLastWillTopic = mqttHubConfig.getPubTopic()
                .replace("deviceId", mDeviceId).replace("msgType", "3");
        mPubOnlineTopic = mqttHubConfig.getPubTopic()
                .replace("deviceId", mDeviceId).replace("msgType", "3");

        mUserSubTopic = mqttHubConfig.getUserSubTopic().replace("customerId",
                mCustomerId);
        mDeviceSubTopic = mqttHubConfig.getDeviceSubTopic().replace("deviceId",
                mDeviceId);
        mPubTopicIm = mqttHubConfig.getPubTopicIm().replace("deviceId",mDeviceId);

        // The hall and hisong variants are derived from the filled topics, so they hold the same
        // ids.
        mDeviceSubTopicHall=getSubTopic(mDeviceSubTopic,HALL);
        mUserSubTopicHall=getSubTopic(mUserSubTopic,HALL);
        mDeviceSubTopicHiSong=getSubTopic(mDeviceSubTopic,HISONG);
        mUserSubTopicHiSong=getSubTopic(mUserSubTopic,HISONG);

        // Removing before sending keeps at most one pending connect request in the queue.
        mHandler.removeMessages(RECONNECT_BROKER);
        mHandler.sendEmptyMessage(RECONNECT_BROKER);
        mHiMqttSdkCallBack = callBack;

    }


    /**
     * Exceptions thrown synchronously by the client, including a call made before startConnect, go
     * to callBack.onFail and are not rethrown.
     */
    public void publishImMessage(String topic, String message, HiMqttActionListener callBack) {
        try {
            mHiMqttClient.publishMessage(callBack, topic, message);
        } catch (Exception e) {
            e.printStackTrace();
            if (callBack != null) {
                callBack.onFail(e);
            }
            LogUtil.e(TAG, "HiMqttDao  publishImMessage exception！！");
        }
    }

    /**
     * Publishes to the IM topic built in startConnect; a synchronous failure also reports the
     * exception text.
     */
    public void publishImMessage(String message, HiMqttActionListener callBack) {
        try {
            mHiMqttClient.publishMessage(callBack, mPubTopicIm, message);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "HiMqttDao  publishImMessage exception:", e.toString());
            if (callBack != null) {
                callBack.onFail(e);
            }
            CommonUtils.reportExceptionPushMessage("008014", "publishImMessage-publishImMessage:" + e.toString());
        }
    }

    /**
     * Returns false until startConnect has created a client, and again after reGetConfig has
     * cleared it.
     */
    public boolean isMqttConnect() {
        if (mHiMqttClient == null) {
            LogUtil.e(TAG, "isMqttConnect mHiMqttClient null");
            return false;
        }
        return mHiMqttClient.isConnected();
    }

    public HiMqttOptions getOptions() {
        return mOptions;
    }

    /**
     * Called on each connect attempt, so the last-will message carries the customer id current at
     * that time, for example after onLoginChange. Keep-alive is 30, the offline buffer length is
     * 1000 and the auto-rec flag is off; retries come from this class's handler.
     */
    private void initOptions(MqttHubConfigBean mqttHubConfig) {
        LogUtil.i(TAG, "initOptions, mCleanSession:", mCleanSession, ", mqttHubConfig:", mqttHubConfig);
        mOptions = new HiMqttOptions();
        mOptions.setBroker(mqttHubConfig.getConnectUrl());
        mOptions.setClientId(mClientId);
        mOptions.setAutoRecFlag(false);
        mOptions.setCleanSession(mCleanSession);
        mOptions.setKeepAliveInterval(30);
        mOptions.setOfflineBufferLen(1000);
        mOptions.setUserName(mqttHubConfig.getLoginUserName());
        mOptions.setPassword(mqttHubConfig.getLoginPassword());
        mOptions.setLastWillTopic(mPubLastWillTopic);
        mOptions.setLatWillMsg(mMqttPrivateUtil.getLastWillMessage(mCustomerId,
                mDeviceId, mClientId));
        LogUtil.i(TAG, "initOptions, LatWillMsg:", mOptions.getLatWillMsg());
    }

    /**
     * Clears the exception list kept by the helper before passing the network change to the
     * client.
     */
    public void onNetChange(boolean netChange) {
        mMqttPrivateUtil.resetExcepList();
        mHiMqttClient.onNetChange(netChange);
    }

    /**
     * Clearing the flag means a device message is sent again: right away if connected, otherwise
     * on the next onConnectionSuccess, which sees the flag false.
     */
    public void onStrOn() {
        isHasPubDeviceMessage = false;
        if (isMqttConnect()) {
            mHandler.removeMessages(PUB_DEVICE_MESSAGE);
            Message message = mHandler.obtainMessage(PUB_DEVICE_MESSAGE);
            mHandler.sendMessage(message);
        }
    }

    /**
     * Does nothing when the login id is empty or matches the current one. Otherwise it
     * unsubscribes the three old user topics, rebuilds them with the new id, subscribes them only
     * if the user is logged in, and uploads the device data.
     */
    public void onLoginChange() {
        String customerIdInLogin = TokenManager.getInstance(mContext)
                .getCustomerId();
        if (TextUtils.isEmpty(customerIdInLogin)) {
            LogUtil.e(TAG, "in login customerId is null!!");
            return;
        }
        if (TextUtils.equals(mCustomerId, customerIdInLogin)) {
            LogUtil.e(TAG, "in login customerId  is same!!");
            return;
        }

        // 1、UnSubCustomerTopic
        String preCustomerTopic = mUserSubTopic;
        LogUtil.i(TAG, "todo unSubTopic ", preCustomerTopic);
        unSubTopics(new String[]{preCustomerTopic,mUserSubTopicHall,mUserSubTopicHiSong});

        // 2、subCustomerTopic
        mUserSubTopic = mUserSubTopic.replace(mCustomerId, customerIdInLogin);
        mCustomerId = customerIdInLogin;

        mUserSubTopicHall=getSubTopic(mUserSubTopic,HALL);
        mUserSubTopicHiSong=getSubTopic(mUserSubTopic,HISONG);

        LogUtil.i(TAG, "todo subTopic ", mUserSubTopic);
        boolean isHiVideo = TokenManager.getInstance(mContext).isHiLogined();
        if (isHiVideo) {
            subTopics(new String[]{mUserSubTopic,mUserSubTopicHall,mUserSubTopicHiSong});
        }

        // 4、upLoadDeviceInfo
        mMqttPrivateUtil.uploadMqttDate(TokenManager.getInstance(mContext)
                        .isHiLogined(),
                TokenManager.getInstance(mContext).getToken(), mDeviceId,
                mClientId, mCustomerId, isMqttConnect(), mContext);

    }

    /**
     * A null or empty array gets error -1 and no retry. An asynchronous failure, or a synchronous
     * exception other than IllegalArgumentException, reports to the callback and posts a delayed
     * RE_SUBTOPIC retry. Retries go through the overload without a callback, so the caller hears
     * only about its own attempt.
     */
    public void subTopics(String[] topics, HiImCallback callBack) {
        try {
            if (topics == null || topics.length == 0) {
                LogUtil.e(TAG, "subTopic ==>topics is null do nothing");
                if (callBack != null) {
                    callBack.onError(-1, "topics is null do nothing");
                }
                return;
            }
            LogUtil.i(TAG, "subTopic ==> topics", Arrays.toString(topics));
            mHiMqttClient.subTopic(new HiMqttActionListener() {
                @Override
                public void onSuccess(String msg) {
                    LogUtil.i(TAG, "subTopic ==>onSuccess,", msg);
                    if (callBack != null) {
                        callBack.onSuccess();
                    }
                    // Success resets the helper's backoff, so the next failure starts again at its
                    // first delay.
                    mMqttPrivateUtil.resetSubFailureCycle();
                }

                @Override
                public void onFail(Throwable throwable) {
                    if (callBack != null) {
                        callBack.onError(-1, "topics is onFail : " + throwable.toString());
                    }
                    throwable.printStackTrace();
                    LogUtil.i(TAG, "subTopic ==>onFail");

                    // Handler.removeMessages with an object matches msg.obj by reference, so only
                    // an earlier retry of this same array is replaced.
                    mHandler.removeMessages(RE_SUBTOPIC, topics);
                    Message message = mHandler.obtainMessage(RE_SUBTOPIC,
                            topics);
                    mHandler.sendMessageDelayed(message, mMqttPrivateUtil
                            .getSubFailureDelayTime());
                }
            }, topics);
        } catch (Exception e) {
            LogUtil.e(TAG, " subTopics ==>exception！！");
            e.printStackTrace();
            // An IllegalArgumentException ends the call with no callback and no retry.
            if (e instanceof IllegalArgumentException) {
                return;
            }
            if (callBack != null) {
                callBack.onError(-1, "topics is exception : " + e);
            }
            mHandler.removeMessages(RE_SUBTOPIC, topics);
            Message message = mHandler.obtainMessage(RE_SUBTOPIC, topics);
            mHandler.sendMessageDelayed(message, mMqttPrivateUtil
                    .getSubFailureDelayTime());
        }
    }


    /**
     * mqtt  链接
     */
    private void connectBroker() {
        // Runs on the handler thread. A synchronous HiMqttException queues another attempt after
        // the helper's connect-failure delay; the result of the attempt itself arrives through the
        // HiMqttCallBack methods on this object.
        try {
            initOptions(mMqttHubConfig);
            mHiMqttClient.setOption(mOptions);
            LogUtil.i(TAG, "todo connectBroker mOptions ", mOptions.toString());
            mHiMqttClient.startConnect(this);
        } catch (HiMqttException e) {
            e.printStackTrace();
            mHandler.removeMessages(RECONNECT_BROKER);
            mHandler.sendEmptyMessageDelayed(RECONNECT_BROKER, mMqttPrivateUtil
                    .getConnectFailureDelayTime());
        }
    }

    /**
     * Runs every queued action on mHandlerThread, so connects, retries and publishes issued from
     * here never overlap one another. It returns true for each known code and false for a null or
     * unknown message.
     */
    private Handler.Callback mCallBack = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (isDisAble) {
                LogUtil.e(TAG, "isDisAble doNothing");
                return true;
            }
            if (msg == null) {
                return false;
            }

            switch (msg.what) {
                case RECONNECT_BROKER:
                    connectBroker();
                    return true;

                case RE_SUBTOPIC:
                    if (msg.obj instanceof String[]) {
                        subTopics((String[]) msg.obj);
                    }
                    return true;

                case RE_UNSUBTOPIC:
                    if (msg.obj instanceof String[]) {
                        unSubTopics((String[]) msg.obj);
                    }
                    return true;

                // The device message is built when the message is handled, so it uses the ids
                // current at that moment.
                case PUB_DEVICE_MESSAGE:
                    pubDevMessage(
                            mPubTopic,
                            mMqttPrivateUtil.getDeviceMessage(mCustomerId,
                                    mDeviceId, mClientId), msg.what);
                    return true;

                case PUB_ONLINE_MESSAGE:
                    if (msg.obj instanceof String) {
                        pubDevMessage(mPubOnlineTopic, (String) msg.obj,
                                msg.what);
                    }
                    return true;

                case MQTT_CONFIG_ERROR:
                    reGetConfig();
                    return true;

                case MQTT_ISCONNECT_ERROR:
                    // For example, a count of 9 becomes 10 here, reCreateConnect runs, and the
                    // count goes back to 0.
                    mConnectInProgressCount++;
                    if (mConnectInProgressCount >= 10) {
                        reCreateConnect();
                    }
                    return true;
                default:
                    break;
            }

            return false;
        }

    };

    /**
     * The flag is set first, so a message already being handled when the queue is cleared does
     * nothing more; then the thread quits and the client is destroyed.
     */
    public void destroy() {
        LogUtil.i(TAG, "destroy==>");
        isDisAble = true;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mHandlerThread != null) {
            mHandlerThread.quit();
        }
        if (mHiMqttClient != null) {
            mHiMqttClient.destroy();
        }
    }

    /**
     * Same teardown as destroy, but the client is disconnected instead of destroyed and the
     * outcome goes to the callback. No retry can be queued afterwards because the handler thread
     * has quit.
     */
    public void disConnect(final HiMqttCommonCallBack callBack) {
        LogUtil.i(TAG, "disConnect==>");
        isDisAble = true;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mHandlerThread != null) {
            mHandlerThread.quit();
        }
        if (mHiMqttClient != null) {
            mHiMqttClient.disconnect(new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    LogUtil.i(TAG, "disConnect==>onSuccess");
                    if (callBack != null) {
                        callBack.onSuccess("disConnect==>onSuccess");
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable throwable) {
                    throwable.printStackTrace();
                    LogUtil.i(TAG, "disConnect==>onFailure");
                    if (callBack != null) {
                        callBack.onFail(new Exception(throwable));
                    }
                }
            });
        }
    }

    /**
     * Overloads without a callback, used by the handler's retries and by internal calls.
     */
    public void subTopics(String[] topics) throws IllegalArgumentException {
        subTopics(topics, null);
    }

    public void unSubTopics(String[] topics) {
        unSubTopics(topics, null);
    }

    /**
     * Mirrors subTopics. A successful unsubscribe also removes the topics from TopicManager's
     * stored list, so subDefaultTopic stops offering them for removal.
     */
    public void unSubTopics(String[] topics, HiImCallback callBack) {
        try {
            if (topics == null || topics.length == 0) {
                LogUtil.e(TAG, "unSubTopics ==>unSubTopics is null do nothing");
                if (callBack != null) {
                    callBack.onError(-1, "unSubTopics is null do nothing");
                }
                return;
            }
            LogUtil.i(TAG, "unSubTopics ==> topics", Arrays.toString(topics));
            mHiMqttClient.unSubTopic(new HiMqttActionListener() {

                @Override
                public void onSuccess(String msg) {
                    LogUtil.i(TAG, "unSubTopic ==>onSuccess,", msg);
                    mMqttPrivateUtil.resetUnSubFailureCycle();
                    TopicManager.getInstance(mContext).removeTopic(topics);
                    if (callBack != null) {
                        callBack.onSuccess();
                    }
                }

                @Override
                public void onFail(Throwable throwable) {
                    throwable.printStackTrace();
                    LogUtil.e(TAG, "unSubTopic ==>onFail");
                    if (callBack != null) {
                        callBack.onError(-1, "unSubTopic is onFail : " + throwable.toString());
                    }
                    mHandler.removeMessages(RE_UNSUBTOPIC, topics);
                    Message message = mHandler.obtainMessage(RE_UNSUBTOPIC,
                            topics);
                    mHandler.sendMessageDelayed(message, mMqttPrivateUtil
                            .getUnSubFailureDelayTime());
                }
            }, topics);
        } catch (Exception e) {
            LogUtil.e(TAG, "unSubTopic ==>Exception");
            e.printStackTrace();
            if (e instanceof IllegalArgumentException) {
                return;
            }

            if (callBack != null) {
                callBack.onError(-1, "unSubTopic is Exception : " + e);
            }
            mHandler.removeMessages(RE_UNSUBTOPIC, topics);
            Message message = mHandler.obtainMessage(RE_UNSUBTOPIC, topics);
            mHandler.sendMessageDelayed(message, mMqttPrivateUtil
                    .getUnSubFailureDelayTime());
        }
    }

    /**
     * An empty topic or message is only logged. The success and failure results are reported under
     * separate codes, and only a PUB_DEVICE_MESSAGE success marks the device message as sent.
     */
    private void pubDevMessage(final String pubDevTopic, final String pubMsg,
                               final int event) {
        if (TextUtils.isEmpty(pubDevTopic) || TextUtils.isEmpty(pubMsg)) {
            LogUtil.e(TAG, "pubDevMessage ==>is empty topic:", pubDevTopic,
                    ",pubMsg:", pubMsg);
            return;
        }
        publishImMessage(pubDevTopic, pubMsg, new HiMqttActionListener() {
            @Override
            public void onSuccess(String msg) {
                CommonUtils.reportExceptionPushMessage("008012", pubMsg);
                LogUtil.i(TAG, "pubDevMessage ==>sucess,event:",
                        String.valueOf(event), ",pubMsg:", pubMsg,
                        ",msg:", msg);
                if (PUB_DEVICE_MESSAGE == event) {
                    isHasPubDeviceMessage = true;
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                CommonUtils.reportExceptionPushMessage("008013", pubMsg);
                LogUtil.e(TAG, "pubDevMessage ==>fail,evnt:",
                        String.valueOf(event), ",pubMsg:", pubMsg,
                        ",throwable:", throwable);
            }
        });
    }

    /**
     * Holds the first loss since the last success; it is reported again only when
     * mReportExceptionCount is above zero.
     */
    private Exception mConnectException;
    @Override
    public void onConnectionSuccess(String clientId, String msg) {
        LogUtil.i(TAG, "onConnectionSuccess==>", ",clientId:", clientId,
                ",msg:", msg);
        mMqttPrivateUtil.resetConnectFailureCycle();
        mConnectInProgressCount = 0;
        subDefaultTopic();
        mHandler.removeMessages(PUB_ONLINE_MESSAGE);
        Message onLineMessage = mHandler.obtainMessage(PUB_ONLINE_MESSAGE,
                mMqttPrivateUtil.getOnLineMessage(mCustomerId, mDeviceId,
                        mClientId));
        mHandler.sendMessageDelayed(onLineMessage, 2000);
        if (!isHasPubDeviceMessage) {
            mHandler.removeMessages(PUB_DEVICE_MESSAGE);
            Message pubDevMsg = mHandler.obtainMessage(PUB_DEVICE_MESSAGE);
            mHandler.sendMessageDelayed(pubDevMsg, 20000);
        }
        mMqttPrivateUtil.reportConnectSuccess(mClientId);
        ChannelDaoManager.getInstance(mContext).reSetGetConfig();
        if (mHiMqttSdkCallBack != null) {
            mHiMqttSdkCallBack.onConnectionSuccess();
        }

        if(mConnectException!=null && mReportExceptionCount>0){
            LogUtil.i(TAG, "onConnectionSuccess , but onConnectionLost count ==>", mReportExceptionCount,
                    ",mException:",mConnectException);
            mMqttPrivateUtil.reportConnectException(clientId, "onConnectionLost;count:"+mReportExceptionCount,
                    mConnectException.getCause(),mContext);
        }
        mReportExceptionCount = 0;
    }

    /**
     * Builds the default list: the three device topics, plus the three user topics when the user
     * is logged in. Stored topics missing from that list are unsubscribed through the handler.
     * Every default is recorded in TopicManager and then subscribed. For example, stored [u/100/x,
     * d/D1/x] with defaults [d/D1/x, …] unsubscribes only u/100/x.
     */
    private void subDefaultTopic() {
        List<String> defaultTopicList = new ArrayList<>();
        // Each variant is added only when its base topic is non-empty, since the variants are
        // derived from it.
        if (!TextUtils.isEmpty(mDeviceSubTopic)) {
            defaultTopicList.add(mDeviceSubTopic);
            defaultTopicList.add(mDeviceSubTopicHall);
            defaultTopicList.add(mDeviceSubTopicHiSong);
        }
        if (!TextUtils.isEmpty(mUserSubTopic)
                && TokenManager.getInstance(mContext).isHiLogined()) {
            defaultTopicList.add(mUserSubTopic);
            defaultTopicList.add(mUserSubTopicHall);
            defaultTopicList.add(mUserSubTopicHiSong);
        }
        if (defaultTopicList.size() > 0) {
            List<String> preTopicList = new ArrayList<>();
            List<String> topicList = TopicManager.getInstance(mContext)
                    .getPreTopic();
            if (topicList != null && !topicList.isEmpty()) {
                for (String preTopic : topicList) {
                    if (!defaultTopicList.contains(preTopic)
                            && !TextUtils.isEmpty(preTopic)) {
                        preTopicList.add(preTopic);
                    }
                }
            }

            for (String defaultTopic : defaultTopicList) {
                TopicManager.getInstance(mContext).updateTopic(defaultTopic);
            }
            if (!preTopicList.isEmpty()) {
                // the handler only unsubscribes String[] payloads
                String[] preTopics = preTopicList.toArray(new String[0]);
                mHandler.removeMessages(RE_UNSUBTOPIC, preTopics);
                Message message = mHandler.obtainMessage(RE_UNSUBTOPIC,
                        preTopics);
                mHandler.sendMessage(message);
                LogUtil.i(TAG, "unsub pretopics :", preTopicList.toString());
            }

            subTopics(defaultTopicList.toArray(new String[0]));
        } else {
            LogUtil.e(TAG, "subDefaultTopic all topic isEmpty!! ");
        }
    }

    @Override
    public void onConnectionLost(String clientId, HiMqttException e) {
        LogUtil.i(TAG, "onConnectionLost==>", ",clientId:", clientId);
        try {
            e.printStackTrace();
            if (mHiMqttSdkCallBack != null) {
                mHiMqttSdkCallBack.onConnectionLost(e);
            }
            if (e.getCause() instanceof MqttException) {
                MqttException mqttException = (MqttException)e.getCause();
                int reason = mqttException.getReasonCode();
                if(reason == MqttException.REASON_CODE_FAILED_AUTHENTICATION){
                    mHandler.removeMessages(MQTT_CONFIG_ERROR);
                    mHandler.sendEmptyMessage(MQTT_CONFIG_ERROR);
                    mConnectInProgressCount = 0;
                    LogUtil.e(TAG, "onConnectionLost==>reasonCode:",reason);
                } else if (reason == MqttException.REASON_CODE_CONNECT_IN_PROGRESS) {
                    mHandler.removeMessages(MQTT_ISCONNECT_ERROR);
                    mHandler.sendEmptyMessage(MQTT_ISCONNECT_ERROR);
                    LogUtil.e(TAG, "onConnectionLost==>reasonCode:",reason);
                }else {
                    mConnectInProgressCount = 0;
                }
            }else {
                mConnectInProgressCount = 0;
            }

            // Only the first loss after a success is stored and reported at once; the rest are
            // only counted until the next success.
            mReportExceptionCount++;
            if (mReportExceptionCount == 1) {
                mConnectException = e;
                LogUtil.i(TAG, "onConnectionLost first ==>", ",exception:", mConnectException);
                mMqttPrivateUtil.reportConnectException(clientId, "onConnectionLost", e.getCause(),mContext);
            }
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    @Override
    public void onMessageArrived(ReceivedMessage receivedMessage) {
        LogUtil.i(
                TAG,
                "onMessageArrived==>",
                ",message:",
                receivedMessage != null ? receivedMessage.toString() : "receivedMessage is null!");
        ReceivedMessage message = mMqttPrivateUtil.proMqttMessage(mContext,
                receivedMessage);
        if (mHiMqttSdkCallBack != null && message != null) {
            mHiMqttSdkCallBack.onMessageArrived(message);
        }
    }

    /**
     * Destroys the client and stops the handler thread, then asks ChannelDaoManager to fetch the
     * config again. Afterwards mHiMqttClient is null, so isMqttConnect reports false.
     */
    private void reGetConfig() {
        if (mHiMqttClient != null) {
            mHiMqttClient.destroy();
            mHiMqttClient = null;
        }
        if (mHandlerThread != null) {
            mHandlerThread.quit();
            mHandlerThread = null;
        }
        ChannelDaoManager.getInstance(mContext).reGetConfig();
    }

    /**
     * Drops the last two path segments and appends the given segment and "#". For example,
     * "a/b/c/d" becomes "a/b/c", then "a/b" + "/HALL/#". A topic with fewer than two "/" makes
     * substring throw StringIndexOutOfBoundsException.
     */
    private String getSubTopic(String subTopic,String msg){

        String tempTopic=subTopic.substring(0,subTopic.lastIndexOf("/"));
        String subTopicHall=tempTopic.substring(0,tempTopic.lastIndexOf("/"))+"/"+msg+"/#";

        LogUtil.i(TAG,"getSubTopic: ",subTopicHall," ; ",msg);
        return subTopicHall;

    }



    /**
     * Reports the rebuild, resets the counter, replaces the client with a new instance and queues
     * an immediate connect; connectBroker sets the options again on the new client.
     */
    private void reCreateConnect() {
        mMqttPrivateUtil.reportConnectException(mClientId, "doreCreateConnect", null,mContext);
        mConnectInProgressCount = 0;
        if (mHiMqttClient != null) {
            mHiMqttClient.destroy();
            mHiMqttClient = null;
        }
        mHiMqttClient = new HiMqttClientImpl();

        mHandler.removeMessages(RECONNECT_BROKER);
        mHandler.sendEmptyMessage(RECONNECT_BROKER);
    }

}
