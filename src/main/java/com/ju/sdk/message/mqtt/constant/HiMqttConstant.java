package com.ju.sdk.message.mqtt.constant;

/**
 * Codes 1 to 5 follow the MQTT CONNACK return codes. Keepalive is in seconds and the retry time in
 * milliseconds: 10 is 10 s, 5000 is 5 s.
 */
public class HiMqttConstant {

    /**
     * 连接状态错误码
     */
    /** Connection Refused: unacceptable protocol version **/
    public static final int MQTT_PROTOCALNOSUPPORT_ERRORCODE = 1;

    /** Connection Refused: identifier rejected **/
    public static final int MQTT_CLIENTID_ERRORCODE = 2;

    /** Connection Refused: server unavailable **/
    public static final int MQTT_SERVER_UNAVALIABLE_ERRORCODE = 3;

    /** Connection Refused: bad user name or password **/
    public static final int MQTT_NAMEORPASSWORD_ERRORCODE = 4;

    /** Connection Refused: not authorized **/
    public static final int MQTT_SERVER_NOTAUTHORIZED_ERRORCODE = 5;

    /**
     * 心跳检测时间最小10s
     */
    public static final int MIN_KEEPALIVE_INTERVAL = 10;

    /**
     * Mqtt默认失败重试间隔5S
     */
    public static final int CONNECT_FAIL_DEFAULT_RETRY_TIME = 5000;

    /**
     * 客户端与服务器端通信时默认QOS=1，说明此消息版至少送达一次
     */
    public static final int DEFAULT_MQTT_QOS = 1;

}
