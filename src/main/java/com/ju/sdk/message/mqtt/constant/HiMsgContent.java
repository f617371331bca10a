/*
 * Holds shared constants for the messaging SDK: six-digit result and report codes kept as strings,
 * system property keys, channel selectors, relative request paths, MQTT topic templates and
 * replacement keys, report and last-will field names, delays and limits. The class has no methods
 * and no state. Every member is a public static final String or int initialised with a literal, so
 * each one is a compile-time constant. Java copies such constants into the classes that use them,
 * so changing a value only takes effect in code that is recompiled.
 */
package com.ju.sdk.message.mqtt.constant;

public class HiMsgContent {
	
	/**
	 * This is only a relative path, with no host and no leading slash.
	 */
	public static final String GROUP_URL_PATH_MEMBER_UPDATE = "gmapi/v1.0/member/update";

	/**
	 * The status is the string "0", so it must be compared with equals and not with an int.
	 */
	public static final String LOGIN_IN_STATUS = "0";
	
	//link Push
	public static final String PUSH_MESSAGE_RECEIVERD_SUCCESS = "008011";
	/**
	 * Together with 008011 above, these are four consecutive codes. Keeping them as strings
	 * preserves the leading zeros: written as an int literal, 008011 would be read as octal and
	 * would not compile because of its 8.
	 */
	public static final String PUSH_MESSAGE_TO_SERVICE_SUCCESS = "008012";
	public static final String PUSH_MESSAGE_TO_SERVICE_FAIL = "008013";
	public static final String PUSH_MESSAGE_RECEIVERD_EXCEPTION = "008014";

	
	/**
	 * These int flags are separate from the six-digit string codes: 0 means success and 1 means
	 * failure.
	 */
	public static final int DEFAULT_SUCCESS_VALUE = 0;
	public static final int  DEFAULT_FAIL_VALUE = 1;
	
	public static final String JUASSISTANT_PACKAGE_NAME = "com.zalmevik.juassistant";

	public static final String VOD_PACKAGE_NAME = "com.fenmevik.tv.vod";

	/**
	 * This Android system property holds the boot animation service state, which is compared
	 * against the running and stopped values below.
	 */
	public static final String BOOT_ANIMITION_KEY ="init.svc.bootanim";
	public static final String BOOT_ANIMITION_RUN ="running";
	public static final String BOOT_ANIMITION_STOP ="stopped";

	public static final String PRODUCT_NAME_PATH = "persist.sys.product.name";

	public static final String JUASSISTANT_ACTION = "com.zalmevik.juassistant.JuAssistantService";
	
	/**
	 * The string "-1" serves as the id when no real message id is present.
	 */
	public static final String MESSAGE_DEFAULT_ID = "-1";
	
	/**
	 * The three channel selectors are the strings "1", "2" and "3", not ints.
	 */
	public final static String USE_HUB_CHANNEL = "1";
	public final static String USE_MQTT_CHANNEL = "2";
	public final static String USE_ALL_CHANNEL = "3";

	//远端控制使用
	public static final String BULLYING_FAMILY_PACKAGE_NAME = "com.zalmevik.familymessage";

	public static final int BULLYING_FAMILY_PACKAGE_VERSIONCODE = 200000000;

	public final static String BULLYING_SCREEN_KEY = "bullyingScreenMsgType";
	public final static String BULLYING_SCREEN_VALUE = "1";
	public final static String BULLYING_SCREEN_ANIMATION = "2";
	public final static String BULLYING_TARGETDEVIDEID = "targetDeviceId";

	/**
	 * Each of these tags holds exactly its own constant name as its value.
	 */
	public final static String MQTT_SN_UUID_TAG = "MQTT_SN_UUID_TAG";
	public final static String MQTT_TOPIC_TAG = "MQTT_TOPIC_TAG";

	/**
	 * These int versions, 0 and 1, sit beside the string channel names MESSAGE_CHANNEL_TYPE_HUB
	 * and MESSAGE_CHANNEL_TYPE_MQTT further down.
	 */
	public final static int MQTT_MESSAGE_VERSION_HUB = 0;
	public final static int MQTT_MESSAGE_VERSION_MQTT = 1;

	/**
	 * The codes fall into three blocks: 032000 to 032002, 032100 to 032111 and 032201 to 032203.
	 */
	public final static String MQTT_EXCEPTION_032000 = "032000";
	public final static String MQTT_EXCEPTION_032001 = "032001";
	public final static String MQTT_EXCEPTION_032002 = "032002";

