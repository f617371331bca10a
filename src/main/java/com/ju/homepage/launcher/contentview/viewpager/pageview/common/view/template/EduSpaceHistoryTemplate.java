/*
 * Shows the education-space history row as a stub template that appears only when the host returns
 * history items. The constructor builds the request param from the template, position, tab id and
 * side bar id, then registers for history changes. inflate, reload and refresh all end in a host
 * request with code 46. handleDataChange compares the new item count with the stored one to tell
 * the host whether to add, update or remove the row, and isVisible reports that stored count.
 */
package com.ju.homepage.launcher.contentview.viewpager.pageview.common.view.template;

import com.ju.homepage.launcher.contentview.viewpager.pageview.common.view.IStubTemplateHost;
import com.ju.homepage.launcher.contentview.viewpager.pageview.common.view.ViewOperation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.entity.history.EduSpaceHistoryParam;
import com.ju.middleware.ui.pageview.PageParamEntity;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;

public class EduSpaceHistoryTemplate extends BaseStubTemplate {
    private final String TAG;
    private final PageParamEntity mPageParamEntity;
    private final IStubTemplateHost mIStubTemplateHost;
    private final EduSpaceHistoryParam mEduSpaceHistoryParam;
    private boolean mIsInflated;
    /**
     * Item count from the last handleDataChange; it starts at 0, so the template counts as
     * invisible until data arrives.
     */
    private int mContentLength;

    public EduSpaceHistoryTemplate(TemplateWrapper wrapper, PageParamEntity pageParamEntity, int position, long sideBarId, IStubTemplateHost iStubTemplateHost, boolean isFirstPage) {
        super(position, isFirstPage);
        TAG = "EduSpaceHistoryTemplate" + pageParamEntity.label;
        mEduSpaceHistoryParam = new EduSpaceHistoryParam(wrapper.mTemplate, position);
        mEduSpaceHistoryParam.tabId = pageParamEntity.tabId;
        mEduSpaceHistoryParam.sideBarId = sideBarId;
        mIStubTemplateHost = iStubTemplateHost;
        mPageParamEntity = pageParamEntity;
        registerChangeObserver(StubRefreshType.history);
    }

    @Override
    public void inflate() {
        // Only the first inflate triggers a request; later calls do nothing, while reload requests
        // regardless of this flag.
        if (!mIsInflated) {
            mIsInflated = true;
            LogUtil.i(TAG, "inflate");
            refresh();
        }
    }

    @Override
    public void reload() {
        LogUtil.i(TAG, "reload");
        // Registers again before refreshing, so a template that release() unregistered listens for
        // history changes once more.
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
        refreshEduHistory();
    }

    @Override
    public void handleDataChange(TemplateWrapper wrapper) {
        ViewOperation viewOperation = ViewOperation.update;
        //如果之前数据为空，现在不为空，则需要将模版"添加"到viewpager 中
        //如果之前数据不为空，现在为空多，则将这个模版从viewpager 中"删除"
        //如果之前数据和现在的数据都是空，则什么都不用做
        int templateSize = getTemplateSize(wrapper);
        LogUtil.i(TAG, "handleDataChange templateSize=", templateSize);
        // Skips only when the old and new counts are both 0. Traced: 0 to 5 sends add, 5 to 0
        // sends remove, 3 to 5 sends update.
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

    private void refreshEduHistory() {
        if (mIStubTemplateHost != null) {
            // 46: 教育空间历史记录请求类型
            mIStubTemplateHost.request(46, mEduSpaceHistoryParam, mPageParamEntity.type, this);
        }
    }
}
