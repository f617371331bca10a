/*
 * Groups the message configuration and hub configuration parameters with connection flags and a
 * callback for one configuration pass. Instances come only from the two factories: create applies
 * one force-update flag to both parameters, while createForceUpdate sets it per parameter from
 * handler types. Static helpers read retry intervals from the message configuration's retry policy
 * and fall back to fixed defaults when any link of that chain is null. Validity depends on the
 * message configuration alone.
 */
package com.ju.sdk.message.mqtt.dao.param.bean;

import com.ju.lib.utils.log.LogUtil;
import com.ju.sdk.message.mqtt.bean.jsonbean.MqttHubConfigBean;
import com.ju.sdk.message.mqtt.bean.jsonbean.MsgConfigBean;
import com.ju.sdk.message.mqtt.bean.jsonbean.RetryPolicyConfig;
import com.ju.sdk.message.mqtt.callback.HiMqttSdkCallBack;
import com.ju.sdk.message.mqtt.dao.param.handler.IHandler;

public class SocketConfigure {
    private static final String TAG = "HiMsgSdk-SocketConfigure";

    //配置信息
    private AbsParameter<MsgConfigBean> msgConfigBean;

    //Mqtt控制
    private AbsParameter<MqttHubConfigBean> mMqttHubConfigBean;
    //是否是登录变化时触发的事件
    private boolean isLoginChange;
    private boolean isReGetConfig;
    private boolean isNeedConnect;

    private HiMqttSdkCallBack mCallBack;

    /**
     * Private so the factories are the only way to build one, and both parameters start non-null.
     */
    private SocketConfigure(AbsParameter<MsgConfigBean> msgConfigBean, AbsParameter<MqttHubConfigBean> mqttHubConfig) {
        this.msgConfigBean = msgConfigBean;
        mMqttHubConfigBean = mqttHubConfig;
    }

    public AbsParameter<MsgConfigBean> getMsgConfigBean() {
        return msgConfigBean;
    }

    public void setMsgConfigBean(AbsParameter<MsgConfigBean> msgConfigBean) {
        this.msgConfigBean = msgConfigBean;
    }

    public AbsParameter<MqttHubConfigBean> getMqttHubConfigBean() {
        return mMqttHubConfigBean;
    }

    public boolean isLoginChange() {
        return isLoginChange;
    }

    public void setLoginChange(boolean loginChange) {
        isLoginChange = loginChange;
    }

    public boolean isReGetConfig() {
        return isReGetConfig;
    }

    public void setReGetConfig(boolean reGetConfig) {
        isReGetConfig = reGetConfig;
    }

    public boolean isNeedConnect() {
        return isNeedConnect;
    }

    public void setNeedConnect(boolean needConnect) {
        isNeedConnect = needConnect;
    }

    public HiMqttSdkCallBack getmCallBack() {
        return mCallBack;
    }

    public void setmCallBack(HiMqttSdkCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    @Override
    public String toString() {
        // Includes the two parameters and two of the three flags; isNeedConnect and the callback
        // are left out.
        final StringBuffer sb = new StringBuffer("SocketConfigure{");
        sb.append(", msgConfigBean=").append(msgConfigBean);
        sb.append(", mMqttHubConfigBean=").append(mMqttHubConfigBean);
        sb.append(", isLoginChange=").append(isLoginChange);
        sb.append(", isReGetConfig=").append(isReGetConfig);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Only the message configuration is checked; the hub parameter does not affect validity.
     */
    public boolean isValid() {
        return checkValid(msgConfigBean);
    }

    /**
     * A missing parameter counts as invalid instead of throwing.
     */
    private boolean checkValid(AbsParameter parameter) {
        return parameter != null && parameter.isValid();
    }

    public static SocketConfigure create(boolean isForceUpdate) {
        return new SocketConfigure(new MsgConfigParameter(isForceUpdate),new MqttHubConfigParameter(isForceUpdate));
    }

    /**
     * Flags start false, so a null or empty array, or types that match no branch, yields the same
     * result as create(false). ConfigureHandler forces the message parameter and
     * MqttHubConfigHandler the hub parameter; TokenHandler, ChannelHandler and RtMessageHandler
     * change nothing, and anything else, a null element included, is only logged. For example,
     * ConfigureHandler alone forces the message parameter but not the hub one.
     */
    public static SocketConfigure createForceUpdate(IHandler.HandlerType... types){
        boolean forceUpdateMsgConfig = false;
        boolean forceUpdateMqttHubConfig = false;
        if (types != null && types.length > 0){
            for (int i = 0; i < types.length; i++) {
                if (IHandler.HandlerType.TokenHandler == types[i]){

                }else  if (IHandler.HandlerType.ChannelHandler == types[i]){

                }else  if (IHandler.HandlerType.ConfigureHandler == types[i]){
                    forceUpdateMsgConfig = true;
                }else if (IHandler.HandlerType.RtMessageHandler == types[i]){

                }else if (IHandler.HandlerType.MqttHubConfigHandler == types[i]){
                    forceUpdateMqttHubConfig = true;
                }else {
                    LogUtil.i(TAG,"type Invalid!");
                }
            }
        }

        return new SocketConfigure(new MsgConfigParameter(forceUpdateMsgConfig),new MqttHubConfigParameter(forceUpdateMqttHubConfig));
    }

    /**
     * Uses the policy's value when a retry policy exists, otherwise 10 * 1000; the other three
     * getters follow the same pattern with defaults of 5 * 1000, 60 * 1000 and 60 * 1000.
     */
    public static long getWebSocketFailRetryCycle(SocketConfigure socketConfigure) {
        RetryPolicyConfig retryPolicy = getMsgRetryConfig(socketConfigure);
        return retryPolicy != null ? retryPolicy.getWebSocketFailRetryCycle() : 10 * 1000;
    }

    public static long getWebSocketCloseRetryCycle(SocketConfigure socketConfigure) {
        RetryPolicyConfig retryPolicy = getMsgRetryConfig(socketConfigure);
        return retryPolicy != null ? retryPolicy.getWebSocketCloseRetryCycle() : 5 * 1000;
    }

    public static long getParamGetFailRetryCycle(SocketConfigure socketConfigure) {
        RetryPolicyConfig retryPolicy = getMsgRetryConfig(socketConfigure);
        return retryPolicy != null ? retryPolicy.getParamGetFailRetryCycle() : 60 * 1000;
    }

    public static long getTokenExpiredCycle(SocketConfigure socketConfigure) {
        RetryPolicyConfig retryPolicy = getMsgRetryConfig(socketConfigure);
        return retryPolicy != null ? retryPolicy.getTokenExpiredRetryCycle() : 60 * 1000;
    }

    /**
     * Returns null when the configure, its message parameter or that parameter's data is missing,
     * which sends every retry getter to its default; data whose retry config is null has the same
     * effect.
     */
    private static RetryPolicyConfig getMsgRetryConfig(SocketConfigure socketConfigure){
        return checkMsgConfig(socketConfigure) ? socketConfigure.getMsgConfigBean().getData().getMsgRetryConfig() : null;
    }

    /**
     * Checks each link in order so getMsgRetryConfig can dereference the chain without a
     * NullPointerException; isValid is not consulted, so data that fails validation still supplies
     * retry values.
     */
    private static boolean checkMsgConfig(SocketConfigure socketConfigure){
        return socketConfigure != null && socketConfigure.getMsgConfigBean() != null && socketConfigure.getMsgConfigBean().getData() != null;
    }

}