	public final static String MQTT_EXCEPTION_032100 = "032100";
	public final static String MQTT_EXCEPTION_032101 = "032101";
	public final static String MQTT_EXCEPTION_032102 = "032102";
	public final static String MQTT_EXCEPTION_032103 = "032103";
	public final static String MQTT_EXCEPTION_032104 = "032104";
	public final static String MQTT_EXCEPTION_032105 = "032105";
	public final static String MQTT_EXCEPTION_032106 = "032106";
	public final static String MQTT_EXCEPTION_032107 = "032107";
	public final static String MQTT_EXCEPTION_032108 = "032108";
	public final static String MQTT_EXCEPTION_032109 = "032109";
	public final static String MQTT_EXCEPTION_032110 = "032110";
	public final static String MQTT_EXCEPTION_032111 = "032111";
	public final static String MQTT_EXCEPTION_032201 = "032201";
	public final static String MQTT_EXCEPTION_032202 = "032202";
	public final static String MQTT_EXCEPTION_032203 = "032203";

	public final static String MESSAGE_SEBD_HUB_202000 = "202000";
	/**
	 * This holds the same string, "201000", as RECEIVERD_MESSAGE_BUSINESS further down.
	 */
	public final static String MESSAGE_RC_HUB_201000 = "201000";
	public final static String MESSAGE_SEBD_MQTT_202004 = "202004";
	public final static String MESSAGE_RC_MQTT_201004 = "201004";
	public final static String MESSAGE_TARGET_FILTER_009000 = "009000"; //云端推送消息，消息的targetAppList中不包含本地应用，不进行消息接收处理。

	/**
	 * Both are relative paths under the same "2.0/" prefix.
	 */
	public final static String MSG_URL_PATH_MQTTHUB_CONFIG = "2.0/mqtt/config";
	public final static String MSG_URL_PATH_MQTT_STATE = "2.0/mqtt/state";

	public final static String MESSAGE_RECIVE_KEY = "MESSAGE_RECIVE_KEY";
	public final static String MESSAGE_RECIVE_TAG = "MESSAGE_RECIVE_TAG";
	public final static int MESSAGE_RECIVE_MAX = 1000;
	public final static int MESSAGE_MAX_STAY = 100;

	/**
	 * These channel types are text names, unlike the numeric selectors USE_HUB_CHANNEL through
	 * USE_ALL_CHANNEL.
	 */
	public final static String MESSAGE_CHANNEL_TYPE_HUB = "HUB";
	public final static String MESSAGE_CHANNEL_TYPE_MQTT = "MQTT";
	public final static String MESSAGE_CHANNEL_TYPE_HUB2MQTT = "HUB2MQTT";

	/**
	 * The success code 004009 comes just after the exception range 004002 to 004008.
	 */
	public final static String HUB_CONNECT_SUCCESS_004009 = "004009";
	public final static String HUB_EXCEPTION_004002 = "004002";
	public final static String HUB_EXCEPTION_004003 = "004003";
	public final static String HUB_EXCEPTION_004004 = "004004";
	public final static String HUB_EXCEPTION_004005 = "004005";
	public final static String HUB_EXCEPTION_004006 = "004006";
	public final static String HUB_EXCEPTION_004007 = "004007";
	public final static String HUB_EXCEPTION_004008 = "004008";


	//mqtt 连接成功
	public final static String MQTT_CONNECTSUCCESS_008009 = "008009";

	//mqtt 连接异常
	public final static String MQTT_EXCEPTION_008003 = "008003";
	/**
	 * The MQTT exception codes run from 008003 to 008010 but skip 008009, which is the connect
	 * success code above.
	 */
	public final static String MQTT_EXCEPTION_008004 = "008004";
	public final static String MQTT_EXCEPTION_008005	= "008005";
	public final static String MQTT_EXCEPTION_008006	= "008006";
	public final static String MQTT_EXCEPTION_008007	= "008007";
	public final static String MQTT_EXCEPTION_008008	= "008008";
	public final static String MQTT_EXCEPTION_008010	= "008010";

	/**
	 * In both test topics, the second-to-last segment is "4", the same text as this value.
	 */
	public final static String MQTT_TEST_MESSAGETYPE_VALUE = "4";

	/**
	 * The publish and subscribe test topics differ only in "up" and "down". Both contain the
	 * literal segment deviceId, the same text as TOPIC_REPLACEKEY_DEVICEID. Under MQTT rules,
	 * topics starting with $ are not matched by subscriptions that begin with a wildcard.
	 */
	public final static String TEST_PUB_TOPIC = "$iot/deviceId/user/up/4/9001002";
	public final static String TEST_SUB_TOPIC = "$iot/deviceId/user/down/4/9001002";

	//HiMqttMessage Fields
	public final static String MQTT_ONLINE = "1"; //设备上线
	public final static String MQTT_OFFLINE = "0";  //设备下线

