/*
 * Builds the JSON status payloads an MQTT client publishes (device, last will, close, online and
 * test events). It also filters incoming messages against repeats, supplies retry delays after
 * failed connect, subscribe and unsubscribe attempts, and reports connection outcomes as event
 * codes. Every outgoing payload comes from getMessage and carries the SDK clock time and the app
 * key from HiMqttSdkInstance. Incoming payloads pass through proMqttMessage, which parses them
 * with Gson and asks MessageDuplicateCheck whether the messageId was already seen. Connection
 * failures flow from reportConnectException through MqttExceptionEnum.getEventCode to
 * isNeedReport, whose list of already-reported codes is shared state that resetExcepList clears.
 */
package com.ju.sdk.message.mqtt.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sdk.message.mqtt.HiMqttSdkInstance;
import com.ju.sdk.message.mqtt.bean.ReceivedMessage;
import com.ju.sdk.message.mqtt.bean.jsonbean.MqttMessageBean;
import com.ju.sdk.message.mqtt.dao.cycle.AbsCycle;
import com.ju.sdk.message.mqtt.dao.cycle.LevelCycle;
import com.ju.sdk.message.mqtt.dao.param.bean.SocketConfigure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.json.JSONObject;

public class HiMqttPrivateUtil {
    private static final String TAG = "HiMsgSdk-HiMqttPrivateUtil";
    /**
     * Each failure kind has its own cycle, so a run of subscribe failures does not change the
     * delay used for reconnects; all three stay null if construction throws.
     */
    private AbsCycle mSubFailureCycle;
    private AbsCycle mUnSubFailureCycle;
    private AbsCycle mConnectFailureCycle;
    /**
     * Event codes already reported while the network was down; only isNeedReport reads and grows
     * it.
     */
    private List<String> mExceptionReportList = new ArrayList<>();

