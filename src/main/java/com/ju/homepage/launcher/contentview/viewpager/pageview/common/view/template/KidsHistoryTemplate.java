/*
 * Shows the kids history row as a stub template that the host adds, updates or removes as the
 * history count changes. The constructor copies the column's product code, title and display-more
 * flag into a kid history info object. It wraps that with the tab and side bar ids into the
 * request param, then registers for history changes. Each inflate, reload or refresh sends a host
 * request with code 32 and no page type. handleDataChange keeps the returned item count, which
 * isVisible exposes.
 */
package com.ju.homepage.launcher.contentview.viewpager.pageview.common.view.template;

import com.ju.homepage.launcher.contentview.viewpager.pageview.common.view.IStubTemplateHost;
import com.ju.homepage.launcher.contentview.viewpager.pageview.common.view.ViewOperation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.entity.history.KidsHistoryParam;
import com.ju.middleware.ui.pageview.PageParamEntity;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;
import com.ju.middleware.ui.uitemplate.bean.TemplateKidHistoryInfo;

public class KidsHistoryTemplate extends BaseStubTemplate {
    private final String TAG;
    private final IStubTemplateHost mIStubTemplateHost;
    private final KidsHistoryParam mKidsHistoryParam;
    private boolean mIsInflated;
    /**
     * Last item count from handleDataChange, starting at 0 so isVisible is false until history
     * arrives.
     */
    private int mContentLength;

    public KidsHistoryTemplate(TemplateWrapper wrapper, PageParamEntity pageParamEntity, int position, long sideBarId, IStubTemplateHost iStubTemplateHost, boolean isFirstPage) {
        super(position, isFirstPage);
        TAG = "KidsHistoryTemplate" + pageParamEntity.label;
        TemplateKidHistoryInfo kidHistoryInfo = new TemplateKidHistoryInfo();
        kidHistoryInfo.mKidTabHistoryProductCode = wrapper.mTemplate.getBelongProduct();
        kidHistoryInfo.title = wrapper.mTemplate.getColumnTitle();
        kidHistoryInfo.isDisplayMore = wrapper.mTemplate.getIsDisplayMore();
        mKidsHistoryParam = new KidsHistoryParam(wrapper.mTemplate, kidHistoryInfo, pageParamEntity.tabId, sideBarId);
        mIStubTemplateHost = iStubTemplateHost;
        registerChangeObserver(StubRefreshType.history);
    }

    @Override
    public void inflate() {
        // Only the first inflate requests data; reload and refresh are not limited by this flag.
        if (!mIsInflated) {
            mIsInflated = true;
            LogUtil.i(TAG, "inflate");
            refresh();
        }
    }

    @Override
    public void reload() {
        LogUtil.i(TAG, "reload");
        // Re-registers so a released template observes history changes again before its fresh
        // request.
        registerChangeObserver(StubRefreshType.history);
        refresh();
    }

    @Override
    public void release() {
        LogUtil.i(TAG, "release");
        unRegisterChangeObserver(StubRefreshType.history);
    }


    @Override
    public void refresh() {
        LogUtil.i(TAG, "refresh");
        refreshChildHistory();
    }


    @Override
    public void handleDataChange(TemplateWrapper wrapper) {
        ViewOperation viewOperation = ViewOperation.update;
        //如果之前数据为空，现在不为空，则需要将模版"添加"到viewpager 中
        //如果之前数据不为空，现在为空多，则将这个模版从viewpager 中"删除"
        //如果之前数据和现在的数据都是空，则什么都不用做
        int templateSize = getTemplateSize(wrapper);
        LogUtil.i(TAG, "handleDataChange templateSize=", templateSize);
        // True unless both counts are 0. For example 0 to 4 gives add, 4 to 0 gives remove, 2 to 4
        // gives update; the new count is stored before the host is told.
        if ((templateSize != mContentLength) || (templateSize != 0)) {
            if (templateSize == 0) {
                viewOperation = ViewOperation.remove;
            } else if (mContentLength == 0) {
                viewOperation = ViewOperation.add;
            }
            mContentLength = templateSize;
            if (mIStubTemplateHost != null) {
                mIStubTemplateHost.update(wrapper, getPosition(), viewOperation, isFirstPage());
            }
        }
    }

    @Override
    public boolean isVisible() {
        return mContentLength != 0;
    }

    private void refreshChildHistory() {
        if (mIStubTemplateHost != null) {
            // 32: 少儿历史记录请求类型
            mIStubTemplateHost.request(32, mKidsHistoryParam, null, this);
        }
    }
}