	//上报事件Value
	public final static String MQTT_MESSSAGE_EVENTTYPE_VALUE = "1"; //普通消息
	/**
	 * Event-type and message-type values share the same small numbers. For example, "3" is both
	 * MQTT_ON_OFF_LINE_MESSAGETYPE_VALUE and MQTT_CLOSE_EVENTTYPE_VALUE, so a bare value only has
	 * meaning together with its field.
	 */
	public final static String MQTT_LAST_WILL_EVENTTYPE_VALUE = "2"; //通知周知
	public final static String MQTT_ON_OFF_LINE_MESSAGETYPE_VALUE = "3"; //上下线消息
	public final static String MQTT_ONLINE_EVENTTYPE_VALUE = "4";
	public final static String MQTT_CLOSE_EVENTTYPE_VALUE = "3"; //客户端主动断开socket
	public final static String MQTT_LOGIN_EVENTTYPE_VALUE = "5"; //登入
	public final static String MQTT_LOGINOUT_EVENTTYPE_VALUE = "6"; //注销
	public final static String MQTT_TEST_EVENTTYPE_VALUE = "7"; //诊断事件
	public final static String MQTT_NOMAL_MESSAGETYPE_VALUE = "2"; //普通消息

	//HiMsgReportHelper的desc字段key
	public final static String MQTT_ANDROID_SYS_VERSION = "androidSystemVersion"; //TV android版本
	/**
	 * These keys name entries of the desc field, and they use camel case.
	 */
	public final static String MQTT_JUUI_VERSION = "juuiVersion"; //TV SDK juuiVersion版本
	public final static String MQTT_ANDROID_SYS_SDK = "androidSDK"; //TV SDK版本
	public final static String MQTT_PRODUCT_NAME = "productName"; //TV 产品名称
	public final static String MQTT_DEVICE_MSG = "deviceInfo"; //设备信息
	public final static String MQTT_JUUI_VERSION_NAME = "juuiVersionName"; //TV juui sdk版本
	public final static String MQTT_JUUI_VERSION_CODE = "juuiVersionCode"; //TV SDK juui版本码

	/**
	 * The two 20000 values are each 20 seconds, and the online message delay of 2000 is 2 seconds.
	 */
	public final static int MQTT_RETRY_DELAY_MILLS = 20000;
	public final static int MQTT_PUB_ONLINE_MESSAGE_DELAY_MILLS = 2000;
	public final static int MQTT_PUB_DEV_MESSAGE_DELAY_MILLS = 20000;
	/**
	 * These int message types are numbered 1 to 4, and the app center action types below also run
	 * from 1 to 4.
	 */
	public final static int MQTT_APPCENTER_MESSAGE_TYPE = 1;
	public final static int MQTT_APP_MESSAGE_TYPE = 2;
	public final static int MQTT_TOASTWINDOW_MESSAGE_TYPE = 3;
	public final static int MQTT_THIRDAPP_MESSAGE_TYPE = 4;

	public static final int APP_CENTER_ACTION_TYPE_1 = 1;
	public static final int APP_CENTER_ACTION_TYPE_2 = 2;
	public static final int APP_CENTER_ACTION_TYPE_3 = 3;
	public static final int APP_CENTER_ACTION_TYPE_4 = 4;

	//SdkMqttHelper字段
	public final static String MQTT_TOPIC_KEY = "MQTT_TOPIC_KEY";

	//topic中的替换关键字
	public final static String TOPIC_REPLACEKEY_APPKEY = "appKey";
	/**
	 * These are the words searched for in topic strings, and they are case-sensitive.
	 */
	public final static String TOPIC_REPLACEKEY_CUSTOMERID = "customerId";
	public final static String TOPIC_REPLACEKEY_DEVICEID = "deviceId";
	public final static String TOPIC_REPLACEKEY_MSGTYPE = "msgType";

	/**
	 * Identifiers are limited to a length of 34.
	 */
	public final static int MQTT_MAX_UUID_LENGTH = 34;

	//过期之， 采用UUI设备业务概念
	public final static String REPORT_BUSYNESSTAG_WEICHAT = "2001";

	/**
	 * The send business code "201001" differs only in its last digit from the receive code
	 * "201000".
	 */
	public static final String SEND_MESSAGE_BUSINESS = "201001";

	public static final String RECEIVERD_MESSAGE_BUSINESS = "201000";

	//Mqtt 离线缓存消息条数
	public static final int MQTT_DEFAULT_OFFLINEBUFFERLEN = 1000;

	//Mqtt心跳间隔
	public static final int MQTT_DEFAULT_KEEPALIVEINTERVAL= 30;

