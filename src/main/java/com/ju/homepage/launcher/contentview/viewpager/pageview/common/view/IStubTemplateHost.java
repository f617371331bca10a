/*
 * Host contract: report the template data count to load, request that many items with a callback,
 * and apply a TemplateWrapper update, optionally async.
 */
package com.ju.homepage.launcher.contentview.viewpager.pageview.common.view;

import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;
import com.ju.plat.businessframe.base.ICallback;

/**
 * 主题扩展
 */
public interface IStubTemplateHost {
    int getLoadTemplateDataCount();

    void request(int loadTemplateDataCount, Object templateParam, Object source, ICallback iCallback);

    void update(TemplateWrapper templateWrapper, int type, ViewOperation viewOperation, boolean async);
}
