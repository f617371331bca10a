/*
 * Puts its template into the host list once, at its own position, and later takes it out when
 * OverLimitNavigationHelper reports the template can be filtered. Besides the base-class hooks, it
 * keeps one PageViewEventManager observer of its own. A TEMPLATE_FILTER event calls refresh, which
 * reruns the filter check. Once removed, the stub unregisters that observer and ignores further
 * inflate and data changes. It never reports itself as visible.
 */
package com.ju.homepage.launcher.contentview.viewpager.pageview.common.view.template;

import com.ju.homepage.launcher.contentview.viewpager.pageview.common.PageViewEventManager;
import com.ju.homepage.launcher.contentview.viewpager.pageview.common.view.IStubTemplateHost;
import com.ju.homepage.launcher.contentview.viewpager.pageview.common.view.ViewOperation;
import com.ju.middleware.ui.pageview.PageParamEntity;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;
import com.ju.middleware.ui.uitemplate.parser.OverLimitNavigationHelper;

public class AddTabTemplate extends BaseStubTemplate {
    private final IStubTemplateHost mIStubTemplateHost;
    private final PageParamEntity mPageParam;
    private final TemplateWrapper mTemplate;
    /**
     * Set once the template has been removed from the host and never cleared.
     */
    private boolean mRemoved;
    private boolean mIsInflated;
    private PageViewEventManager.IRefreshObserver mSelfObserver;

    public AddTabTemplate(TemplateWrapper template, PageParamEntity pageParam, int position, long sideBarId, IStubTemplateHost IStubTemplateHost, boolean isFirstPage) {
        super(position, isFirstPage);
        mTemplate = template;
        mPageParam = pageParam;
        mIStubTemplateHost = IStubTemplateHost;
        // A null type matches neither branch in the base class, so only this class's own filter
        // observer is registered.
        registerChangeObserver(null);
    }

    @Override
    void registerChangeObserver(StubRefreshType type) {
        super.registerChangeObserver(type);
        // The null check stops repeated reload calls from adding a second observer.
        if (mSelfObserver == null) {
            mSelfObserver = new PageViewEventManager.IRefreshObserver() {
                @Override
                public void onRefresh(PageViewEventManager.RefreshType type) {
                    if (type == PageViewEventManager.RefreshType.TEMPLATE_FILTER) {
                        // 利用统一的observer机制，在进行模版数据更新时，该场景会重新请求一次过滤
                        refresh();
                    }
                }
            };

            PageViewEventManager.getInstance().addRefreshObserver(mSelfObserver);
        }
    }

    @Override
    void unRegisterChangeObserver(StubRefreshType type) {
        super.unRegisterChangeObserver(type);
        if (mSelfObserver != null) {
            PageViewEventManager.getInstance().removeRefreshObserver(mSelfObserver);
            mSelfObserver = null;
        }
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public void inflate() {
        // Adds the template at most once, and never after the filter has removed it.
        if (!mIsInflated && !mRemoved) {
            mIsInflated = true;
            ViewOperation op = ViewOperation.add;
            if (mIStubTemplateHost != null) {
                int position = getPosition();
                // When the stub sits at position 0, the wrapper is marked as the first row before
                // the host receives it.
                if (position == 0) {
                    mTemplate.isFirstRow = true;
                }
                mIStubTemplateHost.update(mTemplate, position, op, isFirstPage());
            }
        }
    }

    @Override
    public void reload() {
        // Re-registers the filter observer, then reruns the filter check right away.
        registerChangeObserver(null);
        handleDataChange(null);
    }

    @Override
    public void refresh() {
        handleDataChange(null);
    }

    @Override
    public void release() {
        unRegisterChangeObserver(null);
    }

    @Override
    public void handleDataChange(TemplateWrapper data) {
        // Stops a second remove request once the template is gone.
        if (mRemoved) {
            return;
        }

        if (mPageParam != null
                && mTemplate != null && mTemplate.mTemplate != null
                && OverLimitNavigationHelper.canFilterOverLimitNavigationTemplate(mTemplate.mTemplate)) {

            ViewOperation op = ViewOperation.remove;
            if (mIStubTemplateHost != null) {
                mIStubTemplateHost.update(data, getPosition(), op, isFirstPage());
            }
            // Unregistering here stops later TEMPLATE_FILTER events from reaching this stub.
            unRegisterChangeObserver(null);
            mRemoved = true;
        }
    }
}