    /**
     * All three cycles get the same configured retry cycle and 300000 ms (5*60*1000) as the second
     * argument; on any exception only a log is written and the getters fall back to a fixed 20000
     * ms.
     */
    public HiMqttPrivateUtil() {
        try {
            mSubFailureCycle = new LevelCycle(SocketConfigure.getWebSocketCloseRetryCycle(null), 5*60*1000L);
            mUnSubFailureCycle = new LevelCycle(SocketConfigure.getWebSocketCloseRetryCycle(null), 5*60*1000L);
            mConnectFailureCycle = new LevelCycle(SocketConfigure.getWebSocketCloseRetryCycle(null), 5*60*1000L);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, " init FailureCycle exception！！");
        }
    }

    /**
     * 上传设备连接MQTT状态
     */
    public void uploadMqttDate(boolean isConnect, String uploadTarget, String deviceId, String clientId, String custId, boolean isMqttOnlineState, Context context) {
        // Connection state is sent as eventType "5" for connected and "6" for disconnected, with
        // onlineStatus "1" or "0" taken separately from isMqttOnlineState, so the two can
        // disagree; the map goes to UpLoadTVStateManager with the target and context unchanged.
        LogUtil.i(TAG, "todo uploadMqttDate ");
        HashMap<String, String> maps = new HashMap<>();
        maps.put("eventType", isConnect ? "5" : "6");
        maps.put("deviceId", deviceId);
        maps.put("clientId", clientId);
        maps.put("customerId", custId);
        maps.put("timestamp", String.valueOf(SystemTime.currentTimeMillisFromHiSDK()));
        maps.put("onlineStatus",isMqttOnlineState?"1":"0");
        maps.put("appKey",HiMqttSdkInstance.getInstance().getMqttAppKey());
        UpLoadTVStateManager.getInstance().uploadMqttState(maps, uploadTarget, context);
    }
    /**
     * Returns whatever the cycle yields, or 20000 ms when the constructor failed to build it; the
     * two getters below follow the same rule.
     */
    public long getSubFailureDelayTime() {
        return mSubFailureCycle != null ? mSubFailureCycle.getValue() : 20000L;
    }

    public long getUnSubFailureDelayTime() {
        return mUnSubFailureCycle != null ? mUnSubFailureCycle.getValue() : 20000L;
    }

    public long getConnectFailureDelayTime() {
        return mConnectFailureCycle != null ? mConnectFailureCycle.getValue() : 20000L;
    }

    /**
     * Null-guarded like the getters, so after a failed constructor every reset does nothing.
     */
    public void resetSubFailureCycle() {
        if (mSubFailureCycle != null) {
            mSubFailureCycle.reset();
        }
    }

    public void resetUnSubFailureCycle() {
        if (mUnSubFailureCycle != null) {
            mUnSubFailureCycle.reset();
        }
    }

    public void resetConnectFailureCycle() {
        if (mConnectFailureCycle != null) {
            mConnectFailureCycle.reset();
        }
    }

    /**
     * Event type "2" is the only one for which getMessage sets onlineStatus to "0"; every other
     * builder here yields "1".
     */
    public String getLastWillMessage(String cusId, String deviceId, String clientId) {
        return getMessage("2", cusId, deviceId, clientId);
    }

    /**
     * Event type "4", marked online.
     */
    public String getOnLineMessage(String cusId, String deviceId, String clientId) {
        return getMessage("4", cusId, deviceId, clientId);
    }

    /**
     * Event type "1", marked online.
     */
    public String getDeviceMessage(String cusId, String deviceId, String clientId) {
        return getMessage("1", cusId, deviceId, clientId);
    }

    /**
     * Event type "3"; still marked online, because only type "2" is treated as offline.
     */
    public String getMqttCloseMessage(String cusId, String deviceId, String clientId) {
        return getMessage("3", cusId, deviceId, clientId);
    }

    /**
     * 测试消息，eventType为 7
     */
    public String getTestMessage(String cusId, String deviceId, String clientId) {
        return getMessage("7", cusId, deviceId, clientId);
    }

    /**
     * Returns a new ReceivedMessage with the same topic and payload only when the payload is
     * non-empty, parses as MqttMessageBean, and carries a messageId not seen before; every other
     * path returns null. Null or empty input, parse failures and repeats are reported under
     * "201000" with a reason, while an exception such as Gson rejecting malformed JSON is only
     * printed. Because isDuplicate records the id as it checks, passing the same payload twice
     * yields a message first and null the second time.
     */
    public ReceivedMessage proMqttMessage(Context context, ReceivedMessage receivedMessage) {
        try {
            if (receivedMessage == null || TextUtils.isEmpty(receivedMessage.getMessage())) {
                LogUtil.e(TAG, "proMqttMessage is null!");
                CommonUtils.reportBusinessSendRecviceMessage("201000", "receivedMessage is null");
                return null;
            }
            MqttMessageBean bean = new Gson().fromJson(receivedMessage.getMessage(), MqttMessageBean.class);
            if (bean != null) {
                if (!MessageDuplicateCheck.getInstance(context).isDuplicate(bean.getMessageId())) {
                    return new ReceivedMessage(receivedMessage.getTopic(), receivedMessage.getMessage());
                } else {
                    LogUtil.e(TAG, "proMqttMessage is isRepeat!");
                    CommonUtils.reportBusinessSendRecviceMessage("201000", "proMqttMessage is isRepeat!");
                }
            } else {
                CommonUtils.reportBusinessSendRecviceMessage("201000", "parse message is error");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Uses the same keys as uploadMqttDate but its own eventType values; if building the
     * JSONObject throws, the initial empty string is returned, so callers get "" rather than null.
     */
    private String getMessage(String eventType, String cusId, String deviceId, String clientId) {
        String msg = "";
        try {
            JSONObject jo = new JSONObject();
            jo.put("eventType", eventType);
            jo.put("customerId", cusId);
            jo.put("deviceId", deviceId);
            jo.put("clientId", clientId);
            jo.put("timestamp", ""+SystemTime.currentTimeMillisFromHiSDK());
            jo.put("onlineStatus", "2".equals(eventType)?"0":"1");
            jo.put("appKey",HiMqttSdkInstance.getInstance().getMqttAppKey());
            msg = jo.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return msg;
    }
    /**
     * 重置上报集合
     */
    public void resetExcepList() {
        mExceptionReportList = new ArrayList<String>();
    }
    /**
     * With a null throwable the reason stays empty and the code stays UnknownException's "008007".
     * Otherwise the reason holds the class name and toString, plus the reason code and message for
     * an MqttException, and getEventCode matches it. For example, a
     * java.net.SocketTimeoutException leaves reasonCode at "0", which matches no entry, so the
     * name search returns "008004". The message starts with process and thread ids, then
     * Connect_status and, when present, CallBack_reason.
     */
    public void reportConnectException(String mUUID, String mConnectStatus, Throwable throwable, Context mContext) {
        try {
            String reason = "";
            String msg = "MQttStatusChange(pid-" + android.os.Process.myPid() + ",tid-" + android.os.Process.myTid();
            int reasonCode = 0;
            String eventCode = MqttExceptionEnum.UnknownException.getEvenCode();
            if (throwable != null) {
                StringBuffer buffer = new StringBuffer();
                buffer.append("Exception name:").append(throwable.getClass().getName())
                        .append(",throwable:").append(throwable.toString());
                if (throwable instanceof MqttException) {
                    reasonCode = ((MqttException) throwable).getReasonCode();
                    buffer.append(",reasonCode:").append(((MqttException) throwable).getReasonCode())
                            .append(",message").append(throwable.getMessage());
                }
                reason = buffer.toString();
                eventCode = MqttExceptionEnum.getEventCode(reason, String.valueOf(reasonCode));
            }
            if (isNeedReport(eventCode, mContext)) {
                LogUtil.i(TAG, "eventCode:", eventCode, ",reason:", reason);
                StringBuffer buffer = new StringBuffer(msg);
                buffer.append(",").append("Connect_status:" + mConnectStatus);
                if (!TextUtils.isEmpty(reason)) {
                    buffer.append(",").append("CallBack_reason:" + reason);
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("eventcode", eventCode);
                params.put("eventMessage", buffer.toString());
                params.put("clientId", mUUID);
                CommonUtils.reportException(params, TAG);
            } else {
                LogUtil.i(TAG, "no need report eventCode:", eventCode, ",reason:", reason);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 连接成功上报
     *
     * @param mUUID 客户端身份标识
     */
    public void reportConnectSuccess(String mUUID) {
        try {
            HashMap<String, String> params = new HashMap<>();
            StringBuffer buffer = new StringBuffer("MQttStatusChange(pid-");
            buffer.append(android.os.Process.myPid())
                    .append(",tid-").append(android.os.Process.myTid());
            params.put("eventcode", "008009");
            params.put("eventMessage", buffer.toString());
            params.put("clientId", mUUID);
            CommonUtils.reportException(params, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offline example: the first "008004" is added and returns true; a second "008004" returns
     * false until resetExcepList runs. With the network up, both return true and nothing is added.
     */
    private boolean isNeedReport(String eventCode, Context context) {
        //1.有网状态下，所有错误都直接上报
        if (CommonUtils.isNetworkAvailable(context)) {
            return true;
        }
        if (mExceptionReportList == null) {
            mExceptionReportList = new ArrayList<String>();
        }
        //2.没有网状态下，如果要上报的错误码不在mExceptionReportList列表里，就上报，否则就不上报。
        if (mExceptionReportList.contains(eventCode)) {
            return false;
        }
        mExceptionReportList.add(eventCode);
        return true;
    }

    /**
     * Each entry pairs a text to look for, either an exception simple name or an MQTT reason code
     * written as digits, with the event code to report; declaration order is the match priority in
     * getEventCode.
     */
    private enum MqttExceptionEnum {
        EOFException("EOFException", "008003"),
        SocketTimeoutException("SocketTimeoutException", "008004"),
        SocketException("SocketException", "008005"),
        ConnectException("ConnectException", "008006"),
        UnknownHostException("UnknownHostException", "008008"),
        UnknownException("UnknownException", "008007"),
        HiMqttSecurityException("MqttSecurityException", "008010"),
        Exception32000(String.valueOf(32000), "032000"),
        Exception32001(String.valueOf(32001), "032001"),
        Exception32002(String.valueOf(32002), "032002"),
        Exception32100(String.valueOf(32100), "032100"),
        Exception32101(String.valueOf(32101), "032101"),
        Exception32102(String.valueOf(32102), "032102"),
        Exception32103(String.valueOf(32103), "032103"),
        Exception32104(String.valueOf(32104), "032104"),
        Exception32105(String.valueOf(32105), "032105"),
        Exception32106(String.valueOf(32106), "032106"),
        Exception32107(String.valueOf(32107), "032107"),
        Exception32108(String.valueOf(32108), "032108"),
        Exception32109(String.valueOf(32109), "032109"),
        Exception32110(String.valueOf(32110), "032110"),
        Exception32111(String.valueOf(32111), "032111"),
        Exception32201(String.valueOf(32201), "032201"),
        Exception32202(String.valueOf(32202), "032202"),
        Exception32203(String.valueOf(32203), "032203");

        private String exceptionMsg;
        private String evenCode;

        private MqttExceptionEnum(String exceptionMsg, String evenCode) {
            this.exceptionMsg = exceptionMsg;
            this.evenCode = evenCode;
        }

        public String getExceptionMsg() {
            return exceptionMsg;
        }

        public String getEvenCode() {
            return evenCode;
        }

        /**
         * Walks the entries in declaration order and, per entry, checks reasonCode equality and
         * then containment in exceptionMsg, returning the first hit, so a name listed early can
         * beat a later numeric code. An MqttException with code 32109 whose text mentions
         * EOFException maps to "008003", not "032109". Both inputs empty, or no match at all,
         * gives "008007".
         */
        public static String getEventCode(String exceptionMsg, String reasonCode) {
            LogUtil.i(TAG, "exceptionMsg:", exceptionMsg, ",reasonCode:", reasonCode);
            String eventCode = "";
            if (TextUtils.isEmpty(exceptionMsg) && TextUtils.isEmpty(reasonCode)) {
                eventCode = UnknownException.getEvenCode();
            } else {
                MqttExceptionEnum[] exceptionEnums = values();
                for (MqttExceptionEnum exceptionEnum : exceptionEnums) {
                    if (!TextUtils.isEmpty(reasonCode) && reasonCode.equals(exceptionEnum.getExceptionMsg())) {
                        eventCode = exceptionEnum.getEvenCode();
                        return eventCode;
                    }
                    if (!TextUtils.isEmpty(exceptionMsg) && exceptionMsg.contains(exceptionEnum.getExceptionMsg())) {
                        eventCode = exceptionEnum.getEvenCode();
                        return eventCode;
                    }
                }
                if (TextUtils.isEmpty(eventCode)) {
                    eventCode = UnknownException.getEvenCode();
                }
            }
            return eventCode;
        }
    }
}
