/*
 * Exported intent service whose one override, getProxySource, returns the data source that the
 * ProxyHelper singleton keeps under its WidgetService name.
 */
package com.ju.juui.service;

import com.ju.juui.exported.ProxyHelper;
import com.ju.lib.utils.base.delegate.IDataSource;
import com.ju.middleware.exported.service.AbsExportedIntentService;
import com.ju.middleware.exported.service.IIntentServiceProxy;

public class WidgetService extends AbsExportedIntentService {

    @Override
    protected IDataSource<IIntentServiceProxy> getProxySource() {
        return ProxyHelper.getsInstance().getProxy(ProxyHelper.Name.WidgetService);
    }

}
