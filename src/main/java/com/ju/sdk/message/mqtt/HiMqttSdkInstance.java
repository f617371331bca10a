package com.ju.sdk.message.mqtt;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.address.DynamicAddressParam;
import com.ju.lib.datareport.ReportManager;
import com.ju.lib.datareport.Reporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sdk.message.mqtt.bean.MemberInfo;
import com.ju.sdk.message.mqtt.bean.MessageEvent;
import com.ju.sdk.message.mqtt.callback.HiMqttCommonCallBack;
import com.ju.sdk.message.mqtt.dao.ChannelDaoManager;
import com.ju.sdk.message.mqtt.dao.HiMqttException;
import com.ju.sdk.message.mqtt.manager.GroupManager;
import com.ju.sdk.message.mqtt.manager.TokenManager;
import com.ju.sdk.message.mqtt.receiver.NetChangeReceiver;
import com.ju.sdk.message.mqtt.receiver.STRReceiver;
import com.ju.sdk.message.mqtt.util.CommonUtils;
import com.ju.sdk.message.mqtt.util.Const;
import com.ju.sdk.message.mqtt.util.SystemTime;
import com.ju.sdk.message.sdk.HiImCallback;
import com.ju.sdk.message.sdk.HiImConfig;
import com.ju.sdk.message.sdk.HiImConnectionListener;
import com.ju.sdk.message.sdk.HiImMessageListener;
import com.ju.sdk.message.sdk.HiImValueCallback;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.SystemTimeBean;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The MQTT service instance.
 * In the method of init, will set up the system time, the connect system and the http manager.
 * In the method of onLoginStatusChanged, will notify the channel manager when the login params are valid.
 * In the method of onTokenChanged, will store the new token information.
 * In the method of login, will connect MQTT server if it is not connected.
 * In the method of addMessageListener, will add HiImMessageListener into the listener list.
 * In the method of removeMessageListener, will remove HiImMessageListener from the listener list.
 * In the method of addConnectionListener, will add HiImConnectionListener into the listener list.
 * In the method of removeConnectionListener, will remove HiImConnectionListener from the listener list.
 * In the method of disConnect, will disconnect MQTT server.
 * In the method of sendMessage, will pub message to MQTT server.
 * In the method of updateGroup, will update group information.
 * In the method of onMessageEvent, will handle network and screen changes.
 */
public class HiMqttSdkInstance extends HiMqttSdk {

    private static final String TAG = "HiMsgSdk-" + HiMqttSdkInstance.class.getSimpleName();

    public static volatile HiMqttSdkInstance sInstance;

    private Context mContext;

    private boolean isConnectionStarted;
    private boolean mIsInitFinish = false;

    private NetChangeReceiver mNetChangeReceiver = new NetChangeReceiver();
    private STRReceiver mSTRReceiver = new STRReceiver();

    private String MSG_SDK_REPORT_APP_KEY = "YOUR_REPORT_APP_KEY";

    private Reporter report;

    private HiImConfig mHiImConfig;
    private String mBusinessAppKey = null;

