package com.ju.middleware.ui.uitemplate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ju.leanback.opensource.widget.Presenter;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.ui.MiddlewareTestEnv;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;
import com.ju.middleware.ui.uitemplate.presenter.optpresenter.TemplateAutoLayoutPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/**
 * Rows of a page get their presenter from the selector; each kind of row must get a presenter
 * that renders its own layout.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateViewPresenterSelectorTest {

    private Application mApp;

    @Before
    public void setUp() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        MiddlewareTestEnv.setUp(mApp, new HashMap<>());
    }

    private static TemplateWrapper row(int templateType, int templateId, int subType) {
        ColumnShowBean column = new ColumnShowBean();
        column.setTemplateType(templateType);
        column.setTemplateId(templateId);
        column.setSubType(subType);
        return new TemplateWrapper(column);
    }

    @Test
    public void rowWithSubType91AfterAutoLayoutRowWithSameIdGetsItsOwnPresenter() {
        TemplateViewPresenterSelector selector = new TemplateViewPresenterSelector(mApp, false, false,
                new TemplateKeyDispatcher(), null);

        Presenter autoLayout = selector.getPresenter(row(2, -1, 0));
        Presenter subType91 = selector.getPresenter(row(0, -1, 91));

        assertTrue(autoLayout instanceof TemplateAutoLayoutPresenter);
        assertFalse(subType91 instanceof TemplateAutoLayoutPresenter);
    }
}
