/*
 * Routes header requests from the business framework to header modules by request code. onCreate
 * binds four modules and keeps them in fields, and onDestroy unbinds them. get sends asynchronous
 * data requests to the hot-search and voice-header modules, or answers the network-type query
 * inline. registerListener and unregisterListener pass only broadcast listeners to the system
 * broadcast monitor. An unknown code gets an onFailure callback in get but is only logged by the
 * listener methods.
 */
package com.ju.homepage.launcher.header.logic;

import android.content.Context;

import com.ju.common.logic.module.systeminfo.SystemBroadcastMonitor;
import com.ju.common.logic.module.systeminfo.SystemInformationQuery;
import com.ju.homepage.launcher.header.HeaderCommonUtils;
import com.ju.homepage.launcher.header.voicearea.VoiceHeaderModule;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessLogicImp;
import com.ju.plat.businessframe.base.ILogicModule;
import com.ju.plat.businessframe.base.IRequest;

import java.util.HashMap;
import java.util.Map;

public class JuHeaderLogic extends BusinessLogicImp {
    private static final String TAG = JuHeaderLogic.class.getSimpleName();

    public static final String LOGIC_NAME = JuHeaderLogic.class.getName(); // 业务层名字（全局ID）

    public static final int REQUEST_MESSAGE_DELETE = 10268; //删除定时任务
    public static final int REQUEST_MESSAGE_LISTENER = 10269; //设置Handler引用
    public static final int GET_HOT_SEARCH_WORD = 10270; // 获得头部搜索框搜索热词
    public static final int BROADCAST_RECEIVER = 10271; // 广播接收器
    public static final int REQUEST_VIP_TOAST_MESSAGE = 10280; // 新入口提示(会员、云空间)
    public static final int REQUEST_GET_RPC_NET_INFO = 10283; // 获取机顶盒当前接入的网络类型
    public static final int REQUEST_VOICE_HEADER = 10285; // 请求语音助手入口
    public static final int REQUEST_WELCOME_HEADER = 10286; // 请求欢迎锁

    private SystemBroadcastMonitor mSystemInformationMonitor;
    private HeadHotSearchModule mSearchModule;
    private VoiceHeaderModule mVoiceHeaderModule;
    private SystemInformationQuery mSystemInformationQuery;

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        // Modules are bound in this order: voice header, search, broadcast monitor, system query.
        // If one bind throws, the fields after it stay null.
        try {
            mVoiceHeaderModule = (VoiceHeaderModule) bindModule(VoiceHeaderModule.class.getName(), null);
            Map<String, ILogicModule> mVoiceHeaderMap = new HashMap<>();
            mVoiceHeaderMap.put(VoiceHeaderModule.class.getName(), mVoiceHeaderModule);

            Map<String, ILogicModule> map = new HashMap<>();
            mSearchModule = (HeadHotSearchModule) bindModule(HeadHotSearchModule.class.getName(), map);
            mSystemInformationMonitor = (SystemBroadcastMonitor) bindModule(SystemBroadcastMonitor.class.getName(), null);
            mSystemInformationQuery = (SystemInformationQuery) bindModule(SystemInformationQuery.class.getName(), null);
        } catch (BusinessLogicException e) {
            LogUtil.e(TAG, e, "bindModule");
        }
    }

    @Override
    public void onDestroy() {
        // If unbinding the search module throws, the three after it are not unbound.
        try {
            unBindModule(mSearchModule);
            unBindModule(mSystemInformationMonitor);
            unBindModule(mSystemInformationQuery);
            unBindModule(mVoiceHeaderModule);
        } catch (BusinessLogicException e) {
            LogUtil.e(TAG, e, "unBindModule");
        }
    }

    /**
     * Synchronous access is not supported: both sync methods return null for every request.
     */
    @Override
    public Object syncGet(IRequest request) throws BusinessLogicException {
        return null;
    }

    @Override
    public Object syncSet(IRequest request) throws BusinessLogicException {
        return null;
    }

    @Override
    public void registerListener(IRequest request) throws BusinessLogicException {
        try {
            switch (request.getRequestCode()) {
                case BROADCAST_RECEIVER:
                    mSystemInformationMonitor.registerListener(request);
                    break;
                default:
                    LogUtil.i(TAG, "unregisterListener() no such request code");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An exception that is already a BusinessLogicException is rethrown unchanged; any
            // other is wrapped with code -949501 and kept as the cause.
            LogUtil.e(TAG, "registerListener, e" + e);
            // Thrown on so the engine reports it through the request's callback.
            throw e instanceof BusinessLogicException ? (BusinessLogicException) e
                    : new BusinessLogicException(-949501, "registerListener, e" + e, e);
        }
    }

    /**
     * Unlike registerListener, this method logs any exception and does not rethrow it, so the
     * caller is never told that unregistering failed.
     */
    @Override
    public void unregisterListener(IRequest request) throws BusinessLogicException {
        LogUtil.i(TAG, "unregisterListener() request = ", request);
        try {
            switch (request.getRequestCode()) {
                case BROADCAST_RECEIVER:
                    mSystemInformationMonitor.unregisterListener(request);
                    break;
                default:
                    LogUtil.i(TAG, "unregisterListener() no such request code");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "unregisterListener, e" + e);
        }
    }

    /**
     * 请求获取数据（异步）
     */
    @Override
    public void get(IRequest request) {
        try {
            switch (request.getRequestCode()) {
                // Each module branch leaves the callback to the module; only the network-type
                // branch below calls the callback here.
                case GET_HOT_SEARCH_WORD:
                    mSearchModule.getHotWord(request);
                    break;
                case REQUEST_VIP_TOAST_MESSAGE:
                    mSearchModule.getHeadVipInfo(request);
                    break;
                case REQUEST_VOICE_HEADER:
                    mVoiceHeaderModule.getVoiceHeader(request);
                    break;
                case REQUEST_WELCOME_HEADER:
                    mVoiceHeaderModule.getWelcomeInfo(request);
                    break;
                case REQUEST_GET_RPC_NET_INFO:
                    try {
                        // Exceptions thrown by the callback itself are caught and printed here, so
                        // they do not reach the outer handler.
                        request.getCallback().onSuccess(HeaderCommonUtils.getRpcNetInfo(getContext()), request);
                    } catch (BusinessLogicException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    try {
                        // Every other code ends here with -1, including REQUEST_MESSAGE_DELETE,
                        // REQUEST_MESSAGE_LISTENER and BROADCAST_RECEIVER.
                        request.getCallback().onFailure(-1, "no this request code", request);
                    } catch (BusinessLogicException e) {
                        e.printStackTrace();
                    }
            }
        } catch (Exception e) {
            // A runtime exception from a module, such as one left null after a failed bind, is
            // logged and thrown on, so the engine reports it through the request's callback.
            e.printStackTrace();
            LogUtil.e(TAG, "get, e" + e);
            throw e instanceof BusinessLogicException ? (BusinessLogicException) e
                    : new BusinessLogicException(-949501, "get, e" + e, e);
        }
    }

    /**
     * 设置值
     */
    @Override
    public void set(final IRequest request) {

    }
}