	//Mqtt连接状态为connection in progresss,默认连接次数10次
	public static final int REASON_CODE_CONNECT_IN_PROGRESS_MAX_COUNT = 10;

	//冰箱
	public static final String FRIDGE_FEATURE_CODE = "861003000001001000000072";

	//遗嘱消息字段
	public final static String MQTT_LAST_WILL_TIMESTAMP_KEY = "timestamp";
	/**
	 * Two of these keys share their text with other constants: "customerId" with
	 * TOPIC_REPLACEKEY_CUSTOMERID and "clientId" with REPORT_EVENT_CLIENTID.
	 */
	public final static String MQTT_LAST_WILL_CUSTOMERID_KEY = "customerId";
	public final static String MQTT_LAST_WILL_EVENTTYPE_KEY = "eventType";
	public final static String MQTT_LAST_WILL_DEVICEID_KEY = "deviceId";
	public final static String MQTT_LAST_WILL_CLIENTID_KEY = "clientId";
	public final static String MQTT_LAST_WILL_ONLINESTATUS_KEY = "onlineStatus";


	public final static String HIMSG_CRASH_001000 = "001000";

	//订阅消息上报结构
	/////////消息结构字段
	public final static String REPORT_EVENT_CODE = "eventcode";
	/**
	 * Keys must be copied exactly. eventTime, eventType and eventPos use camel case, while
	 * eventcode is all lowercase.
	 */
	public final static String REPORT_EVENT_EVENTTIME = "eventTime";
	public final static String REPORT_EVENT_TYPE = "eventType";
	public final static String REPORT_EVENT_POS = "eventPos";
	public final static String REPORT_EVENT_MESSAGE = "eventMessage";
	public final static String REPORT_EVENT_LOGSTAMP = "logstamp";
	public final static String REPORT_EVENT_BUSINESSTAG = "businesstag";//最直接的为业务存储关键字，作为表名键值字段的前两位。
	public final static String REPORT_EVENT_SRCEVENTCODE = "srceventcode";//记录由哪个业务事件触发
	///////操作系统字段
	public final static String REPORT_EVENT_APPVERSIONCODE = "appversioncode";//client版本码
	public final static String REPORT_EVENT_APPVERSIONNAME = "appversionname";//client版本名称
	public final static String REPORT_EVENT_PACKAGE_NAME = "packagename";//APK包名
	public final static String REPORT_EVENT_PUSHTYPE = "pushtype";//推送类型
	///////消息系统字段
	public final static String REPORT_EVENT_MSGID = "msgid";//消息ID
	public final static String REPORT_EVENT_IDENTIFIER = "identifier";//消息标识符
	public final static String REPORT_EVENT_MSGLABEL = "msglabel";//消息标签：业务离散键值+消息ID+SSO账号客户id
	public final static String REPORT_EVENT_MESSAGEID = "messageid";//消息主键ID
	public final static String REPORT_EVENT_SESSIONID = "sessionid";//消息会话标识：每次开机或者退出登录时生成一个UUID。标识为“开机唯一”或者"SSID唯一"
	public final static String REPORT_EVENT_MSGTYPE = "msgtype";//消息需要怎么处理,预留
	public final static String REPORT_EVENT_REPEATED = "repeated";//是否重复
	///////设备信息字段
	public final static String REPORT_EVENT_CUSTOMER_ID = "customerid";
	public final static String REPORT_EVENT_GROUP_ID = "groupid";
	/**
	 * clientId, msgSeq and appKey are camel case, unlike the lowercase device fields around them.
	 */
	public final static String REPORT_EVENT_CLIENTID = "clientId";
	public final static String REPORT_EVENT_MESSAGESEQ = "msgSeq";
	public final static String REPORT_EVENT_APPKEY = "appKey";
	public final static String REPORT_EVENT_GLOBAL_SESSION_ID = "globalsessionid";
	public final static String REPORT_EVENT_IP = "ip";
	public final static String REPORT_EVENT_MAC = "mac";
	public final static String REPORT_EVENT_DEVICEID = "deviceid";
	public final static String REPORT_EVENT_DEVICEMSG = "devicemsg";
	public final static String REPORT_EVENT_VERSION = "version";
	/////cp的客户信息字段
    public final static String REPORT_EVENT_EXPIRED_TIME = "messageExpiredTimeStamp";
    /**
     * These three timestamp keys use camel case and all end in TimeStamp.
     */
    public final static String REPORT_EVENT_SEND_TIME = "messageSendTimeStamp";
    public final static String REPORT_EVENT_RC_TIME = "messageReceivedTimeStamp";


    public final static String HIMSG_SRCEVENTCODE_200000 = "200000";//消息ID信息来源：200000 通过hiMsgClient生成
}
