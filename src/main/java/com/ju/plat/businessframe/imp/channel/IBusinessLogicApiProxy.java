/*
 * Contract for proxies that carry business-logic calls. It adds to the core API an initialize step
 * that reports progress to an observer as ProxyStatus strings, access to the proxy's Context, and
 * a hook for status changes from the engine implementation.
 */
package com.ju.plat.businessframe.imp.channel;

import android.content.Context;

import com.ju.plat.businessframe.api.helper.BusinessLogicConfigure;
import com.ju.plat.businessframe.base.IBusinessLogicCoreApi;

public interface IBusinessLogicApiProxy extends IBusinessLogicCoreApi {

    class ProxyStatus {
        /**
         * 连接业务失败
         */
        public static final String INIT_FAILURE = "INIT_FAILURE";

        /**
         * 连接业务成功
         */
        public static final String INIT_SUCCESS = "INIT_SUCCESS";

        /**
         * service服务断开
         */
        public static final String SERVICE_DISCONNECT = "SERVICE_DISCONNECT";
    }


    /**
     * Receives one of the ProxyStatus constants as its action string.
     */
    interface IProxyStatusObserver {
        void onResult(String action);
    }

    /**
     * 初始化，用于启动业务
     *
     * @param platBundle BusinessLogicConfigure的对象
     * @param observer   ProxyStatus状态
     */
    void initialize(BusinessLogicConfigure platBundle, IProxyStatusObserver observer);


    Context getContext();

    /**
     * 引擎实现相应状态变化
     */
    void onStatusChanged(String status);

}
