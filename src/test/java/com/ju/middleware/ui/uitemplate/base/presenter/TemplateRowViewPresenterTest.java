package com.ju.middleware.ui.uitemplate.base.presenter;

import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.template.ITemplateFactory;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Rows are built by the template factory installed through setTemplateFactory.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateRowViewPresenterTest {

    @Test
    public void bindUsesInstalledTemplateFactory() throws Exception {
        Field field = TemplateRowViewPresenter.class.getDeclaredField("sTemplateFactory");
        field.setAccessible(true);
        Object old = field.get(null);
        final ColumnShowBean[] asked = new ColumnShowBean[1];
        try {
            field.set(null, null);
            TemplateRowViewPresenter.setTemplateFactory((ITemplateFactory) (context, column, param) -> {
                asked[0] = column;
                return null;
            });
            Application app = RuntimeEnvironment.getApplication();
            TemplateRowViewPresenter presenter = new TemplateRowViewPresenter(app, false,
                    new TemplateKeyDispatcher(), null, null, new Handler(Looper.getMainLooper()), false);
            ColumnShowBean column = new ColumnShowBean();

            presenter.onBindViewHolder(presenter.onCreateViewHolder(null), new TemplateWrapper(column));

            assertSame(column, asked[0]);
        } finally {
            field.set(null, old);
        }
    }
}
