/*
 * Sets up two network add-ons around a shared DomainConfigManager: an interceptor that moves
 * downgraded http requests back to https, and a listener that reports failed requests through a
 * caller callback. The constructor writes the app version and device id into the manager's request
 * bean. The two factory methods each create their helper once and set fields on that same bean.
 * init() then does the startup work on a pool thread. The interceptor and the listener should be
 * created before init() is called, because its task checks for them only once, when it runs.
 */
package com.ju.lib.networkext;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.error.IRequestFailedListener;
import com.ju.lib.datacommunication.network.http.impl.AbsInterceptor;
import com.ju.lib.httpsupgrade.DomainConfigManager;
import com.ju.lib.httpsupgrade.HttpsUpgradeInterceptor;
import com.ju.lib.httpsupgrade.bean.DomainConfigFormatBean;
import com.ju.lib.networkext.errorreport.IReportCallBack;
import com.ju.lib.networkext.errorreport.RequestFailedListener;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;

import java.util.concurrent.TimeUnit;

/**
 * 网络扩展客户端
 * support: http 降级 https + 网络失败报警
 */
public class NetworkExtensionClient {

    private static final String TAG = "HttpsUpgradeClient";

    /**
     * Static, so the startup task in init() runs at most once per process, whichever instance
     * calls it first.
     */
    private static volatile boolean hasInit = false;

    private DomainConfigManager domainConfigManager;

    private HttpsUpgradeInterceptor httpsUpgradeInterceptor;

    private RequestFailedListener requestFailedListener;

    private Context mContext;
    private String mDeviceId;

    public NetworkExtensionClient(Context context,
                                  String appVersion,
                                  String deviceId) throws IllegalArgumentException {
        // A context and a non-empty appVersion are required, and IllegalArgumentException is
        // thrown otherwise; deviceId is not checked and may be null.
        if (context == null) {
            throw new IllegalArgumentException("https upgrade context is null, pls setContext by onCreate");
        } else if (TextUtils.isEmpty(appVersion)) {
            throw new IllegalArgumentException("https upgrade appVersion is null, pls setAppVersion first");
        }
        mContext = context;
        mDeviceId = deviceId;

        // The manager is fetched by context, and both values go into its request bean, which the
        // later setters also write to.
        domainConfigManager = DomainConfigManager.getInstance(context);
        domainConfigManager.domainConfigRequestBean().setAppVersion(appVersion);
        domainConfigManager.domainConfigRequestBean().setDeviceId(deviceId);
    }

    /**
     * https 降级后升级拦截器
     */
    public AbsInterceptor httpsUpgradeInterceptor(String sceneCode) {
        // One interceptor is created lazily and reused. Each call overwrites the scene code in the
        // request bean, so the last sceneCode given wins: calls with "a" then "b" leave "b".
        if (httpsUpgradeInterceptor == null) {
            httpsUpgradeInterceptor = new HttpsUpgradeInterceptor();
        }
        domainConfigManager.domainConfigRequestBean().setSceneCodeFV(sceneCode);
        return httpsUpgradeInterceptor;
    }

    /**
     * 设置网络失败监听  网络失败进行上报
     */
    public synchronized IRequestFailedListener requestFailedListener(IReportCallBack iReportCallBack) {
        // Only the first successful call builds the listener and turns on error reporting in the
        // request bean; later calls return that same listener and ignore the callback passed. A
        // null callback before any listener exists is logged and returns null.
        if (requestFailedListener == null) {
            if (iReportCallBack == null) {
                LogUtil.e(TAG, "IReportCallBack cannot be null, network failed data report will not work ");
                return null;
            }
            domainConfigManager.domainConfigRequestBean().enableErrorReport(true);
            requestFailedListener = new RequestFailedListener(iReportCallBack);
        }
        return requestFailedListener;
    }

    public synchronized IRequestFailedListener requestFailedListener(
            IReportCallBack iReportCallBack, String pluginInfoVersion, String deviceMsg) {
        // Creation is delegated to the one-argument overload. An empty plugin version or device
        // message is only logged, and the common info is still set on every call whenever a
        // listener exists.
        requestFailedListener(iReportCallBack);
        if (TextUtils.isEmpty(pluginInfoVersion) || TextUtils.isEmpty(deviceMsg)) {
            LogUtil.e(TAG, "pluginInfoVersion and deviceMsg cannot be null");
        }
        if (requestFailedListener == null) {
            return null;
        }
        requestFailedListener.setCommonInfo(mContext, mDeviceId, pluginInfoVersion, deviceMsg);
        return requestFailedListener;
    }

    public void init() {
        if (hasInit) {
            LogUtil.e(TAG, " HttpsUpgradeClient has init, do not int twice ");
            return;
        }
        hasInit = true;

        ThreadManager.getPool().execute(new Runnable() {
            @Override
            public void run() {
                // Cached config is applied only when an interceptor already exists and the cached
                // result code is 0.
                if (httpsUpgradeInterceptor != null) {
                    // 加载缓存中的 sv fv 配置
                    DomainConfigFormatBean httpsControlConfigFromFile = domainConfigManager.getHttpsControlConfigFromFile();
                    LogUtil.i(TAG, " httpsControlConfigStr:", httpsControlConfigFromFile);
                    if (httpsControlConfigFromFile != null && httpsControlConfigFromFile.resultCode == 0) {
                        httpsUpgradeInterceptor.initData(httpsControlConfigFromFile.staticHttpsControlFv);
                    }
                }
                // 恢复被挂起的请求
                HttpManager.resumeRequest();

                // Counted from when this task runs, listener setup is delayed 30 seconds and the
                // server config request below is delayed 60 seconds.
                if (requestFailedListener != null) {
                    ThreadManager.getSchedulePool().schedule(new Runnable() {
                        @Override
                        public void run() {
                            requestFailedListener.init(mContext);
                        }
                    }, 30, TimeUnit.SECONDS);
                }

                ThreadManager.getSchedulePool().schedule(new Runnable() {
                    @Override
                    public void run() {
                        domainConfigManager.requestHttpsControlConfigFromServer();
                    }
                }, 60, TimeUnit.SECONDS);

            }
        });

    }

    /**
     * Writes the product code into the shared request bean and returns this, so the call can be
     * chained after the constructor.
     */
    public NetworkExtensionClient setProductCode(String productCode) {
        domainConfigManager.domainConfigRequestBean().setProductCode(productCode);
        return this;
    }
}
