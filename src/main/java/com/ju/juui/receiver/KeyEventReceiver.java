package com.ju.juui.receiver;

import com.ju.juui.exported.ProxyHelper;
import com.ju.lib.utils.base.delegate.IDataSource;
import com.ju.middleware.exported.receiver.AbsExportedReceiver;
import com.ju.middleware.exported.receiver.IReceiverProxy;

public class KeyEventReceiver extends AbsExportedReceiver {

    @Override
    protected IDataSource<IReceiverProxy> getProxySource() {
        // The receiver's behaviour comes from the proxy registered under KeyEventReceiver in
        // ProxyHelper.
        return ProxyHelper.getsInstance().getProxy(ProxyHelper.Name.KeyEventReceiver);
    }

}
