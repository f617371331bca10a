package com.ju.middleware.exported.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.ju.juui.exported.ProxyHelper;
import com.ju.juui.exported.service.WidgetServiceProxy;
import com.ju.juui.service.WidgetService;
import com.ju.lib.utils.base.delegate.IDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A widget host binding WidgetService, whose proxy keeps the base class's onBind and onUnbind.
 */
@RunWith(RobolectricTestRunner.class)
public class AbsExportedIntentServiceTest {

    @Test
    public void bindingTheWidgetServiceGivesNoBinderAndReturns() {
        ProxyHelper.getsInstance().registerProxy(ProxyHelper.Name.WidgetService, new IDataSource<IIntentServiceProxy>() {
            @Override
            public IIntentServiceProxy getData() {
                return new WidgetServiceProxy();
            }
        });
        WidgetService service = Robolectric.buildService(WidgetService.class).create().get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WidgetService.class);
        assertNull(service.onBind(intent));
        assertFalse(service.onUnbind(intent));
    }
}