    /**
     * 获取该MQTT服务单例对象。
     *
     * @return MQTT服务单例对象
     */
    public static HiMqttSdkInstance getInstance() {
        // Double-checked locking. The volatile field makes a fully built instance visible to
        // threads that skip the lock.
        if (sInstance == null) {
            synchronized (HiMqttSdkInstance.class) {
                try {
                    if (sInstance == null) {
                        sInstance = new HiMqttSdkInstance();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return sInstance;
    }


    /**
     * Get the context of MQTT service.
     * @return the context of MQTT service.
     */
    public Context getContext() {
        return mContext;
    }

    public HiImConfig getHiImConfig() {
        return mHiImConfig;
    }

    /**
     * Get the data report util.
     *
     * @return the data report util.
     */
    public Reporter getReport() {
        // Built on first use and reused afterwards. The device id is read from the context held at
        // that moment.
        if (report == null) {
            report = ReportManager.getInstance(getContext(), DeviceConfig.getDeviceId(getContext()), "").getReporter(MSG_SDK_REPORT_APP_KEY);
        }
        return report;
    }

    public String getMqttAppKey() {
        return this.mBusinessAppKey;
    }

    /**
     * 更新上报策略，用于上报数据
     */
    public void updateReportStrategy() {
        if (getReport() != null) {
            getReport().updateStrategy();
        }
    }

    /**
     * Register broadcast receiver.
     *
     * @param context the context of MQTT service.
     */
    private void registerBroadcastReceiver(Context context) {
        //Register to listen to the network change.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(mNetChangeReceiver, filter);

        // Register to listen to the screen status.
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("android.intent.action.SCREEN_ON");
        filter1.addAction("android.intent.action.ACTION_PANEL_ON");
        context.registerReceiver(mSTRReceiver, filter1);
    }

    /**
     * 该方法供EventBus回调使用。
     *
     * @param event EventBus携带的消息。
     *
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        LogUtil.i(TAG, "onMessageEvent ---- event = " + event);
        switch (event.what) {
            //It will be called when network condition changes.
            case Const.MSG_NET_CHANGE:
                // Every network event is forwarded as onNetChange(true).
                ChannelDaoManager.getInstance(getContext()).onNetChange(true);
                break;
            //It will be called when screen status changes.
            case Const.TV_STR_ON:
                updateReportStrategy();
                // On a screen event the report strategy is refreshed before the channel is told.
                ChannelDaoManager.getInstance(getContext()).onStrOn();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化消息服务，包括系统时间、连接系统及网络请求管理类的初始化。
     *
     * @param context 上下文对象。
     * @param hiImConfig 消息SDK配置类。
     *
     * @throws HiMqttSdkException 如果参数无效，抛出该异常。
     */
    @Override
    public void init(Context context, HiImConfig hiImConfig) throws HiMqttSdkException {
        // Arguments are validated before the repeat check, so bad arguments throw even when the
        // SDK is already initialized.
        if (context == null || hiImConfig == null || TextUtils.isEmpty(hiImConfig.getRefAppKey())) {
            throw new HiMqttSdkException(HiMqttSdkException.ExceptionCode.ParameterInvalid
                    , "ParameterInvalid conetxt or config AppKey can not be null! ");
        }

        //
        // 初始化防重
        //
        if (mIsInitFinish) {
            // A repeated init is ignored, even with a different config. The first config, context
            // and app key stay until exit.
            LogUtil.i(TAG, "HiMqttSdkInstance has inited.");
            return;
        }

        LogUtil.w(TAG, "HiMqttSdkInstance init start, config:", hiImConfig
                ,"versionName:", "0.14", ", versionCode:", 14);

        mHiImConfig = hiImConfig;

        // The application context is kept, so the singleton does not hold on to an Activity.
        this.mContext = context.getApplicationContext();

        this.mBusinessAppKey = hiImConfig.getRefAppKey();

        // mContext must be assigned before this call and the checkInit calls below, which all read
        // it.
        SystemTime.init(mContext);


        Const.OTTTVCONTROLPARTY = CommonUtils.getOttTVControlParty(context);

        checkInitConnectSystem(hiImConfig);

        checkInitOkHttp(hiImConfig);

        // Set last, so every guarded method keeps rejecting calls until all steps above have
        // finished. If a step throws, the flag stays false and init can run again.
        mIsInitFinish = true;
        LogUtil.w(TAG, "HiMqttSdkInstance init end.");
    }

    /**
     * 设置用户登录参数时回调。
     *
     * @param type 登录类型
     * @param curCustomerId 用户ID
     * @param curToken token参数
     * @throws HiMqttSdkException 如果SDK未初始化，抛出该异常。
     */
    @Override
    public void onLoginStatusChanged(int type, String curCustomerId, String curToken) throws HiMqttSdkException {

        if (!isInitFish()) {
            throw new HiMqttSdkException(HiMqttSdkException.ExceptionCode.SdkNotInit
                    , "SdkNotInit! ");
        }

        LogUtil.i(TAG, "setLoginParams, type:", type
                , ", customerId:", curCustomerId, ", token:", maskToken(curToken));

        // True only when both customer id and token are non-empty. The values are not stored here;
        // onTokenChanged stores them.
        boolean isTokenInfoChanged = !TextUtils.isEmpty(curCustomerId) && !TextUtils.isEmpty(curToken);

        if (isTokenInfoChanged) {
            ChannelDaoManager.getInstance(getContext()).onLoginStatusChanged();
        } else {
            LogUtil.i(TAG, "setLoginParams error, type:", type
                    , ", customerId:", curCustomerId, ", token:", maskToken(curToken));
        }

    }

    /**
     * 更新客户信息。
     *
     * @param type 登录类型
     * @param customerId 用户ID
     * @param token token参数
     * @return 返回是否更新了token。true表示更新了，false表示没有更新。
     *
     */
    @Override
    public boolean onTokenChanged(int type, String customerId, String token) {
        LogUtil.i(TAG, "updateTokenInfo, type:", type, ", customerId:", customerId, ", token:"
                , maskToken(token), ", isConnectionStarted:", isConnectionStarted);

        TokenManager tokenManager = TokenManager.getInstance(mContext);

        // TextUtils.equals treats two nulls as equal. Clearing an id or token that is already null
        // therefore counts as no change.
        boolean isTokenInfoChanged = type != tokenManager.getType()
                || !TextUtils.equals(tokenManager.getCustomerId(), customerId)
                || !TextUtils.equals(tokenManager.getToken(), token);

        if (!isTokenInfoChanged) {
            LogUtil.i(TAG, "updateTokenInfo data is not changed, do nothing.");
            return false;
        }

        tokenManager.setCustomerId(customerId);
        tokenManager.setToken(token);
        tokenManager.setType(type);

        // Only a connection that login has already started is told to re-check. Before that the
        // new values are just stored.
        if (isConnectionStarted) {
            ChannelDaoManager.getInstance(getContext()).checkIfReconnect();
        }

        return  true;
    }

    /**
     * Hides the token value in log output.
     */
    private static String maskToken(String token) {
        // Reports only whether a token is present, so no part of it reaches the log.
        return TextUtils.isEmpty(token) ? "empty" : "***";
    }

    /**
     * 登录MQTT，如果已经连接则直接回调成功。
     *
     * <P>
     *     MQTT登录前需要设置：
     *     1、token参数，参考方法@{@link HiMqttSdk#onTokenChanged(int, String, String)};
     *     2、登录参数，参考方法@{@link HiMqttSdk#onLoginStatusChanged(int, String, String)};
     * </P>
     *
     * @param callBack 登录结果回调。
     */
    @Override
    public synchronized void login(HiImCallback callBack) {
        if (!isInitFish()) {
            LogUtil.e(TAG, "login, SdkNotInit!");
            if (callBack != null) {
                callBack.onError(-1, "SdkNotInit");
            }
            return;
        }

        if (isConnected()) {
            LogUtil.i(TAG, "login, do nothing because it was connected.");
            if (callBack != null) {
                callBack.onSuccess();
            }
            return;
        }

        // The listener is registered before the isConnectionStarted check. A caller arriving while
        // an attempt is already running still gets the result of that attempt. A null callBack
        // registers nothing.
        if (callBack != null) {
            ChannelDaoManager.getInstance(getContext()).addConnectionListener(new HiImConnectionListener() {
                @Override
                public void onConnectionSuccess() {
                    LogUtil.i(TAG, "login, onConnectionSuccess");
                    // Each one-shot listener removes itself on the first success or loss. A later
                    // reconnect or drop then does not call the same callback again.
                    ChannelDaoManager.getInstance(getContext()).removeConnectionListener(this);

                    if (callBack != null) {
                        callBack.onSuccess();
                    }
                }

                @Override
                public void onConnectionLost(HiMqttException exception) {
                    LogUtil.i(TAG, "login, onConnectionLost exception:", exception);
                    ChannelDaoManager.getInstance(getContext()).removeConnectionListener(this);

                    if (callBack != null) {
                        // The exception may be null. A fixed text is passed in that case, so
                        // onError always gets a message.
                        callBack.onError(-1, (exception == null ? "onConnectionLost exception is null." :
                                exception.toString()));
                    }
                }
            });
        }

        if (isConnectionStarted) {
            LogUtil.i(TAG, "login, isConnecting, waiting callback be called...");
            return;
        }

        LogUtil.i(TAG, "login, startLoadConfigAndConnect...");

        registerBroadcastReceiver(mContext);

        // EventBus throws when the same subscriber registers twice. The check keeps a repeated
        // registration from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        ChannelDaoManager.getInstance(getContext()).startLoadConfigAndConnect(null);
        // Set only after the connect request is issued, so any login before this point goes on to
        // start a connection. The method is synchronized, so two logins cannot both pass the check
        // at once.
        isConnectionStarted = true;
    }

    private void checkInitConnectSystem(HiImConfig hiImConfig) {
        boolean isNeedInitConnectSystem = hiImConfig.isNeedInitConnectSystem();
        LogUtil.e(TAG, "checkInitConnectSystem, enable:", isNeedInitConnectSystem);
        if (isNeedInitConnectSystem) {
            try {
                SystemTimeBean systemTimeBean = new SystemTimeBean();
                systemTimeBean.onCreate(mContext);
            } catch (JuSysException e) {
                // A failure here is only printed. Init goes on and still completes.
                e.printStackTrace();
            }
        }
    }

    private void checkInitOkHttp(HiImConfig config) {
        boolean isNeedInitHttpManager = config.isNeedInitHttpManager();
        LogUtil.e(TAG, "checkInitOkHttp, enable:", isNeedInitHttpManager);
        if (isNeedInitHttpManager) {
            initOkHttp(mContext, config.getRefAppKey(), config.getAppSecretForSign());
        }
    }

    private void initOkHttp(Context context, String refAppKey, String appSecretForSign) {
        LogUtil.i(TAG, "initOkHttp");

        File cacheDir = new File(context.getCacheDir(), "dns");
        String packageName = context.getPackageName();

        int versionCode = com.ju.lib.utils.system.Package.getVersionCode(context, packageName);
        String versionName = com.ju.lib.utils.system.Package.getVersionName(context, packageName);
        String deviceId = DeviceAbility.INFO.getDeviceId(context);
        // Connect and read timeouts are 10 * 1000 ms, 10 seconds each. The HTTP DNS cache lives in
        // a "dns" folder under the app cache dir. The version code is passed as text to both the
        // DNS and the dynamic address setup.
        HttpManager.setupHttpApi(HttpManager.obtainHttpConfig()
                .setConnectTimeOut(10 * 1000L)
                .setReadTimeOut(10 * 1000L)
                .setHttpDns(true,
                        deviceId,
                        cacheDir,
                        String.valueOf(versionCode),
                        versionName,
                        packageName,
                        "")
                .setDynamicAddress(new DynamicAddressParam(refAppKey, deviceId, appSecretForSign,
                                String.valueOf(versionCode)),
                        context.getCacheDir()));
    }

    /**
     * 检查MQTT是否连接。
     *
     * @return 若MQTT已经连接返回true,否则返回false。
     */
    @Override
    public boolean isConnected() {
        // Returns false before init instead of throwing. Login, setCleanSession and the listener
        // methods likewise only log, while disConnect, sendMessage and updateGroup throw.
        if (!isInitFish()) {
            LogUtil.e(TAG, "isConnected, SdkNotInit!");
            return false;
        }

        return ChannelDaoManager.getInstance(getContext()).isMqttConnect();
    }

    /**
     * 添加消息监听器。
     *
     * @param listener 消息监听器对象。
     */
    @Override
    public void addMessageListener(HiImMessageListener listener) {

        if (!isInitFish()) {
            LogUtil.e(TAG, "addMessageListener, SdkNotInit!");
            return;
        }

        ChannelDaoManager.getInstance(getContext()).addMessageListener(listener);
    }

    /**
     * 移除消息监听器
     *
     * @param listener 消息监听器对象。
     */
    @Override
    public void removeMessageListener(HiImMessageListener listener) {
        if (!isInitFish()) {
            LogUtil.e(TAG, "addMessageListener, SdkNotInit!");
            return;
        }

        ChannelDaoManager.getInstance(getContext()).removeMessageListener(listener);
    }

    /**
     * 添加MQTT连接监听器。
     *
     * @param listener MQTT连接监听器对象。
     */
    @Override
    public void addConnectionListener(HiImConnectionListener listener) {

        if (!isInitFish()) {
            LogUtil.e(TAG, "addConnectionListener, SdkNotInit!");
            return;
        }

        ChannelDaoManager.getInstance(getContext()).addConnectionListener(listener);
    }

    /**
     * 移除连接监听器
     *
     * @param listener MQTT连接监听器对象。
     */
    @Override
    public void removeConnectionListener(HiImConnectionListener listener) {
        if (!isInitFish()) {
            LogUtil.e(TAG, "removeConnectionListener, SdkNotInit!");
            return;
        }

        ChannelDaoManager.getInstance(getContext()).removeConnectionListener(listener);
    }

    /**
     * 断开MQTT连接
     *
     * @param mHiMqttCommonCallBack 执行结果回调。
     * @throws HiMqttSdkException 如果SDK未初始化，抛出该异常
     */
    @Override
    public void disConnect(HiMqttCommonCallBack mHiMqttCommonCallBack) throws HiMqttSdkException {
        if (!isInitFish()) {
            throw new HiMqttSdkException(HiMqttSdkException.ExceptionCode.SdkNotInit
                    , "SdkNotInit! ");
        }

        ChannelDaoManager.getInstance(getContext()).disconnect(mHiMqttCommonCallBack);
    }

    /**
     * 发送MQTT消息。
     *
     * @param message  即时消息类型的消息体。
     * @param pubIMCallback 执行结果回调。
     * @throws HiMqttSdkException 如果SDK未初始化，抛出该异常。
     */
    @Override
    public void sendMessage(String message, HiImValueCallback<String> pubIMCallback) throws HiMqttSdkException {

        if (!isInitFish()) {
            throw new HiMqttSdkException(HiMqttSdkException.ExceptionCode.SdkNotInit
                    , "SdkNotInit! ");
        }

        ChannelDaoManager.getInstance(getContext()).pubIMMessage(message, pubIMCallback);
    }

    /**
     * 修改群组信息。
     *
     * @param groupId 群组ID。
     * @param status 群状态。
     * @param groupName 群组名称。
     * @param topic  主题。
     * @param creatorId 创建者ID。
     * @param desc 描述。
     * @param membersInfo 群组成员对象。
     * @param callBack 修改群组信息回调。
     * @throws HiMqttSdkException 如果SDK未初始化，抛出该异常。
     */
    @Override
    public void updateGroup(String groupId, int status, String groupName, String topic,
                                  String creatorId, String desc, MemberInfo membersInfo, HiMqttCommonCallBack callBack) throws HiMqttSdkException {

        if (!isInitFish()) {
            throw new HiMqttSdkException(HiMqttSdkException.ExceptionCode.SdkNotInit
                    , "SdkNotInit! ");
        }

        GroupManager.getInstance().groupUpdate(mContext, groupId, status, groupName,
                topic, creatorId, desc , membersInfo, callBack);
    }

    @Override
    public void exit() {
        LogUtil.i(TAG, "HiMqttSdkInstance exit");

        // Calling exit before init, or a second time, does nothing.
        if (!isInitFish()) {
            return;
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        unregisterReceiverQuietly(mNetChangeReceiver);
        unregisterReceiverQuietly(mSTRReceiver);

        ChannelDaoManager.getInstance(getContext()).destroy();

        mIsInitFinish = false;
        // After exit, getInstance builds a new instance that needs init again. Old references to
        // this one keep reporting not initialized.
        sInstance = null;
    }

    /**
     * Unregisters a receiver registered by login; does nothing if it was never registered.
     */
    private void unregisterReceiverQuietly(android.content.BroadcastReceiver receiver) {
        try {
            mContext.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            LogUtil.i(TAG, "receiver not registered.");
        }
    }

    @Override
    public boolean isInitFish() {
        return mIsInitFinish;
    }

    @Override
    public void setCleanSession(boolean cleanSession) {
        if (!isInitFish()) {
            LogUtil.e(TAG, "setCleanSession, SdkNotInit!");
            return;
        }

        ChannelDaoManager.getInstance(getContext()).setCleanSession(cleanSession);
    }
}
