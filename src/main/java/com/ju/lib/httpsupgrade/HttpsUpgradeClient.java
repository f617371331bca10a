/*
 * Sets up HTTPS upgrading for the app's network stack. The constructor checks its arguments and
 * writes the app version, device id and scene code into the request bean of the shared
 * DomainConfigManager. init then loads the stored configuration into the interceptor that
 * interceptor() hands out. It runs only once per process, on a pool thread, resumes HTTP requests
 * after the stored configuration is applied, and 60 seconds later asks the server for a newer
 * configuration.
 */
package com.ju.lib.httpsupgrade;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.impl.AbsInterceptor;
import com.ju.lib.httpsupgrade.bean.DomainConfigFormatBean;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;

import java.util.concurrent.TimeUnit;

/**
 * <p>
 * 功能： https升级的客户端
 */
public class HttpsUpgradeClient {

    private final static String TAG = "HttpsUpgradeClient";

    private HttpsUpgradeInterceptor interceptor;

    private DomainConfigManager domainConfigManager;

    /**
     * Static, so a second client in the same process cannot run init again, even though it has its
     * own interceptor.
     */
    private volatile static boolean hasInit = false;

    /**
     * 构造函数中添加一些默认参数
     *
     * @param context    不能为null
     * @param appVersion 必须的参数
     * @param deviceId   设备id
     */
    public HttpsUpgradeClient(Context context, String appVersion, String deviceId) throws IllegalArgumentException {
        this(context, appVersion, deviceId, null);
    }

    /**
     * 构造函数中添加一些默认参数
     *
     * @param context     不能为null
     * @param appVersion  必须的参数
     * @param deviceId    设备id
     * @param sceneCodeFv 特征值
     */
    public HttpsUpgradeClient(Context context, String appVersion, String deviceId, String sceneCodeFv) throws IllegalArgumentException {
        interceptor = new HttpsUpgradeInterceptor();

        if (context == null) {
            throw new IllegalArgumentException("https upgrade context is null, pls setContext by onCreate");
        }
        if (TextUtils.isEmpty(appVersion)) {
            throw new IllegalArgumentException("https upgrade appVersion is null, pls setAppVersion first");
        }

        //配置数据
        domainConfigManager = DomainConfigManager.getInstance(context);
        // All clients share one manager and its request bean, so a later client overwrites these
        // values.
        domainConfigManager.domainConfigRequestBean().setAppVersion(appVersion);
        domainConfigManager.domainConfigRequestBean().setDeviceId(deviceId);
        domainConfigManager.domainConfigRequestBean().setSceneCodeFV(sceneCodeFv);

    }


    public AbsInterceptor interceptor() {
        return interceptor;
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

                DomainConfigFormatBean httpsControlConfigStr = domainConfigManager.getHttpsControlConfigFromFile();
                LogUtil.i(TAG, " httpsControlConfigStr:", httpsControlConfigStr);
                // Only a stored configuration with resultCode 0 is applied; otherwise initData is
                // not called.
                if (httpsControlConfigStr != null && httpsControlConfigStr.resultCode == 0) {
                    //直接更新配置
                    interceptor.initData(httpsControlConfigStr.staticHttpsControlFv);
                }

                //恢复网络请求
                HttpManager.resumeRequest();

                ThreadManager.getSchedulePool().schedule(new Runnable() {
                    @Override
                    public void run() {
                        domainConfigManager.requestHttpsControlConfigFromServer();
                    }
                }, 60, TimeUnit.SECONDS);

            }
        });
    }


    public HttpsUpgradeClient setProductCode(String productCode) {
        // Writes into the same shared request bean that the constructor fills, and returns this
        // for chaining.
        domainConfigManager.domainConfigRequestBean().setProductCode(productCode);
        return this;
    }
}
