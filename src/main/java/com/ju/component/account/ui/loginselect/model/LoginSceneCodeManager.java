/*
 * Fetches the login-method ordering configuration for the login selection page through a scene
 * request, checks it, and caches a usable result in a process-wide singleton. getSceneCode returns
 * the cached response when there is one. Otherwise it sends a request, and on success
 * appendRespUiType derives the UI order list, the benefit-image map and the poster from the first
 * order config. The response is cached only if all three of those are usable. Every outcome,
 * including a failed request reported as null, reaches the caller on the main thread. A broadcast
 * receiver clears the cache when the screen or panel turns on, so the next call fetches again.
 */
package com.ju.component.account.ui.loginselect.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.ju.api.base.ICallback;
import com.ju.component.account.netbean.LoginSelectSceneBean;
import com.ju.component.account.netparam.LoginSelectSceneParam;
import com.ju.component.account.netresponse.LoginSelectSceneResp;
import com.ju.component.account.ui.loginselect.util.AccountUtil;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.bean.AbsRequestBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoginSceneCodeManager {
    private static final String TAG = "account-LoginSceneCodeManager";
    public static final String ACTION_PANEL_ON = "android.intent.action.ACTION_PANEL_ON";
    public static final String ACTION_SCREEN_ON = "android.intent.action.SCREEN_ON";
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile LoginSceneCodeManager sInstance;
    /**
     * Cached response that passed every check in appendRespUiType; it is null until such a
     * response arrives and null again after a screen-on or panel-on broadcast.
     */
    private LoginSelectSceneResp mSceneResp;
    private final LoginSelectSceneBean mSceneBean = new LoginSelectSceneBean();
    private final Context mContext;
    private static final String SCENE_CODE_LOGIN_SELECT = "STATIC_LOGIN_METHOD_ORDER_CONFIG_FV";//场景码
    private static final int MIN_LOGIN_TYPE_SIZE = 3;

    /**
     * Only the context from the first call is used; later calls get the existing instance whatever
     * context they pass.
     */
    public static LoginSceneCodeManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LoginSceneCodeManager.class) {
                if (sInstance == null) {
                    sInstance = new LoginSceneCodeManager(context);
                }
            }
        }
        return sInstance;
    }

    private LoginSceneCodeManager(Context context) {
        // The application context is kept because the singleton and its receiver last for the
        // whole process, and holding an activity context here would keep that activity alive.
        mContext = context.getApplicationContext();
        // A setup failure is only logged, so construction and receiver registration still go
        // ahead.
        try {
            mSceneBean.onCreate(mContext);
        } catch (Exception e) {
            LogUtil.e(TAG, "LoginSceneCodeManager(), e:", e);
        }
        registerReceiver(mContext);
    }

    /**
     * The callback only ever gets onSuccess, never onFailure: with the cached response, with the
     * fresh server response (possibly only partly filled), or with null when the request fails.
     */
    public void getSceneCode(ICallback<LoginSelectSceneResp> callback) {
        if (mSceneResp != null) {
            LogUtil.d(TAG, "getSceneCode, return cache:", mSceneResp);
            notifyCallback(mSceneResp, callback);
            return;
        }

        LoginSelectSceneParam param = new LoginSelectSceneParam();
        param.sceneCodeFV = SCENE_CODE_LOGIN_SELECT;
        param.productCode = "1";
        mSceneBean.request2(param, new AbsRequestBean.ICallback<LoginSelectSceneResp>() {
            @Override
            public void onSuccess(LoginSelectSceneResp resp) {
                LogUtil.d(TAG, "getSceneCode, onSuccess, resp:", resp);
                //开启配置解析
                notifyCallback(appendRespUiType(resp), callback);
            }

            @Override
            public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception e) {
                LogUtil.d(TAG, "getSceneCode, onFailure, e:", e);
                notifyCallback(null, callback);
            }
        });
    }

    private void notifyCallback(LoginSelectSceneResp resp, ICallback<LoginSelectSceneResp> callback) {
        AccountUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(resp);
                }
            }
        });
    }

    /**
     * The parameter shadows the cache field, so the field is written only through this.mSceneResp.
     * The same object is always returned, with the derived fields filled in wherever the config
     * allowed.
     */
    private LoginSelectSceneResp appendRespUiType(LoginSelectSceneResp mSceneResp) {
        if (mSceneResp == null
                || mSceneResp.pageParamsFV == null
                || mSceneResp.pageParamsFV.STATIC_LOGIN_METHOD_ORDER_CONFIG_FV == null
                || mSceneResp.pageParamsFV.STATIC_LOGIN_METHOD_ORDER_CONFIG_FV.isEmpty()
                || mSceneResp.pageParamsFV.STATIC_LOGIN_METHOD_ORDER_CONFIG_FV.get(0) == null) {
            LogUtil.e(TAG, "appendRespUiType, invalid resp:", mSceneResp);
            return mSceneResp;
        }

        // Only the first order config entry is read; any further entries are ignored.
        LoginSelectSceneResp.LoginOrderConfig loginOrderConfig = mSceneResp.pageParamsFV.STATIC_LOGIN_METHOD_ORDER_CONFIG_FV.get(0);
        mSceneResp.uiTypeList = buildOrderTypeList(loginOrderConfig.loginMethodOrderConfig);
        mSceneResp.vipUrlMap = getVipUrlMap(loginOrderConfig.benefitsImageConfig);
        if (loginOrderConfig.contentConfig != null) {
            mSceneResp.posterBg = loginOrderConfig.contentConfig.mainPoster;
        }

        // The response is cached only when the order list has entries, the poster is non-empty and
        // at least one benefit image was mapped. Otherwise it is returned uncached, so the next
        // getSceneCode call requests again. vipUrlMap is never null here because getVipUrlMap
        // always returns a map.
        if (mSceneResp.uiTypeList == null || mSceneResp.uiTypeList.isEmpty()
                || TextUtils.isEmpty(mSceneResp.posterBg)
                || mSceneResp.vipUrlMap.isEmpty()) {
            //不合法的数据
        } else {
            this.mSceneResp = mSceneResp;
        }
        return mSceneResp;
    }

    /**
     * Always returns a map and never null: it is empty when the list is missing or every entry is
     * invalid.
     */
    private HashMap<String, String> getVipUrlMap(List<LoginSelectSceneResp.VipImageConfigDTO> list) {
        HashMap<String, String> vipUrlMap = new HashMap<>();
        if (list == null || list.isEmpty()) {
            LogUtil.d(TAG, "getVipUrlMap, list is null.");
            return vipUrlMap;
        }

        for (LoginSelectSceneResp.VipImageConfigDTO config : list) {
            buildItemVipMap(config, vipUrlMap);
        }
        return vipUrlMap;
    }

    private void buildItemVipMap(LoginSelectSceneResp.VipImageConfigDTO config,
                                 HashMap<String, String> vipUrlMap) {
        if (config == null
                || TextUtils.isEmpty(config.benefitsKey)
                || TextUtils.isEmpty(config.benefitsImage)) {
            LogUtil.w(TAG, "buildItemVipMap, invalid config:", config);
            return;
        }

        // Keys are comma separated, and every trimmed, non-empty piece maps to this config's
        // image. For example, " a, ,b" yields keys a and b. A key that appears again in a later
        // config overwrites the image set by an earlier one.
        String[] vipTypes = config.benefitsKey.split(",");
        // String.split drops trailing empty strings, so a key made only of commas, such as ",",
        // produces an empty array.
        if (vipTypes.length == 0) {
            LogUtil.w(TAG, "buildItemVipMap, invalid benefitsKey:", config.benefitsKey);
            return;
        }

        for (String type : vipTypes) {
            if (!TextUtils.isEmpty(type)) {
                type = type.trim();
                if (!TextUtils.isEmpty(type)) {
                    vipUrlMap.put(type, config.benefitsImage);
                }
            }
        }
    }

    /**
     * Invoked by PowerMonitor on screen-on or panel-on, forcing the next getSceneCode call to go
     * to the network.
     */
    private void clearCache() {
        mSceneResp = null;
    }

    /**
     * Keeps accepted methods in server order, first occurrence only. For example, [weChat,
     * history, history, verificationCode, scanningCode] becomes [history, verificationCode,
     * scanningCode]. The method returns null when the list is missing or when the result fails the
     * checks below.
     */
    private List<String> buildOrderTypeList(List<LoginSelectSceneResp.LoginOrderConfigDTO> list) {
        if (list == null || list.isEmpty()) {
            LogUtil.e(TAG, "buildOrderList, invalid list:", list);
            return null;
        }
        List<String> orderList = new ArrayList<>();
        for (LoginSelectSceneResp.LoginOrderConfigDTO order : list) {
            if (!checkOrderValid(order)) {
                continue;
            }

            if (orderList.contains(order.loginMethod)) {
                continue;
            }
            orderList.add(order.loginMethod);
        }

        // Only three distinct values can pass checkOrderValid, so a list of size three or more
        // holds exactly history, scanningCode and verificationCode.
        if (orderList.size() < MIN_LOGIN_TYPE_SIZE) {
            LogUtil.i(TAG, "buildOrderList, invalid orderList size:", orderList, ", list:", list);
            return null;
        }

        if (!orderList.contains(LoginOrderType.HISTORY)
                || !orderList.contains(LoginOrderType.PHONE_SCAN)
                || !orderList.contains(LoginOrderType.VERIFICATION)
        ) {
            LogUtil.i(TAG, "buildOrderList, invalid orderList:", orderList, ", list:", list);
            return null;
        }
        return orderList;
    }

    /**
     * Accepts an entry only if its loginMethod is one of the three LoginOrderType values checked
     * below; a null entry, an empty method or any other value is rejected.
     */
    private boolean checkOrderValid(LoginSelectSceneResp.LoginOrderConfigDTO order) {
        if (order == null || TextUtils.isEmpty(order.loginMethod)) {
            LogUtil.d(TAG, "checkOrderValid, invalid order1:", order);
            return false;
        }
        // weChat is not accepted as a login method here
        if (TextUtils.equals(LoginOrderType.HISTORY, order.loginMethod)
                || TextUtils.equals(LoginOrderType.PHONE_SCAN, order.loginMethod)
                || TextUtils.equals(LoginOrderType.VERIFICATION, order.loginMethod)
        ) {
            return true;
        } else {
            LogUtil.d(TAG, "checkOrderValid, invalid order2:", order);
            return false;
        }
    }

    /**
     * These values are matched against the server's loginMethod strings here and against the order
     * list entries in LoginSelectDataSource.
     */
    public static class LoginOrderType {
        public static final String HISTORY = "history";
        public static final String PHONE_SCAN = "scanningCode";
        public static final String VERIFICATION = "verificationCode";
        public static final String WE_CHAT = "weChat";
    }

    /**
     * If registration throws, the error is only logged, and the cache is then never cleared by
     * broadcasts for the life of the process.
     */
    private void registerReceiver(Context context) {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(ACTION_PANEL_ON);
            context.registerReceiver(new PowerMonitor(this), filter);
        } catch (Exception e) {
            LogUtil.e(TAG, "registerReceiver, e:", e);
        }
    }

    /**
     * Reaches the manager through a WeakReference, so the receiver itself does not keep the
     * manager reachable.
     */
    private static final class PowerMonitor extends BroadcastReceiver {
        private WeakReference<LoginSceneCodeManager> mWeak;

        public PowerMonitor(LoginSceneCodeManager manager) {
            mWeak = new WeakReference<>(manager);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            LoginSceneCodeManager manager = mWeak.get();
            if (manager == null) {
                LogUtil.e(TAG, "PowerMonitor, onReceive, manager is null!");
                return;
            }

            if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                LogUtil.e(TAG, "PowerMonitor, onReceive, intent OR action is null! intent:", intent);
                return;
            }

            String action = intent.getAction();
            LogUtil.i(TAG, "PowerMonitor, onReceive:" + action);
            // Both the system screen-on action and the custom panel-on action drop the cached
            // response.
            if (TextUtils.equals(action, Intent.ACTION_SCREEN_ON)
                    || TextUtils.equals(action, ACTION_PANEL_ON)
            ) {
                manager.clearCache();
            } else {
                LogUtil.w(TAG, "PowerMonitor, onReceive, unknown action:", action);
            }

        }
    }
}
