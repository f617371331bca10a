/*
 * Registers the platform's exported proxies with the ProxyHelper singleton: launcher entry info,
 * third-party activity proxy, widget subscription service proxy and key event receiver proxy. Each
 * is registered as a data source, so the object is only built when getData is called, and each
 * factory here returns a new instance per call. Lookups under these names find these factories
 * only after initExported has run.
 */
package com.ju.juui.init;

import com.ju.juui.exported.ProxyHelper;
import com.ju.juui.exported.activity.ActivityTransferInfo;
import com.ju.juui.exported.activity.ThirdPartnerActivityProxy;
import com.ju.juui.exported.receiver.KeyEventReceiverProxy;
import com.ju.juui.exported.service.WidgetServiceProxy;
import com.ju.lib.utils.base.delegate.IDataSource;
import com.ju.middleware.exported.activity.IActivityProxy;
import com.ju.middleware.exported.receiver.IReceiverProxy;
import com.ju.middleware.exported.service.IIntentServiceProxy;

/**
 * 注册对外暴露的代理
 */
public class PlatInitBean {
    public static void initExported() {
        /**
         * 返回入口app的信息,使用路由 "/launcher" 进行跳转
         */
        ProxyHelper.getsInstance().registerProxy(ProxyHelper.Name.LauncherActivity, new IDataSource<ActivityTransferInfo>() {
            @Override
            public ActivityTransferInfo getData() {
                // The entry is described by a page name plus the route "/launcher" used to
                // navigate to it.
                return new ActivityTransferInfo("HomePage", "/launcher");
            }
        });
        /**
         * 第三方app活动的代理
         */
        ProxyHelper.getsInstance().registerProxy(ProxyHelper.Name.ThirdPartnerActivity, new IDataSource<IActivityProxy>() {
            @Override
            public IActivityProxy getData() {
                return new ThirdPartnerActivityProxy();
            }
        });

        /**
         * widget使用方使用,接收 对应的action的事件回调
         */
        ProxyHelper.getsInstance().registerProxy(ProxyHelper.Name.WidgetService, new IDataSource<IIntentServiceProxy>() {
            @Override
            public IIntentServiceProxy getData() {
                // Only the widget center proxy is registered; WidgetBusinessProxy is not
                // referenced in this method.
                return new WidgetServiceProxy();
            }
        });

        /**
         * 按键事件(麦克风双击)的广播代理
         */
        ProxyHelper.getsInstance().registerProxy(ProxyHelper.Name.KeyEventReceiver, new IDataSource<IReceiverProxy>() {
            @Override
            public IReceiverProxy getData() {
                // Supplies the receiver that starts the key event service on a microphone
                // double-click.
                return new KeyEventReceiverProxy();
            }
        });
    }
}
